/*
 * Holds the defaults shared by every Term operator: predicates answer false, accessors and setters
 * throw, and list helpers reject non-lists. fromTerm runs the Anti, BuiltinInt, ConsPathTerm,
 * EmptyPathTerm and PathTerm parsers on one converted term and keeps the first match.
 * getEnumeration builds two linked enumerations once. One covers paths, built from an empty path
 * or an int head on a path tail. The other is the full Term enumeration, which adds Anti over
 * Terms and BuiltinInt over ints. Each is tied to its own placeholder, so the recursion resolves
 * lazily.
 */
package tom.gom.adt.rule.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.RuleVisitor;
import tom.gom.adt.rule.types.term.Anti;
import tom.gom.adt.rule.types.term.BuiltinInt;
import tom.gom.adt.rule.types.term.ConsPathTerm;
import tom.gom.adt.rule.types.term.EmptyPathTerm;
import tom.gom.adt.rule.types.term.PathTerm;
import tom.library.enumerator.Combinators;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort of the rule terms; a path is a Term too.
 * Each is* test answers false and each slot accessor throws UnsupportedOperationException,
 * unless an operator overrides it: test the is* predicate before using an accessor.
 */
public abstract class Term extends RuleAbstractType  {
  protected Term() {}
  public RuleAbstractType accept(RuleVisitor v) throws VisitFailure {
    // Uses the visitor's Term case; a VisitFailure is passed on to the caller.
    return v.visit_Term(this);
  }
  public boolean isAnti() {return false;}
  public boolean isBuiltinInt() {return false;}
  public boolean isConsPathTerm() {return false;}
  public boolean isEmptyPathTerm() {return false;}
  public Term getterm() {throw new UnsupportedOperationException("This Term has no term");}
  public Term setterm(Term _arg) {throw new UnsupportedOperationException("This Term has no term");}
  public int geti() {throw new UnsupportedOperationException("This Term has no i");}
  public Term seti(int _arg) {throw new UnsupportedOperationException("This Term has no i");}
  /**
   * Path heads are plain ints, not Terms, so the head accessor and setter use int.
   */
  public int getHeadPathTerm() {throw new UnsupportedOperationException("This Term has no HeadPathTerm");}
  public Term setHeadPathTerm(int _arg) {throw new UnsupportedOperationException("This Term has no HeadPathTerm");}
  public Term getTailPathTerm() {throw new UnsupportedOperationException("This Term has no TailPathTerm");}
  public Term setTailPathTerm(Term _arg) {throw new UnsupportedOperationException("This Term has no TailPathTerm");}

  /**
   * Converter used by the one-argument parsing overloads.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  public static Term fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static Term fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static Term fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator's fromTerm is tried on the same converted term; null means no match. No match
   * throws IllegalArgumentException, several log a warning and the first is returned.
   */
  public static Term fromTerm(ATerm trm, ATermConverter atConv) {
    // Converted once; every operator parser below gets the converted term and the same converter
    // for its arguments.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<Term> results = new ArrayList<Term>();
    Term tmp;
    // Order matters: with several matches, the earliest in this sequence (Anti first, PathTerm
    // last) is the one returned.
    tmp = Anti.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = BuiltinInt.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = ConsPathTerm.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyPathTerm.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = PathTerm.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        // The message shows the term as passed in, before conversion.
        throw new IllegalArgumentException(trm +" is not a Term");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("Term").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.gom.adt.rule.types.Term" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static Term fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static Term fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public Term reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  /**
   * Element type is Integer because path heads are ints.
   */
  public Collection<Integer> getCollectionPathTerm() {
    throw new UnsupportedOperationException("This Term cannot be converted into a Collection");
  }

  protected static Enumeration<Term> enumTerm = null;
  /**
   * Placeholder with null parts, so that other sorts can refer to this one before it is built.
   * getEnumeration sets its p1 to the finished sum.
   */
  public static final Enumeration<Term> tmpenumTerm = new Enumeration<Term>((LazyList<Finite<Term>>)null);
  public static Enumeration<Term> getEnumeration() {
    // Runs the build only once; later calls return the cached enumTerm.
    if (enumTerm == null) {
      // PathTerm lists end with EmptyPathTerm: their enumeration has its own placeholder
      final Enumeration<Term> tmpenumPathTerm = new Enumeration<Term>((LazyList<Finite<Term>>) null);
      // A path is either EmptyPathTerm or ConsPathTerm with an int head from Combinators.makeint
      // and a path tail, so tails range over paths only, never over Anti or BuiltinInt.
      // enumPathTerm is final so the anonymous P1 below can capture it.
      final Enumeration<Term> enumPathTerm = ((Enumeration) EmptyPathTerm.funMake().apply(tmpenumPathTerm))
          .plus((Enumeration) ((F) ConsPathTerm.funMake().apply(Combinators.makeint())).apply(tmpenumPathTerm));
      // Until this assignment the path placeholder has null parts; after it, forcing them yields
      // enumPathTerm's parts, which ties the tail recursion.
      tmpenumPathTerm.p1 = new P1<LazyList<Finite<Term>>>() {
        public LazyList<Finite<Term>> _1() {return enumPathTerm.parts();}
      };
      // Anti wraps any Term through the sort placeholder, BuiltinInt wraps any int, and the path
      // enumeration joins as the third alternative.
      enumTerm = ((Enumeration) Anti.funMake().apply(tmpenumTerm))
          .plus((Enumeration) BuiltinInt.funMake().apply(Combinators.makeint()))
          .plus(enumPathTerm);
      // Filled last, so the Anti argument and any other sort holding tmpenumTerm resolve to the
      // finished enumTerm when forced.
      tmpenumTerm.p1 = new P1<LazyList<Finite<Term>>>() {
        public LazyList<Finite<Term>> _1() {return Term.enumTerm.parts();}
      };
    }
    return enumTerm;
  }

}
