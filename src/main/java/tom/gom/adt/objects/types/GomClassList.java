/*
 * Defines the shared base for the list sort of GomClass values, whose concrete forms are a cons
 * cell and an empty list. fromTerm turns an ATerm into a list by trying three candidate parsers in
 * order and keeping the first match; fromString and fromStream parse the input and then delegate.
 * getEnumeration builds the list enumeration once from its own placeholder and GomClass's
 * placeholder, then fills in its own. It is mutually dependent with GomClass.getEnumeration.
 */
package tom.gom.adt.objects.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.gom.adt.objects.ObjectsAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort GomClassList: ConsConcGomClass, EmptyConcGomClass. Every is* predicate here
 * answers false and every get/set pair throws UnsupportedOperationException.
 */
public abstract class GomClassList extends ObjectsAbstractType  {
  protected GomClassList() {}
  public boolean isConsConcGomClass() {return false;}
  public boolean isEmptyConcGomClass() {return false;}
  public GomClass getHeadConcGomClass() {throw new UnsupportedOperationException("This GomClassList has no HeadConcGomClass");}
  public GomClassList setHeadConcGomClass(GomClass _arg) {throw new UnsupportedOperationException("This GomClassList has no HeadConcGomClass");}
  public GomClassList getTailConcGomClass() {throw new UnsupportedOperationException("This GomClassList has no TailConcGomClass");}
  public GomClassList setTailConcGomClass(GomClassList _arg) {throw new UnsupportedOperationException("This GomClassList has no TailConcGomClass");}

  /**
   * Default converter, passed by the overloads that take no ATermConverter.
   */
  protected static IdConverter idConv = new IdConverter();
  /**
   * Base answer when a variant does not override it: null.
   */
  public ATerm toATerm() {
    return null;
  }
  public static GomClassList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static GomClassList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static GomClassList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Converts trm once, then tries ConsConcGomClass, EmptyConcGomClass and ConcGomClass on the
   * converted term, in that order. Each non-null result is recorded.
   */
  public static GomClassList fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<GomClassList> results = new ArrayList<GomClassList>();
    GomClassList tmp;
    tmp = tom.gom.adt.objects.types.gomclasslist.ConsConcGomClass.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.gom.adt.objects.types.gomclasslist.EmptyConcGomClass.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.gom.adt.objects.types.gomclasslist.ConcGomClass.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // No match throws with the original trm in the message. Exactly one match is returned as is.
    // Two or more produce a warning listing every match, and the first recorded one is returned;
    // for example, Empty wins over Conc when both accept the term.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a GomClassList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("GomClassList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.gom.adt.objects.types.GomClassList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  /**
   * Parses with atermFactory, then decodes with the given converter.
   */
  public static GomClassList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static GomClassList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Base answer: throws, naming the runtime class, unless a variant overrides it.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public GomClassList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  /**
   * Base answer: throws unless a variant overrides it.
   */
  public java.util.Collection<GomClass> getCollectionConcGomClass() {
    throw new UnsupportedOperationException("This GomClassList cannot be converted into a Collection");
  }

  protected static Enumeration<GomClassList> enumGomClassList = null;
  /**
   * Placeholder with null parts, used by this sort and by GomClass's FwdClass, TomMapping and
   * VisitorClass constructors until getEnumeration sets its p1.
   */
  public static final Enumeration<GomClassList> tmpenumGomClassList = new Enumeration<GomClassList>((LazyList<Finite<GomClassList>>)null);
  /**
   * Builds once, caches in enumGomClassList and returns the cache on later calls.
   */
  public static Enumeration<GomClassList> getEnumeration() {
    if (enumGomClassList == null) {
      // The sum of the empty-list constructor and the cons constructor, the latter applied to a
      // head from GomClass and a tail from this sort's own placeholder.
      enumGomClassList = tom.gom.adt.objects.types.gomclasslist.EmptyConcGomClass.funMake().apply(tom.gom.adt.objects.types.GomClassList.tmpenumGomClassList)
        .plus(tom.gom.adt.objects.types.gomclasslist.ConsConcGomClass.funMake().apply(tom.gom.adt.objects.types.GomClass.tmpenumGomClass).apply(tom.gom.adt.objects.types.GomClassList.tmpenumGomClassList));
      // Runs after the cache is set, so when GomClass.getEnumeration calls back into this method
      // it returns the cached value instead of rebuilding.
      tom.gom.adt.objects.types.GomClass.getEnumeration();
      // Forcing the placeholder reads the finished enumeration's parts, so the recursive tail
      // reference resolves correctly.
      tmpenumGomClassList.p1 = new P1<LazyList<Finite<GomClassList>>>() {
        public LazyList<Finite<GomClassList>> _1() {
          return enumGomClassList.parts();
        }
      };
    }
    return enumGomClassList;
  }

}
