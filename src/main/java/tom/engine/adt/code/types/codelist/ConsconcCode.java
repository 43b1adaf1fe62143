/*
 * Represents a non-empty code list cell that holds one Code head and a CodeList tail. Cells are
 * built through make, which loads one reused prototype with the children and their hash, then
 * passes it to factory.build. duplicate and equivalent are the hooks that copy and compare such a
 * prototype. The cell also converts to and from ATerm form and offers an enumeration combinator
 * over make. Its visitable children are the whole list's elements, not its head and tail.
 */
package tom.engine.adt.code.types.codelist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.code.CodeAbstractType;
import tom.engine.adt.code.types.Code;
import tom.engine.adt.code.types.CodeList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsconcCode extends concCode implements Visitable  {

  private  ConsconcCode() {}
  private static String symbolName = "ConsconcCode";
  /**
   * Cached hash, set by init or initHashCode and returned by hashCode without recomputing.
   */
  private int hashCode;

  /**
   * Reused template for make: each call overwrites its fields before building, so it holds the
   * last children passed in.
   */
  private static ConsconcCode gomProto = new ConsconcCode();
  public static ConsconcCode make( Code _HeadconcCode,  CodeList _TailconcCode) {
    // use a proto as a model
    gomProto.initHashCode( _HeadconcCode,  _TailconcCode);
    return (ConsconcCode) factory.build(gomProto);
  }

  private Code _HeadconcCode;
  private CodeList _TailconcCode;

  /**
   * Takes an already known hash, so duplicate's clone keeps the prototype's hash without
   * rehashing.
   */
  private void init( Code _HeadconcCode,  CodeList _TailconcCode,int hashCode) {
    this._HeadconcCode = _HeadconcCode;
    this._TailconcCode = _TailconcCode;
    this.hashCode = hashCode;
  }
  private void initHashCode( Code _HeadconcCode,  CodeList _TailconcCode) {
    this._HeadconcCode = _HeadconcCode;
    this._TailconcCode = _TailconcCode;
    this.hashCode = hashFunction();
  }

  private int getArity() { return 2; }

  public String symbolName() {
    return "ConsconcCode";
  }

  /**
   * The clone gets the same children and hash; its lazily filled children array starts null.
   */
  public SharedObject duplicate() {
    ConsconcCode clone = new ConsconcCode();
    clone.init(  _HeadconcCode,  _TailconcCode, hashCode);
    return (SharedObject) clone;
  }

  /**
   * Orders by symbol name, then head, then tail, each compared recursively with compareToLPO; hash
   * codes play no part here.
   */
  @SuppressWarnings("unchecked") 
  public int compareToLPO(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
    if(ao == this) {
      return 0;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    ConsconcCode tco = (ConsconcCode) ao;
    int _HeadconcCodeCmp = _HeadconcCode.compareToLPO(tco._HeadconcCode);
    if(_HeadconcCodeCmp != 0) {
      return _HeadconcCodeCmp;
    }

    int _TailconcCodeCmp = _TailconcCode.compareToLPO(tco._TailconcCode);
    if(_TailconcCodeCmp != 0) {
      return _TailconcCodeCmp;
    }

    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders by hash code first, so a cell with hash 5 sorts before one with hash 9 whatever their
   * contents; only equal hashes fall back to symbol name, head and tail.
   */
  public int compareTo(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
    if(ao == this) {
      return 0;
    }

    if(hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    ConsconcCode tco = (ConsconcCode) ao;
    int _HeadconcCodeCmp = _HeadconcCode.compareTo(tco._HeadconcCode);
    if(_HeadconcCodeCmp != 0) {
      return _HeadconcCodeCmp;
    }

    int _TailconcCodeCmp = _TailconcCode.compareTo(tco._TailconcCode);
    if(_TailconcCodeCmp != 0) {
      return _TailconcCodeCmp;
    }

    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared with ==, so only cells sharing the very same head and tail objects are
   * equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsconcCode) {
      ConsconcCode peer = (ConsconcCode) obj;
      return (peer._HeadconcCode==_HeadconcCode) && (peer._TailconcCode==_TailconcCode);
    } else {
      return false;
    }
  }
  public boolean isConsconcCode() {
    return true;
  }

  public Code getHeadconcCode() {
    return _HeadconcCode;
  }
  /**
   * Cells are immutable, so both setters return a new cell from make and leave this one unchanged.
   */
  public CodeList setHeadconcCode( Code set_arg) {
    return  make(set_arg, _TailconcCode) ;
  }
  public CodeList getTailconcCode() {
    return _TailconcCode;
  }
  public CodeList setTailconcCode( CodeList set_arg) {
    return  make(_HeadconcCode, set_arg) ;
  }

  /**
   * Returns a ATerm representation of this term.
   */
  public ATerm toATerm() {
    // The list form from concCode is used when it is non-null; otherwise the cell becomes an
    // application of its own symbol with head and tail as its two arguments.
    ATerm res = super.toATerm();
    if (res!=null) { return res; }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {getHeadconcCode().toATerm(), getTailconcCode().toATerm()});
  }

  /**
   * Returns a CodeList representation from a shared ATerm.
   */
  public static CodeList fromTerm(ATerm trm,ATermConverter atConv) {
    // After atConv rewrites the term, only an unquoted application named ConsconcCode is accepted,
    // with both arguments decoded recursively; any other shape yields null.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make( Code.fromTerm(appl.getArgument(0),atConv),  CodeList.fromTerm(appl.getArgument(1),atConv) ) ;
      }
    }
    return null;
  }

  /**
   * Children are the list's elements, so the count is the list length rather than two.
   */
  public int getChildCount() {
    return getChildren().length;
  }

  public Visitable getChildAt(int index) {
    return ((Visitable[])getChildren())[index];
  }

  /**
   * Rebuilds the whole list with one element replaced: for (x,y,z), setChildAt(1,w) yields
   * (x,w,z).
   */
  public Visitable setChildAt(int index,Visitable v) {
    Visitable[] children = getChildren();
    Code[] new_children = new Code[children.length];
    for (int i = 0; i < children.length; i++) {
      new_children[i] = (Code) children[i];
    }
    new_children[index] = (Code)v;
    return fromArray(new_children);
  }
  public Visitable setChildren(Visitable[] children) {
    // The replacement array must hold exactly as many elements as this list, or
    // IndexOutOfBoundsException is thrown.
    if (children.length == getChildCount()) {
      Code[] typed_children = new Code[children.length];
      for (int i = 0; i < children.length; i++) {
        typed_children[i] = (Code) children[i];
      }
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Lazily filled array of the list's elements, kept so repeated visits do not walk the list
   * again.
   */
  private Code[] children;

  public Visitable[] getChildren() {
    if(children==null) {
      children = (Code[]) this.toArray(new Code[0]);
    }
    // A copy is returned so callers cannot alter the cached array.
    return (Visitable[]) Arrays.copyOf(children, children.length);
  }

  /**
   * Seeds a, b and c with two fixed constants and the arity, and adds the head's hash shifted left
   * by eight and the tail's hash into a. The three are then mixed through nine subtract, xor and
   * shift rounds. The result depends only on the children's hash codes.
   */
  protected int hashFunction() {
    int a, b, c;
    {
      a = (-0x61c88647);
      b = (-724894720);
      c = getArity();
    }

    a += (_HeadconcCode.hashCode() << 8);
    a += (_TailconcCode.hashCode() << 0);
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
   * Lifts make to enumerations as a curried function: given heads t1 and tails t2, it applies the
   * singleton constructor to t1 and then to t2 to form cells, and calls pay on the result.
   */
  public static F<Enumeration<Code>, F<Enumeration<CodeList>, Enumeration<CodeList>>> funMake() {
    return new F<Enumeration<Code>, F<Enumeration<CodeList>, Enumeration<CodeList>>>() {
      public F<Enumeration<CodeList>, Enumeration<CodeList>> apply(Enumeration<Code> t1) {
        return new F<Enumeration<CodeList>, Enumeration<CodeList>>() {
          public Enumeration<CodeList> apply(Enumeration<CodeList> t2) {
            return Enumeration.apply(
                                     Enumeration.apply(Enumeration.singleton(new F<Code, F<CodeList, CodeList>>() {
                                         public F<CodeList, CodeList> apply(Code t1) {
                                           return new F<CodeList, CodeList>() {
                                             public CodeList apply(CodeList t2) {
                                               return ConsconcCode.make(t1, t2);
                                             }
                                           };
                                         }
                                       }), t1), t2).pay();
          }
        };
      }
    };
  }


}
