/*
 * Defines the abstract sort for lists of String, with the ConsStringList and EmptyStringList
 * operators plus a list-level subclass of the same simple name that parses and walks whole lists.
 * The two-argument fromTerm converts a term once and tries the Cons, Empty and list-level parsers
 * in that order, keeping each non-null result. At this level toATerm returns null, and length,
 * reverse and getCollectionStringList throw. getEnumeration builds the enumeration once, feeding a
 * String enumeration to the head and the placeholder tmpenumStringList back in as the tail.
 */
package tom.gom.adt.symboltable.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.gom.adt.symboltable.SymbolTableAbstractType;
import tom.gom.adt.symboltable.types.stringlist.ConsStringList;
import tom.gom.adt.symboltable.types.stringlist.EmptyStringList;
import tom.library.enumerator.Combinators;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort for lists of String.
 * Each is* test answers false and each slot accessor throws UnsupportedOperationException,
 * unless an operator overrides it: test the is* predicate before using an accessor.
 */
public abstract class StringList extends SymbolTableAbstractType  {
  protected StringList() {}
  public boolean isConsStringList() {return false;}
  public boolean isEmptyStringList() {return false;}
  public String getHeadStringList() {throw new UnsupportedOperationException("This StringList has no HeadStringList");}
  public StringList setHeadStringList(String _arg) {throw new UnsupportedOperationException("This StringList has no HeadStringList");}
  public StringList getTailStringList() {throw new UnsupportedOperationException("This StringList has no TailStringList");}
  public StringList setTailStringList(StringList _arg) {throw new UnsupportedOperationException("This StringList has no TailStringList");}

  /**
   * Static converter shared by the overloads that take no converter of their own.
   */
  protected static IdConverter idConv = new IdConverter();
  /**
   * Returns null at this abstract level; the list-level subclass builds a real ATerm list instead.
   */
  public ATerm toATerm() {
    return null;
  }

  public static StringList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static StringList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static StringList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator's fromTerm is tried on the same converted term; null means no match. No match
   * throws IllegalArgumentException, several log a warning and the first is returned.
   */
  public static StringList fromTerm(ATerm trm, ATermConverter atConv) {
    // Converted once here; all three parsers receive the converted term together with the
    // converter.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<StringList> results = new ArrayList<StringList>();
    StringList tmp;
    tmp = ConsStringList.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyStringList.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // The list-level parser accepts an application named StringList or a plain ATerm list whose
    // elements are quoted constants, and returns null otherwise. In the application form, a
    // non-quoted argument throws IllegalArgumentException out of this method instead of yielding
    // null.
    tmp = tom.gom.adt.symboltable.types.stringlist.StringList.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // If several parsers match, the earliest one in the order above wins and a warning listing all
    // matches is logged.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a StringList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("StringList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.gom.adt.symboltable.types.StringList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static StringList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static StringList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * These throw at this level; the list-level subclass overrides length, reverse and
   * getCollectionStringList with real list walks.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public StringList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public Collection<String> getCollectionStringList() {
    throw new UnsupportedOperationException("This StringList cannot be converted into a Collection");
  }

  /**
   * Cache of the built enumeration: null until the first getEnumeration call, then reused.
   */
  protected static Enumeration<StringList> enumStringList = null;
  /**
   * Placeholder with null parts, so that other sorts can refer to this one before it is built.
   * getEnumeration sets its p1 to the finished sum.
   */
  public static final Enumeration<StringList> tmpenumStringList = new Enumeration<StringList>((LazyList<Finite<StringList>>)null);
  public static Enumeration<StringList> getEnumeration() {
    if (enumStringList == null) {
      // ConsStringList.funMake is curried: it is applied first to the String enumeration for the
      // head, then to the placeholder for the tail, so lists of every length are reached through
      // the placeholder's recursion. EmptyStringList is added as the second alternative.
      enumStringList = ((Enumeration) ((F) ConsStringList.funMake().apply(Combinators.makeString())).apply(tmpenumStringList))
          .plus((Enumeration) EmptyStringList.funMake().apply(tmpenumStringList));
      // Set only after enumStringList exists, because the closure reads it lazily; until then the
      // placeholder's parts are null.
      tmpenumStringList.p1 = new P1<LazyList<Finite<StringList>>>() {
        public LazyList<Finite<StringList>> _1() {return StringList.enumStringList.parts();}
      };
    }
    return enumStringList;
  }

}
