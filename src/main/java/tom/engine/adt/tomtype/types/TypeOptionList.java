/*
 * Defines the abstract list sort over TypeOption, whose operators ConsconcTypeOption,
 * EmptyconcTypeOption and concTypeOption override the default answers given here. Text and stream
 * input is parsed by the inherited atermFactory and passed to fromTerm(ATerm, ATermConverter),
 * which converts the term once and collects each operator's match. getEnumeration assembles the
 * recursive list enumeration from an empty case plus a cons of a TypeOption and a TypeOptionList.
 * It closes the recursion through the placeholder tmpenumTypeOptionList.
 */
package tom.engine.adt.tomtype.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tomtype.TomTypeAbstractType;
import tom.engine.adt.tomtype.TomTypeVisitor;
import tom.engine.adt.tomtype.types.typeoptionlist.ConsconcTypeOption;
import tom.engine.adt.tomtype.types.typeoptionlist.EmptyconcTypeOption;
import tom.engine.adt.tomtype.types.typeoptionlist.concTypeOption;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort TypeOptionList: every is* predicate answers false and every accessor throws
 * UnsupportedOperationException; each operator overrides its own.
 */
public abstract class TypeOptionList extends TomTypeAbstractType  {
  protected TypeOptionList() {}

  public TomTypeAbstractType accept(TomTypeVisitor v) throws VisitFailure {
    // Dispatches to the visitor's visit_TypeOptionList with this object typed as the sort.
    return v.visit_TypeOptionList(this);
  }
  public boolean isConsconcTypeOption() {return false;}
  public boolean isEmptyconcTypeOption() {return false;}
  public TypeOption getHeadconcTypeOption() {throw new UnsupportedOperationException("This TypeOptionList has no HeadconcTypeOption");}
  public TypeOptionList setHeadconcTypeOption(TypeOption _arg) {throw new UnsupportedOperationException("This TypeOptionList has no HeadconcTypeOption");}
  public TypeOptionList getTailconcTypeOption() {throw new UnsupportedOperationException("This TypeOptionList has no TailconcTypeOption");}
  public TypeOptionList setTailconcTypeOption(TypeOptionList _arg) {throw new UnsupportedOperationException("This TypeOptionList has no TailconcTypeOption");}

  /**
   * Converter used by fromTerm, fromString and fromStream when none is passed.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  public static TypeOptionList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static TypeOptionList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static TypeOptionList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator is tried in turn on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static TypeOptionList fromTerm(ATerm trm, ATermConverter atConv) {
    // The converted term feeds all three operator checks; the original trm appears only in the
    // no-match message.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<TypeOptionList> results = new ArrayList<TypeOptionList>();
    TypeOptionList tmp;
    // Operators are tried in this order, so if more than one accepts the term, a Cons result wins
    // over Empty, and Empty over conc.
    tmp = ConsconcTypeOption.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyconcTypeOption.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = concTypeOption.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // Example: if only EmptyconcTypeOption matches, the size is 1 and its result is returned
    // without a log entry.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a TypeOptionList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("TypeOptionList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomtype.types.TypeOptionList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static TypeOptionList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static TypeOptionList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    // Sort-level default; the message names the runtime class through getClass().getName().
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public TypeOptionList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  /**
   * Conversion to a Collection is refused at sort level with UnsupportedOperationException.
   */
  public Collection<TypeOption> getCollectionconcTypeOption() {
    throw new UnsupportedOperationException("This TypeOptionList cannot be converted into a Collection");
  }

  protected static Enumeration<TypeOptionList> enumTypeOptionList = null;
  /**
   * Empty-parts placeholder, captured as the Cons tail before enumTypeOptionList exists;
   * getEnumeration then points it at the real parts.
   */
  public static final Enumeration<TypeOptionList> tmpenumTypeOptionList = new Enumeration<TypeOptionList>((LazyList<Finite<TypeOptionList>>)null);
  public static Enumeration<TypeOptionList> getEnumeration() {
    if (enumTypeOptionList == null) {
      // Empty case plus Cons, with the head taken from TypeOption's placeholder and the tail from
      // this sort's placeholder. The casts to raw Enumeration and F bridge the generic types that
      // funMake returns.
      enumTypeOptionList = ((Enumeration)EmptyconcTypeOption.funMake().apply(tmpenumTypeOptionList))
        .plus((Enumeration)((F)ConsconcTypeOption.funMake().apply(TypeOption.tmpenumTypeOption)).apply(tmpenumTypeOptionList));
      // Builds TypeOption's enumeration, which sets the tmpenumTypeOption captured above as the
      // head source.
      tom.engine.adt.tomtype.types.TypeOption.getEnumeration();
      // This is set after enumTypeOptionList is assigned, so the lazy _1() always finds that field
      // non-null.
      tmpenumTypeOptionList.p1 = new P1<LazyList<Finite<TypeOptionList>>>() {
        public LazyList<Finite<TypeOptionList>> _1() {
          return enumTypeOptionList.parts();
        }
      };
    }
    return enumTypeOptionList;
  }

}
