/*
 * Represents a source-position option as an immutable shared term: a file name plus start and end
 * line and column numbers. make interns the file name into the static prototype, computes the hash
 * from all five fields and passes the prototype to the shared-object factory, which uses hashCode
 * and equivalent to find an existing term and duplicate to store a new one. Each setter builds a
 * new term through make with one field replaced. Printing, both comparisons, ATerm conversion,
 * visitor children and the curried enumeration builder all use the fields in the same order: file
 * name, start line, start column, end line, end column.
 */
package tom.engine.adt.cst.types.cstoption;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

@SuppressWarnings("all")
public final class Cst_OriginTracking extends tom.engine.adt.cst.types.CstOption implements tom.library.sl.Visitable
{
  /**
   * Must equal symbolName(), because fromTerm matches incoming application names against it.
   */
  private static String symbolName = "Cst_OriginTracking";

  private Cst_OriginTracking() {}
  private int hashCode;
  /**
   * Scratch prototype overwritten by every make; it holds one consistent term only between
   * initHashCode and the build that follows.
   */
  private static Cst_OriginTracking gomProto = new Cst_OriginTracking();
  /**
   * Interned by both init methods, so equivalent can compare it with ==.
   */
  private String _fileName;
  private int _startLine;
  private int _startColumn;
  private int _endLine;
  private int _endColumn;

  /**
  * Constructor that builds a term rooted by Cst_OriginTracking
  * @return a term rooted by Cst_OriginTracking
  */

  public static Cst_OriginTracking make(String _fileName, int _startLine, int _startColumn, int _endLine, int _endColumn) {
    // initHashCode has to finish before build, because the factory reads the prototype's hash; a
    // null file name throws NullPointerException at intern().
    gomProto.initHashCode( _fileName, _startLine, _startColumn, _endLine, _endColumn);
    return (Cst_OriginTracking) factory.build(gomProto);

  }

  private void init(String _fileName, int _startLine, int _startColumn, int _endLine, int _endColumn, int hashCode) {
    // duplicate passes the cached hash in here instead of recomputing it, because the fields are
    // copied unchanged.
    this._fileName = _fileName.intern();
    this._startLine = _startLine;
    this._startColumn = _startColumn;
    this._endLine = _endLine;
    this._endColumn = _endColumn;

    this.hashCode = hashCode;
  }
  private void initHashCode(String _fileName, int _startLine, int _startColumn, int _endLine, int _endColumn) {
    this._fileName = _fileName.intern();
    this._startLine = _startLine;
    this._startColumn = _startColumn;
    this._endLine = _endLine;
    this._endColumn = _endColumn;

    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "Cst_OriginTracking";
  }

  private int getArity() {
    return 5;
  }

  /**
   * Copies the prototype into a new object, so the stored term does not change when make reuses
   * gomProto.
   */
  public SharedObject duplicate() {
    Cst_OriginTracking clone = new Cst_OriginTracking();
    clone.init(_fileName, _startLine, _startColumn, _endLine, _endColumn,hashCode);
    return clone;
  }

  /**
   * Quotes and escapes the file name the same way Cst_Label does, then appends the four numbers;
   * file a.t spanning 1,2 to 3,4 prints as Cst_OriginTracking("a.t",1,2,3,4).
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
     buffer.append("Cst_OriginTracking(");
    buffer.append('"');
    for (int i = 0; i < _fileName.length(); i++) {
      char c = _fileName.charAt(i);
      switch (c) {
        case '\n': buffer.append("\\n"); break;
        case '\t': buffer.append("\\t"); break;
        case '\r': buffer.append("\\r"); break;
        case '\\': buffer.append("\\\\"); break;
        case '"': buffer.append("\\\""); break;
        default: buffer.append(c);
      }
    }
    buffer.append('"');
    buffer.append(",");
    buffer.append(_startLine);
    buffer.append(",");
    buffer.append(_startColumn);
    buffer.append(",");
    buffer.append(_endLine);
    buffer.append(",");
    buffer.append(_endColumn);
    buffer.append(")");
  }
  
  /**
   * Orders by symbol name, then by file name with String.compareTo, then by each number in field
   * order, stopping at the first difference; with the same file, a start line of 1 sorts before 2
   * whatever the columns are. Distinct objects with all five fields equal throw.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      Cst_OriginTracking tco = (Cst_OriginTracking) ao;
      // compare _fileName
      int _fileNameCmp = _fileName.compareTo(tco._fileName);
      if( _fileNameCmp != 0) { return _fileNameCmp; }
      // compare _startLine
      if( _startLine != tco._startLine) { return (_startLine < tco._startLine)?-1:1; }
      // compare _startColumn
      if( _startColumn != tco._startColumn) { return (_startColumn < tco._startColumn)?-1:1; }
      // compare _endLine
      if( _endLine != tco._endLine) { return (_endLine < tco._endLine)?-1:1; }
      // compare _endColumn
      if( _endColumn != tco._endColumn) { return (_endColumn < tco._endColumn)?-1:1; }
      throw new RuntimeException("Unable to compare");
    }
  }
  
  /**
   * The cached hashes are compared first, so the order follows hash values, not positions; the
   * fields are consulted only when the hashes collide.
   */
  public int compareTo(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }
    if(this.hashCode() != ao.hashCode()) {
       return this.hashCode()<ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      Cst_OriginTracking tco = (Cst_OriginTracking) ao;
      // compare _fileName
      int _fileNameCmp = _fileName.compareTo(tco._fileName);
      if( _fileNameCmp != 0) { return _fileNameCmp; }
      // compare _startLine
      if( _startLine != tco._startLine) { return (_startLine < tco._startLine)?-1:1; }
      // compare _startColumn
      if( _startColumn != tco._startColumn) { return (_startColumn < tco._startColumn)?-1:1; }
      // compare _endLine
      if( _endLine != tco._endLine) { return (_endLine < tco._endLine)?-1:1; }
      // compare _endColumn
      if( _endColumn != tco._endColumn) { return (_endColumn < tco._endColumn)?-1:1; }
      throw new RuntimeException("Unable to compare");
    }
  }
  
  public final int hashCode() {
    return hashCode;
  }
  /**
   * File names are compared by reference, which matches content only because both init methods
   * intern them; the four numbers are compared by value.
   */
  public final boolean equivalent(SharedObject peer) {
    if(peer instanceof Cst_OriginTracking) {
      Cst_OriginTracking peer_ = (Cst_OriginTracking) peer;
      return _fileName==peer_._fileName
      && _startLine==peer_._startLine
      && _startColumn==peer_._startColumn
      && _endLine==peer_._endLine
      && _endColumn==peer_._endColumn;
    } else {
      return false;
    }
  }

  @Override
  public boolean isCst_OriginTracking() { return true;}

  @Override
  public String getfileName() {
     return _fileName;
  }

  /**
   * Returns a new shared term with the file name replaced and leaves this term unchanged, as does
   * every setter below.
   */
  @Override
  public tom.engine.adt.cst.types.CstOption setfileName(String set_arg) {
     return make(set_arg, _startLine, _startColumn, _endLine, _endColumn);
   }
  @Override
  public int getstartLine() {
     return _startLine;
  }

  @Override
  public tom.engine.adt.cst.types.CstOption setstartLine(int set_arg) {
     return make(_fileName, set_arg, _startColumn, _endLine, _endColumn);
   }
  @Override
  public int getstartColumn() {
     return _startColumn;
  }

  @Override
  public tom.engine.adt.cst.types.CstOption setstartColumn(int set_arg) {
     return make(_fileName, _startLine, set_arg, _endLine, _endColumn);
   }
  @Override
  public int getendLine() {
     return _endLine;
  }

  @Override
  public tom.engine.adt.cst.types.CstOption setendLine(int set_arg) {
     return make(_fileName, _startLine, _startColumn, set_arg, _endColumn);
   }
  @Override
  public int getendColumn() {
     return _endColumn;
  }

  @Override
  public tom.engine.adt.cst.types.CstOption setendColumn(int set_arg) {
     return make(_fileName, _startLine, _startColumn, _endLine, set_arg);
   }

  /**
   * Unless the superclass supplies a term, builds an arity-five application: the file name as a
   * quoted zero-arity symbol and the four numbers as ATerm integers, in field order.
   */
  public ATerm toATerm() {
    ATerm res  = super.toATerm();
    if(res!=null) return res;
    ATerm[] args = new ATerm[5];
    args[0] = atermFactory.makeAppl(atermFactory.makeAFun(getfileName(), 0, true));
    args[1] = atermFactory.makeInt(getstartLine());
    args[2] = atermFactory.makeInt(getstartColumn());
    args[3] = atermFactory.makeInt(getendLine());
    args[4] = atermFactory.makeInt(getendColumn());
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), args);
  }

  /**
   * After atConv, only an unquoted application named Cst_OriginTracking is rebuilt, reading
   * argument 0 as the file name and arguments 1 to 4 as integers; any other term gives null.
   */
  public static tom.engine.adt.cst.types.CstOption fromTerm(ATerm trm,tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(convertATermToString(appl.getArgument(0),atConv),convertATermToInt(appl.getArgument(1),atConv),convertATermToInt(appl.getArgument(2),atConv),convertATermToInt(appl.getArgument(3),atConv),convertATermToInt(appl.getArgument(4),atConv));
      }
    }
    return null;
  }


  public int getChildCount() {
    return 5;
  }
  /**
   * Each call wraps the requested field in a new VisitableBuiltin; indexes 0 to 4 follow field
   * order, and any other index throws.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return new VisitableBuiltin<String>(_fileName);
      case 1: return new VisitableBuiltin<Integer>(_startLine);
      case 2: return new VisitableBuiltin<Integer>(_startColumn);
      case 3: return new VisitableBuiltin<Integer>(_endLine);
      case 4: return new VisitableBuiltin<Integer>(_endColumn);
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * The replacement is unwrapped and cast to String for index 0 and to Integer for the others,
   * then auto-unboxed; a wrong type throws ClassCastException, and a builtin holding null throws
   * NullPointerException on unboxing.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return Cst_OriginTracking.make((String) ((VisitableBuiltin) v).getBuiltin(), _startLine, _startColumn, _endLine, _endColumn);
      case 1: return Cst_OriginTracking.make(_fileName, (Integer) ((VisitableBuiltin) v).getBuiltin(), _startColumn, _endLine, _endColumn);
      case 2: return Cst_OriginTracking.make(_fileName, _startLine, (Integer) ((VisitableBuiltin) v).getBuiltin(), _endLine, _endColumn);
      case 3: return Cst_OriginTracking.make(_fileName, _startLine, _startColumn, (Integer) ((VisitableBuiltin) v).getBuiltin(), _endColumn);
      case 4: return Cst_OriginTracking.make(_fileName, _startLine, _startColumn, _endLine, (Integer) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildren(Visitable[] children) {
    // The length must be 5 and all five children must be VisitableBuiltin; otherwise
    // IndexOutOfBoundsException is thrown before any cast.
    if (children.length == this.getChildCount() && children[0] instanceof VisitableBuiltin && children[1] instanceof VisitableBuiltin && children[2] instanceof VisitableBuiltin && children[3] instanceof VisitableBuiltin && children[4] instanceof VisitableBuiltin) {
      return Cst_OriginTracking.make((String) ((VisitableBuiltin) children[0]).getBuiltin(), (Integer) ((VisitableBuiltin) children[1]).getBuiltin(), (Integer) ((VisitableBuiltin) children[2]).getBuiltin(), (Integer) ((VisitableBuiltin) children[3]).getBuiltin(), (Integer) ((VisitableBuiltin) children[4]).getBuiltin());
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Builds a fresh array of fresh wrappers on each call, so a caller can change it without
   * affecting this term.
   */
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[this.getChildCount()];
    children[0] = new VisitableBuiltin<String>(_fileName);
    children[1] = new VisitableBuiltin<Integer>(_startLine);
    children[2] = new VisitableBuiltin<Integer>(_startColumn);
    children[3] = new VisitableBuiltin<Integer>(_endLine);
    children[4] = new VisitableBuiltin<Integer>(_endColumn);
    return children;
  }
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 1569905152;
    c = getArity();
    // The file name's string hash goes into b, while the four numbers are packed into a.
    b += (shared.HashFunctions.stringHashFunction(_fileName, 4));
    a += (_startLine << 24);
    a += (_startColumn << 16);
    a += (_endLine << 8);
    a += (_endColumn);
    // The subtract, xor and shift rounds combine a, b and c, and c is returned as the value cached
    // by initHashCode.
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
   * Curried over five enumerations, taken in this order: file names, start lines, start columns,
   * end lines and end columns.
   */
  public static F<Enumeration<String>,F<Enumeration<Integer>,F<Enumeration<Integer>,F<Enumeration<Integer>,F<Enumeration<Integer>,Enumeration<tom.engine.adt.cst.types.CstOption>>>>>> funMake() {
    return new F<Enumeration<String>,F<Enumeration<Integer>,F<Enumeration<Integer>,F<Enumeration<Integer>,F<Enumeration<Integer>,Enumeration<tom.engine.adt.cst.types.CstOption>>>>>>() {
      public F<Enumeration<Integer>,F<Enumeration<Integer>,F<Enumeration<Integer>,F<Enumeration<Integer>,Enumeration<tom.engine.adt.cst.types.CstOption>>>>> apply(final Enumeration<String> t1) {
        return new F<Enumeration<Integer>,F<Enumeration<Integer>,F<Enumeration<Integer>,F<Enumeration<Integer>,Enumeration<tom.engine.adt.cst.types.CstOption>>>>>() {
          public F<Enumeration<Integer>,F<Enumeration<Integer>,F<Enumeration<Integer>,Enumeration<tom.engine.adt.cst.types.CstOption>>>> apply(final Enumeration<Integer> t2) {
            return new F<Enumeration<Integer>,F<Enumeration<Integer>,F<Enumeration<Integer>,Enumeration<tom.engine.adt.cst.types.CstOption>>>>() {
              public F<Enumeration<Integer>,F<Enumeration<Integer>,Enumeration<tom.engine.adt.cst.types.CstOption>>> apply(final Enumeration<Integer> t3) {
                return new F<Enumeration<Integer>,F<Enumeration<Integer>,Enumeration<tom.engine.adt.cst.types.CstOption>>>() {
                  public F<Enumeration<Integer>,Enumeration<tom.engine.adt.cst.types.CstOption>> apply(final Enumeration<Integer> t4) {
                    return new F<Enumeration<Integer>,Enumeration<tom.engine.adt.cst.types.CstOption>>() {
                      public Enumeration<tom.engine.adt.cst.types.CstOption> apply(final Enumeration<Integer> t5) {
                        // Applies a singleton enumeration of the curried make to each argument
                        // enumeration in turn, yielding every term the five enumerations allow.
                        return Enumeration.apply(
  Enumeration.apply(
  Enumeration.apply(
  Enumeration.apply(
  Enumeration.apply(
  Enumeration.singleton(new F<String,F<Integer,F<Integer,F<Integer,F<Integer,tom.engine.adt.cst.types.CstOption>>>>>() {
    public F<Integer,F<Integer,F<Integer,F<Integer,tom.engine.adt.cst.types.CstOption>>>> apply(final String t1) {
      return new F<Integer,F<Integer,F<Integer,F<Integer,tom.engine.adt.cst.types.CstOption>>>>() {
        public F<Integer,F<Integer,F<Integer,tom.engine.adt.cst.types.CstOption>>> apply(final Integer t2) {
          return new F<Integer,F<Integer,F<Integer,tom.engine.adt.cst.types.CstOption>>>() {
            public F<Integer,F<Integer,tom.engine.adt.cst.types.CstOption>> apply(final Integer t3) {
              return new F<Integer,F<Integer,tom.engine.adt.cst.types.CstOption>>() {
                public F<Integer,tom.engine.adt.cst.types.CstOption> apply(final Integer t4) {
                  return new F<Integer,tom.engine.adt.cst.types.CstOption>() {
                    public tom.engine.adt.cst.types.CstOption apply(final Integer t5) {
                      // Unboxes the four Integers before calling make, so an enumeration that
                      // yields null throws NullPointerException.
                      return Cst_OriginTracking.make(t1,t2.intValue(),t3.intValue(),t4.intValue(),t5.intValue());
                    }
                  };
                }
              };
            }
          };
        }
      };
    }
  })
,t1)
,t2)
,t3)
,t4)
,t5).pay();
                      }
                    };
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
