/*
 * Defines the Code sort's common behaviour: default answers for every constructor test and field
 * accessor, parsing from terms, strings and streams, list operations that fail for non-lists, and
 * a lazily built enumeration of all Code terms. Parsing hands the converted term to each
 * constructor's fromTerm in a fixed order and keeps every non-null answer. Constructor subclasses
 * override only the tests and accessors that apply to them, so calling any other accessor throws.
 */
package tom.gom.adt.code.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.gom.adt.code.CodeAbstractType;
import tom.gom.adt.gom.types.OperatorDecl;
import tom.gom.adt.gom.types.SortDecl;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort Code: ConsCodeList, EmptyCodeList, FullOperatorClass, FullSortClass,
 * ShortSortClass. Every is* predicate here answers false and every get/set pair throws
 * UnsupportedOperationException.
 */
public abstract class Code extends CodeAbstractType  {
  protected Code() {}
  public boolean isConsCodeList() {return false;}
  public boolean isEmptyCodeList() {return false;}
  public boolean isFullOperatorClass() {return false;}
  public boolean isFullSortClass() {return false;}
  public boolean isShortSortClass() {return false;}
  /**
   * Subclasses that own a field override both its getter and setter; in ConsCodeList the setter
   * returns a new term rather than changing this one.
   */
  public Code getHeadCodeList() {throw new UnsupportedOperationException("This Code has no HeadCodeList");}
  public Code setHeadCodeList(Code _arg) {throw new UnsupportedOperationException("This Code has no HeadCodeList");}
  public Code getTailCodeList() {throw new UnsupportedOperationException("This Code has no TailCodeList");}
  public Code setTailCodeList(Code _arg) {throw new UnsupportedOperationException("This Code has no TailCodeList");}
  public OperatorDecl getOperator() {throw new UnsupportedOperationException("This Code has no Operator");}
  public Code setOperator(OperatorDecl _arg) {throw new UnsupportedOperationException("This Code has no Operator");}
  public SortDecl getSort() {throw new UnsupportedOperationException("This Code has no Sort");}
  public Code setSort(SortDecl _arg) {throw new UnsupportedOperationException("This Code has no Sort");}

  /**
   * Converter used by the overloads below that take none.
   */
  protected static IdConverter idConv = new IdConverter();
  /**
   * Default gives no ATerm; CodeList overrides it with the list form, and ConsCodeList falls back
   * to this only when that is null.
   */
  public ATerm toATerm() {
    return null;
  }
  public static Code fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static Code fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static Code fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static Code fromTerm(ATerm trm, ATermConverter atConv) {
    // The term is converted once here; each constructor's fromTerm converts it again with the same
    // converter.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<Code> results = new ArrayList<Code>();
    Code tmp;
    // Each constructor's fromTerm returns null when the term lacks its shape, so every candidate
    // is tried and the order of these calls decides which match wins.
    tmp = tom.gom.adt.code.types.code.ConsCodeList.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.gom.adt.code.types.code.EmptyCodeList.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.gom.adt.code.types.code.CodeList.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.gom.adt.code.types.code.FullOperatorClass.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.gom.adt.code.types.code.FullSortClass.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.gom.adt.code.types.code.ShortSortClass.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // No match is an error; several matches log a warning and the earliest candidate in the order
    // above is returned.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a Code");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("Code").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.gom.adt.code.types.Code" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static Code fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static Code fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * List sorts override length and reverse; any other Code fails here with
   * IllegalArgumentException.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public Code reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  /**
   * CodeList overrides this with a mutable wrapper view; other Code sorts cannot be viewed as a
   * collection.
   */
  public java.util.Collection<Code> getCollectionCodeList() {
    throw new UnsupportedOperationException("This Code cannot be converted into a Collection");
  }

  /**
   * Built on first request and then reused; null means it has not been built yet.
   */
  protected static Enumeration<Code> enumCode = null;
  /**
   * Placeholder with no parts yet, passed wherever a Code field recurses, such as a cons's head
   * and tail; it gets its parts once the full enumeration exists.
   */
  public static final Enumeration<Code> tmpenumCode = new Enumeration<Code>((LazyList<Finite<Code>>)null);
  public static Enumeration<Code> getEnumeration() {
    if (enumCode == null) {
      // Sums one enumeration per constructor; ConsCodeList takes the placeholder twice, so lists
      // of every length come from the recursion.
      enumCode = tom.gom.adt.code.types.code.EmptyCodeList.funMake().apply(tom.gom.adt.code.types.Code.tmpenumCode)
        .plus(tom.gom.adt.code.types.code.ConsCodeList.funMake().apply(tom.gom.adt.code.types.Code.tmpenumCode).apply(tom.gom.adt.code.types.Code.tmpenumCode))
        .plus(tom.gom.adt.code.types.code.FullOperatorClass.funMake().apply(tom.gom.adt.gom.types.OperatorDecl.tmpenumOperatorDecl))
        .plus(tom.gom.adt.code.types.code.FullSortClass.funMake().apply(tom.gom.adt.gom.types.SortDecl.tmpenumSortDecl))
        .plus(tom.gom.adt.code.types.code.ShortSortClass.funMake().apply(tom.gom.adt.gom.types.SortDecl.tmpenumSortDecl));
      // Builds the OperatorDecl and SortDecl enumerations, whose placeholders were passed above.
      tom.gom.adt.gom.types.OperatorDecl.getEnumeration();
      tom.gom.adt.gom.types.SortDecl.getEnumeration();
      // Ties the knot: the placeholder now yields the parts of the finished enumeration, and this
      // must follow the assignment because the closure reads enumCode.
      tmpenumCode.p1 = new P1<LazyList<Finite<Code>>>() {
        public LazyList<Finite<Code>> _1() {
          return enumCode.parts();
        }
      };
    }
    return enumCode;
  }

}
