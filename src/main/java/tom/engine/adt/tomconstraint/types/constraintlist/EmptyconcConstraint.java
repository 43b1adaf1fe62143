/*
 * Represents the empty constraint list as one shared instance: the static initializer computes the
 * fixed hash, passes the prototype through factory.build and keeps the result, and make returns
 * that same object on every call. Having no children, it answers child queries with an empty
 * array, rejects setChildAt, and treats any EmptyconcConstraint as equivalent.
 */
package tom.engine.adt.tomconstraint.types.constraintlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class EmptyconcConstraint extends concConstraint implements Visitable {
	
	private static String symbolName = "EmptyconcConstraint";
	/**
	 * Static, so every instance shares this value; it depends only on the arity and fixed
	 * constants, not on any field.
	 */
	private static int hashCode;

	private EmptyconcConstraint() {}

	private static EmptyconcConstraint gomProto; 

	static {
		// The hash is assigned before build because the factory reads hashCode() from the
		// prototype while building.
		gomProto = new EmptyconcConstraint();
		//compute hashCode before building the prototype
		hashCode = hashFunction();
		//build the prototype
		gomProto = (EmptyconcConstraint) factory.build(gomProto);
	}

	public static EmptyconcConstraint make() {
		return gomProto;
	}
	public String symbolName() {
		return "EmptyconcConstraint";
	}

	private static int getArity() { return 0; }

	/**
	 * Returns itself, since an empty list has no fields to copy.
	 */
	public SharedObject duplicate() { return this; }
 
	/**
	 * A different symbol name decides by string order; another empty-list instance that is not
	 * this one has no further key and throws.
	 */
	public int compareToLPO(Object o) {
		TomConstraintAbstractType ao = (TomConstraintAbstractType)o;
    if(ao == this) { return 0; }
		
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    } else {
      throw new RuntimeException("Unable to compare");
    }
  }

  /**
   * Differing hashes decide the order before names are consulted, so against a non-empty list the
   * result follows hash order, not name order.
   */
  public int compareTo(Object o) {
    TomConstraintAbstractType ao = (TomConstraintAbstractType)o;
    if(ao == this) { return 0; }
      
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ? -1 : 1;
    } 
      
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    } else {
      throw new RuntimeException("Unable to compare");
    }
  }

  public final int hashCode() {
    return this.hashCode;
  }

	public final boolean equivalent(SharedObject obj) {
    if (obj instanceof EmptyconcConstraint) {
      return true;
    }
    return false;
	}



	public boolean isEmptyconcConstraint() {return true;}

	public ATerm toATerm() {

		ATerm res = super.toATerm();
		if(res != null) {
      return res;
		}
       
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), 
																					new ATerm[] { });
  }
  
  public static ConstraintList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
            if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make();
      }
    }
    return null;
  }

 public int getChildCount() {
		return getChildren().length;
	}
	public Visitable getChildAt(int index) {
		return getChildren()[index];
	}
 
	public Visitable setChildAt(int index, Visitable v) {
		throw new IndexOutOfBoundsException();
	}

	/**
	 * Only a zero-length array is accepted, and it returns this unchanged; any other length throws
	 * IndexOutOfBoundsException.
	 */
	public Visitable setChildren(Visitable[] children) {
		if(children.length == getChildCount()) {
			return this;
		} else {
			throw new IndexOutOfBoundsException();
		}
	}
  
	public Visitable[] getChildren() {
		return new Visitable[]{};
	}
  protected static int hashFunction() {
    /** Start Jenkins */
    int a = 0x9e3779b9, b = 1542272256, c = getArity();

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

  //internal use in construction of the enumeration
  public static F<Enumeration<ConstraintList>, Enumeration<ConstraintList> > funMake() {
    return new F<Enumeration<ConstraintList>, Enumeration<ConstraintList> >() {
      // Ignores the given enumeration and yields just the one empty list.
      public Enumeration<ConstraintList> apply(Enumeration<ConstraintList> e) {
        return Enumeration.singleton(make());
      }
    };
  }
}
