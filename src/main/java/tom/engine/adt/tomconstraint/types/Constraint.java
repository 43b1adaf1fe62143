/*
 * Abstract sort Constraint and its entry points: typed predicates and accessors for the concrete
 * operators, parsing from a term, string or stream, and a lazily built enumeration of values.
 * Every parsing overload ends in fromTerm with a converter, which asks each operator's own
 * fromTerm in a fixed order and keeps the matches. The enumeration is recursive, so a placeholder
 * enumeration is handed to the operator constructors first and linked to the finished enumeration
 * afterwards. tmpenumConstraint has no source for its parts until getEnumeration has run.
 */
package tom.engine.adt.tomconstraint.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.TomConstraintVisitor;
import tom.engine.adt.tomconstraint.types.constraint.AndConstraint;
import tom.engine.adt.tomconstraint.types.constraint.ConsAndConstraint;
import tom.engine.adt.tomconstraint.types.constraint.ConsOrConstraint;
import tom.engine.adt.tomconstraint.types.constraint.ConsOrConstraintDisjunction;
import tom.engine.adt.tomconstraint.types.constraint.EmptyAndConstraint;
import tom.engine.adt.tomconstraint.types.constraint.EmptyArrayConstraint;
import tom.engine.adt.tomconstraint.types.constraint.EmptyListConstraint;
import tom.engine.adt.tomconstraint.types.constraint.EmptyOrConstraint;
import tom.engine.adt.tomconstraint.types.constraint.EmptyOrConstraintDisjunction;
import tom.engine.adt.tomconstraint.types.constraint.FalseConstraint;
import tom.engine.adt.tomconstraint.types.constraint.Negate;
import tom.engine.adt.tomconstraint.types.constraint.NumericConstraint;
import tom.engine.adt.tomconstraint.types.constraint.OrConstraint;
import tom.engine.adt.tomconstraint.types.constraint.OrConstraintDisjunction;
import tom.engine.adt.tomconstraint.types.constraint.TrueConstraint;
import tom.engine.adt.tomname.types.TomName;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort Constraint: every is* predicate answers false and every accessor throws
 * UnsupportedOperationException; each operator overrides its own.
 */
public abstract class Constraint extends TomConstraintAbstractType  {
  protected Constraint() {}

  /**
   * Double dispatch: the visitor receives this value through its Constraint-specific method, and
   * whatever the visitor returns is handed back.
   */
  public TomConstraintAbstractType accept(TomConstraintVisitor v) throws VisitFailure {
    return v.visit_Constraint(this);
  }
  public boolean isConsAndConstraint() {return false;}
  public boolean isEmptyAndConstraint() {return false;}
  public boolean isConsOrConstraint() {return false;}
  public boolean isEmptyOrConstraint() {return false;}
  public boolean isConsOrConstraintDisjunction() {return false;}
  public boolean isEmptyOrConstraintDisjunction() {return false;}
  public boolean isNegate() {return false;}
  public boolean isNumericConstraint() {return false;}
  public boolean isEmptyArrayConstraint() {return false;}
  public boolean isEmptyListConstraint() {return false;}
  public boolean isTrueConstraint() {return false;}
  public boolean isFalseConstraint() {return false;}
  /**
   * Setters are declared to return a Constraint, so callers should keep the value they return; at
   * this level every getter and setter throws.
   */
  public Constraint getHeadAndConstraint() {throw new UnsupportedOperationException("This Constraint has no HeadAndConstraint");}
  public Constraint setHeadAndConstraint(Constraint _arg) {throw new UnsupportedOperationException("This Constraint has no HeadAndConstraint");}
  public Constraint getTailAndConstraint() {throw new UnsupportedOperationException("This Constraint has no TailAndConstraint");}
  public Constraint setTailAndConstraint(Constraint _arg) {throw new UnsupportedOperationException("This Constraint has no TailAndConstraint");}
  public Constraint getHeadOrConstraint() {throw new UnsupportedOperationException("This Constraint has no HeadOrConstraint");}
  public Constraint setHeadOrConstraint(Constraint _arg) {throw new UnsupportedOperationException("This Constraint has no HeadOrConstraint");}
  public Constraint getTailOrConstraint() {throw new UnsupportedOperationException("This Constraint has no TailOrConstraint");}
  public Constraint setTailOrConstraint(Constraint _arg) {throw new UnsupportedOperationException("This Constraint has no TailOrConstraint");}
  public Constraint getHeadOrConstraintDisjunction() {throw new UnsupportedOperationException("This Constraint has no HeadOrConstraintDisjunction");}
  public Constraint setHeadOrConstraintDisjunction(Constraint _arg) {throw new UnsupportedOperationException("This Constraint has no HeadOrConstraintDisjunction");}
  public Constraint getTailOrConstraintDisjunction() {throw new UnsupportedOperationException("This Constraint has no TailOrConstraintDisjunction");}
  public Constraint setTailOrConstraintDisjunction(Constraint _arg) {throw new UnsupportedOperationException("This Constraint has no TailOrConstraintDisjunction");}
  public Constraint getc() {throw new UnsupportedOperationException("This Constraint has no c");}
  public Constraint setc(Constraint _arg) {throw new UnsupportedOperationException("This Constraint has no c");}
  public BQTerm getLeft() {throw new UnsupportedOperationException("This Constraint has no Left");}
  public Constraint setLeft(BQTerm _arg) {throw new UnsupportedOperationException("This Constraint has no Left");}
  public BQTerm getRight() {throw new UnsupportedOperationException("This Constraint has no Right");}
  public Constraint setRight(BQTerm _arg) {throw new UnsupportedOperationException("This Constraint has no Right");}
  public NumericConstraintType getType() {throw new UnsupportedOperationException("This Constraint has no Type");}
  public Constraint setType(NumericConstraintType _arg) {throw new UnsupportedOperationException("This Constraint has no Type");}
  public TomName getOpname() {throw new UnsupportedOperationException("This Constraint has no Opname");}
  public Constraint setOpname(TomName _arg) {throw new UnsupportedOperationException("This Constraint has no Opname");}
  public BQTerm getVariable() {throw new UnsupportedOperationException("This Constraint has no Variable");}
  public Constraint setVariable(BQTerm _arg) {throw new UnsupportedOperationException("This Constraint has no Variable");}
  public BQTerm getIndex() {throw new UnsupportedOperationException("This Constraint has no Index");}
  public Constraint setIndex(BQTerm _arg) {throw new UnsupportedOperationException("This Constraint has no Index");}

  /**
   * Converter passed by the overloads that take no converter.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  /**
   * Shortcut for fromTerm with idConv; it throws IllegalArgumentException when no operator accepts
   * the term.
   */
  public static Constraint fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  /**
   * Parses the text with the shared ATerm factory, then decodes the result as fromTerm does.
   */
  public static Constraint fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  /**
   * Reads one term from the stream with the shared factory; an IOException from reading propagates
   * to the caller.
   */
  public static Constraint fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator is tried in turn on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static Constraint fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter is applied once here and again by each operator's fromTerm on the term it
    // receives.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<Constraint> results = new ArrayList<Constraint>();
    Constraint tmp;
    // Trial order matters: when more than one operator accepts the term, the first in this
    // sequence wins, so moving a trial changes which result is returned.
    tmp = ConsAndConstraint.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyAndConstraint.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = ConsOrConstraint.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyOrConstraint.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = ConsOrConstraintDisjunction.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyOrConstraintDisjunction.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Negate.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = NumericConstraint.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyArrayConstraint.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyListConstraint.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = TrueConstraint.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = FalseConstraint.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // AndConstraint, OrConstraint and OrConstraintDisjunction are tried last. AndConstraint's
    // fromTerm matches an application named AndConstraint and rebuilds it from ConsAndConstraint
    // and EmptyAndConstraint cells, parsing each argument through this same method.
    tmp = AndConstraint.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = OrConstraint.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = OrConstraintDisjunction.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // Example: if both ConsAndConstraint and AndConstraint accepted a term, results would hold two
    // entries, a warning would list both, and the ConsAndConstraint result would be returned.
    switch(results.size()) {
      case 0:
        // The message uses the original term, not the converted one.
        throw new IllegalArgumentException(trm +" is not a Constraint");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("Constraint").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomconstraint.types.Constraint" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static Constraint fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static Constraint fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Any call that reaches this level throws IllegalArgumentException naming the runtime class;
   * AndConstraint overrides both length and reverse.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public Constraint reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Caches the full enumeration, which is built on the first call to getEnumeration.
   */
  protected static Enumeration<Constraint> enumConstraint = null;
  /**
   * Placeholder that stands for the Constraint enumeration in recursive operator positions; it is
   * created with no parts and is linked to enumConstraint at the end of getEnumeration.
   */
  public static final Enumeration<Constraint> tmpenumConstraint = new Enumeration<Constraint>((LazyList<Finite<Constraint>>)null);
  public static Enumeration<Constraint> getEnumeration() {
    if (enumConstraint == null) {
      // Each operator's funMake is applied to the enumerations of its argument sorts, one curried
      // argument at a time, and the results are joined with plus. Positions of sort Constraint get
      // the placeholder, because enumConstraint does not exist yet.
      enumConstraint = ((Enumeration)EmptyAndConstraint.funMake().apply(tmpenumConstraint))
        .plus((Enumeration)((F)ConsAndConstraint.funMake().apply(tmpenumConstraint)).apply(tmpenumConstraint))
        .plus((Enumeration)EmptyOrConstraint.funMake().apply(tmpenumConstraint))
        .plus((Enumeration)((F)ConsOrConstraint.funMake().apply(tmpenumConstraint)).apply(tmpenumConstraint))
        .plus((Enumeration)EmptyOrConstraintDisjunction.funMake().apply(tmpenumConstraint))
        .plus((Enumeration)((F)ConsOrConstraintDisjunction.funMake().apply(tmpenumConstraint)).apply(tmpenumConstraint))
        .plus((Enumeration)Negate.funMake().apply(tmpenumConstraint))
        .plus((Enumeration)((F)((F)NumericConstraint.funMake().apply(BQTerm.tmpenumBQTerm)).apply(BQTerm.tmpenumBQTerm)).apply(NumericConstraintType.tmpenumNumericConstraintType))
        .plus((Enumeration)((F)((F)EmptyArrayConstraint.funMake().apply(TomName.tmpenumTomName)).apply(BQTerm.tmpenumBQTerm)).apply(BQTerm.tmpenumBQTerm))
        .plus((Enumeration)((F)EmptyListConstraint.funMake().apply(TomName.tmpenumTomName)).apply(BQTerm.tmpenumBQTerm))
        .plus((Enumeration)TrueConstraint.funMake().apply(tmpenumConstraint))
        .plus((Enumeration)FalseConstraint.funMake().apply(tmpenumConstraint));
      // Calls getEnumeration on BQTerm, NumericConstraintType and TomName, the sorts whose
      // placeholders were passed above; the NumericConstraintType version links its placeholder to
      // its finished enumeration.
      tom.engine.adt.code.types.BQTerm.getEnumeration();
      tom.engine.adt.tomconstraint.types.NumericConstraintType.getEnumeration();
      tom.engine.adt.tomname.types.TomName.getEnumeration();
      // Ties the knot: the placeholder's parts are read lazily from enumConstraint, so recursive
      // positions enumerate the same values as the whole sort. The anonymous P1 delays the call to
      // parts until it is needed, after enumConstraint has been assigned.
      tmpenumConstraint.p1 = new P1<LazyList<Finite<Constraint>>>() {
        public LazyList<Finite<Constraint>> _1() {
          return enumConstraint.parts();
        }
      };
    }
    // Later calls return the cached enumeration without rebuilding it.
    return enumConstraint;
  }

}
