/*
 * Represents one non-empty cell of a list of TomEntry values: a head entry and a tail list. Cells
 * come only from make, which fills a reusable prototype, hashes it from the hash codes of head and
 * tail, and hands it to the inherited factory. Comparison, hashing and ATerm encoding recurse
 * through head and tail. The visitor methods instead present the list as its flat sequence of
 * entries and rebuild it through fromArray on any change. Setters return new cells and leave this
 * one unchanged.
 */
package tom.engine.adt.tomsignature.types.tomentrylist;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.TomEntry;
import tom.engine.adt.tomsignature.types.TomEntryList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

public final class ConsconcTomEntry extends concTomEntry implements Visitable {

    /**
     * Read by fromTerm to match the ATerm function name; it holds the same text that symbolName()
     * returns.
     */
    private static  String symbolName = "ConsconcTomEntry";

    /**
     * Derived from the head and tail hash codes when the cell is made, so computing it never walks
     * the rest of the tail.
     */
    private int hashCode;
    private ConsconcTomEntry() {}

    // ------------------------------------------------------------
// Constructor 
// ------------------------------------------------------------
    private static ConsconcTomEntry gomProto =  new ConsconcTomEntry();
    private  TomEntry _HeadconcTomEntry;
    private  TomEntryList _TailconcTomEntry;

    /**
     * gomProto is overwritten on each call; keep only the object returned by factory.build, never
     * the prototype.
     */
    public static ConsconcTomEntry make( TomEntry _HeadconcTomEntry,  TomEntryList _TailconcTomEntry) {
        gomProto.initHashCode( _HeadconcTomEntry,  _TailconcTomEntry);
        return (ConsconcTomEntry) factory.build(gomProto);
    }

    private void init( TomEntry _HeadconcTomEntry,  TomEntryList _TailconcTomEntry, int hashCode) {
        this._HeadconcTomEntry = _HeadconcTomEntry;
        this._TailconcTomEntry = _TailconcTomEntry;
        this.hashCode = hashCode;
    }

    /**
     * Sets the fields first, because hashFunction reads the hash codes of head and tail; a null
     * head or tail makes that call throw NullPointerException.
     */
    private void initHashCode( TomEntry _HeadconcTomEntry,  TomEntryList _TailconcTomEntry) {
        this._HeadconcTomEntry = _HeadconcTomEntry;
        this._TailconcTomEntry = _TailconcTomEntry;
        this.hashCode = hashFunction();
    }

    public  String symbolName() {
        return "ConsconcTomEntry";
    }

    private int getArity() {
        return 2;
    }
    /**
     * Copies the fields and the cached hash; the children cache is not copied and is rebuilt on
     * first use by the copy.
     */
    public SharedObject duplicate() {
        ConsconcTomEntry clone = new ConsconcTomEntry();
        clone.init(_HeadconcTomEntry, _TailconcTomEntry, hashCode);
        return clone;
    }

    /**
     * Orders by symbol name, then by head, then by tail, each part compared with compareToLPO, so
     * two lists that share a first entry are ordered by their tails.
     */
    public int compareToLPO(Object o) {
        TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
        if(ao == this) {
            return 0;
        }
        int symbCmp = this.symbolName().compareTo(ao.symbolName());
        if(symbCmp != 0) {
            return symbCmp;
        } else {
            ConsconcTomEntry tco = (ConsconcTomEntry) ao;
            int _HeadconcTomEntryCmp = _HeadconcTomEntry.compareToLPO(tco._HeadconcTomEntry);
            if(_HeadconcTomEntryCmp != 0) {
                return _HeadconcTomEntryCmp;
            }

            int _TailconcTomEntryCmp = _TailconcTomEntry.compareToLPO(tco._TailconcTomEntry);
            if(_TailconcTomEntryCmp != 0) {
                return _TailconcTomEntryCmp;
            }

            // Reached only when head and tail both compare equal in a different cell.
            throw new RuntimeException("Unable to compare");
        }

    }

    /**
     * Cached hash codes decide first, so this order does not follow list contents; head and tail
     * are compared with compareTo only when the hashes are equal.
     */
    public int compareTo(Object o) {
        if(o == this) {
            return 0;
        }
        TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
        if(this.hashCode() != ao.hashCode()) {
            return this.hashCode() < ao.hashCode() ? -1:1;
        }
        int symbCmp = this.symbolName().compareTo(ao.symbolName());
        if(symbCmp != 0) {
            return symbCmp;
        } else {
            ConsconcTomEntry tco = (ConsconcTomEntry) ao;
            int _HeadconcTomEntryCmp = _HeadconcTomEntry.compareTo(tco._HeadconcTomEntry);
            if(_HeadconcTomEntryCmp != 0) {
                return _HeadconcTomEntryCmp;
            }

            int _TailconcTomEntryCmp = _TailconcTomEntry.compareTo(tco._TailconcTomEntry);
            if(_TailconcTomEntryCmp != 0) {
                return _TailconcTomEntryCmp;
            }

            throw new RuntimeException("Unable to compare");
        }
    }


    public final int hashCode() {
        return hashCode;
    }


    /**
     * Compares head and tail by reference, not by recursive content, so two cells count as
     * equivalent only when they hold the very same head and tail objects.
     */
    public final boolean equivalent(SharedObject obj) {
        if (obj instanceof ConsconcTomEntry) {
            ConsconcTomEntry peer = (ConsconcTomEntry) obj;
            return _HeadconcTomEntry== peer._HeadconcTomEntry&& _TailconcTomEntry== peer._TailconcTomEntry;
        } else {
            return false;
        }
    }

// ------------------------------------------------------------
// isConsconcTomEntry name Method
// ------------------------------------------------------------
    public boolean isConsconcTomEntry() {
        return true;
    }

// ------------------------------------------------------------
// getHeadconcTomEntry recursor Method
// ------------------------------------------------------------
    public   TomEntry getHeadconcTomEntry() {
        return _HeadconcTomEntry;
    } //getHeadconcTomEntry
// ------------------------------------------------------------
// setHeadconcTomEntry recursor Method
// ------------------------------------------------------------
    public   TomEntryList setHeadconcTomEntry(  TomEntry set_arg) {
        // Builds a new cell around the same tail; this cell is unchanged.
        return make(set_arg, _TailconcTomEntry);
    } // setHeadconcTomEntry
// ------------------------------------------------------------
// getTailconcTomEntry recursor Method
// ------------------------------------------------------------
    public   TomEntryList getTailconcTomEntry() {
        return _TailconcTomEntry;
    } //getTailconcTomEntry
// ------------------------------------------------------------
// setTailconcTomEntry recursor Method
// ------------------------------------------------------------
    public   TomEntryList setTailconcTomEntry(  TomEntryList set_arg) {
        return make(_HeadconcTomEntry, set_arg);
    } // setTailconcTomEntry

    public aterm.ATerm toATerm() {
        // A non-null result from the superclass takes precedence; the recursive encoding below
        // runs only when it returns null.
        aterm.ATerm res = super.toATerm();
        if(res != null) {
            return res;
        } 
        // The tail is encoded recursively, so a list of n entries becomes n nested
        // ConsconcTomEntry applications, ending in whatever the last tail encodes.
        return atermFactory.makeAppl(atermFactory.makeAFun(this.symbolName(), this.getArity(), false),
            new aterm.ATerm[] { this.getHeadconcTomEntry().toATerm(), this.getTailconcTomEntry().toATerm()});
    } 

    public static tom.engine.adt.tomsignature.types.TomEntryList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
        trm = atConv.convert(trm);
        if (trm instanceof aterm.ATermAppl) {
            aterm.ATermAppl appl = (aterm.ATermAppl) trm;
            if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
                // Head and tail are decoded by the TomEntry and TomEntryList fromTerm methods,
                // which receive the same converter.
                return  ConsconcTomEntry.make(TomEntry.fromTerm(appl.getArgument(0),atConv), TomEntryList.fromTerm(appl.getArgument(1),atConv));
            }
        }
        // Any term that is not an unquoted application with this name gives null.
        return null;
    } 

    /**
     * Counts the entries that getChildren returns, not the two fields head and tail.
     */
    public int getChildCount() {
        return this.getChildren().length;
    }
    public tom.library.sl.Visitable getChildAt(int index) {
        // An index outside the entry count throws ArrayIndexOutOfBoundsException from the array
        // access.
        return this.getChildren()[index];
    }
    /**
     * Filled by the first getChildren call and never cleared; this relies on head and tail not
     * changing after the cell is built.
     */
    private TomEntry[] children = null;
    /**
     * Replaces one entry in a copy of the entry array and rebuilds the whole list through
     * fromArray; for entries [x, y, z] and index 1 the result holds [x, v, z]. v must be a
     * TomEntry, or the cast throws.
     */
    public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
        Visitable[] children = getChildren();
        TomEntry[] new_children = new TomEntry[children.length];
        for (int i = 0; i < children.length; i++) {
            new_children[i] = (TomEntry) children[i];
        }
        new_children[index] = (TomEntry) v;
        return fromArray(new_children);
    }
    public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
        // Requires as many children as this list has entries; each child is cast to TomEntry,
        // which throws for any other type.
        if (children.length == this.getChildCount()) {
            TomEntry[] typed_children = new TomEntry[children.length];
            for (int i = 0; i < children.length; i++) {
                typed_children[i] = (TomEntry) children[i];
            }
            return fromArray(typed_children);
        }
        throw new IndexOutOfBoundsException();
    }
    public tom.library.sl.Visitable[] getChildren() {
        // The first call converts the list to an entry array with toArray and caches it.
        if (children==null) {
            children = toArray(new TomEntry[0]);
        }
        // Returns a copy, so callers cannot alter the cached array.
        return (tom.library.sl.Visitable[]) Arrays.copyOf(children, children.length);
    }
  /**
   * Mixes the arity with the head hash shifted left by 8 plus the tail hash; because the tail's
   * own hash already covers its cells, the result depends on every entry in the list.
   */
  protected int hashFunction() {
    int a, b, c;
    { a=-1640531527; b=-799876096;  c=getArity(); }
    a += (_HeadconcTomEntry.hashCode() << 8); 
    a += (_TailconcTomEntry.hashCode()); 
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
       * Curried over an enumeration of entries and an enumeration of lists; it applies a singleton
       * enumeration of the curried make to each in turn to enumerate cells.
       */
      public static F<Enumeration<TomEntry>, F<Enumeration<TomEntryList>, Enumeration<TomEntryList>>> funMake() {
        return new F<Enumeration<TomEntry>, F<Enumeration<TomEntryList>, Enumeration<TomEntryList>>>() {

            public F<Enumeration<TomEntryList>, Enumeration<TomEntryList>> apply(final Enumeration<TomEntry> t1) {
                return new F<Enumeration<TomEntryList>, Enumeration<TomEntryList>> () {

                    public Enumeration<TomEntryList> apply(final Enumeration<TomEntryList> t2) {
                        return Enumeration.apply(Enumeration.apply(Enumeration.<F<TomEntry, F<TomEntryList, TomEntryList>>>singleton(
                                    new F<TomEntry, F<TomEntryList, TomEntryList>>() {

                                        // Inside this function, t1 and t2 are a single entry and a
                                        // single list, shadowing the enumeration parameters of the
                                        // same names outside.
                                        public F<TomEntryList, TomEntryList> apply(final TomEntry t1) {
                                            return new F<TomEntryList, TomEntryList>() {

                                                public TomEntryList apply(final TomEntryList t2) {
                                                    return ConsconcTomEntry.make(t1, t2);
                                                }

                                            };
                                        }

                                    }), t1), t2).<Enumeration<TomEntryList>>pay();
                    }

                };
            }

        };
    }

}
