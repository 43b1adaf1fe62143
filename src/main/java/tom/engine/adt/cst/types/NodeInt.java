/*
 * Abstract sort NodeInt, whose single constructor class shares its simple name and lives in the
 * nodeint subpackage. Static readers accept an ATerm, a string or a stream and funnel into
 * fromTerm(ATerm, ATermConverter), which delegates to that constructor's reader. getEnumeration
 * builds a cached lazy enumeration through the placeholder tmpenumNodeInt.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

public abstract class NodeInt extends tom.engine.adt.cst.CSTAbstractType {

  protected NodeInt() {}

  /*predicates*/
  /** Is this term an instance of NodeInt */
  public boolean isNodeInt() {return false;}

  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static NodeInt fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static NodeInt fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static NodeInt fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * The constructor class is written fully qualified because its simple name would resolve to this
   * abstract class. A null from it means no match and ends in IllegalArgumentException; only one
   * candidate can ever be collected here.
   */
  public static NodeInt fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<NodeInt> results = new java.util.ArrayList<NodeInt>();
    NodeInt tmp = null;
    tmp = tom.engine.adt.cst.types.nodeint.NodeInt.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        throw new IllegalArgumentException(trm + " is not a NodeInt");
      default:
        java.util.logging.Logger.getLogger("NodeInt").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.NodeInt", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static NodeInt fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static NodeInt fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public NodeInt reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  protected static Enumeration<NodeInt> enumNodeInt = null;
  /**
   * Placeholder whose p1 is set below to return enumNodeInt.parts(). It lets enumerations of other
   * sorts hold a reference to NodeInt before this one is built.
   */
  public static final Enumeration<NodeInt> tmpenumNodeInt = new Enumeration((LazyList) null);
  public static Enumeration<NodeInt> getEnumeration() {
    // Only the first call builds the enumeration and wires the placeholder; later calls return the
    // cached value.
    if(enumNodeInt == null) {
      enumNodeInt = 
      ((Enumeration)tom.engine.adt.cst.types.nodeint.NodeInt.funMake().apply(tmpenumNodeInt));
      tmpenumNodeInt.p1 = new P1<LazyList<Finite<NodeInt>>>() {
        public LazyList<Finite<NodeInt>> _1() { return enumNodeInt.parts(); }
      };
    }
    return enumNodeInt;
  }

}
