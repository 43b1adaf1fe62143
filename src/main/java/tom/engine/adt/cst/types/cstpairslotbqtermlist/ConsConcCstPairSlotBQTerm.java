/*
 * Represents a non-empty list cell of CstPairSlotBQTerm, holding one head element and a tail list,
 * as an immutable shared term. make loads the fields of one static prototype, computes its hash
 * and asks the shared factory for the canonical instance, while duplicate supplies a fresh copy
 * when a new entry is stored. Hash, equivalence and both orderings derive from head and tail. The
 * Visitable child operations instead work on the flattened array of list elements.
 */
package tom.engine.adt.cst.types.cstpairslotbqtermlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstPairSlotBQTerm;
import tom.engine.adt.cst.types.CstPairSlotBQTermList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsConcCstPairSlotBQTerm extends ConcCstPairSlotBQTerm implements Visitable {
  private  ConsConcCstPairSlotBQTerm() {}
  
  private static String symbolName = "ConsConcCstPairSlotBQTerm";
  /**
   * Cached hash, set by initHashCode or copied by init; hashCode returns it without recomputing,
   * so head and tail must not change after sharing.
   */
  private int hashCode;

  /**
   * Scratch instance whose fields every make call overwrites before handing it to the factory, so
   * concurrent make calls all share this one object.
   */
  private static  ConsConcCstPairSlotBQTerm gomProto = new  ConsConcCstPairSlotBQTerm();
  /**
   * Lazily filled cache of the list's elements in order, built by getChildren on first use.
   */
  private tom.engine.adt.cst.types.CstPairSlotBQTerm[] children;
  private tom.engine.adt.cst.types.CstPairSlotBQTerm _HeadConcCstPairSlotBQTerm;
  private tom.engine.adt.cst.types.CstPairSlotBQTermList _TailConcCstPairSlotBQTerm;

  public static ConsConcCstPairSlotBQTerm make(tom.engine.adt.cst.types.CstPairSlotBQTerm _HeadConcCstPairSlotBQTerm, tom.engine.adt.cst.types.CstPairSlotBQTermList _TailConcCstPairSlotBQTerm) {
    
    // The hash has to be set before build, since the factory finds an existing equal term through
    // hashCode and equivalent.
    gomProto.initHashCode( _HeadConcCstPairSlotBQTerm, _TailConcCstPairSlotBQTerm);
    return ( ConsConcCstPairSlotBQTerm) factory.build(gomProto);

  }
  
  private void init(tom.engine.adt.cst.types.CstPairSlotBQTerm _HeadConcCstPairSlotBQTerm, tom.engine.adt.cst.types.CstPairSlotBQTermList _TailConcCstPairSlotBQTerm, int hashCode) {
    this._HeadConcCstPairSlotBQTerm = _HeadConcCstPairSlotBQTerm;
    this._TailConcCstPairSlotBQTerm = _TailConcCstPairSlotBQTerm;
    this.hashCode = hashCode;
  }
  private void initHashCode(tom.engine.adt.cst.types.CstPairSlotBQTerm _HeadConcCstPairSlotBQTerm, tom.engine.adt.cst.types.CstPairSlotBQTermList _TailConcCstPairSlotBQTerm) {
    this._HeadConcCstPairSlotBQTerm = _HeadConcCstPairSlotBQTerm;
    this._TailConcCstPairSlotBQTerm = _TailConcCstPairSlotBQTerm;
  hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsConcCstPairSlotBQTerm";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Gives the factory a fresh object with the prototype's fields and hash, so later make calls can
   * overwrite the prototype without altering stored terms.
   */
  public SharedObject duplicate() {
     ConsConcCstPairSlotBQTerm clone = new  ConsConcCstPairSlotBQTerm();
    clone.init(_HeadConcCstPairSlotBQTerm, _TailConcCstPairSlotBQTerm,hashCode);
    return clone;
  }

  /**
   * Orders lexicographically by symbol name, then head, then tail, each through compareToLPO;
   * unlike compareTo it ignores hashes, so the order follows structure.
   */
  public int compareToLPO(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcCstPairSlotBQTerm tco=( ConsConcCstPairSlotBQTerm)ao;
    int _HeadConcCstPairSlotBQTermCmp = _HeadConcCstPairSlotBQTerm.compareToLPO(tco._HeadConcCstPairSlotBQTerm);
    if(_HeadConcCstPairSlotBQTermCmp != 0) {
      return _HeadConcCstPairSlotBQTermCmp;
    }
    
    int _TailConcCstPairSlotBQTermCmp = _TailConcCstPairSlotBQTerm.compareToLPO(tco._TailConcCstPairSlotBQTerm);
    if(_TailConcCstPairSlotBQTermCmp != 0) {
      return _TailConcCstPairSlotBQTermCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Uses hashes as a cheap first key: cells hashing to 5 and 9 give -1 without visiting children;
   * symbol and children only break hash ties.
   */
  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcCstPairSlotBQTerm tco=( ConsConcCstPairSlotBQTerm)ao;
    int _HeadConcCstPairSlotBQTermCmp = _HeadConcCstPairSlotBQTerm.compareTo(tco._HeadConcCstPairSlotBQTerm);
    if(_HeadConcCstPairSlotBQTermCmp != 0) {
      return _HeadConcCstPairSlotBQTermCmp;
    }
    
    int _TailConcCstPairSlotBQTermCmp = _TailConcCstPairSlotBQTerm.compareTo(tco._TailConcCstPairSlotBQTerm);
    if(_TailConcCstPairSlotBQTermCmp != 0) {
      return _TailConcCstPairSlotBQTermCmp;
    }
    // Reached when both children compare equal; the identity check above is the only path
    // returning 0.
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsConcCstPairSlotBQTerm) {
      ConsConcCstPairSlotBQTerm peer = ( ConsConcCstPairSlotBQTerm) obj;
      // Identity comparison suffices because head and tail are themselves shared terms, so equal
      // subterms are the same object.
      return   _HeadConcCstPairSlotBQTerm == peer._HeadConcCstPairSlotBQTerm &&
          _TailConcCstPairSlotBQTerm == peer._TailConcCstPairSlotBQTerm;
    }
    return false;
  }


  public boolean isConsConcCstPairSlotBQTerm() {
    return true;
  }

  @Override
  public tom.engine.adt.cst.types.CstPairSlotBQTerm getHeadConcCstPairSlotBQTerm() {
     return _HeadConcCstPairSlotBQTerm;
  }

      /**
       * Builds a new shared cell with the given head and the current tail; this cell stays
       * unchanged.
       */
      public tom.engine.adt.cst.types.CstPairSlotBQTermList setHeadConcCstPairSlotBQTerm(tom.engine.adt.cst.types.CstPairSlotBQTerm set_arg) {
       return make(set_arg, _TailConcCstPairSlotBQTerm) ;
     }
  @Override
  public tom.engine.adt.cst.types.CstPairSlotBQTermList getTailConcCstPairSlotBQTerm() {
     return _TailConcCstPairSlotBQTerm;
  }

      public tom.engine.adt.cst.types.CstPairSlotBQTermList setTailConcCstPairSlotBQTerm(tom.engine.adt.cst.types.CstPairSlotBQTermList set_arg) {
       return make(_HeadConcCstPairSlotBQTerm, set_arg) ;
     }
  

  /**
  * Returns a ATerm representation of this term.
  */
  public ATerm toATerm() {
    // A non-null superclass representation takes precedence; otherwise the cell becomes an
    // unquoted arity-2 application to the converted head and tail.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), 
                  new ATerm[] { getHeadConcCstPairSlotBQTerm().toATerm(), getTailConcCstPairSlotBQTerm().toATerm() });
  }

  /**
   * Converts first, then accepts only an unquoted application named like this class, decoding
   * argument 0 as head and argument 1 as tail; any other term yields null.
   */
  public static tom.engine.adt.cst.types.CstPairSlotBQTermList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;

      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(CstPairSlotBQTerm.fromTerm(appl.getArgument(0), atConv) , CstPairSlotBQTermList.fromTerm(appl.getArgument(1), atConv) );
      }
    }
    return null;
  }

  /**
   * Counts list elements, not the two fields: a three-element list reports 3.
   */
  public int getChildCount() {
    return getChildren().length;
  }

  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * Copies the elements, replaces the one at index and rebuilds a whole list through fromArray; an
   * index outside the element range throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    tom.engine.adt.cst.types.CstPairSlotBQTerm[] new_children = new tom.engine.adt.cst.types.CstPairSlotBQTerm[children.length];
    for (int i = 0; i<children.length; i++) {
      new_children[i] = (tom.engine.adt.cst.types.CstPairSlotBQTerm) children[i];
    }
    new_children[index] = (tom.engine.adt.cst.types.CstPairSlotBQTerm) v;
    return fromArray(new_children);
  }

  /**
   * Accepts only an array as long as the element list, such as 3 entries for a three-element list,
   * and rebuilds from it; any other length throws, and a non-CstPairSlotBQTerm entry fails the
   * cast.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount()) {
      tom.engine.adt.cst.types.CstPairSlotBQTerm[] typed_children = new tom.engine.adt.cst.types.CstPairSlotBQTerm[children.length];
      for (int i = 0; i < children.length; i++) {
        typed_children[i] = (tom.engine.adt.cst.types.CstPairSlotBQTerm) children[i];
      }
      return fromArray(typed_children);
      } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    if(children==null) {
      children = (tom.engine.adt.cst.types.CstPairSlotBQTerm[]) toArray(new tom.engine.adt.cst.types.CstPairSlotBQTerm[0]);
    }
    // Returns a copy so callers cannot alter the cached array.
    return Arrays.copyOf(children, children.length);
  }

  /**
   * Mixes arity, head hash and tail hash with fixed shifts and subtractions; equal head and tail
   * always give equal hashes, matching equivalent.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x9760e700;
    c = getArity();
    // Shifting the head hash by 8 keeps head and tail from contributing symmetrically, so swapping
    // them usually changes the result.
    a += (_HeadConcCstPairSlotBQTerm.hashCode()<<8);
    a += _TailConcCstPairSlotBQTerm.hashCode();
    a -= b; a -= c; a^=(c>>13);
    b -= c; b -= a; b^=(a<<8);
    c -= a; c -= b; c^=(b>>13);
    a -= b; a -= c; a^=(c>>12);
    b -= c; b -= a; b^=(a<<16);
    c -= a; c -= b; c^=(b>>5);
    a -= b; a -= c; a^=(c>>3);
    b -= c; b -= a; b^=(a<<10);
    c -= a; c -= b; c^=(b>>15);
    return c;
  }

/**
 * Curried lift of make to enumerations: a singleton enumeration of the curried constructor is
 * applied to the heads t1, then the tails t2, and pay is applied to the result.
 */
public static F<Enumeration<tom.engine.adt.cst.types.CstPairSlotBQTerm>, F<Enumeration<tom.engine.adt.cst.types.CstPairSlotBQTermList>, Enumeration<tom.engine.adt.cst.types.CstPairSlotBQTermList>>> funMake() {
return new F<Enumeration<tom.engine.adt.cst.types.CstPairSlotBQTerm>, F<Enumeration<tom.engine.adt.cst.types.CstPairSlotBQTermList>, Enumeration<tom.engine.adt.cst.types.CstPairSlotBQTermList>>>() {
public F<Enumeration<tom.engine.adt.cst.types.CstPairSlotBQTermList>, Enumeration<tom.engine.adt.cst.types.CstPairSlotBQTermList>> apply(final Enumeration<tom.engine.adt.cst.types.CstPairSlotBQTerm> t1) {
return new F<Enumeration<tom.engine.adt.cst.types.CstPairSlotBQTermList>, Enumeration<tom.engine.adt.cst.types.CstPairSlotBQTermList>>() {
public Enumeration<tom.engine.adt.cst.types.CstPairSlotBQTermList> apply(final Enumeration<tom.engine.adt.cst.types.CstPairSlotBQTermList> t2) {
return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<tom.engine.adt.cst.types.CstPairSlotBQTerm, F<tom.engine.adt.cst.types.CstPairSlotBQTermList, tom.engine.adt.cst.types.CstPairSlotBQTermList>>() {
public F<tom.engine.adt.cst.types.CstPairSlotBQTermList, tom.engine.adt.cst.types.CstPairSlotBQTermList> apply(final tom.engine.adt.cst.types.CstPairSlotBQTerm t1) {
return new F<tom.engine.adt.cst.types.CstPairSlotBQTermList, tom.engine.adt.cst.types.CstPairSlotBQTermList>() {
public tom.engine.adt.cst.types.CstPairSlotBQTermList apply(final tom.engine.adt.cst.types.CstPairSlotBQTermList t2) {
return make(t1, t2); 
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
