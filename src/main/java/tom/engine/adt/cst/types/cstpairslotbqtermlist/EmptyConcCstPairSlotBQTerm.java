/*
 * Represents the empty CstPairSlotBQTerm list as a single shared instance with no children. Its
 * hash is computed once during class initialization, and the instance is registered with the
 * shared factory at the same time, so make and fromTerm return that one object and duplicate
 * returns it unchanged. Its ATerm form is a nullary application, and funMake yields a one-element
 * enumeration of it.
 */
package tom.engine.adt.cst.types.cstpairslotbqtermlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstPairSlotBQTermList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class EmptyConcCstPairSlotBQTerm extends ConcCstPairSlotBQTerm implements Visitable {
  private  EmptyConcCstPairSlotBQTerm() {}
  
  private static String symbolName = "EmptyConcCstPairSlotBQTerm";
  /**
   * Declared before gomProto so static initialization sets it first; the factory build on the next
   * line reads hashCode, which would still be 0 if the order were swapped.
   */
  private static int hashCode = hashFunction() ;

  /**
   * Passed through the factory once so the stored empty list is the canonical instance make
   * returns.
   */
  private static  EmptyConcCstPairSlotBQTerm gomProto = ( EmptyConcCstPairSlotBQTerm) EmptyConcCstPairSlotBQTerm.factory.build(new  EmptyConcCstPairSlotBQTerm());
  

  public static EmptyConcCstPairSlotBQTerm make() {
    return gomProto;
  }

  public String symbolName() {
    return "EmptyConcCstPairSlotBQTerm";
  }

  private static int getArity() {
    return 0;
  }

   /**
    * Returns this, since the empty list has no fields to copy.
    */
   public SharedObject duplicate() {
    return this;
  }

  public int compareToLPO(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // All empty-list instances share one static hash, so this branch only decides against other
    // kinds of term.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    
    // Reached only for a different object with the same hash and symbol name; identity is the only
    // path returning 0.
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }
  /**
   * Any empty-list instance is equivalent, since there are no fields to compare.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof EmptyConcCstPairSlotBQTerm) {
      return true;
    }
    return false;
  }


  public boolean isEmptyConcCstPairSlotBQTerm() {
    return true;
  }

  

  /**
  * Returns a ATerm representation of this term.
  */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), 
                  new ATerm[] {  });
  }

  public static tom.engine.adt.cst.types.CstPairSlotBQTermList fromTerm(ATerm  trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;

      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make();
      }
    }
    return null;
  }

  public int getChildCount() {
    return getChildren().length;
  }

  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

   public Visitable setChildAt(int index, Visitable v) {
    // Always throws, because there is no child position to replace.
    throw new IndexOutOfBoundsException();
  }

  
  /**
   * Only an empty array matches the child count of 0, returning this unchanged; any non-empty
   * array throws.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[] {};
  }

  /**
   * Static so it can run during class initialization before any instance exists; with arity 0 and
   * no children the result is a constant.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x06ae6400;
    c = getArity();
    a -= b; a -= c; a^=(c>>13);
    b -= c; b -= a; b^=(a<<8);
    c -= a; c -= b; c^=(b>>13);
    a -= b; a -= c; a^=(c>>12);
    b -= c; b -= a; b^=(a<<16);
    c -= a; c -= b; c^=(b>>5);
    a -= b; a -= c; a^=(c>>3);
    b -= c; b -= a; b^=(a<<10);
    c -= a; c -= b; c^=(b>>15);
    return c;
  }

public static F<Enumeration<tom.engine.adt.cst.types.CstPairSlotBQTermList>, Enumeration<tom.engine.adt.cst.types.CstPairSlotBQTermList>> funMake() {
return new F<Enumeration<tom.engine.adt.cst.types.CstPairSlotBQTermList>, Enumeration<tom.engine.adt.cst.types.CstPairSlotBQTermList>>() {
// Ignores the incoming enumeration and yields a singleton of the empty list.
public Enumeration<tom.engine.adt.cst.types.CstPairSlotBQTermList> apply(final Enumeration<tom.engine.adt.cst.types.CstPairSlotBQTermList> e) {
return Enumeration.singleton(make());
};
};
}



  }
