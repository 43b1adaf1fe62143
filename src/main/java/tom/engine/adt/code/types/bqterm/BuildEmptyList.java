/*
 * Defines an immutable, shared term node holding one TomName, always obtained through make. make
 * reuses a static prototype to carry the name and its precomputed hash into factory.build and
 * returns the object that call yields. Child access by index, setters and setChildren all route
 * back through make instead of changing a field. Two comparison orders, a reference-based
 * equivalent, ATerm conversion in both directions and an enumeration builder over names complete
 * the type.
 */
package tom.engine.adt.code.types.bqterm;

import shared.SharedObject;

import tom.library.sl.Visitable;

public final class BuildEmptyList extends tom.engine.adt.code.types.BQTerm implements Visitable 
{
  /**
   * Constructor name kept statically so fromTerm can check an incoming application without an
   * instance.
   */
  private  static String symbolName = "BuildEmptyList";

  private BuildEmptyList() {}
  private  int hashCode;
  /**
   * Reused by every make call and overwritten each time. Only objects made by duplicate or
   * returned by build are safe to keep.
   */
  private static tom.engine.adt.code.types.bqterm.BuildEmptyList gomProto = new tom.engine.adt.code.types.bqterm.BuildEmptyList();
  private  tom.engine.adt.tomname.types.TomName _AstName;
  @SuppressWarnings("unchecked")
  public static tom.engine.adt.code.types.bqterm.BuildEmptyList make( tom.engine.adt.tomname.types.TomName _AstName) {
    // initHashCode stores the name and then hashes it. build comes last, since hashCode() only
    // reads the cached field.
    gomProto.initHashCode( _AstName);
    return (tom.engine.adt.code.types.bqterm.BuildEmptyList) factory.build(gomProto);

  }
  /**
   * Only duplicate calls this, passing along the hash it already has.
   */
  private void init( tom.engine.adt.tomname.types.TomName _AstName, int hashCode) {
    this._AstName=_AstName;
    this.hashCode = hashCode;
  }
  private void initHashCode( tom.engine.adt.tomname.types.TomName _AstName) {
    this._AstName=_AstName;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "BuildEmptyList";
  }
  private int getArity() {
    return 1;
  }

  /**
   * The copy is separate from gomProto, so later make calls cannot alter it.
   */
  public SharedObject duplicate() {
    tom.engine.adt.code.types.bqterm.BuildEmptyList clone = new tom.engine.adt.code.types.bqterm.BuildEmptyList();
    clone.init(_AstName, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
     buffer.append("BuildEmptyList(");
     _AstName.toStringBuilder(buffer);
    buffer.append(")");
  }

  @SuppressWarnings("unchecked")
  public int compareToLPO(Object o) {
    tom.engine.adt.code.CodeAbstractType ao = (tom.engine.adt.code.CodeAbstractType) o;
    if(ao == this) {
      return 0;
    } 
    // The constructor name is compared first. Only when it matches is ao cast and the name child
    // compared with compareToLPO.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    tom.engine.adt.code.types.bqterm.BuildEmptyList tco = (tom.engine.adt.code.types.bqterm.BuildEmptyList) ao;
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if(_AstNameCmp != 0) { return _AstNameCmp; } 
    // Reached when the child is equal yet ao is not the same object as this.
    throw new RuntimeException("Unable to compare");
  }
  @SuppressWarnings("unchecked")
  public int compareTo(Object o) {
    tom.engine.adt.code.CodeAbstractType ao = (tom.engine.adt.code.CodeAbstractType) o;
    if(ao == this) { return 0; }
    // A cheap order driven by hash values. For hashes 7 and 2 the answer is 1, whatever the names
    // are.
    if(hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    tom.engine.adt.code.types.bqterm.BuildEmptyList tco = (tom.engine.adt.code.types.bqterm.BuildEmptyList) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp != 0) { return _AstNameCmp; } 
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof tom.engine.adt.code.types.bqterm.BuildEmptyList) {
      tom.engine.adt.code.types.bqterm.BuildEmptyList peer = (tom.engine.adt.code.types.bqterm.BuildEmptyList) obj;
      // Relies on children being shared, so that == on the name child tests structural equality.
      return (_AstName==peer._AstName);
    } else {
      return false;
    }
  }

  public boolean isBuildEmptyList()  {
    return true;
  }

  public  tom.engine.adt.tomname.types.TomName getAstName() {
    return _AstName;
  }

  public  tom.engine.adt.code.types.BQTerm setAstName( tom.engine.adt.tomname.types.TomName set_arg) {
    // Returns another term built by make. The receiver is not modified.
    return make(set_arg);
  }

  public aterm.ATerm toATerm() {
    // A non-null superclass result is returned as is. Otherwise the term becomes an unquoted
    // application of arity 1 over the name's ATerm.
    aterm.ATerm res = super.toATerm();
    if (res!=null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[] { (aterm.ATerm) getAstName().toATerm()});
  }

  public static  tom.engine.adt.code.types.BQTerm fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // After atConv rewrites the input, only an unquoted application with this name is decoded,
    // from argument 0. Anything else, including other constructors, returns null.
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make( tom.engine.adt.tomname.types.TomName.fromTerm(appl.getArgument(0), atConv));
      }
    }
    return null;
  }


  public int getChildCount()  {
    return 1;
  }
  /**
   * Only index 0 exists. Others raise IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index)  {
    switch (index)  {
      case 0: return (Visitable) _AstName;
      default: throw new IndexOutOfBoundsException();
    }
  }


  public Visitable setChildAt(int index, Visitable v)  {
    switch (index)  {
      // Casting a non-TomName v throws ClassCastException.
      case 0: return make((tom.engine.adt.tomname.types.TomName) v);
      default: throw new IndexOutOfBoundsException();
    }
  }


  public Visitable setChildren(Visitable[] children)  {
    // A length other than 1 or a non-TomName first child raises IndexOutOfBoundsException. The
    // length is tested first, so an empty array never has children[0] read.
    if ((children.length == getChildCount()) && (children[0] instanceof tom.engine.adt.tomname.types.TomName))
    return make((tom.engine.adt.tomname.types.TomName) children[0]);
    else throw new IndexOutOfBoundsException();
    }


  public Visitable[] getChildren()  {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = (Visitable) _AstName;
    return children;
  }

  /**
   * The name's hash enters a, and nine rounds of subtract, subtract and shift-xor across a, b and
   * c spread it through all bits. The seed in b differs per constructor, so equal names under
   * different constructors usually hash apart. Overflow wraps.
   */
  protected int hashFunction() {
      int a, b, c;
      // Set up the internal state
  a = 0x9e3779b9;
  b = 1450437632;
  c = getArity();
      
  a += _AstName.hashCode();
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
   * Given an enumeration of names, it applies a singleton enumeration of the make function to it,
   * producing one list for every name, then calls pay() on the result.
   */
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomname.types.TomName>, tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>> funMake()  {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.engine.adt.tomname.types.TomName>, tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm>>()  {
      public tom.library.enumerator.Enumeration<tom.engine.adt.code.types.BQTerm> apply(
       tom.library.enumerator.Enumeration<tom.engine.adt.tomname.types.TomName> names) {
        return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.singleton(new tom.library.enumerator.F<tom.engine.adt.tomname.types.TomName, tom.engine.adt.code.types.BQTerm>()  {
          public tom.engine.adt.code.types.BQTerm apply(
           tom.engine.adt.tomname.types.TomName name) {
            return BuildEmptyList.make(name);
          }
        }),names).pay();
        
      }
    };
  }
}
