/*
 * Defines the abstract base for the term variants, such as applications, records, XML nodes,
 * variables, anti-terms, automata and literal patterns. fromTerm and its overloads parse an ATerm
 * by trying every variant's parser in one fixed order and keeping the first match. getEnumeration
 * assembles a recursive enumeration of all variants from the constructor functions, using static
 * placeholder enumerations of this and related types that are linked to their real enumerations
 * only after construction. The placeholders and the cached enumeration are static fields shared by
 * every caller.
 */
package tom.engine.adt.tomterm.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomname.types.TomNameList;
import tom.engine.adt.tomname.types.TomNumberList;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomsignature.types.TomSymbol;
import tom.engine.adt.tomslot.types.SlotList;
import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.TomTermVisitor;
import tom.engine.adt.tomterm.types.tomterm.AntiTerm;
import tom.engine.adt.tomterm.types.tomterm.Automata;
import tom.engine.adt.tomterm.types.tomterm.FalsePattern;
import tom.engine.adt.tomterm.types.tomterm.IntegerPattern;
import tom.engine.adt.tomterm.types.tomterm.RecordAppl;
import tom.engine.adt.tomterm.types.tomterm.TermAppl;
import tom.engine.adt.tomterm.types.tomterm.TestVar;
import tom.engine.adt.tomterm.types.tomterm.TomSymbolToTomTerm;
import tom.engine.adt.tomterm.types.tomterm.TruePattern;
import tom.engine.adt.tomterm.types.tomterm.Variable;
import tom.engine.adt.tomterm.types.tomterm.VariableStar;
import tom.engine.adt.tomterm.types.tomterm.XMLAppl;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.enumerator.Combinators;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

public abstract class TomTerm extends TomTermAbstractType  {
  protected TomTerm() {}

  public TomTermAbstractType accept(TomTermVisitor v) throws VisitFailure {
    return v.visit_TomTerm(this);
  }
  /**
   * Each variant test answers false by default, letting callers probe any term before using a
   * variant's accessors.
   */
  public boolean isTermAppl() {return false;}
  public boolean isRecordAppl() {return false;}
  public boolean isXMLAppl() {return false;}
  public boolean isVariable() {return false;}
  public boolean isVariableStar() {return false;}
  public boolean isTomSymbolToTomTerm() {return false;}
  public boolean isAntiTerm() {return false;}
  public boolean isAutomata() {return false;}
  public boolean isTestVar() {return false;}
  public boolean isTruePattern() {return false;}
  public boolean isFalsePattern() {return false;}
  public boolean isIntegerPattern() {return false;}
  /**
   * Field accessors for every variant are declared here; by default each getter and setter throws
   * UnsupportedOperationException naming the field, so code must check the variant with the
   * matching test first, or the call fails unless the receiver's class overrides it.
   */
  public TomType getAstType() {throw new UnsupportedOperationException("This TomTerm has no AstType");}
  public TomTerm setAstType(TomType _arg) {throw new UnsupportedOperationException("This TomTerm has no AstType");}
  public ConstraintList getConstraints() {throw new UnsupportedOperationException("This TomTerm has no Constraints");}
  public TomTerm setConstraints(ConstraintList _arg) {throw new UnsupportedOperationException("This TomTerm has no Constraints");}
  public TomNameList getNameList() {throw new UnsupportedOperationException("This TomTerm has no NameList");}
  public TomTerm setNameList(TomNameList _arg) {throw new UnsupportedOperationException("This TomTerm has no NameList");}
  public TomList getChildList() {throw new UnsupportedOperationException("This TomTerm has no ChildList");}
  public TomTerm setChildList(TomList _arg) {throw new UnsupportedOperationException("This TomTerm has no ChildList");}
  public OptionList getOptions() {throw new UnsupportedOperationException("This TomTerm has no Options");}
  public TomTerm setOptions(OptionList _arg) {throw new UnsupportedOperationException("This TomTerm has no Options");}
  /**
   * The int-valued field follows the same default, so only a receiver whose class overrides
   * getvalue can report a value.
   */
  public int getvalue() {throw new UnsupportedOperationException("This TomTerm has no value");}
  public TomTerm setvalue(int _arg) {throw new UnsupportedOperationException("This TomTerm has no value");}
  public Instruction getInst() {throw new UnsupportedOperationException("This TomTerm has no Inst");}
  public TomTerm setInst(Instruction _arg) {throw new UnsupportedOperationException("This TomTerm has no Inst");}
  public TomSymbol getAstSymbol() {throw new UnsupportedOperationException("This TomTerm has no AstSymbol");}
  public TomTerm setAstSymbol(TomSymbol _arg) {throw new UnsupportedOperationException("This TomTerm has no AstSymbol");}
  public Constraint getConstraint() {throw new UnsupportedOperationException("This TomTerm has no Constraint");}
  public TomTerm setConstraint(Constraint _arg) {throw new UnsupportedOperationException("This TomTerm has no Constraint");}
  public TomList getArgs() {throw new UnsupportedOperationException("This TomTerm has no Args");}
  public TomTerm setArgs(TomList _arg) {throw new UnsupportedOperationException("This TomTerm has no Args");}
  public SlotList getSlots() {throw new UnsupportedOperationException("This TomTerm has no Slots");}
  public TomTerm setSlots(SlotList _arg) {throw new UnsupportedOperationException("This TomTerm has no Slots");}
  public TomTerm getVariable() {throw new UnsupportedOperationException("This TomTerm has no Variable");}
  public TomTerm setVariable(TomTerm _arg) {throw new UnsupportedOperationException("This TomTerm has no Variable");}
  public TomList getAttrList() {throw new UnsupportedOperationException("This TomTerm has no AttrList");}
  public TomTerm setAttrList(TomList _arg) {throw new UnsupportedOperationException("This TomTerm has no AttrList");}
  public TomTerm getTomTerm() {throw new UnsupportedOperationException("This TomTerm has no TomTerm");}
  public TomTerm setTomTerm(TomTerm _arg) {throw new UnsupportedOperationException("This TomTerm has no TomTerm");}
  public TomName getAstName() {throw new UnsupportedOperationException("This TomTerm has no AstName");}
  public TomTerm setAstName(TomName _arg) {throw new UnsupportedOperationException("This TomTerm has no AstName");}
  public TomNumberList getNumberList() {throw new UnsupportedOperationException("This TomTerm has no NumberList");}
  public TomTerm setNumberList(TomNumberList _arg) {throw new UnsupportedOperationException("This TomTerm has no NumberList");}

  /**
   * Converter shared by the overloads that take no ATermConverter; it is static, so all parsing
   * through those overloads uses the same instance.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  /**
   * Parses with the default converter; see fromTerm(ATerm, ATermConverter) for how a variant is
   * chosen.
   */
  public static TomTerm fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  /**
   * Parses the text with the inherited atermFactory before matching; a string that is valid ATerm
   * syntax but matches no variant still ends in IllegalArgumentException from fromTerm.
   */
  public static TomTerm fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  /**
   * Reads one term from the stream through atermFactory; an IOException from reading propagates
   * before any variant is tried.
   */
  public static TomTerm fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Applies the converter once and hands the converted term to all twelve variant parsers,
   * collecting each non-null result; the original, unconverted term is what appears in the error
   * message.
   */
  public static TomTerm fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<TomTerm> results = new ArrayList<TomTerm>();
    TomTerm tmp;
    // The try order fixes precedence: when several parsers accept a term, the one listed earliest
    // is returned, so moving a block changes which variant wins.
    tmp = tom.engine.adt.tomterm.types.tomterm.TermAppl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomterm.types.tomterm.RecordAppl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomterm.types.tomterm.XMLAppl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomterm.types.tomterm.Variable.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomterm.types.tomterm.VariableStar.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomterm.types.tomterm.TomSymbolToTomTerm.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomterm.types.tomterm.AntiTerm.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomterm.types.tomterm.Automata.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomterm.types.tomterm.TestVar.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomterm.types.tomterm.TruePattern.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomterm.types.tomterm.FalsePattern.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomterm.types.tomterm.IntegerPattern.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // Zero matches throws IllegalArgumentException; one match is returned; more than one is logged
    // as a WARNING on the TomTerm logger with all candidates and the chosen one, then the first is
    // returned. For example, if Variable and VariableStar both accepted a term, results would hold
    // two entries and the Variable result would be returned.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a TomTerm");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("TomTerm").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomterm.types.TomTerm" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static TomTerm fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static TomTerm fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Base terms are not lists, so length and reverse throw IllegalArgumentException with the
   * runtime class name unless a subclass overrides them.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public TomTerm reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Cached enumeration of all terms, built by getEnumeration and null until its first call.
   */
  protected static Enumeration<TomTerm> enumTomTerm = null;
  /**
   * Placeholder created with no parts so constructor enumerations can refer to TomTerm before
   * enumTomTerm exists; getEnumeration later sets its p1 to return enumTomTerm.parts().
   */
  public static final Enumeration<TomTerm> tmpenumTomTerm = new Enumeration<TomTerm>((LazyList<Finite<TomTerm>>)null);
  /**
   * Builds the enumeration once and returns the cached value on later calls.
   */
  public static Enumeration<TomTerm> getEnumeration() {
    // Each variant contributes its constructor function applied to its fields' placeholder
    // enumerations, and plus joins the twelve alternatives into one. AntiTerm, TestVar,
    // TruePattern and FalsePattern take tmpenumTomTerm itself, and TermAppl and XMLAppl take
    // TomList's placeholder, which is recursive through TomTerm; this only works because
    // placeholders are read lazily after the knot is tied.
    if (enumTomTerm == null) {
      // the constructor functions are curried, so each field enumeration is applied in turn
      enumTomTerm = ((Enumeration)((F)((F)((F)TermAppl.funMake().apply(OptionList.tmpenumOptionList))
        .apply(TomNameList.tmpenumTomNameList))
        .apply(TomList.tmpenumTomList))
        .apply(ConstraintList.tmpenumConstraintList))
        .plus((Enumeration)((F)((F)((F)RecordAppl.funMake().apply(OptionList.tmpenumOptionList))
        .apply(TomNameList.tmpenumTomNameList))
        .apply(SlotList.tmpenumSlotList))
        .apply(ConstraintList.tmpenumConstraintList))
        .plus((Enumeration)((F)((F)((F)((F)XMLAppl.funMake().apply(OptionList.tmpenumOptionList))
        .apply(TomNameList.tmpenumTomNameList))
        .apply(TomList.tmpenumTomList))
        .apply(TomList.tmpenumTomList))
        .apply(ConstraintList.tmpenumConstraintList))
        .plus((Enumeration)((F)((F)((F)Variable.funMake().apply(OptionList.tmpenumOptionList))
        .apply(TomName.tmpenumTomName))
        .apply(TomType.tmpenumTomType))
        .apply(ConstraintList.tmpenumConstraintList))
        .plus((Enumeration)((F)((F)((F)VariableStar.funMake().apply(OptionList.tmpenumOptionList))
        .apply(TomName.tmpenumTomName))
        .apply(TomType.tmpenumTomType))
        .apply(ConstraintList.tmpenumConstraintList))
        .plus((Enumeration)TomSymbolToTomTerm.funMake().apply(TomSymbol.tmpenumTomSymbol))
        .plus((Enumeration)AntiTerm.funMake().apply(tmpenumTomTerm))
        .plus((Enumeration)((F)((F)((F)Automata.funMake().apply(OptionList.tmpenumOptionList))
        .apply(Constraint.tmpenumConstraint))
        .apply(TomNumberList.tmpenumTomNumberList))
        .apply(Instruction.tmpenumInstruction))
        .plus((Enumeration)TestVar.funMake().apply(tmpenumTomTerm))
        .plus((Enumeration)TruePattern.funMake().apply(tmpenumTomTerm))
        .plus((Enumeration)FalsePattern.funMake().apply(tmpenumTomTerm))
        .plus((Enumeration)IntegerPattern.funMake().apply(Combinators.makeint()));
      // Assigning enumTomTerm before these calls matters: TomList.getEnumeration calls back into
      // this method, which then returns at once instead of recursing. Each call makes sure that
      // type's placeholder used above is linked to its real enumeration.
      tom.engine.adt.tomname.types.TomNameList.getEnumeration();
      tom.engine.adt.tomsignature.types.TomSymbol.getEnumeration();
      tom.engine.adt.tomterm.types.TomList.getEnumeration();
      tom.engine.adt.tomtype.types.TomType.getEnumeration();
      tom.engine.adt.tomname.types.TomName.getEnumeration();
      tom.engine.adt.tomname.types.TomNumberList.getEnumeration();
      tom.engine.adt.tomoption.types.OptionList.getEnumeration();
      tom.engine.adt.tomconstraint.types.Constraint.getEnumeration();
      tom.engine.adt.tomconstraint.types.ConstraintList.getEnumeration();
      tom.engine.adt.tominstruction.types.Instruction.getEnumeration();
      tom.engine.adt.tomslot.types.SlotList.getEnumeration();
      // Links the placeholder last; from now on asking tmpenumTomTerm for its parts yields the
      // parts of the complete enumeration, including terms nested inside other terms.
      tmpenumTomTerm.p1 = new P1<LazyList<Finite<TomTerm>>>() {
        public LazyList<Finite<TomTerm>> _1() {
          return enumTomTerm.parts();
        }
      };
    }
    return enumTomTerm;
  }

}
