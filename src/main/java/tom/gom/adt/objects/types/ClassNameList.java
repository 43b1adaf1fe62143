/*
 * Defines the shared base for the list sort of ClassName values, whose concrete forms are a cons
 * cell and an empty list. The static fromTerm parses an ATerm by trying each candidate form's own
 * fromTerm in a fixed order and keeping the first match; fromString and fromStream only parse text
 * or a stream first. getEnumeration builds the enumeration of all lists once, using the public
 * placeholder tmpenumClassNameList to refer to itself. After that it points the placeholder at the
 * finished result.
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
 * Abstract sort ClassNameList: ConsConcClassName, EmptyConcClassName. Every is* predicate here
 * answers false and every get/set pair throws UnsupportedOperationException.
 */
public abstract class ClassNameList extends ObjectsAbstractType  {
  protected ClassNameList() {}
  public boolean isConsConcClassName() {return false;}
  public boolean isEmptyConcClassName() {return false;}
  public ClassName getHeadConcClassName() {throw new UnsupportedOperationException("This ClassNameList has no HeadConcClassName");}
  public ClassNameList setHeadConcClassName(ClassName _arg) {throw new UnsupportedOperationException("This ClassNameList has no HeadConcClassName");}
  public ClassNameList getTailConcClassName() {throw new UnsupportedOperationException("This ClassNameList has no TailConcClassName");}
  public ClassNameList setTailConcClassName(ClassNameList _arg) {throw new UnsupportedOperationException("This ClassNameList has no TailConcClassName");}

  /**
   * Default converter, passed by each fromTerm, fromString and fromStream overload that takes no
   * ATermConverter.
   */
  protected static IdConverter idConv = new IdConverter();
  /**
   * Base answer when a variant does not override it: no term, just null.
   */
  public ATerm toATerm() {
    return null;
  }
  public static ClassNameList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static ClassNameList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static ClassNameList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Converts the term once, then offers the converted term to three candidates in order:
   * ConsConcClassName, EmptyConcClassName, ConcClassName. A null from a candidate means no match
   * and is skipped.
   */
  public static ClassNameList fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<ClassNameList> results = new ArrayList<ClassNameList>();
    ClassNameList tmp;
    tmp = tom.gom.adt.objects.types.classnamelist.ConsConcClassName.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.gom.adt.objects.types.classnamelist.EmptyConcClassName.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.gom.adt.objects.types.classnamelist.ConcClassName.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // No match throws, and the message shows the unconverted input trm. Several matches are logged
    // as a warning and the first one in try order wins, so if Cons and Conc both match, the Cons
    // result is returned.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a ClassNameList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("ClassNameList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.gom.adt.objects.types.ClassNameList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static ClassNameList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static ClassNameList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Base answer for any variant that does not override it: it throws and names the runtime class
   * in the message.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public ClassNameList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  /**
   * Base answer: throws unless a variant overrides it.
   */
  public java.util.Collection<ClassName> getCollectionConcClassName() {
    throw new UnsupportedOperationException("This ClassNameList cannot be converted into a Collection");
  }

  protected static Enumeration<ClassNameList> enumClassNameList = null;
  /**
   * Starts with null parts so that constructor enumerations can take it as an argument before the
   * real enumeration exists. getEnumeration later fills in its p1.
   */
  public static final Enumeration<ClassNameList> tmpenumClassNameList = new Enumeration<ClassNameList>((LazyList<Finite<ClassNameList>>)null);
  /**
   * Builds the result once and caches it in enumClassNameList; later calls return the cached
   * object.
   */
  public static Enumeration<ClassNameList> getEnumeration() {
    if (enumClassNameList == null) {
      enumClassNameList = tom.gom.adt.objects.types.classnamelist.EmptyConcClassName.funMake().apply(tom.gom.adt.objects.types.ClassNameList.tmpenumClassNameList)
        .plus(tom.gom.adt.objects.types.classnamelist.ConsConcClassName.funMake().apply(tom.gom.adt.objects.types.ClassName.tmpenumClassName).apply(tom.gom.adt.objects.types.ClassNameList.tmpenumClassNameList));
      // Makes sure ClassName has set up its own placeholder, which the Cons branch above already
      // refers to.
      tom.gom.adt.objects.types.ClassName.getEnumeration();
      // The thunk reads enumClassNameList only when it is forced, so recursive uses of the
      // placeholder see the finished enumeration rather than null.
      tmpenumClassNameList.p1 = new P1<LazyList<Finite<ClassNameList>>>() {
        public LazyList<Finite<ClassNameList>> _1() {
          return enumClassNameList.parts();
        }
      };
    }
    return enumClassNameList;
  }

}
