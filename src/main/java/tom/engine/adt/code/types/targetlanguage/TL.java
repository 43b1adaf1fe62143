/*
 * Represents a piece of target-language code as a shared term of sort TargetLanguage, holding the
 * code string plus a start and an end TextPosition. New terms come from make, which loads the
 * three values into a single static prototype, computes the hash, and hands the prototype to the
 * factory. Setters, setChildAt and setChildren never change a term in place; they call make with
 * one value replaced and return the resulting term. The class also converts terms to and from
 * ATerms, exposes the three children to visitors, and supplies a curried constructor over
 * enumerations.
 */
package tom.engine.adt.code.types.targetlanguage;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node TL of sort TargetLanguage. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class TL extends tom.engine.adt.code.types.TargetLanguage implements
         tom.library.sl.Visitable
 {
    /**
     * The constructor is private, so only the static prototype, make and duplicate create TL
     * objects.
     */
    private TL() {}
  /**
   * Set once in init or initHashCode and never recomputed, so hashCode() stays cheap and
   * consistent with the children set at build time.
   */
  private int hashCode;
  /**
   * The static copy is what fromTerm matches against ATerm application names; symbolName() returns
   * the same literal.
   */
  private static String symbolName = "TL";
  public boolean isTL() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.code.types.targetlanguage.TL gomProto = new tom.engine.adt.code.types.targetlanguage.TL();
  /** Apply factory */
public static  tom.engine.adt.code.types.targetlanguage.TL make( String _Code,  tom.engine.adt.tomsignature.types.TextPosition _Start,  tom.engine.adt.tomsignature.types.TextPosition _End) {
    // The prototype's fields and hash must be set before build, because hashCode and equivalent
    // read them on the prototype.
    gomProto.initHashCode(_Code, _Start, _End);
    return (tom.engine.adt.code.types.targetlanguage.TL) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( String _Code,  tom.engine.adt.tomsignature.types.TextPosition _Start,  tom.engine.adt.tomsignature.types.TextPosition _End, int hashCode) {
    // The code is interned so that equivalent can compare strings with ==; a null code throws
    // NullPointerException here.
    this._Code = _Code.intern();
    this._Start = _Start;
    this._End = _End;
    // The hash is copied rather than recomputed, since the children are the same as in the source
    // term.
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( String _Code,  tom.engine.adt.tomsignature.types.TextPosition _Start,  tom.engine.adt.tomsignature.types.TextPosition _End) {
    this._Code = _Code.intern();
    this._Start = _Start;
    this._End = _End;
    // hashFunction reads the three fields assigned above, so it has to run after them.
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "TL";
  }

  private int getArity() {
    // The value 3 matches getChildCount, is the AFun arity written by toATerm, and seeds c in
    // hashFunction.
    return 3;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       // The copy takes over the fields and the cached hash, so the new object hashes and compares
       // equivalent to the prototype without rehashing.
       TL clone = new TL();
       clone.init(_Code, _Start, _End, hashCode);
       return clone;
     }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("TL(");
    buffer.append('"');
    // Escapes the code as a quoted literal; for example the code a"b followed by a newline prints
    // as "a\"b\n", and other characters, including other control characters, are copied unchanged.
    for (int i = 0; i < _Code.length(); i++) {
      char c = _Code.charAt(i);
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
    // Each position prints itself, giving the shape TL("code",start,end).
    _Start.toStringBuilder(buffer);
    buffer.append(",");
    _End.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order that ignores hash codes: symbol name first, then the children from left to
   * right.
   */
  public int compareToLPO(Object o) {
    // A non-CodeAbstractType argument throws ClassCastException here.
    tom.engine.adt.code.CodeAbstractType ao = (tom.engine.adt.code.CodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Different constructors order by name; for example "ITL".compareTo("TL") is 'I' (73) minus
    // 'T' (84), which gives -11, so ITL sorts before TL.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // Equal names mean ao is a TL here, so its fields can be read directly.
    TL tco = (TL) ao;
    int _CodeCmp = _Code.compareTo(tco._Code);
    if (_CodeCmp != 0) {
      return _CodeCmp;
    }
    // Positions are compared with their own structural order, keeping the whole comparison free of
    // hash codes.
    int _StartCmp = _Start.compareToLPO(tco._Start);
    if (_StartCmp != 0) {
      return _StartCmp;
    }
    int _EndCmp = _End.compareToLPO(tco._End);
    if (_EndCmp != 0) {
      return _EndCmp;
    }
    // Reached when all three children compare equal although ao is a different object from this.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Cheap order for sorted collections: the cached hash codes decide first, the symbol and children
   * only when the hashes tie.
   */
  public int compareTo(Object o) {
    tom.engine.adt.code.CodeAbstractType ao = (tom.engine.adt.code.CodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The hash order bears no relation to the text of the code; only terms with equal hashes fall
    // through to the structural steps below.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    TL tco = (TL) ao;
    int _CodeCmp = _Code.compareTo(tco._Code);
    if (_CodeCmp != 0) {
      return _CodeCmp;
    }
    // Children here use their own hash-first compareTo, unlike compareToLPO.
    int _StartCmp = _Start.compareTo(tco._Start);
    if (_StartCmp != 0) {
      return _StartCmp;
    }
    int _EndCmp = _End.compareTo(tco._End);
    if (_EndCmp != 0) {
      return _EndCmp;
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
        if (obj instanceof TL) {
          TL peer = (TL) obj;
          // The positions are compared by identity, so two equal but distinct position objects
          // make the terms not equivalent; the codes are both interned, so == on them is a content
          // test.
          return this._Code == peer._Code && this._Start == peer._Start && this._End == peer._End;
        } else {
          return false;
        }
      }

   public  String getCode() {
       return _Code;
     }

   public  tom.engine.adt.code.types.TargetLanguage setCode(
   String set_arg) {
     // Each setter returns a new shared term built by make, and the receiver keeps its old value.
     return make(set_arg, _Start, _End);
   }  private  String _Code;

   public  tom.engine.adt.tomsignature.types.TextPosition getStart() {
       return _Start;
     }

   public  tom.engine.adt.code.types.TargetLanguage setStart(
   tom.engine.adt.tomsignature.types.TextPosition set_arg) {
     return make(_Code, set_arg, _End);
   }  private  tom.engine.adt.tomsignature.types.TextPosition _Start;

   public  tom.engine.adt.tomsignature.types.TextPosition getEnd() {
       return _End;
     }

   public  tom.engine.adt.code.types.TargetLanguage setEnd(
   tom.engine.adt.tomsignature.types.TextPosition set_arg) {
     return make(_Code, _Start, set_arg);
   }  private  tom.engine.adt.tomsignature.types.TextPosition _End;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    // A non-null result from the superclass's toATerm is used in place of the default encoding
    // below.
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // Encodes the term as an unquoted TL application of arity 3: the code becomes a quoted 0-arity
    // function symbol, and each position is encoded by its own toATerm.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { (ATerm) atermFactory.makeAppl(atermFactory.makeAFun(getCode(), 0, true)), getStart().toATerm(), getEnd().toATerm() });
  }

  /**
   * Transforms an ATerm into this operator
   *
   * @param trm the ATerm this constructor is built from
   * @return the term, null if the conversion failed
   */
  public static  tom.engine.adt.code.types.TargetLanguage fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter is applied before any test, so it can rewrite the term into TL form first.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Arguments 0, 1 and 2 are decoded in that order into code, start and end, matching the
        // layout written by toATerm.
        return make(convertATermToString(appl.getArgument(0), atConv), tom.engine.adt.tomsignature.types.TextPosition.fromTerm(appl.getArgument(1), atConv), tom.engine.adt.tomsignature.types.TextPosition.fromTerm(appl.getArgument(2), atConv));
      }
    }
    // A non-application, a different name or a quoted function symbol all end here with null.
    return null;
  }

  public  int getChildCount() {
                return 3;
              }

  public  tom.library.sl.Visitable getChildAt(int index) {
              switch (index) {
                // A String is not Visitable, so the code is wrapped in a new VisitableBuiltin on
                // each call.
                case 0: return new tom.library.sl.VisitableBuiltin<String>(_Code);
                case 1: return _Start;
                case 2: return _End;
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              switch (index) {
                // Child 0 must be a VisitableBuiltin holding a String and children 1 and 2 must be
                // TextPositions; otherwise the cast throws ClassCastException.
                case 0: return make((String)((tom.library.sl.VisitableBuiltin) child).getBuiltin(), _Start, _End);
                case 1: return make(_Code, (tom.engine.adt.tomsignature.types.TextPosition) child, _End);
                case 2: return make(_Code, _Start, (tom.engine.adt.tomsignature.types.TextPosition) child);
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // A wrong count or a wrong child type throws IndexOutOfBoundsException rather than
                // ClassCastException.
                if (children.length == getChildCount() && children[0] instanceof tom.library.sl.VisitableBuiltin && children[1] instanceof tom.engine.adt.tomsignature.types.TextPosition && children[2] instanceof tom.engine.adt.tomsignature.types.TextPosition) {
                  return make((String)((tom.library.sl.VisitableBuiltin) children[0]).getBuiltin(), (tom.engine.adt.tomsignature.types.TextPosition) children[1], (tom.engine.adt.tomsignature.types.TextPosition) children[2]);
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                // A fresh array is built on each call, so writing into it does not change the
                // term.
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = new tom.library.sl.VisitableBuiltin<String>(_Code);
                array[1] = _Start;
                array[2] = _End;
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // b differs between the constructor classes (Comment and ITL use other values), so the same
    // children under another constructor start from a different state.
    b = 686080;
    c = getArity();
    // The shifts by 16 and 8 place the three child hashes at different bit offsets before they are
    // summed; any int overflow wraps silently.
    a += shared.HashFunctions.stringHashFunction(_Code, 0) << 16;
    a += _Start.hashCode() << 8;
    a += _End.hashCode();
    // Three mixing rounds spread every input bit across a, b and c, and c is returned as the
    // cached hash.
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
   * the TL terms built from them.
   */
  public static F<Enumeration<String>, F<Enumeration<tom.engine.adt.tomsignature.types.TextPosition>, F<Enumeration<tom.engine.adt.tomsignature.types.TextPosition>, Enumeration<tom.engine.adt.code.types.TargetLanguage>>>> funMake() {
    // Curried: each apply takes the next enumeration, so a caller supplies the string, start and
    // end enumerations in that order before getting the TL enumeration.
    return new F<Enumeration<String>, F<Enumeration<tom.engine.adt.tomsignature.types.TextPosition>, F<Enumeration<tom.engine.adt.tomsignature.types.TextPosition>, Enumeration<tom.engine.adt.code.types.TargetLanguage>>>>() {
      public F<Enumeration<tom.engine.adt.tomsignature.types.TextPosition>, F<Enumeration<tom.engine.adt.tomsignature.types.TextPosition>, Enumeration<tom.engine.adt.code.types.TargetLanguage>>> apply(final Enumeration<String> e1) {
        return new F<Enumeration<tom.engine.adt.tomsignature.types.TextPosition>, F<Enumeration<tom.engine.adt.tomsignature.types.TextPosition>, Enumeration<tom.engine.adt.code.types.TargetLanguage>>>() {
          public F<Enumeration<tom.engine.adt.tomsignature.types.TextPosition>, Enumeration<tom.engine.adt.code.types.TargetLanguage>> apply(final Enumeration<tom.engine.adt.tomsignature.types.TextPosition> e2) {
            return new F<Enumeration<tom.engine.adt.tomsignature.types.TextPosition>, Enumeration<tom.engine.adt.code.types.TargetLanguage>>() {
              public Enumeration<tom.engine.adt.code.types.TargetLanguage> apply(final Enumeration<tom.engine.adt.tomsignature.types.TextPosition> e3) {
                // A singleton of the curried make is applied to e1, then e2, then e3, which pairs
                // every code with every start and end position, and pay is then called on the
                // result.
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.<F<String, F<tom.engine.adt.tomsignature.types.TextPosition, F<tom.engine.adt.tomsignature.types.TextPosition, tom.engine.adt.code.types.TargetLanguage>>>>singleton(new F<String, F<tom.engine.adt.tomsignature.types.TextPosition, F<tom.engine.adt.tomsignature.types.TextPosition, tom.engine.adt.code.types.TargetLanguage>>>() {
                    public F<tom.engine.adt.tomsignature.types.TextPosition, F<tom.engine.adt.tomsignature.types.TextPosition, tom.engine.adt.code.types.TargetLanguage>> apply(final String t1) {
                      return new F<tom.engine.adt.tomsignature.types.TextPosition, F<tom.engine.adt.tomsignature.types.TextPosition, tom.engine.adt.code.types.TargetLanguage>>() {
                        public F<tom.engine.adt.tomsignature.types.TextPosition, tom.engine.adt.code.types.TargetLanguage> apply(final tom.engine.adt.tomsignature.types.TextPosition t2) {
                          return new F<tom.engine.adt.tomsignature.types.TextPosition, tom.engine.adt.code.types.TargetLanguage>() {
                            public tom.engine.adt.code.types.TargetLanguage apply(final tom.engine.adt.tomsignature.types.TextPosition t3) {
                              // Each value built this way goes through make, so it is a shared
                              // term like any other TL.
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
