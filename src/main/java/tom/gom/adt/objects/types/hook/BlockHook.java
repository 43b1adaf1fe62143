/*
 * Represents a hook node with one Code child as an immutable, hash-consed term. make loads the
 * shared prototype with the child and its hash, and factory.build then returns the stored equal
 * term or stores a duplicate of the prototype, so duplicate must copy both fields. Every change
 * goes back through make and yields another shared term.
 */
package tom.gom.adt.objects.types.hook;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.code.types.Code;
import tom.gom.adt.objects.ObjectsAbstractType;
import tom.gom.adt.objects.types.Hook;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable, maximally shared term with children Code. Instances come from factory.build, so
 * two terms with identical children are the same object.
 */
public final class BlockHook extends Hook implements Visitable  {
  
  private static String symbolName = "BlockHook";

  private int hashCode;
  private BlockHook() {}
  /**
   * Scratch instance that make overwrites with each new child before passing it to factory.build.
   */
  private static BlockHook gomProto = new BlockHook();
  private Code _Code;

   /**
  * Constructor that builds a term rooted by BlockHook
  *
  * @return a term rooted by BlockHook
  */
  public static BlockHook make(Code _Code) {

    // The hash must be set before build, since lookup in the shared table goes through hashCode
    // and equivalent.
    gomProto.initHashCode(_Code);
    return (BlockHook) factory.build(gomProto);

  }

  private void init(Code _Code, int hashCode) {
    this._Code = _Code;
    this.hashCode = hashCode;
  }
  private void initHashCode(Code _Code) {
    this._Code = _Code;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "BlockHook";
  }

  private int getArity() {
    return 1;
  }

  /**
  * Duplicates this term, sharing its subterms
  *
  * @return a duplicated term
  */
  public SharedObject duplicate() {
    // Copies the cached hash instead of recomputing it; the child is shared, not copied.
    BlockHook clone = new BlockHook();
    clone.init(_Code, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("BlockHook(");
    _Code.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType) o;
    if (ao == this){ return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    BlockHook tco = (BlockHook) ao;
    int _CodeCmp = _Code.compareToLPO(tco._Code);
    if (_CodeCmp != 0) { return _CodeCmp; }
    throw new RuntimeException("Unable to compare");
  }
  
  public int compareTo(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType) o;
    if (ao == this){ return 0; }
    // Hashes decide first; for example, a hash of 5 against 9 gives -1 without looking at the
    // symbol or the child.
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    BlockHook tco = (BlockHook) ao;
    int _CodeCmp = _Code.compareTo(tco._Code);
    if (_CodeCmp != 0) { return _CodeCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
 
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof BlockHook) {
      BlockHook peer = (BlockHook) obj;
      // Compares the child by reference, which matches the sharing rule that equal children are
      // one object.
      return ( _Code == peer._Code );
    } else {
      return false;
    }
  }

  public boolean isBlockHook() {
    return true; 
  }

  public Code getCode() {
    return _Code;
  }

  /**
   * Leaves this term unchanged and returns the shared term for the new child.
   */
  public Hook setCode(Code set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { getCode().toATerm() });
  }

  public static Hook fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Only argument 0 is read and converted through Code.fromTerm; a name mismatch or a quoted
        // symbol falls through to null.
        return make(Code.fromTerm(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Code;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 builds a new term through make; the cast throws if v is not a Code.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make((Code) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // A wrong length and a non-Code child are both reported as IndexOutOfBoundsException.
    if (children.length == getChildCount() && children[0] instanceof Code) {
      return make((Code) children[0]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] stockArray = new Visitable[getChildCount()];
    for(int stockIndex = 0; stockIndex < getChildCount(); stockIndex++) {
      stockArray[stockIndex] = getChildAt(stockIndex);
    }
    return stockArray;
  }


  /**
 * Algorithme de hashage
 *
  */
protected int hashFunction() {
  int a, b, c;
  // Set up the internal state
  a = 0x9e3779b9; // the golden ratio; an arbitrary value
  // This per-class seed differs from the ones in ImportHook and InterfaceHook, so the same child
  // enters the mix with a different starting state.
  b = 0x8be8a300;
  c = getArity(); 

  // Folding in the child's hash makes terms with equal children hash alike, which the sharing
  // lookup relies on.
  a += _Code.hashCode();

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
       

public static F<Enumeration<Code>,Enumeration<Hook>> funMake() {
  return new F<Enumeration<Code>,Enumeration<Hook>>() {
    public Enumeration<Hook> apply(final Enumeration<Code> x0) {
      // Wraps make as a one-element enumeration of functions and applies it to the Code
      // enumeration, so each enumerated Code yields one BlockHook; pay() is applied to the result.
      return Enumeration.apply(Enumeration.singleton(new F<Code,Hook>() {
          public Hook apply(final Code t0) {
            return BlockHook.make(t0);
          }
        }),x0).pay();
    }
  };
}

}
