/*
 * Models the empty path as a single shared instance: the static initializer builds it once through
 * factory.build, and make always returns that same object. With no fields, its hash is a static
 * value that depends only on the type's constant and arity 0. Every EmptyPathTerm is equivalent to
 * every other, and it has no children to read or set.
 */
package tom.gom.adt.rule.types.term;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Term;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

public final class EmptyPathTerm extends PathTerm implements Visitable {

  private static String symbolName = "EmptyPathTerm";

  private EmptyPathTerm() {}
  /**
   * Declared before gomProto, so the hash is already computed when the prototype is built; static
   * initializers run in textual order, and a later declaration would leave it 0 during that build.
   */
  private static int hashCode = hashFunction();
  private static EmptyPathTerm gomProto = (EmptyPathTerm) factory.build(new EmptyPathTerm());

  public static EmptyPathTerm make() {
    return gomProto;
  }

  public String symbolName() {
    return "EmptyPathTerm";
  }

  private static int getArity() {
    return 0;
  }

  public SharedObject duplicate() {
    // Returns itself, since the node has no state that a copy could hold.
    return this;
  }

  public int compareToLPO(Object o) {
    RuleAbstractType ao = (RuleAbstractType)o;
    if(ao == this) {
      return 0;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    // Past the identity check, only a different symbol name yields a result; another EmptyPathTerm
    // instance reaches the exception.
    if(symbCmp != 0) { return symbCmp; }

    throw new RuntimeException("Unable to compare");
  }
  public int compareTo(Object o) {
    RuleAbstractType ao = (RuleAbstractType)o;
    if(ao == this) { return 0; }

    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }

    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof EmptyPathTerm) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isEmptyPathTerm() { return true; }

  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if(res != null) { return res; }

    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),  getArity(), false), 
      new aterm.ATerm[] { });
  }

  public static Term fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);

    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;

      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()){
        return make();
      }

    }

    return null;
  }

  public int getChildCount() {
    return getChildren().length;
  }

  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  public Visitable setChildAt(int index, Visitable child) {
      // With no children, any index is out of range.
      throw new IndexOutOfBoundsException();
  }

  public Visitable setChildren(Visitable[] children) {
    // Only an empty array is accepted, and the node itself is returned unchanged.
    if(children.length == getChildCount()) {
      return this;
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    Visitable[] result = new Visitable[0];

    return result;
  }

  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; // the golden ratio; an arbitrary value
    b = 0x6c39d200;
    c = getArity();

    // ----- end of boilerplate

    a=a-b;  a=a-c;  a=a^(c >>13);
    b=b-c;  b=b-a;  b=b^(a << 8);
    c=c-a;  c=c-b;  c=c^(b >>13);

    a=a-b;  a=a-c;  a=a^(c >>12);
    b=b-c;  b=b-a;  b=b^(a <<16);
    c=c-a;  c=c-b;  c=c^(b >> 5);

    a=a-b;  a=a-c;  a=a^(c >> 3);
    b=b-c;  b=b-a;  b=b^(a <<10);
    c=c-a;  c=c-b;  c=c^(b >>15);

    return c;
  }


  /**
   * Builds a function that returns a EmptyPathTerm.
   *
   * @return a function returning a EmptyPathTerm.
   */
  public static F<Enumeration<Term>, Enumeration<Term>> funMake() {
    return new F<Enumeration<Term>, Enumeration<Term>>() {
      public Enumeration<Term> apply(Enumeration<Term> e) {
        // The argument enumeration is ignored; the result always enumerates just the shared
        // instance.
        return Enumeration.singleton(make());
      }
    };
  }

}
