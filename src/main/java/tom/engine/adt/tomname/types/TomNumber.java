/*
 * Abstract TomNumber sort with eleven operators. fromTerm runs every operator's matcher on the
 * converted term in a fixed order, from AbsVar to Save. It returns the first match, logs a warning
 * when several matched and throws IllegalArgumentException when none did. getEnumeration builds
 * one lazy sum of all eleven operators. Nine of them take an int from Combinators.makeint(), while
 * NameNumber and RenamedVar take a TomName from that sort's placeholder, which links this sort to
 * TomName and, through it, to TomNumberList.
 */
package tom.engine.adt.tomname.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.tomname.TomNameAbstractType;
import tom.engine.adt.tomname.TomNameVisitor;
import tom.engine.adt.tomname.types.tomnumber.AbsVar;
import tom.engine.adt.tomname.types.tomnumber.Begin;
import tom.engine.adt.tomname.types.tomnumber.End;
import tom.engine.adt.tomname.types.tomnumber.IndexNumber;
import tom.engine.adt.tomname.types.tomnumber.ListNumber;
import tom.engine.adt.tomname.types.tomnumber.MatchNumber;
import tom.engine.adt.tomname.types.tomnumber.NameNumber;
import tom.engine.adt.tomname.types.tomnumber.PatternNumber;
import tom.engine.adt.tomname.types.tomnumber.Position;
import tom.engine.adt.tomname.types.tomnumber.RenamedVar;
import tom.engine.adt.tomname.types.tomnumber.Save;
import tom.library.enumerator.Combinators;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort of the tomname numbers. Every is* predicate answers false and every accessor throws
 * UnsupportedOperationException; each operator overrides its own.
 */
public abstract class TomNumber extends TomNameAbstractType  {
  protected TomNumber() {}

  /**
   * Double dispatch to the visitor's TomNumber method.
   */
  public TomNameAbstractType accept(TomNameVisitor v) throws VisitFailure {
    return v.visit_TomNumber(this);
  }
  public boolean isAbsVar() {return false;}
  public boolean isBegin() {return false;}
  public boolean isEnd() {return false;}
  public boolean isIndexNumber() {return false;}
  public boolean isListNumber() {return false;}
  public boolean isMatchNumber() {return false;}
  public boolean isNameNumber() {return false;}
  public boolean isPatternNumber() {return false;}
  public boolean isPosition() {return false;}
  public boolean isRenamedVar() {return false;}
  public boolean isSave() {return false;}
  /**
   * Integer and AstName accessors are declared once for all operators, and the base versions
   * throw. Setters are typed to return a TomNumber, so an override can return a newly made term as
   * PositionName.setNumberList does instead of changing this one.
   */
  public int getInteger() {throw new UnsupportedOperationException("This TomNumber has no Integer");}
  public TomNumber setInteger(int _arg) {throw new UnsupportedOperationException("This TomNumber has no Integer");}
  public TomName getAstName() {throw new UnsupportedOperationException("This TomNumber has no AstName");}
  public TomNumber setAstName(TomName _arg) {throw new UnsupportedOperationException("This TomNumber has no AstName");}

  /**
   * Converter used by the overloads that take no ATermConverter.
   */
  protected static IdConverter idConv = new IdConverter();
  /**
   * Null tells each operator's toATerm to build its own application, as PositionName.toATerm
   * shows.
   */
  public ATerm toATerm() {
    return null;
  }

  public static TomNumber fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static TomNumber fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static TomNumber fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator's fromTerm is tried on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static TomNumber fromTerm(ATerm trm, ATermConverter atConv) {
    // Every matcher below receives this converted term, while the error message further down
    // quotes the original trm.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<TomNumber> results = new ArrayList<TomNumber>();
    TomNumber tmp;
    // All eleven matchers run even after a success, so the warning can report every candidate; the
    // first non-null result in this order wins, so if Begin and Save both matched, Begin is
    // returned.
    tmp = AbsVar.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Begin.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = End.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = IndexNumber.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = ListNumber.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = MatchNumber.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = NameNumber.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = PatternNumber.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Position.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = RenamedVar.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Save.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a TomNumber");
      case 1:
        return results.get(0);
      default:
        // The chosen term is still returned; the warning does not abort parsing.
        Logger.getLogger("TomNumber").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomname.types.TomNumber" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static TomNumber fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static TomNumber fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * TomNumber is not a list sort; these base versions throw IllegalArgumentException naming the
   * runtime class.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public TomNumber reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Cached enumeration, null until the first getEnumeration call.
   */
  protected static Enumeration<TomNumber> enumTomNumber = null;
  /**
   * Placeholder with null parts, so that other sorts can refer to this one before it is built.
   * getEnumeration sets its p1 to the finished sum.
   */
  public static final Enumeration<TomNumber> tmpenumTomNumber = new Enumeration<TomNumber>((LazyList<Finite<TomNumber>>)null);
  public static Enumeration<TomNumber> getEnumeration() {
    if (enumTomNumber == null) {
      // The plus chain keeps the same operator order as fromTerm. NameNumber and RenamedVar
      // receive TomName.tmpenumTomName while its parts are still null. This works because those
      // parts are read lazily through p1 after TomName.getEnumeration fills it.
      enumTomNumber = ((Enumeration)AbsVar.funMake().apply(Combinators.makeint()))
        .plus((Enumeration)Begin.funMake().apply(Combinators.makeint()))
        .plus((Enumeration)End.funMake().apply(Combinators.makeint()))
        .plus((Enumeration)IndexNumber.funMake().apply(Combinators.makeint()))
        .plus((Enumeration)ListNumber.funMake().apply(Combinators.makeint()))
        .plus((Enumeration)MatchNumber.funMake().apply(Combinators.makeint()))
        .plus((Enumeration)NameNumber.funMake().apply(TomName.tmpenumTomName))
        .plus((Enumeration)PatternNumber.funMake().apply(Combinators.makeint()))
        .plus((Enumeration)Position.funMake().apply(Combinators.makeint()))
        .plus((Enumeration)RenamedVar.funMake().apply(TomName.tmpenumTomName))
        .plus((Enumeration)Save.funMake().apply(Combinators.makeint()));
      // Must follow the assignment above: TomName.getEnumeration calls
      // TomNumberList.getEnumeration, which calls back into this method; with enumTomNumber
      // already non-null, that inner call returns at once instead of recursing.
      TomName.getEnumeration();
      // The thunk defers enumTomNumber.parts() until the enumeration is consumed, so TomNumberList
      // conses built earlier over tmpenumTomNumber see the finished sum.
      tmpenumTomNumber.p1 = new P1<LazyList<Finite<TomNumber>>>() {
        public LazyList<Finite<TomNumber>> _1() {
          return enumTomNumber.parts();
        }
      };
    }
    return enumTomNumber;
  }

}
