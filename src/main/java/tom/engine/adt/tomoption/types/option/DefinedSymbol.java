/*
 * Models the childless option constructor DefinedSymbol as a single shared instance. It is created
 * during static initialisation and returned by make, setChildren, fromTerm and funMake alike. The
 * remaining methods give the SharedObject, Comparable, Visitable and ATerm conversion behaviour of
 * a term with no children: no child index is valid, and the ATerm form is the bare name with arity
 * 0.
 */
package tom.engine.adt.tomoption.types.option;

import shared.SharedObject;

import tom.engine.adt.tomoption.types.Option;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

public final class DefinedSymbol  extends tom.engine.adt.tomoption.types.Option implements Visitable {
  private  static  String symbolName = "DefinedSymbol";


  private  DefinedSymbol() {}
  /**
   * Must stay above gomProto: static initialisers run top to bottom, so the hash is ready before
   * the prototype reaches factory.build, instead of still holding its default 0.
   */
  private  static  int hashCode = hashFunction();
  private  static  DefinedSymbol gomProto = ( DefinedSymbol )DefinedSymbol.factory.build( new  DefinedSymbol());
  public  static  DefinedSymbol make() {
    return gomProto;
  }

  public  String symbolName() {
    return "DefinedSymbol";
  }

  private  static  int getArity() {
    return 0;
  }

  /**
   * Having no fields, the singleton is its own copy.
   */
  public  SharedObject duplicate() {
    return this ;
  }
  public  void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("DefinedSymbol");
    buffer.append("(");
    buffer.append(")");
  }

  //    ------- Comparable -------
  @Override
  public  int compareToLPO(Object o) {
    tom.engine.adt.tomoption.TomOptionAbstractType ao = (tom.engine.adt.tomoption.TomOptionAbstractType)o;
    if (ao ==  this ) {
      return  0;
    } else {
      // Only a different constructor name yields an order; another object with the same name has
      // no child to compare and triggers the exception.
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) {
        return symbCmp;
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
    // Hashes are compared first, so two different constructors are ordered by their hash values
    // whenever these differ, and by name only when they are equal.
    if (hashCode() != ao.hashCode()) {
      return (hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }    
    throw  new RuntimeException("Unable to compare");
  }
  // ------- shared.SharedObject -------
  @Override
  public final  int hashCode() {
    return hashCode;
  }

  public final  boolean equivalent(SharedObject obj) {
    if (obj instanceof  DefinedSymbol ) { 
        return  true ;
    }
    return  false ;
  }

  // ------- tom.engine.adt.tomoption.types.Option -------

  @Override
  public  boolean isDefinedSymbol() {
    return  true ;
  }

  @Override
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super .toATerm();
    // The superclass result wins when non-null; otherwise an unquoted application with no
    // arguments is built.
    if(res != null) {
      return res;
    }
    
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),getArity(),false),new aterm.ATerm[] {});
  }

  public static Option fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // After conversion, only an application with this exact name and an unquoted function symbol
    // maps to the singleton; anything else gives null.
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(
           symbolName.equals(appl.getName())
          && !appl.getAFun().isQuoted()
      ) {

        return make();
      }
    }
    return  null ;
  }
  // ------- Visitable -------
  public  int getChildCount() {
    return 0;
  }

  public  Visitable getChildAt( int index) {
    switch(index){
      default: throw  new IndexOutOfBoundsException();
    }
  }

  public  Visitable setChildAt( int index, Visitable v) {
    switch(index){
      default: throw  new IndexOutOfBoundsException();
    }
  }

  public  Visitable setChildren(Visitable[] children) {
    // Accepts only an empty array, returning the singleton; any other length raises
    // IndexOutOfBoundsException.
    if (children.length == getChildCount())
      return make();
    else
      throw  new IndexOutOfBoundsException();
  }

  public  tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] stratChildren = new tom.library.sl.Visitable[getChildCount()];
     return stratChildren;
  }

/*
 * Mixes the arity of the symbol into the hash value
 */
  protected  static  int hashFunction() {
    int a = 0x9e3779b9;
    int b = 0x4f649300;
    int c = getArity();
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

public static F<Enumeration<Option>, Enumeration<Option>> funMake() {
  return new F<Enumeration<Option>, Enumeration<Option>>() {
      public Enumeration<Option> apply(Enumeration<Option> e) {
        // The argument enumeration e is ignored, since a constructor without children enumerates
        // exactly one value.
        return Enumeration.singleton(make());
      }
    };
  }
}
