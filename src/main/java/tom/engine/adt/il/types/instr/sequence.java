/*
 * Represents an instruction that wraps one InstrList child, shared in the same way as the other
 * nodes. make writes the child into the prototype gomProto, computes the hash, and passes the
 * prototype to factory.build. Unlike nodes with ATerm children, the list is itself a Visitable
 * typed term, so comparison, string output, ATerm conversion and traversal all delegate to it
 * directly, rather than going through string forms or VisitableBuiltin wrappers.
 */
package tom.engine.adt.il.types.instr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Instr;
import tom.engine.adt.il.types.InstrList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class sequence extends Instr implements Visitable {
  // prevent instantiation
  private sequence() {
  }
  private static String symbolName = "sequence";

  
  /**
   * Set by initHashCode in make or copied by init in duplicate; hashCode() and compareTo read it
   * without recomputing.
   */
  private int hashCode;
  /**
   * Overwritten on every make; initHashCode must run before build so that the fields and the hash
   * agree.
   */
  private static sequence gomProto = new sequence();
  private InstrList _Instrlist;

  public static sequence make(InstrList _Instrlist) {
    // use sharing
    gomProto.initHashCode( _Instrlist);
    return (sequence) factory.build(gomProto);

  }
  
  /*
   * Copies the field and an already computed hash code, used by duplicate
   */
  private void init(InstrList _Instrlist, int hashCode) {
    this._Instrlist = _Instrlist;
    this.hashCode = hashCode;
  }
  
  /*
   * To be used for makeing shared objects
   * i.e. never use new but make
   */
  private void initHashCode(InstrList _Instrlist) {
    this._Instrlist = _Instrlist;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "sequence";
  }

  private int getArity() {
    return 1;
  }

  /**
   * A fresh copy with the child and the cached hash, so the node the factory keeps does not change
   * on later writes to gomProto.
   */
  public SharedObject duplicate() {
    sequence clone = new sequence();
    clone.init(_Instrlist, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("sequence(");
    // Appends the list's text straight into the same buffer, with no intermediate string.
    _Instrlist.toStringBuilder(buffer);
    buffer.append(")");
  }
  /**
   * Once the symbol names match, InstrList.compareToLPO decides the order alone; if it returns 0,
   * a RuntimeException is thrown.
   */
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    } else if (this.symbolName().equals(ao.symbolName())) {

      sequence tco = (sequence) o;
      {
        int _InstrlistCmp = _Instrlist.compareToLPO(tco._Instrlist);
        if (_InstrlistCmp != 0) {
          return _InstrlistCmp;
        }
      }
      throw new RuntimeException("Unable to compare");
    } else {
      return this.symbolName().compareTo(ao.symbolName());
    }
  }
  /**
   * Cached hashes decide first, so hashes 3 and 7 return -1; only when the hashes are equal are
   * symbol names and then InstrList.compareTo consulted.
   */
  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    } else if(this.hashCode!= ao.hashCode()) {
      return (this.hashCode < ao.hashCode())?-1:1;
    } else if (this.symbolName().equals(ao.symbolName())) {

      sequence tco = (sequence) o;
      {
        int _InstrlistCmp = _Instrlist.compareTo(tco._Instrlist);
        if (_InstrlistCmp != 0) {
          return _InstrlistCmp;
        }
      }
      throw new RuntimeException("Unable to compare");
    } else {
      return this.symbolName().compareTo(ao.symbolName());
    }
  }
  public final int hashCode() {
    return hashCode;    
  }
  /**
   * The list is compared by reference, so two sequences are equivalent only when they hold the
   * same InstrList object.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof sequence) {
      sequence peer = (sequence) obj;
      return peer._Instrlist == this._Instrlist;
    } else {
      return false;
    }
  }


  public boolean issequence() {
    return true;
  }
  public InstrList getInstrlist() {
      return _Instrlist;
  }
  
  /**
   * Builds a new shared node and leaves this one unchanged.
   */
  public Instr setInstrlist(InstrList set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
      // Unlike accept, the child is converted with its own toATerm, so the whole list nests as the
      // single argument.
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { getInstrlist().toATerm() });
  }

  /**
   * The argument is converted recursively through InstrList.fromTerm with the same converter; a
   * name mismatch or a quoted symbol returns null.
   */
  public static Instr fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())) {
        if(!appl.getAFun().isQuoted()) {
         return  make(
        InstrList.fromTerm((appl.getArgument(0)), atConv)      );
      }
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }
    
  public Visitable getChildAt(int index) {
    switch (index) {
      // The list itself is returned, with no wrapper.
      case 0: return this._Instrlist;
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // v must be an InstrList, or the cast throws ClassCastException.
      case 0: return make((InstrList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly one element that is an InstrList; otherwise IndexOutOfBoundsException is
   * thrown.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount() 
      && children[0] instanceof InstrList) {
      return make(
        (InstrList) children[0]      );
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  
  public Visitable[] getChildren() {
    Visitable[] args = new Visitable[getArity()];
      args[0] = _Instrlist;
      return args;
  }

  /**
   * The list hash is added into a unshifted, with c starting at the arity 1 and b at this
   * constructor's constant, then mixed through nine subtract-shift-xor rounds; a list hash of 4,
   * for example, raises a by 4 before mixing.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -489867520;
    c = getArity();
    // ------------------------------------- handle most of the key
    a += this._Instrlist.hashCode();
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
   * Maps each InstrList of the given enumeration to a sequence through a singleton constructor
   * function, with pay applied to the result.
   */
  public static F<Enumeration<InstrList>, Enumeration<Instr>> funMake() {
    return new F<Enumeration<InstrList>, Enumeration<Instr>>() {
      public Enumeration<Instr> apply(final Enumeration<InstrList> eneratedObject0) {
        return (Enumeration<Instr>) Enumeration.apply(
          Enumeration.singleton(new F<InstrList, Instr>() {
             public Instr apply(final InstrList _Instrlist) {
               return sequence.make( _Instrlist);
             }
          }), eneratedObject0).pay();
      }
    };
  }

  }
