/*
 * Represents the empty list of constraint actions as a single shared term, created once when the
 * class loads. Its hash is fixed at class initialization from the arity and constants. Every
 * operation that would take children either returns this term or rejects the request. ATerm
 * conversion, ordering and enumeration treat it as a nullary symbol.
 */
package tom.engine.adt.cst.types.cstconstraintactionlist;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstConstraintActionList;
import tom.library.sl.Visitable;

// Empty list node
public final class EmptyConcCstConstraintAction extends ConcCstConstraintAction implements Visitable  {
  private static String symbolName = "EmptyConcCstConstraintAction";

  private EmptyConcCstConstraintAction() {}
  /**
   * Declared before gomProto because static initializers run in textual order, and the hash must
   * be ready when the factory builds the singleton on the next line.
   */
  private static int hashCode = hashFunction();
  /**
   * Built through the factory so that the kept instance is the stored shared one.
   */
  private static EmptyConcCstConstraintAction gomProto = (EmptyConcCstConstraintAction) EmptyConcCstConstraintAction.factory.build(new EmptyConcCstConstraintAction());


  /**
   * Returns the single shared empty list
   */
  public static EmptyConcCstConstraintAction make() {
    // Every call returns this same instance.
    return gomProto;
  }



  // name of the symbol this term is built on
  @Override
  public String symbolName() { return "EmptyConcCstConstraintAction"; }

  // local arity of the function 
  private static int getArity() { return 0; }


  /**
   * Returning this suffices because the term has no fields that could differ between copies.
   */
  public shared.SharedObject duplicate() {
    return this;
  }

  @Override
  public int compareToLPO( Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if (ao == this) {
      return 0;
    }
    // different symb -> LPO
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp!=0) {
      return symbCmp;
    }


    // same symbol -> cannot be ordered
    throw new java.lang.RuntimeException("Unable to compare");
  }
  @Override
  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if (ao == this) {
      return 0;
    }
    // Every empty instance shares the static hash, so a different result can only come from a term
    // of another kind.
    if (hashCode != ao.hashCode()){
      return hashCode < ao.hashCode()?-1:1;
    }
    // different symb -> compare names
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp!=0) {
      return symbCmp;
    }


    // same symbol -> cannot be ordered
    throw new java.lang.RuntimeException("Unable to compare");
  }
  @Override
  public final int hashCode() {
    return hashCode;
  }

  // used when storing a shared object
  public final boolean equivalent(shared.SharedObject obj) {
    if (obj instanceof EmptyConcCstConstraintAction) {
      // Any empty instance is equivalent because there are no children to compare.
      return true;
    }
    return false;
  }

  @Override
  public boolean isEmptyConcCstConstraintAction() { return true; }

 @Override
 public aterm.ATerm toATerm()   {
   aterm.ATerm res = super.toATerm();
   if (res != null) {
     return res;
   }
   // Arity 0 with an empty argument array.
   return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), 
     new aterm.ATerm[] {  });
 }

  public static CstConstraintActionList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // The arguments of a matched application are not read, so any unquoted application with
        // this name yields the singleton.
        return make(
);
      }
    }
    return null;
  }

  // visitor
  public int getChildCount() {
    return getChildren().length;
  }

  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  public Visitable setChildAt(int index, Visitable v) {
    // Always throws, because no child index is valid.
    throw new IndexOutOfBoundsException();
  }

  public Visitable setChildren(Visitable[] children) {
    // Only an empty array is accepted, and it returns this unchanged.
    if (children.length == this.getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

    public Visitable[] getChildren() {
      // A new zero-length array is built on each call.
      return new Visitable[0];
    }

    // mixes the arity into a hash value
    protected static int hashFunction() {
      int a, b, c;
      a = 0x9e3779b9;
      b = 331513856;
      // The arity is 0, so only constants feed the mix and the result is the same on every run.
      c = getArity();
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
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<CstConstraintActionList>,tom.library.enumerator.Enumeration<CstConstraintActionList>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<CstConstraintActionList>,tom.library.enumerator.Enumeration<CstConstraintActionList>>(){
      public tom.library.enumerator.Enumeration<CstConstraintActionList> apply(tom.library.enumerator.Enumeration<CstConstraintActionList> e) {
        // The argument e is ignored; the result always enumerates just the singleton.
        return tom.library.enumerator.Enumeration.singleton(EmptyConcCstConstraintAction.make());
      }
    };
  }

}
