package tom.engine.adt.tomsignature.types.tomsymboltable;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node Table of sort TomSymbolTable. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class Table extends tom.engine.adt.tomsignature.types.TomSymbolTable implements
         tom.library.sl.Visitable
 {
    /**
     * Private so that instances come only from make and duplicate.
     */
    private Table() {}
  private int hashCode;
  /**
   * Must equal the string returned by symbolName(), because fromTerm matches on this field.
   */
  private static String symbolName = "Table";
  public boolean isTable() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.tomsignature.types.tomsymboltable.Table gomProto = new tom.engine.adt.tomsignature.types.tomsymboltable.Table();
  /** Apply factory */
public static  tom.engine.adt.tomsignature.types.tomsymboltable.Table make( tom.engine.adt.tomsignature.types.TomEntryList _EntryList) {
    // Fills the one shared proto, so two threads calling make at once would overwrite each other's
    // proto.
    gomProto.initHashCode(_EntryList);
    // The factory returns an existing equal term, or stores a duplicate of the proto, so the proto
    // itself never escapes.
    return (tom.engine.adt.tomsignature.types.tomsymboltable.Table) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.tomsignature.types.TomEntryList _EntryList, int hashCode) {
    this._EntryList = _EntryList;
    // Copies the proto's hash instead of recomputing it.
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( tom.engine.adt.tomsignature.types.TomEntryList _EntryList) {
    this._EntryList = _EntryList;
    // The field is set before hashFunction runs, because the hash reads the entry list's hash
    // code.
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "Table";
  }

  private int getArity() {
    return 1;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       Table clone = new Table();
       clone.init(_EntryList, hashCode);
       return clone;
     }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Table(");
    // The entry list writes its own printed form between the parentheses.
    _EntryList.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order that ignores hash codes: symbol name first, then the children from left to
   * right.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.tomsignature.TomSignatureAbstractType ao = (tom.engine.adt.tomsignature.TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // The cast cannot fail because equal symbol names mean the other term is also a Table.
    Table tco = (Table) ao;
    int _EntryListCmp = _EntryList.compareToLPO(tco._EntryList);
    if (_EntryListCmp != 0) {
      return _EntryListCmp;
    }
    // Reached only when the children compare equal, which for shared terms means the same object
    // was already caught by the identity test.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Cheap order for sorted collections: the cached hash codes decide first, the symbol and children
   * only when the hashes tie.
   */
  public int compareTo(Object o) {
    tom.engine.adt.tomsignature.TomSignatureAbstractType ao = (tom.engine.adt.tomsignature.TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    Table tco = (Table) ao;
    int _EntryListCmp = _EntryList.compareTo(tco._EntryList);
    if (_EntryListCmp != 0) {
      return _EntryListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Returns the (cached) hashcode of the term
   */
    public final int hashCode() {
        return this.hashCode;
      }

    /**
   * Tests whether two shared terms are equal; the children are compared by reference, since they
   * are shared terms or interned strings.
   */
    public final boolean equivalent(SharedObject obj) {
        if (obj instanceof Table) {
          Table peer = (Table) obj;
          // Reference equality is enough because equal entry lists are the same shared object.
          return this._EntryList == peer._EntryList;
        } else {
          return false;
        }
      }

   public  tom.engine.adt.tomsignature.types.TomEntryList getEntryList() {
       return _EntryList;
     }

   public  tom.engine.adt.tomsignature.types.TomSymbolTable setEntryList(
   tom.engine.adt.tomsignature.types.TomEntryList set_arg) {
     // Builds a new term; this one is never modified.
     return make(set_arg);
   }  private  tom.engine.adt.tomsignature.types.TomEntryList _EntryList;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // Arity 1 matches the single argument, the entry list.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { getEntryList().toATerm() });
  }

  /**
   * Transforms an ATerm into this operator
   *
   * @param trm the ATerm this constructor is built from
   * @return the term, null if the conversion failed
   */
  public static  tom.engine.adt.tomsignature.types.TomSymbolTable fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Only argument 0 is read, as the entry list.
        return make(tom.engine.adt.tomsignature.types.TomEntryList.fromTerm(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  public  int getChildCount() {
                return 1;
              }

  public  tom.library.sl.Visitable getChildAt(int index) {
              switch (index) {
                case 0: return _EntryList;
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              switch (index) {
                // A child that is not a TomEntryList throws ClassCastException.
                case 0: return make((tom.engine.adt.tomsignature.types.TomEntryList) child);
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // A wrong length and a wrong child type both throw IndexOutOfBoundsException.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.tomsignature.types.TomEntryList) {
                  return make((tom.engine.adt.tomsignature.types.TomEntryList) children[0]);
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                // A fresh array on each call, so callers may change it freely.
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = _EntryList;
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -850678272;
    // Arity 1 is mixed in to set this constructor apart.
    c = getArity();
    // The only field hash mixed in is the entry list's.
    a += _EntryList.hashCode();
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
   * Curried enumeration constructor: takes one enumeration a child and returns the enumeration of
   * the Table terms built from them.
   */
  public static F<Enumeration<tom.engine.adt.tomsignature.types.TomEntryList>, Enumeration<tom.engine.adt.tomsignature.types.TomSymbolTable>> funMake() {
    return new F<Enumeration<tom.engine.adt.tomsignature.types.TomEntryList>, Enumeration<tom.engine.adt.tomsignature.types.TomSymbolTable>>() {
      public Enumeration<tom.engine.adt.tomsignature.types.TomSymbolTable> apply(final Enumeration<tom.engine.adt.tomsignature.types.TomEntryList> e1) {
        // Applies the singleton make function to each entry list; pay adds one constructor level
        // to the size.
        return Enumeration.apply(Enumeration.<F<tom.engine.adt.tomsignature.types.TomEntryList, tom.engine.adt.tomsignature.types.TomSymbolTable>>singleton(new F<tom.engine.adt.tomsignature.types.TomEntryList, tom.engine.adt.tomsignature.types.TomSymbolTable>() {
            public tom.engine.adt.tomsignature.types.TomSymbolTable apply(final tom.engine.adt.tomsignature.types.TomEntryList t1) {
              return make(t1);
            }
        }), e1).pay();
      }
    };
  }

}
