/*
 * Represents the empty field-descriptor list as a single shared leaf value. The hash is fixed when
 * the class loads, the prototype goes once through factory.build, and make, fromTerm and funMake
 * all return that same prototype. Comparison, equality and the visitor child methods treat it as a
 * constant with no children.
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

public final class EmptyFieldDescriptorList extends FieldDescriptorList implements Visitable  {
	static private String symbolName = "EmptyFieldDescriptorList";

  private EmptyFieldDescriptorList() {}
  /**
   * Set before gomProto in textual order, so the hash is ready when the prototype is built.
   */
  private static int hashCode = hashFunction();
  private static EmptyFieldDescriptorList gomProto = (EmptyFieldDescriptorList) factory.build(new EmptyFieldDescriptorList());
  public static EmptyFieldDescriptorList make() { return gomProto; }

  @Override public String symbolName() {
    return "EmptyFieldDescriptorList";
  }

  private static int getArity() {
    return 0;
  }

  @Override public SharedObject duplicate() {
    return this; 
  }

  /**
   * Orders by symbol name only; a distinct object with the same name throws.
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
   * The same object gives 0; otherwise the stored hashes decide, and equal hashes fall back to the
   * symbol name, throwing if that matches too.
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
    if(obj instanceof EmptyFieldDescriptorList) {
      return true;
    } else {
      return false;
    }
  }

  @Override public boolean isEmptyFieldDescriptorList() { return  true ; }

  /**
   * For this class the parent FieldDescriptorList.toATerm returns an empty ATerm list, so the
   * zero-arity application below is built only if the parent gives null.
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
   * Converts first, then accepts only an unquoted application named symbolName, without checking
   * its arity; any other term gives null.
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
   * Accepts only an empty array, returning this; any other length throws.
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
   * Depends only on fixed seeds and the arity 0, so the value is the same on every run.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -1421371392;
    c = EmptyFieldDescriptorList.getArity();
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
     * The function ignores its argument and yields an enumeration holding only the shared empty
     * list.
     */
    public static F<Enumeration<tom.library.adt.bytecode.types.FieldDescriptorList>,Enumeration<tom.library.adt.bytecode.types.FieldDescriptorList>> funMake() {
        return new F<Enumeration<tom.library.adt.bytecode.types.FieldDescriptorList>,Enumeration<tom.library.adt.bytecode.types.FieldDescriptorList>>() {
            public Enumeration<tom.library.adt.bytecode.types.FieldDescriptorList> apply(final Enumeration<tom.library.adt.bytecode.types.FieldDescriptorList> e) {
                return Enumeration.singleton(make());
            }
        };
    }

}
