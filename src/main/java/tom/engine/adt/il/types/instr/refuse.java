/*
 * Represents a childless instruction as one shared instance: the class builds it once through
 * factory.build when the class loads, and make always returns that object. Its hash is a static
 * value computed once, and any two refuse objects are equivalent. Like the other instruction nodes
 * it converts to and from an ATerm application, takes part in strategy traversal with no children,
 * and enumerates as a singleton.
 */
package tom.engine.adt.il.types.instr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Instr;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class refuse extends Instr implements Visitable {
  // prevent instantiation
  private refuse() {
  }
  private static String symbolName = "refuse";

  
  /**
   * Must stay above gomProto: static initializers run in textual order, so this hash is already
   * set when factory.build can call hashCode(); swapping the two would expose a hash of 0.
   */
  private static int hashCode = hashFunction();
  private static refuse gomProto = (refuse) refuse.factory.build(new refuse());

  public static refuse make() {
    // use sharing
    return gomProto;

  }
  
  public String symbolName() {
    return "refuse";
  }

  private static int getArity() {
    return 0;
  }

  /**
   * Returning this keeps the single instance instead of making a copy.
   */
  public SharedObject duplicate() {
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("refuse(");
    buffer.append(")");
  }
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    } else if (this.symbolName().equals(ao.symbolName())) {

      throw new RuntimeException("Unable to compare");
    } else {
      return this.symbolName().compareTo(ao.symbolName());
    }
  }
  /**
   * Two refuse objects always share hash and name, so only the identity check returns 0; any other
   * refuse reaches the RuntimeException.
   */
  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    } else if(this.hashCode!= ao.hashCode()) {
      return (this.hashCode < ao.hashCode())?-1:1;
    } else if (this.symbolName().equals(ao.symbolName())) {

      throw new RuntimeException("Unable to compare");
    } else {
      return this.symbolName().compareTo(ao.symbolName());
    }
  }
  public final int hashCode() {
    return hashCode;    
  }
  /**
   * With no children, the type alone decides equivalence.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof refuse) {
      return true;
    } else {
      return false;
    }
  }


  public boolean isrefuse() {
    return true;
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
      // Becomes an unquoted nullary application named refuse, unless Instr's toATerm gives a
      // non-null term.
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { });
  }

  /**
   * After conversion only the name and quoting are checked; a match returns the singleton, and
   * anything else returns null.
   */
  public static Instr fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())) {
        if(!appl.getAFun().isQuoted()) {
         return  make(
      );
      }
      }
    }
    return null;
  }

  public int getChildCount() {
    return 0;
  }
    
  /**
   * No index is valid, so every call throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Only an empty array is accepted, and it yields the singleton.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount() 
      ) {
      return make(
      );
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  
  public Visitable[] getChildren() {
    Visitable[] args = new Visitable[getArity()];
      return args;
  }

  /**
   * Static because it runs during class initialization, before any instance exists; with no
   * children, the result depends only on the fixed constants and the arity 0.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -1183772416;
    c = getArity();
    // ------------------------------------- handle most of the key
      a -= b; a -= c; a ^= (c >> 13);
      b -= c; b -= a; b ^= (a << 8);
      c -= a; c -= b; c ^= (b >> 13);
      a -= b; a -= c; a ^= (c >> 12);
      b -= c; b -= a; b ^= (a << 16);
      c -= a; c -= b; c ^= (b >> 5);
      a -= b; a -= c; a ^= (c >> 3);
      b -= c; b -= a; b ^= (a << 10);
      c -= a; c -= b; c ^= (b >> 15);
    return c;
  }
  
  /**
   * The argument enumeration is ignored; the result always enumerates only the singleton.
   */
  public static F<Enumeration<Instr>, Enumeration<Instr>> funMake() {
    return new F<Enumeration<Instr>, Enumeration<Instr>>() {
      public Enumeration<Instr> apply(final Enumeration<Instr> eneratedObject0) {
        return Enumeration.singleton( (Instr) refuse.make());
      }
    };
  }

  }
