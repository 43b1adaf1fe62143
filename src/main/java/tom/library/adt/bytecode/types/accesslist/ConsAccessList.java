package tom.library.adt.bytecode.types.accesslist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.Access;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;

/**
 * A default implementation for <code>ConsAccessList</code>.
 */
public final class ConsAccessList extends AccessList implements tom.library.sl.Visitable  {
  
  private static String symbolName = "ConsAccessList";

  private ConsAccessList() {}
  private int hashCode;
  /**
   * Every call to make overwrites this one object's head, tail and hash before the factory lookup,
   * so all make calls share this state.
   */
  private static ConsAccessList gomProto = new ConsAccessList();
  /**
   * Constructor that builds a term rooted by CONS_ACCESS_LIST
   *
   * @return a term rooted by CONS_ACCESS_LIST
   */     
  public static ConsAccessList make(Access _HeadAccessList, tom.library.adt.bytecode.types.AccessList _TailAccessList) {
    // use the proto as a model
    gomProto.initHashCode( _HeadAccessList,  _TailAccessList);
    // Returns the shared instance for this head and tail; when none exists the factory keeps a
    // duplicate, not gomProto itself.
    return (ConsAccessList) factory.build(gomProto);
        
  }
  
  /**
   * Used by duplicate to copy an already computed hash instead of running hashFunction again.
   */
  private void init(Access _HeadAccessList, tom.library.adt.bytecode.types.AccessList _TailAccessList, int hashCode) {
    this._HeadAccessList = _HeadAccessList;
    this._TailAccessList = _TailAccessList;
    this.hashCode = hashCode;
  }
  /**
   * Head and tail must be non-null, because hashFunction calls hashCode on both.
   */
  private void initHashCode(Access _HeadAccessList, tom.library.adt.bytecode.types.AccessList _TailAccessList) {
    this._HeadAccessList = _HeadAccessList;
    this._TailAccessList = _TailAccessList;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "ConsAccessList";
  }
  
  private int getArity() {
    return 2;
  }
  /**
   * The copy keeps the same children and hash, so it is equivalent to this term and hashes the
   * same.
   */
  public SharedObject duplicate() {
    ConsAccessList clone = new ConsAccessList();
    clone.init(_HeadAccessList, _TailAccessList, hashCode);
    return clone;
  }

  /**
   * Orders by symbol name, then head, then tail. o must be a BytecodeAbstractType, and once the
   * names match it must be a ConsAccessList or the cast fails.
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
      ConsAccessList tco = (ConsAccessList) ao;
      // _HeadAccessList < tco._HeadAccessList
      int _HeadAccessListCmp = _HeadAccessList.compareToLPO(tco._HeadAccessList);
      if(_HeadAccessListCmp != 0) {
        return _HeadAccessListCmp;
      }

      // _TailAccessList < tco._TailAccessList
      int _TailAccessListCmp = _TailAccessList.compareToLPO(tco._TailAccessList);
      if(_TailAccessListCmp != 0) {
        return _TailAccessListCmp;
      }
 
    } 
    // Reached only when head and tail both compare as 0.
    throw new RuntimeException("Unable to compare");
   } 

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash comparison first makes this order fast but not a lexical order of the list.
    if(this.hashCode() != ao.hashCode()) {
      // For example, hashes 3 and 7 give -1 whatever the elements are.
      return (this.hashCode() < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    else {
      ConsAccessList tco = (ConsAccessList) ao;
      // _HeadAccessList < tco._HeadAccessList
      int _HeadAccessListCmp = _HeadAccessList.compareTo(tco._HeadAccessList);
      if(_HeadAccessListCmp != 0) {
        return _HeadAccessListCmp;
      }

      // _TailAccessList < tco._TailAccessList
      int _TailAccessListCmp = _TailAccessList.compareTo(tco._TailAccessList);
      if(_TailAccessListCmp != 0) {
        return _TailAccessListCmp;
      }

    }       
    // Reached only for distinct objects with equal symbol, head and tail, which sharing should
    // rule out.
    throw new RuntimeException("Unable to compare");
  } 

  /**
   * Set when the term is built and never recomputed.
   */
  public final int hashCode() {
    return hashCode;
  }
  /**
   * Reference comparison of head and tail is enough because children are maximally shared terms
   * from the same factory.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsAccessList) {
        ConsAccessList peer = (ConsAccessList) obj;
        return (
            (this._HeadAccessList == peer._HeadAccessList) &&
            (this._TailAccessList == peer._TailAccessList) &&
        true);
    }
    return false;
  }        

  // special case for collection interface if required
    
    private Access[] children;
    
      private Access _HeadAccessList;
      private tom.library.adt.bytecode.types.AccessList _TailAccessList;
  public boolean isConsAccessList() {
    return true;
  }


  /**
   * Gets the value of the slot named _HeadAccessList
   * @return the value of the slot named _HeadAccessList
   */
  public Access getHeadAccessList() {
    return (Access) _HeadAccessList;
  }
  /**
   * Sets the value of the slot named _HeadAccessList
   * @param set_arg set_arg as the value to affect on _HeadAccessList
   * @return a term similar to this with the new value of _HeadAccessList
   */
  public tom.library.adt.bytecode.types.AccessList setHeadAccessList(Access set_arg) {
     // Builds a new shared term through make, and this term is unchanged.
     return (tom.library.adt.bytecode.types.AccessList) make(set_arg,_TailAccessList);
  }
  /**
   * Gets the value of the slot named _TailAccessList
   * @return the value of the slot named _TailAccessList
   */
  public tom.library.adt.bytecode.types.AccessList getTailAccessList() {
    return (tom.library.adt.bytecode.types.AccessList) _TailAccessList;
  }
  /**
   * Sets the value of the slot named _TailAccessList
   * @param set_arg set_arg as the value to affect on _TailAccessList
   * @return a term similar to this with the new value of _TailAccessList
   */
  public tom.library.adt.bytecode.types.AccessList setTailAccessList(tom.library.adt.bytecode.types.AccessList set_arg) {
     // As with setHeadAccessList, a new term is built and this one is unchanged.
     return (tom.library.adt.bytecode.types.AccessList) make(_HeadAccessList,set_arg);
  }


  public ATerm toATerm() { 
    ATerm res = super.toATerm();
    if (res!=null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm) getHeadAccessList().toATerm(),(ATerm) getTailAccessList().toATerm()});
  }

  /**
   * Head and tail are decoded recursively; a result of null signals that the term is not a
   * ConsAccessList.
   */
  public static tom.library.adt.bytecode.types.AccessList fromTerm(ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = (ATerm) atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // A quoted name is rejected even when its text matches. The arity is not checked, and only
      // arguments 0 and 1 are read.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return (tom.library.adt.bytecode.types.AccessList) make((Access) Access.fromTerm(appl.getArgument(0), atConv),(tom.library.adt.bytecode.types.AccessList) tom.library.adt.bytecode.types.AccessList.fromTerm(appl.getArgument(1), atConv));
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
    // Each call copies the cached array, so a loop over getChildAt makes one copy per index.
    return getChildren()[index];
  }
  
  /**
   * set the ith child of the term
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    // Replaces one element by index and rebuilds the whole list; an index outside the list length
    // throws ArrayIndexOutOfBoundsException, and v must be an Access or the cast fails.
    tom.library.sl.Visitable[] children = getChildren();
    Access[] new_children = new Access[children.length];
    for (int i = 0; i<children.length; i++) {
      new_children[i]=(Access)children[i];
    }
    new_children[index]=(Access) v;
    return fromArray(new_children);
  }
  
  /**
   * set all children of the term
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // The new children must match the current list length; each must be an Access or a
    // ClassCastException is thrown.
    if (children.length == this.getChildCount()) {
      Access[] typed_children = new Access[children.length];
      for (int i = 0; i<children.length; i++) {
        typed_children[i]=(Access)children[i];
      }
      return fromArray(typed_children);}
    else {throw new IndexOutOfBoundsException();}
  }

  /**
   * get all children of the term
   */
  public tom.library.sl.Visitable[] getChildren() {
    // The children array is built on the first call and reused on later calls.
    if (children==null) {
      children=toArray(new Access[0]);
    }
    // A copy is returned so callers cannot alter the cached array.
    return (Access[]) children.clone();
  }
  
  /**
   * Head is shifted by 8 bits before the tail is added so swapping the two hashes usually gives a
   * different sum.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 105207552;
    // c starts from the arity, which is 2 for a cons cell.
    c = getArity();
    a += _HeadAccessList.hashCode()<<8;
    a += _TailAccessList.hashCode();

    // Each line mixes one variable into the others. Changing a shift or a constant changes every
    // hash, and with it the order that compareTo gives.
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
  public static F<Enumeration<Access>,F<Enumeration<tom.library.adt.bytecode.types.AccessList>,Enumeration<tom.library.adt.bytecode.types.AccessList>>> funMake() {
    return new F<Enumeration<Access>,F<Enumeration<tom.library.adt.bytecode.types.AccessList>,Enumeration<tom.library.adt.bytecode.types.AccessList>>>() {
      public F<Enumeration<tom.library.adt.bytecode.types.AccessList>,Enumeration<tom.library.adt.bytecode.types.AccessList>> apply(final Enumeration<Access> headEnum) {
        return new F<Enumeration<tom.library.adt.bytecode.types.AccessList>,Enumeration<tom.library.adt.bytecode.types.AccessList>>() {
          public Enumeration<tom.library.adt.bytecode.types.AccessList> apply(final Enumeration<tom.library.adt.bytecode.types.AccessList> tailEnum) {
            // Each head is paired with each tail through the singleton constructor. pay makes
            // every list one size unit larger than its head and tail together.
            return Enumeration.apply(
            Enumeration.apply(
            Enumeration.singleton(new F<Access,F<tom.library.adt.bytecode.types.AccessList,tom.library.adt.bytecode.types.AccessList>>() {
              public F<tom.library.adt.bytecode.types.AccessList,tom.library.adt.bytecode.types.AccessList> apply(final Access head) {
                return new F<tom.library.adt.bytecode.types.AccessList,tom.library.adt.bytecode.types.AccessList>() {
                  public tom.library.adt.bytecode.types.AccessList apply(final tom.library.adt.bytecode.types.AccessList tail) {
                    return ConsAccessList.make((Access) head, (tom.library.adt.bytecode.types.AccessList) tail);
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
