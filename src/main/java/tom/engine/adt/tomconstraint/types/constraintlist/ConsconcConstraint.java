/*
 * Builds and represents one non-empty cell of an immutable constraint list, pairing a head
 * Constraint with a tail ConstraintList. Instances come only from make, which loads one static
 * prototype with the two fields and their hash and passes it to factory.build, with duplicate and
 * equivalent deciding how an instance is copied and when two instances match. Setters, setChildAt
 * and setChildren never modify this cell; they return lists built anew through make or fromArray.
 * Comparison, ATerm conversion, visitor child access and enumeration support all read the same two
 * fields.
 */
package tom.engine.adt.tomconstraint.types.constraintlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsconcConstraint extends concConstraint implements Visitable {
	
	private static String symbolName = "ConsconcConstraint";
	/**
	 * Computed by hashFunction when the fields are set and copied unchanged by duplicate; hashCode
	 * returns it without recomputing.
	 */
	private int hashCode;
  
	private ConsconcConstraint() {
  }

	/**
	 * A single prototype reused by every make call; its fields and hash are overwritten on each
	 * call before it is passed to the factory.
	 */
	private static ConsconcConstraint gomProto = new ConsconcConstraint();
	public static ConsconcConstraint make(Constraint _HeadconcConstraint, ConstraintList _TailconcConstraint) {
		// use the proto as a model
		
		gomProto.initHashCode( _HeadconcConstraint,  _TailconcConstraint);
		// initHashCode has to run first, because the factory matches on the prototype's hash and
		// fields when building the instance.
		return (ConsconcConstraint) factory.build(gomProto);

	}
  
	private void init(Constraint _HeadconcConstraint, ConstraintList _TailconcConstraint, int hashCode) {
		this._HeadconcConstraint = _HeadconcConstraint;
		this._TailconcConstraint = _TailconcConstraint;
		this.hashCode = hashCode;
	}
	private void initHashCode(Constraint _HeadconcConstraint, ConstraintList _TailconcConstraint) {
		this._HeadconcConstraint = _HeadconcConstraint;
		this._TailconcConstraint = _TailconcConstraint;
		this.hashCode = hashFunction();
	}
  
	public String symbolName() {
		return "ConsconcConstraint";
	}

	private int getArity() { return 2; }
						  
	/**
	 * Makes a fresh object with the same head, tail and stored hash rather than recomputing it, so
	 * the copy keeps the prototype's current contents.
	 */
	public SharedObject duplicate() {
		ConsconcConstraint clone = new ConsconcConstraint();
		clone.init(_HeadconcConstraint, _TailconcConstraint, hashCode);
		return clone;
	}

	/**
	 * Orders by symbol name first, so a cons cell and an empty list are ordered by comparing their
	 * names as strings; two cons cells compare heads, then tails, and throw if both tie on
	 * distinct objects.
	 */
	public int compareToLPO(Object o) {
		TomConstraintAbstractType ao = (TomConstraintAbstractType)o;
		if(ao == this) { return 0; }
		int symbCmp = symbolName().compareTo(ao.symbolName());
		if (symbCmp != 0) {
			return symbCmp;
		} else {
			ConsconcConstraint tco = (ConsconcConstraint) ao;
			int _HeadconcConstraintCmp = this._HeadconcConstraint.compareToLPO(tco._HeadconcConstraint);
			if(_HeadconcConstraintCmp != 0) {return _HeadconcConstraintCmp; }
			int _TailconcConstraintCmp = this._TailconcConstraint.compareToLPO(tco._TailconcConstraint);
			if(_TailconcConstraintCmp != 0) {return _TailconcConstraintCmp; }
			throw new RuntimeException("Unable to compare");
		}
	}

	/**
	 * The stored hash is the primary key, e.g. hashes 5 and 9 give -1 without looking at children;
	 * only equal hashes fall through to symbol name, then head, then tail.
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
			ConsconcConstraint tco = (ConsconcConstraint) ao;
			int _HeadconcConstraintCmp = this._HeadconcConstraint.compareTo(tco._HeadconcConstraint);
			if(_HeadconcConstraintCmp != 0) {return _HeadconcConstraintCmp; }
			int _TailconcConstraintCmp = this._TailconcConstraint.compareTo(tco._TailconcConstraint);
			if(_TailconcConstraintCmp != 0) {return _TailconcConstraintCmp; }
			throw new RuntimeException("Unable to compare");
		}
	}

	public final int hashCode() {
		return this.hashCode;
	}
	/**
	 * Children are compared with ==, so two cells match only when they hold the very same head and
	 * tail objects.
	 */
	public final boolean equivalent(SharedObject obj) {
		if (obj instanceof ConsconcConstraint) {
			ConsconcConstraint peer = (ConsconcConstraint) obj;
			return _HeadconcConstraint==peer._HeadconcConstraint &&  _TailconcConstraint==peer._TailconcConstraint;
		}
		return false;
	}

	public boolean isConsconcConstraint() {return true;}

  
	private Constraint _HeadconcConstraint;
	public Constraint getHeadconcConstraint() {
		return _HeadconcConstraint;
	}
	/**
	 * Both setters return a new list built through make with one field replaced; this cell keeps
	 * its own head and tail.
	 */
	public ConstraintList setHeadconcConstraint(Constraint set_arg) {
		 return make(set_arg, _TailconcConstraint);
	}
	private ConstraintList _TailconcConstraint;
	public ConstraintList getTailconcConstraint() {
		return _TailconcConstraint;
	}
	public ConstraintList setTailconcConstraint(ConstraintList set_arg) {
		 return make(_HeadconcConstraint, set_arg);
	}

 /**
  * The list encoding from concConstraint is tried first; the two-argument application is built
  * only if that yields null.
  */
 public ATerm toATerm() {

		ATerm res = super.toATerm();
		if(res != null) {
      return res;
		}
		return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), 
																					new ATerm[] { getHeadconcConstraint().toATerm() , getTailconcConstraint().toATerm() });
	}
  
	/**
	 * The term is passed through atConv before matching; only an unquoted application named
	 * ConsconcConstraint is accepted, its first and second arguments decoded recursively as head
	 * and tail, and any other shape yields null.
	 */
	public static ConstraintList fromTerm(ATerm trm, ATermConverter atConv) {
		trm = atConv.convert(trm);
		if (trm instanceof ATermAppl) {
			ATermAppl appl = (ATermAppl) trm;
 
			if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
				return make( Constraint.fromTerm(appl.getArgument(0), atConv) , ConstraintList.fromTerm(appl.getArgument(1), atConv));
			}
		}
		return null;
	}

 /**
  * Children are the list's elements as flattened by toArray, not the head and tail, so a
  * three-element list reports three children.
  */
 public int getChildCount() {
		return getChildren().length;
	}
	public Visitable getChildAt(int index) {
		return getChildren()[index];
	}
 
	/**
	 * Rebuilds the whole list with one element replaced; for elements x, y, z and index 1 the
	 * result is fromArray of x, v, z. An out-of-range index raises ArrayIndexOutOfBoundsException
	 * and a non-Constraint v a ClassCastException.
	 */
	public Visitable setChildAt(int index, Visitable v) {
		Visitable[] children = getChildren();
		Constraint[] new_children = new Constraint[children.length];
		for(int i = 0; i < children.length; i++) { new_children[i] = (Constraint)children[i]; }
		new_children[index] = (Constraint)v;
		return fromArray(new_children);
	}

	/**
	 * Accepts only an array as long as the current element count, otherwise
	 * IndexOutOfBoundsException; its entries become the elements of a new list.
	 */
	public Visitable setChildren(Visitable[] children) {
		if(children.length == getChildCount()) {
			Constraint[] typed_children = new Constraint[children.length];
			for(int i = 0; i < children.length; i++) { typed_children[i] = (Constraint)children[i]; }
			return fromArray(typed_children);
		} else {
			throw new IndexOutOfBoundsException();
		}
	}
  
	/**
	 * Filled on the first getChildren call; getChildren hands out copies so callers cannot alter
	 * it.
	 */
	private Constraint[] children;

	public Visitable[] getChildren() {
		if(children == null) {
			children = toArray(new Constraint[0]);
		}
		return Arrays.copyOf(children, children.length);
	}

	/**
	 * Reads the head and tail fields, so they must be set before this runs, as initHashCode does.
	 * The head hash shifted left by 8 plus the tail hash is added to a, the arity 2 seeds c, and
	 * the mixing rounds fold all three into c.
	 */
	protected int hashFunction() {
		/** Start Jenkins */
		int a = 0x9e3779b9, b = -736013568, c = getArity();
		a += (this._HeadconcConstraint.hashCode() << 8);
		a += this._TailconcConstraint.hashCode();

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
	public static F<Enumeration<Constraint>, F<Enumeration<ConstraintList>, Enumeration<ConstraintList> > > funMake() {
		// Returns a curried function that, given an enumeration of elements and one of lists,
		// applies a singleton curried make to each in turn, so every enumerated list is make of
		// one enumerated head and one enumerated tail; the result is wrapped with pay().
		return new F<Enumeration<Constraint>, F<Enumeration<ConstraintList>, Enumeration<ConstraintList> > >() {
			public F<Enumeration<ConstraintList>, Enumeration<ConstraintList> > apply(Enumeration<Constraint> t1) {
				return new F<Enumeration<ConstraintList>, Enumeration<ConstraintList> >() {
					public Enumeration<ConstraintList> apply(Enumeration<ConstraintList> t2) {
						return Enumeration.apply(
							Enumeration.apply(
								Enumeration.singleton(new F<Constraint, F<ConstraintList, ConstraintList> > () {
									public F<ConstraintList, ConstraintList> apply(final Constraint t1) {
										return new F<ConstraintList, ConstraintList>() {
											public ConstraintList apply(ConstraintList t2) {
												return ConsconcConstraint.make(t1,t2);
											}
										};
									}
								}),
								t1
							),t2
						).pay();
					}
				};
			}
		};
	}
}
