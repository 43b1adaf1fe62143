/*
 * Represents the empty hook list as one shared instance with no children. The static hash is
 * computed first, then a single instance goes through the factory and is kept as proto, and make
 * always returns that object. Conversion from ATerms, setChildren and the enumerator all obtain
 * their result from make, so they hand out that same object.
 */
package tom.gom.adt.objects.types.hooklist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.objects.ObjectsAbstractType;
import tom.gom.adt.objects.types.HookList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
  * Term rooted by EmptyconcHook, built as a unique shared instance
  *
  */
public final class EmptyconcHook extends concHook implements Visitable  {
  private EmptyconcHook() {}
  /**
   * Declared before proto so the value is ready when the factory asks for hashCode while building
   * proto; in the reverse order the factory would see 0.
   */
  private static int hashCode = hashFunction();
  /**
   * Keeps the object that build returns, not the one passed in, because the factory may store a
   * duplicate instead.
   */
  private static EmptyconcHook proto = (EmptyconcHook) (EmptyconcHook.factory.build(new EmptyconcHook()));

  public static EmptyconcHook make() { return proto; }

  /**
   * Get the symbol name 
   * @return the symbol name 
   */
  public String symbolName() {
    return "EmptyconcHook";
  }  

  private static int getArity() {
    return 0;
  }     

  /**
   * Duplicate this ATerm
   * @return a duplicate of this ATerm 
   */
   public SharedObject duplicate() {
      // Gives the factory a copy to store; make never hands this copy out.
      return new EmptyconcHook();
   }

  public int compareToLPO(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType) o;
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
    ObjectsAbstractType ao = (ObjectsAbstractType) o;

    if(ao == this) {
      return 0;
    }


    // Compares using the static hash that every instance shares.
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ? -1 : 1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }


    // Reached only for two distinct objects of this class, such as a copy from duplicate compared
    // with proto.
    throw new RuntimeException("Unable to compare");
  }


  public final int hashCode() {
    return this.hashCode;
  }

  public final boolean equivalent(SharedObject peer) {
    // Any empty list is equivalent to any other, since there are no children to compare.
    if(peer instanceof EmptyconcHook) {
      return true;
    }
    return false;
  }

  public boolean isEmptyconcHook() {

    return true;

  }



  /**
   * Inverse transformation : returns the ATerm that was used to build this term
   * @return the ATerm that was used to build this term 
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(
    atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {
      });
  }

  public static HookList fromTerm(ATerm trm, ATermConverter atConv) {
    // Non-applications and other names give null; a matching name returns the shared instance
    // without examining any arguments.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return (HookList) make(
          );
      }
    }
    return null;
  }

  public int getChildCount() {
    return 0;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      // With no children, every index is out of bounds.
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // Only an empty array is accepted, and the result is always the shared instance.
    if (childs.length == 0) {
       return (Visitable) make();
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children=new Visitable[0];
    return children;
  }

 /**
  * A hashCode function for ATerm:
  * mixes the arity into a hash value,
  * with the final mix function inlined
  */
 protected static int hashFunction() {
   int a, b, c;
   a = 0x9e3779b9; // the golden ratio; an arbitrary value
   b = 1060278528;
   // c starts at the arity, 0, so the hash depends only on the fixed constants in a and b and is
   // identical on every run.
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

   /*-------------------------------------------- report the result */
   return c;
 }

  /**
   * Ignores its argument and returns a one-element enumeration holding the shared empty list.
   */
  public static F<Enumeration<HookList>,Enumeration<HookList>> funMake() {
    return new F<Enumeration<HookList>,Enumeration<HookList>>() {
      public Enumeration<HookList> apply(Enumeration<HookList> e) {
        return Enumeration.singleton((HookList) make());
      }
    };
  }
}
