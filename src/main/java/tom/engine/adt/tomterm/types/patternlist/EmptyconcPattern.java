/*
 * Represents the empty pattern list as one shared instance with no children, and make returns that
 * proto built by the factory when the class loads. The hash is a constant computed once from the
 * arity alone. Any EmptyconcPattern is equivalent to any other, so comparisons rely only on
 * identity, hash and symbol name. The class converts to an ATerm of arity 0 and back, and reports
 * no children to visitors.
 */
package tom.engine.adt.tomterm.types.patternlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.sl.Visitable;

public final class EmptyconcPattern extends tom.engine.adt.tomterm.types.patternlist.concPattern implements Visitable  {
  
  
  private EmptyconcPattern() {}
  /**
   * Declared before proto, so the static hash is already set when factory.build reads hashCode on
   * the new instance. Swapping the two lines would give build a hash of 0.
   */
  private static int hashCode = hashFunction();
  private static EmptyconcPattern proto = (EmptyconcPattern) 
       factory.build(new EmptyconcPattern());

  
  public static EmptyconcPattern make() {
    return proto ;
  }

  
  

  public String symbolName() {
    return "EmptyconcPattern";
  }

  private static int getArity() {
    return 0;
  }

  
  /**
   * There are no fields to copy, since the hash is static and shared by all instances.
   */
  public SharedObject duplicate() {
    return new EmptyconcPattern();
  }

  public int compareToLPO(Object o) {
    tom.engine.adt.tomterm.TomTermAbstractType ao = (tom.engine.adt.tomterm.TomTermAbstractType) o;
    if (ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
        throw new RuntimeException("Unable to compare");

  }

  /**
   * Falls back to the symbol name when hash codes match. An equal name on a non-identical object
   * throws rather than returning 0.
   */
  public int compareTo(Object o) {
    tom.engine.adt.tomterm.TomTermAbstractType ao = (tom.engine.adt.tomterm.TomTermAbstractType) o;
    if (ao == this) {
      return 0;
    }
    if (this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode() ? -1 : 1);
    }
    int symbCmp = symbolName().compareTo(ao.symbolName()) ;
    if(symbCmp != 0) { return symbCmp; }
        throw new RuntimeException("Unable to compare");

  }



  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof EmptyconcPattern) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isEmptyconcPattern() {return true;}



  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(this.symbolName(), this.getArity(), false),
      new ATerm[] { });
  }

  /**
   * Returns the shared empty list for any application named EmptyconcPattern without reading its
   * arguments, and null otherwise.
   */
  public static tom.engine.adt.tomterm.types.PatternList fromTerm(ATerm trm) {
    if (trm instanceof ATermAppl) {
        ATermAppl appl = (ATermAppl) trm;
        if (proto.symbolName().equals(appl.getName())) {
            return make( );
        }
    }

    return null;
  }

  public  int getChildCount() { return 0; }
  public  Visitable getChildAt(int index) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public  Visitable setChildAt(int index, Visitable v) { 
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Accepts only an empty array; for example, a one-element array throws
   * IndexOutOfBoundsException.
   */
  public  Visitable setChildren(Visitable[] childs) {
    if(childs.length == 0) {
      return  make(); 
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] childs = new Visitable[0];
    return childs;
  }


  // Mixes the arity through a shift/xor cascade.
  protected static int hashFunction() {
    int a = 0x9e3779b9, b = 1450777600, c = EmptyconcPattern.getArity();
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

  

}
