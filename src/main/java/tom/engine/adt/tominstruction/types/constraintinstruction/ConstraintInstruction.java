/*
 * Holds a three-child term (a Constraint, an Instruction action and an OptionList) that is only
 * ever built through make, which loads a shared static prototype with the children and their mixed
 * hash and hands it to factory.build. Under the shared-object protocol, the factory matches the
 * prototype by hashCode and equivalent and keeps a copy made by duplicate. Setters and setChildAt
 * never mutate; they call make again. The rest converts to and from ATerm, exposes the children by
 * index for traversal, and supplies a curried constructor for building enumerations.
 */
package tom.engine.adt.tominstruction.types.constraintinstruction;

import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomoption.types.OptionList;

public final class ConstraintInstruction extends tom.engine.adt.tominstruction.types.ConstraintInstruction implements tom.library.sl.Visitable {
  /**
   * fromTerm matches an incoming ATerm application's name against this value.
   */
  private  static  String symbolName = "ConstraintInstruction";

  /**
   * Cached hash, computed once by initHashCode or copied by init; hashCode() returns it without
   * recomputing.
   */
  private  int hashCode;

  private  ConstraintInstruction() {}

  /**
   * A single prototype reused by every make call: its fields are overwritten on each call and read
   * by the factory before make returns.
   */
  private  static  ConstraintInstruction gomProto = new ConstraintInstruction();
  private  Constraint _Constraint;
  private  Instruction _Action;
  private  OptionList _Options;

  /**
   * Returns a ConstraintInstruction.
   *
   * @param _Constraint a Constraint
   * @param _Action a Instruction
   * @param _Options a OptionList
   * @return a ConstraintInstruction.
   */
  public static ConstraintInstruction make(Constraint _Constraint, Instruction _Action, OptionList _Options) {
    // The hash must be set before build, because the factory uses hashCode together with
    // equivalent to look up an existing equal term.
    gomProto.initHashCode( _Constraint,  _Action,  _Options);
    return (ConstraintInstruction) factory.build(gomProto);

  }

  /**
   * Copies an already computed hash, so duplicate can clone the prototype without rerunning
   * hashFunction.
   */
  private void init(Constraint _Constraint, Instruction _Action, OptionList _Options, int hashCode) {
    this._Constraint = _Constraint;
    this._Action = _Action;
    this._Options = _Options;
    this.hashCode = hashCode;
  }
  private void initHashCode(Constraint _Constraint, Instruction _Action, OptionList _Options) {
    this._Constraint = _Constraint;
    this._Action = _Action;
    this._Options = _Options;
    this.hashCode = hashFunction();
  }
  /**
   * Returns the name of this symbol
   * @return the name of this symbol
   */
  public String symbolName() {
    return "ConstraintInstruction";
  }

  /*
   * Returns the arity of this symbol
   */
  private int getArity() {
    return 3;
  }

  /**
   * The copy shares the child references of the prototype; init only assigns them.
   */
  public shared.SharedObject duplicate() {
    ConstraintInstruction clone = new ConstraintInstruction();
    clone.init(_Constraint,_Action,_Options, hashCode);
    return clone;
  }


  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("ConstraintInstruction(");
    _Constraint.toStringBuilder(buffer);
    buffer.append(",");
    _Action.toStringBuilder(buffer);
    buffer.append(",");
    _Options.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then by each child from left to right. Getting past all three child
   * comparisons means every child compared equal while ao is a different object, and this method
   * throws in that case.
   */
  public int compareToLPO(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if (ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    // Reached only when ao has the same symbol name, which is what the cast relies on.
    ConstraintInstruction tco = (ConstraintInstruction) ao;
    int _ConstraintCmp = _Constraint.compareToLPO(tco._Constraint);
    if (_ConstraintCmp != 0) {
      return  _ConstraintCmp;
    }
    int _ActionCmp = _Action.compareToLPO(tco._Action);
    if (_ActionCmp != 0) {
      return  _ActionCmp;
    }
    int _OptionsCmp = _Options.compareToLPO(tco._Options);
    if (_OptionsCmp != 0) {
      return  _OptionsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares cached hashes first, so two terms whose hashes are 5 and 9 give -1 at once; only
   * equal hashes go on to the name and then the children.
   */
  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if (ao == this) {
      return 0;
    }
    if (hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConstraintInstruction tco = (ConstraintInstruction) ao;
    int _ConstraintCmp = _Constraint.compareTo(tco._Constraint);
    if (_ConstraintCmp != 0) {
      return  _ConstraintCmp;
    }
    int _ActionCmp = _Action.compareTo(tco._Action);
    if (_ActionCmp != 0) {
      return  _ActionCmp;
    }
    int _OptionsCmp = _Options.compareTo(tco._Options);
    if (_OptionsCmp != 0) {
      return  _OptionsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }


  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared by reference, so two terms are equivalent only when built from the very
   * same child instances.
   */
  public final boolean equivalent(shared.SharedObject obj) {
    if (obj instanceof ConstraintInstruction) {
      ConstraintInstruction peer = (ConstraintInstruction) obj;
      return (_Constraint == peer._Constraint) && (_Action == peer._Action) && (_Options == peer._Options);
    }
    return false;
  }

  public boolean isConstraintInstruction() {
    return true;
  }

  public Constraint getConstraint() {
    return _Constraint;
  }

  /**
   * Returns a term built by make with one child replaced; the receiver stays unchanged. The other
   * setters below work the same way.
   */
  public tom.engine.adt.tominstruction.types.ConstraintInstruction setConstraint(Constraint set_arg) {
    return  make(set_arg,_Action, _Options);
  }
  public Instruction getAction() {
    return _Action;
  }

  public tom.engine.adt.tominstruction.types.ConstraintInstruction setAction(Instruction set_arg) {
    return  make(_Constraint,set_arg, _Options);
  }
  public OptionList getOptions() {
    return _Options;
  }

  public tom.engine.adt.tominstruction.types.ConstraintInstruction setOptions(OptionList set_arg) {
    return  make(_Constraint,_Action, set_arg);
  }
  public aterm.ATerm toATerm() {
    // A non-null result from the superclass takes precedence over the generic encoding built
    // below.
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    // Encodes the term as an application of "ConstraintInstruction" with arity 3 over the
    // children's ATerms, in constructor order.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[] { getConstraint().toATerm(), getAction().toATerm(), getOptions().toATerm()});
  }

  /**
   * Returns null instead of throwing when the converted term is not an unquoted application of
   * this name, so a caller can try other constructors in turn; each child is decoded recursively
   * by its own type's fromTerm.
   */
  public static tom.engine.adt.tominstruction.types.ConstraintInstruction fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted() ) {
        return make(Constraint.fromTerm(appl.getArgument(0), atConv), Instruction.fromTerm(appl.getArgument(1), atConv), OptionList.fromTerm(appl.getArgument(2), atConv));
      }
    }
    return null;
  }


  public int getChildCount() {
    return 3;
  }
  /**
   * Indexes 0, 1 and 2 follow the order of make's parameters.
   */
  public tom.library.sl.Visitable  getChildAt(int index) {
    switch (index) {
      case 0: return _Constraint;
      case 1: return _Action;
      case 2: return _Options;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Builds a new term with make; passing a value of the wrong type for the index raises
   * ClassCastException.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      case 0: return make((Constraint) v, _Action, _Options);
      case 1: return make(_Constraint, (Instruction) v, _Options);
      case 2: return make(_Constraint, _Action, (OptionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Needs exactly three children of the expected types, and raises IndexOutOfBoundsException for
    // a type mismatch as well as for a wrong count.
    if (children.length == getChildCount() && children[0] instanceof Constraint && children[1] instanceof Instruction && children[2] instanceof OptionList) {
      return make((Constraint) children[0], (Instruction) children[1], (OptionList) children[2]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable[] getChildren() {
    // Each call fills a fresh array, so writing to it does not change the term.
    tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[3];
    children[0] = _Constraint;
    children[1] = _Action;
    children[2] = _Options;
    return children;
  }

  /**
   * Seeds a and b with fixed constants and c with the arity (3). It then packs the three child
   * hashes into a, shifted left by 16, 8 and 0 bits, and returns c after the mixing rounds.
   */
  protected int hashFunction() {
      int a, b, c;
      a = -1640531527;// MAGIC;
      b = 716084224;
      c = getArity();//INIT4
      a += ( _Constraint.hashCode() << 16);//HASHBYTE0
      a += ( _Action.hashCode() << 8);//HASHBYTE1
      a += ( _Options.hashCode());//HASHBYTE2
  
    // Nine rounds of subtract, shift and xor spread each input bit across a, b and c, so children
    // that differ only slightly still give different results.
    a -= b; a -= c; a ^= (c>>13);
    b -= c; b -= a; b ^= (a<<8);
    c -= a; c -= b; c ^= (b>>13);
    a -= b; a -= c; a ^= (c>>12);
    b -= c; b -= a; b ^= (a<<16);
    c -= a; c -= b; c ^= (b>>5);
    a -= b; a -= c; a ^= (c>>3);
    b -= c; b -= a; b ^= (a<<10);
    c -= a; c -= b; c ^= (b>>15);
    return c;
    }
    /**
     * Curried over enumerations of constraints, instructions and option lists. It applies a
     * singleton enumeration of the constructor function to each argument enumeration in turn and
     * ends with pay() on the combined enumeration.
     */
    public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<Constraint>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<OptionList>,tom.library.enumerator.Enumeration<tom.engine.adt.tominstruction.types.ConstraintInstruction>>>> funMake(){
      return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Constraint>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<OptionList>,tom.library.enumerator.Enumeration<tom.engine.adt.tominstruction.types.ConstraintInstruction>>>>(){
        public tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<OptionList>,tom.library.enumerator.Enumeration<tom.engine.adt.tominstruction.types.ConstraintInstruction>>> apply(final tom.library.enumerator.Enumeration<Constraint> introspect0){
          return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<Instruction>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<OptionList>,tom.library.enumerator.Enumeration<tom.engine.adt.tominstruction.types.ConstraintInstruction>>>(){
            public tom.library.enumerator.F<tom.library.enumerator.Enumeration<OptionList>,tom.library.enumerator.Enumeration<tom.engine.adt.tominstruction.types.ConstraintInstruction>> apply(final tom.library.enumerator.Enumeration<Instruction> introspect1){
              return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<OptionList>,tom.library.enumerator.Enumeration<tom.engine.adt.tominstruction.types.ConstraintInstruction>>(){
                public tom.library.enumerator.Enumeration<tom.engine.adt.tominstruction.types.ConstraintInstruction> apply(final tom.library.enumerator.Enumeration<OptionList> introspect2){
                  return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.singleton(new tom.library.enumerator.F<Constraint,tom.library.enumerator.F<Instruction,tom.library.enumerator.F<OptionList,tom.engine.adt.tominstruction.types.ConstraintInstruction>>>(){
                    public tom.library.enumerator.F<Instruction,tom.library.enumerator.F<OptionList,tom.engine.adt.tominstruction.types.ConstraintInstruction>> apply(final Constraint arg0){
                      return new tom.library.enumerator.F<Instruction,tom.library.enumerator.F<OptionList,tom.engine.adt.tominstruction.types.ConstraintInstruction>>(){
                        public tom.library.enumerator.F<OptionList,tom.engine.adt.tominstruction.types.ConstraintInstruction> apply(final Instruction arg1){
                          return new tom.library.enumerator.F<OptionList,tom.engine.adt.tominstruction.types.ConstraintInstruction>(){
                            public tom.engine.adt.tominstruction.types.ConstraintInstruction apply(final OptionList arg2){
                              // arg0, arg1 and arg2 come from the three enclosing closures, so the
                              // term is built only after all three arguments are supplied.
                              tom.engine.adt.tominstruction.types.ConstraintInstruction res = ConstraintInstruction.make(arg0,arg1,arg2);
                              return res;
                            }
                          };
                        }
                      };
                    }
                  }),introspect0),introspect1),introspect2).pay();
                }
              };
            }
          };
        }
      };
    }
}
