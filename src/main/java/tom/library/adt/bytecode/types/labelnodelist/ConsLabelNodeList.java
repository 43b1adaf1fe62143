package tom.library.adt.bytecode.types.labelnodelist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.LabelNode;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;

/**
 * A default implementation for <code>ConsLabelNodeList</code>.
 */
public final class ConsLabelNodeList extends LabelNodeList implements tom.library.sl.Visitable  {
  
  /**
   * Static copy of the name, so the static fromTerm can check it without an instance.
   */
  private static String symbolName = "ConsLabelNodeList";

  private ConsLabelNodeList() {}
  /**
   * Computed once in initHashCode or copied by init. Terms never change after make, so it is never
   * recomputed.
   */
  private int hashCode;
  /**
   * Scratch key that every make call overwrites. Only its duplicates are returned to callers.
   */
  private static ConsLabelNodeList gomProto = new ConsLabelNodeList();
  /**
   * Constructor that builds a term rooted by CONS_LABEL_NODE_LIST
   *
   * @return a term rooted by CONS_LABEL_NODE_LIST
   */     
  public static ConsLabelNodeList make(LabelNode _HeadLabelNodeList, tom.library.adt.bytecode.types.LabelNodeList _TailLabelNodeList) {
    // use the proto as a model
    gomProto.initHashCode( _HeadLabelNodeList,  _TailLabelNodeList);
    // Returns the shared instance for this head and tail; when none exists the factory keeps a
    // duplicate, not gomProto itself.
    return (ConsLabelNodeList) factory.build(gomProto);
        
  }
  
  /**
   * Copies an already computed hash. duplicate uses it so hashFunction does not run a second time.
   */
  private void init(LabelNode _HeadLabelNodeList, tom.library.adt.bytecode.types.LabelNodeList _TailLabelNodeList, int hashCode) {
    this._HeadLabelNodeList = _HeadLabelNodeList;
    this._TailLabelNodeList = _TailLabelNodeList;
    this.hashCode = hashCode;
  }
  /**
   * The fields must be set before hashFunction runs, because the hash is built from them.
   */
  private void initHashCode(LabelNode _HeadLabelNodeList, tom.library.adt.bytecode.types.LabelNodeList _TailLabelNodeList) {
    this._HeadLabelNodeList = _HeadLabelNodeList;
    this._TailLabelNodeList = _TailLabelNodeList;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "ConsLabelNodeList";
  }
  
  private int getArity() {
    return 2;
  }
  public SharedObject duplicate() {
    // The new object gets the same children and the cached hash. This is the copy the factory
    // keeps when no equivalent term is shared yet.
    ConsLabelNodeList clone = new ConsLabelNodeList();
    clone.init(_HeadLabelNodeList, _TailLabelNodeList, hashCode);
    return clone;
  }

  /**
   * Orders by symbol name first, then by head, then by tail. The cast to ConsLabelNodeList is only
   * reached once the symbol names are equal.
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
      ConsLabelNodeList tco = (ConsLabelNodeList) ao;
      // _HeadLabelNodeList < tco._HeadLabelNodeList
      int _HeadLabelNodeListCmp = _HeadLabelNodeList.compareToLPO(tco._HeadLabelNodeList);
      if(_HeadLabelNodeListCmp != 0) {
        return _HeadLabelNodeListCmp;
      }

      // _TailLabelNodeList < tco._TailLabelNodeList
      int _TailLabelNodeListCmp = _TailLabelNodeList.compareToLPO(tco._TailLabelNodeList);
      if(_TailLabelNodeListCmp != 0) {
        return _TailLabelNodeListCmp;
      }
 
    } 
    // Reached when head and tail both compare as 0 even though the two objects are distinct.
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
      ConsLabelNodeList tco = (ConsLabelNodeList) ao;
      // _HeadLabelNodeList < tco._HeadLabelNodeList
      int _HeadLabelNodeListCmp = _HeadLabelNodeList.compareTo(tco._HeadLabelNodeList);
      if(_HeadLabelNodeListCmp != 0) {
        return _HeadLabelNodeListCmp;
      }

      // _TailLabelNodeList < tco._TailLabelNodeList
      int _TailLabelNodeListCmp = _TailLabelNodeList.compareTo(tco._TailLabelNodeList);
      if(_TailLabelNodeListCmp != 0) {
        return _TailLabelNodeListCmp;
      }

    }       
    // Reached only for distinct objects with equal symbol, head and tail, which sharing should
    // rule out.
    throw new RuntimeException("Unable to compare");
  } 

  public final int hashCode() {
    return hashCode;
  }
  /**
   * Reference comparison of head and tail is enough because children are maximally shared terms
   * from the same factory.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsLabelNodeList) {
        ConsLabelNodeList peer = (ConsLabelNodeList) obj;
        return (
            (this._HeadLabelNodeList == peer._HeadLabelNodeList) &&
            (this._TailLabelNodeList == peer._TailLabelNodeList) &&
        true);
    }
    return false;
  }        

  // special case for collection interface if required
    
    private LabelNode[] children;
    
      private LabelNode _HeadLabelNodeList;
      private tom.library.adt.bytecode.types.LabelNodeList _TailLabelNodeList;
  public boolean isConsLabelNodeList() {
    return true;
  }


  /**
   * Gets the value of the slot named _HeadLabelNodeList
   * @return the value of the slot named _HeadLabelNodeList
   */
  public LabelNode getHeadLabelNodeList() {
    return (LabelNode) _HeadLabelNodeList;
  }
  /**
   * Sets the value of the slot named _HeadLabelNodeList
   * @param set_arg set_arg as the value to affect on _HeadLabelNodeList
   * @return a term similar to this with the new value of _HeadLabelNodeList
   */
  public tom.library.adt.bytecode.types.LabelNodeList setHeadLabelNodeList(LabelNode set_arg) {
     // Setters never change this term. They build, or reuse, a shared term through make.
     return (tom.library.adt.bytecode.types.LabelNodeList) make(set_arg,_TailLabelNodeList);
  }
  /**
   * Gets the value of the slot named _TailLabelNodeList
   * @return the value of the slot named _TailLabelNodeList
   */
  public tom.library.adt.bytecode.types.LabelNodeList getTailLabelNodeList() {
    return (tom.library.adt.bytecode.types.LabelNodeList) _TailLabelNodeList;
  }
  /**
   * Sets the value of the slot named _TailLabelNodeList
   * @param set_arg set_arg as the value to affect on _TailLabelNodeList
   * @return a term similar to this with the new value of _TailLabelNodeList
   */
  public tom.library.adt.bytecode.types.LabelNodeList setTailLabelNodeList(tom.library.adt.bytecode.types.LabelNodeList set_arg) {
     return (tom.library.adt.bytecode.types.LabelNodeList) make(_HeadLabelNodeList,set_arg);
  }


  public ATerm toATerm() { 
    ATerm res = super.toATerm();
    if (res!=null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm) getHeadLabelNodeList().toATerm(),(ATerm) getTailLabelNodeList().toATerm()});
  }

  /**
   * Head and tail are decoded recursively; a result of null signals that the term is not a
   * ConsLabelNodeList.
   */
  public static tom.library.adt.bytecode.types.LabelNodeList fromTerm(ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = (ATerm) atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Argument 0 is decoded as the head and argument 1 as the tail.
        return (tom.library.adt.bytecode.types.LabelNodeList) make((LabelNode) LabelNode.fromTerm(appl.getArgument(0), atConv),(tom.library.adt.bytecode.types.LabelNodeList) tom.library.adt.bytecode.types.LabelNodeList.fromTerm(appl.getArgument(1), atConv));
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
    // An index at or beyond the list length throws ArrayIndexOutOfBoundsException.
    return getChildren()[index];
  }
  
  /**
   * set the ith child of the term
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    // Replaces one element by index and rebuilds the whole list; an index outside the list length
    // throws ArrayIndexOutOfBoundsException, and v must be an LabelNode or the cast fails.
    tom.library.sl.Visitable[] children = getChildren();
    LabelNode[] new_children = new LabelNode[children.length];
    for (int i = 0; i<children.length; i++) {
      new_children[i]=(LabelNode)children[i];
    }
    new_children[index]=(LabelNode) v;
    // Elements that were not replaced keep their original objects, so the rebuilt list shares
    // them.
    return fromArray(new_children);
  }
  
  /**
   * set all children of the term
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // The new children must match the current list length; each must be an LabelNode or a
    // ClassCastException is thrown.
    if (children.length == this.getChildCount()) {
      LabelNode[] typed_children = new LabelNode[children.length];
      for (int i = 0; i<children.length; i++) {
        typed_children[i]=(LabelNode)children[i];
      }
      return fromArray(typed_children);}
    else {throw new IndexOutOfBoundsException();}
  }

  /**
   * get all children of the term
   */
  public tom.library.sl.Visitable[] getChildren() {
    if (children==null) {
      // Filled once on first use. Later calls clone this array instead of walking the list again.
      children=toArray(new LabelNode[0]);
    }
    // A copy is returned so callers cannot alter the cached array.
    return (LabelNode[]) children.clone();
  }
  
  /**
   * Head is shifted by 8 bits before the tail is added so swapping the two hashes usually gives a
   * different sum.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // Seed constant for this class, so terms of other classes with equal child hashes usually land
    // on different values.
    b = 517645568;
    c = getArity();
    a += _HeadLabelNodeList.hashCode()<<8;
    a += _TailLabelNodeList.hashCode();

    // Mixing rounds spread every input bit over c, the value returned.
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
  public static F<Enumeration<LabelNode>,F<Enumeration<tom.library.adt.bytecode.types.LabelNodeList>,Enumeration<tom.library.adt.bytecode.types.LabelNodeList>>> funMake() {
    return new F<Enumeration<LabelNode>,F<Enumeration<tom.library.adt.bytecode.types.LabelNodeList>,Enumeration<tom.library.adt.bytecode.types.LabelNodeList>>>() {
      public F<Enumeration<tom.library.adt.bytecode.types.LabelNodeList>,Enumeration<tom.library.adt.bytecode.types.LabelNodeList>> apply(final Enumeration<LabelNode> headEnum) {
        return new F<Enumeration<tom.library.adt.bytecode.types.LabelNodeList>,Enumeration<tom.library.adt.bytecode.types.LabelNodeList>>() {
          public Enumeration<tom.library.adt.bytecode.types.LabelNodeList> apply(final Enumeration<tom.library.adt.bytecode.types.LabelNodeList> tailEnum) {
            // The singleton constructor is applied first to headEnum, then to tailEnum. pay() then
            // charges one size unit per cons cell.
            return Enumeration.apply(
            Enumeration.apply(
            Enumeration.singleton(new F<LabelNode,F<tom.library.adt.bytecode.types.LabelNodeList,tom.library.adt.bytecode.types.LabelNodeList>>() {
              public F<tom.library.adt.bytecode.types.LabelNodeList,tom.library.adt.bytecode.types.LabelNodeList> apply(final LabelNode head) {
                return new F<tom.library.adt.bytecode.types.LabelNodeList,tom.library.adt.bytecode.types.LabelNodeList>() {
                  public tom.library.adt.bytecode.types.LabelNodeList apply(final tom.library.adt.bytecode.types.LabelNodeList tail) {
                    return ConsLabelNodeList.make((LabelNode) head, (tom.library.adt.bytecode.types.LabelNodeList) tail);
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
