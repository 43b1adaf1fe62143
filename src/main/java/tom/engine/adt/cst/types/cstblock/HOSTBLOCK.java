/*
 * Represents an immutable CstBlock node that holds an option list and a raw text string. make
 * fills a shared static prototype, hashes it and passes it to factory.build, and the setters
 * rebuild through make. The string is interned on every init, which lets equivalent compare it by
 * reference. When printed the string is escaped, in ATerm form it is stored as a quoted zero-arity
 * symbol, and when exposed as a child it is wrapped in a VisitableBuiltin.
 */
package tom.engine.adt.cst.types.cstblock;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

@SuppressWarnings("all")
public final class HOSTBLOCK extends tom.engine.adt.cst.types.CstBlock implements tom.library.sl.Visitable
{
  private static String symbolName = "HOSTBLOCK";

  private HOSTBLOCK() {}
  private int hashCode;
  /**
   * Shared scratch instance whose fields every make call overwrites.
   */
  private static HOSTBLOCK gomProto = new HOSTBLOCK();
  private tom.engine.adt.cst.types.CstOptionList _optionList;
  private String _content;

  /**
  * Constructor that builds a term rooted by HOSTBLOCK
  * @return a term rooted by HOSTBLOCK
  */

  public static HOSTBLOCK make(tom.engine.adt.cst.types.CstOptionList _optionList, String _content) {
    gomProto.initHashCode( _optionList, _content);
    return (HOSTBLOCK) factory.build(gomProto);

  }

  private void init(tom.engine.adt.cst.types.CstOptionList _optionList, String _content, int hashCode) {
    this._optionList = _optionList;
    // Interning turns equal strings into the same object, which equivalent relies on when it
    // compares _content with ==; a null content throws NullPointerException here.
    this._content = _content.intern();

    this.hashCode = hashCode;
  }
  private void initHashCode(tom.engine.adt.cst.types.CstOptionList _optionList, String _content) {
    this._optionList = _optionList;
    // Interned here as well, so nodes made through make and through duplicate both hold the
    // canonical string.
    this._content = _content.intern();

    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "HOSTBLOCK";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    HOSTBLOCK clone = new HOSTBLOCK();
    clone.init(_optionList, _content,hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
     buffer.append("HOSTBLOCK(");
    _optionList.toStringBuilder(buffer);
    buffer.append(",");
    // The content goes inside double quotes with newline, tab, carriage return, backslash and
    // quote escaped; for example the text x, newline, y prints as "x\ny" with a literal backslash
    // and n.
    buffer.append('"');
    for (int i = 0; i < _content.length(); i++) {
      char c = _content.charAt(i);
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
    buffer.append(")");
  }
  
  /**
   * Symbol name first, then the option list by compareToLPO, then the content by String.compareTo,
   * which orders by char values.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      HOSTBLOCK tco = (HOSTBLOCK) ao;
      // compare _optionList
      int _optionListCmp = _optionList.compareToLPO(tco._optionList);
      if( _optionListCmp != 0) { return _optionListCmp; }
      // compare _content
      int _contentCmp = _content.compareTo(tco._content);
      if( _contentCmp != 0) { return _contentCmp; }
      throw new RuntimeException("Unable to compare");
    }
  }
  
  /**
   * The stored hash decides first; only equal hashes fall through to the name, the option list and
   * the content.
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
      HOSTBLOCK tco = (HOSTBLOCK) ao;
      // compare _optionList
      int _optionListCmp = _optionList.compareTo(tco._optionList);
      if( _optionListCmp != 0) { return _optionListCmp; }
      // compare _content
      int _contentCmp = _content.compareTo(tco._content);
      if( _contentCmp != 0) { return _contentCmp; }
      throw new RuntimeException("Unable to compare");
    }
  }
  
  public final int hashCode() {
    return hashCode;
  }
  /**
   * Both fields are checked by reference; for the string this works because both sides were
   * interned in init or initHashCode.
   */
  public final boolean equivalent(SharedObject peer) {
    if(peer instanceof HOSTBLOCK) {
      HOSTBLOCK peer_ = (HOSTBLOCK) peer;
      return _optionList==peer_._optionList
      && _content==peer_._content;
    } else {
      return false;
    }
  }

  @Override
  public boolean isHOSTBLOCK() { return true;}

  @Override
  public tom.engine.adt.cst.types.CstOptionList getoptionList() {
     return _optionList;
  }

  @Override
  public tom.engine.adt.cst.types.CstBlock setoptionList(tom.engine.adt.cst.types.CstOptionList set_arg) {
     return make(set_arg, _content);
   }
  @Override
  public String getcontent() {
     return _content;
  }

  @Override
  public tom.engine.adt.cst.types.CstBlock setcontent(String set_arg) {
     return make(_optionList, set_arg);
   }

  public ATerm toATerm() {
    ATerm res  = super.toATerm();
    if(res!=null) return res;
    ATerm[] args = new ATerm[2];
    args[0] = getoptionList().toATerm();
    // The text becomes the name of a quoted AFun with arity 0, so it reads back as a string rather
    // than as a constructor.
    args[1] = atermFactory.makeAppl(atermFactory.makeAFun(getcontent(), 0, true));
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), args);
  }

  public static tom.engine.adt.cst.types.CstBlock fromTerm(ATerm trm,tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Argument 1 goes through convertATermToString to recover the text; the rest of the
        // matching is the same as in the other constructors' fromTerm.
        return make(tom.engine.adt.cst.types.CstOptionList.fromTerm(appl.getArgument(0),atConv),convertATermToString(appl.getArgument(1),atConv));
      }
    }
    return null;
  }


  public int getChildCount() {
    return 2;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _optionList;
      // A new VisitableBuiltin wrapper is created on each call, so two calls give different
      // wrapper objects around the same string.
      case 1: return new VisitableBuiltin<String>(_content);
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return HOSTBLOCK.make((tom.engine.adt.cst.types.CstOptionList) v, _content);
      // Expects a VisitableBuiltin holding a String; any other value fails one of the casts.
      case 1: return HOSTBLOCK.make(_optionList, (String) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildren(Visitable[] children) {
    // The second slot is checked only for being a VisitableBuiltin, and the String cast happens
    // afterwards.
    if (children.length == this.getChildCount() && children[0] instanceof tom.engine.adt.cst.types.CstOptionList && children[1] instanceof VisitableBuiltin) {
      return HOSTBLOCK.make((tom.engine.adt.cst.types.CstOptionList) children[0], (String) ((VisitableBuiltin) children[1]).getBuiltin());
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[this.getChildCount()];
    children[0] = _optionList;
    children[1] = new VisitableBuiltin<String>(_content);
    return children;
  }
  /**
   * Same mixing rounds as for the four-child node, but the option list hash is shifted by 8 and
   * the content is hashed by shared.HashFunctions.stringHashFunction with second argument 0.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 1152482816;
    c = getArity();
    a += (_optionList.hashCode() << 8);
    a += (shared.HashFunctions.stringHashFunction(_content, 0));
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
   * Curried over an option-list enumeration and a string enumeration; make is wrapped by singleton
   * and applied to t1, then t2, before pay.
   */
  public static F<Enumeration<tom.engine.adt.cst.types.CstOptionList>,F<Enumeration<String>,Enumeration<tom.engine.adt.cst.types.CstBlock>>> funMake() {
    return new F<Enumeration<tom.engine.adt.cst.types.CstOptionList>,F<Enumeration<String>,Enumeration<tom.engine.adt.cst.types.CstBlock>>>() {
      public F<Enumeration<String>,Enumeration<tom.engine.adt.cst.types.CstBlock>> apply(final Enumeration<tom.engine.adt.cst.types.CstOptionList> t1) {
        return new F<Enumeration<String>,Enumeration<tom.engine.adt.cst.types.CstBlock>>() {
          public Enumeration<tom.engine.adt.cst.types.CstBlock> apply(final Enumeration<String> t2) {
            return Enumeration.apply(
  Enumeration.apply(
  Enumeration.singleton(new F<tom.engine.adt.cst.types.CstOptionList,F<String,tom.engine.adt.cst.types.CstBlock>>() {
    public F<String,tom.engine.adt.cst.types.CstBlock> apply(final tom.engine.adt.cst.types.CstOptionList t1) {
      return new F<String,tom.engine.adt.cst.types.CstBlock>() {
        public tom.engine.adt.cst.types.CstBlock apply(final String t2) {
          return HOSTBLOCK.make(t1,t2);
        }
      };
    }
  })
,t1)
,t2).pay();
          }
        };
      }
    };
  }

}
