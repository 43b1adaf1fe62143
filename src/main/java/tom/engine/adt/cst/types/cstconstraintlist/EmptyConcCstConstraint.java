/*
 * The empty constraint list, kept as one shared instance that make returns on every call. Its hash
 * is fixed and computed once during class initialization. As a Visitable it has no children, and
 * it converts to and from ATerms and supplies a one-term enumerator.
 */
package tom.engine.adt.cst.types.cstconstraintlist;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstConstraintList;

public final class EmptyConcCstConstraint extends ConcCstConstraint implements tom.library.sl.Visitable  {
  
  private static String symbolName = "EmptyConcCstConstraint";
  

  private EmptyConcCstConstraint() {}
  /**
   * Static fields initialize in textual order, so declaring this before gomProto means the hash is
   * already set when the factory hashes the prototype.
   */
  private static int hashCode = hashFunction();
  /**
   * Passing a fresh instance through the factory during class initialization makes this the
   * canonical empty list.
   */
  private static EmptyConcCstConstraint gomProto = (EmptyConcCstConstraint) EmptyConcCstConstraint.factory.build(new EmptyConcCstConstraint());
  /**
   * Constructor that builds a term rooted by EmptyConcCstConstraint
   **/

  public static EmptyConcCstConstraint make() {
    return gomProto;
  }
  
  
  public  String symbolName() {
    return "EmptyConcCstConstraint";
  }


  private static int getArity() {
    return 0;
  }
  /**
   * Returns itself, since only the one shared empty list is handed out.
   */
  public  shared.SharedObject duplicate() {
    return this;
  }
  public int compareToLPO(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if (ao == this) {
      return 0;
    }
    
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) {
        return symbCmp;
      }
    throw new RuntimeException("Unable to compare");
  }
  /**
   * Orders by hash code first; on a hash tie, a different symbol name decides, and reaching the
   * end throws.
   */
  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if (ao == this) {
      return 0;
    }
    
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode()) ? -1 : 1;
    }
    
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) {
        return symbCmp;
      }
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Any empty list is equivalent to any other, since it has no fields to compare.
   */
  public final boolean equivalent(shared.SharedObject obj) {
    if (obj instanceof EmptyConcCstConstraint) {
      return true;
    }
    return false;
  }

  public boolean isEmptyConcCstConstraint() {return true;}

  
  
  /**
   * The superclass maps the empty list to the empty ATerm list, so the application below is used
   * only when that result is null.
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if(res != null){
      return res;
    }
    return  atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[] { });
  }

  /**
   * Only an unquoted application named EmptyConcCstConstraint maps to the shared empty list; any
   * other term gives null.
   */
  static public CstConstraintList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(symbolName.equals(appl.getName())) {
        if(!appl.getAFun().isQuoted()){
          return  make();
        }
      }
    }
    return null;
  }

  public int getChildCount() {
    return getChildren().length;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * There is no child, so every index throws.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    throw new IndexOutOfBoundsException();
  }

  /**
   * Accepts only an empty array and returns this; any other length throws.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    if(children.length == this.getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable[] getChildren() {
    return  new tom.library.sl.Visitable[0] ;
  }
  protected static int hashFunction() {
    int a, b, c;
    a = -1640531527;
    b = -1833787904;
    c = getArity();
    a -= b;a -= c;a ^= (c >> 13);
    b -= c;b -= a;b ^= (a << 8);
    c -= a;c -= b;c ^= (b >> 13);
    a -= b;a -= c;a ^= (c >> 12);
    b -= c;b -= a;b ^= (a << 16);
    c -= a;c -= b;c ^= (b >> 5);
    a -= b;a -= c;a ^= (c >> 3);
    b -= c;b -= a;b ^= (a << 10);
    c -= a;c -= b;c ^= (b >> 15);
    return c;
  }
  
  /**
   * Ignores its argument and yields a singleton enumeration holding the empty list.
   */
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<CstConstraintList>,tom.library.enumerator.Enumeration<CstConstraintList>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<CstConstraintList>,tom.library.enumerator.Enumeration<CstConstraintList>>() {
      public tom.library.enumerator.Enumeration<CstConstraintList> apply(final tom.library.enumerator.Enumeration<CstConstraintList> e) {
        return tom.library.enumerator.Enumeration.singleton(
           
           EmptyConcCstConstraint.make()
           
         );
      }
    };
  }
}
