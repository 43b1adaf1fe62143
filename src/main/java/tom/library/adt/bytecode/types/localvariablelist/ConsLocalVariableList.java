/*
 * Implements the non-empty cell of a local-variable list, holding a head LocalVariable and a tail
 * LocalVariableList. make loads the two fields into one reusable static prototype, hashes it from
 * the children's hashes and passes it to the factory, whose result is returned. duplicate copies
 * the prototype's fields and hash into a fresh object. Equivalence compares children by reference,
 * the comparisons recurse into head and then tail, and the visitor methods see the list as a flat
 * array of its elements and rebuild it through fromArray.
 */
package tom.library.adt.bytecode.types.localvariablelist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.LocalVariable;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsLocalVariableList extends LocalVariableList implements Visitable  {

  private static String symbolName = "ConsLocalVariableList";

  private ConsLocalVariableList() {}
  /**
   * Set by initHashCode in make or copied by init in duplicate; it is never recomputed afterwards.
   */
  private int hashCode;
  /**
   * A scratch object that every make call overwrites; it is never built through the factory
   * itself.
   */
  private static ConsLocalVariableList gomProto = new ConsLocalVariableList();
  /**
   * Lazily filled on the first getChildren call with the flat element array; duplicate does not
   * copy it.
   */
  private LocalVariable[] children;
  private  LocalVariable _HeadLocalVariableList;
  private  tom.library.adt.bytecode.types.LocalVariableList _TailLocalVariableList;

  /**
   * Callers must keep the returned object, not gomProto, because the next make call overwrites the
   * prototype's fields.
   */
  public static ConsLocalVariableList make(LocalVariable _HeadLocalVariableList, tom.library.adt.bytecode.types.LocalVariableList _TailLocalVariableList) {
    gomProto.initHashCode( _HeadLocalVariableList,  _TailLocalVariableList);
    return (ConsLocalVariableList) factory.build(gomProto);

  }

  /**
   * Copies the hash instead of recomputing it, so a duplicate hashes exactly like its source.
   */
  private void init(LocalVariable _HeadLocalVariableList, tom.library.adt.bytecode.types.LocalVariableList _TailLocalVariableList, int hashCode) {
    this._HeadLocalVariableList = _HeadLocalVariableList;
    this._TailLocalVariableList = _TailLocalVariableList;
    this.hashCode = hashCode;
  }
  /**
   * The fields must be assigned before hashFunction runs, because it reads the head's and tail's
   * hashes.
   */
  private void initHashCode(LocalVariable _HeadLocalVariableList, tom.library.adt.bytecode.types.LocalVariableList _TailLocalVariableList) {
    this._HeadLocalVariableList = _HeadLocalVariableList;
    this._TailLocalVariableList = _TailLocalVariableList;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "ConsLocalVariableList";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsLocalVariableList clone = new ConsLocalVariableList();
    clone.init( _HeadLocalVariableList,  _TailLocalVariableList, hashCode);
    return clone;
  }

  /**
   * Orders by symbol name, then head, then tail, recursively; the cast is reached only after the
   * names match, and the exception only when both children compare as 0.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;
    if(ao == this) {
      return 0;
    }

    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    ConsLocalVariableList tco = (ConsLocalVariableList)ao;
    int _HeadLocalVariableListCmp = (this._HeadLocalVariableList.compareToLPO(tco._HeadLocalVariableList));
    if (_HeadLocalVariableListCmp != 0) {
      return _HeadLocalVariableListCmp;
    }
    int _TailLocalVariableListCmp = (this._TailLocalVariableList.compareToLPO(tco._TailLocalVariableList));
    if (_TailLocalVariableListCmp != 0) {
      return _TailLocalVariableListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * The hash decides first: a hash of 5 against 9 gives -1 whatever the elements are; content is
   * compared only when the hashes collide.
   */
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;
    if(ao == this) {
      return 0;
    }

    if (this.hashCode() != ao.hashCode()) {
      return this.hashCode() < ao.hashCode() ? -1 : 1;
    }

    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    ConsLocalVariableList tco = (ConsLocalVariableList)ao;
    int _HeadLocalVariableListCmp = (this._HeadLocalVariableList.compareTo(tco._HeadLocalVariableList));
    if (_HeadLocalVariableListCmp != 0) {
      return _HeadLocalVariableListCmp;
    }
    int _TailLocalVariableListCmp = (this._TailLocalVariableList.compareTo(tco._TailLocalVariableList));
    if (_TailLocalVariableListCmp != 0) {
      return _TailLocalVariableListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Equal only when head and tail are the very same objects, so structurally equal children that
   * are separate objects do not match.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsLocalVariableList) {
      ConsLocalVariableList peer = (ConsLocalVariableList)obj;
        return   (this._HeadLocalVariableList==peer._HeadLocalVariableList) &&   (this._TailLocalVariableList==peer._TailLocalVariableList);
    }

    return false;
  }

  public boolean isConsLocalVariableList() {
    return true;
  }

  public  LocalVariable getHeadLocalVariableList() {
    return this._HeadLocalVariableList;
  }

  /**
   * Returns a new term through make; this term is left unchanged, and so is the tail setter below.
   */
  public tom.library.adt.bytecode.types.LocalVariableList setHeadLocalVariableList(LocalVariable set_arg) {
    return  make(set_arg,_TailLocalVariableList) ;
  }

  public  tom.library.adt.bytecode.types.LocalVariableList getTailLocalVariableList() {
    return this._TailLocalVariableList;
  }

  public tom.library.adt.bytecode.types.LocalVariableList setTailLocalVariableList(tom.library.adt.bytecode.types.LocalVariableList set_arg) {
    return  make(_HeadLocalVariableList,set_arg) ;
  }

  /**
   * Without a superclass term, builds an unquoted binary application whose arguments are the
   * head's and tail's own terms, recursing down the whole list.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    } else {
      return atermFactory.makeAppl(atermFactory.makeAFun(this.symbolName(), getArity(), false), new ATerm[] {   getHeadLocalVariableList().toATerm(),   getTailLocalVariableList().toATerm()});
    }
  }

  /**
   * Argument 0 is decoded as a LocalVariable and argument 1 through the list type's fromTerm, so
   * the tail may be any list constructor.
   */
  public static tom.library.adt.bytecode.types.LocalVariableList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make( LocalVariable.fromTerm(appl.getArgument(0), atConv) , tom.library.adt.bytecode.types.LocalVariableList.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  /**
   * Counts list elements from the flat view, not the two fields: a three-element list gives 3.
   */
  public int getChildCount() {
    return getChildren().length;
  }

  public  Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * Replaces one element in the flat copy and rebuilds the whole list with fromArray; a bad index
   * throws ArrayIndexOutOfBoundsException, and a value that is not a LocalVariable throws
   * ClassCastException.
   */
  public  Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = this.getChildren();
    LocalVariable[] new_children=new LocalVariable[children.length];
    for(int i=0;i<children.length;i++) {
      new_children[i]=(LocalVariable) children[i];
    }
    new_children[index]=(LocalVariable) v;
    return fromArray(new_children);
  }

  /**
   * The new array must have exactly as many elements as the list; the list is then rebuilt from
   * it.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == this.getChildCount()) {
      LocalVariable[] typed_children=new LocalVariable[children.length];
      for(int i=0;i<children.length;i++) {
        typed_children[i]=(LocalVariable) children[i];
      }
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Returns a copy so that callers cannot alter the cached array.
   */
  public  Visitable[] getChildren() {      if(children == null) {
      this.children = this.toArray(new LocalVariable[0]);
    }
    return Arrays.copyOf(children, children.length);
  }


  
  /**
   * The head's hash is shifted left by 8 before the tail's hash is added, so head and tail do not
   * contribute symmetrically; the mixing rounds match EmptyPathLocalVariable's, but with a
   * different b constant.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; // the golden ratio; an arbitrary value
    b = 1537901824;
    c = getArity();

    a += ((this._HeadLocalVariableList.hashCode())<<8);
    a += (this._TailLocalVariableList.hashCode());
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
   * Builds the enumeration of this term from the enumerations of its arguments */
  public static F<Enumeration<LocalVariable>, F<Enumeration<tom.library.adt.bytecode.types.LocalVariableList>, Enumeration<tom.library.adt.bytecode.types.LocalVariableList>>> funMake() {
    return new F<Enumeration<LocalVariable>, F<Enumeration<tom.library.adt.bytecode.types.LocalVariableList>, Enumeration<tom.library.adt.bytecode.types.LocalVariableList>>>() {
      public F<Enumeration<tom.library.adt.bytecode.types.LocalVariableList>, Enumeration<tom.library.adt.bytecode.types.LocalVariableList>> apply(final Enumeration<LocalVariable> t1) {
        return new F<Enumeration<tom.library.adt.bytecode.types.LocalVariableList>, Enumeration<tom.library.adt.bytecode.types.LocalVariableList>>() {
          public Enumeration<tom.library.adt.bytecode.types.LocalVariableList> apply(final Enumeration<tom.library.adt.bytecode.types.LocalVariableList> t2) {
            // Lifts the curried make over the two argument enumerations by applying a singleton
            // function enumeration first to t1 and then to t2; the result is passed through pay().
            return Enumeration.apply(Enumeration.apply(Enumeration.<F<LocalVariable, F<tom.library.adt.bytecode.types.LocalVariableList, tom.library.adt.bytecode.types.LocalVariableList>>>singleton(new F<LocalVariable, F<tom.library.adt.bytecode.types.LocalVariableList, tom.library.adt.bytecode.types.LocalVariableList>>() {
              public F<tom.library.adt.bytecode.types.LocalVariableList, tom.library.adt.bytecode.types.LocalVariableList> apply(final LocalVariable t1) {
                return new F<tom.library.adt.bytecode.types.LocalVariableList, tom.library.adt.bytecode.types.LocalVariableList>() {
                  public tom.library.adt.bytecode.types.LocalVariableList apply(final tom.library.adt.bytecode.types.LocalVariableList t2) {
                    return ConsLocalVariableList.make(t1, t2);
                  }
                };
              }
            }), t1), t2).pay();
          }
        };
      }
    };
  }

}
