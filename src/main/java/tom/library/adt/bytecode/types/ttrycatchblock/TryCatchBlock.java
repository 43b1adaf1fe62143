/*
 * Represents a try/catch region as a term with three children: a start label, an end label and a
 * handler. Instances come only from make, which loads the private static proto with the arguments
 * and their precomputed hash and returns whatever factory.build yields. Setters, setChildAt,
 * setChildren and fromTerm all route back through make, so a change yields a new term while the
 * receiver keeps its fields. The cached hash serves hashCode and the fast path of compareTo.
 * toATerm and fromTerm convert to and from an ATerm application named after symbolName, with the
 * three children in order.
 */
package tom.library.adt.bytecode.types.ttrycatchblock;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.THandler;
import tom.library.adt.bytecode.types.TLabel;
import tom.library.adt.bytecode.types.TTryCatchBlock;
import tom.library.sl.Visitable;

public final class TryCatchBlock extends tom.library.adt.bytecode.types.TTryCatchBlock implements Visitable {

  private int hashCode;

  private TryCatchBlock() {}
  /**
   * Scratch instance reused by make: its fields and hash are overwritten on every call before it
   * goes to factory.build, and fromTerm reads its symbol name.
   */
  private static TryCatchBlock proto = new TryCatchBlock();
  private TLabel _start;
  private TLabel _end;
  private THandler _handler;

  public static TryCatchBlock make(TLabel _start, TLabel _end, THandler _handler) {
    // The hash must be set here, before build, because hashFunction reads the three fields just
    // stored and hashCode only returns the cached value.
    proto.initHashCode(_start, _end,_handler);
    return (TryCatchBlock) factory.build(proto);
  }

  /**
   * Copies the fields together with an already computed hash without rehashing, so the instance
   * built by duplicate reports the same hash as its source.
   */
  private void init(TLabel _start, TLabel _end, THandler _handler, int hashCode) {
    this._start = _start;
    this._end = _end;
    this._handler = _handler;
    this.hashCode = hashCode;
  }

  private void initHashCode(TLabel _start, TLabel _end, THandler _handler) {
    this._start = _start;
    this._end = _end;
    this._handler = _handler;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "TryCatchBlock";
  }

  private int getArity() {
    return 3;
  }

  public SharedObject duplicate() {
    TryCatchBlock clone = new TryCatchBlock();
    clone.init(_start, _end, _handler, hashCode);
    return clone;
  }

  /**
   * Produces TryCatchBlock(start,end,handler), leaving each child's text to that child's own
   * toStringBuffer; a null child throws NullPointerException here.
   */
  public void toStringBuffer(StringBuffer buffer) {
    buffer.append("TryCatchBlock(");
    _start.toStringBuffer(buffer);
           buffer.append(",");
    _end.toStringBuffer(buffer);
           buffer.append(",");
    _handler.toStringBuffer(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name first, and only when the names match casts to TryCatchBlock and compares
   * start, end, then handler, returning the first nonzero result. When all three children compare
   * equal but the objects are distinct references, it throws RuntimeException instead of returning
   * 0.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    TryCatchBlock tco = (TryCatchBlock) ao;
    int _startCmp = _start.compareToLPO(tco._start);
    if(_startCmp != 0) {
      return _startCmp;
    } else {
      int _endCmp = _end.compareToLPO(tco._end);
      if(_endCmp != 0) {
        return _endCmp;
      } else {
        int _handlerCmp = _handler.compareToLPO(tco._handler);
        if(_handlerCmp != 0 ) {
          return _handlerCmp;
        }
      }
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares the cached hashes before anything else, so this order follows hash values rather than
   * structure; hashes 5 and 9 give -1 without looking at the children. Names and children decide
   * only on a hash tie.
   */
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }

    if(this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode() ? -1 : 1 );
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    TryCatchBlock tco = (TryCatchBlock) ao;
    int _startCmp = _start.compareTo(tco._start);
    if(_startCmp != 0) {
      return _startCmp;
    } else {
      int _endCmp = _end.compareTo(tco._end);
      if(_endCmp != 0) {
        return _endCmp;
      } else {
        int _handlerCmp = _handler.compareTo(tco._handler);
        if(_handlerCmp != 0 ) {
          return _handlerCmp;
        }
      }
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared by reference identity, not by their own equivalent, so two blocks match
   * only when they hold the very same label and handler objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof TryCatchBlock) {
      TryCatchBlock peer = (TryCatchBlock) obj;
      return (_start == peer._start) &&  (_end == peer._end) && (_handler == peer._handler);
    }
    return false;
  }

  public boolean isTryCatchBlock() {return true; }

  public  TLabel getstart() {
    return _start;
  }

  /**
   * Like the other setters, returns a new term from make and leaves this one as it was.
   */
  public  TTryCatchBlock  setstart( TLabel  set_arg) {
    return make( set_arg, _end,_handler);
  }

  public  TLabel getend() {
    return _end;
  }

  public  TTryCatchBlock  setend( TLabel  set_arg) {
    return make( _start, set_arg,_handler);
  }

  public  THandler gethandler() {
    return _handler;
  }

  public  TTryCatchBlock  sethandler( THandler  set_arg) {
    return make( _start, _end, set_arg);
  }

  /**
   * Builds a non-quoted function symbol of arity 3 and applies it to the children's ATerms in
   * start, end, handler order, the same order fromTerm reads them back.
   */
  public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new aterm.ATerm[] {
          getstart().toATerm(),
          getend().toATerm(),
          gethandler().toATerm(),
         });
  }

  /**
   * Returns null unless trm is an application named TryCatchBlock; it does not check the argument
   * count before reading arguments 0 to 2.
   */
  public static TTryCatchBlock fromTerm(aterm.ATerm trm) {
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        return  make(TLabel.fromTerm(appl.getArgument(0)),
         TLabel.fromTerm(appl.getArgument(1)),
         THandler.fromTerm(appl.getArgument(2)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _start;
      case 1: return _end;
      case 2: return _handler;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Indexes 0, 1 and 2 stand for start, end and handler. A child of the wrong type fails the cast
   * with ClassCastException, and any other index throws IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make(( TLabel) v, _end, _handler);
      case 1: return make(_start, ( TLabel) v, _handler);
      case 2: return make(_start, _end, ( THandler) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Takes exactly three children in start, end, handler order; any other length throws
   * IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] childs) {
    if (childs.length == 3) {
      return make(( TLabel) childs[0],
                  ( TLabel) childs[1],
                  ( THandler) childs[2]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _start;
    children[1] = _end;
    children[2] = _handler;
    return children;
  }

  /**
   * Adds the child hashes into a, shifted by 16, 8 and 0 so that position changes the result, and
   * seeds c with the arity 3. It then runs fixed subtract, xor and shift rounds over a, b and c
   * and returns c. The constant in b differs among the constructors shown, so terms whose children
   * hash alike still tend to separate.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xb04c1200;
    c = getArity();
    a += (_start.hashCode() << 16);
    a += (_end.hashCode() << 8);
    a += (_handler.hashCode());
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

}
