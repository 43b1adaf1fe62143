/*
 * Gives the TypeConstraint sort its base class: default predicates and accessors for the Equation
 * and FalseTypeConstraint operators, readers from text, streams and ATerms, and a lazily built
 * enumeration. Every reader ends in fromTerm(ATerm, ATermConverter), which converts the term once,
 * offers it to Equation and then to FalseTypeConstraint, and collects each non-null match.
 * getEnumeration joins an Equation enumeration, built over two TomType placeholders and the Info
 * placeholder, with a FalseTypeConstraint enumeration that is fed this sort's own placeholder. It
 * then fills the placeholders of TomType, Info and itself.
 */
package tom.engine.adt.typeconstraints.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tomtype.types.TomType;
import tom.engine.adt.typeconstraints.TypeConstraintsAbstractType;
import tom.engine.adt.typeconstraints.types.typeconstraint.Equation;
import tom.engine.adt.typeconstraints.types.typeconstraint.FalseTypeConstraint;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort TypeConstraint: every is* predicate answers false and every accessor throws
 * UnsupportedOperationException; each operator overrides its own.
 */
public abstract class TypeConstraint extends TypeConstraintsAbstractType  {
  protected TypeConstraint() {}

  public boolean isEquation() {return false;}
  public boolean isFalseTypeConstraint() {return false;}
  /**
   * Test isEquation() before calling the Type1, Type2 or Info accessors on an unknown
   * TypeConstraint, since at this level they throw UnsupportedOperationException.
   */
  public TomType getType1() {throw new UnsupportedOperationException("This TypeConstraint has no Type1");}
  public TypeConstraint setType1(TomType _arg) {throw new UnsupportedOperationException("This TypeConstraint has no Type1");}
  public TomType getType2() {throw new UnsupportedOperationException("This TypeConstraint has no Type2");}
  public TypeConstraint setType2(TomType _arg) {throw new UnsupportedOperationException("This TypeConstraint has no Type2");}
  public Info getInfo() {throw new UnsupportedOperationException("This TypeConstraint has no Info");}
  public TypeConstraint setInfo(Info _arg) {throw new UnsupportedOperationException("This TypeConstraint has no Info");}

  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  public static TypeConstraint fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static TypeConstraint fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static TypeConstraint fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator is tried in turn on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static TypeConstraint fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<TypeConstraint> results = new ArrayList<TypeConstraint>();
    TypeConstraint tmp;
    // Equation is tried before FalseTypeConstraint, so when both accept a term, Equation is the
    // one returned.
    tmp = Equation.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = FalseTypeConstraint.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // Example: a term that only FalseTypeConstraint accepts gives a one-element list, and that
    // instance is returned; a term that neither accepts raises an IllegalArgumentException naming
    // the unconverted trm.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a TypeConstraint");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("TypeConstraint").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.typeconstraints.types.TypeConstraint" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static TypeConstraint fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static TypeConstraint fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * List operations are not defined on this sort; both throw IllegalArgumentException naming the
   * runtime class.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public TypeConstraint reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  protected static Enumeration<TypeConstraint> enumTypeConstraint = null;
  /**
   * Placeholder passed into FalseTypeConstraint.funMake before enumTypeConstraint exists; p1 is
   * set below, so it reads the finished enumeration's parts on demand.
   */
  public static final Enumeration<TypeConstraint> tmpenumTypeConstraint = new Enumeration<TypeConstraint>((LazyList<Finite<TypeConstraint>>)null);
  public static Enumeration<TypeConstraint> getEnumeration() {
    if (enumTypeConstraint == null) {
      // plus joins the two operator enumerations into one; FalseTypeConstraint is given this
      // sort's own placeholder because the full enumeration is still being defined.
      enumTypeConstraint = ((Enumeration)((F)((F)Equation.funMake().apply(TomType.tmpenumTomType)).apply(TomType.tmpenumTomType)).apply(Info.tmpenumInfo))
        .plus((Enumeration)FalseTypeConstraint.funMake().apply(tmpenumTypeConstraint));
      // The field is already assigned, so a re-entrant call from TomType or Info returns it; these
      // calls fill the TomType and Info placeholders used in the expression above.
      tom.engine.adt.tomtype.types.TomType.getEnumeration();
      tom.engine.adt.typeconstraints.types.Info.getEnumeration();
      tmpenumTypeConstraint.p1 = new P1<LazyList<Finite<TypeConstraint>>>() {
        public LazyList<Finite<TypeConstraint>> _1() {
          return enumTypeConstraint.parts();
        }
      };
    }
    return enumTypeConstraint;
  }

}
