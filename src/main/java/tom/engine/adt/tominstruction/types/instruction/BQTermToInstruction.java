/*
 * Represents an instruction node that wraps a single BQTerm child. Nodes are built only through
 * make, which sets the child and its hash on the static prototype and passes the prototype to the
 * inherited factory. setTom and setChildAt never modify the receiver; they call make with the new
 * child. The cached hash orders nodes first in compareTo, and toATerm and fromTerm use a
 * one-argument application named BQTermToInstruction.
 */
package tom.engine.adt.tominstruction.types.instruction;

import shared.SharedObject;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class BQTermToInstruction extends Instruction implements Visitable  {
  private static String symbolName = "BQTermToInstruction";

	private BQTermToInstruction(){}
	/**
	 * Computed by initHashCode, or copied unchanged by init for duplicates.
	 */
	private int hashCode;
  /**
   * A shared scratch instance that every make call overwrites before building.
   */
  private static BQTermToInstruction gomProto = new BQTermToInstruction();
	private  BQTerm  _Tom;

  /**
   * Builds a shared BQTermToInstruction term from its argument
   */
	public static BQTermToInstruction make( BQTerm  _Tom) {
		// The child must be stored before hashing, since hashFunction reads it.
		gomProto.initHashCode( _Tom);
		return (BQTermToInstruction) factory.build(gomProto);

	}

  private void init( BQTerm  _Tom, int hashCode) {
    this._Tom=_Tom;
    this.hashCode = hashCode;
  }
  private void initHashCode( BQTerm  _Tom) {
    this._Tom=_Tom;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "BQTermToInstruction";
  }

  private int getArity() {
    return 1;
  }

  /**
   * The copy keeps the same child reference and cached hash without recomputing the hash.
   */
  public SharedObject duplicate() {
    BQTermToInstruction clone = new BQTermToInstruction();
    clone.init(_Tom, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
		buffer.append("BQTermToInstruction(");
		_Tom.toStringBuilder(buffer);
		buffer.append(")");
  }

  /**
   * A node with a different symbol is ordered by name alone; otherwise the order is that of the
   * child's compareToLPO.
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
    BQTermToInstruction tco=(BQTermToInstruction) ao;
    int _TomCmp=_Tom.compareToLPO(tco._Tom);
    if(_TomCmp!=0) {
      return _TomCmp;
    }
      // The child compared equal even though the two nodes are different objects.
      throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomInstructionAbstractType ao=(TomInstructionAbstractType) o;
    if(ao==this) {
      return 0;
    }
    // The hash decides first: a hash of 3 against 7 gives -1 whatever the children are.
    if(hashCode!=ao.hashCode()) {
      return hashCode<ao.hashCode()?-1:1;
    }
    int symbCmp=symbolName().compareTo(ao.symbolName());
    if(symbCmp!=0) {
      return symbCmp;
    }
    BQTermToInstruction tco=(BQTermToInstruction) ao;
    int _TomCmp=_Tom.compareTo(tco._Tom);
    if(_TomCmp!=0) {
      return _TomCmp;
    }
      throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Uses reference identity on the child, not equals.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof BQTermToInstruction) {
      BQTermToInstruction peer = (BQTermToInstruction) obj;
      return ((this._Tom==peer._Tom));
    } else {
      return false;
    }
  }

  public boolean isBQTermToInstruction() {
    return true;
  }

  public BQTerm getTom() {
    return  _Tom;
  }

  /**
   * Returns a new node from make; the receiver keeps its old child.
   */
  public Instruction setTom(BQTerm set_arg) {
    return make(set_arg);
  }


  /**
   * The superclass result wins when it is non-null; otherwise the node builds an unquoted
   * application of arity 1.
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[] { getTom().toATerm()});
  }

  /**
   * Returns null unless the converted term is an unquoted application named BQTermToInstruction;
   * the argument at position 0 is decoded as a BQTerm.
   */
  public static Instruction fromTerm(aterm.ATerm trm,ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;

      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make( BQTerm.fromTerm(appl.getArgument(0),atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Tom;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      case 0: return make(( BQTerm ) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // A length other than 1 or a non-BQTerm child both throw IndexOutOfBoundsException.
    if (children.length == getChildCount()&& children[0] instanceof  BQTerm) {
      return make(( BQTerm ) children[0]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] stab = new tom.library.sl.Visitable[getChildCount()];
    stab[0] = _Tom;
    return stab;
  }

  protected int hashFunction(){
    // This is jenkins hash
    int a = 0x9e3779b9,  b = 982633216 ,c = getArity();    
    a += (_Tom.hashCode());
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
   * Applies a singleton enumeration of make to the given enumeration of BQTerms and returns the
   * result of pay().
   */
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration< BQTerm >,tom.library.enumerator.Enumeration<Instruction>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration< BQTerm >,tom.library.enumerator.Enumeration<Instruction>>() {
      public tom.library.enumerator.Enumeration<Instruction> apply(final tom.library.enumerator.Enumeration< BQTerm > t1) {
        return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.singleton(new tom.library.enumerator.F<BQTerm,Instruction>() { 
            public Instruction apply(final  BQTerm  t1) { 
              return BQTermToInstruction.make(t1);
            }
          }),t1).pay();
      }
    };
  }

}
