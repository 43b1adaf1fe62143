package tom.library.adt.bytecode.types.fielddescriptor;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.FieldDescriptor;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Childless constructor; every I term is the single prototype built below.
 */
public final class I extends tom.library.adt.bytecode.types.FieldDescriptor implements Visitable {

  private static String symbolName = "I";

  /**
   * Private, so the only instance is the one built in the static initializer below.
   */
  private I() {
  }
  /**
   * Must stay above gomProto: static initializers run top to bottom, and the prototype is built
   * with this field already set.
   */
  private static int hashCode = hashFunction();

  private static  I gomProto = ( I) I.factory.build(new  I());
  
  /**
  * Constructor that builds a term rooted by I
  *
  * @return a I
  */  
  public static  I make() {
    // Every call returns the same object.
    return gomProto;
  }

  @Override
	public String symbolName() {
    return "I";
  }

  /**
   * Arity 0 feeds the hash seed c and the empty AFun in toATerm.
   */
  private static int getArity() {
    return 0;
  }
  
  /**
   * No state to copy, so the instance is its own duplicate.
   */
  public  SharedObject duplicate() {
    return this;
  }

  @Override
	public void toStringBuilder(StringBuilder buffer) {
          // Writes "I()", with empty parentheses for the zero arguments.
          buffer.append("I(");

buffer.append(")");}

  @Override
	public int compareToLPO(Object o) {
    // Any argument that is not a BytecodeAbstractType throws ClassCastException.
    BytecodeAbstractType ao = ( BytecodeAbstractType)o;
    // With no children, equal names between distinct objects leave nothing to compare and the
    // method throws.
    if (ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    
    // no children left to compare
    throw new RuntimeException("Unable to compare"); 
  }

  @Override
	public int compareTo(Object o) {
    BytecodeAbstractType ao = ( BytecodeAbstractType)o;
    if (ao == this) { return 0; }
    // The hash decides first; only equal hashes fall through to the name, and a full tie throws.
    if (I.hashCode != ao.hashCode()) { return I.hashCode < ao.hashCode()?-1:1; }
    
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    
    // no children left to compare
    throw new RuntimeException("Unable to compare");
  }

  @Override
	public final int hashCode() {
    // Static, so every instance reports the hash fixed at class load.
    return I.hashCode;
	}

  public final boolean equivalent(SharedObject obj) {
  
    // Any I equals any other, as there are no fields.
    if (obj instanceof  I ) {
      return true;
    }
    return false;
  }

  @Override
  public boolean isI() { return true; }

  /**
  * Convert this term to an ATerm
  *
  * @return the ATerm representation of this term
  */
  @Override
	public ATerm toATerm() {
    // The superclass result wins when it is non-null.
    ATerm res = super.toATerm();
    if (res != null)
      return res;
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[0]);
  }

  /**
  * Construct a term from an ATerm
  *
  * @param trm an ATerm
  * @param atConv conversion applied to the ATerm first
  * @return a converted term
  */
  public static  FieldDescriptor fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs before matching, so it may rewrite the input into a I.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;        
      // A quoted "I" is rejected, as is any application with a different name.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make() ;
      }
    }
    // Returned for anything that is not an unquoted I application.
    return null;
  }

  public int getChildCount() {
    return 0;
  }
  public Visitable getChildAt(int index) {
    // No index is valid, since there are no children.
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Accepts only an empty array and returns the shared instance.
    if (children.length == getChildCount()) { 
      return make();
    } 
    else {
      throw new IndexOutOfBoundsException();
    }
  }  
  
  public Visitable[] getChildren() {
    // Returns a new empty array on each call.
    Visitable[] tmp = new Visitable[getChildCount()];
    return (Visitable[]) tmp;
  }
  // mixes the arity into fixed seeds
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // This seed differs from those in D and F, so the three field-less constants start mixing from
    // different states.
    b = -1527194624;
    // Always 0, so the hash is fixed by the seed in b alone.
    c = I.getArity();
      // Same mixing rounds as the other constructors. Changing them changes the hash and therefore
      // the compareTo order.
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

	public static F<Enumeration<FieldDescriptor>, Enumeration<FieldDescriptor>> funMake() {
		return new F<Enumeration<FieldDescriptor>, Enumeration<FieldDescriptor>>() {
      @Override
      public Enumeration<FieldDescriptor> apply(Enumeration<FieldDescriptor> e) {
          // Ignores e; always yields the shared instance alone.
          return Enumeration.singleton(I.make());
      }   
    };
	}

}
