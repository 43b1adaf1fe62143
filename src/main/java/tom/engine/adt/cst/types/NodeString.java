/*
 * Abstract sort NodeString, whose single constructor class shares its simple name and lives in the
 * nodestring subpackage. Static readers accept an ATerm, a string or a stream and funnel into
 * fromTerm(ATerm, ATermConverter), which delegates to that constructor's reader. getEnumeration
 * builds a cached lazy enumeration through the placeholder tmpenumNodeString.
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

public abstract class NodeString extends tom.engine.adt.cst.CSTAbstractType {

  protected NodeString() {}

  /*predicates*/
  /** Is this term an instance of NodeString */
  public boolean isNodeString() {return false;}

  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static NodeString fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static NodeString fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static NodeString fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * The constructor class is fully qualified because its simple name would resolve to this
   * abstract class. A null from it means the term does not match and ends in
   * IllegalArgumentException quoting the original term.
   */
  public static NodeString fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<NodeString> results = new java.util.ArrayList<NodeString>();
    NodeString tmp = null;
    tmp = tom.engine.adt.cst.types.nodestring.NodeString.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        throw new IllegalArgumentException(trm + " is not a NodeString");
      default:
        java.util.logging.Logger.getLogger("NodeString").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.NodeString", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static NodeString fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static NodeString fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public NodeString reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  protected static Enumeration<NodeString> enumNodeString = null;
  /**
   * Placeholder whose p1 is wired below to return enumNodeString.parts(). It lets enumerations of
   * other sorts refer to NodeString before this one exists.
   */
  public static final Enumeration<NodeString> tmpenumNodeString = new Enumeration((LazyList) null);
  public static Enumeration<NodeString> getEnumeration() {
    // Only the first call builds the enumeration; later calls return the cached value and keep the
    // same placeholder wiring.
    if(enumNodeString == null) {
      enumNodeString = 
      ((Enumeration)tom.engine.adt.cst.types.nodestring.NodeString.funMake().apply(tmpenumNodeString));
      tmpenumNodeString.p1 = new P1<LazyList<Finite<NodeString>>>() {
        public LazyList<Finite<NodeString>> _1() { return enumNodeString.parts(); }
      };
    }
    return enumNodeString;
  }

}
