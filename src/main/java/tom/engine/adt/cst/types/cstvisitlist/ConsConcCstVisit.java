/*
 * Non-empty cell of the CstVisitList chain, holding one head element and the rest of the list as
 * its tail. The private constructor leaves creation to make and duplicate: make loads the fields
 * into one reused prototype, computes the hash from them and passes the prototype to the
 * shared-object factory, whose hooks are equivalent and duplicate. Setters return new cells rather
 * than changing this one. For visitors the cell exposes the list's elements, not head and tail, as
 * its children, and ATerm conversion prefers the flat list form from ConcCstVisit.
 */
package tom.engine.adt.cst.types.cstvisitlist;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstVisit;
import tom.engine.adt.cst.types.CstVisitList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

/**
 * This class represents a non-empty list of sort CstVisitList: a head
 * element followed by a tail list; e.g., ConsConcList[Head=e1,Tail=ConsConcList[Head=e2,Tail=EmptyConcList]]
 * is displayed as ConcCstVisit(e1,e2).
 *
 */

public  final class ConsConcCstVisit extends ConcCstVisit  implements Visitable {  

  private ConsConcCstVisit() {}
  private static String symbolName = "ConsConcCstVisit";

  private int hashCode;
  private CstVisit _HeadConcCstVisit;
  private CstVisitList _TailConcCstVisit;

  /**
   * Scratch instance whose fields are overwritten on every make call before it is passed to the
   * factory.
   */
  private static ConsConcCstVisit gomProto = new ConsConcCstVisit();
  /**
   * Builds a shared term rooted by ConsConcCstVisit
   *
   * @return a term rooted by ConsConcCstVisit
   */
  public static ConsConcCstVisit make( CstVisit _HeadConcCstVisit, CstVisitList _TailConcCstVisit) {
    // Fields must be set before the hash is computed, since hashFunction reads the head's and
    // tail's hash codes; initHashCode does both in that order.
    gomProto.initHashCode( _HeadConcCstVisit, _TailConcCstVisit);
    return (ConsConcCstVisit) factory.build(gomProto);
  }
  /**
   * Used by duplicate to copy an already computed hash without recomputing it.
   */
  private void init(CstVisit _HeadConcCstVisit, CstVisitList _TailConcCstVisit, int hashCode) {
    this._HeadConcCstVisit = _HeadConcCstVisit;
    this._TailConcCstVisit = _TailConcCstVisit;
    this.hashCode = hashCode;
  }
  private void initHashCode(CstVisit _HeadConcCstVisit, CstVisitList _TailConcCstVisit) {
    this._HeadConcCstVisit = _HeadConcCstVisit;
    this._TailConcCstVisit = _TailConcCstVisit;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "ConsConcCstVisit";
  }

  private int getArity() {
    return 2;
  }

  public shared.SharedObject duplicate() {
    // Copies fields and cached hash into a new cell, so the copy shares no state with the reused
    // prototype.
    ConsConcCstVisit clone = new ConsConcCstVisit();
    clone.init(_HeadConcCstVisit, _TailConcCstVisit, hashCode);
    return clone;
  }
	
  /**
   * Orders by symbol name, then head, then tail, each compared with compareToLPO; equal names are
   * taken to mean the other term is a cell too, and the cast fails otherwise, while a distinct
   * object with matching head and tail throws RuntimeException.
   */
  public int compareToLPO(Object o) {
    CSTAbstractType compareTerm = (CSTAbstractType) o;
    if(compareTerm==this) {
      return 0;
    }
    int symbCmp;
    symbCmp = symbolName().compareTo(compareTerm.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      ConsConcCstVisit tco = (ConsConcCstVisit) compareTerm;
      int _HeadConcCstVisitCmp = _HeadConcCstVisit.compareToLPO(tco.getHeadConcCstVisit());
      if(_HeadConcCstVisitCmp != 0) {
        return _HeadConcCstVisitCmp;
      } else {
        int _TailConcCstVisitCmp = _TailConcCstVisit.compareToLPO(tco.getTailConcCstVisit());
        if(_TailConcCstVisitCmp != 0) {
          return _TailConcCstVisitCmp;
        } else {
          throw new RuntimeException("Unable to compare");
        }

      }

    }

  }

  /**
   * Unlike compareToLPO, orders first by cached hash code, so the order depends on hash values
   * rather than on the elements; only equal hashes fall through to the name, head and tail
   * comparisons.
   */
  public int compareTo(Object o) {
    CSTAbstractType compareTerm = (CSTAbstractType) o;
    if(compareTerm==this) {
      return 0;
    }
    if(hashCode != compareTerm.hashCode()) {
      return hashCode<compareTerm.hashCode()?-1:1;
    }
    int symbCmp;
    symbCmp = symbolName().compareTo(compareTerm.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      ConsConcCstVisit tco = (ConsConcCstVisit) compareTerm;
      int _HeadConcCstVisitCmp = _HeadConcCstVisit.compareTo(tco.getHeadConcCstVisit());
      if(_HeadConcCstVisitCmp != 0) {
        return _HeadConcCstVisitCmp;
      } else {
        int _TailConcCstVisitCmp = _TailConcCstVisit.compareTo(tco.getTailConcCstVisit());
        if(_TailConcCstVisitCmp != 0) {
          return _TailConcCstVisitCmp;
        } else {
          throw new RuntimeException("Unable to compare");
        }

      }

    }

  }

  public final int hashCode() {
    return hashCode;
	
	
  }

  /**
   * Compares head and tail by reference, so two cells match only when they hold the very same
   * child objects, not merely equal ones.
   */
  public final boolean equivalent(shared.SharedObject obj) {
    if (obj instanceof ConsConcCstVisit) {
      ConsConcCstVisit peer = (ConsConcCstVisit) obj;
      return   _HeadConcCstVisit == peer._HeadConcCstVisit && _TailConcCstVisit == peer._TailConcCstVisit;
    } else {
      return false;
    }
  }


  public boolean isConsConcCstVisit() {
    return true;
  }

  public  CstVisit getHeadConcCstVisit() {
    return  _HeadConcCstVisit;
  }

  /**
   * Returns a new cell through make; this cell is unchanged, and the same holds for
   * setTailConcCstVisit.
   */
  public  CstVisitList setHeadConcCstVisit(CstVisit set_arg) {
    return  make(set_arg, _TailConcCstVisit) ;
  }
	
  public  CstVisitList getTailConcCstVisit() {
    return  _TailConcCstVisit;
  }

  public  CstVisitList setTailConcCstVisit(CstVisitList set_arg) {
    return  make(_HeadConcCstVisit, set_arg) ;
  }
	
  public aterm.ATerm toATerm() {
    // ConcCstVisit's list form is returned whenever it is not null, so the two-argument
    // application below is only a fallback.
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[] {((aterm.ATerm) getHeadConcCstVisit().toATerm()), ((aterm.ATerm) getTailConcCstVisit().toATerm())});
  }

  public static tom.engine.adt.cst.types.CstVisitList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // Only an unquoted application named ConsConcCstVisit is accepted; its first argument
      // becomes the head and its second the tail, each converted by its own sort's fromTerm, and
      // any other term gives null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted() ) {
        return tom.engine.adt.cst.types.cstvisitlist.ConsConcCstVisit.make(tom.engine.adt.cst.types.CstVisit.fromTerm(((aterm.ATerm) appl.getArgument(0)),atConv), tom.engine.adt.cst.types.CstVisitList.fromTerm(((aterm.ATerm) appl.getArgument(1)),atConv));
      }
    }
    return null;
  }

  /* The children seen by visitors are the list elements */

  public int getChildCount() {
    // Counts elements, so Cons(a, Cons(b, Empty)) reports two children, a and b.
    return getChildren().length;
  }

  public Visitable getChildAt(int index) {
    // An index outside 0 to count minus 1 throws ArrayIndexOutOfBoundsException.
    return getChildren()[index];
  }
  
  public Visitable setChildAt( int index, Visitable v ) {
    // Rebuilds the whole list with the one element replaced, leaving the receiver intact; a value
    // that is not a CstVisit fails the cast.
    Visitable[] children = getChildren();
    CstVisit[] new_children = new CstVisit[children.length];
    for(int i = 0; i<children.length; i++) {
      new_children[i]=(CstVisit) children[i];
    }
    new_children[index]=(CstVisit) v;
    return fromArray(new_children);
  }

  public Visitable setChildren(Visitable[] children) {
    // The array must have one entry per element, else IndexOutOfBoundsException.
    if(children.length == getChildCount()) {
      CstVisit[] typed_children = new CstVisit[children.length];
      for(int i = 0; i<children.length; i++) {
        typed_children[i]=(CstVisit) children[i];
      }
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Lazily filled element cache; getChildren returns copies, so callers cannot alter it.
   */
  private CstVisit[] children;
  
  public Visitable[] getChildren() {
    if(children == null) {
      children = toArray(new CstVisit[0]);
    }
    return java.util.Arrays.copyOf(children,children.length);
  }

  /**
   * Seeds a with a fixed constant, b with a class-specific constant and c with the arity, adds the
   * head's hash shifted left by 8 plus the tail's hash into a, then runs three rounds of subtract
   * and xor-shift steps that spread the inputs over all three words; c is the result, so equal
   * head and tail hashes give the same value.
   */
  protected int hashFunction() {
		/*
		 * Mixes the arity and the fields' hash codes
		 * into a single hash value
		 */
    int a, b, c;
    /* Set up the internal state */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = -192762368;
    c = getArity();
    /*------------------------------------- handle most of the key */
    a += (_HeadConcCstVisit.hashCode() << 8);
    a += _TailConcCstVisit.hashCode();
	
    /* mix */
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

  /* Builds enumerations of ConsConcCstVisit terms from enumerations of heads and tails */
  
  public static F<Enumeration<CstVisit>, F< Enumeration<CstVisitList>, Enumeration<CstVisitList> > > funMake() {
    // Curried: given an enumeration of heads and then one of tails, yields an enumeration of cells
    // built by make from those heads and tails.
    return new F<Enumeration<CstVisit>, F< Enumeration<CstVisitList>, Enumeration<CstVisitList> > >() {
      public F< Enumeration<CstVisitList>, Enumeration<CstVisitList> > apply(final Enumeration<CstVisit> heads) {
        return new F<Enumeration<CstVisitList>, Enumeration<CstVisitList> >() {
          public Enumeration<CstVisitList> apply(final Enumeration<CstVisitList> tails) {
            // A singleton holding the curried constructor is applied first to the heads and then
            // to the tails, and pay() is applied to the combined enumeration.
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<CstVisit, F<CstVisitList, CstVisitList> >() {
              public F<CstVisitList, CstVisitList> apply(final CstVisit head) {
                return new F<CstVisitList, CstVisitList>() {
                  public CstVisitList apply(final CstVisitList tail) {
                    return ConsConcCstVisit.make(head,tail);
                  }
                };
              }
            }), heads),tails).pay();
          }
        };
      }
    };
  }

}
