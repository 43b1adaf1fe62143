/*
 * Defines the abstract Expression sort that each expression operator class extends. It supplies
 * default predicates and accessors for the operator classes to override, visitor dispatch through
 * accept, and parsing entry points that try every operator's fromTerm and pick one result.
 * fromString and fromStream first produce an ATerm, then pass it to fromTerm with a converter;
 * fromTerm collects every operator that accepts the converted term. getEnumeration joins one
 * enumeration per operator with plus and uses placeholder enumerations for recursive children.
 * Those placeholders are filled at the end of the first call.
 */
package tom.engine.adt.tomexpression.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort with 33 operators. Every is* predicate here answers false and every get/set pair
 * throws UnsupportedOperationException, since each operator carries only its own fields.
 */
public abstract class Expression extends TomExpressionAbstractType  {
  /**
   * Protected, so only operator subclasses are instantiated.
   */
  protected Expression() {}

  /**
   * Double dispatch: the visitor receives this through visit_Expression, and a VisitFailure it
   * throws reaches the caller unchanged.
   */
  public TomExpressionAbstractType accept(tom.engine.adt.tomexpression.TomExpressionVisitor v) throws tom.library.sl.VisitFailure {
    return v.visit_Expression(this);
  }

  /**
   * Defaults shared by every operator. An operator class answers true only for its own predicate,
   * as ResolveIsFsymDecl does with isResolveIsFsymDecl, so testing these before a cast avoids a
   * ClassCastException.
   */
  public boolean isCode() {return false;}
  public boolean isInteger() {return false;}
  public boolean isNegation() {return false;}
  public boolean isOr() {return false;}
  public boolean isConsOrConnector() {return false;}
  public boolean isEmptyOrConnector() {return false;}
  public boolean isConsOrExpressionDisjunction() {return false;}
  public boolean isEmptyOrExpressionDisjunction() {return false;}
  public boolean isGreaterThan() {return false;}
  public boolean isGreaterOrEqualThan() {return false;}
  public boolean isLessThan() {return false;}
  public boolean isLessOrEqualThan() {return false;}
  public boolean isFalseTL() {return false;}
  public boolean isBottom() {return false;}
  public boolean isIsSort() {return false;}
  public boolean isIsFsym() {return false;}
  public boolean isEqualTerm() {return false;}
  public boolean isEqualBQTerm() {return false;}
  public boolean isCast() {return false;}
  public boolean isConditional() {return false;}
  public boolean isConstraintToExpression() {return false;}
  public boolean isDoWhileExpression() {return false;}
  public boolean isGetSlot() {return false;}
  public boolean isGetHead() {return false;}
  public boolean isGetTail() {return false;}
  public boolean isGetSize() {return false;}
  public boolean isGetElement() {return false;}
  public boolean isGetSliceList() {return false;}
  public boolean isGetSliceArray() {return false;}
  public boolean isIsEmptyList() {return false;}
  public boolean isIsEmptyArray() {return false;}
  /**
   * Each getter and setter from here on throws unless the receiver's operator class overrides it.
   * A caller should check the matching is* predicate before reaching for a field, since a wrong
   * guess surfaces only at run time.
   */
  public String getCode() {throw new UnsupportedOperationException("This Expression has no Code");}
  public Expression setCode(String _arg) {throw new UnsupportedOperationException("This Expression has no Code");}
  public int getvalue() {throw new UnsupportedOperationException("This Expression has no value");}
  public Expression setvalue(int _arg) {throw new UnsupportedOperationException("This Expression has no value");}
  public tom.engine.adt.tomexpression.types.Expression getArg() {throw new UnsupportedOperationException("This Expression has no Arg");}
  public Expression setArg(tom.engine.adt.tomexpression.types.Expression _arg) {throw new UnsupportedOperationException("This Expression has no Arg");}
  public tom.engine.adt.tomexpression.types.Expression getArg1() {throw new UnsupportedOperationException("This Expression has no Arg1");}
  public Expression setArg1(tom.engine.adt.tomexpression.types.Expression _arg) {throw new UnsupportedOperationException("This Expression has no Arg1");}
  public tom.engine.adt.tomexpression.types.Expression getArg2() {throw new UnsupportedOperationException("This Expression has no Arg2");}
  public Expression setArg2(tom.engine.adt.tomexpression.types.Expression _arg) {throw new UnsupportedOperationException("This Expression has no Arg2");}
  public tom.engine.adt.tomtype.types.TomType getTomType() {throw new UnsupportedOperationException("This Expression has no TomType");}
  public Expression setTomType(tom.engine.adt.tomtype.types.TomType _arg) {throw new UnsupportedOperationException("This Expression has no TomType");}
  public tom.engine.adt.tomtype.types.TomType getAstType() {throw new UnsupportedOperationException("This Expression has no AstType");}
  public Expression setAstType(tom.engine.adt.tomtype.types.TomType _arg) {throw new UnsupportedOperationException("This Expression has no AstType");}
  public tom.engine.adt.code.types.BQTerm getVariable() {throw new UnsupportedOperationException("This Expression has no Variable");}
  public Expression setVariable(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This Expression has no Variable");}
  public tom.engine.adt.tomname.types.TomName getAstName() {throw new UnsupportedOperationException("This Expression has no AstName");}
  public Expression setAstName(tom.engine.adt.tomname.types.TomName _arg) {throw new UnsupportedOperationException("This Expression has no AstName");}
  public tom.engine.adt.code.types.BQTerm getKid1() {throw new UnsupportedOperationException("This Expression has no Kid1");}
  public Expression setKid1(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This Expression has no Kid1");}
  public tom.engine.adt.tomterm.types.TomTerm getKid2() {throw new UnsupportedOperationException("This Expression has no Kid2");}
  public Expression setKid2(tom.engine.adt.tomterm.types.TomTerm _arg) {throw new UnsupportedOperationException("This Expression has no Kid2");}
  public tom.engine.adt.code.types.BQTerm getTerm1() {throw new UnsupportedOperationException("This Expression has no Term1");}
  public Expression setTerm1(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This Expression has no Term1");}
  public tom.engine.adt.code.types.BQTerm getTerm2() {throw new UnsupportedOperationException("This Expression has no Term2");}
  public Expression setTerm2(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This Expression has no Term2");}
  public tom.engine.adt.tomexpression.types.Expression getSource() {throw new UnsupportedOperationException("This Expression has no Source");}
  public Expression setSource(tom.engine.adt.tomexpression.types.Expression _arg) {throw new UnsupportedOperationException("This Expression has no Source");}
  public tom.engine.adt.tomexpression.types.Expression getCond() {throw new UnsupportedOperationException("This Expression has no Cond");}
  public Expression setCond(tom.engine.adt.tomexpression.types.Expression _arg) {throw new UnsupportedOperationException("This Expression has no Cond");}
  public tom.engine.adt.tomexpression.types.Expression getThen() {throw new UnsupportedOperationException("This Expression has no Then");}
  public Expression setThen(tom.engine.adt.tomexpression.types.Expression _arg) {throw new UnsupportedOperationException("This Expression has no Then");}
  public tom.engine.adt.tomexpression.types.Expression getElse() {throw new UnsupportedOperationException("This Expression has no Else");}
  public Expression setElse(tom.engine.adt.tomexpression.types.Expression _arg) {throw new UnsupportedOperationException("This Expression has no Else");}
  public tom.engine.adt.tomconstraint.types.Constraint getcons() {throw new UnsupportedOperationException("This Expression has no cons");}
  public Expression setcons(tom.engine.adt.tomconstraint.types.Constraint _arg) {throw new UnsupportedOperationException("This Expression has no cons");}
  public tom.engine.adt.tomexpression.types.Expression getEndExpression() {throw new UnsupportedOperationException("This Expression has no EndExpression");}
  public Expression setEndExpression(tom.engine.adt.tomexpression.types.Expression _arg) {throw new UnsupportedOperationException("This Expression has no EndExpression");}
  public tom.engine.adt.tomexpression.types.Expression getLoopCondition() {throw new UnsupportedOperationException("This Expression has no LoopCondition");}
  public Expression setLoopCondition(tom.engine.adt.tomexpression.types.Expression _arg) {throw new UnsupportedOperationException("This Expression has no LoopCondition");}
  public tom.engine.adt.tomtype.types.TomType getCodomain() {throw new UnsupportedOperationException("This Expression has no Codomain");}
  public Expression setCodomain(tom.engine.adt.tomtype.types.TomType _arg) {throw new UnsupportedOperationException("This Expression has no Codomain");}
  public String getSlotNameString() {throw new UnsupportedOperationException("This Expression has no SlotNameString");}
  public Expression setSlotNameString(String _arg) {throw new UnsupportedOperationException("This Expression has no SlotNameString");}
  public tom.engine.adt.tomname.types.TomName getOpname() {throw new UnsupportedOperationException("This Expression has no Opname");}
  public Expression setOpname(tom.engine.adt.tomname.types.TomName _arg) {throw new UnsupportedOperationException("This Expression has no Opname");}
  public tom.engine.adt.code.types.BQTerm getIndex() {throw new UnsupportedOperationException("This Expression has no Index");}
  public Expression setIndex(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This Expression has no Index");}
  public tom.engine.adt.code.types.BQTerm getVariableBeginAST() {throw new UnsupportedOperationException("This Expression has no VariableBeginAST");}
  public Expression setVariableBeginAST(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This Expression has no VariableBeginAST");}
  public tom.engine.adt.code.types.BQTerm getVariableEndAST() {throw new UnsupportedOperationException("This Expression has no VariableEndAST");}
  public Expression setVariableEndAST(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This Expression has no VariableEndAST");}
  public tom.engine.adt.code.types.BQTerm getTail() {throw new UnsupportedOperationException("This Expression has no Tail");}
  public Expression setTail(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This Expression has no Tail");}
  public tom.engine.adt.code.types.BQTerm getSubjectListName() {throw new UnsupportedOperationException("This Expression has no SubjectListName");}
  public Expression setSubjectListName(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This Expression has no SubjectListName");}
  public Expression getHeadOrConnector() {throw new UnsupportedOperationException("This Expression has no HeadOrConnector");}
  public Expression setHeadOrConnector(Expression _arg) {throw new UnsupportedOperationException("This Expression has no HeadOrConnector");}
  public Expression getTailOrConnector() {throw new UnsupportedOperationException("This Expression has no TailOrConnector");}
  public Expression setTailOrConnector(Expression _arg) {throw new UnsupportedOperationException("This Expression has no TailOrConnector");}
  public Expression getHeadOrExpressionDisjunction() {throw new UnsupportedOperationException("This Expression has no HeadOrExpressionDisjunction");}
  public Expression setHeadOrExpressionDisjunction(Expression _arg) {throw new UnsupportedOperationException("This Expression has no HeadOrExpressionDisjunction");}
  public Expression getTailOrExpressionDisjunction() {throw new UnsupportedOperationException("This Expression has no TailOrExpressionDisjunction");}
  public Expression setTailOrExpressionDisjunction(Expression _arg) {throw new UnsupportedOperationException("This Expression has no TailOrExpressionDisjunction");}

  /**
   * Converter shared by every overload that takes no ATermConverter argument.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    // Operator classes that follow ResolveIsFsymDecl's pattern call super.toATerm() first and
    // build their own ATerm when it answers null, as it does here.
    return null;
  }

  public static Expression fromTerm(ATerm trm) {
    // Same as fromTerm(trm, idConv), so ambiguity warnings and the no-match exception behave as in
    // the two-argument form.
    return fromTerm(trm, idConv);
  }
  public static Expression fromString(String s) {
    // A malformed string fails inside atermFactory.parse, before any operator is tried.
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static Expression fromStream(InputStream stream) throws IOException {
    // The stream is read into one ATerm by the ATerm factory; an IOException passes straight to
    // the caller.
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * The operators are tried in turn, and a null from an operator's fromTerm means it did not match.
   * With zero matches it throws IllegalArgumentException naming the original trm; with more than
   * one it logs every candidate and returns the first.
   */
  public static Expression fromTerm(ATerm trm, ATermConverter atConv) {
    // Converted once here; every operator below is tried against this same converted term, with
    // the same converter.
    ATerm convertedTerm = atConv.convert(trm);
    // Every operator is tried even after a hit, so that more than one match can be noticed and
    // logged.
    ArrayList<Expression> results = new ArrayList<Expression>();
    Expression tmp;
    // Code is tried first, so on an ambiguous term it wins over every later operator that also
    // accepted it.
    tmp = tom.engine.adt.tomexpression.types.expression.Code.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.Integer.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.Negation.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.Or.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.ConsOrConnector.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.EmptyOrConnector.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // OrConnector is tried here although this class has no isOrConnector predicate and
    // getEnumeration builds no OrConnector terms.
    tmp = tom.engine.adt.tomexpression.types.expression.OrConnector.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.ConsOrExpressionDisjunction.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.EmptyOrExpressionDisjunction.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // The same holds for OrExpressionDisjunction: it is tried here but absent from the predicates
    // and from getEnumeration.
    tmp = tom.engine.adt.tomexpression.types.expression.OrExpressionDisjunction.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.GreaterThan.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.GreaterOrEqualThan.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.LessThan.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.LessOrEqualThan.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.FalseTL.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.Bottom.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.IsSort.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.IsFsym.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.EqualTerm.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.EqualBQTerm.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.Cast.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.Conditional.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.ConstraintToExpression.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.DoWhileExpression.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.GetSlot.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.GetHead.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.GetTail.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.GetSize.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.GetElement.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.GetSliceList.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.GetSliceArray.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomexpression.types.expression.IsEmptyList.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // IsEmptyArray is tried last, so its result is returned only when it is the sole match.
    tmp = tom.engine.adt.tomexpression.types.expression.IsEmptyArray.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // The order of the trial calls above decides the winner. If, say, Or and OrConnector both
    // accepted the term, results would hold two items, a warning would be logged and the Or term,
    // tried earlier, would be returned.
    switch(results.size()) {
      case 0:
        // The message shows trm as given, before conversion, which may differ from the term the
        // operators saw.
        throw new IllegalArgumentException(trm +" is not a Expression");
      case 1:
        return results.get(0);
      default:
        // The warning, on the logger named Expression, lists every candidate, the sort's class
        // name and the chosen term.
        Logger.getLogger("Expression").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomexpression.types.Expression" , results.get(0).toString()});
        return results.get(0);
    }
  }
  /**
   * Same as fromString(s), but the caller's converter is applied before the operators are tried.
   */
  public static Expression fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  /**
   * Same as fromStream(stream), but with the caller's converter; an IOException from reading still
   * reaches the caller.
   */
  public static Expression fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * At this sort level no Expression is a list; a list operator class must override length and
   * reverse for them to answer.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public Expression reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Cache of the full enumeration: null until the first call to getEnumeration, then reused.
   */
  protected static Enumeration<Expression> enumExpression = null;
  /**
   * Placeholder with null parts, used as a forward reference by the sorts that hold a Expression; its p1
   * is set at the end of getEnumeration.
   */
  public static final Enumeration<Expression> tmpenumExpression = new Enumeration<Expression>((LazyList<Finite<Expression>>)null);
  /**
   * The enumeration is built on the first call only; later calls skip the whole block and return
   * the cached value.
   */
  public static Enumeration<Expression> getEnumeration() {
    if (enumExpression == null) {
      // One enumeration per operator, joined with plus. Code draws from strings, Integer from
      // ints, and every Expression child, as in Negation or Or, draws from tmpenumExpression,
      // whose parts are not known yet. Children of other sorts use those sorts' placeholders, such
      // as TomType.tmpenumTomType. The casts to raw F and Enumeration let each curried funMake be
      // applied one child enumeration at a time.
      enumExpression = ((Enumeration)((F)tom.engine.adt.tomexpression.types.expression.Code.funMake()).apply(tom.library.enumerator.Combinators.makeString()))
        .plus((Enumeration)((F)tom.engine.adt.tomexpression.types.expression.Integer.funMake()).apply(tom.library.enumerator.Combinators.makeint()))
        .plus((Enumeration)((F)tom.engine.adt.tomexpression.types.expression.Negation.funMake()).apply(tmpenumExpression))
        .plus((Enumeration)((F)((F)tom.engine.adt.tomexpression.types.expression.Or.funMake()).apply(tmpenumExpression)).apply(tmpenumExpression))
        .plus((Enumeration)((F)((F)tom.engine.adt.tomexpression.types.expression.ConsOrConnector.funMake()).apply(tmpenumExpression)).apply(tmpenumExpression))
        .plus((Enumeration)tom.engine.adt.tomexpression.types.expression.EmptyOrConnector.funMake().apply(tmpenumExpression))
        .plus((Enumeration)((F)((F)tom.engine.adt.tomexpression.types.expression.ConsOrExpressionDisjunction.funMake()).apply(tmpenumExpression)).apply(tmpenumExpression))
        .plus((Enumeration)tom.engine.adt.tomexpression.types.expression.EmptyOrExpressionDisjunction.funMake().apply(tmpenumExpression))
        .plus((Enumeration)((F)((F)tom.engine.adt.tomexpression.types.expression.GreaterThan.funMake()).apply(tmpenumExpression)).apply(tmpenumExpression))
        .plus((Enumeration)((F)((F)tom.engine.adt.tomexpression.types.expression.GreaterOrEqualThan.funMake()).apply(tmpenumExpression)).apply(tmpenumExpression))
        .plus((Enumeration)((F)((F)tom.engine.adt.tomexpression.types.expression.LessThan.funMake()).apply(tmpenumExpression)).apply(tmpenumExpression))
        .plus((Enumeration)((F)((F)tom.engine.adt.tomexpression.types.expression.LessOrEqualThan.funMake()).apply(tmpenumExpression)).apply(tmpenumExpression))
        .plus((Enumeration)tom.engine.adt.tomexpression.types.expression.FalseTL.funMake().apply(tmpenumExpression))
        .plus((Enumeration)((F)tom.engine.adt.tomexpression.types.expression.Bottom.funMake()).apply(tom.engine.adt.tomtype.types.TomType.tmpenumTomType))
        .plus((Enumeration)((F)((F)tom.engine.adt.tomexpression.types.expression.IsSort.funMake()).apply(tom.engine.adt.tomtype.types.TomType.tmpenumTomType)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm))
        .plus((Enumeration)((F)((F)tom.engine.adt.tomexpression.types.expression.IsFsym.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.tomexpression.types.expression.EqualTerm.funMake()).apply(tom.engine.adt.tomtype.types.TomType.tmpenumTomType)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.tomterm.types.TomTerm.tmpenumTomTerm))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.tomexpression.types.expression.EqualBQTerm.funMake()).apply(tom.engine.adt.tomtype.types.TomType.tmpenumTomType)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm))
        .plus((Enumeration)((F)((F)tom.engine.adt.tomexpression.types.expression.Cast.funMake()).apply(tom.engine.adt.tomtype.types.TomType.tmpenumTomType)).apply(tmpenumExpression))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.tomexpression.types.expression.Conditional.funMake()).apply(tmpenumExpression)).apply(tmpenumExpression)).apply(tmpenumExpression))
        .plus((Enumeration)((F)tom.engine.adt.tomexpression.types.expression.ConstraintToExpression.funMake()).apply(tom.engine.adt.tomconstraint.types.Constraint.tmpenumConstraint))
        .plus((Enumeration)((F)((F)tom.engine.adt.tomexpression.types.expression.DoWhileExpression.funMake()).apply(tmpenumExpression)).apply(tmpenumExpression))
        .plus((Enumeration)((F)((F)((F)((F)tom.engine.adt.tomexpression.types.expression.GetSlot.funMake()).apply(tom.engine.adt.tomtype.types.TomType.tmpenumTomType)).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.library.enumerator.Combinators.makeString())).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.tomexpression.types.expression.GetHead.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.tomtype.types.TomType.tmpenumTomType)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm))
        .plus((Enumeration)((F)((F)tom.engine.adt.tomexpression.types.expression.GetTail.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm))
        .plus((Enumeration)((F)((F)tom.engine.adt.tomexpression.types.expression.GetSize.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm))
        .plus((Enumeration)((F)((F)((F)((F)tom.engine.adt.tomexpression.types.expression.GetElement.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.tomtype.types.TomType.tmpenumTomType)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm))
        .plus((Enumeration)((F)((F)((F)((F)tom.engine.adt.tomexpression.types.expression.GetSliceList.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm))
        .plus((Enumeration)((F)((F)((F)((F)tom.engine.adt.tomexpression.types.expression.GetSliceArray.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm))
        .plus((Enumeration)((F)((F)tom.engine.adt.tomexpression.types.expression.IsEmptyList.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.tomexpression.types.expression.IsEmptyArray.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm));
      // Builds the enumerations of the other sorts whose placeholders were passed above. In this
      // class it is getEnumeration that gives a placeholder its parts, at its end.
      tom.engine.adt.tomtype.types.TomType.getEnumeration();
      tom.engine.adt.code.types.BQTerm.getEnumeration();
      tom.engine.adt.tomname.types.TomName.getEnumeration();
      tom.engine.adt.tomterm.types.TomTerm.getEnumeration();
      tom.engine.adt.tomconstraint.types.Constraint.getEnumeration();
      // Set only after enumExpression is assigned, and read lazily: parts are fetched from
      // enumExpression when first requested. This lets Negation, Or and the other recursive
      // operators refer to the enumeration that contains them.
      tmpenumExpression.p1 = new P1<LazyList<Finite<Expression>>>() {
        public LazyList<Finite<Expression>> _1() {
          return enumExpression.parts();
        }
      };
    }
    // Returns the same object on every call after the first.
    return enumExpression;
  }

}
