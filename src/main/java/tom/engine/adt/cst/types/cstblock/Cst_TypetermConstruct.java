/*
 * Represents one immutable CstBlock tree node with four children: an option list, a type name, an
 * extends type name and an operator list. Callers get instances through make, because the
 * constructor is private and duplicate only copies an existing node. make fills a single static
 * prototype, hashes it and hands it to factory.build. Every setter and setChildAt goes back
 * through make, so a change gives a new node. The node converts to and from unquoted ATerm
 * applications named after its symbol, exposes its children by index 0 to 3 for traversal, and
 * offers a curried funMake that lifts make over enumerations of each child.
 */
package tom.engine.adt.cst.types.cstblock;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

@SuppressWarnings("all")
public final class Cst_TypetermConstruct extends tom.engine.adt.cst.types.CstBlock implements tom.library.sl.Visitable
{
  /**
   * Read by the static fromTerm to match an application's name; the instance method symbolName
   * returns the same text.
   */
  private static String symbolName = "Cst_TypetermConstruct";

  private Cst_TypetermConstruct() {}
  /**
   * Computed once from the four children by hashFunction and never recomputed; hashCode and
   * compareTo read it directly.
   */
  private int hashCode;
  /**
   * One shared scratch instance: each make call overwrites its fields and hash before passing it
   * to factory.build, so its contents describe only the most recent call.
   */
  private static Cst_TypetermConstruct gomProto = new Cst_TypetermConstruct();
  private tom.engine.adt.cst.types.CstOptionList _optionList;
  private tom.engine.adt.cst.types.CstType _typeName;
  private tom.engine.adt.cst.types.CstType _extendsTypeName;
  private tom.engine.adt.cst.types.CstOperatorList _operatorList;

  /**
  * Constructor that builds a term rooted by Cst_TypetermConstruct
  * @return a term rooted by Cst_TypetermConstruct
  */

  public static Cst_TypetermConstruct make(tom.engine.adt.cst.types.CstOptionList _optionList, tom.engine.adt.cst.types.CstType _typeName, tom.engine.adt.cst.types.CstType _extendsTypeName, tom.engine.adt.cst.types.CstOperatorList _operatorList) {
    // Fields and hash must be set on the prototype before factory.build sees it; the result is
    // cast back to this class.
    gomProto.initHashCode( _optionList, _typeName, _extendsTypeName, _operatorList);
    return (Cst_TypetermConstruct) factory.build(gomProto);

  }

  /**
   * Copies the children and takes the hash as given instead of calling hashFunction; duplicate
   * uses it because its source already holds a computed hash.
   */
  private void init(tom.engine.adt.cst.types.CstOptionList _optionList, tom.engine.adt.cst.types.CstType _typeName, tom.engine.adt.cst.types.CstType _extendsTypeName, tom.engine.adt.cst.types.CstOperatorList _operatorList, int hashCode) {
    this._optionList = _optionList;
    this._typeName = _typeName;
    this._extendsTypeName = _extendsTypeName;
    this._operatorList = _operatorList;

    this.hashCode = hashCode;
  }
  /**
   * Unlike init, this derives the hash from the fields just assigned, so the assignments must come
   * before hashFunction reads them.
   */
  private void initHashCode(tom.engine.adt.cst.types.CstOptionList _optionList, tom.engine.adt.cst.types.CstType _typeName, tom.engine.adt.cst.types.CstType _extendsTypeName, tom.engine.adt.cst.types.CstOperatorList _operatorList) {
    this._optionList = _optionList;
    this._typeName = _typeName;
    this._extendsTypeName = _extendsTypeName;
    this._operatorList = _operatorList;

    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "Cst_TypetermConstruct";
  }

  /**
   * Four, matching the child count; used as the ATerm function arity and as the starting value of
   * c in hashFunction.
   */
  private int getArity() {
    return 4;
  }

  /**
   * Builds a fresh instance carrying the same child references and the stored hash, so no hashing
   * is redone.
   */
  public SharedObject duplicate() {
    Cst_TypetermConstruct clone = new Cst_TypetermConstruct();
    clone.init(_optionList, _typeName, _extendsTypeName, _operatorList,hashCode);
    return clone;
  }

  /**
   * Writes Cst_TypetermConstruct(opts,type,ext,ops), with each child printed by its own
   * toStringBuilder, separated by commas and no spaces.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
     buffer.append("Cst_TypetermConstruct(");
    _optionList.toStringBuilder(buffer);
    buffer.append(",");
    _typeName.toStringBuilder(buffer);
    buffer.append(",");
    _extendsTypeName.toStringBuilder(buffer);
    buffer.append(",");
    _operatorList.toStringBuilder(buffer);
    buffer.append(")");
  }
  
  /**
   * Orders first by symbol name, then child by child in field order using each child's
   * compareToLPO; the first non-zero result decides. The throw is reached only when two distinct
   * objects have all four children comparing equal.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.cst.CSTAbstractType ao = (tom.engine.adt.cst.CSTAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    else {
      // Reached only when the symbol names match, so ao is the same constructor here.
      Cst_TypetermConstruct tco = (Cst_TypetermConstruct) ao;
      // compare _optionList
      int _optionListCmp = _optionList.compareToLPO(tco._optionList);
      if( _optionListCmp != 0) { return _optionListCmp; }
      // compare _typeName
      int _typeNameCmp = _typeName.compareToLPO(tco._typeName);
      if( _typeNameCmp != 0) { return _typeNameCmp; }
      // compare _extendsTypeName
      int _extendsTypeNameCmp = _extendsTypeName.compareToLPO(tco._extendsTypeName);
      if( _extendsTypeNameCmp != 0) { return _extendsTypeNameCmp; }
      // compare _operatorList
      int _operatorListCmp = _operatorList.compareToLPO(tco._operatorList);
      if( _operatorListCmp != 0) { return _operatorListCmp; }
      throw new RuntimeException("Unable to compare");
    }
  }
  
  /**
   * Orders by stored hash first, so this is an order by hash rather than by structure: hashes 5
   * and 9 give -1 without looking at the children. Symbol names and then children in field order
   * break ties.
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
      Cst_TypetermConstruct tco = (Cst_TypetermConstruct) ao;
      // compare _optionList
      int _optionListCmp = _optionList.compareTo(tco._optionList);
      if( _optionListCmp != 0) { return _optionListCmp; }
      // compare _typeName
      int _typeNameCmp = _typeName.compareTo(tco._typeName);
      if( _typeNameCmp != 0) { return _typeNameCmp; }
      // compare _extendsTypeName
      int _extendsTypeNameCmp = _extendsTypeName.compareTo(tco._extendsTypeName);
      if( _extendsTypeNameCmp != 0) { return _extendsTypeNameCmp; }
      // compare _operatorList
      int _operatorListCmp = _operatorList.compareTo(tco._operatorList);
      if( _operatorListCmp != 0) { return _operatorListCmp; }
      throw new RuntimeException("Unable to compare");
    }
  }
  
  public final int hashCode() {
    return hashCode;
  }
  /**
   * Compares children by reference, not with equals, so two nodes count as equivalent only when
   * they hold the very same four child objects; a peer of any other class gives false.
   */
  public final boolean equivalent(SharedObject peer) {
    if(peer instanceof Cst_TypetermConstruct) {
      Cst_TypetermConstruct peer_ = (Cst_TypetermConstruct) peer;
      return _optionList==peer_._optionList
      && _typeName==peer_._typeName
      && _extendsTypeName==peer_._extendsTypeName
      && _operatorList==peer_._operatorList;
    } else {
      return false;
    }
  }

  @Override
  public boolean isCst_TypetermConstruct() { return true;}

  @Override
  public tom.engine.adt.cst.types.CstOptionList getoptionList() {
     return _optionList;
  }

  /**
   * Returns a new node from make with only the option list replaced, leaving this node unchanged;
   * the other three setters below follow the same pattern for their own field.
   */
  @Override
  public tom.engine.adt.cst.types.CstBlock setoptionList(tom.engine.adt.cst.types.CstOptionList set_arg) {
     return make(set_arg, _typeName, _extendsTypeName, _operatorList);
   }
  @Override
  public tom.engine.adt.cst.types.CstType gettypeName() {
     return _typeName;
  }

  @Override
  public tom.engine.adt.cst.types.CstBlock settypeName(tom.engine.adt.cst.types.CstType set_arg) {
     return make(_optionList, set_arg, _extendsTypeName, _operatorList);
   }
  @Override
  public tom.engine.adt.cst.types.CstType getextendsTypeName() {
     return _extendsTypeName;
  }

  @Override
  public tom.engine.adt.cst.types.CstBlock setextendsTypeName(tom.engine.adt.cst.types.CstType set_arg) {
     return make(_optionList, _typeName, set_arg, _operatorList);
   }
  @Override
  public tom.engine.adt.cst.types.CstOperatorList getoperatorList() {
     return _operatorList;
  }

  @Override
  public tom.engine.adt.cst.types.CstBlock setoperatorList(tom.engine.adt.cst.types.CstOperatorList set_arg) {
     return make(_optionList, _typeName, _extendsTypeName, set_arg);
   }

  /**
   * If the superclass already supplies a term, that term is returned; otherwise this builds an
   * unquoted application of arity 4 whose arguments are the children's own ATerms in field order.
   */
  public ATerm toATerm() {
    ATerm res  = super.toATerm();
    if(res!=null) return res;
    ATerm[] args = new ATerm[4];
    args[0] = getoptionList().toATerm();
    args[1] = gettypeName().toATerm();
    args[2] = getextendsTypeName().toATerm();
    args[3] = getoperatorList().toATerm();
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), args);
  }

  /**
   * Runs the converter first, then accepts only an unquoted application whose name equals the
   * symbol. Arguments 0 to 3 are decoded by their sorts' fromTerm and rebuilt with make; any other
   * term gives null.
   */
  public static tom.engine.adt.cst.types.CstBlock fromTerm(ATerm trm,tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(tom.engine.adt.cst.types.CstOptionList.fromTerm(appl.getArgument(0),atConv),tom.engine.adt.cst.types.CstType.fromTerm(appl.getArgument(1),atConv),tom.engine.adt.cst.types.CstType.fromTerm(appl.getArgument(2),atConv),tom.engine.adt.cst.types.CstOperatorList.fromTerm(appl.getArgument(3),atConv));
      }
    }
    return null;
  }


  public int getChildCount() {
    return 4;
  }
  /**
   * Index order matches the order used by make, getChildren and setChildAt; indices outside 0 to 3
   * throw IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _optionList;
      case 1: return _typeName;
      case 2: return _extendsTypeName;
      case 3: return _operatorList;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Returns a new node with one child swapped. v is cast to the sort of that position, so a
   * visitable of the wrong sort raises ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return Cst_TypetermConstruct.make((tom.engine.adt.cst.types.CstOptionList) v, _typeName, _extendsTypeName, _operatorList);
      case 1: return Cst_TypetermConstruct.make(_optionList, (tom.engine.adt.cst.types.CstType) v, _extendsTypeName, _operatorList);
      case 2: return Cst_TypetermConstruct.make(_optionList, _typeName, (tom.engine.adt.cst.types.CstType) v, _operatorList);
      case 3: return Cst_TypetermConstruct.make(_optionList, _typeName, _extendsTypeName, (tom.engine.adt.cst.types.CstOperatorList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildren(Visitable[] children) {
    // All four slots are type-checked before any cast, so a wrong length or sort throws
    // IndexOutOfBoundsException rather than ClassCastException.
    if (children.length == this.getChildCount() && children[0] instanceof tom.engine.adt.cst.types.CstOptionList && children[1] instanceof tom.engine.adt.cst.types.CstType && children[2] instanceof tom.engine.adt.cst.types.CstType && children[3] instanceof tom.engine.adt.cst.types.CstOperatorList) {
      return Cst_TypetermConstruct.make((tom.engine.adt.cst.types.CstOptionList) children[0], (tom.engine.adt.cst.types.CstType) children[1], (tom.engine.adt.cst.types.CstType) children[2], (tom.engine.adt.cst.types.CstOperatorList) children[3]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    // A fresh array is returned on each call, so writing into it does not change the node.
    Visitable[] children = new Visitable[this.getChildCount()];
    children[0] = _optionList;
    children[1] = _typeName;
    children[2] = _extendsTypeName;
    children[3] = _operatorList;
    return children;
  }
  /**
   * Mixes the children's hashes with a per-constructor constant b and the arity c. Each child's
   * hash is shifted into a by 24, 16, 8 and 0 bits, so a first-child hash of 1 adds 1 << 24 =
   * 16777216, and int arithmetic wraps on overflow. The nine subtract, xor and shift steps then
   * spread the bits, and c is the result.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 513916928;
    c = getArity();
    a += (_optionList.hashCode() << 24);
    a += (_typeName.hashCode() << 16);
    a += (_extendsTypeName.hashCode() << 8);
    a += (_operatorList.hashCode());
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
   * Curried over four enumerations, one per child in make's order. The innermost function wraps
   * make as a singleton enumeration, then Enumeration.apply feeds in t1, t2, t3 and t4 in that
   * order before pay is called on the result.
   */
  public static F<Enumeration<tom.engine.adt.cst.types.CstOptionList>,F<Enumeration<tom.engine.adt.cst.types.CstType>,F<Enumeration<tom.engine.adt.cst.types.CstType>,F<Enumeration<tom.engine.adt.cst.types.CstOperatorList>,Enumeration<tom.engine.adt.cst.types.CstBlock>>>>> funMake() {
    return new F<Enumeration<tom.engine.adt.cst.types.CstOptionList>,F<Enumeration<tom.engine.adt.cst.types.CstType>,F<Enumeration<tom.engine.adt.cst.types.CstType>,F<Enumeration<tom.engine.adt.cst.types.CstOperatorList>,Enumeration<tom.engine.adt.cst.types.CstBlock>>>>>() {
      public F<Enumeration<tom.engine.adt.cst.types.CstType>,F<Enumeration<tom.engine.adt.cst.types.CstType>,F<Enumeration<tom.engine.adt.cst.types.CstOperatorList>,Enumeration<tom.engine.adt.cst.types.CstBlock>>>> apply(final Enumeration<tom.engine.adt.cst.types.CstOptionList> t1) {
        return new F<Enumeration<tom.engine.adt.cst.types.CstType>,F<Enumeration<tom.engine.adt.cst.types.CstType>,F<Enumeration<tom.engine.adt.cst.types.CstOperatorList>,Enumeration<tom.engine.adt.cst.types.CstBlock>>>>() {
          public F<Enumeration<tom.engine.adt.cst.types.CstType>,F<Enumeration<tom.engine.adt.cst.types.CstOperatorList>,Enumeration<tom.engine.adt.cst.types.CstBlock>>> apply(final Enumeration<tom.engine.adt.cst.types.CstType> t2) {
            return new F<Enumeration<tom.engine.adt.cst.types.CstType>,F<Enumeration<tom.engine.adt.cst.types.CstOperatorList>,Enumeration<tom.engine.adt.cst.types.CstBlock>>>() {
              public F<Enumeration<tom.engine.adt.cst.types.CstOperatorList>,Enumeration<tom.engine.adt.cst.types.CstBlock>> apply(final Enumeration<tom.engine.adt.cst.types.CstType> t3) {
                return new F<Enumeration<tom.engine.adt.cst.types.CstOperatorList>,Enumeration<tom.engine.adt.cst.types.CstBlock>>() {
                  public Enumeration<tom.engine.adt.cst.types.CstBlock> apply(final Enumeration<tom.engine.adt.cst.types.CstOperatorList> t4) {
                    return Enumeration.apply(
  Enumeration.apply(
  Enumeration.apply(
  Enumeration.apply(
  Enumeration.singleton(new F<tom.engine.adt.cst.types.CstOptionList,F<tom.engine.adt.cst.types.CstType,F<tom.engine.adt.cst.types.CstType,F<tom.engine.adt.cst.types.CstOperatorList,tom.engine.adt.cst.types.CstBlock>>>>() {
    public F<tom.engine.adt.cst.types.CstType,F<tom.engine.adt.cst.types.CstType,F<tom.engine.adt.cst.types.CstOperatorList,tom.engine.adt.cst.types.CstBlock>>> apply(final tom.engine.adt.cst.types.CstOptionList t1) {
      return new F<tom.engine.adt.cst.types.CstType,F<tom.engine.adt.cst.types.CstType,F<tom.engine.adt.cst.types.CstOperatorList,tom.engine.adt.cst.types.CstBlock>>>() {
        public F<tom.engine.adt.cst.types.CstType,F<tom.engine.adt.cst.types.CstOperatorList,tom.engine.adt.cst.types.CstBlock>> apply(final tom.engine.adt.cst.types.CstType t2) {
          return new F<tom.engine.adt.cst.types.CstType,F<tom.engine.adt.cst.types.CstOperatorList,tom.engine.adt.cst.types.CstBlock>>() {
            public F<tom.engine.adt.cst.types.CstOperatorList,tom.engine.adt.cst.types.CstBlock> apply(final tom.engine.adt.cst.types.CstType t3) {
              return new F<tom.engine.adt.cst.types.CstOperatorList,tom.engine.adt.cst.types.CstBlock>() {
                public tom.engine.adt.cst.types.CstBlock apply(final tom.engine.adt.cst.types.CstOperatorList t4) {
                  return Cst_TypetermConstruct.make(t1,t2,t3,t4);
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
,t4).pay();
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
