/*
 * Represents a Module term with two children, a ModuleDecl and a SortList, as an immutable shared
 * node. Outside code obtains instances only through make, which loads the children and a
 * precomputed hash into one static prototype and asks the shared factory to build from it;
 * duplicate and equivalent serve that build. Setters and setChildAt return new terms through make
 * instead of changing the receiver. The class also converts to and from ATerms, exposes its
 * children to visitors and offers a curried constructor for enumerations.
 */
package tom.gom.adt.gom.types.module;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.ModuleDecl;
import tom.gom.adt.gom.types.SortList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Module extends tom.gom.adt.gom.types.Module implements Visitable {
  private static String symbolName = "Module";
  /**
   * The hash is computed once, when the prototype is filled, and is then copied into each clone,
   * so hashCode() never recomputes it; the private constructor keeps creation inside this class.
   */
  private int hashCode;  private Module() {}
  /**
   * Single reusable prototype whose fields make overwrites on each call before handing it to the
   * factory.
   */
  private static Module gomProto = new Module();
  private ModuleDecl _MDecl;
  private SortList _Sorts;

  /**
   * Order matters: initHashCode must fill the prototype's fields and hash before factory.build
   * reads them, and the cast expects the factory to return a Module.
   */
  public static Module make(ModuleDecl _MDecl, SortList _Sorts) {
    gomProto.initHashCode( _MDecl, _Sorts);
    return (Module) factory.build(gomProto);

  }

  /**
   * Used by duplicate to copy fields and an already computed hash into a fresh object without
   * rehashing.
   */
  private void init(ModuleDecl _MDecl, SortList _Sorts, int hashCode) {
    this._MDecl = _MDecl;
    this._Sorts = _Sorts;
    this.hashCode = hashCode;
  }
  /**
   * The fields are set first because hashFunction reads _MDecl and _Sorts; a null child makes its
   * hashCode call throw NullPointerException.
   */
  private void initHashCode(ModuleDecl _MDecl, SortList _Sorts) {
    this._MDecl = _MDecl;
    this._Sorts = _Sorts;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "Module";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies the prototype's current fields and hash into a new Module, so the returned object no
   * longer shares state with the prototype that make reuses.
   */
  public SharedObject duplicate() {
    Module clone = new Module();
    clone.init( _MDecl, _Sorts, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Module(");
    _MDecl.toStringBuilder(buffer);
    buffer.append(",");
    _Sorts.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name first, then by _MDecl, then by _Sorts, each using the children's own
   * compareToLPO; the cast to Module is reached only after the names match.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao =  (GomAbstractType) o;

    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    Module tco = (Module)ao;
    int _MDeclCmp = _MDecl.compareToLPO(tco._MDecl);
    if(_MDeclCmp != 0) { return _MDeclCmp; }
    int _SortsCmp = _Sorts.compareToLPO(tco._Sorts);
    if(_SortsCmp != 0) { return _SortsCmp; }

    // Reached when two distinct objects compare equal on name and both children.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Unlike compareToLPO, this sorts by cached hash first, so the order is fast but not structural:
   * a term with hash -5 precedes one with hash 3 whatever their content, and names and children
   * are consulted only when hashes tie.
   */
  public int compareTo(Object o) {
    GomAbstractType ao =  (GomAbstractType) o;

    if(ao == this) { return 0; }
    if(this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    Module tco = (Module)ao;
    int _MDeclCmp = _MDecl.compareTo(tco._MDecl);
    if(_MDeclCmp != 0) { return _MDeclCmp; }
    int _SortsCmp = _Sorts.compareTo(tco._Sorts);
    if(_SortsCmp != 0) { return _SortsCmp; }

    throw new RuntimeException("Unable to compare");
  }

  /**
   * Calculates and returns a hash code value for the object.  This method 
   * is supported for the benefit of hashtables such as those provided by 
   * java.util.Hashtable.
   * 
   * @return a hash code value for the object.
   */
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared by reference, not by equals, so two Modules are equivalent only when
   * they hold the very same child objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof Module) {
      Module peer =(Module) obj;
      return  (this._MDecl== peer._MDecl  )   && (this._Sorts== peer._Sorts  )   ;
    } else {
      return false;
    }
  }
  public boolean isModule() {
    return true;
  }
  public ModuleDecl getMDecl() {
    return  _MDecl;
  }

  /**
   * Returns a new term built by make; the receiver keeps its old child, and setSorts below works
   * the same way.
   */
  public tom.gom.adt.gom.types.Module setMDecl(ModuleDecl set_arg) {
    return  make( set_arg, _Sorts) ;
  }
  public SortList getSorts() {
    return  _Sorts;
  }

  public tom.gom.adt.gom.types.Module setSorts(SortList set_arg) {
    return  make( _MDecl,set_arg) ;
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    // A non-null result from the superclass is returned unchanged; otherwise an application named
    // Module with arity 2 is built from the children's ATerms in order.
    if(res != null) { return res; }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {getMDecl().toATerm(), getSorts().toATerm()});
  }

  public static tom.gom.adt.gom.types.Module fromTerm(
      ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application named Module is accepted, with argument 0 read as the
      // ModuleDecl and argument 1 as the SortList; any other converted term yields null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted() ) {
        return  make( ModuleDecl.fromTerm(appl.getArgument(0), atConv),SortList.fromTerm(appl.getArgument(1), atConv)) ;
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _MDecl;
      case 1: return _Sorts;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the ModuleDecl and 1 the SortList, giving a new term; a v of the wrong type
   * fails the cast with ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make((ModuleDecl) v, _Sorts);
      case 1: return make(_MDecl, (SortList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildren(Visitable[] children) {
    // Needs exactly two children of the right types in this order; a wrong count or type is
    // reported as IndexOutOfBoundsException.
    if (children.length == getChildCount() && children[0] instanceof ModuleDecl && children[1] instanceof SortList) {
      return make((ModuleDecl) children[0], (SortList) children[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = (Visitable)_MDecl;
    children[1] = (Visitable)_Sorts;
    return children;
  }/**
   * Calculate the hash function of this term
   * The used method is inspired by Bob Jenkins' one
   * @return an hashcode for this term.
   */
  protected int hashFunction() {
    int a, b, c;
    a = -1640531527;
    b = -1823988480;
    // The ModuleDecl hash is shifted left by 8 and the SortList hash is not, so swapping
    // equal-hashed children changes the result; the arity in c joins the fixed seeds before the
    // shift-and-subtract rounds scramble all three.
    c = getArity(); // used to avoid some collisions
	
    a += (this._MDecl.hashCode()<<8);
    a += this._Sorts.hashCode();
  
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >>  3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    return c;
  }
  
  /**
   * Curried form of make for the enumerator library: given enumerations of ModuleDecls and
   * SortLists, it wraps make in a singleton enumeration, applies it to each argument enumeration
   * in turn and calls pay() on the result.
   */
  public static F<Enumeration<ModuleDecl>, F<Enumeration<SortList>, Enumeration<tom.gom.adt.gom.types.Module>>> funMake() {
    return new F<Enumeration<ModuleDecl>, F<Enumeration<SortList>, Enumeration<tom.gom.adt.gom.types.Module>>>() {
      public F<Enumeration<SortList>, Enumeration<tom.gom.adt.gom.types.Module>> apply(final Enumeration<ModuleDecl> t1) {
        return new F<Enumeration<SortList>, Enumeration<tom.gom.adt.gom.types.Module>>() {
          public Enumeration<tom.gom.adt.gom.types.Module> apply(final Enumeration<SortList> t2) {
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<ModuleDecl, F<SortList, tom.gom.adt.gom.types.Module>>() {
              public F<SortList, tom.gom.adt.gom.types.Module> apply(final ModuleDecl t1) {
                return new F<SortList, tom.gom.adt.gom.types.Module>() {
                  public tom.gom.adt.gom.types.Module apply(final SortList t2) {
                    return make(t1, t2);
                  }
                };
              }
            }), t1), t2).pay();
          }
        };
      }
    };
  }

}
