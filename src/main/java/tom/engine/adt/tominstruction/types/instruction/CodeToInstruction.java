/*
 * Represents an instruction node that wraps a single Code child. make sets the child and hash on
 * the static prototype and passes it to the inherited factory; setCode and setChildAt return new
 * nodes through make rather than changing the receiver. The cached hash is the first criterion of
 * compareTo. toATerm and fromTerm convert the node to and from an unquoted one-argument
 * application named CodeToInstruction, and funMake lifts make over enumerations of Code.
 */
package tom.engine.adt.tominstruction.types.instruction;

import shared.SharedObject;

import tom.engine.adt.code.types.Code;
import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class CodeToInstruction extends Instruction implements Visitable  {
  private static String symbolName = "CodeToInstruction";

	private CodeToInstruction(){}
	/**
	 * Set by initHashCode from the child, or taken over unchanged by init when duplicating.
	 */
	private int hashCode;
  /**
   * Reused by every make call, so its fields reflect only the latest arguments.
   */
  private static CodeToInstruction gomProto = new CodeToInstruction();
	private  Code  _Code;

  /**
   * Builds a shared CodeToInstruction term from its argument
   */
	public static CodeToInstruction make( Code  _Code) {
		// Assigning _Code before hashing matters because hashFunction reads _Code.
		gomProto.initHashCode( _Code);
		return (CodeToInstruction) factory.build(gomProto);

	}

  private void init( Code  _Code, int hashCode) {
    this._Code=_Code;
    this.hashCode = hashCode;
  }
  private void initHashCode( Code  _Code) {
    this._Code=_Code;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "CodeToInstruction";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Produces a distinct object with the same child reference and hash.
   */
  public SharedObject duplicate() {
    CodeToInstruction clone = new CodeToInstruction();
    clone.init(_Code, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
		buffer.append("CodeToInstruction(");
		_Code.toStringBuilder(buffer);
		buffer.append(")");
  }

  /**
   * Compares symbol names first, then delegates to the child's compareToLPO; the hash is not used.
   */
  public int compareToLPO(Object o) {
    TomInstructionAbstractType ao=(TomInstructionAbstractType) o;
    if(ao==this) {
      return 0;
    }
    int symbCmp=symbolName().compareTo(ao.symbolName());
    if(symbCmp!=0) {
      return symbCmp;
    }
    CodeToInstruction tco=(CodeToInstruction) ao;
    int _CodeCmp=_Code.compareToLPO(tco._Code);
    if(_CodeCmp!=0) {
      return _CodeCmp;
    }
      // Thrown when the nodes are distinct objects but their children compare equal.
      throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomInstructionAbstractType ao=(TomInstructionAbstractType) o;
    if(ao==this) {
      return 0;
    }
    // Hash order comes before structure: hashes 10 and 4 give 1 immediately.
    if(hashCode!=ao.hashCode()) {
      return hashCode<ao.hashCode()?-1:1;
    }
    int symbCmp=symbolName().compareTo(ao.symbolName());
    if(symbCmp!=0) {
      return symbCmp;
    }
    CodeToInstruction tco=(CodeToInstruction) ao;
    int _CodeCmp=_Code.compareTo(tco._Code);
    if(_CodeCmp!=0) {
      return _CodeCmp;
    }
      throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Only the same Code object makes two nodes equivalent; equals is not consulted.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof CodeToInstruction) {
      CodeToInstruction peer = (CodeToInstruction) obj;
      return ((this._Code==peer._Code));
    } else {
      return false;
    }
  }

  public boolean isCodeToInstruction() {
    return true;
  }

  public Code getCode() {
    return  _Code;
  }

  /**
   * Builds a fresh node through make and leaves this one untouched.
   */
  public Instruction setCode(Code set_arg) {
    return make(set_arg);
  }


  /**
   * Falls back to an unquoted arity-1 application of the child's ATerm only when the superclass
   * returns null.
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[] { getCode().toATerm()});
  }

  /**
   * The converted term must be an unquoted application named CodeToInstruction, or the result is
   * null.
   */
  public static Instruction fromTerm(aterm.ATerm trm,ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;

      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make( Code.fromTerm(appl.getArgument(0),atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Code;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Only index 0 is valid; a non-Code value fails the cast with ClassCastException.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      case 0: return make(( Code ) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Anything other than exactly one Code child throws IndexOutOfBoundsException.
    if (children.length == getChildCount()&& children[0] instanceof  Code) {
      return make(( Code ) children[0]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] stab = new tom.library.sl.Visitable[getChildCount()];
    stab[0] = _Code;
    return stab;
  }

  protected int hashFunction(){
    // This is jenkins hash
    int a = 0x9e3779b9,  b = -1057946880 ,c = getArity();    
    a += (_Code.hashCode());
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
   * Wraps make as a singleton enumeration, applies it to the given enumeration of Code and returns
   * the result of pay().
   */
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration< Code >,tom.library.enumerator.Enumeration<Instruction>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration< Code >,tom.library.enumerator.Enumeration<Instruction>>() {
      public tom.library.enumerator.Enumeration<Instruction> apply(final tom.library.enumerator.Enumeration< Code > t1) {
        return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.singleton(new tom.library.enumerator.F<Code,Instruction>() { 
            public Instruction apply(final  Code  t1) { 
              return CodeToInstruction.make(t1);
            }
          }),t1).pay();
      }
    };
  }

}
