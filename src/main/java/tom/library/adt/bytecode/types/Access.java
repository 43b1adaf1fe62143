package tom.library.adt.bytecode.types;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.access.ConsPathAccess;
import tom.library.adt.bytecode.types.access.EmptyPathAccess;
import tom.library.adt.bytecode.types.access.PUBLIC;
import tom.library.adt.bytecode.types.access.PRIVATE;
import tom.library.adt.bytecode.types.access.PROTECTED;
import tom.library.adt.bytecode.types.access.STATIC;
import tom.library.adt.bytecode.types.access.FINAL;
import tom.library.adt.bytecode.types.access.SUPER;
import tom.library.adt.bytecode.types.access.SYNCHRONIZED;
import tom.library.adt.bytecode.types.access.VOLATILE;
import tom.library.adt.bytecode.types.access.TRANSIENT;
import tom.library.adt.bytecode.types.access.NATIVE;
import tom.library.adt.bytecode.types.access.INTERFACE;
import tom.library.adt.bytecode.types.access.STRICT;
import tom.library.adt.bytecode.types.access.SYNTHETIC;
import tom.library.adt.bytecode.types.access.ENUM;
import tom.library.adt.bytecode.types.access.VARARGS;
import tom.library.adt.bytecode.types.access.DEPRECATED;
import tom.library.adt.bytecode.types.access.PathAccess;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.IdConverter;

/**
 * Root sort of the Access terms: tests answer false and slot accessors throw unless the runtime
 * constructor overrides them.
 */
public abstract class Access extends BytecodeAbstractType
 {
  /**
   * Protected so that only subclasses create instances.
   */
  protected Access() {}
  /** returns true if the top symbol is 'ConsPathAccess' */
  public boolean isConsPathAccess() { return false; }
  /** returns true if the top symbol is 'EmptyPathAccess' */
  public boolean isEmptyPathAccess() { return false; }
  /** returns true if the top symbol is 'PUBLIC' */
  public boolean isPUBLIC() { return false; }
  /** returns true if the top symbol is 'PRIVATE' */
  public boolean isPRIVATE() { return false; }
  /** returns true if the top symbol is 'PROTECTED' */
  public boolean isPROTECTED() { return false; }
  /** returns true if the top symbol is 'STATIC' */
  public boolean isSTATIC() { return false; }
  /** returns true if the top symbol is 'FINAL' */
  public boolean isFINAL() { return false; }
  /** returns true if the top symbol is 'SUPER' */
  public boolean isSUPER() { return false; }
  /** returns true if the top symbol is 'SYNCHRONIZED' */
  public boolean isSYNCHRONIZED() { return false; }
  /** returns true if the top symbol is 'VOLATILE' */
  public boolean isVOLATILE() { return false; }
  /** returns true if the top symbol is 'TRANSIENT' */
  public boolean isTRANSIENT() { return false; }
  /** returns true if the top symbol is 'NATIVE' */
  public boolean isNATIVE() { return false; }
  /** returns true if the top symbol is 'INTERFACE' */
  public boolean isINTERFACE() { return false; }
  /** returns true if the top symbol is 'STRICT' */
  public boolean isSTRICT() { return false; }
  /** returns true if the top symbol is 'SYNTHETIC' */
  public boolean isSYNTHETIC() { return false; }
  /** returns true if the top symbol is 'ENUM' */
  public boolean isENUM() { return false; }
  /** returns true if the top symbol is 'VARARGS' */
  public boolean isVARARGS() { return false; }
  /** returns true if the top symbol is 'DEPRECATED' */
  public boolean isDEPRECATED() { return false; }
  /** returns the value of the slot 'HeadPathAccess' */
  public int getHeadPathAccess() {
    // Reached whenever the runtime class does not override this getter.
    throw new UnsupportedOperationException("This Access has no HeadPathAccess");
  }
  /**
   * Same rule as the getter: throws unless the runtime class overrides it.
   */
  public Access setHeadPathAccess(int _arg) {
    throw new UnsupportedOperationException("This Access has no HeadPathAccess");
  }
  /** returns the value of the slot 'TailPathAccess' */
  public Access getTailPathAccess() {
    throw new UnsupportedOperationException("This Access has no TailPathAccess");
  }
  public Access setTailPathAccess(Access _arg) {
    throw new UnsupportedOperationException("This Access has no TailPathAccess");
  }
  // converter used when no ATermConverter is given
  protected static IdConverter idConv = new IdConverter();
  @Override
  public aterm.ATerm toATerm() {
    // Null at the sort level; callers cannot count on a term unless the runtime class overrides
    // this.
    return null ;
  }
  /**
   * Uses the shared IdConverter, so the term is read as given.
   */
  public static Access fromTerm(aterm.ATerm trm) {
    return fromTerm(trm, idConv);
  }
  // the fromString method is implemented using the fromTerm method
  public static Access fromString(String s) {
    return fromTerm(atermFactory.parse(s), idConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static Access fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }
  // the ATermConverter parameter allows to transform an external format into the term format
  public static Access fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs once and every candidate parses the converted term, while the error
    // message still shows the original trm.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<Access> results = new java.util.ArrayList<Access>();
    Access tmp;
    // Every candidate is tried even after a match, so an ambiguous term is noticed. The order of
    // these calls decides which result wins a tie.
    tmp = ConsPathAccess.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = EmptyPathAccess.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = PUBLIC.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = PRIVATE.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = PROTECTED.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = STATIC.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = FINAL.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = SUPER.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = SYNCHRONIZED.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = VOLATILE.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = TRANSIENT.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = NATIVE.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = INTERFACE.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = STRICT.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = SYNTHETIC.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = ENUM.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = VARARGS.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    tmp = DEPRECATED.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // PathAccess comes last, so it is returned alone only when no other candidate matched.
    tmp = PathAccess.fromTerm(convertedTerm, atConv);
    if(tmp!= null) {
      results.add(tmp);
    }

    // No match throws IllegalArgumentException. Several matches log a warning and keep the first:
    // if ConsPathAccess and PathAccess both accept a term, ConsPathAccess is returned.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm + " is not a Access");
      case 1:
        return results.get(0);
      default:
          // The logger is named by the simple sort name "Access", so this warning can be filtered
          // under that name.
          java.util.logging.Logger.getLogger("Access").log(java.util.logging.Level.WARNING,
              "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
              new Object[]{results.toString(),"tom.library.adt.bytecode.types.Access"
              , results.get(0).toString()});
        return results.get(0);
    }
  }
  // the fromString method is implemented using the fromTerm method
  public static Access fromString(String s, tom.library.utils.ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s), atConv);
  }
  // the fromStream method is implemented using the fromTerm method
  public static Access fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

    /** returns the number of elements */
    public int length() {
      // This throws IllegalArgumentException, unlike the slot accessors above, which throw
      // UnsupportedOperationException.
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** reverses the list */
    public Access reverse() {
      throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); 
    }
    /** returns a collection containing the elements of the list */
    public java.util.Collection<Integer> getCollectionPathAccess() {
      throw new UnsupportedOperationException("This Access cannot be converted into a Collection"); 
    }


    /**
      * Accesses the unique enumeration of values of the current type
      * @return an enumeration containing all the possible values
      */
    protected static Enumeration<Access> enumAccess = null;
    /**
     * Placeholder for this sort's own enumeration while it is being built.
     */
    public final static Enumeration<Access> tmpenumAccess = new Enumeration<Access>((LazyList<Finite<Access>>) null);
    /**
     * Built on the first call and cached in enumAccess; later calls return the same object.
     */
    public static Enumeration<Access> getEnumeration() {
      if (enumAccess == null) {
        // Sums the sixteen flag operators in this order; ConsPathAccess, EmptyPathAccess and
        // PathAccess are not enumerated. Each funMake gets the placeholder because enumAccess is
        // still null at this point.
        enumAccess = ((Enumeration<Access>) PUBLIC.funMake().apply(tmpenumAccess)).
        plus(
        ((Enumeration<Access>) PRIVATE.funMake().apply(tmpenumAccess)).
        plus(
        ((Enumeration<Access>) PROTECTED.funMake().apply(tmpenumAccess)).
        plus(
        ((Enumeration<Access>) STATIC.funMake().apply(tmpenumAccess)).
        plus(
        ((Enumeration<Access>) FINAL.funMake().apply(tmpenumAccess)).
        plus(
        ((Enumeration<Access>) SUPER.funMake().apply(tmpenumAccess)).
        plus(
        ((Enumeration<Access>) SYNCHRONIZED.funMake().apply(tmpenumAccess)).
        plus(
        ((Enumeration<Access>) VOLATILE.funMake().apply(tmpenumAccess)).
        plus(
        ((Enumeration<Access>) TRANSIENT.funMake().apply(tmpenumAccess)).
        plus(
        ((Enumeration<Access>) NATIVE.funMake().apply(tmpenumAccess)).
        plus(
        ((Enumeration<Access>) INTERFACE.funMake().apply(tmpenumAccess)).
        plus(
        ((Enumeration<Access>) STRICT.funMake().apply(tmpenumAccess)).
        plus(
        ((Enumeration<Access>) SYNTHETIC.funMake().apply(tmpenumAccess)).
        plus(
        ((Enumeration<Access>) ENUM.funMake().apply(tmpenumAccess)).
        plus(
        ((Enumeration<Access>) VARARGS.funMake().apply(tmpenumAccess)).
        plus(
        ((Enumeration<Access>) DEPRECATED.funMake().apply(tmpenumAccess)))))))))))))))));
        // Must follow the assignment: the placeholder then forwards parts() lazily to the finished
        // enumAccess, so anything built from tmpenumAccess sees the whole enumeration.
        tmpenumAccess.p1 = new P1<LazyList<Finite<Access>>>() {
          public LazyList<Finite<Access>> _1() {return enumAccess.parts();}}; 
      }
      return enumAccess;
    }

}
