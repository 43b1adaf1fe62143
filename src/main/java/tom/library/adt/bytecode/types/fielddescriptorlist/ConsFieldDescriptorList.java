package tom.library.adt.bytecode.types.fielddescriptorlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.FieldDescriptor;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;

/**
 * A default implementation for <code>ConsFieldDescriptorList</code>.
 */
public final class ConsFieldDescriptorList extends FieldDescriptorList implements tom.library.sl.Visitable  {
  
  /**
   * Matched by fromTerm against incoming names; must equal the string symbolName() returns.
   */
  private static String symbolName = "ConsFieldDescriptorList";

  private ConsFieldDescriptorList() {}
  /**
   * Cached hash, set only through init or initHashCode and read by hashCode and compareTo.
   */
  private int hashCode;
  /**
   * Scratch prototype: make overwrites its head, tail and hash on every call before handing it to
   * the factory.
   */
  private static ConsFieldDescriptorList gomProto = new ConsFieldDescriptorList();
  /**
   * Constructor that builds a term rooted by CONS_FIELD_DESCRIPTOR_LIST
   *
   * @return a term rooted by CONS_FIELD_DESCRIPTOR_LIST
   */     
  public static ConsFieldDescriptorList make(FieldDescriptor _HeadFieldDescriptorList, tom.library.adt.bytecode.types.FieldDescriptorList _TailFieldDescriptorList) {
    // use the proto as a model
    gomProto.initHashCode( _HeadFieldDescriptorList,  _TailFieldDescriptorList);
    // Returns the shared instance for this head and tail; when none exists the factory keeps a
    // duplicate, not gomProto itself.
    return (ConsFieldDescriptorList) factory.build(gomProto);
        
  }
  
  /**
   * Takes the hash as given instead of recomputing it; duplicate calls this with fields that
   * already match that hash.
   */
  private void init(FieldDescriptor _HeadFieldDescriptorList, tom.library.adt.bytecode.types.FieldDescriptorList _TailFieldDescriptorList, int hashCode) {
    this._HeadFieldDescriptorList = _HeadFieldDescriptorList;
    this._TailFieldDescriptorList = _TailFieldDescriptorList;
    this.hashCode = hashCode;
  }
  /**
   * Fields are assigned before hashFunction runs, because it reads both children.
   */
  private void initHashCode(FieldDescriptor _HeadFieldDescriptorList, tom.library.adt.bytecode.types.FieldDescriptorList _TailFieldDescriptorList) {
    this._HeadFieldDescriptorList = _HeadFieldDescriptorList;
    this._TailFieldDescriptorList = _TailFieldDescriptorList;
    // A null head or tail throws NullPointerException here, during make, since their hashCode is
    // read.
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "ConsFieldDescriptorList";
  }
  
  private int getArity() {
    return 2;
  }
  public SharedObject duplicate() {
    ConsFieldDescriptorList clone = new ConsFieldDescriptorList();
    // The clone shares the same child objects; only the cell is new.
    clone.init(_HeadFieldDescriptorList, _TailFieldDescriptorList, hashCode);
    return clone;
  }

  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
        return symbCmp;
      } else {
      // Symbols are equal, so ao is taken to be another ConsFieldDescriptorList.
      ConsFieldDescriptorList tco = (ConsFieldDescriptorList) ao;
      // _HeadFieldDescriptorList < tco._HeadFieldDescriptorList
      int _HeadFieldDescriptorListCmp = _HeadFieldDescriptorList.compareToLPO(tco._HeadFieldDescriptorList);
      if(_HeadFieldDescriptorListCmp != 0) {
        return _HeadFieldDescriptorListCmp;
      }

      // _TailFieldDescriptorList < tco._TailFieldDescriptorList
      int _TailFieldDescriptorListCmp = _TailFieldDescriptorList.compareToLPO(tco._TailFieldDescriptorList);
      if(_TailFieldDescriptorListCmp != 0) {
        return _TailFieldDescriptorListCmp;
      }
 
    } 
    // Reached only for distinct objects whose symbol, head and tail all compare equal.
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
      ConsFieldDescriptorList tco = (ConsFieldDescriptorList) ao;
      // _HeadFieldDescriptorList < tco._HeadFieldDescriptorList
      int _HeadFieldDescriptorListCmp = _HeadFieldDescriptorList.compareTo(tco._HeadFieldDescriptorList);
      if(_HeadFieldDescriptorListCmp != 0) {
        return _HeadFieldDescriptorListCmp;
      }

      // _TailFieldDescriptorList < tco._TailFieldDescriptorList
      int _TailFieldDescriptorListCmp = _TailFieldDescriptorList.compareTo(tco._TailFieldDescriptorList);
      if(_TailFieldDescriptorListCmp != 0) {
        return _TailFieldDescriptorListCmp;
      }

    }       
    // Reached only for distinct objects with equal symbol, head and tail, which sharing should
    // rule out.
    throw new RuntimeException("Unable to compare");
  } 

  /**
   * Equivalent cells have the same children and so the same hash inputs, which keeps hashCode
   * consistent with equivalent.
   */
  public final int hashCode() {
    return hashCode;
  }
  /**
   * Reference comparison of head and tail is enough because children are maximally shared terms
   * from the same factory.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsFieldDescriptorList) {
        ConsFieldDescriptorList peer = (ConsFieldDescriptorList) obj;
        return (
            (this._HeadFieldDescriptorList == peer._HeadFieldDescriptorList) &&
            (this._TailFieldDescriptorList == peer._TailFieldDescriptorList) &&
        true);
    }
    return false;
  }        

  // special case for collection interface if required
    
    private FieldDescriptor[] children;
    
      private FieldDescriptor _HeadFieldDescriptorList;
      private tom.library.adt.bytecode.types.FieldDescriptorList _TailFieldDescriptorList;
  public boolean isConsFieldDescriptorList() {
    return true;
  }


  /**
   * Gets the value of the slot named _HeadFieldDescriptorList
   * @return the value of the slot named _HeadFieldDescriptorList
   */
  public FieldDescriptor getHeadFieldDescriptorList() {
    return (FieldDescriptor) _HeadFieldDescriptorList;
  }
  /**
   * Sets the value of the slot named _HeadFieldDescriptorList
   * @param set_arg set_arg as the value to affect on _HeadFieldDescriptorList
   * @return a term similar to this with the new value of _HeadFieldDescriptorList
   */
  public tom.library.adt.bytecode.types.FieldDescriptorList setHeadFieldDescriptorList(FieldDescriptor set_arg) {
     // Builds or finds another term through make; this one is left unchanged.
     return (tom.library.adt.bytecode.types.FieldDescriptorList) make(set_arg,_TailFieldDescriptorList);
  }
  /**
   * Gets the value of the slot named _TailFieldDescriptorList
   * @return the value of the slot named _TailFieldDescriptorList
   */
  public tom.library.adt.bytecode.types.FieldDescriptorList getTailFieldDescriptorList() {
    return (tom.library.adt.bytecode.types.FieldDescriptorList) _TailFieldDescriptorList;
  }
  /**
   * Sets the value of the slot named _TailFieldDescriptorList
   * @param set_arg set_arg as the value to affect on _TailFieldDescriptorList
   * @return a term similar to this with the new value of _TailFieldDescriptorList
   */
  public tom.library.adt.bytecode.types.FieldDescriptorList setTailFieldDescriptorList(tom.library.adt.bytecode.types.FieldDescriptorList set_arg) {
     return (tom.library.adt.bytecode.types.FieldDescriptorList) make(_HeadFieldDescriptorList,set_arg);
  }


  public ATerm toATerm() { 
    ATerm res = super.toATerm();
    if (res!=null) {
      return res;
    }
    // Head and tail are converted recursively, so a list of n elements nests n calls through the
    // tail.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm) getHeadFieldDescriptorList().toATerm(),(ATerm) getTailFieldDescriptorList().toATerm()});
  }

  /**
   * Head and tail are decoded recursively; a result of null signals that the term is not a
   * ConsFieldDescriptorList.
   */
  public static tom.library.adt.bytecode.types.FieldDescriptorList fromTerm(ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = (ATerm) atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // The tail goes through the sort-level fromTerm, so any FieldDescriptorList constructor
        // may follow.
        return (tom.library.adt.bytecode.types.FieldDescriptorList) make((FieldDescriptor) FieldDescriptor.fromTerm(appl.getArgument(0), atConv),(tom.library.adt.bytecode.types.FieldDescriptorList) tom.library.adt.bytecode.types.FieldDescriptorList.fromTerm(appl.getArgument(1), atConv));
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
    // An index outside the list length throws ArrayIndexOutOfBoundsException from the copied
    // array.
    return getChildren()[index];
  }
  
  /**
   * set the ith child of the term
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    // Replaces one element by index and rebuilds the whole list; an index outside the list length
    // throws ArrayIndexOutOfBoundsException, and v must be an FieldDescriptor or the cast fails.
    tom.library.sl.Visitable[] children = getChildren();
    FieldDescriptor[] new_children = new FieldDescriptor[children.length];
    for (int i = 0; i<children.length; i++) {
      new_children[i]=(FieldDescriptor)children[i];
    }
    new_children[index]=(FieldDescriptor) v;
    return fromArray(new_children);
  }
  
  /**
   * set all children of the term
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // The new children must match the current list length; each must be an FieldDescriptor or a
    // ClassCastException is thrown.
    if (children.length == this.getChildCount()) {
      FieldDescriptor[] typed_children = new FieldDescriptor[children.length];
      for (int i = 0; i<children.length; i++) {
        typed_children[i]=(FieldDescriptor)children[i];
      }
      return fromArray(typed_children);}
    else {throw new IndexOutOfBoundsException();}
  }

  /**
   * get all children of the term
   */
  public tom.library.sl.Visitable[] getChildren() {
    if (children==null) {
      // Filled on the first call by walking the list, then reused.
      children=toArray(new FieldDescriptor[0]);
    }
    // A copy is returned so callers cannot alter the cached array.
    return (FieldDescriptor[]) children.clone();
  }
  
  /**
   * Head is shifted by 8 bits before the tail is added so swapping the two hashes usually gives a
   * different sum.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // Each constructor here has its own seed, so equal child hashes under different constructors
    // usually mix to different values.
    b = -1995366912;
    c = getArity();
    a += _HeadFieldDescriptorList.hashCode()<<8;
    a += _TailFieldDescriptorList.hashCode();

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
  public static F<Enumeration<FieldDescriptor>,F<Enumeration<tom.library.adt.bytecode.types.FieldDescriptorList>,Enumeration<tom.library.adt.bytecode.types.FieldDescriptorList>>> funMake() {
    return new F<Enumeration<FieldDescriptor>,F<Enumeration<tom.library.adt.bytecode.types.FieldDescriptorList>,Enumeration<tom.library.adt.bytecode.types.FieldDescriptorList>>>() {
      public F<Enumeration<tom.library.adt.bytecode.types.FieldDescriptorList>,Enumeration<tom.library.adt.bytecode.types.FieldDescriptorList>> apply(final Enumeration<FieldDescriptor> headEnum) {
        return new F<Enumeration<tom.library.adt.bytecode.types.FieldDescriptorList>,Enumeration<tom.library.adt.bytecode.types.FieldDescriptorList>>() {
          public Enumeration<tom.library.adt.bytecode.types.FieldDescriptorList> apply(final Enumeration<tom.library.adt.bytecode.types.FieldDescriptorList> tailEnum) {
            // The singleton constructor is applied to headEnum first and tailEnum second, matching
            // the curried head-then-tail order of make.
            return Enumeration.apply(
            Enumeration.apply(
            Enumeration.singleton(new F<FieldDescriptor,F<tom.library.adt.bytecode.types.FieldDescriptorList,tom.library.adt.bytecode.types.FieldDescriptorList>>() {
              public F<tom.library.adt.bytecode.types.FieldDescriptorList,tom.library.adt.bytecode.types.FieldDescriptorList> apply(final FieldDescriptor head) {
                return new F<tom.library.adt.bytecode.types.FieldDescriptorList,tom.library.adt.bytecode.types.FieldDescriptorList>() {
                  public tom.library.adt.bytecode.types.FieldDescriptorList apply(final tom.library.adt.bytecode.types.FieldDescriptorList tail) {
                    return ConsFieldDescriptorList.make((FieldDescriptor) head, (tom.library.adt.bytecode.types.FieldDescriptorList) tail);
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
