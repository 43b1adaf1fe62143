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
 * List sort of Code. Every is* predicate here answers false and the head and tail accessors throw
 * UnsupportedOperationException; the concCode operators override the ones that apply to them.
 */
public abstract class CodeList extends CodeAbstractType  {
  protected CodeList() {}
  public boolean isConsconcCode() {return false;}
  public boolean isEmptyconcCode() {return false;}
  public tom.engine.adt.code.types.Code getHeadconcCode() {throw new UnsupportedOperationException("This CodeList has no HeadconcCode");}
  public CodeList setHeadconcCode(tom.engine.adt.code.types.Code _arg) {throw new UnsupportedOperationException("This CodeList has no HeadconcCode");}
  public tom.engine.adt.code.types.CodeList getTailconcCode() {throw new UnsupportedOperationException("This CodeList has no TailconcCode");}
  public CodeList setTailconcCode(tom.engine.adt.code.types.CodeList _arg) {throw new UnsupportedOperationException("This CodeList has no TailconcCode");}

  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    // Null tells the operator subclasses that nothing overrides their own encoding;
    // BuildConsArray.toATerm, for one, builds its appl only when super returns null.
    return null;
  }

  /**
   * The overloads without a converter all pass the shared idConv.
   */
  public static CodeList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static CodeList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static CodeList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * The operators are tried in turn, and a null from an operator's fromTerm means it did not match.
   * With zero matches it throws IllegalArgumentException naming the original trm; with more than
   * one it logs every candidate and returns the first.
   */
  public static CodeList fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs once here and is still passed on, so an operator that converts its input
    // again, as BuildConsArray.fromTerm does, applies it a second time.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<CodeList> results = new ArrayList<CodeList>();
    CodeList tmp;
    // Order matters: when several operators match, the first one tried here is returned.
    tmp = tom.engine.adt.code.types.codelist.ConsconcCode.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.codelist.EmptyconcCode.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.engine.adt.code.types.codelist.concCode.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        // The message shows the term as given, not as converted.
        throw new IllegalArgumentException(trm +" is not a CodeList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("CodeList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.code.types.CodeList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static CodeList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static CodeList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * These throw IllegalArgumentException; the concCode operators override them.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public CodeList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public java.util.Collection<tom.engine.adt.code.types.Code> getCollectionconcCode() {
    throw new UnsupportedOperationException("This CodeList cannot be converted into a Collection");
  }

  protected static Enumeration<CodeList> enumCodeList = null;
  /**
   * Placeholder with null parts, used as a forward reference by the sorts that hold a CodeList; its p1
   * is set at the end of getEnumeration.
   */
  public static final Enumeration<CodeList> tmpenumCodeList = new Enumeration<CodeList>((LazyList<Finite<CodeList>>)null);
  public static Enumeration<CodeList> getEnumeration() {
    // Built on the first call only; later calls return the cached value.
    if (enumCodeList == null) {
      // Only placeholders are used here, so building this does not recurse into getEnumeration of
      // Code or of this sort. The field is assigned before Code.getEnumeration runs, so a call
      // back into this method during that step finds it set and returns.
      enumCodeList = ((Enumeration)((F)tom.engine.adt.code.types.codelist.ConsconcCode.funMake().apply(tom.engine.adt.code.types.Code.tmpenumCode)).apply(tmpenumCodeList))
        .plus((Enumeration)tom.engine.adt.code.types.codelist.EmptyconcCode.funMake().apply(tmpenumCodeList));
      tom.engine.adt.code.types.Code.getEnumeration();
      // Until this point the placeholder has null parts and must not be read; afterwards it
      // forwards to enumCodeList.
      tmpenumCodeList.p1 = new P1<LazyList<Finite<CodeList>>>() {
        public LazyList<Finite<CodeList>> _1() {
          return enumCodeList.parts();
        }
      };
    }
    return enumCodeList;
  }

}
