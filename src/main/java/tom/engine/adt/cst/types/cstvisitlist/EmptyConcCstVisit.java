/*
 * Empty end of the CstVisitList chain, kept as one shared instance that make returns on every
 * call. It holds no fields, so its hash is computed once at class load and duplicate returns the
 * instance itself. For visitors it has no children, and it converts to and from ATerm form like
 * the cell class.
 */
package tom.engine.adt.cst.types.cstvisitlist;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstVisitList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

/**
 * This class represents the empty list of sort CstVisitList
 * e.g., EmptyConcList
 * is displayed as ConcCstVisit().
 *
 */

public  final class EmptyConcCstVisit extends ConcCstVisit  implements Visitable {  
	
  private EmptyConcCstVisit() {}
  private static String symbolName = "EmptyConcCstVisit";
  /**
   * Static fields initialize in declaration order, so this hash exists before the factory receives
   * the instance on the next line.
   */
  private static int hashCode = hashFunction();

  /**
   * Built once through the factory at class load; make hands out this object.
   */
  private static EmptyConcCstVisit gomProto = (EmptyConcCstVisit ) factory.build(new EmptyConcCstVisit());
  /**
   * Returns the shared term rooted by EmptyConcCstVisit
   *
   * @return a term rooted by EmptyConcCstVisit
   */
  public static  EmptyConcCstVisit make() {
    return gomProto;
  }
  public String symbolName() {
    return "EmptyConcCstVisit";
  }

  private static  int getArity() {
    return 0;
  }

  public shared.SharedObject duplicate() {
    return this;
  }
	
  /**
   * Another term with the same symbol name that is not this instance throws RuntimeException.
   */
  public int compareToLPO(Object o) {
    CSTAbstractType compareTerm = (CSTAbstractType) o;
    if(compareTerm==this) {
      return 0;
    }
    int symbCmp;
    symbCmp = symbolName().compareTo(compareTerm.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      throw new RuntimeException("Unable to compare");
    }
  }
	
  public int compareTo(Object o) {
    CSTAbstractType compareTerm = (CSTAbstractType) o;
    if(compareTerm==this) {
      return 0;
    }
    // Orders by hash code first, as the cell class does, and only then by name.
    if(hashCode != compareTerm.hashCode()) {
      return hashCode<compareTerm.hashCode()?-1:1;
    }
    int symbCmp;
    symbCmp = symbolName().compareTo(compareTerm.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      throw new RuntimeException("Unable to compare");
    }
  }


  public final int hashCode() {
    return hashCode;
  }

  /**
   * Any empty list is equivalent to any other, since there are no fields to compare.
   */
  public final boolean equivalent(shared.SharedObject obj) {
    if (obj instanceof EmptyConcCstVisit) {
      return true;
    } else {
      return false;
    }
  }



  public boolean isEmptyConcCstVisit() {
    return true;
  }

  public aterm.ATerm toATerm() {
    // The list form from ConcCstVisit, an empty ATerm list, is used when not null; the
    // zero-argument application is the fallback.
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[] {});
  }

  public static tom.engine.adt.cst.types.CstVisitList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // Accepts only an unquoted application named EmptyConcCstVisit and answers with the shared
      // instance; other terms give null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted() ) {
        return tom.engine.adt.cst.types.cstvisitlist.EmptyConcCstVisit.make();
      }
    }
    return null;
  }

  /* The empty list has no children */

  public int getChildCount() {
    return getChildren().length;
  }

  public Visitable getChildAt(int index) {
    // Always throws ArrayIndexOutOfBoundsException, as the child array is empty.
    return getChildren()[index];
  }
  
  public Visitable setChildAt( int index, Visitable v ) {
    throw new IndexOutOfBoundsException();
  }

  public Visitable setChildren(Visitable[] children) {
    // Accepts only an empty array and then returns this same instance.
    if(children.length == getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[0];
  }

  /**
   * Same mixing as the cell class, fed only fixed constants and arity 0, so the result never
   * changes.
   */
  protected static int hashFunction() {
		/*
		 * Mixes the arity into a single hash value
		 */
    int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 62947840;
    c = getArity();
	
    /* mix */
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    /*-------------------------------------------- report the result */
    return c;
  }
  
  /* Builds the enumeration holding only the empty list */

  public static F< Enumeration<CstVisitList>, Enumeration<CstVisitList> > funMake() {
    return new F< Enumeration<CstVisitList>, Enumeration<CstVisitList> >() {
      public Enumeration<CstVisitList> apply(final Enumeration<CstVisitList> in) {
        // Ignores the incoming enumeration; the result holds only the empty list.
        return Enumeration.singleton(EmptyConcCstVisit.make());
      }
    };
  }

}
