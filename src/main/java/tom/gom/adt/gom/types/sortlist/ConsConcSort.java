/*
 * Represents a non-empty Sort list cell with a head Sort and a tail SortList. make fills one
 * static prototype and has the factory return the instance for those fields. The hash is computed
 * once in make; compareTo uses it first, and equivalent compares the children by reference. As a
 * Visitable, its children are the list's elements rather than head and tail, so changing any of
 * them rebuilds the whole list.
 */
package tom.gom.adt.gom.types.sortlist;

import tom.gom.adt.gom.GomAbstractType;
import tom.library.enumerator.F;

public final class ConsConcSort extends tom.gom.adt.gom.types.sortlist.ConcSort implements tom.library.sl.Visitable {

  private tom.gom.adt.gom.types.Sort _HeadConcSort;
  private tom.gom.adt.gom.types.SortList _TailConcSort;

  /**
   * Set by make or copied by duplicate; hashCode returns it without recomputing.
   */
  private int hashCode;
  private ConsConcSort() {}
  private static String symbolName = "ConsConcSort";

  public String symbolName() {
    return "ConsConcSort";
  }
  private int getArity() {
    return 2;
  }

  /**
   * Its fields are overwritten on every make call; the instances make returns come from the
   * factory.
   */
  private static ConsConcSort gomProto = new ConsConcSort();
  private void init(tom.gom.adt.gom.types.Sort _HeadConcSort, tom.gom.adt.gom.types.SortList _TailConcSort, int hashCode) {
    this._HeadConcSort = _HeadConcSort;
    this._TailConcSort = _TailConcSort;
    this.hashCode = hashCode;
  }

  private void initHashCode(tom.gom.adt.gom.types.Sort _HeadConcSort, tom.gom.adt.gom.types.SortList _TailConcSort) {
    this._HeadConcSort = _HeadConcSort;
    this._TailConcSort = _TailConcSort;
    this.hashCode = hashFunction();
  }

  /**
   * Fields and hash are set before build, because build is handed an object whose hashCode and
   * equivalent describe the wanted cell.
   */
  public static ConsConcSort make(tom.gom.adt.gom.types.Sort _HeadConcSort, tom.gom.adt.gom.types.SortList _TailConcSort) {
    gomProto.initHashCode( _HeadConcSort,  _TailConcSort);
    return (ConsConcSort) factory.build(gomProto);
  }
  /**
   * Copies the fields and the stored hash without rehashing.
   */
  public shared.SharedObject duplicate() {
    ConsConcSort clone = new ConsConcSort();
    clone.init(_HeadConcSort,_TailConcSort, hashCode);
    return clone;
  }
  /**
   * Orders by symbol name, then head, then tail. An equal symbol name lets the cast to
   * ConsConcSort succeed. Distinct objects that tie on all three throw.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0; 
    }
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    ConsConcSort tco = (ConsConcSort) ao;
    int _HeadConcSortCmp = this._HeadConcSort.compareToLPO(tco._HeadConcSort);
    if(_HeadConcSortCmp != 0) { return _HeadConcSortCmp; }
    int _TailConcSortCmp = this._TailConcSort.compareToLPO(tco._TailConcSort);
    if(_TailConcSortCmp != 0) { return _TailConcSortCmp; }
    throw new RuntimeException("Unable to compare");
  }
  /**
   * Orders first by stored hash, then by symbol name, head and tail, so the order is not
   * structural; a full tie between distinct objects throws.
   */
  public  int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0; 
    }
    if(this.hashCode != ao.hashCode()) { return (this.hashCode < ao.hashCode() ? -1 : 1) ; }
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    ConsConcSort tco = (ConsConcSort) ao;
    int _HeadConcSortCmp = this._HeadConcSort.compareTo(tco._HeadConcSort);
    if(_HeadConcSortCmp != 0) { return _HeadConcSortCmp; }
    int _TailConcSortCmp = this._TailConcSort.compareTo(tco._TailConcSort);
    if(_TailConcSortCmp != 0) { return _TailConcSortCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(shared.SharedObject obj) {
    if (obj instanceof ConsConcSort) {
      ConsConcSort peer = (ConsConcSort) obj;
      // Reference tests on head and tail rely on the children being the shared instances made
      // through factories.
      return (_HeadConcSort==peer._HeadConcSort && _TailConcSort==peer._TailConcSort);
    } else {
      return false;
    }
  }

  public boolean isConsConcSort() {
    return true;
  }

  public tom.gom.adt.gom.types.Sort getHeadConcSort() {
    return _HeadConcSort;
  }
  public tom.gom.adt.gom.types.SortList setHeadConcSort(tom.gom.adt.gom.types.Sort _set_arg) {
    return ConsConcSort.make(_set_arg,_TailConcSort);
  }

  public tom.gom.adt.gom.types.SortList getTailConcSort() {
    return _TailConcSort;
  }
  public tom.gom.adt.gom.types.SortList setTailConcSort(tom.gom.adt.gom.types.SortList _set_arg) {
    return ConsConcSort.make(_HeadConcSort,_set_arg);
  }

  public aterm.ATerm toATerm() {
    aterm.ATerm res= super.toATerm();
    if(res != null) return res;
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {getHeadConcSort().toATerm(),getTailConcSort().toATerm()});
  }

  /**
   * Matches only an unquoted application named ConsConcSort; its tail goes through
   * SortList.fromTerm, so any SortList form is accepted. Other terms give null.
   */
  public static tom.gom.adt.gom.types.SortList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make(
          tom.gom.adt.gom.types.Sort.fromTerm(appl.getArgument(0),atConv) , 
          tom.gom.adt.gom.types.SortList.fromTerm(appl.getArgument(1),atConv) );
      }
    }
    return null;
  }

  public int getChildCount() {
    return getChildren().length;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * Copies the elements, replaces one and rebuilds with fromArray, so setChildAt(1, x) on [a,b,c]
   * returns a new list [a,x,c].
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    tom.library.sl.Visitable[] children = getChildren();
    tom.gom.adt.gom.types.Sort[] new_children = new tom.gom.adt.gom.types.Sort[children.length];
    for (int i = 0; i < children.length; i++) {
      new_children[i] = (tom.gom.adt.gom.types.Sort) children[i];
    }
    new_children[index] = (tom.gom.adt.gom.types.Sort) v;
    return tom.gom.adt.gom.types.sortlist.ConcSort.fromArray(new_children);
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // The array must have one entry per element; otherwise IndexOutOfBoundsException.
    if(children.length == getChildCount()) {
      tom.gom.adt.gom.types.Sort[] typed_children = new tom.gom.adt.gom.types.Sort[children.length];
      for (int i = 0; i < children.length; i++) {
        typed_children[i] = (tom.gom.adt.gom.types.Sort) children[i];
      }
      return tom.gom.adt.gom.types.sortlist.ConcSort.fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Filled on the first getChildren call; callers get a copy, so the cache is never altered.
   */
  private tom.gom.adt.gom.types.Sort[] children;

  public tom.library.sl.Visitable[] getChildren() {
    if(children==null) {
      children = toArray(new tom.gom.adt.gom.types.Sort[0]);
    }
    return java.util.Arrays.copyOf(children, children.length);
  }

  /**
   * Seeds a with the head hash shifted left 8 plus the tail hash, and c with arity 2, then mixes
   * with fixed subtract and xor-shift rounds. Int overflow wraps as Java defines.
   */
  protected int hashFunction() {
    int a, b, c;
    a = (-1640531527);
    b =  364162304;
    c = getArity();
    a += (_HeadConcSort.hashCode()<<8);
    a += (_TailConcSort.hashCode());

    a -= b; a -= c; a ^= (c>>13);
    b -= c; b -= a; b ^= (a<<8);
    c -= a; c -= b; c ^= (b>>13);
    a -= b; a -= c; a ^= (c>>12);
    b -= c; b -= a; b ^= (a<<16);
    c -= a; c -= b; c ^= (b>>5);
    a -= b; a -= c; a ^= (c>>3);
    b -= c; b -= a; b ^= (a<<10);
    c -= a; c -= b; c ^= (b>>15);

    return c;
  }

  /**
   * Curried constructor for enumerations: given heads and then tails, it applies a singleton of
   * the curried make to both and returns the result after pay().
   */
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.Sort>,
         tom.library.enumerator.F<tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.SortList>,
         tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.SortList> > > funMake() {
    return new tom.library.enumerator.F<
        tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.Sort>,
        tom.library.enumerator.F<
        tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.SortList>,
        tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.SortList> > >() {
      public tom.library.enumerator.F<
        tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.SortList>,
          tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.SortList> > apply(final tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.Sort> t1) {
        return new tom.library.enumerator.F<
          tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.SortList>,
          tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.SortList> >() {
          public tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.SortList> apply(final tom.library.enumerator.Enumeration<tom.gom.adt.gom.types.SortList> t2) {
            return tom.library.enumerator.Enumeration.apply(
                tom.library.enumerator.Enumeration.apply(
                  tom.library.enumerator.Enumeration.singleton(new tom.library.enumerator.F<tom.gom.adt.gom.types.Sort,tom.library.enumerator.F<tom.gom.adt.gom.types.SortList,tom.gom.adt.gom.types.SortList> >() {
                    public F<tom.gom.adt.gom.types.SortList,tom.gom.adt.gom.types.SortList> apply(final tom.gom.adt.gom.types.Sort t1) {
                      return new F<tom.gom.adt.gom.types.SortList,tom.gom.adt.gom.types.SortList>() {
                        public tom.gom.adt.gom.types.SortList apply(tom.gom.adt.gom.types.SortList t2) {
                          return make(t1, t2);
                        }
                      };
                    }
                  })
                ,t1)
              ,t2).pay();
          }
        };
      }
    };
  }

}
