/*
 * Represents one immutable Declaration node that holds a TomNameList and two strings. make loads
 * the children into a static prototype, interns both strings, computes the hash and hands the
 * prototype to factory.build. The setters, setChildAt and setChildren never modify a node; each
 * calls make with one or all children replaced. The strings are not Visitable, so the visitor
 * methods wrap them in VisitableBuiltin and unwrap them again. toATerm stores the strings as
 * quoted zero-arity symbols, which fromTerm turns back into strings.
 */
package tom.engine.adt.tomdeclaration.types.declaration;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node ResolveInverseLinksDecl of sort Declaration. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class ResolveInverseLinksDecl extends tom.engine.adt.tomdeclaration.types.Declaration implements
         tom.library.sl.Visitable
 {
    /**
     * Private, so nodes arise only from the prototype, duplicate and make.
     */
    private ResolveInverseLinksDecl() {}
  private int hashCode;
  /**
   * Read by the static fromTerm to recognise an application of this constructor.
   */
  private static String symbolName = "ResolveInverseLinksDecl";
  public boolean isResolveInverseLinksDecl() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.tomdeclaration.types.declaration.ResolveInverseLinksDecl gomProto = new tom.engine.adt.tomdeclaration.types.declaration.ResolveInverseLinksDecl();
  /** Apply factory */
public static  tom.engine.adt.tomdeclaration.types.declaration.ResolveInverseLinksDecl make( tom.engine.adt.tomname.types.TomNameList _ResolveNameList,  String _FileFrom,  String _FileTo) {
    // Every call overwrites the shared prototype before build, so the prototype holds only the
    // most recent arguments and their hash.
    gomProto.initHashCode(_ResolveNameList, _FileFrom, _FileTo);
    return (tom.engine.adt.tomdeclaration.types.declaration.ResolveInverseLinksDecl) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( tom.engine.adt.tomname.types.TomNameList _ResolveNameList,  String _FileFrom,  String _FileTo, int hashCode) {
    this._ResolveNameList = _ResolveNameList;
    // Interning makes equal strings the same String object, which equivalent depends on when it
    // compares them with ==; a null string throws NullPointerException here.
    this._FileFrom = _FileFrom.intern();
    this._FileTo = _FileTo.intern();
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( tom.engine.adt.tomname.types.TomNameList _ResolveNameList,  String _FileFrom,  String _FileTo) {
    this._ResolveNameList = _ResolveNameList;
    // Interns the same way as init, and does so before hashFunction because the hash reads these
    // fields.
    this._FileFrom = _FileFrom.intern();
    this._FileTo = _FileTo.intern();
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "ResolveInverseLinksDecl";
  }

  /**
   * Seeds hashFunction and fixes the arity of the ATerm symbol; it must equal getChildCount.
   */
  private int getArity() {
    return 3;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       // A separate copy that keeps the interned strings and the cached hash, so rewriting the
       // static prototype in the next make does not alter it.
       ResolveInverseLinksDecl clone = new ResolveInverseLinksDecl();
       clone.init(_ResolveNameList, _FileFrom, _FileTo, hashCode);
       return clone;
     }
  /**
   * Prints the list, then both strings in double quotes with escapes; a FileFrom of a\b followed
   * by a tab, for example, appears as "a\\b\t".
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("ResolveInverseLinksDecl(");
    _ResolveNameList.toStringBuilder(buffer);
    buffer.append(",");
    buffer.append('"');
    // Newline, tab, backspace, carriage return and form feed become a backslash and a letter; a
    // backslash or a double quote gets a backslash in front; every other character is copied
    // unchanged.
    for (int i = 0; i < _FileFrom.length(); i++) {
      char c = _FileFrom.charAt(i);
      switch (c) {
        case '\n': buffer.append('\\'); buffer.append('n'); break;
        case '\t': buffer.append('\\'); buffer.append('t'); break;
        case '\b': buffer.append('\\'); buffer.append('b'); break;
        case '\r': buffer.append('\\'); buffer.append('r'); break;
        case '\f': buffer.append('\\'); buffer.append('f'); break;
        case '\\': buffer.append('\\'); buffer.append('\\'); break;
        case '\"': buffer.append('\\'); buffer.append('\"'); break;
        default: buffer.append(c);
      }
    }
    buffer.append('"');
    buffer.append(",");
    buffer.append('"');
    // Escapes the second string the same way as the first.
    for (int i = 0; i < _FileTo.length(); i++) {
      char c = _FileTo.charAt(i);
      switch (c) {
        case '\n': buffer.append('\\'); buffer.append('n'); break;
        case '\t': buffer.append('\\'); buffer.append('t'); break;
        case '\b': buffer.append('\\'); buffer.append('b'); break;
        case '\r': buffer.append('\\'); buffer.append('r'); break;
        case '\f': buffer.append('\\'); buffer.append('f'); break;
        case '\\': buffer.append('\\'); buffer.append('\\'); break;
        case '\"': buffer.append('\\'); buffer.append('\"'); break;
        default: buffer.append(c);
      }
    }
    buffer.append('"');
    buffer.append(")");
  }

  /**
   * Structural order that ignores hash codes: symbol name first, then the children from left to
   * right.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.tomdeclaration.TomDeclarationAbstractType ao = (tom.engine.adt.tomdeclaration.TomDeclarationAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    ResolveInverseLinksDecl tco = (ResolveInverseLinksDecl) ao;
    // The list is compared structurally first; the two strings only break ties, using
    // String.compareTo, so "a.t" sorts before "b.t".
    int _ResolveNameListCmp = _ResolveNameList.compareToLPO(tco._ResolveNameList);
    if (_ResolveNameListCmp != 0) {
      return _ResolveNameListCmp;
    }
    int _FileFromCmp = _FileFrom.compareTo(tco._FileFrom);
    if (_FileFromCmp != 0) {
      return _FileFromCmp;
    }
    int _FileToCmp = _FileTo.compareTo(tco._FileTo);
    if (_FileToCmp != 0) {
      return _FileToCmp;
    }
    // Reached only when all three children compare equal but o is another object.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Cheap order for sorted collections: the cached hash codes decide first, the symbol and children
   * only when the hashes tie.
   */
  public int compareTo(Object o) {
    tom.engine.adt.tomdeclaration.TomDeclarationAbstractType ao = (tom.engine.adt.tomdeclaration.TomDeclarationAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hashes decide first; the list and strings are examined only when two different nodes share a
    // hash.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    ResolveInverseLinksDecl tco = (ResolveInverseLinksDecl) ao;
    int _ResolveNameListCmp = _ResolveNameList.compareTo(tco._ResolveNameList);
    if (_ResolveNameListCmp != 0) {
      return _ResolveNameListCmp;
    }
    int _FileFromCmp = _FileFrom.compareTo(tco._FileFrom);
    if (_FileFromCmp != 0) {
      return _FileFromCmp;
    }
    int _FileToCmp = _FileTo.compareTo(tco._FileTo);
    if (_FileToCmp != 0) {
      return _FileToCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Returns the (cached) hashcode of the term
   */
    public final int hashCode() {
        return this.hashCode;
      }

    /**
   * Tests whether two shared terms are equal; the children are compared by reference, since they
   * are shared terms or interned strings.
   */
    public final boolean equivalent(SharedObject obj) {
        if (obj instanceof ResolveInverseLinksDecl) {
          ResolveInverseLinksDecl peer = (ResolveInverseLinksDecl) obj;
          // The strings can be compared with == because both sides were interned in init or
          // initHashCode.
          return this._ResolveNameList == peer._ResolveNameList && this._FileFrom == peer._FileFrom && this._FileTo == peer._FileTo;
        } else {
          return false;
        }
      }

   public  tom.engine.adt.tomname.types.TomNameList getResolveNameList() {
       return _ResolveNameList;
     }

   public  tom.engine.adt.tomdeclaration.types.Declaration setResolveNameList(
   tom.engine.adt.tomname.types.TomNameList set_arg) {
     // Returns a new node; the receiver keeps its old list.
     return make(set_arg, _FileFrom, _FileTo);
   }  private  tom.engine.adt.tomname.types.TomNameList _ResolveNameList;

   public  String getFileFrom() {
       return _FileFrom;
     }

   public  tom.engine.adt.tomdeclaration.types.Declaration setFileFrom(
   String set_arg) {
     // The new string is interned inside make before it is used.
     return make(_ResolveNameList, set_arg, _FileTo);
   }  private  String _FileFrom;

   public  String getFileTo() {
       return _FileTo;
     }

   public  tom.engine.adt.tomdeclaration.types.Declaration setFileTo(
   String set_arg) {
     return make(_ResolveNameList, _FileFrom, set_arg);
   }  private  String _FileTo;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    // A term supplied by the superclass is returned as it is; otherwise the node is built from its
    // children.
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // Each string becomes a quoted function symbol of arity 0 named by the string itself; the
    // quoted flag separates these leaves from unquoted constructor applications like this one.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { getResolveNameList().toATerm(), (ATerm) atermFactory.makeAppl(atermFactory.makeAFun(getFileFrom(), 0, true)), (ATerm) atermFactory.makeAppl(atermFactory.makeAFun(getFileTo(), 0, true)) });
  }

  /**
   * Transforms an ATerm into this operator
   *
   * @param trm the ATerm this constructor is built from
   * @return the term, null if the conversion failed
   */
  public static  tom.engine.adt.tomdeclaration.types.Declaration fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // The constructor symbol must be unquoted, matching how toATerm writes it, so a quoted
      // string leaf with the same text is not taken for this node.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // The list comes from its own fromTerm, and the two string arguments are read back by
        // convertATermToString in the order toATerm wrote them.
        return make(tom.engine.adt.tomname.types.TomNameList.fromTerm(appl.getArgument(0), atConv), convertATermToString(appl.getArgument(1), atConv), convertATermToString(appl.getArgument(2), atConv));
      }
    }
    // Null means the converted term is not an application of this constructor.
    return null;
  }

  public  int getChildCount() {
                return 3;
              }

  public  tom.library.sl.Visitable getChildAt(int index) {
              switch (index) {
                case 0: return _ResolveNameList;
                // A new wrapper is made on each call, so two calls for the same index return
                // different objects.
                case 1: return new tom.library.sl.VisitableBuiltin<String>(_FileFrom);
                case 2: return new tom.library.sl.VisitableBuiltin<String>(_FileTo);
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              switch (index) {
                case 0: return make((tom.engine.adt.tomname.types.TomNameList) child, _FileFrom, _FileTo);
                // The child must be a VisitableBuiltin holding a String; anything else fails the
                // casts with ClassCastException.
                case 1: return make(_ResolveNameList, (String)((tom.library.sl.VisitableBuiltin) child).getBuiltin(), _FileTo);
                case 2: return make(_ResolveNameList, _FileFrom, (String)((tom.library.sl.VisitableBuiltin) child).getBuiltin());
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // Only a list followed by two builtin wrappers is accepted; a wrong count or child
                // type throws IndexOutOfBoundsException.
                if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.tomname.types.TomNameList && children[1] instanceof tom.library.sl.VisitableBuiltin && children[2] instanceof tom.library.sl.VisitableBuiltin) {
                  return make((tom.engine.adt.tomname.types.TomNameList) children[0], (String)((tom.library.sl.VisitableBuiltin) children[1]).getBuiltin(), (String)((tom.library.sl.VisitableBuiltin) children[2]).getBuiltin());
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                // The array and both string wrappers are fresh on each call, so changing them does
                // not affect this node.
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = _ResolveNameList;
                array[1] = new tom.library.sl.VisitableBuiltin<String>(_FileFrom);
                array[2] = new tom.library.sl.VisitableBuiltin<String>(_FileTo);
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -279142656;
    // c starts at the arity 3, and a takes the list hash and both string hashes, shifted by 16, 8
    // and 0 bits.
    c = getArity();
    // Shifting by 16 keeps only the low 16 bits of the list hash: 0x12345678 contributes
    // 0x56780000, and the additions wrap on overflow.
    a += _ResolveNameList.hashCode() << 16;
    a += shared.HashFunctions.stringHashFunction(_FileFrom, 1) << 8;
    a += shared.HashFunctions.stringHashFunction(_FileTo, 2);
    // These rounds fold a, b and c into one another; c after the last round is the hash.
    a -= b; a -= c; a ^= (c>>13);
    b -= c; b -= a; b ^= (a<<8);
    c -= a; c -= b; c ^= (b>>13);
    a -= b; a -= c; a ^= (c>>12);
    b -= c; b -= a; b ^= (a<<16);
    c -= a; c -= b; c ^= (b>>5);
    a -= b; a -= c; a ^= (c>>3);
    b -= c; b -= a; b ^= (a<<10);
    c -= a; c -= b; c ^= (b>>15);
    return c;
    }

  /**
   * Curried enumeration constructor: takes one enumeration a child and returns the enumeration of
   * the ResolveInverseLinksDecl terms built from them.
   */
  public static F<Enumeration<tom.engine.adt.tomname.types.TomNameList>, F<Enumeration<String>, F<Enumeration<String>, Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>>>> funMake() {
    // Each apply takes the next child enumeration in slot order: first the list, then FileFrom,
    // then FileTo.
    return new F<Enumeration<tom.engine.adt.tomname.types.TomNameList>, F<Enumeration<String>, F<Enumeration<String>, Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>>>>() {
      public F<Enumeration<String>, F<Enumeration<String>, Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>>> apply(final Enumeration<tom.engine.adt.tomname.types.TomNameList> e1) {
        return new F<Enumeration<String>, F<Enumeration<String>, Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>>>() {
          public F<Enumeration<String>, Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>> apply(final Enumeration<String> e2) {
            return new F<Enumeration<String>, Enumeration<tom.engine.adt.tomdeclaration.types.Declaration>>() {
              public Enumeration<tom.engine.adt.tomdeclaration.types.Declaration> apply(final Enumeration<String> e3) {
                // One curried make is applied to e1, e2 and e3 in turn, so every node produced
                // still passes through make and has its strings interned.
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.<F<tom.engine.adt.tomname.types.TomNameList, F<String, F<String, tom.engine.adt.tomdeclaration.types.Declaration>>>>singleton(new F<tom.engine.adt.tomname.types.TomNameList, F<String, F<String, tom.engine.adt.tomdeclaration.types.Declaration>>>() {
                    public F<String, F<String, tom.engine.adt.tomdeclaration.types.Declaration>> apply(final tom.engine.adt.tomname.types.TomNameList t1) {
                      return new F<String, F<String, tom.engine.adt.tomdeclaration.types.Declaration>>() {
                        public F<String, tom.engine.adt.tomdeclaration.types.Declaration> apply(final String t2) {
                          return new F<String, tom.engine.adt.tomdeclaration.types.Declaration>() {
                            public tom.engine.adt.tomdeclaration.types.Declaration apply(final String t3) {
                              return make(t1, t2, t3);
                            }
                          };
                        }
                      };
                    }
                }), e1), e2), e3).pay();
              }
            };
          }
        };
      }
    };
  }

}
