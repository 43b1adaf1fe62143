/*
 * Represents the empty module-declaration list as one shared instance created at class load. Its
 * hash is a constant derived from a fixed seed mixed with arity 0. Equivalence succeeds for any
 * EmptyConcModuleDecl, and make, fromTerm, setChildren and funMake all return that same instance.
 * It has no children, so visitors see an empty array and every setChildAt call fails.
 */
package tom.gom.adt.gom.types.moduledecllist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.ModuleDeclList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class EmptyConcModuleDecl extends ConcModuleDecl implements Visitable {
  private static String symbolName = "EmptyConcModuleDecl";

  private EmptyConcModuleDecl() {}

  /**
   * Initialised before gomProto so the hash is ready when factory.build receives the prototype.
   */
  private static int hashCode = hashFunction();
  private static EmptyConcModuleDecl gomProto = (EmptyConcModuleDecl) factory.build(new EmptyConcModuleDecl());
  public static EmptyConcModuleDecl make() {
    return gomProto;
  }

  public String symbolName() {
    return "EmptyConcModuleDecl";
  }

  private static int getArity() {
    return 0;
  }

  public SharedObject duplicate() {
    return this;
  }

  public int compareToLPO(Object o) { 
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this)
      return 0;
    int tlc = symbolName().compareTo(ao.symbolName());
    if (tlc != 0)
      return tlc;

    // Two different objects of this class tie on name and reach this exception.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) { 
    GomAbstractType ao = (GomAbstractType) o;

    if (ao == this)
      return 0;

    // Because this hash is constant, any term with a different hash is ordered by hash alone.
    if (hashCode() != ao.hashCode())
      return (hashCode() < ao.hashCode())?-1:1;

    int tlc = symbolName().compareTo(ao.symbolName());
    if (tlc != 0)
      return tlc;

    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof EmptyConcModuleDecl) {
                        return  true ;
    }
    return false;
  }
  public boolean isEmptyConcModuleDecl() {
    return true;
  }  

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) { return res; }

    // Used only when the superclass yields null; the result is an unquoted arity-0 application
    // with no arguments.
    return (ATerm) atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {});
  }

  public static ModuleDeclList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);

    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;

      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted() ) {
        return make();
      }
    }
    return null;
  }

  public int getChildCount() { return getChildren().length; }

  public Visitable getChildAt(int index) { return getChildren()[index]; }

  public Visitable setChildAt(int index, Visitable v) {
    // Throws for every index because there is no child to replace.
    throw new IndexOutOfBoundsException();
  }

  public Visitable setChildren(Visitable[] children) {
    // Succeeds only for an empty array and then returns this same instance.
    if (children.length == this.getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[0];
  }

   // mixes the arity into a fixed seed
   protected static int hashFunction() {
      int a, b, c;
      a = 0x9e3779b9;
      b = 0xdcb70300;
      c = getArity();
        a -= b; a -= c; a ^= c >> 13;
        b -= c; b -= a; b ^= a << 8;
        c -= a; c -= b; c ^= b >> 13;
        a -= b; a -= c; a ^= c >> 12;
        b -= c; b -= a; b ^= a << 16;
        c -= a; c -= b; c ^= b >> 5;
        a -= b; a -= c; a ^= c >> 3;
        b -= c; b -= a; b ^= a << 10;
        c -= a; c -= b; c ^= b >> 15;
        return c;
  }
  public static F<Enumeration<ModuleDeclList>, Enumeration<ModuleDeclList>> funMake() {
    return new F<Enumeration<ModuleDeclList>, Enumeration<ModuleDeclList>>(){
      @Override
      public Enumeration<ModuleDeclList> apply(Enumeration<ModuleDeclList> e) {
        // The input enumeration is ignored; the result enumerates just the empty list.
        return Enumeration.singleton(EmptyConcModuleDecl.make());
      }
    };

  }

}
