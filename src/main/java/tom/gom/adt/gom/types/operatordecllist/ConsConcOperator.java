/*
 * Represents one non-empty cell of the OperatorDecl list, holding a head element and the rest of
 * the list. Cells come from make, which loads the static prototype with head, tail and computed
 * hash and passes it to factory.build. duplicate copies those fields into a fresh cell, since the
 * next make call overwrites the prototype. The class also orders cells, rebuilds them from ATerm
 * form, exposes the list's elements as visitable children, and supplies a curried constructor for
 * enumerations.
 */
package tom.gom.adt.gom.types.operatordecllist;

import java.util.Arrays;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.OperatorDecl;
import tom.gom.adt.gom.types.OperatorDeclList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsConcOperator extends ConcOperator  implements Visitable {
  
  private static String symbolName = "ConsConcOperator";

  /**
   * Private, so new cells come only from make and duplicate.
   */
  private ConsConcOperator() {}
  private int hashCode;
  /**
   * Scratch cell that each make call refills before factory.build sees it.
   */
  private static ConsConcOperator gomProto = new ConsConcOperator();
  private tom.gom.adt.gom.types.OperatorDecl _HeadConcOperator;
  private tom.gom.adt.gom.types.OperatorDeclList _TailConcOperator;

  public static ConsConcOperator make(tom.gom.adt.gom.types.OperatorDecl _HeadConcOperator, tom.gom.adt.gom.types.OperatorDeclList _TailConcOperator) {
    // use the proto as a model
    gomProto.initHashCode( _HeadConcOperator,  _TailConcOperator);
    
    return (ConsConcOperator) factory.build(gomProto);

  }  
  
  private void init(tom.gom.adt.gom.types.OperatorDecl _HeadConcOperator, tom.gom.adt.gom.types.OperatorDeclList _TailConcOperator, int hashCode) {
    this._HeadConcOperator = _HeadConcOperator;
    this._TailConcOperator = _TailConcOperator;
    this.hashCode = hashCode;
  }
  private void initHashCode(tom.gom.adt.gom.types.OperatorDecl _HeadConcOperator, tom.gom.adt.gom.types.OperatorDeclList _TailConcOperator) {
    this._HeadConcOperator = _HeadConcOperator;
    this._TailConcOperator = _TailConcOperator;
    this.hashCode = this.hashFunction();
  }

  public String symbolName() {
    return "ConsConcOperator";
  }

  public SharedObject duplicate() {
    ConsConcOperator clone = new ConsConcOperator();
    // Reuses the stored hash instead of recomputing it.
    clone.init(_HeadConcOperator,  _TailConcOperator, hashCode);
    return clone;
  }
  /**
   * Orders by symbol name, then head, then tail, each through compareToLPO. It throws when both
   * children compare equal yet the cells are different objects.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;

    if(ao == this) {
      return 0;
    }

    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    // Compare kids
    ConsConcOperator tco = (ConsConcOperator) ao;

    int _HeadConcOperatorCmp = _HeadConcOperator.compareToLPO(tco._HeadConcOperator);
    if(_HeadConcOperatorCmp != 0) {
      return _HeadConcOperatorCmp;
    }

    int _TailConcOperatorCmp = _TailConcOperator.compareToLPO(tco._TailConcOperator);
    if(_TailConcOperatorCmp != 0) {
      return _TailConcOperatorCmp;
    }

    // All sub-terms are equals, and yet this != ao ???
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares the cached hash codes first, so a cell hashing to -5 sorts before one hashing to 3.
   * Only on equal hashes does it fall back to symbol name, head and tail.
   */
  public int compareTo(Object o) {
    tom.gom.adt.gom.GomAbstractType ao = (tom.gom.adt.gom.GomAbstractType) o;
    
    if(ao == this) {
      return 0;
    }
    
    if(this.hashCode != ao.hashCode()) {
      return (this.hashCode<ao.hashCode())?-1:1;
    }
    
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    
    // Compare kids
    ConsConcOperator tco = (ConsConcOperator) ao;
    
    int _HeadConcOperatorCmp = _HeadConcOperator.compareTo(tco._HeadConcOperator);
    if(_HeadConcOperatorCmp != 0) {
      return _HeadConcOperatorCmp;
    }
    
    int _TailConcOperatorCmp = _TailConcOperator.compareTo(tco._TailConcOperator);
    if(_TailConcOperatorCmp != 0) {
      return _TailConcOperatorCmp;
    }

    // All sub-terms are equals, and yet this != ao ???
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Head and tail are compared by identity rather than equals, so two cells are equivalent only
   * when they hold the very same child objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsConcOperator) {
      ConsConcOperator peer = (ConsConcOperator) obj;
      return ( (this._HeadConcOperator == peer._HeadConcOperator) 
      && (this._TailConcOperator == peer._TailConcOperator) );
    } 
    return false;
  }

  public boolean isConsConcOperator() { return true; }

  public tom.gom.adt.gom.types.OperatorDecl getHeadConcOperator() {
    return _HeadConcOperator;
  }

  /**
   * Returns a new cell built through make; this cell is left as it is, as in setTailConcOperator.
   */
  public OperatorDeclList setHeadConcOperator(tom.gom.adt.gom.types.OperatorDecl set_arg) {
     return make(set_arg, _TailConcOperator);
   }
  public tom.gom.adt.gom.types.OperatorDeclList getTailConcOperator() {
    return _TailConcOperator;
  }

  public OperatorDeclList setTailConcOperator(tom.gom.adt.gom.types.OperatorDeclList set_arg) {
     return make(_HeadConcOperator, set_arg);
   }

  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] { this.getHeadConcOperator().toATerm(),this.getTailConcOperator().toATerm() });
  }

  /**
   * Matches only an unquoted application named ConsConcOperator, taking argument 0 as the head and
   * argument 1 as the tail; any other term gives null.
   */
  public static OperatorDeclList fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    trm=atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !(appl.getAFun().isQuoted())) {

        return make(tom.gom.adt.gom.types.OperatorDecl.fromTerm(appl.getArgument(0),atConv),tom.gom.adt.gom.types.OperatorDeclList.fromTerm(appl.getArgument(1),atConv));

      }
    }

    return null;
  }

  private int getArity() {
    return 2;
  }

  /**
   * Children are the list's elements, not head and tail, so a cell of (a, b, c) reports three
   * children.
   */
  public int getChildCount() {
    return getChildren().length;
  }
  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }
  /**
   * Copies the elements, replaces the one at index and rebuilds a whole new list with fromArray,
   * which ends in the empty value. An index outside the elements raises
   * ArrayIndexOutOfBoundsException, and a v that is not an OperatorDecl raises ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    tom.gom.adt.gom.types.OperatorDecl[] new_children = new tom.gom.adt.gom.types.OperatorDecl[children.length];
    for (int i = 0; i < children.length; i++) {
      new_children[i] = (tom.gom.adt.gom.types.OperatorDecl) children[i];
      }
    new_children[index] = (tom.gom.adt.gom.types.OperatorDecl) v;
    return fromArray(new_children);
  }
  public Visitable setChildren(Visitable[] children) {
    // Accepts only an array with exactly as many entries as there are elements.
    if (children.length == getChildCount()) {
      tom.gom.adt.gom.types.OperatorDecl[] typed_children = new tom.gom.adt.gom.types.OperatorDecl[children.length];
      for (int i = 0; i < children.length; i++) {
        typed_children[i] = (tom.gom.adt.gom.types.OperatorDecl) children[i];
      }
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Element array built on the first getChildren call and reused afterwards.
   */
  private tom.gom.adt.gom.types.OperatorDecl[] children;

  public Visitable[] getChildren() {
    if (children==null) {
      children = toArray(new tom.gom.adt.gom.types.OperatorDecl[0]);
    }
    // Hands out a copy so callers cannot change the cached array.
    return Arrays.copyOf(children, children.length);
  }

  /**
   * Seeds a with a fixed constant plus the head's hash shifted left 8 bits and the tail's hash, b
   * with another constant and c with the arity 2. It then mixes the three through nine subtract
   * and xor-shift steps and returns c. Since it reads only the children's hashes, equal children
   * give equal hashes.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x2690b200;
    c = this.getArity();
    a += (this._HeadConcOperator.hashCode() << 8);
    a += this._TailConcOperator.hashCode();

    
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
   * Curried constructor for enumerations: given element enumeration e1 and list enumeration e2, it
   * applies a singleton make function first to e1 and then to e2, which yields Cons cells of
   * elements and lists, and passes the result through pay.
   */
  public static F<Enumeration<OperatorDecl>,F<Enumeration<OperatorDeclList>,Enumeration<OperatorDeclList>>> funMake() {
    return new F<Enumeration<OperatorDecl>,F<Enumeration<OperatorDeclList>,Enumeration<OperatorDeclList>>>() {
      public F<Enumeration<OperatorDeclList>,Enumeration<OperatorDeclList>> apply(Enumeration<OperatorDecl > e1){
        return new F<Enumeration<OperatorDeclList>,Enumeration<OperatorDeclList>>() {
          public Enumeration<OperatorDeclList> apply(Enumeration<OperatorDeclList > e2){
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<OperatorDecl, F<OperatorDeclList, OperatorDeclList>>() {
              public F<OperatorDeclList, OperatorDeclList> apply(OperatorDecl f_0) {
                return new F<OperatorDeclList, OperatorDeclList>() {
                  public OperatorDeclList apply(OperatorDeclList f_1) {
                    return ConsConcOperator.make(f_0, f_1);
                  }
                  
                };
              }
              
            }), e1), e2).pay();
          }
        };
      }
      
    };
  }

}
