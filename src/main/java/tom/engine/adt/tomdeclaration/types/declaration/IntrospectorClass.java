/*
 * Represents an immutable declaration node with two children, a TomName and a nested Declaration,
 * built only through make, which fills one static prototype, computes its hash and passes it to
 * the inherited factory for sharing. Children are read by getters or by the Visitable index
 * methods that strategies use. The set methods build a new node instead of changing this one. The
 * node also converts to and from ATerm form, prints itself, orders itself in two ways and offers a
 * curried enumeration builder.
 */
package tom.engine.adt.tomdeclaration.types.declaration;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomdeclaration.TomDeclarationAbstractType;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomname.types.TomName;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

@SuppressWarnings("all")
public final  class IntrospectorClass
extends Declaration implements Visitable 
{
  private static String symbolName = "IntrospectorClass";

  private int hashCode;

  private IntrospectorClass(){}

  /**
   * A single reusable prototype: make overwrites its fields on each call, so it is only a scratch
   * value handed to factory.build.
   */
  private static IntrospectorClass gomProto = new IntrospectorClass();
  private TomName _AstName;
  private Declaration _Declaration;

  /**
   * initHashCode must run before build, because the factory looks for an equivalent node by the
   * prototype's hash and by equivalent. When none is found, it keeps a copy made by duplicate.
   */
  public static IntrospectorClass make( TomName _AstName, Declaration _Declaration) {
     gomProto.initHashCode( _AstName, _Declaration) ;

     return (IntrospectorClass) factory.build(gomProto);        
  }

  /**
   * Used only by duplicate, so that a copy takes over the already computed hash instead of
   * recomputing it.
   */
  private void init( TomName _AstName, Declaration _Declaration, int hashCode) {
    this._AstName = _AstName;
    this._Declaration = _Declaration;
    this.hashCode = hashCode;
  }
  private void initHashCode( TomName _AstName, Declaration _Declaration) {
    this._AstName = _AstName;
    this._Declaration = _Declaration;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "IntrospectorClass";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Makes the copy the factory stores; it holds the same child references and cached hash as the
   * prototype.
   */
  public SharedObject duplicate() {
    IntrospectorClass clone = new IntrospectorClass();
    clone.init(_AstName, _Declaration, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("IntrospectorClass(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _Declaration.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then AstName, then Declaration, each through its own compareToLPO. The
   * same object gives 0 early, while distinct objects whose parts all compare equal make it throw.
   */
  public int compareToLPO(Object o) {
      TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
      if (ao == this) { return 0; }
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) { return symbCmp; }
      IntrospectorClass tco = (IntrospectorClass) ao;
      int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
      if (_AstNameCmp != 0) { return _AstNameCmp; }
      int _DeclarationCmp = _Declaration.compareToLPO(tco._Declaration);
      if (_DeclarationCmp != 0) { return _DeclarationCmp; }
      throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares the cached hash first, so the order is consistent but not structural: a node with
   * hash 5 sorts before one with hash 9 whatever its children. Only equal hashes fall through to
   * the symbol name and then the children.
   */
  public int compareTo(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
    if (ao==this) {
      return 0;
    }
    if (this.hashCode != ao.hashCode()) {
        return this.hashCode < ao.hashCode() ? -1 : 1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp!=0) {
      return symbCmp;
    }
    IntrospectorClass tco = (IntrospectorClass) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if (_AstNameCmp != 0) { return _AstNameCmp; }
    int _DeclarationCmp = _Declaration.compareTo(tco._Declaration);
    if (_DeclarationCmp != 0) { return _DeclarationCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
  /**
   * Children are compared by reference, so two nodes are equivalent only when they hold the very
   * same child instances. Under the factory's sharing, equal children are already one instance, so
   * this is enough.
   */
  public final boolean equivalent(SharedObject obj)
  {
    if (obj instanceof IntrospectorClass) {
      IntrospectorClass peer = (IntrospectorClass) obj;
      return 
        _AstName==peer._AstName&&_Declaration==peer._Declaration;
    } else {
      return false;
    }
  }

  public boolean isIntrospectorClass() {
    return true;
  }  

  public TomName getAstName() {
    return _AstName;
  }

  /**
   * Goes through make, so the current node stays valid and unchanged.
   */
  public Declaration setAstName(TomName set_arg) {
     return make(set_arg, _Declaration);
   }

  public Declaration getDeclaration() {
    return _Declaration;
  }

  public Declaration setDeclaration(Declaration set_arg) {
     return make(_AstName,set_arg);
   }


  /**
   * A non-null result from the parent class wins. Otherwise the node becomes an unquoted
   * application of its symbol name with arity 2, with both children converted in order.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { this.getAstName().toATerm(), this.getDeclaration().toATerm()});
}

  /**
   * The converter runs first, so callers can rewrite the term before matching. Only an unquoted
   * application with this symbol name is accepted, and its arguments are decoded by their sorts'
   * fromTerm. Any other term yields null.
   */
  public static Declaration fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return IntrospectorClass.make(TomName.fromTerm(appl.getArgument(0), atConv),  Declaration.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstName;
      case 1: return _Declaration;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 expects a TomName and index 1 a Declaration. A value of another sort fails the cast,
   * and any other index throws IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch(index) {
      case 0: return IntrospectorClass.make((TomName) v, _Declaration);
      case 1: return IntrospectorClass.make(_AstName, (Declaration) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // A child of the wrong sort also throws IndexOutOfBoundsException. The length test comes
    // first, so a short array is never indexed.
    if (children.length == this.getChildCount() && children[0] instanceof TomName && children[1] instanceof Declaration)  {
      return IntrospectorClass.make((TomName) children[0],(Declaration) children[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable[] getChildren() {
    // A fresh array is built on each call, so changing it does not affect this node.
    tom.library.sl.Visitable[] stratChildren = new tom.library.sl.Visitable[this.getChildCount()];
    stratChildren[0] = _AstName;
    stratChildren[1] = _Declaration;
    return stratChildren;
  }

	/**
	 * Each child's hash is added into a with its own shift: AstName moves left 8 bits and
	 * Declaration is unshifted, so an AstName hash of 1 adds 256. c starts at the arity 2, then
	 * three rounds of subtract, shift and xor spread the bits before c is returned. The arithmetic
	 * wraps on int overflow.
	 */
	protected int hashFunction() {
		int a, b, c;
    a = 0x9e3779b9;
		b = 0xd9af6400;
		c = getArity();

		//--------------------------------------- handle most of the key
		a += _AstName.hashCode()<<8;
		a += _Declaration.hashCode();
		//------------------------------------------- mix the bits
		a -= b; a -= c; a ^= (c>>13); 
		b -= c; b -= a; b ^= (a<<8); 
		c -= a; c -= b; c ^= (b>>13);
		a -= b; a -= c; a ^= (c>>12);
		b -= c; b -= a; b ^= (a<<16);
		c -= a; c -= b; c ^= (b>>5); 
		a -= b; a -= c; a ^= (c>>3); 
		b -= c; b -= a; b ^= (a<<10);
		c -= a; c -= b; c ^= (b>>15);
		return c;
	}

  /**
   * Curried builder: given enumerations of names and declarations, it lifts make into a singleton
   * enumeration and applies it to each argument in turn, so the result enumerates nodes built from
   * one element of each. pay() is applied once at the end, counting this constructor as one size
   * step.
   */
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomName> , 
    tom.library.enumerator.F<tom.library.enumerator.Enumeration<Declaration> , 
      tom.library.enumerator.Enumeration<Declaration>>> funMake() {

    return 
      new tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomName> , 
        tom.library.enumerator.F<tom.library.enumerator.Enumeration<Declaration> , 
          tom.library.enumerator.Enumeration<Declaration>>>() {
            public tom.library.enumerator.F<tom.library.enumerator.Enumeration<Declaration> , 
              tom.library.enumerator.Enumeration<Declaration>> apply(final tom.library.enumerator.Enumeration<TomName> t1) {
                return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Declaration> , 
                  tom.library.enumerator.Enumeration<Declaration>>() {
                    public tom.library.enumerator.Enumeration<Declaration> apply(final tom.library.enumerator.Enumeration<Declaration> t2) {
                      return 
                        tom.library.enumerator.Enumeration.apply(
                          tom.library.enumerator.Enumeration.apply(
                            tom.library.enumerator.Enumeration.singleton(
                              new tom.library.enumerator.F<TomName , tom.library.enumerator.F<Declaration , Declaration>> () {
                                public tom.library.enumerator.F<Declaration , Declaration> apply(final TomName t1) {
                                  return new tom.library.enumerator.F<Declaration , Declaration> () {
                                    public Declaration apply(final Declaration t2) {
                                      return IntrospectorClass.make(t1,t2) ;
                                    }
                                  };

                                }
                              }
                              ),
                            t1),
                          t2).pay();
                    }
                  };
              }
      };

  }

}
