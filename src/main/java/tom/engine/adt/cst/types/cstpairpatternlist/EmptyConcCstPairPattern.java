/*
 * Defines the empty CstPairPattern list as one shared instance, built through the factory when the
 * class loads and returned by every make call. Its hash is a constant computed once from the
 * arity, it has no children for Visitable navigation, and any two instances of the type are
 * equivalent.
 */
package tom.engine.adt.cst.types.cstpairpatternlist;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstPairPatternList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;

public final class EmptyConcCstPairPattern extends tom.engine.adt.cst.types.cstpairpatternlist.ConcCstPairPattern implements tom.library.sl.Visitable  {
  
  private static String symbolName = "EmptyConcCstPairPattern";
  private EmptyConcCstPairPattern() {}
  /**
   * Static fields initialize in textual order, so this hash is already set when the factory.build
   * call below creates gomProto.
   */
  private static int hashCode = hashFunction();
  /**
   * The single instance that make returns.
   */
  private static tom.engine.adt.cst.types.cstpairpatternlist.EmptyConcCstPairPattern gomProto = (tom.engine.adt.cst.types.cstpairpatternlist.EmptyConcCstPairPattern) factory.build(new tom.engine.adt.cst.types.cstpairpatternlist.EmptyConcCstPairPattern());

  /**
  * Constructor that builds a term rooted by EmptyConcCstPairPattern
  */
  public static EmptyConcCstPairPattern make() {
    return gomProto;
  }

  public String symbolName() {
    return "EmptyConcCstPairPattern";
  }

  private static int getArity() {
    return 0;
  }

  /**
   * The empty list has no fields, so the one instance stands for its own copy.
   */
  public SharedObject duplicate() {
    return this;
  }

  /**
   * Apart from the very same object, a term differs only by a different symbol name; another term
   * with the same name throws RuntimeException.
   */
  @SuppressWarnings("unchecked")
  public int compareToLPO(Object o) {
    CSTAbstractType ao = (CSTAbstractType)o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders by hash first and then by symbol name; matching both without being this object throws
   * RuntimeException.
   */
  @SuppressWarnings("unchecked")
  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType)o;
    if(ao == this) { return 0; }
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() { 
    return this.hashCode;  
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof tom.engine.adt.cst.types.cstpairpatternlist.EmptyConcCstPairPattern) {
      return true;
    } else {
      return false;
    }
  }

  /**
  * Checks if this term is rooted by a specific symbol
  */
  @Override
  public boolean isEmptyConcCstPairPattern() {
    return true;
  }

  /**
  * Returns representation as shared term (for sharing)
  */
  public aterm.ATerm toATerm() {
    // The empty ATermList from ConcCstPairPattern.toATerm is returned when non-null; otherwise a
    // zero-argument application is built.
    aterm.ATerm res = super.toATerm();
    if (res!=null) {return res;}
    
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
                                 new aterm.ATerm[] { });
  }

  /**
  * Constructor taking a shared term as an argument
  */
  public static CstPairPatternList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // Returns the shared instance for an unquoted application named EmptyConcCstPairPattern,
    // without checking its argument count, and null for any other term.
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && 
         !appl.getAFun().isQuoted()) {
        return make();}}
    return null;
  }

  /**
  * get the number of child from this term
  */
  public int getChildCount()  {
    return getChildren().length;
  }

  /**
  * get the ith child of this term
  */
  public tom.library.sl.Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
  * set the ith child of this term
  */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    // There are no children to replace, so every index is out of bounds.
    throw new IndexOutOfBoundsException();
  }

  /**
  * set children of this term
  */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children)  {
    // Only an empty array is accepted, and it gives back this same instance.
    if(children.length == getChildCount())  {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
  * get children of this term
  */
  public tom.library.sl.Visitable[] getChildren() {
    return new tom.library.sl.Visitable[0];
  }

  /**
   * With no children, only the starting constants and arity 0 are mixed, so the result is the same
   * on every run.
   */
  protected static int hashFunction() {
    int a, b, c;
    { /* Initialize the variables. */
      a =  0x9e3779b9;      b = 888868096;            // the golden ratio; an arbitrary value
      c = getArity();;
    }
    {
      
      a -= b; a -= c; a ^=  (c >> 13);                  /* Mixing the 32 bit integers. */
      b -= c; b -= a; b ^=  (a << 8);
      c -= a; c -= b; c ^=  (b >> 13);
      a -= b; a -= c; a ^=  (c >> 12);
      b -= c; b -= a; b ^=  (a << 16);
      c -= a; c -= b; c ^=  (b >> 5);
      a -= b; a -= c; a ^=  (c >> 3);
      b -= c; b -= a; b ^=  (a << 10);
      c -= a; c -= b; c ^=  (b >> 15);
      return c;
    }
  }
    /**
     * Ignores its argument and returns a singleton enumeration holding the empty list.
     */
    public static F<Enumeration<tom.engine.adt.cst.types.CstPairPatternList>, Enumeration<tom.engine.adt.cst.types.CstPairPatternList>> funMake() {
      return new F<Enumeration<tom.engine.adt.cst.types.CstPairPatternList>, Enumeration<tom.engine.adt.cst.types.CstPairPatternList>>() {
        public Enumeration<tom.engine.adt.cst.types.CstPairPatternList> apply(Enumeration<tom.engine.adt.cst.types.CstPairPatternList> e) {
          return tom.library.enumerator.Enumeration.singleton(EmptyConcCstPairPattern.make());
        }
      };
    }
  }
