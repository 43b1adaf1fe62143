/*
 * Decodes and enumerates the CstConstraint sort. Its forms are And and Or lists in cons, empty and
 * whole-list versions, a match constraint, and six numeric comparisons. The base class supplies
 * false predicates plus slot, list and collection methods that throw, and forms override the ones
 * they support. fromTerm converts the term once, offers it to thirteen form decoders in a fixed
 * order, and keeps the single or first acceptance. getEnumeration refers back to itself through
 * the sort's own placeholder, because the And and Or cons forms take constraints as both head and
 * tail, and it then links the argument sorts' placeholders.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.cstconstraint.ConsCst_AndConstraint;
import tom.engine.adt.cst.types.cstconstraint.ConsCst_OrConstraint;
import tom.engine.adt.cst.types.cstconstraint.Cst_AndConstraint;
import tom.engine.adt.cst.types.cstconstraint.Cst_MatchTermConstraint;
import tom.engine.adt.cst.types.cstconstraint.Cst_NumDifferent;
import tom.engine.adt.cst.types.cstconstraint.Cst_NumEqualTo;
import tom.engine.adt.cst.types.cstconstraint.Cst_NumGreaterOrEqualTo;
import tom.engine.adt.cst.types.cstconstraint.Cst_NumGreaterThan;
import tom.engine.adt.cst.types.cstconstraint.Cst_NumLessOrEqualTo;
import tom.engine.adt.cst.types.cstconstraint.Cst_NumLessThan;
import tom.engine.adt.cst.types.cstconstraint.Cst_OrConstraint;
import tom.engine.adt.cst.types.cstconstraint.EmptyCst_AndConstraint;
import tom.engine.adt.cst.types.cstconstraint.EmptyCst_OrConstraint;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Slot accessors throw here; test the matching is...() predicate first.
 */
public abstract class CstConstraint extends tom.engine.adt.cst.CSTAbstractType {

  protected CstConstraint() {}

  /*predicates*/
  /** Is this term an instance of ConsCst_AndConstraint */
  public boolean isConsCst_AndConstraint() {return false;}
  /** Is this term an instance of EmptyCst_AndConstraint */
  public boolean isEmptyCst_AndConstraint() {return false;}
  /** Is this term an instance of ConsCst_OrConstraint */
  public boolean isConsCst_OrConstraint() {return false;}
  /** Is this term an instance of EmptyCst_OrConstraint */
  public boolean isEmptyCst_OrConstraint() {return false;}
  /** Is this term an instance of Cst_MatchTermConstraint */
  public boolean isCst_MatchTermConstraint() {return false;}
  /** Is this term an instance of Cst_NumDifferent */
  public boolean isCst_NumDifferent() {return false;}
  /** Is this term an instance of Cst_NumEqualTo */
  public boolean isCst_NumEqualTo() {return false;}
  /** Is this term an instance of Cst_NumGreaterOrEqualTo */
  public boolean isCst_NumGreaterOrEqualTo() {return false;}
  /** Is this term an instance of Cst_NumGreaterThan */
  public boolean isCst_NumGreaterThan() {return false;}
  /** Is this term an instance of Cst_NumLessOrEqualTo */
  public boolean isCst_NumLessOrEqualTo() {return false;}
  /** Is this term an instance of Cst_NumLessThan */
  public boolean isCst_NumLessThan() {return false;}

  /** get the slot HeadCst_AndConstraint */
  public CstConstraint getHeadCst_AndConstraint() {
    // Head and tail of both list kinds are CstConstraint, so And and Or lists can hold any
    // constraint, including lists of the other kind.
    throw new UnsupportedOperationException("This CstConstraint has no HeadCst_AndConstraint");
  }
  /** Set the slot HeadCst_AndConstraint */
  public CstConstraint setHeadCst_AndConstraint(CstConstraint _arg) {
    throw new UnsupportedOperationException("This CstConstraint has no HeadCst_AndConstraint");
  }

  /** get the slot TailCst_AndConstraint */
  public CstConstraint getTailCst_AndConstraint() {
    throw new UnsupportedOperationException("This CstConstraint has no TailCst_AndConstraint");
  }
  /** Set the slot TailCst_AndConstraint */
  public CstConstraint setTailCst_AndConstraint(CstConstraint _arg) {
    throw new UnsupportedOperationException("This CstConstraint has no TailCst_AndConstraint");
  }

  /** get the slot HeadCst_OrConstraint */
  public CstConstraint getHeadCst_OrConstraint() {
    throw new UnsupportedOperationException("This CstConstraint has no HeadCst_OrConstraint");
  }
  /** Set the slot HeadCst_OrConstraint */
  public CstConstraint setHeadCst_OrConstraint(CstConstraint _arg) {
    throw new UnsupportedOperationException("This CstConstraint has no HeadCst_OrConstraint");
  }

  /** get the slot TailCst_OrConstraint */
  public CstConstraint getTailCst_OrConstraint() {
    throw new UnsupportedOperationException("This CstConstraint has no TailCst_OrConstraint");
  }
  /** Set the slot TailCst_OrConstraint */
  public CstConstraint setTailCst_OrConstraint(CstConstraint _arg) {
    throw new UnsupportedOperationException("This CstConstraint has no TailCst_OrConstraint");
  }

  /** get the slot pattern */
  public CstPattern getpattern() {
    // pattern, subject and type have the sorts CstPattern, CstBQTerm and CstType, passed in that
    // order to Cst_MatchTermConstraint in getEnumeration.
    throw new UnsupportedOperationException("This CstConstraint has no pattern");
  }
  /** Set the slot pattern */
  public CstConstraint setpattern(CstPattern _arg) {
    throw new UnsupportedOperationException("This CstConstraint has no pattern");
  }

  /** get the slot subject */
  public CstBQTerm getsubject() {
    throw new UnsupportedOperationException("This CstConstraint has no subject");
  }
  /** Set the slot subject */
  public CstConstraint setsubject(CstBQTerm _arg) {
    throw new UnsupportedOperationException("This CstConstraint has no subject");
  }

  /** get the slot type */
  public CstType gettype() {
    throw new UnsupportedOperationException("This CstConstraint has no type");
  }
  /** Set the slot type */
  public CstConstraint settype(CstType _arg) {
    throw new UnsupportedOperationException("This CstConstraint has no type");
  }

  /** get the slot lefthand */
  public CstTerm getlefthand() {
    // lefthand and righthand are both CstTerm, which are the two argument sorts of every numeric
    // comparison form.
    throw new UnsupportedOperationException("This CstConstraint has no lefthand");
  }
  /** Set the slot lefthand */
  public CstConstraint setlefthand(CstTerm _arg) {
    throw new UnsupportedOperationException("This CstConstraint has no lefthand");
  }

  /** get the slot righthand */
  public CstTerm getrighthand() {
    throw new UnsupportedOperationException("This CstConstraint has no righthand");
  }
  /** Set the slot righthand */
  public CstConstraint setrighthand(CstTerm _arg) {
    throw new UnsupportedOperationException("This CstConstraint has no righthand");
  }

  protected static IdConverter idConv;
  static {
    // Shared converter made once at class load for the overloads that omit an ATermConverter.
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstConstraint fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstConstraint fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstConstraint fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstConstraint fromTerm(ATerm trm, ATermConverter atConv) {
    // Converted once: every decoder gets this term and the same converter, while the failure
    // message below prints the unconverted trm.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstConstraint> results = new java.util.ArrayList<CstConstraint>();
    CstConstraint tmp = null;
    // And forms are tried before Or forms. Within each kind, Cons comes before Empty, which comes
    // before the whole-list form. When several decoders accept one term, the earliest result is
    // returned.
    tmp = ConsCst_AndConstraint.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyCst_AndConstraint.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_AndConstraint.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = ConsCst_OrConstraint.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyCst_OrConstraint.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_OrConstraint.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_MatchTermConstraint.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_NumDifferent.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_NumEqualTo.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_NumGreaterOrEqualTo.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_NumGreaterThan.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_NumLessOrEqualTo.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_NumLessThan.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        // Reached when none of the thirteen decoders accepts; the message prints the original trm.
        throw new IllegalArgumentException(trm + " is not a CstConstraint");
      default:
        // Ambiguity is not an error: all results are logged at WARNING level and results.get(0) is
        // returned.
        java.util.logging.Logger.getLogger("CstConstraint").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstConstraint", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstConstraint fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstConstraint fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    // length and reverse throw IllegalArgumentException, while the two getCollection methods throw
    // UnsupportedOperationException, so catching one type does not cover the other.
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstConstraint reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  /**
    * @return a Collection on one of the slot
    */
  public java.util.Collection<CstConstraint> getCollectionCst_AndConstraint() {
    // On any form that does not override it this throws, and the Or variant below behaves the same
    // way.
    throw new UnsupportedOperationException("This CstConstraint cannot be converted into a Collection");
  }
  
  /**
    * @return a Collection on one of the slot
    */
  public java.util.Collection<CstConstraint> getCollectionCst_OrConstraint() {
    throw new UnsupportedOperationException("This CstConstraint cannot be converted into a Collection");
  }
  
  protected static Enumeration<CstConstraint> enumCstConstraint = null;
  /**
   * Placeholder available before enumCstConstraint exists; the cons alternatives below read it for
   * head and tail, and getEnumeration links its p1 at the end.
   */
  public static final Enumeration<CstConstraint> tmpenumCstConstraint = new Enumeration((LazyList) null);
  public static Enumeration<CstConstraint> getEnumeration() {
    if(enumCstConstraint == null) {
      // Alternatives are joined with plus in this order: empty And, cons And, empty Or, cons Or,
      // match, then the six comparisons. Each cons form applies its curried constructor twice to
      // tmpenumCstConstraint, so the definition refers to itself through the placeholder.
      enumCstConstraint = 
      ((Enumeration)EmptyCst_AndConstraint.funMake().apply(tmpenumCstConstraint))
      .plus((Enumeration)((F)ConsCst_AndConstraint.funMake().apply(tmpenumCstConstraint)).apply(tmpenumCstConstraint))
      .plus((Enumeration)EmptyCst_OrConstraint.funMake().apply(tmpenumCstConstraint))
      .plus((Enumeration)((F)ConsCst_OrConstraint.funMake().apply(tmpenumCstConstraint)).apply(tmpenumCstConstraint))
      .plus((Enumeration)((F)((F)Cst_MatchTermConstraint.funMake().apply(CstPattern.tmpenumCstPattern)).apply(CstBQTerm.tmpenumCstBQTerm)).apply(CstType.tmpenumCstType))
      .plus((Enumeration)((F)Cst_NumDifferent.funMake().apply(CstTerm.tmpenumCstTerm)).apply(CstTerm.tmpenumCstTerm))
      .plus((Enumeration)((F)Cst_NumEqualTo.funMake().apply(CstTerm.tmpenumCstTerm)).apply(CstTerm.tmpenumCstTerm))
      .plus((Enumeration)((F)Cst_NumGreaterOrEqualTo.funMake().apply(CstTerm.tmpenumCstTerm)).apply(CstTerm.tmpenumCstTerm))
      .plus((Enumeration)((F)Cst_NumGreaterThan.funMake().apply(CstTerm.tmpenumCstTerm)).apply(CstTerm.tmpenumCstTerm))
      .plus((Enumeration)((F)Cst_NumLessOrEqualTo.funMake().apply(CstTerm.tmpenumCstTerm)).apply(CstTerm.tmpenumCstTerm))
      .plus((Enumeration)((F)Cst_NumLessThan.funMake().apply(CstTerm.tmpenumCstTerm)).apply(CstTerm.tmpenumCstTerm));
      // Called after enumCstConstraint is set, so a sort whose enumeration leads back here gets
      // the cached value instead of recursing. The getEnumeration methods shown set their sort's
      // placeholder p1 on the first call.
      CstPattern.getEnumeration();
      CstBQTerm.getEnumeration();
      CstType.getEnumeration();
      CstTerm.getEnumeration();
      // The link reads enumCstConstraint lazily, so the self-references captured in the cons
      // alternatives resolve to this finished enumeration.
      tmpenumCstConstraint.p1 = new P1<LazyList<Finite<CstConstraint>>>() {
        public LazyList<Finite<CstConstraint>> _1() { return enumCstConstraint.parts(); }
      };
    }
    return enumCstConstraint;
  }

}
