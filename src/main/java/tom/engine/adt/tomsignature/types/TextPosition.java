package tom.engine.adt.tomsignature.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort with 1 operators. Every is* predicate here answers false and every get/set pair
 * throws UnsupportedOperationException, since each operator carries only its own fields.
 */
public abstract class TextPosition extends TomSignatureAbstractType  {
  protected TextPosition() {}

  public TomSignatureAbstractType accept(tom.engine.adt.tomsignature.TomSignatureVisitor v) throws tom.library.sl.VisitFailure {
    return v.visit_TextPosition(this);
  }

  public boolean isTextPosition() {return false;}
  /**
   * On this class every Line and Column accessor throws, and only an override can answer, so test
   * isTextPosition before calling them.
   */
  public int getLine() {throw new UnsupportedOperationException("This TextPosition has no Line");}
  public TextPosition setLine(int _arg) {throw new UnsupportedOperationException("This TextPosition has no Line");}
  public int getColumn() {throw new UnsupportedOperationException("This TextPosition has no Column");}
  public TextPosition setColumn(int _arg) {throw new UnsupportedOperationException("This TextPosition has no Column");}

  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  /**
   * The overloads without a converter all pass the shared idConv.
   */
  public static TextPosition fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static TextPosition fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  /**
   * The stream is read here but never closed; closing it stays with the caller.
   */
  public static TextPosition fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * The operators are tried in turn, and a null from an operator's fromTerm means it did not match.
   * With zero matches it throws IllegalArgumentException naming the original trm; with more than
   * one it logs every candidate and returns the first.
   */
  public static TextPosition fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<TextPosition> results = new ArrayList<TextPosition>();
    TextPosition tmp;
    // Fully qualified because the operator class shares the simple name TextPosition with this
    // sort; the unqualified name in this file means the sort.
    tmp = tom.engine.adt.tomsignature.types.textposition.TextPosition.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // Only one candidate is ever added, so at most one match exists and the default branch is not
    // reached from here.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a TextPosition");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("TextPosition").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomsignature.types.TextPosition" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static TextPosition fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static TextPosition fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * These throw IllegalArgumentException, not the UnsupportedOperationException thrown by the
   * accessors, so a handler for one does not catch the other.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public TextPosition reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  protected static Enumeration<TextPosition> enumTextPosition = null;
  /**
   * Placeholder with null parts, used as a forward reference by the sorts that hold a TextPosition; its p1
   * is set at the end of getEnumeration.
   */
  public static final Enumeration<TextPosition> tmpenumTextPosition = new Enumeration<TextPosition>((LazyList<Finite<TextPosition>>)null);
  public static Enumeration<TextPosition> getEnumeration() {
    if (enumTextPosition == null) {
      // One makeint enumeration per int field, applied one at a time in the curried order funMake
      // takes them. No placeholder of another sort is used, so no other getEnumeration call is
      // needed.
      enumTextPosition = ((Enumeration)((F)((F)tom.engine.adt.tomsignature.types.textposition.TextPosition.funMake()).apply(tom.library.enumerator.Combinators.makeint())).apply(tom.library.enumerator.Combinators.makeint()));
      // Set even though this enumeration is not recursive, so sorts that hold a TextPosition can
      // refer to tmpenumTextPosition. It reads enumTextPosition only when forced.
      tmpenumTextPosition.p1 = new P1<LazyList<Finite<TextPosition>>>() {
        public LazyList<Finite<TextPosition>> _1() {
          return enumTextPosition.parts();
        }
      };
    }
    return enumTextPosition;
  }

}
