/*
 * Represents one non-empty cell of a path label list as an immutable shared term holding an int
 * head and a LabelNodeList tail. Instances come only from make, which loads the reusable prototype
 * gomProto with the fields and its hash and then passes it to factory.build, so make must finish
 * with gomProto before any other call reuses it. The setters, fromTerm, setChildAt and funMake all
 * create values through make. toATerm and fromTerm convert to and from an ATerm application of
 * arity 2, and ordering, hashing and equivalence all read the same two fields plus the cached
 * hash.
 */
package tom.library.adt.bytecode.types.labelnodelist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

public  final class ConsPathLabelNodeList extends PathLabelNodeList implements Visitable  {
  /**
   * Name matched against incoming ATerm applications in fromTerm; symbolName() returns the same
   * text.
   */
  static private String symbolName = "ConsPathLabelNodeList";

  private ConsPathLabelNodeList() {}
  /**
   * Computed once from head and tail by hashFunction and then returned unchanged by hashCode.
   */
  private int hashCode;
  /**
   * One mutable prototype shared by every call to make and overwritten each time, so a stored
   * instance must be a separate copy such as the one duplicate produces.
   */
  private static ConsPathLabelNodeList gomProto = new ConsPathLabelNodeList();
  /**
   * Lazily filled cache of boxed children; it stays null until getChildren first runs.
   */
  private  VisitableBuiltin<Integer>[] children;

   public static ConsPathLabelNodeList make( int _HeadPathLabelNodeList,  tom.library.adt.bytecode.types.LabelNodeList _TailPathLabelNodeList) {
    // Fields and hash are set on the prototype first, so factory.build receives a fully formed
    // candidate.
    gomProto.initHashCode( _HeadPathLabelNodeList,  _TailPathLabelNodeList);
    return (ConsPathLabelNodeList) factory.build(gomProto);
  }

  /**
   * Copies fields and an already known hash without recomputing it; only duplicate calls this.
   */
  private void init( int _HeadPathLabelNodeList,  tom.library.adt.bytecode.types.LabelNodeList _TailPathLabelNodeList, int hashCode) {
    this._HeadPathLabelNodeList = _HeadPathLabelNodeList;
    this._TailPathLabelNodeList = _TailPathLabelNodeList;
    this.hashCode = hashCode;
  }
  private void initHashCode( int _HeadPathLabelNodeList,  tom.library.adt.bytecode.types.LabelNodeList _TailPathLabelNodeList) {
    this._HeadPathLabelNodeList = _HeadPathLabelNodeList;
    this._TailPathLabelNodeList = _TailPathLabelNodeList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsPathLabelNodeList";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    // A fresh object carries the prototype's current fields and hash, so later reuse of gomProto
    // cannot change the copy.
    ConsPathLabelNodeList clone = new ConsPathLabelNodeList();
    clone.init(_HeadPathLabelNodeList, _TailPathLabelNodeList, hashCode);
    return clone;
  }

  /**
   * Orders by symbol name, then head, then tail, without looking at hashes; for two cells with
   * heads 2 and 5 the result is -1 before the tails are read.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;
    if(ao == this) { return 0; }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    // The cast holds because equal symbol names mean the other term is also a
    // ConsPathLabelNodeList.
    ConsPathLabelNodeList tco = (ConsPathLabelNodeList) ao;

    if(this._HeadPathLabelNodeList != tco._HeadPathLabelNodeList) { return this._HeadPathLabelNodeList < tco._HeadPathLabelNodeList ? -1 : 1; } else
    {  int _TailPathLabelNodeListCmp = this._TailPathLabelNodeList.compareToLPO(tco._TailPathLabelNodeList);
    if(_TailPathLabelNodeListCmp != 0) { return _TailPathLabelNodeListCmp; }
    }

    // Reached only when head and tail both compare equal on two distinct objects.
    throw new RuntimeException("Unable to compare");
  }
  /**
   * Unlike compareToLPO, the cached hash decides first, so only equal hashes fall back to symbol,
   * head and tail.
   */
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;

    if(ao == this) { return 0; }

    if(this.hashCode() != ao.hashCode()) { return this.hashCode() < ao.hashCode() ? -1 : 1; }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    ConsPathLabelNodeList tco = (ConsPathLabelNodeList) ao;

    if(this._HeadPathLabelNodeList != tco._HeadPathLabelNodeList) { return this._HeadPathLabelNodeList < tco._HeadPathLabelNodeList ? -1 : 1; } else
    {  int _TailPathLabelNodeListCmp = this._TailPathLabelNodeList.compareTo(tco._TailPathLabelNodeList);
    if(_TailPathLabelNodeListCmp != 0) { return _TailPathLabelNodeListCmp; }
    }

    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Tails are compared by reference, not by content, so two cells match only when they share the
   * very same tail object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsPathLabelNodeList) {
      ConsPathLabelNodeList peer = (ConsPathLabelNodeList) obj;
      return this._HeadPathLabelNodeList == peer._HeadPathLabelNodeList && this._TailPathLabelNodeList == peer._TailPathLabelNodeList;
    }
    return false;
  }

  
  public boolean isConsPathLabelNodeList() {
    return true;
  }

  private int _HeadPathLabelNodeList;
  
   public int getHeadPathLabelNodeList() {
    return this._HeadPathLabelNodeList;
  }
  
   /**
    * Returns a cell from make with the replaced head; this instance is left unchanged.
    */
   public tom.library.adt.bytecode.types.LabelNodeList setHeadPathLabelNodeList( int set_arg) {
    return  make(set_arg, _TailPathLabelNodeList) ;
  }
  
  
  private  tom.library.adt.bytecode.types.LabelNodeList _TailPathLabelNodeList;
  
   public  tom.library.adt.bytecode.types.LabelNodeList getTailPathLabelNodeList() {
    return this._TailPathLabelNodeList;
  }
  
   /**
    * Returns a cell from make with the replaced tail and the same head; this instance is left
    * unchanged.
    */
   public  tom.library.adt.bytecode.types.LabelNodeList setTailPathLabelNodeList( tom.library.adt.bytecode.types.LabelNodeList set_arg) {
    return  make(_HeadPathLabelNodeList, set_arg) ;
  }
  

  public ATerm toATerm() {
    // A non-null result from the superclass is used as is; otherwise the term is built here.
    ATerm res = super.toATerm();
    if(res != null) { return res; }

    // Produces an unquoted application of arity 2 whose arguments are the head as an ATerm int and
    // the tail's own ATerm, converted recursively.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {atermFactory.makeInt(getHeadPathLabelNodeList()), getTailPathLabelNodeList().toATerm() });
  }

  static public  tom.library.adt.bytecode.types.LabelNodeList fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs before the shape is checked, so it may rewrite the term first.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application with exactly this name is accepted; anything else yields
      // null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Argument 0 becomes the int head and argument 1 is decoded as a whole LabelNodeList,
        // recursing through the tail.
        return make( convertATermToInt(appl.getArgument(0), atConv),  tom.library.adt.bytecode.types.LabelNodeList.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 0;
  }

  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * Unboxes every current child into an int array, overwrites the one at index and rebuilds
   * through fromArray; an index outside the array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable  setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    int[] new_children = new int[children.length];
    for(int i =0; i<children.length; i++){
      new_children[i] = ((VisitableBuiltin<Integer>)children[i]).getBuiltin();
    }
    new_children[index] = ((VisitableBuiltin<Integer>)v).getBuiltin();
    return fromArray(new_children);
  }

  public Visitable setChildren(Visitable[] children) {
    // Since getChildCount returns 0, only an empty array passes this check; any other length
    // throws.
    if(children.length == getChildCount()) {
      int[] builtin_children = new int[children.length];
      for(int i =0; i<children.length; i++){
        builtin_children[i] = ((VisitableBuiltin<Integer>)children[i]).getBuiltin();
      }
      return fromArray(builtin_children);
    }
    else{
      throw new IndexOutOfBoundsException();
    }
  }

   public  Visitable[]  getChildren() {
    // The cache is built once from toArray, with each Integer wrapped in a VisitableBuiltin.
    if(this.children == null ){
      Integer[] object_children = toArray(new Integer[0]);
      this.children = new VisitableBuiltin[object_children.length];
      for(int i =0; i<object_children.length ; i++){
        this.children[i] =  new VisitableBuiltin<Integer>(object_children[i]);
      }
    }

    return Arrays.copyOf(children, children.length); // we return a copy of the children array
  }

   /**
    * Mixes the arity, the head and the tail's hash with fixed seeds, and all arithmetic wraps on
    * overflow; a head of 3 adds 3 << 8 = 768 to a before mixing, so cells differing only in head
    * start from different values.
    */
   protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xdb3ec100;
    c = getArity();
        a += (this._HeadPathLabelNodeList << 8);
        a += this._TailPathLabelNodeList
        .hashCode();
    // Nine rounds of subtract and xor-shift spread each input bit across a, b and c, and c is
    // returned.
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
 * Curried builder: given an enumeration of ints and then one of tails, it applies a singleton
 * enumeration of the make function to both in turn, yielding cells that pair enumerated heads with
 * enumerated tails, and calls pay on the result.
 */
public static F<Enumeration<java.lang.Integer>,F<Enumeration<tom.library.adt.bytecode.types.LabelNodeList>,Enumeration<tom.library.adt.bytecode.types.LabelNodeList>>> funMake() {
return new F<Enumeration<java.lang.Integer>,F<Enumeration<tom.library.adt.bytecode.types.LabelNodeList>,Enumeration<tom.library.adt.bytecode.types.LabelNodeList>>>(){public F<Enumeration<tom.library.adt.bytecode.types.LabelNodeList>,Enumeration<tom.library.adt.bytecode.types.LabelNodeList>>apply(Enumeration<java.lang.Integer>t1){return new F<Enumeration<tom.library.adt.bytecode.types.LabelNodeList>,Enumeration<tom.library.adt.bytecode.types.LabelNodeList>>(){public Enumeration<tom.library.adt.bytecode.types.LabelNodeList>apply(Enumeration<tom.library.adt.bytecode.types.LabelNodeList>t2){return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.singleton(new tom.library.enumerator.F<java.lang.Integer,tom.library.enumerator.F<tom.library.adt.bytecode.types.LabelNodeList,tom.library.adt.bytecode.types.LabelNodeList>>(){public tom.library.enumerator.F<tom.library.adt.bytecode.types.LabelNodeList,tom.library.adt.bytecode.types.LabelNodeList>apply(final java.lang.Integer t1){return new tom.library.enumerator.F<tom.library.adt.bytecode.types.LabelNodeList,tom.library.adt.bytecode.types.LabelNodeList>(){public tom.library.adt.bytecode.types.LabelNodeList apply(tom.library.adt.bytecode.types.LabelNodeList t2){return tom.library.adt.bytecode.types.labelnodelist.ConsPathLabelNodeList.make(java.lang.Integer.valueOf(t1).intValue(),t2);}};}}),t1),t2).pay();}};}};

  }
}
