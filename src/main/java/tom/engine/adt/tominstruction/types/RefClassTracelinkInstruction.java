/*
 * Abstract base for the sort whose single operator holds two TomName fields, Type and Name; the
 * defaults here refuse field access and list operations unless a subclass overrides them. Decoding
 * runs from string or stream to ATerm through atermFactory, then through the converter, then into
 * that operator's fromTerm, and fails with IllegalArgumentException when nothing matches.
 * getEnumeration lazily builds the enumeration from the operator's curried constructor over
 * TomName's placeholder, builds TomName's enumeration, then points this sort's own placeholder at
 * the result.
 */
package tom.engine.adt.tominstruction.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tominstruction.TomInstructionAbstractType;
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
public abstract class RefClassTracelinkInstruction extends TomInstructionAbstractType  {
  /**
   * Protected, so instances come only from subclasses.
   */
  protected RefClassTracelinkInstruction() {}

  public TomInstructionAbstractType accept(tom.engine.adt.tominstruction.TomInstructionVisitor v) throws tom.library.sl.VisitFailure {
    // Double dispatch to the visitor's method for this sort, which may throw VisitFailure.
    return v.visit_RefClassTracelinkInstruction(this);
  }

  /**
   * Callers can test this before calling getType or getName, which throw at this level.
   */
  public boolean isRefClassTracelinkInstruction() {return false;}
  public tom.engine.adt.tomname.types.TomName getType() {throw new UnsupportedOperationException("This RefClassTracelinkInstruction has no Type");}
  /**
   * Setters return a RefClassTracelinkInstruction rather than void, so the caller must keep the
   * returned value.
   */
  public RefClassTracelinkInstruction setType(tom.engine.adt.tomname.types.TomName _arg) {throw new UnsupportedOperationException("This RefClassTracelinkInstruction has no Type");}
  public tom.engine.adt.tomname.types.TomName getName() {throw new UnsupportedOperationException("This RefClassTracelinkInstruction has no Name");}
  public RefClassTracelinkInstruction setName(tom.engine.adt.tomname.types.TomName _arg) {throw new UnsupportedOperationException("This RefClassTracelinkInstruction has no Name");}

  /**
   * Used by the one-argument overloads, which pass the term to the operator without rewriting it.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    // At this level there is no ATerm form, so null is returned unless a subclass overrides this.
    return null;
  }

  public static RefClassTracelinkInstruction fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static RefClassTracelinkInstruction fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static RefClassTracelinkInstruction fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * The operators are tried in turn, and a null from an operator's fromTerm means it did not match.
   * With zero matches it throws IllegalArgumentException naming the original trm; with more than
   * one it logs every candidate and returns the first.
   */
  public static RefClassTracelinkInstruction fromTerm(ATerm trm, ATermConverter atConv) {
    // The term is converted once, before the operator sees it; the error below still names the
    // unconverted trm.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<RefClassTracelinkInstruction> results = new ArrayList<RefClassTracelinkInstruction>();
    RefClassTracelinkInstruction tmp;
    // The single operator reports a mismatch by returning null, which leaves results empty.
    tmp = tom.engine.adt.tominstruction.types.refclasstracelinkinstruction.RefClassTracelinkInstruction.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a RefClassTracelinkInstruction");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("RefClassTracelinkInstruction").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static RefClassTracelinkInstruction fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static RefClassTracelinkInstruction fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    // Unlike the list sorts, this sort offers no collection view; length and reverse exist only so
    // that every sort has them.
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public RefClassTracelinkInstruction reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Stays null until the first getEnumeration call, and that null is the build-once test.
   */
  protected static Enumeration<RefClassTracelinkInstruction> enumRefClassTracelinkInstruction = null;
  /**
   * Placeholder with null parts, used as a forward reference by the sorts that hold a RefClassTracelinkInstruction; its p1
   * is set at the end of getEnumeration.
   */
  public static final Enumeration<RefClassTracelinkInstruction> tmpenumRefClassTracelinkInstruction = new Enumeration<RefClassTracelinkInstruction>((LazyList<Finite<RefClassTracelinkInstruction>>)null);
  public static Enumeration<RefClassTracelinkInstruction> getEnumeration() {
    if (enumRefClassTracelinkInstruction == null) {
      // funMake yields a curried constructor that is applied twice, once for each TomName
      // argument. Both arguments use TomName's placeholder because TomName's enumeration may not
      // be built yet.
      enumRefClassTracelinkInstruction = ((Enumeration)((F)((F)tom.engine.adt.tominstruction.types.refclasstracelinkinstruction.RefClassTracelinkInstruction.funMake()).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName)).apply(tom.engine.adt.tomname.types.TomName.tmpenumTomName));
      // Fills the TomName placeholder that was captured above while it was still empty.
      tom.engine.adt.tomname.types.TomName.getEnumeration();
      // Sorts that captured this placeholder, such as the Cons list operator, now read this
      // enumeration's parts lazily through _1.
      tmpenumRefClassTracelinkInstruction.p1 = new P1<LazyList<Finite<RefClassTracelinkInstruction>>>() {
        public LazyList<Finite<RefClassTracelinkInstruction>> _1() {
          return enumRefClassTracelinkInstruction.parts();
        }
      };
    }
    // Every later call returns the cached enumeration.
    return enumRefClassTracelinkInstruction;
  }

}
