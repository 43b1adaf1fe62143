/*
 * Models the option constructor DeclarationToOption, which holds exactly one Declaration, as
 * immutable terms created through the shared-object factory. Every construction path
 * (setAstDeclaration, setChildAt, setChildren, fromTerm and funMake) funnels into make. make loads
 * the child and its mixed hash into the prototype gomProto and returns whatever factory.build
 * gives back. Ordering, hashing, equivalence, Visitable access to child 0 and the ATerm round trip
 * all work on the _AstDeclaration field alone.
 */
package tom.engine.adt.tomoption.types.option;

import shared.SharedObject;

import tom.engine.adt.tomoption.types.Option;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

public final class DeclarationToOption  extends tom.engine.adt.tomoption.types.Option implements Visitable {
  private  static  String symbolName = "DeclarationToOption";


  private DeclarationToOption() {}
  private  int hashCode;
  private  static  DeclarationToOption gomProto = new  DeclarationToOption();
  private  tom.engine.adt.tomdeclaration.types.Declaration _AstDeclaration;
  public  static  DeclarationToOption make( tom.engine.adt.tomdeclaration.types.Declaration _AstDeclaration) {
    // The hash must be computed from the new child before factory.build sees the prototype.
    // gomProto is overwritten on every call, so only the returned object is meant to be kept.
    gomProto.initHashCode( _AstDeclaration);
    return ( DeclarationToOption )factory.build(gomProto);

  }
  private  void init( tom.engine.adt.tomdeclaration.types.Declaration _AstDeclaration, int hashCode) {
    this . _AstDeclaration = _AstDeclaration;
    this .hashCode = hashCode;
  }
  private  void initHashCode( tom.engine.adt.tomdeclaration.types.Declaration _AstDeclaration) {
    this . _AstDeclaration = _AstDeclaration;
    this .hashCode = hashFunction();
  }
  public  tom.engine.adt.tomdeclaration.types.Declaration getAstDeclaration() { return _AstDeclaration; }

  public  Option setAstDeclaration( tom.engine.adt.tomdeclaration.types.Declaration set_arg) { return make(set_arg); }
  public  String symbolName() {
    return "DeclarationToOption";
  }

  private  int getArity() {
    return 1;
  }

  public  SharedObject duplicate() {
    // Builds a fresh instance carrying the same child and the stored hash via init, rather than
    // recomputing the hash.
    DeclarationToOption clone = new  DeclarationToOption();
    clone.init(_AstDeclaration, hashCode);
    return clone;
  }
  public  void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("DeclarationToOption");
    buffer.append("(");
    _AstDeclaration.toStringBuilder(buffer);
    buffer.append(")");
  }

  //    ------- Comparable -------
  @Override
  public  int compareToLPO(Object o) {
    tom.engine.adt.tomoption.TomOptionAbstractType ao = (tom.engine.adt.tomoption.TomOptionAbstractType)o;
    if (ao ==  this ) {
      return  0;
    } else {
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) {
        return symbCmp;
      }
      
    // Names are equal here, so the cast to DeclarationToOption is expected to succeed and the
    // Declaration child's compareToLPO settles the order. If that also reports 0, no ordering
    // exists and an exception follows.
    DeclarationToOption tco = ( DeclarationToOption )ao;
    int _AstDeclarationCmp = _AstDeclaration.compareToLPO(tco._AstDeclaration);
    if (_AstDeclarationCmp != 0) {
      return _AstDeclarationCmp;
    }
    throw  new RuntimeException("Unable to compare");
    }
  }

  @Override
  public  int compareTo(Object o) {
    tom.engine.adt.tomoption.TomOptionAbstractType ao = (tom.engine.adt.tomoption.TomOptionAbstractType)o;
    if (ao ==  this ) {
      return  0;
    }
    // Ordering goes by hash, then name, then child; two instances only reach the child comparison
    // when their hashes collide.
    if (hashCode() != ao.hashCode()) {
      return (hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }    
    DeclarationToOption tco = ( DeclarationToOption )ao;
    int _AstDeclarationCmp = _AstDeclaration.compareTo(tco._AstDeclaration);
    if (_AstDeclarationCmp != 0) {
      return _AstDeclarationCmp;
    }
    throw  new RuntimeException("Unable to compare");
  }
  // ------- shared.SharedObject -------
  @Override
  public final  int hashCode() {
    return hashCode;
  }

  public final  boolean equivalent(SharedObject obj) {
    if (obj instanceof  DeclarationToOption ) { 
      DeclarationToOption peer = ( DeclarationToOption ) obj;
        // Equivalence needs the two children to be the same object (==); structurally equal but
        // distinct Declarations do not count.
        return  _AstDeclaration == peer._AstDeclaration;
    }
    return  false ;
  }

  // ------- tom.engine.adt.tomoption.types.Option -------

  @Override
  public  boolean isDeclarationToOption() {
    return  true ;
  }

  @Override
  public aterm.ATerm toATerm() {
    // The superclass result is used whenever it is non-null; only otherwise is the term encoded as
    // an unquoted arity-1 application holding the child's ATerm.
    aterm.ATerm res = super .toATerm();
    if(res != null) {
      return res;
    }
    
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),getArity(),false),new aterm.ATerm[] {getAstDeclaration().toATerm()});
  }

  public static Option fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(
           symbolName.equals(appl.getName())
          && !appl.getAFun().isQuoted()
      ) {

        // Converts argument 0 back into a Declaration with the same converter and wraps it with
        // make. A term with another name or a quoted symbol returns null instead.
        return make(tom.engine.adt.tomdeclaration.types.Declaration.fromTerm(appl.getArgument(0),atConv));
      }
    }
    return  null ;
  }
  // ------- Visitable -------
  public  int getChildCount() {
    return 1;
  }

  public  Visitable getChildAt( int index) {
    switch(index){
      case 0: return _AstDeclaration;
      default: throw  new IndexOutOfBoundsException();
    }
  }

  public  Visitable setChildAt( int index, Visitable v) {
    switch(index){
      // The cast means a Visitable that is not a Declaration fails with ClassCastException here.
      case 0: return make(( tom.engine.adt.tomdeclaration.types.Declaration )v);
      default: throw  new IndexOutOfBoundsException();
    }
  }

  public  Visitable setChildren(Visitable[] children) {
    // Both the length check and the instanceof test must pass. A one-element array holding null or
    // a non-Declaration raises IndexOutOfBoundsException, as does any other length.
    if (children.length == getChildCount() && children[0] instanceof  tom.engine.adt.tomdeclaration.types.Declaration )
      return make((( tom.engine.adt.tomdeclaration.types.Declaration )children[0]));
    else
      throw  new IndexOutOfBoundsException();
  }

  public  tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] stratChildren = new tom.library.sl.Visitable[getChildCount()];

    stratChildren[0] = _AstDeclaration;
    return stratChildren;
  }

/*
 * Mixes the arity of the symbol and the hash of its child into the hash value
 */
  protected  int hashFunction() {
    int a = 0x9e3779b9;
    int b = 0x60b06800;
    int c = getArity();
      // Adding the child's hash to a makes the final value depend on the Declaration as well as on
      // the arity; b starts from a value that differs between classes.
      a += _AstDeclaration.hashCode();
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

public static F<Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>, Enumeration<Option>> funMake() {
  return new F<Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>, Enumeration<Option>>() {
      public Enumeration<Option> apply(Enumeration<tom.engine.adt.tomdeclaration.types.Declaration> e) {
        // Pairs a singleton enumeration of the make function with e, so each Declaration from e
        // becomes one DeclarationToOption; pay() is applied to the combined enumeration.
        return Enumeration.apply(
            Enumeration.singleton(new F<tom.engine.adt.tomdeclaration.types.Declaration, Option>() {
                public Option apply(tom.engine.adt.tomdeclaration.types.Declaration t) {
                  return make(t);
                }
                }),
            e
            ).pay();
        }
      };
    }

}
