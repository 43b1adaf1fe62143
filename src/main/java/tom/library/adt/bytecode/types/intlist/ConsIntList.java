package tom.library.adt.bytecode.types.intlist;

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

/**
 * Cons cell of an int list: an int head and an IntList tail. Instances come only from
 * make, which passes through the shared-object factory, so equal terms are meant to be one object.
 */
public final class ConsIntList extends tom.library.adt.bytecode.types.intlist.IntList implements Visitable  {
  
  /**
   * Private, so instances come only from duplicate and from make through the factory.
   */
  private ConsIntList() {}
  /**
   * Cached hash set by make or duplicate. hashCode returns it without recomputing.
   */
  private int hashCode;
  /**
   * Scratch prototype: make overwrites its fields on every call and hands it to the factory. Only
   * an equivalent shared term or a duplicate of the prototype escapes, never the prototype itself.
   */
  private static ConsIntList gomProto = new ConsIntList();
  /**
   * Filled by getChildren on first use and kept for the life of the object.
   */
  private VisitableBuiltin<Integer>[] children;

  private int _HeadIntList;
  private tom.library.adt.bytecode.types.IntList _TailIntList;

  /**
   * Constructor that builds a term rooted by consintlist
   * @param _HeadIntList argument (of sort int)
   * @param _TailIntList argument (of sort IntList)
   * @return the built term
   */
  public static ConsIntList make(int _HeadIntList, tom.library.adt.bytecode.types.IntList _TailIntList) {
    // The hash must be set before build, because the factory looks up equivalent terms by hashCode
    // and then equivalent.
    gomProto.initHashCode( _HeadIntList, _TailIntList);
    // The cast holds because the factory returns either the duplicate of gomProto or a term that
    // equivalent accepted, and both are ConsIntList.
    return (ConsIntList) factory.build(gomProto);
    
  }
  
  /**
   * Takes the hash as given instead of computing it. Only duplicate calls this.
   */
  private void init(int _HeadIntList, tom.library.adt.bytecode.types.IntList _TailIntList,int hashCode) {
    this._HeadIntList = _HeadIntList;
    this._TailIntList = _TailIntList;
    this.hashCode = hashCode;
  }
  private void initHashCode(int _HeadIntList, tom.library.adt.bytecode.types.IntList _TailIntList) {
    this._HeadIntList = _HeadIntList;
    this._TailIntList = _TailIntList;
    // The fields are assigned first because hashFunction reads _HeadIntList and _TailIntList.
    this.hashCode = hashFunction();
  }

  @Override
  public String symbolName() {
    return "ConsIntList";
  }
  /**
   * fromTerm matches names against this field, so it must stay equal to what symbolName() returns
   * and what toATerm writes.
   */
  private static String symbolName = "ConsIntList";
  /**
   * Arity 2 feeds both the starting value of c in hashFunction and the AFun written by toATerm.
   */
  private int getArity() {
    return 2;
  }
  
  public SharedObject duplicate() {
    ConsIntList clone = new ConsIntList();
    // Copies the precomputed hash rather than recomputing it. The fields are identical, so the
    // value would be the same.
    clone.init(_HeadIntList, _TailIntList, hashCode);
    return clone;
  }

  @Override
  public int compareToLPO(Object o) {
    // An argument that is not a BytecodeAbstractType throws ClassCastException.
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) { return 0; }
    
    // Compare the symbols
    int symbCmp = symbolName().compareTo(ao.symbolName());
    // Different constructors are ordered by String.compareTo on their names.
    if (symbCmp != 0) { return symbCmp; }
    
    // Now, the symbols are equal compare the arguments
    ConsIntList tco = (ConsIntList) ao;
    // Compare the argument '_HeadIntList'
    if (_HeadIntList != tco._HeadIntList) { return _HeadIntList <  tco._HeadIntList ? -1 : 1; }
    // Compare the argument '_TailIntList'
    int _TailIntListCmp = _TailIntList.compareToLPO(tco._TailIntList);
    if (_TailIntListCmp != 0) { return _TailIntListCmp; }
    // Reached only when head and tail both compare equal but the objects differ. Since make always
    // goes through the factory, such terms are normally the same object and return 0 above.
    throw new RuntimeException("Unable to compare");
  }

  @Override
  public int compareTo(Object o) {
    // Orders by hash first, then symbol, then head and tail, so this order differs from
    // compareToLPO's. Only equal hashes fall through to the structural steps.
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) { return 0; }
    
    //The trick is to compare the hashCode first
    if (hashCode != ao.hashCode()) { return hashCode < ao.hashCode() ? -1 : 1; }
    
    // Compare the symbols
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    
    // Now, the symbols are equal compare the arguments
    ConsIntList tco = (ConsIntList) ao;
    // Compare the argument '_HeadIntList'
    if (_HeadIntList != tco._HeadIntList) { return _HeadIntList <  tco._HeadIntList ? -1 : 1; }
    // Compare the argument '_TailIntList'
    int _TailIntListCmp = _TailIntList.compareTo(tco._TailIntList);
    if (_TailIntListCmp != 0) { return _TailIntListCmp; }
    throw new RuntimeException("Unable to compare");
  }
  
  @Override
  public final int hashCode() { return hashCode; }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsIntList) {
      ConsIntList peer = (ConsIntList) obj;
      // Reference comparison of tails is enough because tails are shared: structurally equal tails
      // are the same object. The int head compares by value.
      return 
      (this._HeadIntList ==  peer._HeadIntList) &&
      (this._TailIntList == peer._TailIntList);
    } else {
      return false;
    }
  }

  @Override
  public boolean isConsIntList()        { return true; }

  @Override
  public int getHeadIntList()  {
    return _HeadIntList;
  }
  /**
   * Returns a new term through make and leaves this term unchanged. setTailIntList below works the
   * same way.
   */
  @Override
  public tom.library.adt.bytecode.types.IntList setHeadIntList(int set_arg) {
    return make(set_arg, _TailIntList) ;
  }

  @Override
  public tom.library.adt.bytecode.types.IntList getTailIntList()  {
    return _TailIntList;
  }
  @Override
  public tom.library.adt.bytecode.types.IntList setTailIntList(tom.library.adt.bytecode.types.IntList set_arg) {
    return make(_HeadIntList, set_arg) ;
  }

  @Override
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    // A non-null term from the superclass is used instead of the constructor form built below.
    if (res != null) { return res; }
    // Writes the head as an ATerm int and converts the tail recursively. The unquoted AFun with
    // arity 2 is the form fromTerm accepts.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {
        atermFactory.makeInt(getHeadIntList() ), 
        getTailIntList().toATerm() });
  }

  /**
  * Initialize a ConsIntList from a term
  * @param trm the term to convert to ConsIntList
  * @param atConv the ATerm converter converting between ATerm and the given library
  */
  public static tom.library.adt.bytecode.types.IntList fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first, so the name check sees the converted term. Null means the term is
    // not this constructor, which lets a caller try another constructor.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())) {
        // A quoted name is rejected, and the call ends in null.
        if(!appl.getAFun().isQuoted()) {
          // Argument 0 must convert to an int. Argument 1 may be any IntList constructor,
          // resolved through the sort's own fromTerm.
          return make(convertATermToInt(appl.getArgument(0), atConv) , (tom.library.adt.bytecode.types.IntList.fromTerm(appl.getArgument(1), atConv)) );
        }
      }
    }
    return null;
  }
    



  /**
   * Children are the list elements, so the count equals the list length.
   */
  public int getChildCount() {
    // Builds the cached children on first use, and copies the array on every call.
    return getChildren().length;
  }
  /**
   * An index outside 0 to length minus 1 throws ArrayIndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }
  /**
   * Every child, including v, must be a VisitableBuiltin<Integer>; any other Visitable throws
   * ClassCastException. An index outside the children array throws from the array access.
   */
  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    int[] new_children = new int[children.length];
    for (int i = 0; i < children.length; i++) {
      new_children[i] = ((VisitableBuiltin<Integer>)children[i]).getBuiltin();
    }
    new_children[index] = ((VisitableBuiltin<Integer>)v).getBuiltin();
    // The result is a list rebuilt from all element values, not this cell with one field replaced.
    return fromArray(new_children);
  }
  /**
   * The array must have exactly one entry per list element, or IndexOutOfBoundsException is
   * thrown.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount()) { 
      int[] builtin_children = new int[children.length];
      for (int i = 0; i < children.length; i++) {
        builtin_children[i] = ((VisitableBuiltin<Integer>)children[i]).getBuiltin();
      }
      return fromArray(builtin_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    // Built lazily once and cached in the field.
    if(children==null) {
      Integer[] object_children;
    object_children = toArray(new Integer[]{ });
    children = new VisitableBuiltin[object_children.length];
    for (int i = 0; i < object_children.length; i++) {
      children[i] = new VisitableBuiltin<Integer>(object_children[i]);
    }
  }

  // Returns a copy, so callers cannot alter the cached array.
  return (Visitable[]) Arrays.copyOf(children, children.length);
}

/**
 * Jenkins-style mix over the head, the tail's hash, the arity and a per-constructor seed in b.
 * Overflow wraps silently as int arithmetic. The tail must already be built, since its hash is an
 * input.
 */
protected int hashFunction() {
int a, b, c;
    // Set up the internal state
  a = 0x9e3779b9; // the golden ratio; an arbitrary value
  b = -1740714752;
  // c starts at the arity, so constructors with other arities seed the mix differently.
  c = getArity();
  // The shift drops the head's top 8 bits, e.g. head 3 adds 768 to a. Heads that differ only in
  // those bits contribute the same amount.
  a += (_HeadIntList << 8);
  // Folding in the tail's hash makes the result depend on the whole list. Equal tails are one
  // object, so a tail's hash is computed once and reused.
  a += (_TailIntList.hashCode());

  // Three rounds of subtract, subtract and xor-shift spread the bits of a, b and c into each
  // other. c is returned.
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
 * Curried constructor over enumerations: it takes the head enumeration, then the tail enumeration,
 * and builds each pair with make.
 */
public static F<Enumeration<Integer>,F<Enumeration<tom.library.adt.bytecode.types.IntList>,Enumeration<tom.library.adt.bytecode.types.IntList>>> funMake() {
return new F<Enumeration<Integer>,F<Enumeration<tom.library.adt.bytecode.types.IntList>,Enumeration<tom.library.adt.bytecode.types.IntList>>>() { public F<Enumeration<tom.library.adt.bytecode.types.IntList>,Enumeration<tom.library.adt.bytecode.types.IntList>> apply(final Enumeration<Integer> t1) {
  return new F<Enumeration<tom.library.adt.bytecode.types.IntList>,Enumeration<tom.library.adt.bytecode.types.IntList>>() { public Enumeration<tom.library.adt.bytecode.types.IntList> apply(final Enumeration<tom.library.adt.bytecode.types.IntList> t2) {
    return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Integer,F<tom.library.adt.bytecode.types.IntList,tom.library.adt.bytecode.types.IntList>>() { public F<tom.library.adt.bytecode.types.IntList,tom.library.adt.bytecode.types.IntList> apply(final Integer t1) {
      return new F<tom.library.adt.bytecode.types.IntList,tom.library.adt.bytecode.types.IntList>() { public tom.library.adt.bytecode.types.IntList apply(final tom.library.adt.bytecode.types.IntList t2) {
        // A null Integer from the enumeration throws NullPointerException when it is unboxed here.
        return ConsIntList.make((Integer.valueOf(t1)).intValue(),(tom.library.adt.bytecode.types.IntList) t2);
      }};
    }}),t1),t2).pay();
  }};
}};
}}
