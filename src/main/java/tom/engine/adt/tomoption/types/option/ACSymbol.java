/*
 * Models the childless option constructor ACSymbol as a single shared instance. Static
 * initialisation computes a fixed hash and builds the prototype through the factory, and make,
 * setChildren, fromTerm and funMake all return that same object. The rest of the class supplies
 * SharedObject, Comparable, Visitable and ATerm conversion behaviour for a term with no children.
 * Every child index is therefore rejected, and conversion writes or reads a bare name of arity 0.
 */
package tom.engine.adt.tomoption.types.option;

import shared.SharedObject;

import tom.engine.adt.tomoption.types.Option;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

public final class ACSymbol  extends tom.engine.adt.tomoption.types.Option implements Visitable {
  private  static  String symbolName = "ACSymbol";


  private  ACSymbol() {}
  /**
   * Declared before gomProto because static fields initialise in textual order, so the hash is
   * already set when the prototype reaches factory.build. Swapping the two lines would leave it at
   * its default 0 during that call.
   */
  private  static  int hashCode = hashFunction();
  private  static  ACSymbol gomProto = ( ACSymbol )ACSymbol.factory.build( new  ACSymbol());
  public  static  ACSymbol make() {
    return gomProto;
  }

  public  String symbolName() {
    return "ACSymbol";
  }

  private  static  int getArity() {
    return 0;
  }

  /**
   * There are no fields, so the instance itself serves as its copy.
   */
  public  SharedObject duplicate() {
    return this ;
  }
  public  void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("ACSymbol");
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
      // Only different constructor names can be ordered; with no children to break a tie, two
      // distinct objects with the same name end in the exception below.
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
    // Unequal hashes decide the order by plain integer comparison before names are looked at, so
    // this ordering need not agree with compareToLPO, which starts from the name.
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
    if (obj instanceof ACSymbol) { 
        return  true ;
    }
    return  false ;
  }

  // ------- tom.engine.adt.tomoption.types.Option -------

  @Override
  public  boolean isACSymbol() {
    return  true ;
  }

  @Override
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super .toATerm();
    // A non-null result from the superclass takes precedence over the default encoding built
    // below.
    if(res != null) {
      return res;
    }
    
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),getArity(),false),new aterm.ATerm[] {});
  }

  public static Option fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The term goes through the converter before matching; a different name or a quoted function
    // symbol yields null rather than an exception, letting the caller try other constructors.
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
    int b = 0x41ca2d00;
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
        return Enumeration.singleton(make());
      }
    };
  }
}
