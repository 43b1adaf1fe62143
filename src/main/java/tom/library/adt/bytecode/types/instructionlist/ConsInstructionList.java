/*
 * A hash-consed cell of an instruction list, holding one instruction as head and the rest of the
 * list as tail. make loads the shared prototype with head and tail, computes the hash from them,
 * and hands the prototype to the factory. The factory relies on hashCode and equivalent to find an
 * existing cell, or keeps a copy made by duplicate. For traversal the cell exposes the flattened
 * instructions of the whole list as its children, not head and tail, and rebuilds through
 * fromArray when a child is replaced.
 */
package tom.library.adt.bytecode.types.instructionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.Instruction;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;

/**
 * A default implementation for <code>ConsInstructionList</code>.
 */
public final class ConsInstructionList extends InstructionList implements tom.library.sl.Visitable  {
  
  /**
   * Static copy of the constructor name, read by fromTerm to recognise an ATerm application built
   * by toATerm.
   */
  private static String symbolName = "ConsInstructionList";

  /**
   * Private, so cells are created only by the prototype below and by duplicate, never directly by
   * callers.
   */
  private ConsInstructionList() {}
  private int hashCode;
  /**
   * Single mutable template reused by every make call; its fields are overwritten each time, so it
   * is never handed out itself.
   */
  private static ConsInstructionList gomProto = new ConsInstructionList();
  /**
   * Constructor that builds a term rooted by CONS_INSTRUCTION_LIST
   *
   * @return a term rooted by CONS_INSTRUCTION_LIST
   */     
  public static ConsInstructionList make(Instruction _HeadInstructionList, tom.library.adt.bytecode.types.InstructionList _TailInstructionList) {
    // use the proto as a model
    gomProto.initHashCode( _HeadInstructionList,  _TailInstructionList);
    // The factory may return a cell built earlier rather than the prototype, which is why make's
    // result, not gomProto, must be used.
    return (ConsInstructionList) factory.build(gomProto);
        
  }
  
  /**
   * Takes an already computed hash so duplicate can copy the prototype without running
   * hashFunction again.
   */
  private void init(Instruction _HeadInstructionList, tom.library.adt.bytecode.types.InstructionList _TailInstructionList, int hashCode) {
    this._HeadInstructionList = _HeadInstructionList;
    this._TailInstructionList = _TailInstructionList;
    this.hashCode = hashCode;
  }
  /**
   * Fields are assigned before hashFunction runs because the hash is read from them.
   */
  private void initHashCode(Instruction _HeadInstructionList, tom.library.adt.bytecode.types.InstructionList _TailInstructionList) {
    this._HeadInstructionList = _HeadInstructionList;
    this._TailInstructionList = _TailInstructionList;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "ConsInstructionList";
  }
  
  private int getArity() {
    return 2;
  }
  public SharedObject duplicate() {
    ConsInstructionList clone = new ConsInstructionList();
    clone.init(_HeadInstructionList, _TailInstructionList, hashCode);
    return clone;
  }

  /**
   * Orders by constructor name first, then head, then tail, each compared recursively. If both
   * head and tail compare as 0 the method falls through to the exception below instead of
   * returning 0.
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
      ConsInstructionList tco = (ConsInstructionList) ao;
      // _HeadInstructionList < tco._HeadInstructionList
      int _HeadInstructionListCmp = _HeadInstructionList.compareToLPO(tco._HeadInstructionList);
      if(_HeadInstructionListCmp != 0) {
        return _HeadInstructionListCmp;
      }

      // _TailInstructionList < tco._TailInstructionList
      int _TailInstructionListCmp = _TailInstructionList.compareToLPO(tco._TailInstructionList);
      if(_TailInstructionListCmp != 0) {
        return _TailInstructionListCmp;
      }
 
    } 
    throw new RuntimeException("Unable to compare");
   } 

  /**
   * Unlike compareToLPO, orders first by hash, so the order is not structural: a cell hashing to
   * -3 sorts before one hashing to 5 whatever their instructions.
   */
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    else {
      // The constructor names matched, so ao is a ConsInstructionList and the cast holds.
      ConsInstructionList tco = (ConsInstructionList) ao;
      // _HeadInstructionList < tco._HeadInstructionList
      int _HeadInstructionListCmp = _HeadInstructionList.compareTo(tco._HeadInstructionList);
      if(_HeadInstructionListCmp != 0) {
        return _HeadInstructionListCmp;
      }

      // _TailInstructionList < tco._TailInstructionList
      int _TailInstructionListCmp = _TailInstructionList.compareTo(tco._TailInstructionList);
      if(_TailInstructionListCmp != 0) {
        return _TailInstructionListCmp;
      }

    }       
    throw new RuntimeException("Unable to compare");
  } 

  public final int hashCode() {
    return hashCode;
  }
  /**
   * Head and tail are compared by reference, not by equals, so two cells count as equal only when
   * they share the very same child objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsInstructionList) {
        ConsInstructionList peer = (ConsInstructionList) obj;
        return (
            (this._HeadInstructionList == peer._HeadInstructionList) &&
            (this._TailInstructionList == peer._TailInstructionList) &&
        true);
    }
    return false;
  }        

  // special case for collection interface if required
    
    private Instruction[] children;
    
      /**
       * Both fields are set only through init or initHashCode; the setters below build a new cell
       * rather than change these.
       */
      private Instruction _HeadInstructionList;
      private tom.library.adt.bytecode.types.InstructionList _TailInstructionList;
  public boolean isConsInstructionList() {
    return true;
  }


  /**
   * Gets the value of the slot named _HeadInstructionList
   * @return the value of the slot named _HeadInstructionList
   */
  public Instruction getHeadInstructionList() {
    return (Instruction) _HeadInstructionList;
  }
  /**
   * Sets the value of the slot named _HeadInstructionList
   * @param set_arg set_arg as the value to affect on _HeadInstructionList
   * @return a term similar to this with the new value of _HeadInstructionList
   */
  public tom.library.adt.bytecode.types.InstructionList setHeadInstructionList(Instruction set_arg) {
     // Goes through make, so the result is a shared cell and this one is left unchanged.
     return (tom.library.adt.bytecode.types.InstructionList) make(set_arg,_TailInstructionList);
  }
  /**
   * Gets the value of the slot named _TailInstructionList
   * @return the value of the slot named _TailInstructionList
   */
  public tom.library.adt.bytecode.types.InstructionList getTailInstructionList() {
    return (tom.library.adt.bytecode.types.InstructionList) _TailInstructionList;
  }
  /**
   * Sets the value of the slot named _TailInstructionList
   * @param set_arg set_arg as the value to affect on _TailInstructionList
   * @return a term similar to this with the new value of _TailInstructionList
   */
  public tom.library.adt.bytecode.types.InstructionList setTailInstructionList(tom.library.adt.bytecode.types.InstructionList set_arg) {
     return (tom.library.adt.bytecode.types.InstructionList) make(_HeadInstructionList,set_arg);
  }


  /**
   * When the superclass supplies a representation it is returned as is; otherwise a two-argument
   * application named ConsInstructionList is built from the converted head and tail.
   */
  public ATerm toATerm() { 
    ATerm res = super.toATerm();
    if (res!=null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm) getHeadInstructionList().toATerm(),(ATerm) getTailInstructionList().toATerm()});
  }

  /**
   * The converter is applied before matching. Anything that is not an unquoted application named
   * ConsInstructionList yields null. Otherwise the arguments are rebuilt recursively as an
   * instruction and an instruction list.
   */
  public static tom.library.adt.bytecode.types.InstructionList fromTerm(ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = (ATerm) atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return (tom.library.adt.bytecode.types.InstructionList) make((Instruction) Instruction.fromTerm(appl.getArgument(0), atConv),(tom.library.adt.bytecode.types.InstructionList) tom.library.adt.bytecode.types.InstructionList.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }
  
  /**
   * get the number of childs of the term
   */ 
  public int getChildCount() {
    // Counts instructions in the whole flattened list, not the two fields: a list of three
    // instructions reports 3.
    return getChildren().length;
  }
  
  /**
   * get the ith child of the term
   */ 
  public tom.library.sl.Visitable getChildAt(int index) {
    // An index past the list end fails with the array's own bounds exception.
    return getChildren()[index];
  }
  
  /**
   * set the ith child of the term
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    // Copies the flattened instructions, replaces one, and rebuilds the entire list through
    // fromArray; e.g. index 1 in a three-instruction list swaps the second instruction and keeps
    // the others.
    tom.library.sl.Visitable[] children = getChildren();
    Instruction[] new_children = new Instruction[children.length];
    for (int i = 0; i<children.length; i++) {
      new_children[i]=(Instruction)children[i];
    }
    new_children[index]=(Instruction) v;
    return fromArray(new_children);
  }
  
  /**
   * set all children of the term
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Accepts only an array as long as the current flattened list; each element must be an
    // Instruction or the cast fails.
    if (children.length == this.getChildCount()) {
      Instruction[] typed_children = new Instruction[children.length];
      for (int i = 0; i<children.length; i++) {
        typed_children[i]=(Instruction)children[i];
      }
      return fromArray(typed_children);}
    else {throw new IndexOutOfBoundsException();}
  }

  /**
   * get all children of the term
   */
  public tom.library.sl.Visitable[] getChildren() {
    // The flattened array is computed once and cached in children; a clone is returned so callers
    // cannot alter the cache.
    if (children==null) {
      children=toArray(new Instruction[0]);
    }
    return (Instruction[]) children.clone();
  }
  
  protected int hashFunction() {
    int a, b, c;
    // Seeds a, b and c, with c taken from the arity, before the children's hashes are folded into
    // a.
    a = 0x9e3779b9;
    b = -1370137088;
    c = getArity();
    // Shifting the head hash by 8 makes head and tail contribute differently, so swapping them
    // usually changes the hash.
    a += _HeadInstructionList.hashCode()<<8;
    a += _TailInstructionList.hashCode();

    // Three rounds of subtract, xor and shift spread every input bit across c, which is returned
    // as the hash.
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
   * Curried builder: given enumerations of heads and tails it returns an enumeration of cells. It
   * applies a singleton two-argument constructor function to each enumeration in turn, then calls
   * pay() on the resulting enumeration.
   */
  public static F<Enumeration<Instruction>,F<Enumeration<tom.library.adt.bytecode.types.InstructionList>,Enumeration<tom.library.adt.bytecode.types.InstructionList>>> funMake() {
    return new F<Enumeration<Instruction>,F<Enumeration<tom.library.adt.bytecode.types.InstructionList>,Enumeration<tom.library.adt.bytecode.types.InstructionList>>>() {
      public F<Enumeration<tom.library.adt.bytecode.types.InstructionList>,Enumeration<tom.library.adt.bytecode.types.InstructionList>> apply(final Enumeration<Instruction> headEnum) {
        return new F<Enumeration<tom.library.adt.bytecode.types.InstructionList>,Enumeration<tom.library.adt.bytecode.types.InstructionList>>() {
          public Enumeration<tom.library.adt.bytecode.types.InstructionList> apply(final Enumeration<tom.library.adt.bytecode.types.InstructionList> tailEnum) {
            return Enumeration.apply(
            Enumeration.apply(
            Enumeration.singleton(new F<Instruction,F<tom.library.adt.bytecode.types.InstructionList,tom.library.adt.bytecode.types.InstructionList>>() {
              public F<tom.library.adt.bytecode.types.InstructionList,tom.library.adt.bytecode.types.InstructionList> apply(final Instruction head) {
                return new F<tom.library.adt.bytecode.types.InstructionList,tom.library.adt.bytecode.types.InstructionList>() {
                  public tom.library.adt.bytecode.types.InstructionList apply(final tom.library.adt.bytecode.types.InstructionList tail) {
                    // Built through make, so enumerated cells are shared like any other.
                    return ConsInstructionList.make((Instruction) head, (tom.library.adt.bytecode.types.InstructionList) tail);
                  }
                };
                
              }
              
            }),
            headEnum),
            tailEnum).pay();
            
          }
          
        };
        
      }
      
    };
    
  }
  
}
