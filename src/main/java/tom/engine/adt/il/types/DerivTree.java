package tom.engine.adt.il.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.IlVisitor;
import tom.engine.adt.il.types.derivtree.derivrule;
import tom.engine.adt.il.types.derivtree.derivrule2;
import tom.engine.adt.il.types.derivtree.endderiv;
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
 * Abstract sort of the il derivation trees: derivrule, derivrule2 and endderiv.
 * Each is* test answers false and each slot accessor throws, unless an operator
 * overrides it: check the is* test before calling an accessor.
 */
public abstract class DerivTree extends IlAbstractType {

  protected DerivTree() {}

  public IlAbstractType accept(IlVisitor v) throws VisitFailure {
    // Dispatches to visit_DerivTree, so one visitor method receives every operator of this sort.
    return v.visit_DerivTree(this);
  }


/**
* Returns true if this DerivTree is a derivrule
*/
  public boolean isderivrule() {return false;}

/**
* Returns true if this DerivTree is a derivrule2
*/
  public boolean isderivrule2() {return false;}

/**
* Returns true if this DerivTree is a endderiv
*/
  public boolean isendderiv() {return false;}

/**
* Get the slot Name of this DerivTree
*/
  public String getName() {
    throw new UnsupportedOperationException("This DerivTree has no Name");
  }

/**
* Set the slot Name of this DerivTree
*/
  public DerivTree setName(String _arg) {
    // The setter throws instead of returning this, so a set on an operator without Name cannot be
    // lost silently.
    throw new UnsupportedOperationException("This DerivTree has no Name");
  }

/**
* Get the slot Post of this DerivTree
*/
  public Deriv getPost() {
    throw new UnsupportedOperationException("This DerivTree has no Post");
  }

/**
* Set the slot Post of this DerivTree
*/
  public DerivTree setPost(Deriv _arg) {
    throw new UnsupportedOperationException("This DerivTree has no Post");
  }

/**
* Get the slot Pre of this DerivTree
*/
  public DerivTree getPre() {
    throw new UnsupportedOperationException("This DerivTree has no Pre");
  }

/**
* Set the slot Pre of this DerivTree
*/
  public DerivTree setPre(DerivTree _arg) {
    // Pre and Pre2 are separate slots. An operator that overrides only getPre still throws on
    // getPre2.
    throw new UnsupportedOperationException("This DerivTree has no Pre");
  }

/**
* Get the slot Cond of this DerivTree
*/
  public Seq getCond() {
    throw new UnsupportedOperationException("This DerivTree has no Cond");
  }

/**
* Set the slot Cond of this DerivTree
*/
  public DerivTree setCond(Seq _arg) {
    throw new UnsupportedOperationException("This DerivTree has no Cond");
  }

/**
* Get the slot Pre2 of this DerivTree
*/
  public DerivTree getPre2() {
    throw new UnsupportedOperationException("This DerivTree has no Pre2");
  }

/**
* Set the slot Pre2 of this DerivTree
*/
  public DerivTree setPre2(DerivTree _arg) {
    throw new UnsupportedOperationException("This DerivTree has no Pre2");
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
   * @return a DerivTree if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a DerivTree
   */
  public static DerivTree fromTerm(ATerm trm) {return fromTerm(trm,idConv);}

  /**
   * Builds an instance from a String representation
   *
   * @param s the string to parse
   * @return a DerivTree if the String matches
   * @throws IllegalArgumentException if the String is not a DerivTree
   */
  public static DerivTree fromString(String s) {return fromTerm(atermFactory.parse(s),idConv);}

  /**
   * Builds an instance from an InputStream
   *
   * @param stream the stream to parse
   * @return a DerivTree if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a DerivTree
   */
  public static DerivTree fromStream(InputStream stream) throws IOException {return fromTerm(atermFactory.readFromFile(stream),idConv);}

  // ------------------------------------------------------------
  // Building methods using a given converter
  // ------------------------------------------------------------

  /**
   * Builds an instance from an ATerm using a given converter
   *
   * @param trm the ATerm to parse
   * @param atConv The Converter to uses
   * @return a DerivTree if the ATerm matches
   * @throws IllegalArgumentException if the ATerm is not a DerivTree
   */
  public static DerivTree fromTerm(ATerm trm, ATermConverter atConv) {
    // first apply the converter
    ATerm convertedTerm = atConv.convert(trm);
    // Every builder is tried, so that an ambiguous ATerm is noticed.
    java.util.ArrayList<DerivTree> results = new java.util.ArrayList<DerivTree>();
    // Reused for each builder. A null answer means that operator did not match.
    DerivTree tmp;

    // then try to apply each subtype builder
    tmp = derivrule.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    // All three builders are tried even after an earlier match, so that an ambiguous term reaches
    // the warning below.
    tmp = derivrule2.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }
    tmp = endderiv.fromTerm(convertedTerm,atConv);
    if (tmp != null) {
      results.add(tmp);
    }

    // zero matches throws, one returns it, more log a warning and return the first
    switch(results.size()) {
      case 0:
        // The message quotes trm as passed in, not the converted term.
        throw new IllegalArgumentException(trm + " is not a DerivTree");
      case 1:
        // this is the most probable case
        return results.get(0);
      // Two or three matches land here. The first in derivrule, derivrule2, endderiv order is
      // returned.
      default:
        Logger.getLogger("DerivTree").log(Level.WARNING,"There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
                                     new Object[]{results.toString(),"tom.engine.adt.il.types.DerivTree",results.get(0).toString()});
        return results.get(0);
    }
  }
  
  /**
   * Builds an instance from a String representation using a given converter
   *
   * @param s the String to parse
   * @param atConv The Converter to uses
   * @return a DerivTree if the String matches
   * @throws IllegalArgumentException if the String is not a DerivTree
   */
  public static DerivTree fromString(String s, ATermConverter atConv) {return fromTerm(atermFactory.parse(s),atConv);}

  /**
   * Builds an instance from an InputStream using a given converter
   *
   * @param stream the InputStream to parse
   * @param atConv The Converter to uses
   * @return a DerivTree if the InputStream matches
   * @throws IllegalArgumentException if the InputStream is not a DerivTree
   */
  public static DerivTree fromStream(InputStream stream, ATermConverter atConv) throws IOException {return fromTerm(atermFactory.readFromFile(stream),atConv);}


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
  public DerivTree reverse() {throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");}

  // ------------------------------------------------------------
  // Enumeration : implementation of definitional enumeration
  // ------------------------------------------------------------
  
  protected static Enumeration<DerivTree> enumDerivTree = null;
  /**
   * Forward reference used wherever a constructor takes a DerivTree argument. getEnumeration sets its p1,
   * so that its parts are read from enumDerivTree on demand.
   */
  public static final Enumeration<DerivTree> tmpenumDerivTree = new Enumeration<DerivTree>((LazyList<Finite<DerivTree>>) null);
  /**
   * Built once and cached in enumDerivTree. Every later call returns the same object.
   */
  public static Enumeration<DerivTree> getEnumeration() {
    if(enumDerivTree==null) {
      // The sort is recursive: derivrule, derivrule2 and endderiv all take DerivTree arguments,
      // given through tmpenumDerivTree because enumDerivTree is still null here. Each funMake is
      // curried, one apply per argument. Combinators.makeString() supplies the String argument of
      // derivrule and derivrule2. plus joins the operators in the same order as the builders in
      // fromTerm.
      enumDerivTree = ((Enumeration) ((F) ((F) ((F) derivrule.funMake().apply(Combinators.makeString())).apply(Deriv.tmpenumDeriv)).apply(tmpenumDerivTree)).apply(Seq.tmpenumSeq))
          .plus((Enumeration) ((F) ((F) ((F) ((F) derivrule2.funMake().apply(Combinators.makeString())).apply(Deriv.tmpenumDeriv)).apply(tmpenumDerivTree)).apply(tmpenumDerivTree)).apply(Seq.tmpenumSeq))
          .plus((Enumeration) endderiv.funMake().apply(tmpenumDerivTree));
      // Called after enumDerivTree is assigned, so a chain that comes back here stops at the null
      // check. Deriv.getEnumeration sets Deriv.tmpenumDeriv.p1, which the derivrule and derivrule2
      // terms read.
      Deriv.getEnumeration();
      Seq.getEnumeration();
      // Until this assignment the tmpenumDerivTree references used above cannot deliver parts. Set
      // last so that enumDerivTree is already non-null when _1() reads it.
      tmpenumDerivTree.p1 = new P1<LazyList<Finite<DerivTree>>>() {
        public LazyList<Finite<DerivTree>> _1() {return DerivTree.enumDerivTree.parts();}
      };
    }
    return enumDerivTree;
  }

}
