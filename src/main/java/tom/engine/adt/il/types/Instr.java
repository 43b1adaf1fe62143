package tom.engine.adt.il.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.IlVisitor;
import tom.engine.adt.il.types.instr.ILLet;
import tom.engine.adt.il.types.instr.ITE;
import tom.engine.adt.il.types.instr.accept;
import tom.engine.adt.il.types.instr.refuse;
import tom.engine.adt.il.types.instr.sequence;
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
 * Abstract sort of the il instructions.
 * Each is* test answers false and each slot accessor throws, unless an operator
 * overrides it: check the is* test before calling an accessor.
 */
public abstract class Instr extends IlAbstractType {

  protected Instr() {}

  /**
   * The visitor chooses the handling for this sort; a VisitFailure it throws reaches the caller
   * unchanged.
   */
  public IlAbstractType accept(IlVisitor v) throws VisitFailure {
    return v.visit_Instr(this);
  }


/**
* Returns true if this Instr is a ILLet
*/
  public boolean isILLet() {return false;}

/**
* Returns true if this Instr is a ITE
*/
  public boolean isITE() {return false;}

/**
* Returns true if this Instr is a accept
*/
  public boolean isaccept() {return false;}

/**
* Returns true if this Instr is a refuse
*/
  public boolean isrefuse() {return false;}

/**
* Returns true if this Instr is a sequence
*/
  public boolean issequence() {return false;}

/**
* Get the slot Var of this Instr
*/
  public Variable getVar() {
    throw new UnsupportedOperationException("This Instr has no Var");
  }

/**
* Set the slot Var of this Instr
*/
  public Instr setVar(Variable _arg) {
    throw new UnsupportedOperationException("This Instr has no Var");
  }

/**
* Get the slot T of this Instr
*/
  public Term getT() {
    throw new UnsupportedOperationException("This Instr has no T");
  }

/**
* Set the slot T of this Instr
*/
  public Instr setT(Term _arg) {
    throw new UnsupportedOperationException("This Instr has no T");
  }

/**
* Get the slot Body of this Instr
*/
  public Instr getBody() {
    throw new UnsupportedOperationException("This Instr has no Body");
  }

/**
* Set the slot Body of this Instr
*/
  public Instr setBody(Instr _arg) {
    throw new UnsupportedOperationException("This Instr has no Body");
  }

/**
* Get the slot E of this Instr
*/
  public Expr getE() {
    throw new UnsupportedOperationException("This Instr has no E");
  }

/**
* Set the slot E of this Instr
*/
  public Instr setE(Expr _arg) {
    throw new UnsupportedOperationException("This Instr has no E");
  }

/**
* Get the slot Ift of this Instr
*/
  public Instr getIft() {
    throw new UnsupportedOperationException("This Instr has no Ift");
  }

/**
* Set the slot Ift of this Instr
*/
  public Instr setIft(Instr _arg) {
    throw new UnsupportedOperationException("This Instr has no Ift");
  }

/**
* Get the slot Iff of this Instr
*/
  public Instr getIff() {
    throw new UnsupportedOperationException("This Instr has no Iff");
  }

/**
* Set the slot Iff of this Instr
*/
  public Instr setIff(Instr _arg) {
    throw new UnsupportedOperationException("This Instr has no Iff");
  }

/**
* Get the slot Positive of this Instr
*/
  public ATerm getPositive() {
    throw new UnsupportedOperationException("This Instr has no Positive");
  }

/**
* Set the slot Positive of this Instr
*/
  public Instr setPositive(ATerm _arg) {
    throw new UnsupportedOperationException("This Instr has no Positive");
  }

/**
* Get the slot Negative of this Instr
*/
  public ATerm getNegative() {
    throw new UnsupportedOperationException("This Instr has no Negative");
  }

/**
* Set the slot Negative of this Instr
*/
  public Instr setNegative(ATerm _arg) {
    throw new UnsupportedOperationException("This Instr has no Negative");
  }

/**
* Get the slot Instrlist of this Instr
*/
  public InstrList getInstrlist() {
    throw new UnsupportedOperationException("This Instr has no Instrlist");
  }

/**
* Set the slot Instrlist of this Instr
*/
  public Instr setInstrlist(InstrList _arg) {
    throw new UnsupportedOperationException("This Instr has no Instrlist");
  }


  // use an IdConverter to parse string
  protected static IdConverter idConv = new IdConverter();

  // ------------------------------------------------------------
  // shared toATerm
  // ------------------------------------------------------------

  public ATerm toATerm() {return null;} 

  // ------------------------------------------------------------
  // Building methods using an IdConverter will be used for parsing
  // ------------------------------------------------------------

  /**
   * Builds an instance from an ATerm
   *
   * @param trm the ATerm to parse
   * @return a Instr if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a Instr
   */
  public static Instr fromTerm(ATerm trm) {return fromTerm(trm,idConv);}

  /**
   * Builds an instance from a String representation
   *
   * @param s the string to parse
   * @return a Instr if the String matches
   * @throws IllegalArgumentException if the String is not a Instr
   */
  public static Instr fromString(String s) {return fromTerm(atermFactory.parse(s),idConv);}

  /**
   * Builds an instance from an InputStream
   *
   * @param stream the stream to parse
   * @return a Instr if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a Instr
   */
  public static Instr fromStream(InputStream stream) throws IOException {return fromTerm(atermFactory.readFromFile(stream),idConv);}

  // ------------------------------------------------------------
  // Building methods using a given converter
  // ------------------------------------------------------------

  /**
   * Builds an instance from an ATerm using a given converter
   *
   * @param trm the ATerm to parse
   * @param atConv The Converter to uses
   * @return a Instr if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a Instr
   */
  public static Instr fromTerm(ATerm trm, ATermConverter atConv) {
    // first apply the converter
    ATerm convertedTerm = atConv.convert(trm);
    // Every builder is tried, so that an ambiguous ATerm is noticed.
    java.util.ArrayList<Instr> results = new java.util.ArrayList<Instr>();
    // Reused for each builder; a null result means that builder did not match the converted term.
    Instr tmp;

    // then try to apply each subtype builder
    tmp = ILLet.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = ITE.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = accept.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = refuse.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = sequence.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }

    // zero matches throws, one returns it, more log a warning and return the first
    switch(results.size()) {
      case 0:
        // The message shows the term as given, before the converter ran.
        throw new IllegalArgumentException(trm + " is not a Instr");
      case 1:
        // this is the most probable case
        return results.get(0);
      default:
        // Ambiguity is only logged under the logger named Instr; the caller still gets a value and
        // no exception.
        Logger.getLogger("Instr").log(Level.WARNING,"There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
                                     new Object[]{results.toString(),"tom.engine.adt.il.types.Instr",results.get(0).toString()});
        return results.get(0);
    }
  }
  
  /**
   * Builds an instance from a String representation using a given converter
   *
   * @param s the String to parse
   * @param atConv The Converter to uses
   * @return a Instr if the String matches
   * @throws IllegalArgumentException if the String is not a Instr
   */
  public static Instr fromString(String s, ATermConverter atConv) {return fromTerm(atermFactory.parse(s),atConv);}

  /**
   * Builds an instance from an InputStream using a given converter
   *
   * @param stream the InputStream to parse
   * @param atConv The Converter to uses
   * @return a Instr if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a Instr
   */
  public static Instr fromStream(InputStream stream, ATermConverter atConv) throws IOException {return fromTerm(atermFactory.readFromFile(stream),atConv);}


  // ------------------------------------------------------------
  // Methods for manipulating lists
  // ------------------------------------------------------------

  /**
   * return the length of the list
   */
  public int length() {throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");}

  /**
   * return a reversed list
   */
  public Instr reverse() {throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");}

  // ------------------------------------------------------------
  // Enumeration : implementation of definitional enumeration
  // ------------------------------------------------------------
  
  protected static Enumeration<Instr> enumInstr = null;
  /**
   * Forward reference used wherever a constructor takes a Instr argument. getEnumeration sets its p1,
   * so that its parts are read from enumInstr on demand.
   */
  public static final Enumeration<Instr> tmpenumInstr = new Enumeration<Instr>((LazyList<Finite<Instr>>) null);
  /**
   * Built once and cached in enumInstr. All five operators are enumerated and joined with plus, in
   * the order ILLet, ITE, accept, refuse, sequence.
   */
  public static Enumeration<Instr> getEnumeration() {
    if(enumInstr==null) {
      // the ATerm slots of accept take the ints, as ATerm
      Enumeration<ATerm> enumATerm = Enumeration.apply(Enumeration.singleton(new F<Integer, ATerm>() {
        public ATerm apply(Integer i) {return atermFactory.makeInt(i);}
      }), Combinators.makeint());
      // The field is set before the four getEnumeration calls below. InstrList.getEnumeration
      // calls Instr.getEnumeration in turn, and that inner call then returns the field instead of
      // building a second enumeration. Each funMake result is applied once per slot, in slot
      // order: ILLet takes Variable, Term, then Instr, and ITE takes Expr, then Instr twice.
      enumInstr = ((Enumeration) ((F) ((F) ILLet.funMake().apply(Variable.tmpenumVariable)).apply(Term.tmpenumTerm)).apply(tmpenumInstr))
          .plus((Enumeration) ((F) ((F) ITE.funMake().apply(Expr.tmpenumExpr)).apply(tmpenumInstr)).apply(tmpenumInstr))
          .plus((Enumeration) ((F) accept.funMake().apply(enumATerm)).apply(enumATerm))
          .plus((Enumeration) refuse.funMake().apply(tmpenumInstr))
          .plus((Enumeration) sequence.funMake().apply(InstrList.tmpenumInstrList));
      // The forward references used above are only placeholders. InstrList.getEnumeration, for
      // one, is what sets the p1 of InstrList.tmpenumInstrList, which sequence draws from.
      Variable.getEnumeration();
      Term.getEnumeration();
      Expr.getEnumeration();
      InstrList.getEnumeration();
      // Set last, once enumInstr exists. _1 reads the static field on every call, so ILLet, ITE
      // and refuse, which take tmpenumInstr as their recursive argument, see the full enumeration.
      tmpenumInstr.p1 = new P1<LazyList<Finite<Instr>>>() {
        public LazyList<Finite<Instr>> _1() {return Instr.enumInstr.parts();}
      };
    }
    return enumInstr;
  }

}
