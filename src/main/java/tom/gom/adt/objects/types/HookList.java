/*
 * Defines the shared base for the list sort of Hook values, whose forms are a cons cell and an
 * empty list; member names keep the lowercase conc spelling. fromTerm tries three candidate
 * parsers on the converted term and keeps the first match. fromString and fromStream parse and
 * delegate. getEnumeration builds the list enumeration once from its own placeholder and Hook's
 * placeholder, then sets its own placeholder to the finished parts.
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
 * Abstract sort HookList: ConsconcHook, EmptyconcHook. Every is* predicate here answers false and
 * every get/set pair throws UnsupportedOperationException.
 */
public abstract class HookList extends ObjectsAbstractType  {
  protected HookList() {}
  public boolean isConsconcHook() {return false;}
  public boolean isEmptyconcHook() {return false;}
  public Hook getHeadconcHook() {throw new UnsupportedOperationException("This HookList has no HeadconcHook");}
  public HookList setHeadconcHook(Hook _arg) {throw new UnsupportedOperationException("This HookList has no HeadconcHook");}
  public HookList getTailconcHook() {throw new UnsupportedOperationException("This HookList has no TailconcHook");}
  public HookList setTailconcHook(HookList _arg) {throw new UnsupportedOperationException("This HookList has no TailconcHook");}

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
  public static HookList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static HookList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static HookList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Converts trm once, then tries ConsconcHook, EmptyconcHook and concHook in that order on the
   * converted term, keeping each non-null result.
   */
  public static HookList fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<HookList> results = new ArrayList<HookList>();
    HookList tmp;
    tmp = tom.gom.adt.objects.types.hooklist.ConsconcHook.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.gom.adt.objects.types.hooklist.EmptyconcHook.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.gom.adt.objects.types.hooklist.concHook.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // Zero matches throws with the original trm in the message. One match is returned. More than
    // one is logged as a warning, and the first in try order is returned, so a Cons match wins
    // over a concHook match.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a HookList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("HookList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.gom.adt.objects.types.HookList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  /**
   * Parses with atermFactory, then decodes with the given converter.
   */
  public static HookList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static HookList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Base answer: throws, naming the runtime class, unless a variant overrides it.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public HookList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  /**
   * Base answer: throws unless a variant overrides it.
   */
  public java.util.Collection<Hook> getCollectionconcHook() {
    throw new UnsupportedOperationException("This HookList cannot be converted into a Collection");
  }

  protected static Enumeration<HookList> enumHookList = null;
  /**
   * Placeholder with null parts, passed to this sort's constructors and to GomClass's
   * OperatorClass, SortClass and VariadicOperatorClass until p1 is set.
   */
  public static final Enumeration<HookList> tmpenumHookList = new Enumeration<HookList>((LazyList<Finite<HookList>>)null);
  /**
   * Builds once, caches in enumHookList and returns the cache afterwards.
   */
  public static Enumeration<HookList> getEnumeration() {
    if (enumHookList == null) {
      enumHookList = tom.gom.adt.objects.types.hooklist.EmptyconcHook.funMake().apply(tom.gom.adt.objects.types.HookList.tmpenumHookList)
        .plus(tom.gom.adt.objects.types.hooklist.ConsconcHook.funMake().apply(tom.gom.adt.objects.types.Hook.tmpenumHook).apply(tom.gom.adt.objects.types.HookList.tmpenumHookList));
      // Fills Hook's placeholder, used for the cons head above. Hook.getEnumeration does not call
      // back into this method.
      tom.gom.adt.objects.types.Hook.getEnumeration();
      // Forcing the placeholder reads the finished enumeration, so the recursive tail of a cons
      // resolves to the full list enumeration.
      tmpenumHookList.p1 = new P1<LazyList<Finite<HookList>>>() {
        public LazyList<Finite<HookList>> _1() {
          return enumHookList.parts();
        }
      };
    }
    return enumHookList;
  }

}
