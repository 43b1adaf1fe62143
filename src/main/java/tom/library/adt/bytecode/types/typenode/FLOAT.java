/*
 * Models the nullary FLOAT type node as one shared instance. The static initializer computes a
 * fixed hash and then builds that instance, and make, fromTerm, setChildren and funMake all return
 * it. With no children, every child accessor rejects each index, and both comparisons can only
 * separate it from nodes with another hash or symbol.
 */
package tom.library.adt.bytecode.types.typenode;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TypeNode;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class FLOAT extends  TypeNode implements Visitable {
  private FLOAT() {}
  private static String symbolName = "FLOAT";


  /**
   * Static fields initialize in textual order, so this hash is set before gomProto is built below.
   * Moving it after that line would leave hashCode() returning 0 while the instance is built.
   */
  private static int hashCode = hashFunction();
  private static FLOAT gomProto = (FLOAT) FLOAT.factory.build(new FLOAT());
  public static FLOAT make() {
    return gomProto;
  }

public String symbolName() {
  return "FLOAT";
}

private static int getArity() {
  return 0;
}
public SharedObject duplicate() {
  return this;
}

public void toStringBuilder(StringBuilder buffer) {
  buffer.append("FLOAT(");
  buffer.append(")");
}

public int compareToLPO(Object o) {
  BytecodeAbstractType ao = (BytecodeAbstractType)o;
  if(ao == this) { return 0; }
  // compare the symbol
  int symbCmp = symbolName().compareTo(ao.symbolName());
  // FLOAT against INT gives a negative value, since "FLOAT" sorts before "INT". Equal symbols on
  // distinct objects fall through to the throw.
  if (symbCmp != 0) {
    return symbCmp;
  }
  // same symbol, compare the subterms
{ 
  throw new RuntimeException("Unable to compare");
}
}
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;
      if(ao == this) { return 0; }
      // compare the hashCode
      if(this.hashCode != ao.hashCode()) {
          // Ordering is by hash first, so it can differ from the alphabetical order that
          // compareToLPO uses.
          return (this.hashCode < ao.hashCode() ? -1 : 1);
      }
      // compare the symbol
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) {
          return symbCmp;
      }
      // same symbol, compare the subterms
    { 
      throw new RuntimeException("Unable to compare");
    }
  }

@Override
public final int hashCode() {
    return hashCode;
}

// checking sharing

public final boolean equivalent(SharedObject obj) {
  // The class has no fields, so any FLOAT instance counts as equivalent.
  if (!(obj instanceof FLOAT)) {
    return false;
  }
  return true;
}
public  boolean isFLOAT() {
    return true;
}


/*
 * Convert this term into an ATerm
 */
public ATerm toATerm() {
  ATerm res = super.toATerm();
  // A non-null result from the superclass wins. Otherwise a zero-arity, unquoted application is
  // built from the symbol name.
  if (res != null) {
    return res;
  }
  return atermFactory.makeAppl(
    atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {
      }
      );
}

public static TypeNode fromTerm(final ATerm trm, final ATermConverter atConv) {
    final ATerm trm1 = atConv.convert(trm);
    if (trm1 instanceof ATermAppl) {
        final ATermAppl appl = (ATermAppl) trm1;
        // Only the name and the quoted flag are tested. Any other converted term yields null
        // rather than an exception.
        if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
            return FLOAT.make();
          
        } else {
          return null;
        }
    } else {
      return null;
    }
}
public int getChildCount() {
return 0;
}




public Visitable getChildAt(int index) {
  switch(index) {
    default: throw new IndexOutOfBoundsException();
  }
}
public Visitable setChildAt(int index, Visitable v) {
  switch(index) {
    default: throw new IndexOutOfBoundsException();
  }
}

public Visitable setChildren(Visitable[] children) {
  // Only an empty array passes, and it yields the shared instance. A null array throws
  // NullPointerException when its length is read.
  if (children.length == getChildCount()) {
    return FLOAT.make();
  } else {
    throw new IndexOutOfBoundsException();
  }
}
public Visitable[] getChildren() {
  Visitable[] children = new Visitable[getChildCount()];
  return children;
}



/*
 * Mixes the arity into a hash seeded with a per-symbol constant
 */

protected static int hashFunction() {
int a, b, c;
a = 0x9e3779b9;
b = 0xd7c40900;
// With arity 0, the result depends only on the per-class seed in b, so each nullary node gets its
// own fixed hash.
c = getArity();
a -= b; a -= c; a ^=(c>>13);
b -= c; b -= a; b ^=(a<< 8);
c -= a; c -= b; c ^=(b>>13);
a -= b; a -= c; a ^=(c>>12);
b -= c; b -= a; b ^=(a<<16);
c -= a; c -= b; c ^=(b>> 5);
a -= b; a -= c; a ^=(c>> 3);
b -= c; b -= a; b ^=(a<<10);
c -= a; c -= b; c ^=(b>>15);
return c;
}

public static F<Enumeration<TypeNode>,Enumeration<TypeNode>> funMake(){
	return new F<Enumeration<TypeNode>,Enumeration<TypeNode>>(){
	public Enumeration<TypeNode> apply(Enumeration<TypeNode> e){
    		// The input enumeration is ignored. The result always holds just the one shared
    		// instance.
    		return Enumeration.singleton(FLOAT.make());
  	}};
}

}
