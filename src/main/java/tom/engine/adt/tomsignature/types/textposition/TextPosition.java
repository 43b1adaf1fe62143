/*
 * Represents an immutable position made of a line number and a column number. Positions are built
 * only through make, which fills one reusable prototype and passes it to the inherited factory;
 * the object returned by the factory is the one to keep. The precomputed hash, equivalent and
 * duplicate are the methods that factory gets from this class, and equivalent compares just line
 * and column. Setters and the child-editing methods never mutate; each calls make again and
 * returns a new position. toATerm and fromTerm convert to and from an ATerm application named
 * TextPosition with two integer arguments, and funMake exposes make to the enumerator library.
 */
package tom.engine.adt.tomsignature.types.textposition;

import shared.SharedObject;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class TextPosition extends tom.engine.adt.tomsignature.types.TextPosition implements Visitable {

    /**
     * Read by fromTerm to match the ATerm function name; it holds the same text that symbolName()
     * returns.
     */
    private static  String symbolName = "TextPosition";

    /**
     * Computed once by hashFunction when the fields are set, and returned unchanged by hashCode(),
     * so line and column must not change afterwards.
     */
    private int hashCode;
    private TextPosition() {}

    // ------------------------------------------------------------
// Constructor 
// ------------------------------------------------------------
    private static TextPosition gomProto =  new TextPosition();
    private  int _Line;
    private  int _Column;

    /**
     * The shared prototype is overwritten on each call, so its fields and hash are those of the
     * latest request; only the object returned by factory.build should be kept, never gomProto
     * itself.
     */
    public static TextPosition make( int _Line,  int _Column) {
        gomProto.initHashCode( _Line,  _Column);
        return (TextPosition) factory.build(gomProto);
    }

    /**
     * Used only by duplicate, to copy the fields and an already computed hash without hashing
     * again.
     */
    private void init( int _Line,  int _Column, int hashCode) {
        this._Line = _Line;
        this._Column = _Column;
        this.hashCode = hashCode;
    }

    /**
     * Sets the fields before hashing, because hashFunction reads _Line and _Column.
     */
    private void initHashCode( int _Line,  int _Column) {
        this._Line = _Line;
        this._Column = _Column;
        this.hashCode = hashFunction();
    }

    public  String symbolName() {
        return "TextPosition";
    }

    private int getArity() {
        return 2;
    }
    /**
     * Produces a separate object with the prototype's current values, so a stored copy does not
     * change when make next overwrites the prototype.
     */
    public SharedObject duplicate() {
        TextPosition clone = new TextPosition();
        clone.init(_Line, _Column, hashCode);
        return clone;
    }

    public void toStringBuilder(StringBuilder buffer) {
        buffer.append("TextPosition(");
        buffer.append(_Line);
        buffer.append(",");
        buffer.append(_Column);
        buffer.append(")");
    }

    /**
     * Orders by symbol name first, then line, then column; for example (3,9) against (4,1) returns
     * a negative value at the line step without looking at the columns.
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
            TextPosition tco = (TextPosition) ao;
            int _LineCmp = ((Integer)_Line).compareTo(tco._Line);
            if(_LineCmp != 0) {
                return _LineCmp;
            } 
            int _ColumnCmp = ((Integer)_Column).compareTo(tco._Column);
            if(_ColumnCmp != 0) {
                return _ColumnCmp;
            } 
            // Reached only when the other object is a different TextPosition with the same line
            // and the same column.
            throw new RuntimeException("Unable to compare");
        }

    }

    /**
     * Orders mainly by the cached hash rather than by position, so (1,5) may sort after (2,0);
     * symbol name and fields are compared only when the two hashes are equal.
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
            TextPosition tco = (TextPosition) ao;
            int _LineCmp = ((Integer)_Line).compareTo(tco._Line);
            if(_LineCmp != 0) {
                return _LineCmp;
            } 
            int _ColumnCmp = ((Integer)_Column).compareTo(tco._Column);
            if(_ColumnCmp != 0) {
                return _ColumnCmp;
            } 
            throw new RuntimeException("Unable to compare");
        }
    }


    /**
     * Returns the value computed by hashFunction in initHashCode or copied by init, with no
     * recomputation.
     */
    public final int hashCode() {
        return hashCode;
    }


    /**
     * Compares line and column by value and ignores the cached hash; any object that is not a
     * TextPosition is not equivalent.
     */
    public final boolean equivalent(SharedObject obj) {
        if (obj instanceof TextPosition) {
            TextPosition peer = (TextPosition) obj;
            return _Line== peer._Line&& _Column== peer._Column;
        } else {
            return false;
        }
    }

// ------------------------------------------------------------
// isTextPosition name Method
// ------------------------------------------------------------
    public boolean isTextPosition() {
        return true;
    }

// ------------------------------------------------------------
// getLine recursor Method
// ------------------------------------------------------------
    public   int getLine() {
        return _Line;
    } //getLine
// ------------------------------------------------------------
// setLine recursor Method
// ------------------------------------------------------------
    public  tom.engine.adt.tomsignature.types.TextPosition setLine(  int set_arg) {
        // Returns a new position built by make; this instance keeps its old line.
        return make(set_arg, _Column);
    } // setLine
// ------------------------------------------------------------
// getColumn recursor Method
// ------------------------------------------------------------
    public   int getColumn() {
        return _Column;
    } //getColumn
// ------------------------------------------------------------
// setColumn recursor Method
// ------------------------------------------------------------
    public  tom.engine.adt.tomsignature.types.TextPosition setColumn(  int set_arg) {
        // Returns a new position built by make; this instance keeps its old column.
        return make(_Line, set_arg);
    } // setColumn

    public aterm.ATerm toATerm() {
        // A non-null result from the superclass takes precedence; the application below is built
        // only when it returns null.
        aterm.ATerm res = super.toATerm();
        if(res != null) {
            return res;
        } 
        // The unquoted function symbol with arity 2 matches the check in fromTerm, so a term built
        // here decodes back to the same line and column.
        return atermFactory.makeAppl(atermFactory.makeAFun(this.symbolName(), this.getArity(), false),
            new aterm.ATerm[] { atermFactory.makeInt(getLine()), atermFactory.makeInt(getColumn())});
    } 

    public static tom.engine.adt.tomsignature.types.TextPosition fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
        // The converter runs before any check, so the name and shape are tested on its output
        // rather than on trm as passed in.
        trm = atConv.convert(trm);
        if (trm instanceof aterm.ATermAppl) {
            aterm.ATermAppl appl = (aterm.ATermAppl) trm;
            if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
                return  TextPosition.make(convertATermToInt(appl.getArgument(0),atConv), convertATermToInt(appl.getArgument(1),atConv));
            }
        }
        // Any term that is not an unquoted application named TextPosition gives null rather than
        // an exception.
        return null;
    } 

    public int getChildCount() {
        return 2;
    }
    /**
     * Child 0 is the line and child 1 the column, each wrapped in a new VisitableBuiltin; any
     * other index throws.
     */
    public tom.library.sl.Visitable getChildAt(int index) {
        switch (index) {

            case 0:return new tom.library.sl.VisitableBuiltin<Integer>(_Line);

            case 1:return new tom.library.sl.VisitableBuiltin<Integer>(_Column);

        }
        throw new IndexOutOfBoundsException();
    }
    public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
        switch (index) {

            // The builtin value must be an Integer, or the cast throws ClassCastException; the
            // other field is kept and a new position is made.
            case 0:return make((Integer)((VisitableBuiltin) v).getBuiltin(),getColumn());

            case 1:return make(getLine(),(Integer)((VisitableBuiltin) v).getBuiltin());

        }
        throw new IndexOutOfBoundsException();
    }
    public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
        // Needs exactly two VisitableBuiltin children; a wrong count or a wrong child type throws
        // IndexOutOfBoundsException.
        if (children.length == this.getChildCount()
            && children[0] instanceof tom.library.sl.VisitableBuiltin && children[1] instanceof tom.library.sl.VisitableBuiltin) {
            return  make((Integer)((VisitableBuiltin) children[0]).getBuiltin(),(Integer)((VisitableBuiltin) children[1]).getBuiltin());
        }
        throw new IndexOutOfBoundsException();
    }
    public tom.library.sl.Visitable[] getChildren() {
        return new tom.library.sl.Visitable[] { (tom.library.sl.Visitable) new VisitableBuiltin<Integer>(_Line) , (tom.library.sl.Visitable) new VisitableBuiltin<Integer>(_Column) };
    }
  protected int hashFunction() {
    int a, b, c;
    { a=-1640531527; b=1119220736;  c=getArity(); }
    a += (_Line << 8); 
    a += (_Column); 
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);

    // The result depends only on line and column, which keeps it consistent with equivalent, since
    // that method compares just those two fields.
    return c;

   }

      /**
       * Curried: the first call takes the line enumeration, the second takes the column
       * enumeration, and the result enumerates positions by applying a singleton enumeration of
       * the curried make to both in turn.
       */
      public static F<Enumeration<Integer>, F<Enumeration<Integer>, Enumeration<tom.engine.adt.tomsignature.types.TextPosition>>> funMake() {
        return new F<Enumeration<Integer>, F<Enumeration<Integer>, Enumeration<tom.engine.adt.tomsignature.types.TextPosition>>>() {

            public F<Enumeration<Integer>, Enumeration<tom.engine.adt.tomsignature.types.TextPosition>> apply(final Enumeration<Integer> t1) {
                return new F<Enumeration<Integer>, Enumeration<tom.engine.adt.tomsignature.types.TextPosition>> () {

                    public Enumeration<tom.engine.adt.tomsignature.types.TextPosition> apply(final Enumeration<Integer> t2) {
                        return Enumeration.apply(Enumeration.apply(Enumeration.<F<Integer, F<Integer, tom.engine.adt.tomsignature.types.TextPosition>>>singleton(
                                    new F<Integer, F<Integer, tom.engine.adt.tomsignature.types.TextPosition>>() {

                                        // Inside this function, t1 and t2 are single Integer
                                        // values that shadow the enumeration parameters of the
                                        // same names in the outer functions.
                                        public F<Integer, tom.engine.adt.tomsignature.types.TextPosition> apply(final Integer t1) {
                                            return new F<Integer, tom.engine.adt.tomsignature.types.TextPosition>() {

                                                public tom.engine.adt.tomsignature.types.TextPosition apply(final Integer t2) {
                                                    return TextPosition.make(t1, t2);
                                                }

                                            };
                                        }

                                    }), t1), t2).<Enumeration<tom.engine.adt.tomsignature.types.TextPosition>>pay();
                    }

                };
            }

        };
    }

}
