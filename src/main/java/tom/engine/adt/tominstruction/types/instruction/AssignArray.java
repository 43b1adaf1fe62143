/*
 * Represents an instruction node with three children: a variable term, an index term and a source
 * expression. Nodes are built only through make, which loads the children into the static
 * prototype, computes the hash and passes the prototype to the inherited factory. The setters and
 * setChildAt never change the receiver; each calls make with one child replaced. The cached hash
 * drives hashCode and the first step of compareTo. toATerm and fromTerm map the node to and from
 * an unquoted three-argument application named AssignArray, and funMake lifts make to work on
 * enumerations.
 */
package tom.engine.adt.tominstruction.types.instruction;

import shared.SharedObject;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class AssignArray extends Instruction implements Visitable  {
  /**
   * fromTerm matches incoming application names against this static copy, while the instance
   * method symbolName returns the same literal.
   */
  private static String symbolName = "AssignArray";

	/**
	 * The constructor is private, so instances come only from the static prototype below or from
	 * duplicate.
	 */
	private AssignArray(){}
	/**
	 * Cached hash, set once by initHashCode or copied by init and never recomputed afterwards.
	 */
	private int hashCode;
  /**
   * A single scratch instance whose fields every make call overwrites before handing it to the
   * factory.
   */
  private static AssignArray gomProto = new AssignArray();
	private  BQTerm  _Variable;
	private  BQTerm  _Index;
	private  Expression  _Source;

  /**
   * Builds a shared AssignArray term from its arguments
   */
	public static AssignArray make( BQTerm  _Variable,  BQTerm  _Index,  Expression  _Source) {
		// initHashCode assigns the fields before hashing, because hashFunction reads all three
		// children.
		gomProto.initHashCode( _Variable,_Index,_Source);
		return (AssignArray) factory.build(gomProto);

	}

  /**
   * Unlike initHashCode, this copies a hash it is given, so duplicate can skip recomputing the
   * hash.
   */
  private void init( BQTerm  _Variable,  BQTerm  _Index,  Expression  _Source, int hashCode) {
    this._Variable=_Variable;
    this._Index=_Index;
    this._Source=_Source;
    this.hashCode = hashCode;
  }
  private void initHashCode( BQTerm  _Variable,  BQTerm  _Index,  Expression  _Source) {
    this._Variable=_Variable;
    this._Index=_Index;
    this._Source=_Source;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "AssignArray";
  }

  /**
   * The arity 3 seeds the hash mix and sets the arity of the ATerm function symbol.
   */
  private int getArity() {
    return 3;
  }

  /**
   * The clone is a new instance, separate from gomProto, holding the same child references and the
   * same cached hash.
   */
  public SharedObject duplicate() {
    AssignArray clone = new AssignArray();
    clone.init(_Variable,_Index,_Source, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
		buffer.append("AssignArray(");
		_Variable.toStringBuilder(buffer);
		buffer.append(",");
		_Index.toStringBuilder(buffer);
		buffer.append(",");
		_Source.toStringBuilder(buffer);
		buffer.append(")");
  }

  /**
   * Orders by symbol name, then by the variable, index and source children in that order using
   * their own compareToLPO; the hash plays no part here.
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
    // The cast relies on equal symbol names meaning the other node is also an AssignArray.
    AssignArray tco=(AssignArray) ao;
    int _VariableCmp=_Variable.compareToLPO(tco._Variable);
    if(_VariableCmp!=0) {
      return _VariableCmp;
    }
    int _IndexCmp=_Index.compareToLPO(tco._Index);
    if(_IndexCmp!=0) {
      return _IndexCmp;
    }
    int _SourceCmp=_Source.compareToLPO(tco._Source);
    if(_SourceCmp!=0) {
      return _SourceCmp;
    }
      // Reaching this point means all three children compared equal even though the two references
      // differ.
      throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomInstructionAbstractType ao=(TomInstructionAbstractType) o;
    if(ao==this) {
      return 0;
    }
    // The order here is by hash first, not by structure: if this hash is 5 and the other is 9, the
    // result is -1 before any child is looked at.
    if(hashCode!=ao.hashCode()) {
      return hashCode<ao.hashCode()?-1:1;
    }
    int symbCmp=symbolName().compareTo(ao.symbolName());
    if(symbCmp!=0) {
      return symbCmp;
    }
    AssignArray tco=(AssignArray) ao;
    int _VariableCmp=_Variable.compareTo(tco._Variable);
    if(_VariableCmp!=0) {
      return _VariableCmp;
    }
    int _IndexCmp=_Index.compareTo(tco._Index);
    if(_IndexCmp!=0) {
      return _IndexCmp;
    }
    int _SourceCmp=_Source.compareTo(tco._Source);
    if(_SourceCmp!=0) {
      return _SourceCmp;
    }
      throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared by reference, not with equals, so nodes built from equal but distinct
   * child objects are not equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof AssignArray) {
      AssignArray peer = (AssignArray) obj;
      return ((this._Variable==peer._Variable)&&(this._Index==peer._Index)&&(this._Source==peer._Source));
    } else {
      return false;
    }
  }

  public boolean isAssignArray() {
    return true;
  }

  public BQTerm getVariable() {
    return  _Variable;
  }

  /**
   * For example, setIndex(i) on a node with children (v, j, s) returns make(v, i, s) and leaves
   * the receiver as it was.
   */
  public Instruction setVariable(BQTerm set_arg) {
    return make(set_arg,_Index,_Source);
  }

  public BQTerm getIndex() {
    return  _Index;
  }

  public Instruction setIndex(BQTerm set_arg) {
    return make(_Variable,set_arg,_Source);
  }

  public Expression getSource() {
    return  _Source;
  }

  public Instruction setSource(Expression set_arg) {
    return make(_Variable,_Index,set_arg);
  }


  /**
   * A non-null result from the superclass takes precedence; otherwise the node becomes an unquoted
   * application of arity 3 over its children's ATerms.
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[] { getVariable().toATerm(),getIndex().toATerm(),getSource().toATerm()});
  }

  /**
   * The input first passes through atConv. The result is null unless the converted term is an
   * application named AssignArray whose function symbol is unquoted.
   */
  public static Instruction fromTerm(aterm.ATerm trm,ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;

      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make( BQTerm.fromTerm(appl.getArgument(0),atConv),BQTerm.fromTerm(appl.getArgument(1),atConv),Expression.fromTerm(appl.getArgument(2),atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  /**
   * Index 0 is the variable, 1 is the index and 2 is the source; any other index throws
   * IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Variable;
      case 1: return _Index;
      case 2: return _Source;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A child of the wrong type fails the cast with ClassCastException.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      case 0: return make(( BQTerm ) v,_Index,_Source);
      case 1: return make(_Variable,( BQTerm ) v,_Source);
      case 2: return make(_Variable,_Index,( Expression ) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Throws IndexOutOfBoundsException when the array length is not 3 or any element has the wrong
   * type for its position.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    if (children.length == getChildCount()&& children[0] instanceof  BQTerm && children[1] instanceof  BQTerm && children[2] instanceof  Expression) {
      return make(( BQTerm ) children[0],( BQTerm ) children[1],( Expression ) children[2]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Each call returns a fresh array, so writing into it does not alter the node.
   */
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] stab = new tom.library.sl.Visitable[getChildCount()];
    stab[0] = _Variable;
    stab[1] = _Index;
    stab[2] = _Source;
    return stab;
  }

  protected int hashFunction(){
    // This is jenkins hash
    int a = 0x9e3779b9,  b = -870718464 ,c = getArity();    
    // The children's hashes are shifted by 16, 8 and 0 bits before mixing, so swapping two
    // children usually gives a different hash.
    a += (_Variable.hashCode() << 16);
    a += (_Index.hashCode() << 8);
    a += (_Source.hashCode());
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
   * Curried over three enumerations: each stage captures one enumeration. The last stage applies a
   * singleton enumeration of the curried make function to t1, t2 and t3 in turn, then calls pay()
   * on the result.
   */
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration< BQTerm >,tom.library.enumerator.F<tom.library.enumerator.Enumeration< BQTerm >,tom.library.enumerator.F<tom.library.enumerator.Enumeration< Expression >,tom.library.enumerator.Enumeration<Instruction>>>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration< BQTerm >,tom.library.enumerator.F<tom.library.enumerator.Enumeration< BQTerm >,tom.library.enumerator.F<tom.library.enumerator.Enumeration< Expression >,tom.library.enumerator.Enumeration<Instruction>>>>() {
      public tom.library.enumerator.F<tom.library.enumerator.Enumeration< BQTerm >,tom.library.enumerator.F<tom.library.enumerator.Enumeration< Expression >,tom.library.enumerator.Enumeration<Instruction>>> apply(final tom.library.enumerator.Enumeration< BQTerm > t1) {
        return new tom.library.enumerator.F<tom.library.enumerator.Enumeration< BQTerm >,tom.library.enumerator.F<tom.library.enumerator.Enumeration< Expression >,tom.library.enumerator.Enumeration<Instruction>>>() {
          public tom.library.enumerator.F<tom.library.enumerator.Enumeration< Expression >,tom.library.enumerator.Enumeration<Instruction>> apply(final tom.library.enumerator.Enumeration< BQTerm > t2) {
            return new tom.library.enumerator.F<tom.library.enumerator.Enumeration< Expression >,tom.library.enumerator.Enumeration<Instruction>>() {
              public tom.library.enumerator.Enumeration<Instruction> apply(final tom.library.enumerator.Enumeration< Expression > t3) {
                return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.singleton(new tom.library.enumerator.F<BQTerm,tom.library.enumerator.F<BQTerm,tom.library.enumerator.F<Expression,Instruction>>>() { 
                      public tom.library.enumerator.F<BQTerm,tom.library.enumerator.F<Expression,Instruction>> apply(final  BQTerm  t1) { 
                        return new tom.library.enumerator.F<BQTerm,tom.library.enumerator.F<Expression,Instruction>>() { 
                          public tom.library.enumerator.F<Expression,Instruction> apply(final  BQTerm  t2) { 
                            return new tom.library.enumerator.F<Expression,Instruction>() { 
                              public Instruction apply(final  Expression  t3) { 
                                return AssignArray.make(t1,t2,t3);
                              }
                            };
                          }
                        };
                      }
                    }),t1),t2),t3).pay();
              }
            };
          }
        };
      }
    };
  }

}
