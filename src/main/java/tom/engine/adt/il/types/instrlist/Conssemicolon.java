/*
 * Represents one non-empty cell of the semicolon instruction list, holding a head instruction and
 * a tail list. Instances are created only through make, which loads a shared static prototype with
 * the two fields and their hash and passes it to the sharing factory; duplicate copies the
 * prototype when a new stored object is needed. The hash computed once in initHashCode backs
 * hashCode, compareTo and the factory lookup, while equivalent compares the children by identity.
 * The visitor methods treat the whole list's elements as the children rather than the two fields,
 * and rebuild the list through fromArray.
 */
package tom.engine.adt.il.types.instrlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Instr;
import tom.engine.adt.il.types.InstrList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Conssemicolon extends semicolon implements Visitable  {
  private Conssemicolon() {}
  /**
   * Computed once from the two children by hashFunction when make runs, and copied unchanged by
   * duplicate.
   */
  private int hashCode;
  private static String symbolName = "Conssemicolon";
  public String symbolName() {
    return "Conssemicolon";
  }

  private Instr _Headsemicolon;
  public Instr getHeadsemicolon() {
    return _Headsemicolon;
  }
  /**
   * Returns a new shared cell with the same tail rather than changing this one.
   */
  public InstrList setHeadsemicolon(Instr set_arg) {
    return make(set_arg, _Tailsemicolon);
  }
  private InstrList _Tailsemicolon;
  public InstrList getTailsemicolon() {
    return _Tailsemicolon;
  }
  public InstrList setTailsemicolon(InstrList set_arg) {
    return make(_Headsemicolon, set_arg);
  }

  @Override
  public boolean isConssemicolon() {
    return true;
  }
  
  private int getArity() {
    return 2;
  }
  /**
   * Copies the fields and the already computed hash into a fresh object, so the prototype is free
   * to be reloaded by the next make call.
   */
  public SharedObject duplicate() {
    Conssemicolon clone = new Conssemicolon();
    clone.init(_Headsemicolon,_Tailsemicolon,hashCode);
    return clone;
  }
  /**
   * Orders by symbol name first, then by head, then by tail, each compared recursively; if every
   * part compares equal, the method throws instead of returning 0.
   */
  @Override
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    Conssemicolon tco = (Conssemicolon)ao;
    int _HeadsemicolonCmp = _Headsemicolon.compareToLPO(tco._Headsemicolon);
    if(_HeadsemicolonCmp != 0) { return _HeadsemicolonCmp; }
    int _TailsemicolonCmp = _Tailsemicolon.compareToLPO(tco._Tailsemicolon);
    if(_TailsemicolonCmp != 0) { return _TailsemicolonCmp; }
    throw new RuntimeException("Unable to compare");
  }
  /**
   * Orders by stored hash first: a cell with hash 5 compared with one with hash 9 gives -1 without
   * looking at the children. Only equal hashes fall through to symbol name, head and tail, and a
   * full tie ends in an exception.
   */
  @Override
  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    if(hashCode != ao.hashCode()) { return hashCode < ao.hashCode()?-1:1; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    Conssemicolon tco = (Conssemicolon)ao;
    int _HeadsemicolonCmp = _Headsemicolon.compareTo(tco._Headsemicolon);
    if(_HeadsemicolonCmp != 0) { return _HeadsemicolonCmp; }
    int _TailsemicolonCmp = _Tailsemicolon.compareTo(tco._Tailsemicolon);
    if(_TailsemicolonCmp != 0) { return _TailsemicolonCmp; }
    throw new RuntimeException("Unable to compare");
  }
  
  public final int hashCode() {
    return hashCode;
  }
  /**
   * Children are compared with ==, so two cells match only when they hold the identical head and
   * tail objects; the factory uses this together with hashCode to find an existing copy.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Conssemicolon) {
      Conssemicolon peer = (Conssemicolon) obj;
      return (_Headsemicolon == peer._Headsemicolon) && (_Tailsemicolon == peer._Tailsemicolon);
    }
    return false;
  }
  
  private void init(Instr __Headsemicolon,InstrList __Tailsemicolon,int hashCode) {
    this._Headsemicolon = __Headsemicolon;this._Tailsemicolon = __Tailsemicolon;
    this.hashCode = hashCode;
  }

  /**
   * Used by make on the prototype; unlike init, it derives the hash from the given children, so
   * the fields are set before hashFunction reads them.
   */
  private void initHashCode(Instr _Headsemicolon,InstrList _Tailsemicolon) {
    this._Headsemicolon = _Headsemicolon;this._Tailsemicolon = _Tailsemicolon;
    hashCode = hashFunction();
  }

  /* Name and Annotation Management */
  public ATerm toATerm() {
    // The list encoding from semicolon is used; the application form below is built only when that
    // call returns null.
    ATerm res = super.toATerm();
    if(res != null) { return res; }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { getHeadsemicolon().toATerm(),getTailsemicolon().toATerm()});
  }

  /**
   * Applies the converter first, then accepts only an unquoted application named Conssemicolon,
   * building head and tail from arguments 0 and 1; any other term yields null.
   */
  public static InstrList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())
          && !appl.getAFun().isQuoted()) {
        return make(Instr.fromTerm(appl.getArgument(0), atConv),InstrList.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  /* Visitable methods */
  public int getChildCount() {
    // Children are the list's elements, not the two fields: a cell heading a three-instruction
    // list reports three children.
    return getChildren().length;
  }
  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }
  /**
   * Replaces one element and rebuilds the whole list with fromArray, returning a new list; every
   * element is cast to Instr.
   */
  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    Instr[] new_children = new Instr[children.length];
    for(int i = 0; i < children.length; i++) {
      new_children[i] = (Instr)children[i];
    }
    new_children[index] = (Instr) v;
    return fromArray(new_children);
  }
  public Visitable setChildren(Visitable[] children) {
    // Accepts only an array with the current element count; any other length throws
    // IndexOutOfBoundsException.
    if(children.length == getChildCount()) {
      Instr[] typed_children = new Instr[children.length];
      for(int i = 0; i < children.length; i++) {
        typed_children[i] = (Instr)children[i];
      }
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    // The element array is built on first use and cached; callers get a copy, so they cannot alter
    // the cache.
    if(children==null) {
      children = toArray(new Instr[0]);
    }
    Visitable[] childrenCopy = Arrays.copyOf(children,children.length);
    return childrenCopy;
  }
  private Instr[] children;

  
  /**
   * Returns a hash code value for the objet.
   * This hash code is based only on:
   * <ul>
   *   <li> The symbol name
   *   <li> The symbol arity (i.e. the number of subterms)
   *   <li> The hash codes of the direct subterms
   * </ul>
   */
  protected int hashFunction() {
  // Mixes the arity and the children's hashes into a, b and c; the head hash is shifted left by 8
  // before it is added, so head and tail contribute differently.
  int a, b, c;
    
  /* Set up the internal state */
  a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
  b = -1934089472;
  c = getArity();

  //----------------------------------- handle most of the key 
  a += _Headsemicolon.hashCode() << 8;
  a += _Tailsemicolon.hashCode();
  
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
} /* end hashFunction */

  /**
   * Curried builder: given an enumeration of heads and then one of tails, it applies a singleton
   * function over both to enumerate the cells Conssemicolon.make can form, and calls pay on the
   * result.
   */
  public static F<Enumeration<Instr>,F<Enumeration<InstrList>,Enumeration<InstrList>>> funMake() {
    return new F<Enumeration<Instr>,F<Enumeration<InstrList>,Enumeration<InstrList>>>() {
      public F<Enumeration<InstrList>,Enumeration<InstrList>> apply(final Enumeration<Instr> headEnum) {
        return new F<Enumeration<InstrList>,Enumeration<InstrList>>() {
          public Enumeration<InstrList> apply(final Enumeration<InstrList> tailEnum) {
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Instr,F<InstrList,InstrList>>() {
              public F<InstrList,InstrList> apply(final Instr head) {
                return new F<InstrList,InstrList>() {
                  public InstrList apply(InstrList tail) {
                    return Conssemicolon.make(head,tail);
                  }
                };
              }
            }),headEnum),tailEnum).pay();
          }
        };
      }
    };
  }

  /**
   * The single prototype reused by every make call; the factory returns either an existing
   * equivalent cell or a new one made by duplicate.
   */
  private static Conssemicolon gomProto = new Conssemicolon();
  public static Conssemicolon make(Instr _Headsemicolon, InstrList _Tailsemicolon) {
    gomProto.initHashCode( _Headsemicolon,  _Tailsemicolon);
    return (Conssemicolon) factory.build(gomProto);
  }
            
}
