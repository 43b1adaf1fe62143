/*
 * Represents one non-empty path-instruction list cell, holding an int head and an InstructionList
 * tail, as a node that the shared-object factory keeps one copy of. Public construction goes
 * through make, which fills a static prototype, computes its hash and hands it to the factory. The
 * setters never mutate and instead build a new node through make. equivalent compares tails by
 * reference, which relies on tails themselves being shared nodes. The rest converts nodes to and
 * from ATerms, exposes the head to visitors as boxed integers, and builds curried enumerators of
 * nodes.
 */
package tom.library.adt.bytecode.types.instructionlist;

import aterm.ATerm;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public  final class ConsPathInstructionList extends PathInstructionList implements Visitable {
  /**
   * Hash stored once by init or initHashCode and returned as is by hashCode(); compareTo orders by
   * it before looking at fields.
   */
  private int hashCode;

  /**
   *Do not use this constructor, use init(...) methods instead
   *
   */
  private ConsPathInstructionList() {}

  /**
   * One reusable prototype that make overwrites on every call before passing it to the factory, so
   * its fields hold whatever the latest make call set.
   */
  private static ConsPathInstructionList gomProto = new ConsPathInstructionList();

  /**
   * The hash must be computed before factory.build because the factory works from hashCode and
   * equivalent; the caller gets the factory's result, not the prototype.
   */
  public static ConsPathInstructionList make(int _HeadPathInstructionList,tom.library.adt.bytecode.types.InstructionList _TailPathInstructionList) {
    gomProto.initHashCode( _HeadPathInstructionList, _TailPathInstructionList);
    return (ConsPathInstructionList)factory.build(gomProto);

  }

  /**
   * Takes a hash already known, so duplicate can copy a node without running hashFunction again.
   */
  private void init(int _HeadPathInstructionList,tom.library.adt.bytecode.types.InstructionList _TailPathInstructionList, int hashCode) {
    this._HeadPathInstructionList=_HeadPathInstructionList;
    this._TailPathInstructionList=_TailPathInstructionList;

    this.hashCode = hashCode;
  }

  /**
   * Fields are assigned before hashFunction runs because the hash is computed from both of them.
   */
  private void initHashCode(int _HeadPathInstructionList,tom.library.adt.bytecode.types.InstructionList _TailPathInstructionList) {
    this._HeadPathInstructionList=_HeadPathInstructionList;
    this._TailPathInstructionList=_TailPathInstructionList;

    this.hashCode = hashFunction();
  }
  /**
   * Lazily filled cache for getChildren; it is null until the first call.
   */
  private VisitableBuiltin<Integer> children[];
  private int _HeadPathInstructionList;
  private tom.library.adt.bytecode.types.InstructionList _TailPathInstructionList;

  /**
   * Static copy of the symbol used by fromTerm, which is static and cannot call the instance
   * symbolName().
   */
  private static String symbolName = "ConsPathInstructionList";

  public String symbolName() {
    return "ConsPathInstructionList";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Returns a fresh node that carries the same head, tail reference and stored hash.
   */
  public SharedObject duplicate() {
    ConsPathInstructionList clone = new ConsPathInstructionList();
    clone.init( _HeadPathInstructionList,
        _TailPathInstructionList
        ,hashCode);
    return clone;
  }

  /**
   * Orders by symbol name first, then by head numerically, then by tail through its own
   * compareToLPO; for example, heads 2 and 7 give -1 without touching the tails.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;
    if(ao == this) { return 0; }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { 
      return symbCmp; 
    }

    // The cast is reached only after the symbol names match, so the other object carries this
    // class's symbol.
    ConsPathInstructionList tco = (ConsPathInstructionList) ao;

    if ( _HeadPathInstructionList != tco._HeadPathInstructionList ){ return (_HeadPathInstructionList < tco._HeadPathInstructionList ? -1:1) ; }
    int _TailPathInstructionListCmp = _TailPathInstructionList.compareToLPO(tco._TailPathInstructionList);
    if(_TailPathInstructionListCmp != 0) {
      return _TailPathInstructionListCmp;
    }

    // Reached only when a distinct object has an equal head and a tail that compares as 0.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Hash comes first: a hash of 5 against 9 gives -1 with no field checks, and only equal hashes
   * fall through to symbol name, head and tail.
   */
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;
    if(ao == this) { return 0; }

    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode() ? -1:1);
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { 
      return symbCmp; 
    }

    ConsPathInstructionList tco = (ConsPathInstructionList) ao;

    if ( _HeadPathInstructionList != tco._HeadPathInstructionList ){ return (_HeadPathInstructionList < tco._HeadPathInstructionList ? -1:1) ; }
    int _TailPathInstructionListCmp = _TailPathInstructionList.compareTo(tco._TailPathInstructionList);
    if(_TailPathInstructionListCmp != 0) {
      return _TailPathInstructionListCmp;
    }

    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Compares the head by value but the tail by reference, so a structurally equal tail that is a
   * different object makes this false.
   */
  public final boolean equivalent(final SharedObject obj) {
    if (obj instanceof ConsPathInstructionList) {
      ConsPathInstructionList peer = (ConsPathInstructionList) obj;
      return 
        (_HeadPathInstructionList==peer._HeadPathInstructionList)  &&  
        (_TailPathInstructionList==peer._TailPathInstructionList); 

    } else {
      return false;
    }
  }
  public  boolean isConsPathInstructionList() {
    return true;
  }

  public  int getHeadPathInstructionList() {
    return _HeadPathInstructionList; 
  }

  /**
   * Leaves this node unchanged and returns a new node through make with the new head and the
   * current tail.
   */
  public tom.library.adt.bytecode.types.InstructionList setHeadPathInstructionList( int set_arg) {
         return make(set_arg,_TailPathInstructionList);
      


  }

  public  tom.library.adt.bytecode.types.InstructionList getTailPathInstructionList() {
    return _TailPathInstructionList; 
  }

  /**
   * Same as the head setter, but keeps the head and replaces the tail.
   */
  public tom.library.adt.bytecode.types.InstructionList setTailPathInstructionList( tom.library.adt.bytecode.types.InstructionList set_arg) {
         return make(_HeadPathInstructionList,set_arg);
      


  }

  /**
   * A non-null result from the superclass wins; otherwise it builds an application of arity 2
   * whose arguments are the head as an ATerm int and the tail's own ATerm.
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }

    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), 
        new ATerm[] { atermFactory.makeInt( (int) getHeadPathInstructionList()),getTailPathInstructionList().toATerm()});
  }

  /**
   * The converter runs first; only an unquoted application named like this symbol matches, with
   * argument 0 decoded as the head and argument 1 decoded recursively as an InstructionList. Any
   * other term gives null.
   */
  public static tom.library.adt.bytecode.types.InstructionList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !((aterm.ATermAppl)appl).getAFun().isQuoted() ) {
        
        return make(
          (int) convertATermToInt(appl.getArgument(0), atConv) ,
          tom.library.adt.bytecode.types.InstructionList.fromTerm(appl.getArgument(1), atConv) 
          );
        
      } 
    } 
    return null;
  }

  public  int getChildCount() {
    return 0;
  }

  public  tom.library.sl.Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * Unboxes every current child to an int, overwrites the one at index and rebuilds through
   * fromArray; a v that is not an Integer builtin fails its cast, and a bad index throws.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    Visitable[] children = getChildren();
    int[] new_children = new int[children.length];
    for (int i=0;i<children.length;i++) {
      new_children[i] = (Integer)((VisitableBuiltin)children[i]).getBuiltin();
    }
    new_children[index] = (Integer)((VisitableBuiltin)v).getBuiltin();
    return fromArray(new_children);
  }

  /**
   * Accepts only an array whose length equals getChildCount(); otherwise it throws
   * IndexOutOfBoundsException.
   */
  public  tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    if (children.length == this.getChildCount()) {
      int[] builtin_children = new int[children.length];
      for (int i=0;i<children.length;i++) {
        builtin_children[i] = (Integer)((VisitableBuiltin)children[i]).getBuiltin();
      }
      return fromArray(builtin_children);
    }
    else
      throw new IndexOutOfBoundsException();
  }

  /**
   * Builds the boxed children once from toArray and then caches them; a copy is returned, so
   * callers cannot change the cache.
   */
  public  tom.library.sl.Visitable[] getChildren() {
    if(children==null) {
      Integer[] object_children = toArray(new Integer[0]);
      children = new VisitableBuiltin[object_children.length];
      for (int i=0;i<object_children.length;i++) {
        children[i] = new VisitableBuiltin<Integer>(object_children[i]);
      }
    }
    return children.clone();
  }

  /**
   * The head is shifted left by 8 and added with the tail's hash before mixing; a head of 3 adds
   * 768. The result depends on the tail's hash, so a node's hash follows from its tail.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; // the golden ratio; an arbitrary value
    b = 626792448;
    c = this.getArity();
    a += (_HeadPathInstructionList << 8); 
    a += _TailPathInstructionList.hashCode(); 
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
   * Curried: it takes an enumeration of heads and then one of tails, applies make to every pair
   * through two Enumeration.apply steps on a singleton function, and passes the result through
   * pay().
   */
  public static F<Enumeration<Integer>, F<Enumeration<tom.library.adt.bytecode.types.InstructionList>, Enumeration<tom.library.adt.bytecode.types.InstructionList>>> funMake() {
    return new F<Enumeration<Integer>, F<Enumeration<tom.library.adt.bytecode.types.InstructionList>, Enumeration<tom.library.adt.bytecode.types.InstructionList>>>() {
      public F<Enumeration<tom.library.adt.bytecode.types.InstructionList>, Enumeration<tom.library.adt.bytecode.types.InstructionList>> apply(final Enumeration<Integer> t1) {
        return new F<Enumeration<tom.library.adt.bytecode.types.InstructionList>, Enumeration<tom.library.adt.bytecode.types.InstructionList>>() {
          public Enumeration<tom.library.adt.bytecode.types.InstructionList> apply(Enumeration<tom.library.adt.bytecode.types.InstructionList> t2) {
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Integer, F<tom.library.adt.bytecode.types.InstructionList, tom.library.adt.bytecode.types.InstructionList>>() {
              public F<tom.library.adt.bytecode.types.InstructionList, tom.library.adt.bytecode.types.InstructionList> apply(final Integer t1) {
                return new F<tom.library.adt.bytecode.types.InstructionList, tom.library.adt.bytecode.types.InstructionList>() {
                  public tom.library.adt.bytecode.types.InstructionList apply(tom.library.adt.bytecode.types.InstructionList t2) {
                    return make(t1, t2);
                  }
                };
              }
            }),t1),t2).pay();
          }
        };
      }
    };
  }

}
