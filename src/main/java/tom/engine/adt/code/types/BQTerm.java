/*
 * Root class of the BQTerm sort. Each of its 21 operator subclasses overrides the predicates and
 * accessors that apply to it. The static decoders turn an ATerm, a text or a stream into an
 * operator instance by offering the converted term to every operator's own decoder and keeping the
 * match. getEnumeration lazily builds one shared enumeration of all BQTerms. It combines each
 * operator's constructor with placeholder enumerations of its field sorts, then fills in those
 * placeholders, its own included, so that recursive fields resolve.
 */
package tom.engine.adt.code.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.code.CodeAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort with 21 operators. Every is* predicate here answers false and every get/set pair
 * throws UnsupportedOperationException, since each operator carries only its own fields.
 */
public abstract class BQTerm extends CodeAbstractType  {
  protected BQTerm() {}
  /**
   * Callers test these predicates before calling an accessor, because the accessors below throw on
   * operators that lack the field.
   */
  public boolean isBQVariable() {return false;}
  public boolean isBQVariableStar() {return false;}
  public boolean isBQAppl() {return false;}
  public boolean isBQRecordAppl() {return false;}
  public boolean isBQDefault() {return false;}
  public boolean isBuildConstant() {return false;}
  public boolean isBuildTerm() {return false;}
  public boolean isBuildEmptyList() {return false;}
  public boolean isBuildConsList() {return false;}
  public boolean isBuildAppendList() {return false;}
  public boolean isBuildEmptyArray() {return false;}
  public boolean isBuildConsArray() {return false;}
  public boolean isBuildAppendArray() {return false;}
  public boolean isFunctionCall() {return false;}
  public boolean isListHead() {return false;}
  public boolean isListTail() {return false;}
  public boolean isSubterm() {return false;}
  public boolean isSymbolOf() {return false;}
  public boolean isVariableHeadList() {return false;}
  public boolean isVariableHeadArray() {return false;}
  public boolean isConsComposite() {return false;}
  /**
   * Field accessors come in get/set pairs typed by the field's sort; a setter declares a BQTerm
   * result.
   */
  public tom.engine.adt.tomoption.types.OptionList getOptions() {throw new UnsupportedOperationException("This BQTerm has no Options");}
  public BQTerm setOptions(tom.engine.adt.tomoption.types.OptionList _arg) {throw new UnsupportedOperationException("This BQTerm has no Options");}
  public tom.engine.adt.tomname.types.TomName getAstName() {throw new UnsupportedOperationException("This BQTerm has no AstName");}
  public BQTerm setAstName(tom.engine.adt.tomname.types.TomName _arg) {throw new UnsupportedOperationException("This BQTerm has no AstName");}
  public tom.engine.adt.tomtype.types.TomType getAstType() {throw new UnsupportedOperationException("This BQTerm has no AstType");}
  public BQTerm setAstType(tom.engine.adt.tomtype.types.TomType _arg) {throw new UnsupportedOperationException("This BQTerm has no AstType");}
  public tom.engine.adt.code.types.BQTermList getArgs() {throw new UnsupportedOperationException("This BQTerm has no Args");}
  public BQTerm setArgs(tom.engine.adt.code.types.BQTermList _arg) {throw new UnsupportedOperationException("This BQTerm has no Args");}
  public tom.engine.adt.tomslot.types.BQSlotList getSlots() {throw new UnsupportedOperationException("This BQTerm has no Slots");}
  public BQTerm setSlots(tom.engine.adt.tomslot.types.BQSlotList _arg) {throw new UnsupportedOperationException("This BQTerm has no Slots");}
  public String getModuleName() {throw new UnsupportedOperationException("This BQTerm has no ModuleName");}
  public BQTerm setModuleName(String _arg) {throw new UnsupportedOperationException("This BQTerm has no ModuleName");}
  public tom.engine.adt.code.types.BQTerm getHeadTerm() {throw new UnsupportedOperationException("This BQTerm has no HeadTerm");}
  public BQTerm setHeadTerm(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This BQTerm has no HeadTerm");}
  public tom.engine.adt.code.types.BQTerm getTailTerm() {throw new UnsupportedOperationException("This BQTerm has no TailTerm");}
  public BQTerm setTailTerm(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This BQTerm has no TailTerm");}
  public tom.engine.adt.code.types.BQTerm getSize() {throw new UnsupportedOperationException("This BQTerm has no Size");}
  public BQTerm setSize(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This BQTerm has no Size");}
  public tom.engine.adt.tomname.types.TomName getOpname() {throw new UnsupportedOperationException("This BQTerm has no Opname");}
  public BQTerm setOpname(tom.engine.adt.tomname.types.TomName _arg) {throw new UnsupportedOperationException("This BQTerm has no Opname");}
  public tom.engine.adt.tomtype.types.TomType getCodomain() {throw new UnsupportedOperationException("This BQTerm has no Codomain");}
  public BQTerm setCodomain(tom.engine.adt.tomtype.types.TomType _arg) {throw new UnsupportedOperationException("This BQTerm has no Codomain");}
  public tom.engine.adt.code.types.BQTerm getVariable() {throw new UnsupportedOperationException("This BQTerm has no Variable");}
  public BQTerm setVariable(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This BQTerm has no Variable");}
  public tom.engine.adt.tomname.types.TomName getSlotName() {throw new UnsupportedOperationException("This BQTerm has no SlotName");}
  public BQTerm setSlotName(tom.engine.adt.tomname.types.TomName _arg) {throw new UnsupportedOperationException("This BQTerm has no SlotName");}
  public tom.engine.adt.code.types.BQTerm getGroundTerm() {throw new UnsupportedOperationException("This BQTerm has no GroundTerm");}
  public BQTerm setGroundTerm(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This BQTerm has no GroundTerm");}
  public tom.engine.adt.code.types.BQTerm getBegin() {throw new UnsupportedOperationException("This BQTerm has no Begin");}
  public BQTerm setBegin(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This BQTerm has no Begin");}
  public tom.engine.adt.code.types.BQTerm getEnd() {throw new UnsupportedOperationException("This BQTerm has no End");}
  public BQTerm setEnd(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This BQTerm has no End");}
  public tom.engine.adt.code.types.BQTerm getSubject() {throw new UnsupportedOperationException("This BQTerm has no Subject");}
  public BQTerm setSubject(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This BQTerm has no Subject");}
  public tom.engine.adt.code.types.BQTerm getBeginIndex() {throw new UnsupportedOperationException("This BQTerm has no BeginIndex");}
  public BQTerm setBeginIndex(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This BQTerm has no BeginIndex");}
  public tom.engine.adt.code.types.BQTerm getEndIndex() {throw new UnsupportedOperationException("This BQTerm has no EndIndex");}
  public BQTerm setEndIndex(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This BQTerm has no EndIndex");}
  public tom.engine.adt.code.types.CompositeMember getHeadComposite() {throw new UnsupportedOperationException("This BQTerm has no HeadComposite");}
  public BQTerm setHeadComposite(tom.engine.adt.code.types.CompositeMember _arg) {throw new UnsupportedOperationException("This BQTerm has no HeadComposite");}
  public tom.engine.adt.code.types.BQTerm getTailComposite() {throw new UnsupportedOperationException("This BQTerm has no TailComposite");}
  public BQTerm setTailComposite(tom.engine.adt.code.types.BQTerm _arg) {throw new UnsupportedOperationException("This BQTerm has no TailComposite");}

  /**
   * Default converter, passed by the overloads that take no ATermConverter.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  /**
   * Same as fromTerm(trm, idConv).
   */
  public static BQTerm fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  /**
   * The text is parsed by the shared atermFactory, and the result is then decoded with the default
   * converter.
   */
  public static BQTerm fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  /**
   * The term is read from the stream by the shared atermFactory; an IOException from reading
   * propagates to the caller.
   */
  public static BQTerm fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * The operators are tried in turn, and a null from an operator's fromTerm means it did not match.
   * With zero matches it throws IllegalArgumentException naming the original trm; with more than
   * one it logs every candidate and returns the first.
   */
  public static BQTerm fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs once, here, on the whole term; each operator decoder also receives atConv
    // for its subterms. The unconverted trm is used only in the error message.
    ATerm convertedTerm = atConv.convert(trm);
    // Every operator is tried, even after a match, so that more than one match can be detected and
    // reported.
    ArrayList<BQTerm> results = new ArrayList<BQTerm>();
    BQTerm tmp;
    // The order of these tries sets priority: when several operators accept the same term, the one
    // tried earliest wins.
    tmp = tom.engine.adt.code.types.bqterm.BQVariable.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.bqterm.BQVariableStar.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.bqterm.BQAppl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.bqterm.BQRecordAppl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.bqterm.BQDefault.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.bqterm.BuildConstant.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.bqterm.BuildTerm.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.bqterm.BuildEmptyList.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.bqterm.BuildConsList.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.bqterm.BuildAppendList.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.bqterm.BuildEmptyArray.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.bqterm.BuildConsArray.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.bqterm.BuildAppendArray.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.bqterm.FunctionCall.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.bqterm.ListHead.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.bqterm.ListTail.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.bqterm.Subterm.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.bqterm.SymbolOf.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.bqterm.VariableHeadList.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.bqterm.VariableHeadArray.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // Last of the 21 tries; with its result the list holds zero, one or several candidates.
    tmp = tom.engine.adt.code.types.bqterm.ConsComposite.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // The list size chooses the outcome. For example, if only BQAppl accepts the term, the size is
    // 1 and that instance is returned without a warning.
    switch(results.size()) {
      case 0:
        // No operator accepted the term, so the message shows the original trm rather than the
        // converted one.
        throw new IllegalArgumentException(trm +" is not a BQTerm");
      case 1:
        return results.get(0);
      default:
        // Several operators matched. The warning lists all candidates and the first, and the first
        // is still returned, so decoding does not fail on ambiguity.
        Logger.getLogger("BQTerm").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.code.types.BQTerm" , results.get(0).toString()});
        return results.get(0);
    }
  }
  /**
   * Same as the one-argument version, but with a caller-chosen converter applied during decoding.
   */
  public static BQTerm fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  /**
   * Stream counterpart of fromString with a converter; read errors surface as IOException.
   */
  public static BQTerm fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Defined on the sort root so that any BQTerm can be asked for length and reverse; the bodies
   * here throw IllegalArgumentException naming the runtime class.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public BQTerm reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Cache for getEnumeration: null until the first call, and the same object is returned after
   * that.
   */
  protected static Enumeration<BQTerm> enumBQTerm = null;
  /**
   * Placeholder with null parts, used as a forward reference by the sorts that hold a BQTerm; its p1
   * is set at the end of getEnumeration.
   */
  public static final Enumeration<BQTerm> tmpenumBQTerm = new Enumeration<BQTerm>((LazyList<Finite<BQTerm>>)null);
  /**
   * The first call builds and caches the enumeration and also triggers the enumerations of the
   * field sorts. Later calls just return the cached value.
   */
  public static Enumeration<BQTerm> getEnumeration() {
    if (enumBQTerm == null) {
      // Each funMake() gives a curried constructor, and each apply feeds it the enumeration of one
      // field in order. BQVariable, for example, takes OptionList, then TomName, then TomType, so
      // it needs three applies. Fields of this same sort use tmpenumBQTerm, which is still empty
      // at this point, and BuildTerm's last field takes strings from Combinators.makeString(). The
      // plus calls join the 21 operator enumerations into one.
      enumBQTerm = ((Enumeration)((F)((F)((F)tom.engine.adt.code.types.bqterm.BQVariable.funMake()).apply(tom.engine.adt.tomoption.types.OptionList.tmpenumOptionList)).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.tomtype.types.TomType.tmpenumTomType))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.code.types.bqterm.BQVariableStar.funMake()).apply(tom.engine.adt.tomoption.types.OptionList.tmpenumOptionList)).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.tomtype.types.TomType.tmpenumTomType))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.code.types.bqterm.BQAppl.funMake()).apply(tom.engine.adt.tomoption.types.OptionList.tmpenumOptionList)).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.code.types.BQTermList.tmpenumBQTermList))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.code.types.bqterm.BQRecordAppl.funMake()).apply(tom.engine.adt.tomoption.types.OptionList.tmpenumOptionList)).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.tomslot.types.BQSlotList.tmpenumBQSlotList))
        .plus((Enumeration)tom.engine.adt.code.types.bqterm.BQDefault.funMake().apply(tmpenumBQTerm))
        .plus((Enumeration)((F)tom.engine.adt.code.types.bqterm.BuildConstant.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.code.types.bqterm.BuildTerm.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.code.types.BQTermList.tmpenumBQTermList)).apply(tom.library.enumerator.Combinators.makeString()))
        .plus((Enumeration)((F)tom.engine.adt.code.types.bqterm.BuildEmptyList.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.code.types.bqterm.BuildConsList.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tmpenumBQTerm)).apply(tmpenumBQTerm))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.code.types.bqterm.BuildAppendList.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tmpenumBQTerm)).apply(tmpenumBQTerm))
        .plus((Enumeration)((F)((F)tom.engine.adt.code.types.bqterm.BuildEmptyArray.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tmpenumBQTerm))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.code.types.bqterm.BuildConsArray.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tmpenumBQTerm)).apply(tmpenumBQTerm))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.code.types.bqterm.BuildAppendArray.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tmpenumBQTerm)).apply(tmpenumBQTerm))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.code.types.bqterm.FunctionCall.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.tomtype.types.TomType.tmpenumTomType)).apply(tom.engine.adt.code.types.BQTermList.tmpenumBQTermList))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.code.types.bqterm.ListHead.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.tomtype.types.TomType.tmpenumTomType)).apply(tmpenumBQTerm))
        .plus((Enumeration)((F)((F)tom.engine.adt.code.types.bqterm.ListTail.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tmpenumBQTerm))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.code.types.bqterm.Subterm.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tmpenumBQTerm))
        .plus((Enumeration)((F)tom.engine.adt.code.types.bqterm.SymbolOf.funMake()).apply(tmpenumBQTerm))
        .plus((Enumeration)((F)((F)((F)tom.engine.adt.code.types.bqterm.VariableHeadList.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tmpenumBQTerm)).apply(tmpenumBQTerm))
        .plus((Enumeration)((F)((F)((F)((F)tom.engine.adt.code.types.bqterm.VariableHeadArray.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tmpenumBQTerm)).apply(tmpenumBQTerm)).apply(tmpenumBQTerm))
        .plus((Enumeration)((F)((F)tom.engine.adt.code.types.bqterm.ConsComposite.funMake()).apply(tom.engine.adt.code.types.CompositeMember.tmpenumCompositeMember)).apply(tmpenumBQTerm));
      // Each of these calls fills in the placeholder of a sort used above. enumBQTerm is already
      // set by now, so when BQTermList.getEnumeration calls BQTerm.getEnumeration again, that call
      // returns the cached value at once instead of looping.
      tom.engine.adt.tomoption.types.OptionList.getEnumeration();
      tom.engine.adt.tomname.types.TomName.getEnumeration();
      tom.engine.adt.tomtype.types.TomType.getEnumeration();
      tom.engine.adt.code.types.BQTermList.getEnumeration();
      tom.engine.adt.tomslot.types.BQSlotList.getEnumeration();
      tom.engine.adt.code.types.CompositeMember.getEnumeration();
      // Ties the recursive knot. The thunk reads enumBQTerm only when parts are requested, so
      // fields such as BuildConsList's two BQTerm arguments, built from tmpenumBQTerm, resolve to
      // this full enumeration. This assignment must come after enumBQTerm is set.
      tmpenumBQTerm.p1 = new P1<LazyList<Finite<BQTerm>>>() {
        public LazyList<Finite<BQTerm>> _1() {
          return enumBQTerm.parts();
        }
      };
    }
    // Same instance on every call once built.
    return enumBQTerm;
  }

}
