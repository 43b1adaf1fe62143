/*
 * Defines the abstract sort for a transformation strategy record, whose fields are a name string,
 * an Option and a BQTerm. The single decoding variant is a class of the same simple name in the
 * transfostratinfo subpackage. The static from* methods convert input and let that variant decode
 * it. Accessors here are throwing defaults, so isTransfoStratInfo must be checked first.
 * getEnumeration builds one cached enumeration from string, BQTerm and Option enumerations.
 */
package tom.engine.adt.tomsignature.types;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomoption.types.Option;

public abstract class TransfoStratInfo extends tom.engine.adt.tomsignature.TomSignatureAbstractType {

  protected TransfoStratInfo() {}

  public tom.engine.adt.tomsignature.TomSignatureAbstractType accept(tom.engine.adt.tomsignature.TomSignatureVisitor v) throws tom.library.sl.VisitFailure {
    // Double dispatch to the visitor's TransfoStratInfo method, whose result is returned
    // unchanged.
    return v.visit_TransfoStratInfo(this);
  }

  /**
   * The default is false; only an overriding variant answers true.
   */
  public boolean isTransfoStratInfo() { return false;}

  /**
   * Throws on any receiver that does not override it; the same holds for the other getters and
   * setters here.
   */
  public  String getName() { 
     throw new UnsupportedOperationException("This TransfoStratInfo has no Name");}
  public TransfoStratInfo setName( String _arg) { 
     throw new UnsupportedOperationException("This TransfoStratInfo has no Name");}

  public  Option getOrgTrack() { 
     throw new UnsupportedOperationException("This TransfoStratInfo has no OrgTrack");}
  public TransfoStratInfo setOrgTrack( Option _arg) { 
     throw new UnsupportedOperationException("This TransfoStratInfo has no OrgTrack");}

  public  BQTerm getTraversalStrategy() { 
     throw new UnsupportedOperationException("This TransfoStratInfo has no TraversalStrategy");}
  public TransfoStratInfo setTraversalStrategy( BQTerm _arg) { 
     throw new UnsupportedOperationException("This TransfoStratInfo has no TraversalStrategy");}

  /**
   * Default converter for the overloads that take no converter argument.
   */
  protected static tom.library.utils.IdConverter idConv = new tom.library.utils.IdConverter();

  public aterm.ATerm toATerm() {return null;}

  public static TransfoStratInfo fromTerm(aterm.ATerm trm) {
    return TransfoStratInfo.fromTerm(trm,TransfoStratInfo.idConv);
  }

  public static TransfoStratInfo fromString(String s) {
    return TransfoStratInfo.fromTerm(atermFactory.parse(s),TransfoStratInfo.idConv);
  }

  public static TransfoStratInfo fromStream(java.io.InputStream stream)
      throws java.io.IOException {
    return TransfoStratInfo.fromTerm(atermFactory.readFromFile(stream),TransfoStratInfo.idConv);
  }

  public static TransfoStratInfo fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs once, and decoding below uses its output.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<TransfoStratInfo> results = new java.util.ArrayList<TransfoStratInfo>();
    TransfoStratInfo tmp;
      // The fully qualified name selects the variant class in the transfostratinfo subpackage, not
      // this abstract class of the same simple name. It is the only variant tried.
      tmp = tom.engine.adt.tomsignature.types.transfostratinfo.TransfoStratInfo.fromTerm(convertedTerm,atConv);
      if(tmp != null) {
        results.add(tmp);
      }

    switch(results.size()) {
      case 0:
        // The message quotes the original trm before conversion.
        throw new IllegalArgumentException(trm+" is not a TransfoStratInfo");
      case 1:
        return results.get(0);
      default:
        java.util.logging.Logger.getLogger("TransfoStratInfo").log(java.util.logging.Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",new Object[]{results.toString(),"tom.engine.adt.tomsignature.types.TransfoStratInfo",results.get(0).toString()});
        return results.get(0);
    }
  }

  public static TransfoStratInfo fromString(String s, tom.library.utils.ATermConverter atConv) {
    return TransfoStratInfo.fromTerm(atermFactory.parse(s),atConv);
  }

  public static TransfoStratInfo fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv)
      throws java.io.IOException {
    return TransfoStratInfo.fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * This is not a list sort; length and reverse throw IllegalArgumentException unless overridden.
   */
  public int length() {
    throw new IllegalArgumentException("This "+this.getClass().getName()+" is not a list");
  }

  public TransfoStratInfo reverse() {
    throw new IllegalArgumentException("This "+this.getClass().getName()+" is not a list");
  }

  /* ENUMERATION */
  protected static tom.library.enumerator.Enumeration<TransfoStratInfo> enumTransfoStratInfo = null;
  public final static tom.library.enumerator.Enumeration<TransfoStratInfo> tmpenumTransfoStratInfo = new tom.library.enumerator.Enumeration<TransfoStratInfo>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<TransfoStratInfo>>) null);
  public static tom.library.enumerator.Enumeration<TransfoStratInfo> getEnumeration () {
    if(enumTransfoStratInfo==null) {
      // The variant's curried make function is applied in turn to a string enumeration from
      // Combinators.makeString, the BQTerm enumeration and the Option enumeration.
      enumTransfoStratInfo = tom.engine.adt.tomsignature.types.transfostratinfo.TransfoStratInfo.funMake().apply(tom.library.enumerator.Combinators.makeString()).apply(tom.engine.adt.code.types.BQTerm.tmpenumBQTerm).apply(tom.engine.adt.tomoption.types.Option.tmpenumOption);
      // Only Option and BQTerm are built here, because the string enumeration is created complete.
      // Both run after enumTransfoStratInfo is assigned, so a cycle back here stops at the null
      // check.
      tom.engine.adt.tomoption.types.Option.getEnumeration();
      tom.engine.adt.code.types.BQTerm.getEnumeration();
      // tmpenumTransfoStratInfo now takes its parts from the finished enumeration, read only when
      // they are requested.
      tmpenumTransfoStratInfo.p1 = new tom.library.enumerator.P1<tom.library.enumerator.LazyList<tom.library.enumerator.Finite<TransfoStratInfo>>>() { 
        public tom.library.enumerator.LazyList<tom.library.enumerator.Finite<TransfoStratInfo>> _1() {
            return enumTransfoStratInfo.parts();
        }
      };
    }
    return enumTransfoStratInfo;
  }


}
