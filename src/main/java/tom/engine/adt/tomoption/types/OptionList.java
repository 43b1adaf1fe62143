/*
 * Root type of the OptionList sort, a list of Options: it answers false to both constructor tests,
 * refuses the head and tail accessors, and sends visitors to visit_OptionList. fromTerm tries
 * three operator classes on the converted term and keeps one answer. getEnumeration lazily builds
 * the enumeration of lists from the empty and cons forms, tied back to itself through a forward
 * reference.
 */
package tom.engine.adt.tomoption.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tomoption.TomOptionAbstractType;
import tom.engine.adt.tomoption.TomOptionVisitor;
import tom.engine.adt.tomoption.types.optionlist.ConsconcOption;
import tom.engine.adt.tomoption.types.optionlist.EmptyconcOption;
import tom.engine.adt.tomoption.types.optionlist.concOption;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort OptionList: every is* predicate answers false and every accessor throws
 * UnsupportedOperationException; each operator overrides its own.
 */
public abstract class OptionList extends TomOptionAbstractType  {
  protected OptionList() {}

  public TomOptionAbstractType accept(TomOptionVisitor v) throws VisitFailure {
    return v.visit_OptionList(this);
  }
  public boolean isConsconcOption() {return false;}
  public boolean isEmptyconcOption() {return false;}
  /**
   * In this base type the head and tail accessors throw UnsupportedOperationException, naming the
   * missing field.
   */
  public Option getHeadconcOption() {throw new UnsupportedOperationException("This OptionList has no HeadconcOption");}
  public OptionList setHeadconcOption(Option _arg) {throw new UnsupportedOperationException("This OptionList has no HeadconcOption");}
  public OptionList getTailconcOption() {throw new UnsupportedOperationException("This OptionList has no TailconcOption");}
  public OptionList setTailconcOption(OptionList _arg) {throw new UnsupportedOperationException("This OptionList has no TailconcOption");}

  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  public static OptionList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static OptionList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static OptionList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator is tried in turn on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static OptionList fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<OptionList> results = new ArrayList<OptionList>();
    OptionList tmp;
    // Same selection as in Option.fromTerm, in the order ConsconcOption, EmptyconcOption,
    // concOption; if more than one accepts the term, a warning is logged and the earliest in this
    // order wins.
    tmp = ConsconcOption.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyconcOption.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = concOption.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a OptionList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("OptionList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomoption.types.OptionList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static OptionList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static OptionList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * In this base type, list operations are refused with IllegalArgumentException, and
   * getCollectionconcOption is refused with UnsupportedOperationException.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public OptionList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public Collection<Option> getCollectionconcOption() {
    throw new UnsupportedOperationException("This OptionList cannot be converted into a Collection");
  }

  protected static Enumeration<OptionList> enumOptionList = null;
  public static final Enumeration<OptionList> tmpenumOptionList = new Enumeration<OptionList>((LazyList<Finite<OptionList>>)null);
  public static Enumeration<OptionList> getEnumeration() {
    if (enumOptionList == null) {
      // A list is either empty or a cons of an Option and a list. EmptyconcOption is applied to
      // the forward reference, and the curried ConsconcOption maker is applied first to Option's
      // forward reference, then to this sort's own. concOption, though tried by fromTerm, takes no
      // part in the enumeration.
      enumOptionList = ((Enumeration)EmptyconcOption.funMake().apply(tmpenumOptionList))
        .plus((Enumeration)((F)ConsconcOption.funMake().apply(Option.tmpenumOption)).apply(tmpenumOptionList));
      // Builds Option's enumeration, whose last step gives Option.tmpenumOption, captured above,
      // its parts.
      tom.engine.adt.tomoption.types.Option.getEnumeration();
      // The forward reference reads enumOptionList's parts lazily, so a cons tail enumerates from
      // the finished sum; without this assignment its parts would stay null.
      tmpenumOptionList.p1 = new P1<LazyList<Finite<OptionList>>>() {
        public LazyList<Finite<OptionList>> _1() {
          return enumOptionList.parts();
        }
      };
    }
    return enumOptionList;
  }

}
