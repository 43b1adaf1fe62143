/*
 * Abstract sort pairing a slot name with a declaration; its one operator is the class of the same
 * simple name in the pairnamedecl package. The parsing entry points end in fromTerm(ATerm,
 * ATermConverter), which tries that operator and throws when it returns null. getEnumeration
 * builds the sort's enumeration once from the TomName and Declaration placeholders. It then points
 * tmpenumPairNameDecl at that enumeration.
 */
package tom.engine.adt.tomslot.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomslot.TomSlotAbstractType;
import tom.engine.adt.tomslot.TomSlotVisitor;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort PairNameDecl: every is* predicate answers false and every accessor throws
 * UnsupportedOperationException; each operator overrides its own.
 */
public abstract class PairNameDecl extends TomSlotAbstractType  {
  protected PairNameDecl() {}

  /**
   * Visitor dispatch to visit_PairNameDecl; the visitor's result is returned as is.
   */
  public TomSlotAbstractType accept(TomSlotVisitor v) throws VisitFailure {
    return v.visit_PairNameDecl(this);
  }
  public boolean isPairNameDecl() {return false;}
  public TomName getSlotName() {throw new UnsupportedOperationException("This PairNameDecl has no SlotName");}
  public PairNameDecl setSlotName(TomName _arg) {throw new UnsupportedOperationException("This PairNameDecl has no SlotName");}
  public Declaration getSlotDecl() {throw new UnsupportedOperationException("This PairNameDecl has no SlotDecl");}
  public PairNameDecl setSlotDecl(Declaration _arg) {throw new UnsupportedOperationException("This PairNameDecl has no SlotDecl");}

  /**
   * Identity converter used by the one-argument parsing overloads.
   */
  protected static IdConverter idConv = new IdConverter();
  /**
   * Null here; the operator's toATerm calls this first and builds the application term when it
   * gets null.
   */
  public ATerm toATerm() {
    return null;
  }

  public static PairNameDecl fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static PairNameDecl fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static PairNameDecl fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator is tried in turn on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static PairNameDecl fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<PairNameDecl> results = new ArrayList<PairNameDecl>();
    PairNameDecl tmp;
    // Fully qualified because the operator class has the same simple name as this abstract class.
    tmp = tom.engine.adt.tomslot.types.pairnamedecl.PairNameDecl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // Only one operator is tried, so results never holds more than one entry.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a PairNameDecl");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("PairNameDecl").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomslot.types.PairNameDecl" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static PairNameDecl fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static PairNameDecl fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Not a list sort, so length and reverse always throw.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public PairNameDecl reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  protected static Enumeration<PairNameDecl> enumPairNameDecl = null;
  /**
   * Placeholder that other sorts can build on before this enumeration exists; getEnumeration sets
   * its p1.
   */
  public static final Enumeration<PairNameDecl> tmpenumPairNameDecl = new Enumeration<PairNameDecl>((LazyList<Finite<PairNameDecl>>)null);
  public static Enumeration<PairNameDecl> getEnumeration() {
    if (enumPairNameDecl == null) {
      // funMake is curried: it is applied first to TomName's placeholder, then to Declaration's,
      // and the two getEnumeration calls that follow fill those placeholders.
      enumPairNameDecl = ((Enumeration)((F)tom.engine.adt.tomslot.types.pairnamedecl.PairNameDecl.funMake().apply(TomName.tmpenumTomName)).apply(Declaration.tmpenumDeclaration));
      tom.engine.adt.tomname.types.TomName.getEnumeration();
      tom.engine.adt.tomdeclaration.types.Declaration.getEnumeration();
      // Lazy, so sorts built on the placeholder read this enumeration's parts only when asked.
      tmpenumPairNameDecl.p1 = new P1<LazyList<Finite<PairNameDecl>>>() {
        public LazyList<Finite<PairNameDecl>> _1() {
          return enumPairNameDecl.parts();
        }
      };
    }
    return enumPairNameDecl;
  }

}
