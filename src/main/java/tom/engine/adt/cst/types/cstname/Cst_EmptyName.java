package tom.engine.adt.cst.types.cstname;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Constructor with no children. Only one instance exists, built once when the class loads.
 */
public final class Cst_EmptyName extends tom.engine.adt.cst.types.CstName implements Visitable  {
  
  /**
   * fromTerm tests this field and toATerm writes symbolName(); both must stay the same text.
   */
  private static String symbolName = "Cst_EmptyName";


  private Cst_EmptyName() {}

  /**
   * Computed once at class load from the constant seed and arity 0, so every Cst_EmptyName hashes the
   * same; it must be initialised before gomProto, since building through the factory may hash the
   * new object.
   */
  private static int hashCode = hashFunction();
  /* Gom Proto singleton */
  private static Cst_EmptyName gomProto = (Cst_EmptyName) factory.build(new Cst_EmptyName());
  /**
   * Always returns the same instance, so reference equality holds between any two Cst_EmptyName values.
   */
  public static Cst_EmptyName make() {
    return gomProto;
  }
  
/* Name generator */
  public String symbolName() {
    return "Cst_EmptyName";
  }

  /* 
   * This method returns the prefered size for the equivalence class
   * containing all the symbol built with this constructor.
   */
  private static int getArity() {
    return 0;
  }

/* Duplicator */
public SharedObject duplicate() {
    // Safe to share because the object has no fields to copy.
    return this;
  }

/* Collect elements of the equivalence class in buffer */
  public void toStringBuilder(StringBuilder buffer) {
    // Always prints Cst_EmptyName with empty parentheses.
    buffer.append("Cst_EmptyName(");
    buffer.append(")");
  }

  /* LPO comparator */
  @Override
  public int compareToLPO(Object o) {
    /* Look for special cases */
    CSTAbstractType ao =  (CSTAbstractType) o;
    // Since make always returns the same instance, this is the usual path when two Cst_EmptyName
    // values are compared.
    if (ao == this) { return 0; }
    /* Compare the names */
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }

    // Reached only when a different object has the same symbol name, which the singleton rule
    // should prevent.
    throw new RuntimeException("Unable to compare");
  }

  /* True equality comparator */
  @Override
  public int compareTo(Object o) {
    /* Look for special cases */
    CSTAbstractType ao =  (CSTAbstractType) o;
    if (ao == this) { return 0; }
    /* Compare the hashcode */
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode()) ? -1 : 1;
    }

    /* Compare the names */
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }

    throw new RuntimeException("Unable to compare");
  }

  /* Hashcode interface */
  public final int hashCode() {
    return hashCode;
  }

  /* Equivalence */
  public final boolean equivalent(SharedObject obj) { 
    // Every Cst_EmptyName is equivalent to every other, since the constructor carries no data.
    if (obj instanceof Cst_EmptyName) { return true; }
    return false;
  }

  // ------------------------------------------------------------
  
  @Override
	  public boolean isCst_EmptyName() {
    return true;
  }
  
  @Override
	  public ATerm toATerm() {
    // A non-null result from the superclass takes precedence over the plain application built
    // below.
    ATerm res = super.toATerm();
    if (res != null) { return res; }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
                                 new ATerm[] { });
  }
  
  // ------------------------------------------------------------
  

  public static tom.engine.adt.cst.types.CstName fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first, so a rewritten term may match even if the raw input does not.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // A quoted function symbol with the same text is rejected; only an unquoted "Cst_EmptyName" is
      // accepted, and its arguments are not checked.
      if (symbolName.equals(appl.getName()) &&
          !appl.getAFun().isQuoted()) {
        return make();
      }
    }
    // Null signals no match rather than an error, so callers can try other constructors.
    return null;
  }



  
  /*
   * Part of the visitable interface
   * Getters & Setters
   */
  
	  public int getChildCount() {
    return 0;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
            
      // No valid index exists, so every call throws.
      default: throw new IndexOutOfBoundsException();
      
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
            
      // Every index throws, since there is no child to replace.
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Accepts only an empty array; any other length throws, and the result is the singleton.
    if (children.length == this.getChildCount()) {
      return make(
                 );
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  
	  public Visitable[] getChildren() {
    // Always an empty array of length 0.
    Visitable[] children = new Visitable[this.getChildCount()];
    return children;
  }

  protected static int hashFunction() {
    // Only the second seed differs between constructors, so sorts with equal arity still get
    // distinct hashes.
    int a = 0x9e3779b9,  b = 312800256;
    // The arity is 0, so c starts at 0 and the mix depends only on the two seeds.
    int c = getArity();
    a -= b;  a -= c;  a ^= (c >> 13);
    b -= c;  b -= a;  b ^= (a << 8);
    c -= a;  c -= b;  c ^= (b >> 13);
    a -= b;  a -= c;  a ^= (c >> 12);
    b -= c;  b -= a;  b ^= (a << 16);
    c -= a;  c -= b;  c ^= (b >> 5);
    a -= b;  a -= c;  a ^= (c >> 3);
    b -= c;  b -= a;  b ^= (a << 10);
    c -= a;  c -= b;  c ^= (b >> 15);
    return c;
  }

  
  public static F<Enumeration<tom.engine.adt.cst.types.CstName>,Enumeration<tom.engine.adt.cst.types.CstName>> funMake() {
    return new F<Enumeration<tom.engine.adt.cst.types.CstName>,Enumeration<tom.engine.adt.cst.types.CstName>>() {
        public Enumeration<tom.engine.adt.cst.types.CstName> apply(Enumeration<tom.engine.adt.cst.types.CstName> e) {
          // The input enumeration is ignored; the result always has exactly one element.
          return Enumeration.singleton(make());
        }
      };
  }
  
  
}
