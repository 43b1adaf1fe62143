/*
 * Models the empty end of a PathAccessList as a field-free constant that is created once and
 * shared. The hash is computed when the class loads, the instance is then built through the
 * factory, and make, duplicate and setChildren all return that one object. Conversion to ATerm
 * yields a nullary unquoted application, and fromTerm accepts only that shape.
 */
package tom.library.adt.bytecode.types.accesslist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class EmptyPathAccessList extends tom.library.adt.bytecode.types.accesslist.PathAccessList implements Visitable  {
  
  private EmptyPathAccessList() {}
  /**
   * Must stay above gomProto: static fields initialize in textual order, so the hash already holds
   * its mixed value when factory.build handles the new instance.
   */
  private static int hashCode = hashFunction();

  /**
   * Created once by the factory during class initialization and returned by every make call.
   */
  private static EmptyPathAccessList gomProto = (EmptyPathAccessList) EmptyPathAccessList.factory.build(new EmptyPathAccessList());

  /**
   * Constructor that builds a term rooted by emptypathaccesslist
   * @return the built term
   */

  public static EmptyPathAccessList make() {
    return gomProto;
  }
  

  @Override
  public String symbolName() {
    return "EmptyPathAccessList";
  }
  private static String symbolName = "EmptyPathAccessList";
  private static int getArity() {
    return 0;
  }
  
  public SharedObject duplicate() {
    
    // Carries no state, so returning this is an exact duplicate.
    return this;
  }

  @Override
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) { return 0; }
    
    // Compare the symbols
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    
    // Only a different object of this same class gets here, because the symbols agree and no
    // arguments exist to break the tie.
    throw new RuntimeException("Unable to compare");
  }

  @Override
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) { return 0; }
    
    //The trick is to compare the hashCode first
    if (hashCode != ao.hashCode()) { return hashCode < ao.hashCode() ? -1 : 1; }
    
    // Compare the symbols
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    
    throw new RuntimeException("Unable to compare");
  }
  
  @Override
  public final int hashCode() { return hashCode; }

  public final boolean equivalent(SharedObject obj) {
    // All instances of this class are equivalent, since there are no fields to compare.
    if (obj instanceof EmptyPathAccessList) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean isEmptyPathAccessList()        { return true; }


  @Override
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) { return res; }
    // Built only if the base class returns null, with an empty argument array matching arity 0.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {
         });
  }

  /**
  * Initialize a EmptyPathAccessList from a term
  * @param trm the term to convert to EmptyPathAccessList
  * @param atConv the ATerm converter converting between ATerm and the given library
  */
  public static tom.library.adt.bytecode.types.AccessList fromTerm(ATerm trm, ATermConverter atConv) {
    // Yields null unless the converted term is an unquoted application named EmptyPathAccessList;
    // arity and arguments go unchecked.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())) {
        if(!appl.getAFun().isQuoted()) {
          return make();
        }
      }
    }
    return null;
  }
    



  public int getChildCount() {
    // Always zero, because getChildren builds an empty array.
    return   getChildren().length ;
  }
  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }
  public Visitable setChildAt(int index, Visitable v) {
    // Always throws IndexOutOfBoundsException, as no child exists.
    throw new IndexOutOfBoundsException();
  }
  public Visitable setChildren(Visitable[] children) {
    // Only an empty array passes, and the same instance comes back.
    if (children.length == getChildCount()) { 
    
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] container_children;
    container_children = new Visitable[] {  };
    return container_children;
  }

  protected static int hashFunction() {
  int a, b, c;
  a = 0x9e3779b9; // the golden ratio; an arbitrary value
  // Seed distinct from the other constructors'; with arity 0 in c and nothing else folded in, the
  // result is a single constant.
  b = 1742087168;
  c = getArity();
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
 * Ignores its argument and always returns a one-element enumeration holding the shared empty
 * instance.
 */
public static F<Enumeration<tom.library.adt.bytecode.types.AccessList>,Enumeration<tom.library.adt.bytecode.types.AccessList>> funMake() {
return new F<Enumeration<tom.library.adt.bytecode.types.AccessList>,Enumeration<tom.library.adt.bytecode.types.AccessList>>() { public Enumeration<tom.library.adt.bytecode.types.AccessList> apply(final Enumeration<tom.library.adt.bytecode.types.AccessList> e) {
   return Enumeration.singleton(EmptyPathAccessList.make());
}
};
}
}
