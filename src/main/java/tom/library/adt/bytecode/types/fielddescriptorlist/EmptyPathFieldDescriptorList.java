/*
 * Represents the empty path list of field descriptors as one shared value without children. Its
 * hash is fixed at class load, a single prototype is passed through factory.build, and make,
 * fromTerm and funMake all hand out that prototype. Ordering, equivalence and the visitor child
 * methods treat it as a constant leaf.
 */
package tom.library.adt.bytecode.types.fielddescriptorlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class EmptyPathFieldDescriptorList extends PathFieldDescriptorList implements Visitable  {
	static private String symbolName = "EmptyPathFieldDescriptorList";

  private EmptyPathFieldDescriptorList() {}
  /**
   * Declared ahead of gomProto; static fields initialize in textual order, so the hash exists
   * before the prototype is built.
   */
  private static int hashCode = hashFunction();
  private static EmptyPathFieldDescriptorList gomProto = (EmptyPathFieldDescriptorList) factory.build(new EmptyPathFieldDescriptorList());
  public static EmptyPathFieldDescriptorList make() { return gomProto; }

  @Override public String symbolName() {
    return "EmptyPathFieldDescriptorList";
  }

  private static int getArity() {
    return 0;
  }

  @Override public SharedObject duplicate() {
    return this; 
  }

  /**
   * Decides by symbol name alone; another object with the same name raises an exception.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;
    if(ao == this) {
      return 0;
    } else {
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if(symbCmp != 0) {
        return symbCmp;
      } else {
        throw new RuntimeException("Unable to compare");
      }
    }
  }

  /**
   * Identity gives 0, then the cached hashes are compared, and only a hash tie falls through to
   * the name, which throws when names are equal too.
   */
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;
    if(ao == this) {
      return 0;
    } else if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    } else {
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if(symbCmp != 0) {
        return symbCmp;
      } else {
        throw new RuntimeException("Unable to compare");
      }
    }
  }

  @Override public final int hashCode() {
    return hashCode;
  }

  @Override public final boolean equivalent(SharedObject obj) {
    if(obj instanceof EmptyPathFieldDescriptorList) {
      return true;
    } else {
      return false;
    }
  }

  @Override public boolean isEmptyPathFieldDescriptorList() { return  true ; }

  /**
   * Uses the parent's term when it is not null, otherwise builds an unquoted application of arity
   * 0 named by symbolName.
   */
  @Override public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    } else {
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {});
    }
  }

  /**
   * Applies the converter first; only an unquoted application with this name, whatever its
   * argument count, maps to the shared instance, and all else gives null.
   */
  public static tom.library.adt.bytecode.types.FieldDescriptorList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName())) {
        if(!appl.getAFun().isQuoted()) { 
          return make();
        }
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
    throw new IndexOutOfBoundsException();
  }

  /**
   * An empty array is the only accepted input and returns this; other lengths throw
   * IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[0];
  }

  /**
   * Seeds are constants and the arity is 0, so the hash never changes between runs.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -174334976;
    c = EmptyPathFieldDescriptorList.getArity();
    a-=b;a-=c;a^=c>>13;
    b-=c;b-=a;b^=a<<8;
    c-=a;c-=b;c^=b>>13;
    a-=b;a-=c;a^=c>>12;
    b-=c;b-=a;b^=a<<16;
    c-=a;c-=b;c^=b>>5;
    a-=b;a-=c;a^=c>>3;
    b-=c;b-=a;b^=a<<10;
    c-=a;c-=b;c^=b>>15;
    return c;
  }  

    /**
     * Ignores the input enumeration and returns one containing only the shared instance.
     */
    public static F<Enumeration<tom.library.adt.bytecode.types.FieldDescriptorList>,Enumeration<tom.library.adt.bytecode.types.FieldDescriptorList>> funMake() {
        return new F<Enumeration<tom.library.adt.bytecode.types.FieldDescriptorList>,Enumeration<tom.library.adt.bytecode.types.FieldDescriptorList>>() {
            public Enumeration<tom.library.adt.bytecode.types.FieldDescriptorList> apply(final Enumeration<tom.library.adt.bytecode.types.FieldDescriptorList> e) {
                return Enumeration.singleton(make());
            }
        };
    }

}
