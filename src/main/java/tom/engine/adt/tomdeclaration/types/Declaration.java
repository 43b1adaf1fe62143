/*
 * Declaration is an abstract tree sort whose concrete operators live in the declaration
 * subpackage. It supplies defaults that those operator subclasses can override: false predicates
 * and field accessors that throw. Every parsing entry point converts its input once and ends in
 * fromTerm(ATerm, ATermConverter), which offers the term to each operator and reconciles how many
 * of them accept it. getEnumeration builds, once, a lazy sum of one enumeration per operator. A
 * shared placeholder, tmpenumDeclaration, stands for the sort inside that sum and is linked to the
 * finished enumeration as the last step, which lets self-referential operators such as Class use
 * it before it exists.
 */
package tom.engine.adt.tomdeclaration.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tomdeclaration.TomDeclarationAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort with 25 operators. Every is* predicate here answers false and every get/set pair
 * throws UnsupportedOperationException, since each operator carries only its own fields.
 */
public abstract class Declaration extends TomDeclarationAbstractType  {
  /**
   * Protected, so instances come only from subclasses or from code in this package; the operator
   * classes used by fromTerm and getEnumeration are the subclasses that produce values of this
   * sort.
   */
  protected Declaration() {}

  /**
   * Double dispatch: passes this to the visitor's visit_Declaration and returns whatever it
   * yields; a VisitFailure thrown by the visitor propagates unchanged to the caller.
   */
  public TomDeclarationAbstractType accept(tom.engine.adt.tomdeclaration.TomDeclarationVisitor v) throws tom.library.sl.VisitFailure {
    return v.visit_Declaration(this);
  }

  /**
   * Because the getters and setters below throw on this base class, callers should test the
   * matching is* predicate before reading a field. A runtime class that does not override a
   * predicate answers false instead of throwing.
   */
  public boolean isEmptyDeclaration() {return false;}
  public boolean isClass() {return false;}
  public boolean isIntrospectorClass() {return false;}
  public boolean isFunctionDef() {return false;}
  public boolean isMethodDef() {return false;}
  public boolean isReferenceClass() {return false;}
  public boolean isGetImplementationDecl() {return false;}
  public boolean isIsFsymDecl() {return false;}
  public boolean isIsSortDecl() {return false;}
  public boolean isGetSlotDecl() {return false;}
  public boolean isGetDefaultDecl() {return false;}
  public boolean isEqualTermDecl() {return false;}
  public boolean isGetHeadDecl() {return false;}
  public boolean isGetTailDecl() {return false;}
  public boolean isIsEmptyDecl() {return false;}
  public boolean isMakeEmptyList() {return false;}
  public boolean isGetElementDecl() {return false;}
  public boolean isGetSizeDecl() {return false;}
  public boolean isMakeEmptyArray() {return false;}
  public boolean isMakeDecl() {return false;}
  public boolean isImplementDecl() {return false;}
  public boolean isResolveMakeDecl() {return false;}
  public boolean isResolveGetSlotDecl() {return false;}
  public boolean isResolveIsFsymDecl() {return false;}
  public boolean isResolveInverseLinksDecl() {return false;}
  /**
   * Setters return a Declaration rather than void. On this base class none of them ever returns:
   * each one throws before producing a value, with a message that names the missing field.
   */
  public tom.engine.adt.tomname.types.TomName getAstName() {throw new UnsupportedOperationException("This Declaration has no AstName");}
  public Declaration setAstName(tom.engine.adt.tomname.types.TomName _arg) {throw new UnsupportedOperationException("This Declaration has no AstName");}
  public tom.engine.adt.tomtype.types.TomType getExtendsType() {throw new UnsupportedOperationException("This Declaration has no ExtendsType");}
  public Declaration setExtendsType(tom.engine.adt.tomtype.types.TomType _arg) {throw new UnsupportedOperationException("This Declaration has no ExtendsType");}
  public tom.engine.adt.code.types.BQTerm getSuperTerm() {throw new UnsupportedOperationException("This Declaration has no SuperTerm");}
  public Declaration setSuperTerm(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This Declaration has no SuperTerm");}
  /**
   * The field type here is Declaration itself, so the sort is recursive. The same recursion shows
   * up in getEnumeration, where Class and IntrospectorClass are given tmpenumDeclaration as an
   * argument.
   */
  public tom.engine.adt.tomdeclaration.types.Declaration getDeclaration() {throw new UnsupportedOperationException("This Declaration has no Declaration");}
  public Declaration setDeclaration(tom.engine.adt.tomdeclaration.types.Declaration _arg) {throw new UnsupportedOperationException("This Declaration has no Declaration");}
  public tom.engine.adt.code.types.BQTermList getArgumentList() {throw new UnsupportedOperationException("This Declaration has no ArgumentList");}
  public Declaration setArgumentList(tom.engine.adt.code.types.BQTermList _arg) {throw new UnsupportedOperationException("This Declaration has no ArgumentList");}
  public tom.engine.adt.tomtype.types.TomType getCodomain() {throw new UnsupportedOperationException("This Declaration has no Codomain");}
  public Declaration setCodomain(tom.engine.adt.tomtype.types.TomType _arg) {throw new UnsupportedOperationException("This Declaration has no Codomain");}
  public tom.engine.adt.tomtype.types.TomType getThrowsType() {throw new UnsupportedOperationException("This Declaration has no ThrowsType");}
  public Declaration setThrowsType(tom.engine.adt.tomtype.types.TomType _arg) {throw new UnsupportedOperationException("This Declaration has no ThrowsType");}
  public tom.engine.adt.tominstruction.types.Instruction getInstruction() {throw new UnsupportedOperationException("This Declaration has no Instruction");}
  public Declaration setInstruction(tom.engine.adt.tominstruction.types.Instruction _arg) {throw new UnsupportedOperationException("This Declaration has no Instruction");}
  public tom.engine.adt.tomname.types.TomName getRefName() {throw new UnsupportedOperationException("This Declaration has no RefName");}
  public Declaration setRefName(tom.engine.adt.tomname.types.TomName _arg) {throw new UnsupportedOperationException("This Declaration has no RefName");}
  public tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList getFields() {throw new UnsupportedOperationException("This Declaration has no Fields");}
  public Declaration setFields(tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList _arg) {throw new UnsupportedOperationException("This Declaration has no Fields");}
  public tom.engine.adt.code.types.BQTerm getVariable() {throw new UnsupportedOperationException("This Declaration has no Variable");}
  public Declaration setVariable(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This Declaration has no Variable");}
  public tom.engine.adt.tominstruction.types.Instruction getInstr() {throw new UnsupportedOperationException("This Declaration has no Instr");}
  public Declaration setInstr(tom.engine.adt.tominstruction.types.Instruction _arg) {throw new UnsupportedOperationException("This Declaration has no Instr");}
  /**
   * OrgTrack and the lower-case orgTrack pair further down are separate methods with the same
   * Option type. A caller must use the spelling that the concrete operator overrides, because the
   * other one still throws.
   */
  public tom.engine.adt.tomoption.types.Option getOrgTrack() {throw new UnsupportedOperationException("This Declaration has no OrgTrack");}
  public Declaration setOrgTrack(tom.engine.adt.tomoption.types.Option _arg) {throw new UnsupportedOperationException("This Declaration has no OrgTrack");}
  public tom.engine.adt.tomexpression.types.Expression getExpr() {throw new UnsupportedOperationException("This Declaration has no Expr");}
  public Declaration setExpr(tom.engine.adt.tomexpression.types.Expression _arg) {throw new UnsupportedOperationException("This Declaration has no Expr");}
  public tom.engine.adt.code.types.BQTerm getTermArg() {throw new UnsupportedOperationException("This Declaration has no TermArg");}
  public Declaration setTermArg(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This Declaration has no TermArg");}
  public tom.engine.adt.tomname.types.TomName getSlotName() {throw new UnsupportedOperationException("This Declaration has no SlotName");}
  public Declaration setSlotName(tom.engine.adt.tomname.types.TomName _arg) {throw new UnsupportedOperationException("This Declaration has no SlotName");}
  public tom.engine.adt.code.types.BQTerm getTermArg1() {throw new UnsupportedOperationException("This Declaration has no TermArg1");}
  public Declaration setTermArg1(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This Declaration has no TermArg1");}
  public tom.engine.adt.code.types.BQTerm getTermArg2() {throw new UnsupportedOperationException("This Declaration has no TermArg2");}
  public Declaration setTermArg2(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This Declaration has no TermArg2");}
  public tom.engine.adt.tomname.types.TomName getOpname() {throw new UnsupportedOperationException("This Declaration has no Opname");}
  public Declaration setOpname(tom.engine.adt.tomname.types.TomName _arg) {throw new UnsupportedOperationException("This Declaration has no Opname");}
  public tom.engine.adt.code.types.BQTerm getIndex() {throw new UnsupportedOperationException("This Declaration has no Index");}
  public Declaration setIndex(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This Declaration has no Index");}
  public tom.engine.adt.code.types.BQTerm getVarSize() {throw new UnsupportedOperationException("This Declaration has no VarSize");}
  public Declaration setVarSize(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This Declaration has no VarSize");}
  public tom.engine.adt.tomtype.types.TomType getAstType() {throw new UnsupportedOperationException("This Declaration has no AstType");}
  public Declaration setAstType(tom.engine.adt.tomtype.types.TomType _arg) {throw new UnsupportedOperationException("This Declaration has no AstType");}
  public tom.engine.adt.code.types.BQTermList getArgs() {throw new UnsupportedOperationException("This Declaration has no Args");}
  public Declaration setArgs(tom.engine.adt.code.types.BQTermList _arg) {throw new UnsupportedOperationException("This Declaration has no Args");}
  /**
   * Distinct from getOrgTrack/setOrgTrack above. Overriding one of the pairs leaves the other one
   * throwing.
   */
  public tom.engine.adt.tomoption.types.Option getorgTrack() {throw new UnsupportedOperationException("This Declaration has no orgTrack");}
  public Declaration setorgTrack(tom.engine.adt.tomoption.types.Option _arg) {throw new UnsupportedOperationException("This Declaration has no orgTrack");}
  public tom.engine.adt.tomname.types.TomNameList getResolveNameList() {throw new UnsupportedOperationException("This Declaration has no ResolveNameList");}
  public Declaration setResolveNameList(tom.engine.adt.tomname.types.TomNameList _arg) {throw new UnsupportedOperationException("This Declaration has no ResolveNameList");}
  /**
   * FileFrom and FileTo are plain Strings, the only non-ADT field types in this sort. In
   * getEnumeration their values come from Combinators.makeString(), which is applied twice to
   * ResolveInverseLinksDecl.
   */
  public String getFileFrom() {throw new UnsupportedOperationException("This Declaration has no FileFrom");}
  public Declaration setFileFrom(String _arg) {throw new UnsupportedOperationException("This Declaration has no FileFrom");}
  public String getFileTo() {throw new UnsupportedOperationException("This Declaration has no FileTo");}
  public Declaration setFileTo(String _arg) {throw new UnsupportedOperationException("This Declaration has no FileTo");}

  /**
   * A single static converter shared by the one-argument fromTerm, fromString and fromStream. It
   * is protected, so subclasses see the same instance, and replacing it would change every default
   * parse of this sort.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  /**
   * Convenience form: equivalent to fromTerm(trm, idConv). All matching and error handling happens
   * in the two-argument overload.
   */
  public static Declaration fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  /**
   * The text is parsed by atermFactory first. Any failure there is raised before a single operator
   * is tried; a term that parses but fits no operator ends in the IllegalArgumentException from
   * fromTerm.
   */
  public static Declaration fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  /**
   * Reads one term from the stream with atermFactory.readFromFile, and an IOException from reading
   * propagates as declared. The stream is not closed here, so the caller keeps ownership of it.
   */
  public static Declaration fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * The operators are tried in turn, and a null from an operator's fromTerm means it did not match.
   * With zero matches it throws IllegalArgumentException naming the original trm; with more than
   * one it logs every candidate and returns the first.
   */
  public static Declaration fromTerm(ATerm trm, ATermConverter atConv) {
    // The conversion runs exactly once, and every operator receives the same convertedTerm along
    // with atConv. The error message further down, however, prints trm, the input as the caller
    // gave it, not the converted form.
    ATerm convertedTerm = atConv.convert(trm);
    // Collects every operator that accepts the term. Its order follows the call order below, and
    // that order is what decides the winner when several operators match.
    ArrayList<Declaration> results = new ArrayList<Declaration>();
    Declaration tmp;
    // Each block calls an operator's fromTerm and keeps the result only if it is non-null. The
    // method never exits early on a match, so all 25 operators are tried for every term. Example:
    // if EmptyDeclaration and Class both accepted, results would be [EmptyDeclaration, Class], and
    // the default branch would log both and return the EmptyDeclaration value.
    tmp = tom.engine.adt.tomdeclaration.types.declaration.EmptyDeclaration.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // Same pattern for each remaining operator. To add an operator, add a block in this chain and
    // a matching plus term in getEnumeration; placing it earlier in the chain makes it win ties.
    tmp = tom.engine.adt.tomdeclaration.types.declaration.Class.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomdeclaration.types.declaration.IntrospectorClass.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomdeclaration.types.declaration.FunctionDef.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomdeclaration.types.declaration.MethodDef.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomdeclaration.types.declaration.ReferenceClass.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomdeclaration.types.declaration.GetImplementationDecl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomdeclaration.types.declaration.IsFsymDecl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomdeclaration.types.declaration.IsSortDecl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomdeclaration.types.declaration.GetSlotDecl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomdeclaration.types.declaration.GetDefaultDecl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomdeclaration.types.declaration.EqualTermDecl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomdeclaration.types.declaration.GetHeadDecl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomdeclaration.types.declaration.GetTailDecl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomdeclaration.types.declaration.IsEmptyDecl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomdeclaration.types.declaration.MakeEmptyList.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomdeclaration.types.declaration.GetElementDecl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomdeclaration.types.declaration.GetSizeDecl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomdeclaration.types.declaration.MakeEmptyArray.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomdeclaration.types.declaration.MakeDecl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomdeclaration.types.declaration.ImplementDecl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomdeclaration.types.declaration.ResolveMakeDecl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomdeclaration.types.declaration.ResolveGetSlotDecl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.tomdeclaration.types.declaration.ResolveIsFsymDecl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // Last in the chain, so ResolveInverseLinksDecl is chosen only when no earlier operator also
    // matched.
    tmp = tom.engine.adt.tomdeclaration.types.declaration.ResolveInverseLinksDecl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // Decides the outcome from the number of matches: zero throws, one is returned directly, and
    // two or more are logged and the first match wins.
    switch(results.size()) {
      case 0:
        // Builds the message from trm's string form. An input that no operator accepts always ends
        // here as an unchecked exception and never as a null result.
        throw new IllegalArgumentException(trm +" is not a Declaration");
      case 1:
        return results.get(0);
      default:
        // Uses a logger named "Declaration" at WARNING. The placeholders are filled as {0} = every
        // candidate's toString, {1} = this sort's qualified name, {2} = the chosen first
        // candidate. The ambiguity is reported but never raised as an error.
        Logger.getLogger("Declaration").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomdeclaration.types.Declaration" , results.get(0).toString()});
        return results.get(0);
    }
  }
  /**
   * Same as the one-argument fromString, except the caller's converter is applied to the parsed
   * term and also passed on to every operator's fromTerm.
   */
  public static Declaration fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  /**
   * Stream variant with a caller-supplied converter. An IOException propagates, and the stream
   * stays open.
   */
  public static Declaration fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Declaration is not a list sort, so on this base class length always throws
   * IllegalArgumentException naming the runtime class, for example "This ...Class is not a list".
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  /**
   * Fails the same way as length: it throws IllegalArgumentException and never returns a reversed
   * value on this base class.
   */
  public Declaration reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Cache for getEnumeration. It is null until the first call, is assigned once inside that
   * method, and is then returned by every later call.
   */
  protected static Enumeration<Declaration> enumDeclaration = null;
  /**
   * Placeholder with null parts, used as a forward reference by the sorts that hold a Declaration; its p1
   * is set at the end of getEnumeration.
   */
  public static final Enumeration<Declaration> tmpenumDeclaration = new Enumeration<Declaration>((LazyList<Finite<Declaration>>)null);
  /**
   * Lazily builds and caches the enumeration of every Declaration. Sub-sorts are referenced
   * through their tmpenum placeholders rather than through their getEnumeration, so that mutually
   * recursive sorts do not call each other endlessly while the sum is being built.
   */
  public static Enumeration<Declaration> getEnumeration() {
    if (enumDeclaration == null) {
      // One plus term per operator, in the same order as the fromTerm chain. Each funMake() yields
      // a curried constructor that is applied to one field enumeration at a time, and the casts to
      // F and Enumeration let those nested applications type-check. Example: FunctionDef is
      // applied to TomName, BQTermList, TomType, TomType and Instruction, five fields in turn.
      enumDeclaration = ((Enumeration)tom.engine.adt.tomdeclaration.types.declaration.EmptyDeclaration.funMake().apply(tmpenumDeclaration))
        .plus((Enumeration)((F)((F)((F)((F)tom.engine.adt.tomdeclaration.types.declaration.Class.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.tomtype.types.TomType.tmpenumTomType)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tmpenumDeclaration))
        .plus((Enumeration)((F)((F)tom.engine.adt.tomdeclaration.types.declaration.IntrospectorClass.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tmpenumDeclaration))
        .plus((Enumeration)((F)((F)((F)((F)((F)tom.engine.adt.tomdeclaration.types.declaration.FunctionDef.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.code.types.BQTermList.tmpenumBQTermList)).apply(tom.engine.adt.tomtype.types.TomType.tmpenumTomType)).apply(tom.engine.adt.tomtype.types.TomType.tmpenumTomType)).apply(tom.engine.adt.tominstruction.types.Instruction.tmpenumInstruction))
        .plus((Enumeration)((F)((F)((F)((F)((F)tom.engine.adt.tomdeclaration.types.declaration.MethodDef.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.code.types.BQTermList.tmpenumBQTermList)).apply(tom.engine.adt.tomtype.types.TomType.tmpenumTomType)).apply(tom.engine.adt.tomtype.types.TomType.tmpenumTomType)).apply(tom.engine.adt.tominstruction.types.Instruction.tmpenumInstruction))
        .plus((Enumeration)((F)((F)tom.engine.adt.tomdeclaration.types.declaration.ReferenceClass.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList.tmpenumRefClassTracelinkInstructionList))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.tomdeclaration.types.declaration.GetImplementationDecl.funMake()).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.tominstruction.types.Instruction.tmpenumInstruction)).apply(tom.engine.adt.tomoption.types.Option.tmpenumOption))
        .plus((Enumeration)((F)((F)((F)((F)tom.engine.adt.tomdeclaration.types.declaration.IsFsymDecl.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.tomexpression.types.Expression.tmpenumExpression)).apply(tom.engine.adt.tomoption.types.Option.tmpenumOption))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.tomdeclaration.types.declaration.IsSortDecl.funMake()).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.tomexpression.types.Expression.tmpenumExpression)).apply(tom.engine.adt.tomoption.types.Option.tmpenumOption))
        .plus((Enumeration)((F)((F)((F)((F)((F)tom.engine.adt.tomdeclaration.types.declaration.GetSlotDecl.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.tomexpression.types.Expression.tmpenumExpression)).apply(tom.engine.adt.tomoption.types.Option.tmpenumOption))
        .plus((Enumeration)((F)((F)((F)((F)tom.engine.adt.tomdeclaration.types.declaration.GetDefaultDecl.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.tomexpression.types.Expression.tmpenumExpression)).apply(tom.engine.adt.tomoption.types.Option.tmpenumOption))
        .plus((Enumeration)((F)((F)((F)((F)tom.engine.adt.tomdeclaration.types.declaration.EqualTermDecl.funMake()).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.tomexpression.types.Expression.tmpenumExpression)).apply(tom.engine.adt.tomoption.types.Option.tmpenumOption))
        .plus((Enumeration)((F)((F)((F)((F)((F)tom.engine.adt.tomdeclaration.types.declaration.GetHeadDecl.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.tomtype.types.TomType.tmpenumTomType)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.tomexpression.types.Expression.tmpenumExpression)).apply(tom.engine.adt.tomoption.types.Option.tmpenumOption))
        .plus((Enumeration)((F)((F)((F)((F)tom.engine.adt.tomdeclaration.types.declaration.GetTailDecl.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.tomexpression.types.Expression.tmpenumExpression)).apply(tom.engine.adt.tomoption.types.Option.tmpenumOption))
        .plus((Enumeration)((F)((F)((F)((F)tom.engine.adt.tomdeclaration.types.declaration.IsEmptyDecl.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.tomexpression.types.Expression.tmpenumExpression)).apply(tom.engine.adt.tomoption.types.Option.tmpenumOption))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.tomdeclaration.types.declaration.MakeEmptyList.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.tominstruction.types.Instruction.tmpenumInstruction)).apply(tom.engine.adt.tomoption.types.Option.tmpenumOption))
        .plus((Enumeration)((F)((F)((F)((F)((F)tom.engine.adt.tomdeclaration.types.declaration.GetElementDecl.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.tomexpression.types.Expression.tmpenumExpression)).apply(tom.engine.adt.tomoption.types.Option.tmpenumOption))
        .plus((Enumeration)((F)((F)((F)((F)tom.engine.adt.tomdeclaration.types.declaration.GetSizeDecl.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.tomexpression.types.Expression.tmpenumExpression)).apply(tom.engine.adt.tomoption.types.Option.tmpenumOption))
        .plus((Enumeration)((F)((F)((F)((F)tom.engine.adt.tomdeclaration.types.declaration.MakeEmptyArray.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.tominstruction.types.Instruction.tmpenumInstruction)).apply(tom.engine.adt.tomoption.types.Option.tmpenumOption))
        .plus((Enumeration)((F)((F)((F)((F)((F)tom.engine.adt.tomdeclaration.types.declaration.MakeDecl.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.tomtype.types.TomType.tmpenumTomType)).apply(tom.engine.adt.code.types.BQTermList.tmpenumBQTermList)).apply(tom.engine.adt.tominstruction.types.Instruction.tmpenumInstruction)).apply(tom.engine.adt.tomoption.types.Option.tmpenumOption))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.tomdeclaration.types.declaration.ImplementDecl.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.tomexpression.types.Expression.tmpenumExpression)).apply(tom.engine.adt.tomoption.types.Option.tmpenumOption))
        .plus((Enumeration)((F)((F)((F)((F)tom.engine.adt.tomdeclaration.types.declaration.ResolveMakeDecl.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.tomtype.types.TomType.tmpenumTomType)).apply(tom.engine.adt.code.types.BQTermList.tmpenumBQTermList)).apply(tom.engine.adt.tomoption.types.Option.tmpenumOption))
        .plus((Enumeration)((F)((F)((F)((F)tom.engine.adt.tomdeclaration.types.declaration.ResolveGetSlotDecl.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.tomoption.types.Option.tmpenumOption))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.tomdeclaration.types.declaration.ResolveIsFsymDecl.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm)).apply(tom.engine.adt.tomoption.types.Option.tmpenumOption))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.tomdeclaration.types.declaration.ResolveInverseLinksDecl.funMake()).apply(tom.engine.adt.tomname.types.TomNameList.tmpenumTomNameList)).apply(tom.library.enumerator.Combinators.makeString())).apply(tom.library.enumerator.Combinators.makeString()));
      // Runs after enumDeclaration is already assigned, so if any of these sorts leads back here,
      // the null check fails and the cached value is returned instead of recursing. Each call lets
      // that sort build its enumeration and, as this method does for Declaration and
      // DeclarationList does for itself, link its placeholder, so the tmpenum arguments used above
      // get parts to enumerate.
      tom.engine.adt.tomname.types.TomName.getEnumeration();
      tom.engine.adt.tomtype.types.TomType.getEnumeration();
      tom.engine.adt.code.types.BQTerm.getEnumeration();
      tom.engine.adt.code.types.BQTermList.getEnumeration();
      tom.engine.adt.tominstruction.types.Instruction.getEnumeration();
      tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList.getEnumeration();
      tom.engine.adt.tomexpression.types.Expression.getEnumeration();
      tom.engine.adt.tomoption.types.Option.getEnumeration();
      tom.engine.adt.tomname.types.TomNameList.getEnumeration();
      // The self-placeholder is linked last, after enumDeclaration holds the complete sum.
      // Recursive fields such as the Declaration argument of Class then enumerate the whole sort
      // rather than an empty or null part.
      tmpenumDeclaration.p1 = new P1<LazyList<Finite<Declaration>>>() {
        public LazyList<Finite<Declaration>> _1() {
          // This is evaluated only when the placeholder's parts are demanded, so it reads
          // enumDeclaration at traversal time and not while the sum is being built.
          return enumDeclaration.parts();
        }
      };
    }
    // The same cached instance is returned on every call after the first.
    return enumDeclaration;
  }

}
