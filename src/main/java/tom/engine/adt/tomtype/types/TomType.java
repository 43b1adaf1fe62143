/*
 * Defines the abstract TomType sort and its nine operators, with default predicates and accessors
 * and parsing entry points that all funnel into fromTerm. fromTerm tries every operator on the
 * converted term and returns the single match, or the first match with a logged warning.
 * getEnumeration joins the operators' enumerations once and caches the result. It refers to this
 * sort and to TypeOptionList, TargetLanguageType, TomTypeList and TargetLanguage through
 * placeholder enumerations, then calls those sorts' getEnumeration so their placeholders get
 * filled.
 */
package tom.engine.adt.tomtype.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.code.types.TargetLanguage;
import tom.engine.adt.tomtype.TomTypeAbstractType;
import tom.engine.adt.tomtype.TomTypeVisitor;
import tom.engine.adt.tomtype.types.tomtype.ASTTomType;
import tom.engine.adt.tomtype.types.tomtype.Codomain;
import tom.engine.adt.tomtype.types.tomtype.EmptyType;
import tom.engine.adt.tomtype.types.tomtype.TLType;
import tom.engine.adt.tomtype.types.tomtype.TomTypeAlone;
import tom.engine.adt.tomtype.types.tomtype.Type;
import tom.engine.adt.tomtype.types.tomtype.TypeList;
import tom.engine.adt.tomtype.types.tomtype.TypeVar;
import tom.engine.adt.tomtype.types.tomtype.TypesToType;
import tom.library.enumerator.Combinators;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort TomType: every is* predicate answers false and every accessor throws
 * UnsupportedOperationException; each operator overrides its own.
 */
public abstract class TomType extends TomTypeAbstractType  {
  protected TomType() {}

  public TomTypeAbstractType accept(TomTypeVisitor v) throws VisitFailure {
    // Double dispatch: the visitor's TomType handler receives this term and chooses the result.
    return v.visit_TomType(this);
  }
  public boolean isType() {return false;}
  public boolean isTypesToType() {return false;}
  public boolean isCodomain() {return false;}
  public boolean isTypeVar() {return false;}
  public boolean isASTTomType() {return false;}
  public boolean isTomTypeAlone() {return false;}
  public boolean isTLType() {return false;}
  public boolean isTypeList() {return false;}
  public boolean isEmptyType() {return false;}
  public TypeOptionList getTypeOptions() {throw new UnsupportedOperationException("This TomType has no TypeOptions");}
  public TomType setTypeOptions(TypeOptionList _arg) {throw new UnsupportedOperationException("This TomType has no TypeOptions");}
  public String getTomType() {throw new UnsupportedOperationException("This TomType has no TomType");}
  public TomType setTomType(String _arg) {throw new UnsupportedOperationException("This TomType has no TomType");}
  public TargetLanguageType getTlType() {throw new UnsupportedOperationException("This TomType has no TlType");}
  public TomType setTlType(TargetLanguageType _arg) {throw new UnsupportedOperationException("This TomType has no TlType");}
  public TomTypeList getDomain() {throw new UnsupportedOperationException("This TomType has no Domain");}
  public TomType setDomain(TomTypeList _arg) {throw new UnsupportedOperationException("This TomType has no Domain");}
  public TomType getCodomain() {throw new UnsupportedOperationException("This TomType has no Codomain");}
  public TomType setCodomain(TomType _arg) {throw new UnsupportedOperationException("This TomType has no Codomain");}
  public String getAstName() {throw new UnsupportedOperationException("This TomType has no AstName");}
  public TomType setAstName(String _arg) {throw new UnsupportedOperationException("This TomType has no AstName");}
  public int getIndex() {throw new UnsupportedOperationException("This TomType has no Index");}
  public TomType setIndex(int _arg) {throw new UnsupportedOperationException("This TomType has no Index");}
  public String getString() {throw new UnsupportedOperationException("This TomType has no String");}
  public TomType setString(String _arg) {throw new UnsupportedOperationException("This TomType has no String");}
  public TargetLanguage getTl() {throw new UnsupportedOperationException("This TomType has no Tl");}
  public TomType setTl(TargetLanguage _arg) {throw new UnsupportedOperationException("This TomType has no Tl");}
  public TomTypeList getTypeList() {throw new UnsupportedOperationException("This TomType has no TypeList");}
  public TomType setTypeList(TomTypeList _arg) {throw new UnsupportedOperationException("This TomType has no TypeList");}

  /**
   * Identity converter used by the overloads that take no converter.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    // Default result of null; operator classes can return their own encoding.
    return null;
  }

  public static TomType fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static TomType fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static TomType fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator is tried in turn on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static TomType fromTerm(ATerm trm, ATermConverter atConv) {
    // The raw trm is kept for the error message; operators receive the converted term.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<TomType> results = new ArrayList<TomType>();
    TomType tmp;
    // Operators are tried in a fixed order, from Type to EmptyType, so the earliest match wins
    // when several accept the same term.
    tmp = Type.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = TypesToType.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Codomain.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = TypeVar.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = ASTTomType.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = TomTypeAlone.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // Unlike the other operators, TLType and TypeList are called without the converter. This
    // TLType is the tomtype operator, not the targetlanguagetype one of the same simple name.
    tmp = TLType.fromTerm(convertedTerm);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = TypeList.fromTerm(convertedTerm);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyType.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a TomType");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("TomType").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomtype.types.TomType" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static TomType fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static TomType fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * This sort is not a list, so length and reverse always throw IllegalArgumentException.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public TomType reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  protected static Enumeration<TomType> enumTomType = null;
  /**
   * Created with null parts so operator enumerations that refer to TomType itself can be built
   * before enumTomType exists.
   */
  public static final Enumeration<TomType> tmpenumTomType = new Enumeration<TomType>((LazyList<Finite<TomType>>)null);
  public static Enumeration<TomType> getEnumeration() {
    // Built on the first call only; later calls return the cached enumeration.
    if (enumTomType == null) {
      // Operators are joined with plus in the same order fromTerm tries them. TypesToType and
      // EmptyType take tmpenumTomType, which makes the enumeration recursive. TypeVar combines a
      // string and an int enumeration.
      enumTomType = ((Enumeration)((F)((F)Type.funMake().apply(TypeOptionList.tmpenumTypeOptionList)).apply(Combinators.makeString())).apply(TargetLanguageType.tmpenumTargetLanguageType))
        .plus((Enumeration)((F)TypesToType.funMake().apply(TomTypeList.tmpenumTomTypeList)).apply(tmpenumTomType))
        .plus((Enumeration)Codomain.funMake().apply(Combinators.makeString()))
        .plus((Enumeration)((F)TypeVar.funMake().apply(Combinators.makeString())).apply(Combinators.makeint()))
        .plus((Enumeration)ASTTomType.funMake().apply(Combinators.makeString()))
        .plus((Enumeration)TomTypeAlone.funMake().apply(Combinators.makeString()))
        .plus((Enumeration)TLType.funMake().apply(TargetLanguage.tmpenumTargetLanguage))
        .plus((Enumeration)TypeList.funMake().apply(TomTypeList.tmpenumTomTypeList))
        .plus((Enumeration)EmptyType.funMake().apply(tmpenumTomType));
      // These calls build the other sorts' enumerations, which fills their placeholders used
      // above; TargetLanguageType.getEnumeration, for one, sets the P1 of
      // tmpenumTargetLanguageType, which until then keeps the null parts it was created with.
      tom.engine.adt.tomtype.types.TypeOptionList.getEnumeration();
      tom.engine.adt.tomtype.types.TargetLanguageType.getEnumeration();
      tom.engine.adt.tomtype.types.TomTypeList.getEnumeration();
      tom.engine.adt.code.types.TargetLanguage.getEnumeration();
      // Set last; the P1 reads enumTomType only when parts are requested, so by then the field is
      // assigned.
      tmpenumTomType.p1 = new P1<LazyList<Finite<TomType>>>() {
        public LazyList<Finite<TomType>> _1() {
          return enumTomType.parts();
        }
      };
    }
    return enumTomType;
  }

}
