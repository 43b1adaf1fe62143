/*
 * Defines an immutable, shared term node with two children: a TomName and a BQTerm size. New
 * values come only from make, which loads a static prototype with both children and their combined
 * hash and returns what factory.build gives back. Setters, setChildAt and setChildren never
 * mutate; they call make again with one or both children replaced. Equality for sharing compares
 * children by reference, while compareTo and compareToLPO give total orders that look at the name
 * child before the size child. ATerm conversion goes both ways with a two-argument application,
 * and funMake combines enumerations of names and sizes into one of terms.
 */
package tom.engine.adt.code.types.bqterm;

import shared.SharedObject;

import tom.engine.adt.code.types.BQTerm;
import tom.library.sl.Visitable;

public final class BuildEmptyArray extends tom.engine.adt.code.types.BQTerm implements Visitable 
{
  /**
   * Static constructor name, needed by the static fromTerm, which has no instance to ask.
   */
  private  static String symbolName = "BuildEmptyArray";

  private BuildEmptyArray() {}
  private  int hashCode;
  /**
   * One prototype shared by every make call. Its two children and hash are overwritten each time,
   * so it is only a lookup key and never a returned value.
   */
  private static tom.engine.adt.code.types.bqterm.BuildEmptyArray gomProto = new tom.engine.adt.code.types.bqterm.BuildEmptyArray();
  private  tom.engine.adt.tomname.types.TomName _AstName;
  private  tom.engine.adt.code.types.BQTerm _Size;
  @SuppressWarnings("unchecked")
  public static tom.engine.adt.code.types.bqterm.BuildEmptyArray make( tom.engine.adt.tomname.types.TomName _AstName, tom.engine.adt.code.types.BQTerm _Size) {
    // Both children must be set before hashFunction runs, since the hash reads both. The hash must
    // be set before build, because hashCode() only returns the cached field.
    gomProto.initHashCode( _AstName, _Size);
    return (tom.engine.adt.code.types.bqterm.BuildEmptyArray) factory.build(gomProto);

  }
  /**
   * Used by duplicate to copy children and the already computed hash without recomputing it.
   */
  private void init( tom.engine.adt.tomname.types.TomName _AstName, tom.engine.adt.code.types.BQTerm _Size, int hashCode) {
    this._AstName=_AstName;
    this._Size=_Size;
    this.hashCode = hashCode;
  }
  private void initHashCode( tom.engine.adt.tomname.types.TomName _AstName, tom.engine.adt.code.types.BQTerm _Size) {
    this._AstName=_AstName;
    this._Size=_Size;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "BuildEmptyArray";
  }
  private int getArity() {
    return 2;
  }

  /**
   * Produces an object independent of gomProto, so it keeps its contents after make reuses the
   * prototype.
   */
  public SharedObject duplicate() {
    tom.engine.adt.code.types.bqterm.BuildEmptyArray clone = new tom.engine.adt.code.types.bqterm.BuildEmptyArray();
    clone.init(_AstName, _Size, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
     buffer.append("BuildEmptyArray(");
     _AstName.toStringBuilder(buffer);
    buffer.append(",");
     _Size.toStringBuilder(buffer);
    buffer.append(")");
  }

  @SuppressWarnings("unchecked")
  public int compareToLPO(Object o) {
    tom.engine.adt.code.CodeAbstractType ao = (tom.engine.adt.code.CodeAbstractType) o;
    if(ao == this) {
      return 0;
    } 
    // The constructor name decides first. Between two terms of this kind, the name child decides
    // before the size, so the size is consulted only when the names compare equal.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    tom.engine.adt.code.types.bqterm.BuildEmptyArray tco = (tom.engine.adt.code.types.bqterm.BuildEmptyArray) ao;
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if(_AstNameCmp != 0) { return _AstNameCmp; } 
    int _SizeCmp = _Size.compareToLPO(tco._Size);
    if(_SizeCmp != 0) { return _SizeCmp; } 
    // Reached only when both children compare equal but ao is a different object from this.
    throw new RuntimeException("Unable to compare");
  }
  @SuppressWarnings("unchecked")
  public int compareTo(Object o) {
    tom.engine.adt.code.CodeAbstractType ao = (tom.engine.adt.code.CodeAbstractType) o;
    if(ao == this) { return 0; }
    // Hash values decide first, so the result need not follow names at all. With hashes -3 and 4
    // the answer is -1 before any name is read.
    if(hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    tom.engine.adt.code.types.bqterm.BuildEmptyArray tco = (tom.engine.adt.code.types.bqterm.BuildEmptyArray) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp != 0) { return _AstNameCmp; } 
    int _SizeCmp = _Size.compareTo(tco._Size);
    if(_SizeCmp != 0) { return _SizeCmp; } 
    // Thrown when hash, constructor name and both children all compare equal for two distinct
    // objects.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof tom.engine.adt.code.types.bqterm.BuildEmptyArray) {
      tom.engine.adt.code.types.bqterm.BuildEmptyArray peer = (tom.engine.adt.code.types.bqterm.BuildEmptyArray) obj;
      // Reference comparison of both children. It is a correct equality test only because children
      // are expected to be shared instances themselves.
      return (_AstName==peer._AstName) && (_Size==peer._Size);
    } else {
      return false;
    }
  }

  public boolean isBuildEmptyArray()  {
    return true;
  }

  public  tom.engine.adt.tomname.types.TomName getAstName() {
    return _AstName;
  }

  public  tom.engine.adt.code.types.BQTerm setAstName( tom.engine.adt.tomname.types.TomName set_arg) {
    // Keeps the current size and builds a new term through make. This object is unchanged.
    return make(set_arg, _Size);
  }

  public  tom.engine.adt.code.types.BQTerm getSize() {
    return _Size;
  }

  public  tom.engine.adt.code.types.BQTerm setSize( tom.engine.adt.code.types.BQTerm set_arg) {
    // Keeps the current name and builds a new term. The receiver stays as it was.
    return make(_AstName, set_arg);
  }

  public aterm.ATerm toATerm() {
    // A non-null result from the superclass is returned as is. Otherwise the term becomes an
    // unquoted application of arity 2 whose arguments are the name then the size.
    aterm.ATerm res = super.toATerm();
    if (res!=null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[] { (aterm.ATerm) getAstName().toATerm(),(aterm.ATerm) getSize().toATerm()});
  }

  public static  tom.engine.adt.code.types.BQTerm fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // Accepts only an unquoted application with this name after atConv has rewritten it. Argument
    // 0 is decoded as a TomName and argument 1 through BQTerm.fromTerm, in the same order toATerm
    // writes them. Other input returns null.
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make( tom.engine.adt.tomname.types.TomName.fromTerm(appl.getArgument(0), atConv), (BQTerm) tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }


  public int getChildCount()  {
    return 2;
  }
  /**
   * Index 0 is the name and 1 the size. Any other index throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index)  {
    switch (index)  {
      case 0: return (Visitable) _AstName;
      case 1: return (Visitable) _Size;
      default: throw new IndexOutOfBoundsException();
    }
  }


  /**
   * Replaces one child and keeps the other through make. A v of the wrong type for its slot fails
   * the cast with ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v)  {
    switch (index)  {
      case 0: return make((tom.engine.adt.tomname.types.TomName) v, _Size);
      case 1: return make(_AstName, (tom.engine.adt.code.types.BQTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }


  public Visitable setChildren(Visitable[] children)  {
    // Requires exactly two children with a TomName first and a BQTerm second. Any mismatch,
    // including wrong types, throws IndexOutOfBoundsException rather than a cast error.
    if ((children.length == getChildCount()) && (children[0] instanceof tom.engine.adt.tomname.types.TomName) && (children[1] instanceof tom.engine.adt.code.types.BQTerm))
    return make((tom.engine.adt.tomname.types.TomName) children[0],(tom.engine.adt.code.types.BQTerm) children[1]);
    else throw new IndexOutOfBoundsException();
    }


  /**
   * Returns a fresh array on each call, so writing to it does not affect this term.
   */
  public Visitable[] getChildren()  {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = (Visitable) _AstName;
    children[1] = (Visitable) _Size;
    return children;
  }

  /**
   * Seeds b with a per-constructor constant and c with the arity, then folds both child hashes
   * into a before nine mixing steps. The result is c, with int overflow wrapping silently.
   */
  protected int hashFunction() {
      int a, b, c;
      // Set up the internal state
  a = 0x9e3779b9;
  b = -1796531712;
  c = getArity();
      
  // Shifting the name hash by 8 makes the mix order-sensitive. Child hashes 1 and 2 add 256+2=258
  // to a, while 2 and 1 add 512+1=513. The top 8 bits of the name hash are shifted out.
  a += _AstName.hashCode()<<8;
  a += _Size.hashCode();
  a -= b; a -= c; a^=(c>>13);
  b -= c; b -= a; b^=(a<<8);
  c -= a; c -= b; c^=(b>>13);
  a -= b; a -= c; a^=(c>>12);
  b -= c; b -= a; b^=(a<<16);
  c -= a; c -= b; c^=(b>>5);
  a -= b; a -= c; a^=(c>>3);
  b -= c; b -= a; b^=(a<<10);
  c -= a; c -= b; c^=(b>>15);
  return c;
  }
  /**
   * Doubly curried builder. It takes an enumeration of names, then one of sizes, and returns an
   * enumeration of terms.
   */
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomname.types.TomName>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>, tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>>> funMake()  {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomname.types.TomName>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>, tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>>>()  {
      public tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>, tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>> apply(
       final tom.library.enumerator.Enumeration<tom.engine.adt.tomname.types.TomName> names) {
        return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>, tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>>()  {
          public tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> apply(
           tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> sizes) {
            // The inner apply lifts a singleton curried make over the names, yielding partial
            // functions awaiting a size. The outer apply feeds them the sizes, and pay() is called
            // on the combined result.
            return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.singleton(new tom.library.enumerator.F<tom.engine.adt.tomname.types.TomName, tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.code.types.BQTerm>>()  {
              public tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.code.types.BQTerm> apply(
               final tom.engine.adt.tomname.types.TomName name) {
                return new tom.library.enumerator.F<tom.engine.adt.code.types.BQTerm, tom.engine.adt.code.types.BQTerm>()  {
                  public tom.engine.adt.code.types.BQTerm apply(
                   tom.engine.adt.code.types.BQTerm size) {
                    return BuildEmptyArray.make(name,size);
                  }
                };
              }
            }),names),sizes).pay();
            
          }
        };
      }
    };
  }
}
