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
 * Abstract sort that no operator of this module builds: fromTerm always fails and the
 * enumeration is empty.
 */
public abstract class DeclarationList extends TomDeclarationAbstractType  {
  /**
   * Protected, so only subclasses can create instances, and none is built from a term here.
   */
  protected DeclarationList() {}

  public TomDeclarationAbstractType accept(tom.engine.adt.tomdeclaration.TomDeclarationVisitor v) throws tom.library.sl.VisitFailure {
    return v.visit_DeclarationList(this);
  }


  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  /**
   * The overloads without a converter all pass the shared idConv.
   */
  public static DeclarationList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static DeclarationList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static DeclarationList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * The operators are tried in turn, and a null from an operator's fromTerm means it did not match.
   * With zero matches it throws IllegalArgumentException naming the original trm; with more than
   * one it logs every candidate and returns the first.
   */
  public static DeclarationList fromTerm(ATerm trm, ATermConverter atConv) {
    // convert still runs, so an exception from the converter comes before the
    // IllegalArgumentException below.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<DeclarationList> results = new ArrayList<DeclarationList>();
    DeclarationList tmp;
    // No operator is tried above, so results is always empty and every call throws; the other
    // cases never run here.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a DeclarationList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("DeclarationList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomdeclaration.types.DeclarationList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static DeclarationList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static DeclarationList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * These throw IllegalArgumentException, not the UnsupportedOperationException thrown by the
   * accessors, so a handler for one does not catch the other.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public DeclarationList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  protected static Enumeration<DeclarationList> enumDeclarationList = null;
  /**
   * Placeholder with null parts, used as a forward reference by the sorts that hold a DeclarationList; its p1
   * is set at the end of getEnumeration.
   */
  public static final Enumeration<DeclarationList> tmpenumDeclarationList = new Enumeration<DeclarationList>((LazyList<Finite<DeclarationList>>)null);
  public static Enumeration<DeclarationList> getEnumeration() {
    if (enumDeclarationList == null) {
      // no operator builds a DeclarationList: the empty enumeration
      enumDeclarationList = new Enumeration<DeclarationList>(Enumeration.<DeclarationList>singleton(null).parts().tail());
      // Wired after enumDeclarationList is set, as in Declaration; enumerating the placeholder
      // then yields nothing, like the real enumeration.
      tmpenumDeclarationList.p1 = new P1<LazyList<Finite<DeclarationList>>>() {
        public LazyList<Finite<DeclarationList>> _1() {
          return enumDeclarationList.parts();
        }
      };
    }
    return enumDeclarationList;
  }

}
