package tom.engine.adt.il.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.IlVisitor;
import tom.engine.adt.il.types.expr.appSubsE;
import tom.engine.adt.il.types.expr.eq;
import tom.engine.adt.il.types.expr.iland;
import tom.engine.adt.il.types.expr.ilfalse;
import tom.engine.adt.il.types.expr.ilnot;
import tom.engine.adt.il.types.expr.ilor;
import tom.engine.adt.il.types.expr.iltrue;
import tom.engine.adt.il.types.expr.isfsym;
import tom.engine.adt.il.types.expr.teq;
import tom.engine.adt.il.types.expr.tisfsym;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort of the il expressions.
 * Each is* test answers false and each slot accessor throws, unless an operator
 * overrides it: check the is* test before calling an accessor.
 */
public abstract class Expr extends IlAbstractType {

  /**
   * Protected, so only operator subclasses of Expr are instantiated.
   */
  protected Expr() {}

  public IlAbstractType accept(IlVisitor v) throws VisitFailure {
    // Dispatches to visit_Expr, so one visitor method receives all ten operators of this sort.
    return v.visit_Expr(this);
  }


/**
* Returns true if this Expr is a appSubsE
*/
  public boolean isappSubsE() {return false;}

/**
* Returns true if this Expr is a eq
*/
  public boolean iseq() {return false;}

/**
* Returns true if this Expr is a iland
*/
  public boolean isiland() {return false;}

/**
* Returns true if this Expr is a ilfalse
*/
  public boolean isilfalse() {return false;}

/**
* Returns true if this Expr is a ilnot
*/
  public boolean isilnot() {return false;}

/**
* Returns true if this Expr is a ilor
*/
  public boolean isilor() {return false;}

/**
* Returns true if this Expr is a iltrue
*/
  public boolean isiltrue() {return false;}

/**
* Returns true if this Expr is a isfsym
*/
  public boolean isisfsym() {return false;}

/**
* Returns true if this Expr is a teq
*/
  public boolean isteq() {return false;}

/**
* Returns true if this Expr is a tisfsym
*/
  public boolean istisfsym() {return false;}

/**
* Get the slot Subs of this Expr
*/
  public SubstitutionList getSubs() {
    throw new UnsupportedOperationException("This Expr has no Subs");
  }

/**
* Set the slot Subs of this Expr
*/
  public Expr setSubs(SubstitutionList _arg) {
    // Subs and Subst are separate slots of type SubstitutionList. An operator that overrides one
    // of them still throws on the other.
    throw new UnsupportedOperationException("This Expr has no Subs");
  }

/**
* Get the slot E of this Expr
*/
  public Expr getE() {
    // E and Exp are separate Expr slots. Calling getE on an operator that only has Exp ends here.
    throw new UnsupportedOperationException("This Expr has no E");
  }

/**
* Set the slot E of this Expr
*/
  public Expr setE(Expr _arg) {
    throw new UnsupportedOperationException("This Expr has no E");
  }

/**
* Get the slot Lt of this Expr
*/
  public Term getLt() {
    // Lt and Rt hold Term, while Labst, Rabst and Abst hold AbsTerm. They are not interchangeable
    // accessors.
    throw new UnsupportedOperationException("This Expr has no Lt");
  }

/**
* Set the slot Lt of this Expr
*/
  public Expr setLt(Term _arg) {
    throw new UnsupportedOperationException("This Expr has no Lt");
  }

/**
* Get the slot Rt of this Expr
*/
  public Term getRt() {
    throw new UnsupportedOperationException("This Expr has no Rt");
  }

/**
* Set the slot Rt of this Expr
*/
  public Expr setRt(Term _arg) {
    throw new UnsupportedOperationException("This Expr has no Rt");
  }

/**
* Get the slot Left of this Expr
*/
  public Expr getLeft() {
    throw new UnsupportedOperationException("This Expr has no Left");
  }

/**
* Set the slot Left of this Expr
*/
  public Expr setLeft(Expr _arg) {
    // The setter throws rather than returning this, so a Left value set on an operator without
    // that slot is never silently dropped.
    throw new UnsupportedOperationException("This Expr has no Left");
  }

/**
* Get the slot Right of this Expr
*/
  public Expr getRight() {
    throw new UnsupportedOperationException("This Expr has no Right");
  }

/**
* Set the slot Right of this Expr
*/
  public Expr setRight(Expr _arg) {
    throw new UnsupportedOperationException("This Expr has no Right");
  }

/**
* Get the slot Exp of this Expr
*/
  public Expr getExp() {
    throw new UnsupportedOperationException("This Expr has no Exp");
  }

/**
* Set the slot Exp of this Expr
*/
  public Expr setExp(Expr _arg) {
    throw new UnsupportedOperationException("This Expr has no Exp");
  }

/**
* Get the slot Subst of this Expr
*/
  public SubstitutionList getSubst() {
    throw new UnsupportedOperationException("This Expr has no Subst");
  }

/**
* Set the slot Subst of this Expr
*/
  public Expr setSubst(SubstitutionList _arg) {
    throw new UnsupportedOperationException("This Expr has no Subst");
  }

/**
* Get the slot T of this Expr
*/
  public Term getT() {
    throw new UnsupportedOperationException("This Expr has no T");
  }

/**
* Set the slot T of this Expr
*/
  public Expr setT(Term _arg) {
    throw new UnsupportedOperationException("This Expr has no T");
  }

/**
* Get the slot Symbol of this Expr
*/
  public Symbol getSymbol() {
    throw new UnsupportedOperationException("This Expr has no Symbol");
  }

/**
* Set the slot Symbol of this Expr
*/
  public Expr setSymbol(Symbol _arg) {
    throw new UnsupportedOperationException("This Expr has no Symbol");
  }

/**
* Get the slot Labst of this Expr
*/
  public AbsTerm getLabst() {
    throw new UnsupportedOperationException("This Expr has no Labst");
  }

/**
* Set the slot Labst of this Expr
*/
  public Expr setLabst(AbsTerm _arg) {
    throw new UnsupportedOperationException("This Expr has no Labst");
  }

/**
* Get the slot Rabst of this Expr
*/
  public AbsTerm getRabst() {
    throw new UnsupportedOperationException("This Expr has no Rabst");
  }

/**
* Set the slot Rabst of this Expr
*/
  public Expr setRabst(AbsTerm _arg) {
    throw new UnsupportedOperationException("This Expr has no Rabst");
  }

/**
* Get the slot Abst of this Expr
*/
  public AbsTerm getAbst() {
    throw new UnsupportedOperationException("This Expr has no Abst");
  }

/**
* Set the slot Abst of this Expr
*/
  public Expr setAbst(AbsTerm _arg) {
    throw new UnsupportedOperationException("This Expr has no Abst");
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
   * @return a Expr if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a Expr
   */
  public static Expr fromTerm(ATerm trm) {return fromTerm(trm,idConv);}

  /**
   * Builds an instance from a String representation
   *
   * @param s the string to parse
   * @return a Expr if the String matches
   * @throws IllegalArgumentException if the String is not a Expr
   */
  public static Expr fromString(String s) {return fromTerm(atermFactory.parse(s),idConv);}

  /**
   * Builds an instance from an InputStream
   *
   * @param stream the stream to parse
   * @return a Expr if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a Expr
   */
  public static Expr fromStream(InputStream stream) throws IOException {return fromTerm(atermFactory.readFromFile(stream),idConv);}

  // ------------------------------------------------------------
  // Building methods using a given converter
  // ------------------------------------------------------------

  /**
   * Builds an instance from an ATerm using a given converter
   *
   * @param trm the ATerm to parse
   * @param atConv The Converter to uses
   * @return a Expr if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a Expr
   */
  public static Expr fromTerm(ATerm trm, ATermConverter atConv) {
    // first apply the converter
    ATerm convertedTerm = atConv.convert(trm);
    // Every builder is tried, so that an ambiguous ATerm is noticed.
    java.util.ArrayList<Expr> results = new java.util.ArrayList<Expr>();
    // Reused for all ten builders. A null answer means that operator did not match.
    Expr tmp;

    // then try to apply each subtype builder
    tmp = appSubsE.fromTerm(convertedTerm,atConv);
    // Null answers are skipped, so results holds only real candidates.
    if (tmp != null) {
      results.add(tmp);
    }
    // Every builder is tried even after an earlier match, so a term matched by several operators
    // reaches the warning below.
    tmp = eq.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = iland.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = ilfalse.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = ilnot.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = ilor.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = iltrue.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = isfsym.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = teq.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = tisfsym.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }

    // zero matches throws, one returns it, more log a warning and return the first
    switch(results.size()) {
      case 0:
        // The message quotes trm as passed in, not convertedTerm.
        throw new IllegalArgumentException(trm + " is not a Expr");
      case 1:
        // this is the most probable case
        return results.get(0);
      // Two or more of the ten builders matched. The first in call order, starting with appSubsE,
      // is returned, so reordering the fromTerm calls above changes which operator an ambiguous
      // term becomes.
      default:
        // The log names all candidates and the chosen one. The choice itself does not depend on
        // logging.
        Logger.getLogger("Expr").log(Level.WARNING,"There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
                                     new Object[]{results.toString(),"tom.engine.adt.il.types.Expr",results.get(0).toString()});
        return results.get(0);
    }
  }
  
  /**
   * Builds an instance from a String representation using a given converter
   *
   * @param s the String to parse
   * @param atConv The Converter to uses
   * @return a Expr if the String matches
   * @throws IllegalArgumentException if the String is not a Expr
   */
  public static Expr fromString(String s, ATermConverter atConv) {return fromTerm(atermFactory.parse(s),atConv);}

  /**
   * Builds an instance from an InputStream using a given converter
   *
   * @param stream the InputStream to parse
   * @param atConv The Converter to uses
   * @return a Expr if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a Expr
   */
  public static Expr fromStream(InputStream stream, ATermConverter atConv) throws IOException {return fromTerm(atermFactory.readFromFile(stream),atConv);}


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
  public Expr reverse() {throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");}

  // ------------------------------------------------------------
  // Enumeration : implementation of definitional enumeration
  // ------------------------------------------------------------
  
  protected static Enumeration<Expr> enumExpr = null;
  /**
   * Forward reference used wherever a constructor takes a Expr argument. getEnumeration sets its p1,
   * so that its parts are read from enumExpr on demand.
   */
  public static final Enumeration<Expr> tmpenumExpr = new Enumeration<Expr>((LazyList<Finite<Expr>>) null);
  /**
   * Built once and cached in enumExpr. Every later call returns the same object.
   */
  public static Enumeration<Expr> getEnumeration() {
    if(enumExpr==null) {
      // Ten operators are joined with plus, in the same order as the builders in fromTerm. Each
      // funMake is curried, one apply per argument. Binary operators such as iland and ilor apply
      // tmpenumExpr twice. The sort refers to itself only through tmpenumExpr, because enumExpr is
      // still null while this expression is built. Other sorts come in through their own tmpenum
      // references: SubstitutionList, Term, Symbol and AbsTerm.
      enumExpr = ((Enumeration) ((F) appSubsE.funMake().apply(SubstitutionList.tmpenumSubstitutionList)).apply(tmpenumExpr))
          .plus((Enumeration) ((F) eq.funMake().apply(Term.tmpenumTerm)).apply(Term.tmpenumTerm))
          .plus((Enumeration) ((F) iland.funMake().apply(tmpenumExpr)).apply(tmpenumExpr))
          .plus((Enumeration) ilfalse.funMake().apply(tmpenumExpr))
          .plus((Enumeration) ilnot.funMake().apply(tmpenumExpr))
          .plus((Enumeration) ((F) ilor.funMake().apply(tmpenumExpr)).apply(tmpenumExpr))
          .plus((Enumeration) iltrue.funMake().apply(SubstitutionList.tmpenumSubstitutionList))
          .plus((Enumeration) ((F) isfsym.funMake().apply(Term.tmpenumTerm)).apply(Symbol.tmpenumSymbol))
          .plus((Enumeration) ((F) teq.funMake().apply(AbsTerm.tmpenumAbsTerm)).apply(AbsTerm.tmpenumAbsTerm))
          .plus((Enumeration) ((F) tisfsym.funMake().apply(AbsTerm.tmpenumAbsTerm)).apply(Symbol.tmpenumSymbol));
      // These run after enumExpr is assigned. If any of them reaches Expr.getEnumeration again,
      // the null check stops there instead of recursing.
      SubstitutionList.getEnumeration();
      Term.getEnumeration();
      Symbol.getEnumeration();
      AbsTerm.getEnumeration();
      // Until this assignment, every tmpenumExpr argument used above (appSubsE, iland, ilfalse,
      // ilnot, ilor) cannot deliver parts. Set last so that Expr.enumExpr is non-null whenever
      // _1() reads it.
      tmpenumExpr.p1 = new P1<LazyList<Finite<Expr>>>() {
        public LazyList<Finite<Expr>> _1() {return Expr.enumExpr.parts();}
      };
    }
    return enumExpr;
  }

}
