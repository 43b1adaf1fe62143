/*
 * A non-empty cell of the constraint list, holding a head constraint and a tail list. Cells are
 * created only through make, which fills one static prototype and lets the sharing factory return
 * one canonical instance for each distinct head and tail pair. Because instances are shared,
 * equivalent compares children by reference, and the hash is computed once when the cell is built.
 * As a Visitable, the cell's children are the elements of the whole list, not its head and tail.
 * It also converts to and from ATerms and supplies an enumerator constructor.
 */
package tom.engine.adt.cst.types.cstconstraintlist;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstConstraint;
import tom.engine.adt.cst.types.CstConstraintList;

public final class ConsConcCstConstraint extends ConcCstConstraint implements tom.library.sl.Visitable  {
  
  /**
   * The name fromTerm matches; it is the same text symbolName() returns.
   */
  private static String symbolName = "ConsConcCstConstraint";
  

  /**
   * Computed once by initHashCode from the children's hashes, then returned as-is by hashCode().
   */
  private int hashCode;
  private ConsConcCstConstraint() {}
  private static ConsConcCstConstraint gomProto = new ConsConcCstConstraint();
  /**
   * Lazily filled cache of the flattened elements, read by getChildren.
   */
  private CstConstraint[] children;
  private  CstConstraint _HeadConcCstConstraint;
  private  CstConstraintList _TailConcCstConstraint;
  /**
   * Constructor that builds a term rooted by ConsConcCstConstraint
   **/

  public static ConsConcCstConstraint make(CstConstraint _HeadConcCstConstraint, CstConstraintList _TailConcCstConstraint) {

    // fill the prototype, then let the factory return the shared instance
    gomProto.initHashCode( _HeadConcCstConstraint,  _TailConcCstConstraint);

    // The factory compares the prototype to stored cells by hashCode and equivalent; when none
    // matches it keeps the copy made by duplicate, so the same prototype can be refilled on the
    // next call.
    return (ConsConcCstConstraint) factory.build(gomProto);

  }
  
  private void init(CstConstraint _HeadConcCstConstraint, CstConstraintList _TailConcCstConstraint, int hashCode) {
    this._HeadConcCstConstraint = _HeadConcCstConstraint;
    this._TailConcCstConstraint = _TailConcCstConstraint;
    this.hashCode = hashCode;
  }
  /**
   * Unlike init, recomputes the hash from the new children; make calls this on the prototype
   * before every lookup.
   */
  private void initHashCode(CstConstraint _HeadConcCstConstraint, CstConstraintList _TailConcCstConstraint) {
    this._HeadConcCstConstraint = _HeadConcCstConstraint;
    this._TailConcCstConstraint = _TailConcCstConstraint;
    this.hashCode = this.hashFunction();
  }
  public  String symbolName() {
    return "ConsConcCstConstraint";
  }


  private int getArity() {
    return 2;
  }
  /**
   * Copies the fields and the already computed hash into a fresh instance, which is the object the
   * factory stores.
   */
  public  shared.SharedObject duplicate() {
    ConsConcCstConstraint clone = new ConsConcCstConstraint();
    clone.init( _HeadConcCstConstraint,  _TailConcCstConstraint, hashCode);
    return clone;
  }
  /**
   * Orders by symbol name, then head, then tail, each compared by this same ordering; identical
   * cells already returned 0, and reaching the end throws.
   */
  public int compareToLPO(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if (ao == this) {
      return 0;
    }
    
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) {
        return symbCmp;
      }
        else {
          ConsConcCstConstraint tco = (ConsConcCstConstraint) ao;
          int _HeadConcCstConstraintCmp = _HeadConcCstConstraint.compareToLPO(tco._HeadConcCstConstraint);
          if (_HeadConcCstConstraintCmp != 0) {
            return _HeadConcCstConstraintCmp;
          }
          
          int _TailConcCstConstraintCmp = _TailConcCstConstraint.compareToLPO(tco._TailConcCstConstraint);
          if (_TailConcCstConstraintCmp != 0) {
            return _TailConcCstConstraintCmp;
          }
          
        }
    throw new RuntimeException("Unable to compare");
  }
  /**
   * Compares hash codes first, so cells with different hashes are ordered without descending into
   * them; only on a tie does it fall back to symbol name, then head, then tail.
   */
  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if (ao == this) {
      return 0;
    }
    
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode()) ? -1 : 1;
    }
    
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) {
        return symbCmp;
      }
        else {
          ConsConcCstConstraint tco = (ConsConcCstConstraint) ao;
          int _HeadConcCstConstraintCmp = _HeadConcCstConstraint.compareTo(tco._HeadConcCstConstraint);
          if (_HeadConcCstConstraintCmp != 0) {
            return _HeadConcCstConstraintCmp;
          }
          
          int _TailConcCstConstraintCmp = _TailConcCstConstraint.compareTo(tco._TailConcCstConstraint);
          if (_TailConcCstConstraintCmp != 0) {
            return _TailConcCstConstraintCmp;
          }
          
        }
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(shared.SharedObject obj) {
    if (obj instanceof ConsConcCstConstraint) {
      ConsConcCstConstraint peer = (ConsConcCstConstraint) obj;
      // Children are compared by reference, so two cells are equivalent only when they hold the
      // same head object and the same tail object.
      return _HeadConcCstConstraint ==  peer._HeadConcCstConstraint &&  _TailConcCstConstraint ==  peer._TailConcCstConstraint;
    }
    return false;
  }

  public boolean isConsConcCstConstraint() {return true;}

  

  public  CstConstraint getHeadConcCstConstraint() {
    return  _HeadConcCstConstraint ;
  }

  /**
   * Builds a new cell through make; this cell is left unchanged.
   */
  public CstConstraintList setHeadConcCstConstraint( CstConstraint set_arg) {
    return  make(set_arg,  _TailConcCstConstraint ) ;
  }
  public CstConstraintList getTailConcCstConstraint() {
    return  _TailConcCstConstraint ;
  }

  public CstConstraintList setTailConcCstConstraint( CstConstraintList set_arg) {
    return  make( _HeadConcCstConstraint,set_arg) ;
  }
  
  /**
   * The superclass yields a flat ATerm list for any cons cell, so the application built below is
   * used only when that result is null.
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if(res != null){
      return res;
    }
    return  atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[] { getHeadConcCstConstraint().toATerm(), getTailConcCstConstraint().toATerm()});
  }

  /**
   * Accepts only an unquoted application named ConsConcCstConstraint, reading argument 0 as the
   * head and argument 1 as a whole list; any other shape gives null.
   */
  static public CstConstraintList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(symbolName.equals(appl.getName())) {
        if(!appl.getAFun().isQuoted()){
          return  make(CstConstraint.fromTerm(appl.getArgument(0),atConv),CstConstraintList.fromTerm(appl.getArgument(1),atConv));
        }
      }
    }
    return null;
  }

  /**
   * Counts the elements of the whole list, not the two fields, so a three-element list has three
   * children.
   */
  public int getChildCount() {
    return getChildren().length;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * Copies the elements, replaces the one at index and rebuilds with fromArray, so the result is a
   * new list of the same length; an index outside 0 to length-1 throws
   * ArrayIndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    tom.library.sl.Visitable[] children = getChildren();
    CstConstraint[] new_children = new CstConstraint[children.length];
    for(int i = 0 ; i<children.length; i++) {
      new_children[i]=(CstConstraint) children[i];
    }
    new_children[index] = (CstConstraint) v;
    return fromArray(new_children);
  }

  /**
   * Accepts only an array with as many entries as this list has elements, and turns it into a new
   * list in that order; any other length throws IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    if (children.length == this.getChildCount()){
    CstConstraint[] typed_children = new CstConstraint[children.length];
      for(int i = 0 ; i<children.length; i++) {
        typed_children[i] = (CstConstraint) children[i];
      }
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The element array is built once; a copy is returned each time, so changes a caller makes to
   * the array never reach the cache.
   */
  public tom.library.sl.Visitable[] getChildren() {
    if(children==null) {
      children = (CstConstraint[]) this.toArray(new CstConstraint[length()]);
    }
    return java.util.Arrays.copyOf(children,children.length);
  }
  /**
   * Adds the head's hash shifted left by 8 and the tail's hash into fixed seeds, takes the arity 2
   * as the third value, then scrambles all three through nine rounds of subtract, xor and shift.
   */
  protected int hashFunction() {
    int a, b, c;
    a = -1640531527;
    b = 2109393664;
    c = getArity();
    a += ( _HeadConcCstConstraint.hashCode() << 8);
    a += ( _TailConcCstConstraint.hashCode());
    a -= b;a -= c;a ^= (c >> 13);
    b -= c;b -= a;b ^= (a << 8);
    c -= a;c -= b;c ^= (b >> 13);
    a -= b;a -= c;a ^= (c >> 12);
    b -= c;b -= a;b ^= (a << 16);
    c -= a;c -= b;c ^= (b >> 5);
    a -= b;a -= c;a ^= (c >> 3);
    b -= c;b -= a;b ^= (a << 10);
    c -= a;c -= b;c ^= (b >> 15);
    return c;
  }
  
  /**
   * Curried constructor for the enumerator library: given an enumeration of constraints and one of
   * lists, it yields an enumeration of the cells make builds from each pair, with pay() applied to
   * the combined result.
   */
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<CstConstraint>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<CstConstraintList>,tom.library.enumerator.Enumeration<CstConstraintList>>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<CstConstraint>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<CstConstraintList>,tom.library.enumerator.Enumeration<CstConstraintList>>>() {
      public tom.library.enumerator.F<tom.library.enumerator.Enumeration<CstConstraintList>,tom.library.enumerator.Enumeration<CstConstraintList>> apply(final tom.library.enumerator.Enumeration<CstConstraint> t1) {
        return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<CstConstraintList>,tom.library.enumerator.Enumeration<CstConstraintList>>() {
          public tom.library.enumerator.Enumeration<CstConstraintList> apply(final tom.library.enumerator.Enumeration<CstConstraintList> t2) {
            return tom.library.enumerator.Enumeration.apply(
                   tom.library.enumerator.Enumeration.apply(
                   tom.library.enumerator.Enumeration.singleton(
                   new tom.library.enumerator.F<CstConstraint,tom.library.enumerator.F<CstConstraintList,CstConstraintList>>() {
                     public tom.library.enumerator.F<CstConstraintList,CstConstraintList> apply(final CstConstraint t1) {
                       return new tom.library.enumerator.F<CstConstraintList,CstConstraintList>() {
                         public CstConstraintList apply(final CstConstraintList t2) {
                           return
                           
                           ConsConcCstConstraint.make(
                             t1
                             ,t2)
                           
                           ;
                         }
                       };
                     }
                   }),
                    t1
                   ), 
                    t2
                 ).pay();
          }
        };
      }
    };
  }
}
