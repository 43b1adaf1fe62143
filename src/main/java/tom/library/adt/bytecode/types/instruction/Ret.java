package tom.library.adt.bytecode.types.instruction;

import aterm.ATerm;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.Instruction;
import tom.library.utils.ATermConverter;

public  final class Ret extends Instruction implements tom.library.sl.Visitable {
  
  private static String symbolName = "Ret";
  

  private Ret() {}
  private int hashCode;
  private static Ret gomProto = new Ret();
  private int _var;
  
  /**
   * Constructor that builds a term rooted by Ret
   *
   * @param _var the value of the var slot
   * @return a term rooted by Ret
   */

  public static Ret make(int _var) {
    
    // gomProto is a reusable probe whose slot and hash are overwritten on every call. It is never
    // returned itself; the caller gets whatever factory.build returns.
    gomProto.initHashCode( _var);
    return (Ret) factory.build(gomProto);

  }

  /**
   * Initializes the slot and the hashcode with the given values.
   *
   * @param _var the value of the var slot
   * @param hashCode the hashcode of the term
   */
  private void init(int _var, int hashCode) {
    this._var = _var;
    this.hashCode = hashCode;
  }
  private void initHashCode(int _var) {
    this._var = _var;
    // This must follow the assignment above, because hashFunction reads _var.
    this.hashCode = hashFunction();
  }

  /**
   * Returns the symbol
   * 
   * @return the symbol Ret
   */
  @Override
  public String symbolName() {
    return "Ret";
  }

  /**
   * Returns the arity of this symbol.
   * 
   * @return the arity of this symbol.
   */
  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    Ret clone = new Ret();
    // The stored hash is copied through init rather than recomputed.
    clone.init(_var,hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Ret(");
    buffer.append(_var);
    buffer.append(")");
  }
  
  public int compareToLPO(Object o) { 
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    //Different symbol
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    // Equal symbols are taken to mean the other term is a Ret. If it is not, the cast throws
    // ClassCastException.
    Ret tco = (Ret) ao;
    if (_var != tco._var) {
    	return _var < tco._var ? -1 : 1;
    }

    // Only a distinct object with the same symbol and the same _var reaches this point. It throws
    // here instead of returning 0.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares two objects.
   * 
   * @param o the object to compare to.
   * @return a negative number, 0, or a positive number if this object is lesser than,
   *         equal to, or greater than the object to compare to.
   */
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    //Different hashcode
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    //Different symbol
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    Ret tco = (Ret) ao;
    if (_var != tco._var) {
    	return _var < tco._var ? -1 : 1;
    }

    throw new RuntimeException("Unable to compare");
  }

  /**
   * Returns the hashcode associated to this term.
   * 
   * @return the hashcode associated to this term.
   */
  public final int hashCode() {
    return hashCode;
  }
  
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Ret) {
      Ret peer = (Ret) obj;
      // Only _var is compared, because the hash is derived from it.
      return _var == peer._var;
    }
    return false;
  }


  /**
   * Returns true since this term is rooted by Ret
   * 
   * @return true
   */
  @Override
  public boolean isRet() {
    return true;
  }

  /**
   * Returns the subterm corresponding to the slot _var
   * 
   * @return the subterm corresponding to the slot _var
   */
  @Override
  public int getvar() {
    return _var;
  }

  /**
   * Return a term similar to this term, except that the subterm corresponding to the
   * slot _var is set to set_arg
   * 
   * @return a term similar to this term, except that the subterm corresponding to the
   * slot _var is set to set_arg
   */
  @Override
  public Instruction setvar(int set_arg) {
    // This term is left unchanged; the method returns the term built for the new value.
    return make(set_arg);
  }

  /**
  * Returns an ATerm representation of this term.
  * 
  * @return an ATerm representation of this term.
  */
  @Override
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[]{atermFactory.makeInt(getvar())});
  }

  public static Instruction fromTerm(aterm.ATerm trm,ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(symbolName.equals(appl.getName())) {
        // A quoted symbol with the same name is rejected. A null result means the term is not a
        // Ret.
        if(appl.getAFun().isQuoted()) {
          return null;
        }
        return Ret.make(convertATermToInt(appl.getArgument(0),atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) { 
      case 0: return new tom.library.sl.VisitableBuiltin<>(_var);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch(index) { 
      case 0: return make((Integer) ((tom.library.sl.VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Exactly one child wrapping a builtin is required. A builtin that is not an Integer throws
    // ClassCastException, and a null one throws NullPointerException on unboxing.
    if (children.length == getChildCount() && children[0] instanceof tom.library.sl.VisitableBuiltin) {
      return make(((Integer) ((tom.library.sl.VisitableBuiltin) children[0]).getBuiltin()));
    }
    throw new IndexOutOfBoundsException();
  }
  
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] result = new tom.library.sl.Visitable[1];
    result[0] = new tom.library.sl.VisitableBuiltin<>(_var);
    return result;
  }

  protected int hashFunction() {
    int a, b, _c;
    a = 0x9e3779b9; b=0x8f375800 ;
    _c = getArity();
    // The slot is added into a before mixing, and int overflow wraps, so any _var is accepted,
    // including negatives. For example, _var = 3 starts a three above its initial constant.
    a += (  _var	 );
    a -= b; a -= _c; a ^= (_c>>13); 
    b -= _c; b -= a; b ^= (a<<8); 
    _c -= a; _c -= b; _c ^= (b>>13); 
    a -= b; a -= _c; a ^= (_c>>12);  
    b -= _c; b -= a; b ^= (a<<16); 
    _c -= a; _c -= b; _c ^= (b>>5); 
    a -= b; a -= _c; a ^= (_c>>3);  
    b -= _c; b -= a; b ^= (a<<10); 
    _c -= a; _c -= b; _c ^= (b>>15); 
    return _c;
  }


  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<Integer> , tom.library.enumerator.Enumeration<Instruction>> funMake() {
	  return
		new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Integer>,tom.library.enumerator.Enumeration<Instruction>>() {
		  
		  public tom.library.enumerator.Enumeration<Instruction> apply(tom.library.enumerator.Enumeration<Integer>  t1) {
			return tom.library.enumerator.Enumeration.apply(
				  tom.library.enumerator.Enumeration.<tom.library.enumerator.F<Integer, Instruction>>singleton(
					new tom.library.enumerator.F<Integer,Instruction>() {
					  
					  public Instruction apply(Integer  t1) {
						// Unboxing a null Integer taken from the input enumeration throws
						// NullPointerException.
						return Ret.make((int) t1);
					  }
					}), t1).pay();
		  }

		};
	    
  }


}
