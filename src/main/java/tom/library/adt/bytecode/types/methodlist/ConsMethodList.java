package tom.library.adt.bytecode.types.methodlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.Method;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;

/**
 * A default implementation for <code>ConsMethodList</code>.
 */
public final class ConsMethodList extends MethodList implements tom.library.sl.Visitable  {
  
  /**
   * Matched against the ATerm name in fromTerm, so it must stay equal to the string that
   * symbolName() returns.
   */
  private static String symbolName = "ConsMethodList";

  /**
   * Private so that new instances come only from the prototype and from duplicate, which keeps
   * every term under the factory's sharing.
   */
  private ConsMethodList() {}
  private int hashCode;
  /**
   * Scratch prototype. make overwrites its fields on every call and passes it to the factory, so
   * this instance itself must never reach a caller.
   */
  private static ConsMethodList gomProto = new ConsMethodList();
  /**
   * Constructor that builds a term rooted by CONS_METHOD_LIST
   *
   * @return a term rooted by CONS_METHOD_LIST
   */     
  public static ConsMethodList make(Method _HeadMethodList, tom.library.adt.bytecode.types.MethodList _TailMethodList) {
    // use the proto as a model
    gomProto.initHashCode( _HeadMethodList,  _TailMethodList);
    // Returns the shared instance for this head and tail; when none exists the factory keeps a
    // duplicate, not gomProto itself.
    return (ConsMethodList) factory.build(gomProto);
        
  }
  
  /**
   * Used only by duplicate. It copies the fields and the already computed hash without running
   * hashFunction again.
   */
  private void init(Method _HeadMethodList, tom.library.adt.bytecode.types.MethodList _TailMethodList, int hashCode) {
    this._HeadMethodList = _HeadMethodList;
    this._TailMethodList = _TailMethodList;
    this.hashCode = hashCode;
  }
  /**
   * Both fields are assigned before hashFunction runs, because the hash reads both children.
   */
  private void initHashCode(Method _HeadMethodList, tom.library.adt.bytecode.types.MethodList _TailMethodList) {
    this._HeadMethodList = _HeadMethodList;
    this._TailMethodList = _TailMethodList;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "ConsMethodList";
  }
  
  /**
   * Two arguments. The AFun arity in toATerm and the starting value of c in hashFunction both come
   * from here.
   */
  private int getArity() {
    return 2;
  }
  /**
   * The copy shares head and tail but starts with an empty children cache, which getChildren
   * refills on first use.
   */
  public SharedObject duplicate() {
    ConsMethodList clone = new ConsMethodList();
    clone.init(_HeadMethodList, _TailMethodList, hashCode);
    return clone;
  }

  /**
   * Orders by symbol name, then head, then tail, with no hash step, so its order does not agree
   * with compareTo's.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
        return symbCmp;
      } else {
      // An equal symbol name is taken to mean the same constructor. Any other class with this name
      // would fail this cast.
      ConsMethodList tco = (ConsMethodList) ao;
      // _HeadMethodList < tco._HeadMethodList
      int _HeadMethodListCmp = _HeadMethodList.compareToLPO(tco._HeadMethodList);
      if(_HeadMethodListCmp != 0) {
        return _HeadMethodListCmp;
      }

      // _TailMethodList < tco._TailMethodList
      int _TailMethodListCmp = _TailMethodList.compareToLPO(tco._TailMethodList);
      if(_TailMethodListCmp != 0) {
        return _TailMethodListCmp;
      }
 
    } 
    // Reached only when symbol, head and tail all compare equal for two distinct objects.
    throw new RuntimeException("Unable to compare");
   } 

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash comparison first makes this order fast but not a lexical order of the list.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    else {
      ConsMethodList tco = (ConsMethodList) ao;
      // _HeadMethodList < tco._HeadMethodList
      int _HeadMethodListCmp = _HeadMethodList.compareTo(tco._HeadMethodList);
      if(_HeadMethodListCmp != 0) {
        return _HeadMethodListCmp;
      }

      // _TailMethodList < tco._TailMethodList
      int _TailMethodListCmp = _TailMethodList.compareTo(tco._TailMethodList);
      if(_TailMethodListCmp != 0) {
        return _TailMethodListCmp;
      }

    }       
    // Reached only for distinct objects with equal symbol, head and tail, which sharing should
    // rule out.
    throw new RuntimeException("Unable to compare");
  } 

  /**
   * Fixed when make builds the term. The fields never change afterwards, because every setter
   * builds a new term instead.
   */
  public final int hashCode() {
    return hashCode;
  }
  /**
   * Reference comparison of head and tail is enough because children are maximally shared terms
   * from the same factory.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsMethodList) {
        ConsMethodList peer = (ConsMethodList) obj;
        return (
            (this._HeadMethodList == peer._HeadMethodList) &&
            (this._TailMethodList == peer._TailMethodList) &&
        true);
    }
    return false;
  }        

  // special case for collection interface if required
    
    private Method[] children;
    
      private Method _HeadMethodList;
      private tom.library.adt.bytecode.types.MethodList _TailMethodList;
  public boolean isConsMethodList() {
    return true;
  }


  /**
   * Gets the value of the slot named _HeadMethodList
   * @return the value of the slot named _HeadMethodList
   */
  public Method getHeadMethodList() {
    return (Method) _HeadMethodList;
  }
  /**
   * Sets the value of the slot named _HeadMethodList
   * @param set_arg set_arg as the value to affect on _HeadMethodList
   * @return a term similar to this with the new value of _HeadMethodList
   */
  public tom.library.adt.bytecode.types.MethodList setHeadMethodList(Method set_arg) {
     // Leaves this term unchanged and returns the shared term for the new head with the same tail.
     return (tom.library.adt.bytecode.types.MethodList) make(set_arg,_TailMethodList);
  }
  /**
   * Gets the value of the slot named _TailMethodList
   * @return the value of the slot named _TailMethodList
   */
  public tom.library.adt.bytecode.types.MethodList getTailMethodList() {
    return (tom.library.adt.bytecode.types.MethodList) _TailMethodList;
  }
  /**
   * Sets the value of the slot named _TailMethodList
   * @param set_arg set_arg as the value to affect on _TailMethodList
   * @return a term similar to this with the new value of _TailMethodList
   */
  public tom.library.adt.bytecode.types.MethodList setTailMethodList(tom.library.adt.bytecode.types.MethodList set_arg) {
     // Leaves this term unchanged and returns the shared term for the same head with the new tail.
     return (tom.library.adt.bytecode.types.MethodList) make(_HeadMethodList,set_arg);
  }


  public ATerm toATerm() { 
    // A non-null result from the superclass takes precedence. Only otherwise is the plain
    // two-argument application built.
    ATerm res = super.toATerm();
    if (res!=null) {
      return res;
    }
    // Recursion runs through the tail, so the conversion depth grows with the list length.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm) getHeadMethodList().toATerm(),(ATerm) getTailMethodList().toATerm()});
  }

  /**
   * Head and tail are decoded recursively; a result of null signals that the term is not a
   * ConsMethodList.
   */
  public static tom.library.adt.bytecode.types.MethodList fromTerm(ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = (ATerm) atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // A quoted AFun with the same name is a string literal, not this constructor, and is
      // rejected.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return (tom.library.adt.bytecode.types.MethodList) make((Method) Method.fromTerm(appl.getArgument(0), atConv),(tom.library.adt.bytecode.types.MethodList) tom.library.adt.bytecode.types.MethodList.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }
  
  /**
   * get the number of childs of the term
   */ 
  public int getChildCount() {
    // Children are the list elements, not head and tail, so the count equals the list length and
    // costs a full traversal on first use.
    return getChildren().length;
  }
  
  /**
   * get the ith child of the term
   */ 
  public tom.library.sl.Visitable getChildAt(int index) {
    // Valid indexes run from 0 to the list length minus one. Any other index throws
    // ArrayIndexOutOfBoundsException.
    return getChildren()[index];
  }
  
  /**
   * set the ith child of the term
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    // Replaces one element by index and rebuilds the whole list; an index outside the list length
    // throws ArrayIndexOutOfBoundsException, and v must be an Method or the cast fails.
    tom.library.sl.Visitable[] children = getChildren();
    Method[] new_children = new Method[children.length];
    for (int i = 0; i<children.length; i++) {
      new_children[i]=(Method)children[i];
    }
    new_children[index]=(Method) v;
    // Builds a new list from the array, and this term stays as it is.
    return fromArray(new_children);
  }
  
  /**
   * set all children of the term
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // The new children must match the current list length; each must be an Method or a
    // ClassCastException is thrown.
    if (children.length == this.getChildCount()) {
      Method[] typed_children = new Method[children.length];
      for (int i = 0; i<children.length; i++) {
        typed_children[i]=(Method)children[i];
      }
      return fromArray(typed_children);}
    else {throw new IndexOutOfBoundsException();}
  }

  /**
   * get all children of the term
   */
  public tom.library.sl.Visitable[] getChildren() {
    if (children==null) {
      // Filled once from the list elements and kept for all later calls.
      children=toArray(new Method[0]);
    }
    // A copy is returned so callers cannot alter the cached array.
    return (Method[]) children.clone();
  }
  
  /**
   * Head is shifted by 8 bits before the tail is added so swapping the two hashes usually gives a
   * different sum.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // Per-constructor seed. ConsPathMethodList starts b from a different value, so equal inputs do
    // not hash alike across the two.
    b = -568451584;
    c = getArity();
    // For example, a head hash of 1 adds 256 to a. The top 8 bits of the head hash are lost.
    a += _HeadMethodList.hashCode()<<8;
    a += _TailMethodList.hashCode();

    // Changing any shift or seed changes every hash. That changes the order compareTo gives and
    // the keys the factory looks terms up by.
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    return c;
  }
    
  /**
   * Curried enumerator builder: combines head and tail enumerations through a singleton
   * constructor and charges one size unit with pay().
   */
  public static F<Enumeration<Method>,F<Enumeration<tom.library.adt.bytecode.types.MethodList>,Enumeration<tom.library.adt.bytecode.types.MethodList>>> funMake() {
    return new F<Enumeration<Method>,F<Enumeration<tom.library.adt.bytecode.types.MethodList>,Enumeration<tom.library.adt.bytecode.types.MethodList>>>() {
      public F<Enumeration<tom.library.adt.bytecode.types.MethodList>,Enumeration<tom.library.adt.bytecode.types.MethodList>> apply(final Enumeration<Method> headEnum) {
        return new F<Enumeration<tom.library.adt.bytecode.types.MethodList>,Enumeration<tom.library.adt.bytecode.types.MethodList>>() {
          public Enumeration<tom.library.adt.bytecode.types.MethodList> apply(final Enumeration<tom.library.adt.bytecode.types.MethodList> tailEnum) {
            return Enumeration.apply(
            Enumeration.apply(
            Enumeration.singleton(new F<Method,F<tom.library.adt.bytecode.types.MethodList,tom.library.adt.bytecode.types.MethodList>>() {
              public F<tom.library.adt.bytecode.types.MethodList,tom.library.adt.bytecode.types.MethodList> apply(final Method head) {
                return new F<tom.library.adt.bytecode.types.MethodList,tom.library.adt.bytecode.types.MethodList>() {
                  public tom.library.adt.bytecode.types.MethodList apply(final tom.library.adt.bytecode.types.MethodList tail) {
                    return ConsMethodList.make((Method) head, (tom.library.adt.bytecode.types.MethodList) tail);
                  }
                };
                
              }
              
            }),
            headEnum),
            tailEnum).pay();
            
          }
          
        };
        
      }
      
    };
    
  }
  
}
