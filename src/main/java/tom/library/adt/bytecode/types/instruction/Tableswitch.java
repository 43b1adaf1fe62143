package tom.library.adt.bytecode.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.Instruction;
import tom.library.adt.bytecode.types.LabelNode;
import tom.library.adt.bytecode.types.LabelNodeList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.VisitableBuiltin;

/**
 * A default implementation for <code>Tableswitch</code>.
 */
public final class Tableswitch extends tom.library.adt.bytecode.types.Instruction implements tom.library.sl.Visitable  {
  
  private static String symbolName = "Tableswitch";

  private Tableswitch() {}
  private int hashCode;
  /**
   * Reusable prototype filled in by make so a lookup in the shared factory needs no new allocation
   * when an equal term already exists.
   */
  private static Tableswitch gomProto = new Tableswitch();
  /**
   * Constructor that builds a term rooted by TABLESWITCH
   *
   * @return a term rooted by TABLESWITCH
   */     
  public static Tableswitch make(int _min, int _max, LabelNode _dflt, LabelNodeList _labels) {
    // use the proto as a model
    gomProto.initHashCode( _min,  _max,  _dflt,  _labels);
    // The prototype is overwritten with the new fields and hash, then handed to the shared
    // factory; the factory either returns an existing equivalent term or stores a duplicate of the
    // prototype. Because gomProto is a single static instance, concurrent calls to make can
    // interleave between these two steps.
    return (Tableswitch) factory.build(gomProto);
        
  }
  
  private void init(int _min, int _max, LabelNode _dflt, LabelNodeList _labels, int hashCode) {
    this._min = _min;
    this._max = _max;
    this._dflt = _dflt;
    this._labels = _labels;
    this.hashCode = hashCode;
  }
  private void initHashCode(int _min, int _max, LabelNode _dflt, LabelNodeList _labels) {
    this._min = _min;
    this._max = _max;
    this._dflt = _dflt;
    this._labels = _labels;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "Tableswitch";
  }
  
  private int getArity() {
    return 4;
  }
  /**
   * The factory calls this to obtain the instance it keeps, so the copy carries the already
   * computed hash instead of recomputing it.
   */
  public SharedObject duplicate() {
    Tableswitch clone = new Tableswitch();
    clone.init(_min, _max, _dflt, _labels, hashCode);
    return clone;
  }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Tableswitch(");
    buffer.append(_min);
    buffer.append(",");
    buffer.append(_max);
    buffer.append(",");
    _dflt.toStringBuilder(buffer);
    buffer.append(",");
    _labels.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order: symbol name, then _min, then _max, then default label, then label list, each
   * compared in that order.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
        return symbCmp;
      } else {
      Tableswitch tco = (Tableswitch) ao;
      // _min < tco._min
      if(_min!=tco._min) {
        return (_min < tco._min)?-1:1;
      }    // _max < tco._max
      if(_max!=tco._max) {
        return (_max < tco._max)?-1:1;
      }    // _dflt < tco._dflt
      int _dfltCmp = _dflt.compareToLPO(tco._dflt);
      if(_dfltCmp != 0) {
        return _dfltCmp;
      }

      // _labels < tco._labels
      int _labelsCmp = _labels.compareToLPO(tco._labels);
      if(_labelsCmp != 0) {
        return _labelsCmp;
      }

    } 
    // Reached only when the symbol and all four fields compare equal yet the objects differ, which
    // maximal sharing should make impossible.
    throw new RuntimeException("Unable to compare");
   } 

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Terms are ordered by hash first, so this order is cheap but unrelated to the field values;
    // use compareToLPO when a structural order is required.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    else {
      Tableswitch tco = (Tableswitch) ao;
      // _min < tco._min
      if(_min!=tco._min) {
        return (_min < tco._min)?-1:1;
      }    // _max < tco._max
      if(_max!=tco._max) {
        return (_max < tco._max)?-1:1;
      }    // _dflt < tco._dflt
      int _dfltCmp = _dflt.compareTo(tco._dflt);
      if(_dfltCmp != 0) {
        return _dfltCmp;
      }

      // _labels < tco._labels
      int _labelsCmp = _labels.compareTo(tco._labels);
      if(_labelsCmp != 0) {
        return _labelsCmp;
      }

    }       
    throw new RuntimeException("Unable to compare");
  } 

  public final int hashCode() {
    return hashCode;
  }
  /**
   * Children are compared by reference, which matches structural equality only because every child
   * term is itself built through the shared factory and so is unique.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof Tableswitch) {
        Tableswitch peer = (Tableswitch) obj;
        return (
            (this._min == peer._min) &&
            (this._max == peer._max) &&
            (this._dflt == peer._dflt) &&
            (this._labels == peer._labels) &&
        true);
    }
    return false;
  }        

    private int _min;
    private int _max;
    private LabelNode _dflt;
    private LabelNodeList _labels;
  public boolean isTableswitch() {
    return true;
  }


  /**
   * Gets the value of the slot named _min
   * @return the value of the slot named _min
   */
  public int getmin() {
    return (int) _min;
  }
  /**
   * Sets the value of the slot named _min
   * @param set_arg set_arg as the value to affect on _min
   * @return a term similar to this with the new value of _min
   */
  public Instruction setmin(int set_arg) {
     return (Instruction) make(set_arg,_max,_dflt,_labels);
  }
  /**
   * Gets the value of the slot named _max
   * @return the value of the slot named _max
   */
  public int getmax() {
    return (int) _max;
  }
  /**
   * Sets the value of the slot named _max
   * @param set_arg set_arg as the value to affect on _max
   * @return a term similar to this with the new value of _max
   */
  public Instruction setmax(int set_arg) {
     return (Instruction) make(_min,set_arg,_dflt,_labels);
  }
  /**
   * Gets the value of the slot named _dflt
   * @return the value of the slot named _dflt
   */
  public LabelNode getdflt() {
    return (LabelNode) _dflt;
  }
  /**
   * Sets the value of the slot named _dflt
   * @param set_arg set_arg as the value to affect on _dflt
   * @return a term similar to this with the new value of _dflt
   */
  public Instruction setdflt(LabelNode set_arg) {
     return (Instruction) make(_min,_max,set_arg,_labels);
  }
  /**
   * Gets the value of the slot named _labels
   * @return the value of the slot named _labels
   */
  public LabelNodeList getlabels() {
    return (LabelNodeList) _labels;
  }
  /**
   * Sets the value of the slot named _labels
   * @param set_arg set_arg as the value to affect on _labels
   * @return a term similar to this with the new value of _labels
   */
  public Instruction setlabels(LabelNodeList set_arg) {
     return (Instruction) make(_min,_max,_dflt,set_arg);
  }


  /**
   * A non-null result from the superclass takes precedence over the default four-argument
   * application built below.
   */
  public ATerm toATerm() { 
    ATerm res = super.toATerm();
    if (res!=null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { atermFactory.makeInt( (int) getmin()),atermFactory.makeInt( (int) getmax()),(ATerm) getdflt().toATerm(),(ATerm) getlabels().toATerm()});
  }

  /**
   * Returns null when the converted term is not an unquoted application named Tableswitch, letting
   * callers try the other Instruction constructors.
   */
  public static Instruction fromTerm(ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = (ATerm) atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return (Instruction) make((int)convertATermToInt(appl.getArgument(0),atConv),(int)convertATermToInt(appl.getArgument(1),atConv),(LabelNode) LabelNode.fromTerm(appl.getArgument(2), atConv),(LabelNodeList) LabelNodeList.fromTerm(appl.getArgument(3), atConv));
      }
    }
    return null;
  }
  
  /**
   * get the number of childs of the term
   */ 
  public int getChildCount() {
    return 4;
  }
  
  /**
   * get the ith child of the term
   */ 
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      // The int fields are wrapped in fresh VisitableBuiltin objects, so each call returns a new
      // wrapper for them.
      case 0: return new VisitableBuiltin<Integer>(_min);
      case 1: return new VisitableBuiltin<Integer>(_max);
      case 2: return _dflt;
      case 3: return _labels;
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  /**
   * set the ith child of the term
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      case 0: return make((Integer) ((VisitableBuiltin) v).getBuiltin(),getmax(),_dflt,_labels);
      case 1: return make(getmin(),(Integer) ((VisitableBuiltin) v).getBuiltin(),_dflt,_labels);
      case 2: return make(getmin(),getmax(),(LabelNode) v,_labels);
      case 3: return make(getmin(),getmax(),_dflt,(LabelNodeList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  /**
   * set all children of the term
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // All four children must be present with the expected types, or an IndexOutOfBoundsException
    // is thrown even when the count is right.
    if (children.length == this.getChildCount() && children[0] instanceof VisitableBuiltin && children[1] instanceof VisitableBuiltin && children[2] instanceof LabelNode && children[3] instanceof LabelNodeList) {
      return (Instruction) make(((VisitableBuiltin<Integer>)children[0]).getBuiltin(),((VisitableBuiltin<Integer>)children[1]).getBuiltin(),(LabelNode)children[2],(LabelNodeList)children[3]);}
    else {throw new IndexOutOfBoundsException();}
  }

  /**
   * get all children of the term
   */
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[4];
    children[0] = new VisitableBuiltin<Integer>(_min);
    children[1] = new VisitableBuiltin<Integer>(_max);
    children[2] = _dflt;
    children[3] = _labels;
    return children;
  }
  
  /**
   * Mixes the four fields into a, then scrambles a, b and c. _min is shifted by 24 bits and _max
   * by 16 so values such as min=1,max=0 and min=0,max=256 land on different sums. The constant in
   * b differs per constructor.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 1583625472;
    c = getArity();
    a += _min<<24;
    a += _max<<16;
    a += _dflt.hashCode()<<8;
    a += _labels.hashCode();

    // Nine mixing rounds spread every input bit across c; all arithmetic wraps silently on int
    // overflow.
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
   * Curried builder for the enumerator: given enumerations for min, max, default label and label
   * list, it applies a singleton constructor to each in turn; pay() charges one size unit for this
   * constructor.
   */
  public static F<Enumeration<Integer>,F<Enumeration<Integer>,F<Enumeration<LabelNode>,F<Enumeration<LabelNodeList>,Enumeration<Instruction>>>>> funMake() {
    return new F<Enumeration<Integer>,F<Enumeration<Integer>,F<Enumeration<LabelNode>,F<Enumeration<LabelNodeList>,Enumeration<Instruction>>>>>() {
      public F<Enumeration<Integer>,F<Enumeration<LabelNode>,F<Enumeration<LabelNodeList>,Enumeration<Instruction>>>> apply(final Enumeration<Integer> minEnum) {
        return new F<Enumeration<Integer>,F<Enumeration<LabelNode>,F<Enumeration<LabelNodeList>,Enumeration<Instruction>>>>() {
          public F<Enumeration<LabelNode>,F<Enumeration<LabelNodeList>,Enumeration<Instruction>>> apply(final Enumeration<Integer> maxEnum) {
            return new F<Enumeration<LabelNode>,F<Enumeration<LabelNodeList>,Enumeration<Instruction>>>() {
              public F<Enumeration<LabelNodeList>,Enumeration<Instruction>> apply(final Enumeration<LabelNode> dfltEnum) {
                return new F<Enumeration<LabelNodeList>,Enumeration<Instruction>>() {
                  public Enumeration<Instruction> apply(final Enumeration<LabelNodeList> labelsEnum) {
                    return Enumeration.apply(
                    Enumeration.apply(
                    Enumeration.apply(
                    Enumeration.apply(
                    Enumeration.singleton(new F<Integer,F<Integer,F<LabelNode,F<LabelNodeList,Instruction>>>>() {
                      public F<Integer,F<LabelNode,F<LabelNodeList,Instruction>>> apply(final Integer min) {
                        return new F<Integer,F<LabelNode,F<LabelNodeList,Instruction>>>() {
                          public F<LabelNode,F<LabelNodeList,Instruction>> apply(final Integer max) {
                            return new F<LabelNode,F<LabelNodeList,Instruction>>() {
                              public F<LabelNodeList,Instruction> apply(final LabelNode dflt) {
                                return new F<LabelNodeList,Instruction>() {
                                  public Instruction apply(final LabelNodeList labels) {
                                    return Tableswitch.make((int) min, (int) max, (LabelNode) dflt, (LabelNodeList) labels);
                                  }
                                };
                                
                              }
                              
                            };
                            
                          }
                          
                        };
                        
                      }
                      
                    }),
                    minEnum),
                    maxEnum),
                    dfltEnum),
                    labelsEnum).pay();
                    
                  }
                  
                };
                
              }
              
            };
            
          }
          
        };
        
      }
      
    };
    
  }
  
}
