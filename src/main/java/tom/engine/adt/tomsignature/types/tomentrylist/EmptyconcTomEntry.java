/*
 * Represents the empty list of TomEntry values as one instance. That instance is built through the
 * factory when the class loads and is returned by every call to make. Its hash uses only fixed
 * values, so it is stored in a static field, and duplicate returns the instance itself. It has no
 * children: setChildAt always throws, setChildren returns this for an empty array, and the ATerm
 * form is an application with no arguments.
 */
package tom.engine.adt.tomsignature.types.tomentrylist;

import shared.SharedObject;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.TomEntryList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

public final class EmptyconcTomEntry extends concTomEntry implements Visitable {

    private static  String symbolName = "EmptyconcTomEntry";

    /**
     * Declared before gomProto, so it is already set when the prototype is built, because static
     * fields initialize in textual order.
     */
    private static  int hashCode = hashFunction();
    private EmptyconcTomEntry() {}

    // ------------------------------------------------------------
// Constructor 
// ------------------------------------------------------------
    private static EmptyconcTomEntry gomProto =  (EmptyconcTomEntry) EmptyconcTomEntry.factory.build(new EmptyconcTomEntry()); 

    /**
     * Returns the single instance created at class load; no new object is built.
     */
    public static EmptyconcTomEntry make() {
        return gomProto;
    }

    public  String symbolName() {
        return "EmptyconcTomEntry";
    }

    private static  int getArity() {
        return 0;
    }
    /**
     * Returns this rather than a copy, since the instance has no fields that could differ.
     */
    public SharedObject duplicate() {
        return this;
    }

    public int compareToLPO(Object o) {
        TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
        if(ao == this) {
            return 0;
        }
        int symbCmp = this.symbolName().compareTo(ao.symbolName());
        if(symbCmp != 0) {
            return symbCmp;
        } else {
            throw new RuntimeException("Unable to compare");
        }

    }

    /**
     * Throws when another object has the same hash and the same symbol name, since there are no
     * fields left to compare.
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
            throw new RuntimeException("Unable to compare");
        }
    }


    public final int hashCode() {
        return hashCode;
    }


    /**
     * Any EmptyconcTomEntry counts as equivalent to this one.
     */
    public final boolean equivalent(SharedObject obj) {
        if (obj instanceof EmptyconcTomEntry) {
            return true;
        } else {
            return false;
        }
    }

// ------------------------------------------------------------
// isEmptyconcTomEntry name Method
// ------------------------------------------------------------
    public boolean isEmptyconcTomEntry() {
        return true;
    }

    public aterm.ATerm toATerm() {
        aterm.ATerm res = super.toATerm();
        if(res != null) {
            return res;
        } 
        return atermFactory.makeAppl(atermFactory.makeAFun(this.symbolName(), this.getArity(), false),
            new aterm.ATerm[] {});
    } 

    public static tom.engine.adt.tomsignature.types.TomEntryList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
        trm = atConv.convert(trm);
        if (trm instanceof aterm.ATermAppl) {
            aterm.ATermAppl appl = (aterm.ATermAppl) trm;
            if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
                return  EmptyconcTomEntry.make();
            }
        }
        return null;
    } 

    public int getChildCount() {
        return this.getChildren().length;
    }
    public tom.library.sl.Visitable getChildAt(int index) {
        return this.getChildren()[index];
    }
    /**
     * Always throws, since there are no children to replace.
     */
    public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
        throw new IndexOutOfBoundsException();
    }
    public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
        // Accepts only an empty array and returns this unchanged.
        if (children.length == this.getChildCount()) {
            return this;
        }
        throw new IndexOutOfBoundsException();
    }
    public tom.library.sl.Visitable[] getChildren() {
        return new tom.library.sl.Visitable[] {};
    }
  /**
   * Static, with arity 0 and fixed seeds as its only inputs, so every call returns the same value.
   */
  protected static int hashFunction() {
    int a, b, c;
    { a=-1640531527; b=1439090176;  c=getArity(); }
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

      public static F<Enumeration<TomEntryList>, Enumeration<TomEntryList>> funMake() {
        return new F<Enumeration<TomEntryList>, Enumeration<TomEntryList>>() {

            // The argument e is ignored; the result always holds just the empty list.
            public Enumeration<TomEntryList> apply(final Enumeration<TomEntryList> e) {
                return Enumeration.<TomEntryList>singleton(EmptyconcTomEntry.make());
            }

        };
    }

}
