/*
 * Non-empty cell of the CstBQTerm list, pairing a head element with a tail list. New cells come
 * only from make, which loads the fields and their hash into the static gomProto prototype and
 * returns what factory.build produces from it. duplicate copies a prototype's fields and hash into
 * a fresh cell, and equivalent compares cells by the identity of head and tail. As a Visitable the
 * cell exposes the list's elements, not head and tail, as its children, so rewriting a child
 * rebuilds the whole list with fromArray.
 */
package tom.engine.adt.cst.types.cstbqtermlist;

import java.util.Arrays;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstBQTerm;
import tom.engine.adt.cst.types.CstBQTermList;

public final class ConsConcCstBQTerm extends ConcCstBQTerm implements tom.library.sl.Visitable  {

  private static String symbolName = "ConsConcCstBQTerm";
  private int hashCode;

  private ConsConcCstBQTerm() {}

  /**
   * Reused by every make call: its head, tail and hash are overwritten before each build, so it
   * holds whatever the last call set.
   */
  private static ConsConcCstBQTerm gomProto = new ConsConcCstBQTerm();
  /**
   * Cached element array for the Visitable methods, filled on the first getChildren call.
   */
  private CstBQTerm children[]; 

  private CstBQTerm  _HeadConcCstBQTerm;
  private CstBQTermList  _TailConcCstBQTerm;

  public static ConsConcCstBQTerm make(CstBQTerm  _HeadConcCstBQTerm, CstBQTermList  _TailConcCstBQTerm) {
    // The hash has to be computed before build, from the same head and tail the prototype now
    // holds.
    gomProto.initHashCode(_HeadConcCstBQTerm,_TailConcCstBQTerm);
    return (ConsConcCstBQTerm) factory.build(gomProto);
  }

  private void init(CstBQTerm  _HeadConcCstBQTerm, CstBQTermList  _TailConcCstBQTerm, int hashCode) {
    this._HeadConcCstBQTerm = _HeadConcCstBQTerm;
    this._TailConcCstBQTerm = _TailConcCstBQTerm;
    this.hashCode = hashCode;
  }

  private void initHashCode(CstBQTerm  _HeadConcCstBQTerm, CstBQTermList  _TailConcCstBQTerm) {
    this._HeadConcCstBQTerm = _HeadConcCstBQTerm;
    this._TailConcCstBQTerm = _TailConcCstBQTerm;
    this.hashCode = hashFunction();
  }

  
  public String symbolName() {
    return "ConsConcCstBQTerm";
  }

  private int getArity() {
    return 2;
  }

  public shared.SharedObject duplicate() {
    // Copies head, tail and the already computed hash into a new cell; the children cache is not
    // copied and is rebuilt on demand.
    ConsConcCstBQTerm clone = new ConsConcCstBQTerm( );
    clone.init( _HeadConcCstBQTerm, _TailConcCstBQTerm, hashCode);
    return clone;
  }

  public int compareToLPO(Object o) {
    CSTAbstractType ao = (CSTAbstractType)o;
    if(ao == this) {
      return 0;
    }
    // Orders by symbol name, then head, then tail, each through compareToLPO; unlike compareTo it
    // never looks at hash codes.
    int symbCmp = symbolName().compareTo(ao.symbolName()); 
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcCstBQTerm tco = (ConsConcCstBQTerm) ao;
    int _HeadConcCstBQTermCmp = this._HeadConcCstBQTerm.compareToLPO(tco._HeadConcCstBQTerm);
    if(_HeadConcCstBQTermCmp != 0) {
      return _HeadConcCstBQTermCmp;
    }

    int _TailConcCstBQTermCmp = this._TailConcCstBQTerm.compareToLPO(tco._TailConcCstBQTerm);
    if(_TailConcCstBQTermCmp != 0) {
      return _TailConcCstBQTermCmp;
    }

    throw new RuntimeException("Unable to compare");
 }

  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType)o;
    if(ao == this) {
      return 0;
    } 
    // The hash check comes first, so cells are ordered by hash value and only equal hashes fall
    // through to name and children.
    if(this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode() ? -1 : 1);
    }
    int symbCmp = symbolName().compareTo(ao.symbolName()); 
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcCstBQTerm tco = (ConsConcCstBQTerm) ao;
    int _HeadConcCstBQTermCmp = this._HeadConcCstBQTerm.compareTo(tco._HeadConcCstBQTerm);
    if(_HeadConcCstBQTermCmp != 0) {
      return _HeadConcCstBQTermCmp;
    }

    int _TailConcCstBQTermCmp = this._TailConcCstBQTerm.compareTo(tco._TailConcCstBQTerm);
    if(_TailConcCstBQTermCmp != 0) {
      return _TailConcCstBQTermCmp;
    }

    // Reaching here means name, head and tail all compared equal although the two objects differ.
    throw new RuntimeException("Unable to compare");
 }



  /**
   * Hash function
   */
  public final int hashCode() {
    return hashCode;
  }


  public final boolean equivalent(shared.SharedObject obj) {
    if (obj instanceof ConsConcCstBQTerm) {
      ConsConcCstBQTerm peer = (ConsConcCstBQTerm) obj;
      // Children are compared by reference, so two cells are equivalent only when they hold the
      // very same head and tail objects.
      return  (this._HeadConcCstBQTerm==peer._HeadConcCstBQTerm) && 
	(this._TailConcCstBQTerm==peer._TailConcCstBQTerm) &&
	true;
    }
    return false;
  }


  /**
   * Checks a term is built from the 'ConsConcCstBQTerm' constructor
   *
   * @return true if the top symbol of this term is 'ConsConcCstBQTerm'
   */
  public boolean isConsConcCstBQTerm() {
    return true;
  }

  /**
   * Gets the '_HeadConcCstBQTerm' subterm of this 'ConsConcCstBQTerm'
   *
   * @return the '_HeadConcCstBQTerm' subterm
   */
  public CstBQTerm  getHeadConcCstBQTerm() {
    return  _HeadConcCstBQTerm;
  }

  /**
   * Sets the '_HeadConcCstBQTerm' subterm of this 'ConsConcCstBQTerm'
   *
   * @param set_arg the CstBQTerm  to set
   */
  public CstBQTermList  setHeadConcCstBQTerm(CstBQTerm  set_arg) {
    // Setters build a new cell through make and leave this one unchanged.
    return make(set_arg, this._TailConcCstBQTerm );
  }

  /**
   * Gets the '_TailConcCstBQTerm' subterm of this 'ConsConcCstBQTerm'
   *
   * @return the '_TailConcCstBQTerm' subterm
   */
  public CstBQTermList  getTailConcCstBQTerm() {
    return  _TailConcCstBQTerm;
  }

  /**
   * Sets the '_TailConcCstBQTerm' subterm of this 'ConsConcCstBQTerm'
   *
   * @param set_arg the CstBQTermList  to set
   */
  public CstBQTermList  setTailConcCstBQTerm(CstBQTermList  set_arg) {
    return make(this._HeadConcCstBQTerm , set_arg);
  }

  public aterm.ATerm toATerm() {
    // The list encoding from ConcCstBQTerm is used first; the application form below is built only
    // when that returns null.
    aterm.ATerm res = super.toATerm();
    if(res!=null) {
      return res;
    }

    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
                                 new aterm.ATerm[]{getHeadConcCstBQTerm().toATerm(),  getTailConcCstBQTerm().toATerm() });
  } 

  public static CstBQTermList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm=atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // Only an unquoted application named ConsConcCstBQTerm matches, with head and tail as
      // arguments 0 and 1; any other term gives null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {

        return make((CstBQTerm) CstBQTerm.fromTerm(appl.getArgument(0),atConv), (CstBQTermList) CstBQTermList.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    // The count is the number of list elements, e.g. 3 for a three-element list, not the two
    // fields.
    return getChildren().length;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * Rebuilds the whole list from the element array with one slot replaced, e.g. setChildAt(1, w)
   * on [x, y, z] returns a new [x, w, z]; an index outside the list throws
   * ArrayIndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    tom.library.sl.Visitable[] children = getChildren();
    CstBQTerm[] new_children = new CstBQTerm[children.length];
    for (int i=0; i<children.length; i++) {
      new_children[i] = (CstBQTerm) children[i];
    }
    new_children[index] = (CstBQTerm) v;
    return tom.engine.adt.cst.types.cstbqtermlist.ConcCstBQTerm.fromArray(new_children);
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Only an array with exactly one entry per element is accepted, and the new list is built from
    // it in order.
    if (children.length == getChildCount()) {
      CstBQTerm[] typed_children = new CstBQTerm[children.length];
      for (int i=0; i<children.length; i++) {
        typed_children[i] = (CstBQTerm) children[i];
      }
      return tom.engine.adt.cst.types.cstbqtermlist.ConcCstBQTerm.fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable[] getChildren() {
    // Fills the cache once from toArray; returning a copy keeps callers from writing into the
    // cache.
    if(children==null) {
      children = (CstBQTerm[]) this.toArray(new CstBQTerm[0]);
    }
    return (tom.library.sl.Visitable[]) Arrays.copyOf(children,children.length);
  }

  /**
   * Hash function
   * 
   * @return a hash value
   */
  protected int hashFunction() {
    // Seeds a with the head hash shifted left by 8 plus the tail hash and c with the arity 2, then
    // runs a fixed sequence of subtract, shift and xor steps over a, b and c in wrapping int
    // arithmetic and returns c.
    int a, b, c;

    a = 0x9e3779b9;
    b = 1825886208;
    c = getArity();
    a += _HeadConcCstBQTerm.hashCode() << 8 ;
    a += _TailConcCstBQTerm.hashCode() ;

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


  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<CstBQTerm>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<CstBQTermList>, tom.library.enumerator.Enumeration<CstBQTermList>>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<CstBQTerm>, tom.library.enumerator.F<tom.library.enumerator.Enumeration<CstBQTermList>, tom.library.enumerator.Enumeration<CstBQTermList>>>() {

        public tom.library.enumerator.F<tom.library.enumerator.Enumeration<CstBQTermList>, tom.library.enumerator.Enumeration<CstBQTermList>> apply(final tom.library.enumerator.Enumeration<CstBQTerm> t1) {
          return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<CstBQTermList>, tom.library.enumerator.Enumeration<CstBQTermList>>() {
            public tom.library.enumerator.Enumeration<CstBQTermList> apply(final tom.library.enumerator.Enumeration<CstBQTermList> t2) {
              // Curried builder: given an enumeration of heads t1 and then one of tails t2, it
              // applies the singleton curried constructor to t1 and then to t2, so each produced
              // list is make(h, t) for an h drawn from t1 and a t drawn from t2. The inner t1 and
              // t2 are single values that shadow the enumeration parameters, and pay() is called
              // on the combined enumeration.
              return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.singleton(new tom.library.enumerator.F<CstBQTerm, tom.library.enumerator.F<CstBQTermList, CstBQTermList>>() {
                public tom.library.enumerator.F<CstBQTermList, CstBQTermList> apply(final CstBQTerm t1) {
                  return new tom.library.enumerator.F<CstBQTermList, CstBQTermList>() {
                    public CstBQTermList apply(final CstBQTermList t2) {
                      return ConsConcCstBQTerm.make(t1, t2);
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
