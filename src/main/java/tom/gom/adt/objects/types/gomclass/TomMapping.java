/*
 * Represents an immutable term node with three children, a ClassName and two GomClassList values,
 * whose instances come from make: it loads the fields into a shared static prototype, caches a
 * hash computed from the children and passes the prototype to factory.build. Every setter,
 * setChildAt and setChildren go back through make, so a change yields another instance and leaves
 * the receiver untouched. The three children are exposed in a fixed order (class name, sort
 * classes, operator classes) to the visitor methods, toStringBuilder, the ATerm conversions and
 * both comparisons. funMake lifts make to enumerations of children.
 */
package tom.gom.adt.objects.types.gomclass;

import shared.SharedObject;

import tom.gom.adt.objects.ObjectsAbstractType;
import tom.gom.adt.objects.types.ClassName;
import tom.gom.adt.objects.types.GomClass;
import tom.gom.adt.objects.types.GomClassList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

public final class TomMapping extends tom.gom.adt.objects.types.GomClass
                           implements Visitable {

  /**
   * Set by initHashCode through hashFunction, or copied by duplicate; hashCode returns it without
   * recomputing.
   */
  private int hashCode;

  private TomMapping() {}
  /**
   * A single reusable instance whose fields are overwritten on each make call before it goes to
   * factory.build.
   */
  private static TomMapping gomProto = new TomMapping();
  private static String symbolName = "TomMapping"; 
	


  private ClassName _ClassName;
  private GomClassList _SortClasses;
  private GomClassList _OperatorClasses;


  /**
   * The prototype's fields and hash are set first because factory.build receives the prototype
   * itself, so the hash must be ready before that call.
   */
  public static TomMapping make(ClassName _ClassName, GomClassList _SortClasses, GomClassList _OperatorClasses) {
    
    gomProto.initHashCode( _ClassName,  _SortClasses,  _OperatorClasses);
    return (TomMapping) factory.build(gomProto);

  }

  /**
   * Used by duplicate to copy the fields together with an already computed hash, skipping
   * hashFunction.
   */
  private void init(ClassName _ClassName, GomClassList _SortClasses, GomClassList _OperatorClasses, int hashCode) {
    
    this._ClassName = _ClassName;
    this._SortClasses = _SortClasses;
    this._OperatorClasses = _OperatorClasses;
    this.hashCode = hashCode;
  }
  /**
   * The fields must be assigned before hashFunction runs, because it reads the children through
   * the getters.
   */
  private void initHashCode(ClassName _ClassName, GomClassList _SortClasses, GomClassList _OperatorClasses) {
    
    this._ClassName = _ClassName;
    this._SortClasses = _SortClasses;
    this._OperatorClasses = _OperatorClasses;
    this.hashCode = hashFunction();
  }


  public  String symbolName() {
    return "TomMapping";
  }


  private int getArity() {
    return 3;
  }


  /**
   * Builds a distinct object with the same children and cached hash, so the copy does not share
   * state with the prototype that later make calls overwrite.
   */
  public SharedObject duplicate() {
    TomMapping clone = new  TomMapping();
    clone.init( _ClassName,  _SortClasses,  _OperatorClasses, hashCode);
    return clone;
  }

  /**
   * Each child writes itself, so a mapping with two empty lists ends in
   * ",ConcGomClass(),ConcGomClass())".
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("TomMapping"+"(");
     _ClassName.toStringBuilder(buffer);
    buffer.append(",");
     _SortClasses.toStringBuilder(buffer);
    buffer.append(",");
     _OperatorClasses.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name first, then by each child's compareToLPO in field order; the cast is
   * reached only when the names match. If every child ties for distinct objects, it throws instead
   * of returning 0.
   */
  public int compareToLPO(Object o) {

    ObjectsAbstractType ao = (ObjectsAbstractType)o;
	
    if(ao == this) { return 0; }
    
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    
    TomMapping tco = (TomMapping)ao;
    
    { int _ClassNameCmp = _ClassName.compareToLPO(tco._ClassName); if(_ClassNameCmp != 0) { return _ClassNameCmp; } };
    { int _SortClassesCmp = _SortClasses.compareToLPO(tco._SortClasses); if(_SortClassesCmp != 0) { return _SortClassesCmp; } };
    { int _OperatorClassesCmp = _OperatorClasses.compareToLPO(tco._OperatorClasses); if(_OperatorClassesCmp != 0) { return _OperatorClassesCmp; } };
    throw new RuntimeException("Unable to compare");
  }
  /**
   * Cached hash codes decide first, so this order follows hash values, not content; only equal
   * hashes fall back to the symbol name and then the children's compareTo, throwing if all of them
   * tie.
   */
  public int compareTo(Object o) {
			
    ObjectsAbstractType ao = (ObjectsAbstractType)o;
	
    if(ao == this) { return 0; }
    
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ? -1 : 1;
    } else {
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if(symbCmp != 0) { return symbCmp; }
	  
      TomMapping tco = (TomMapping)ao;
    
      { int _ClassNameCmp = _ClassName.compareTo(tco._ClassName); if(_ClassNameCmp != 0) { return _ClassNameCmp; } };
      { int _SortClassesCmp = _SortClasses.compareTo(tco._SortClasses); if(_SortClassesCmp != 0) { return _SortClassesCmp; } };
      { int _OperatorClassesCmp = _OperatorClasses.compareTo(tco._OperatorClasses); if(_OperatorClassesCmp != 0) { return _OperatorClassesCmp; } };
      throw new RuntimeException("Unable to compare");
      
    }
	
  }


  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared by reference, so two mappings are equivalent only when they hold the
   * very same child objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof TomMapping) {
      TomMapping peer = (TomMapping) obj;
      return this._ClassName == peer._ClassName && this._SortClasses == peer._SortClasses && this._OperatorClasses == peer._OperatorClasses;
    } else {
      return false;
    }
  }
	

  public  boolean isTomMapping() {
    return true;
  }


  public ClassName getClassName() {
    return _ClassName;
  }

  /**
   * Replaces one child through make and returns the new mapping; the other two setters work the
   * same way.
   */
  public GomClass setClassName( ClassName set_arg) {
    return (GomClass) make( set_arg,  _SortClasses,  _OperatorClasses);
  }
  public GomClassList getSortClasses() {
    return _SortClasses;
  }

  public GomClass setSortClasses( GomClassList set_arg) {
    return (GomClass) make( _ClassName, set_arg,  _OperatorClasses);
  }
  public GomClassList getOperatorClasses() {
    return _OperatorClasses;
  }

  public GomClass setOperatorClasses( GomClassList set_arg) {
    return (GomClass) make( _ClassName,  _SortClasses, set_arg);
  }

  /**
   * A non-null superclass result wins; otherwise builds an unquoted application named TomMapping
   * of arity 3 from the children's terms in order.
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(
          atermFactory.makeAFun(symbolName(), getArity(), false),
          new aterm.ATerm[] { 
            getClassName().toATerm(),
            getSortClasses().toATerm(),
            getOperatorClasses().toATerm()
          });
  }

  /**
   * Converts first, then accepts only an unquoted application whose name equals symbolName,
   * rebuilding the children from arguments 0, 1 and 2; any other term yields null.
   */
  public static tom.gom.adt.objects.types.GomClass fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {

    trm = atConv.convert(trm);

    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return tom.gom.adt.objects.types.gomclass.TomMapping.make(
            tom.gom.adt.objects.types.ClassName.fromTerm(appl.getArgument(0), atConv) ,
            tom.gom.adt.objects.types.GomClassList.fromTerm(appl.getArgument(1), atConv) ,
            tom.gom.adt.objects.types.GomClassList.fromTerm(appl.getArgument(2), atConv) );
      }
    }

    return null;
  }

  public int getChildCount() {
	return 3;
  }


  /**
   * Index 0 is the class name, 1 the sort classes and 2 the operator classes; any other index
   * throws.
   */
  public Visitable getChildAt(int index) {
	switch(index) {
		case 0: return (Visitable)getClassName();
		case 1: return (Visitable)getSortClasses();
		case 2: return (Visitable)getOperatorClasses();
	}

	throw new IndexOutOfBoundsException();
  }	

  public Visitable setChildAt(int index, Visitable v) {
	switch(index) {
		case 0: return (Visitable)setClassName((ClassName)v);
		case 1: return (Visitable)setSortClasses((GomClassList)v);
		case 2: return (Visitable)setOperatorClasses((GomClassList)v);
	}
	throw new IndexOutOfBoundsException();
  }	

  public Visitable setChildren(Visitable[] children) {
	// Requires exactly three children of the expected types in order; a wrong count or type throws
	// IndexOutOfBoundsException rather than ClassCastException.
	if(children.length == getChildCount() && children[0] instanceof ClassName && children[1] instanceof GomClassList && children[2] instanceof GomClassList) {
    return (Visitable) make((ClassName) children[0],(GomClassList) children[1],(GomClassList) children[2]);
	}
	throw new IndexOutOfBoundsException();
  }	

  public Visitable[] getChildren() {
	Visitable[] children = new Visitable[getChildCount()];
	children[0] = (Visitable) getClassName();
	children[1] = (Visitable) getSortClasses();
	children[2] = (Visitable) getOperatorClasses();
	return children;
  }


	/**
	 * Adds the children's hashes into a after shifting them left 16, 8 and 0 bits, so each
	 * position contributes differently, and seeds c with the arity 3. It then runs nine subtract
	 * and xor-shift rounds over a, b and c and returns c.
	 */
	protected int hashFunction() {
		int a, b, c;
		a = 0x9e3779b9;
		b = -1286101760;
		c = getArity();

		a += (getClassName().hashCode() << 16);
		a += (getSortClasses().hashCode() << 8);
		a += (getOperatorClasses().hashCode());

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
	 * Curried form: given enumerations of class names, sort lists and operator lists, it applies a
	 * singleton holding a curried make to each enumeration in turn and calls pay() on the result.
	 */
	@SuppressWarnings("unchecked") public static F<Enumeration<ClassName>, F<Enumeration<GomClassList>, F<Enumeration<GomClassList>, Enumeration<GomClass>>>> funMake() {
		return 
		new F<Enumeration<ClassName>, F<Enumeration<GomClassList>, F<Enumeration<GomClassList>, Enumeration<GomClass>>>>() {
			public F<Enumeration<GomClassList>, F<Enumeration<GomClassList>, Enumeration<GomClass>>> apply(final Enumeration<ClassName> t1) {
				return
		new F<Enumeration<GomClassList>, F<Enumeration<GomClassList>, Enumeration<GomClass>>>() {
		public F<Enumeration<GomClassList>, Enumeration<GomClass>> apply(final Enumeration<GomClassList> t2) {
		return
		new F<Enumeration<GomClassList>, Enumeration<GomClass>>() {
		public Enumeration<GomClass> apply(final Enumeration<GomClassList> t3) {
	
		return 
				Enumeration.apply(
							Enumeration.apply(
					Enumeration.apply(
					Enumeration.singleton(
					new F<ClassName,F<GomClassList,F<GomClassList,GomClass>>>() {
			public F<GomClassList,F<GomClassList,GomClass>> apply(final ClassName t1) {
				return
			new F<GomClassList,F<GomClassList,GomClass>>() {
				public F<GomClassList, GomClass> apply(final GomClassList t2) {
				return
			new F<GomClassList,GomClass>() {
				public GomClass apply(final GomClassList t3) {
					return 
make(t1, t2, t3);
}
};
	}
};
	}
}
														),
													t1),
												t2),
											t3)
.pay();

	}
};
	}
};
	}
};
}

}
