/*
 * Represents a source position as a line and a column, built as a shared term through a single
 * static prototype. make fills that prototype, including a hash that hashFunction derives from
 * both fields, and passes it to the inherited factory's build. duplicate, equivalent and hashCode
 * give that factory a copy, an equality test and the cached hash. compareToLPO and compareTo order
 * two positions, and toATerm and fromTerm convert to and from an ATerm application with two
 * integer arguments. The Visitable methods present the node as a leaf.
 */
package tom.engine.adt.tomsignature.types.position;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermInt;

import shared.SharedObject;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.Position;
import tom.library.sl.Visitable;

public  final class TextPosition extends tom.engine.adt.tomsignature.types.Position implements Visitable {

  /**
   * Set by initHashCode or copied by duplicate; hashCode() returns it without recomputing.
   */
  private int hashCode;

// default private constuctor
  private TextPosition() {}

  // ------------------------------------------------------------
  private static TextPosition proto = new TextPosition();
  
  private int _Line;
  private int _Column;

  
  public static TextPosition make( int _Line, int _Column) {
  
    // Both fields and the hash are set on the prototype before build, so the prototype carries a
    // complete value when it is handed over.
    proto.initHashCode( _Line, _Column);
    return (TextPosition) factory.build(proto);

  }

  private void init( int _Line, int _Column, int hashCode) {
  
    this._Line = _Line;
    this._Column = _Column;
    this.hashCode = hashCode;
  }
  private void initHashCode( int _Line, int _Column) {
  
    this._Line = _Line;
    this._Column = _Column;
    // hashFunction reads _Line and _Column, so both must be assigned before this call, as the two
    // lines above do.
    this.hashCode = hashFunction();
  }

  public  String symbolName() {
    return "TextPosition";
  }

  private  int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    // Copies all three fields, including the cached hash, into a fresh object, so the copy stays
    // fixed when the next make refills proto.
    TextPosition clone = new TextPosition();
    clone.init(_Line, _Column, hashCode);
    return clone;
  }

  public void toStringBuffer(StringBuffer buffer) {
    
    buffer.append("TextPosition" + "(");
      buffer.append(((Integer)_Line).toString());
      buffer.append(",");
      buffer.append(((Integer)_Column).toString());
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    // Orders by symbol name, then line, then column; for example (3,9) comes before (4,1) because
    // the lines differ. Two distinct objects with equal line and column reach the final throw.
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    

    TextPosition tco = (TextPosition) ao;

    if(_Line != tco._Line) {
      return (_Line < tco._Line) ? -1 : 1;
    }
    if(_Column != tco._Column) {
      return (_Column < tco._Column) ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
    
  }

  public int compareTo(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    }
    
    // Orders by cached hash first, so the order follows hash values and not line numbers; symbol,
    // line and column only break ties.
    if(hashCode!=ao.hashCode()) { 
      return (hashCode<ao.hashCode()) ? -1 : 1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    

    TextPosition tco = (TextPosition) ao;
    if(_Line != tco._Line) {
      return (_Line < tco._Line) ? -1 : 1;
    }
    if(_Column != tco._Column) {
      return (_Column < tco._Column) ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof TextPosition) {
    
      TextPosition peer = (TextPosition) obj;
      // Compares only the two fields and ignores the cached hash, so positions whose hashes
      // collide are still told apart here.
      return (_Line == peer._Line) && (_Column == peer._Column)&&(true);
    }
    return false;
  }
  
   // signature specific getters
  
  public boolean isTextPosition() {
    return true;
  }

  
  public  int getLine() {
    return _Line;
  }
  
  /**
   * The parameter shadows the field, so the new line is paired with this object's column; this
   * object is left unchanged.
   */
  public   Position setLine( int _Line) {
      return make( _Line, _Column);
  }
  public  int getColumn() {
    return _Column;
  }
  
  public   Position setColumn( int _Column) {
      return make( _Line, _Column);
  }
  

  /* * aterm support */
  
  public ATerm toATerm() {
    // Uses an unquoted function symbol of arity 2 with line and column as integer arguments, the
    // shape fromTerm reads back.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),getArity(),false), new ATerm[] {
         atermFactory.makeInt( getLine()),
         atermFactory.makeInt( getColumn())
      });    
  }

  public static   Position fromTerm(ATerm trm) {
    // Returns null for any term that is not an application or whose name differs; both arguments
    // are cast to ATermInt, so a non-integer argument raises ClassCastException.
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        return TextPosition.make((( ATermInt )appl.getArgument(0)).getInt(), (( ATermInt )appl.getArgument(1)).getInt());
      }
    }
    return null;
  }


  /**
   * Line and column are plain ints, not Visitable children, so strategies see this node as a leaf.
   */
  public  int getChildCount() {
    return 0;
  }
  
  public  Visitable getChildAt(int index) {
    
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  public  Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public  Visitable setChildren(Visitable[] childs) {
    // Only an empty array is accepted, and it rebuilds an equal position through make.
    if (childs.length==0) {
          return make(getLine(), getColumn());
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public  Visitable[] getChildren() {
    Visitable[] childs = new Visitable[getChildCount()]; 
    return childs;
  }
	
  protected int hashFunction() {
    int a, b, c;
    // Set up the internal state
    a = 0x9e3779b9; // the golden ratio; an arbitrary value
    b = 1718135040;
    // c starts as the arity, 2.
    c = this.getArity();

    // ------------------------------------- handle most of the key
    a += ( _Line<<8);
    a += ( _Column);

    // ------------------------------------- mix the internal state
    a -= b; a -= c; a ^= (c >> 13);
    // Each round subtracts and xors shifted copies, so bits of all three words feed the final c;
    // int overflow wraps silently.
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);

    // ------------------------------------------- report the result
    return c;
  }  
}
