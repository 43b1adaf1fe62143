/*
 * A shared, immutable term with three fields: an interned name string, a BQTerm traversal strategy
 * and an Option. make loads the static prototype through initHashCode and passes it to
 * factory.build, which relies on hashCode, equivalent and duplicate to store or reuse a term. The
 * set methods, setChildAt and setChildren never mutate; they build a new term through make.
 * toATerm and fromTerm convert to and from ATerm with the name as a quoted constant. getChildren
 * exposes the three fields for strategy traversal, with the name wrapped as a VisitableBuiltin.
 * funMake lifts make to enumerations.
 */
package tom.engine.adt.tomsignature.types.transfostratinfo;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Term node TransfoStratInfo of sort TransfoStratInfo. Instances come only from make, so structurally equal terms are the
 * same object and can be compared with ==.
 */
public final class TransfoStratInfo extends tom.engine.adt.tomsignature.types.TransfoStratInfo implements
         tom.library.sl.Visitable
 {
    private TransfoStratInfo() {}
  /**
   * Cached at construction by initHashCode or copied by init; hashCode returns this field and
   * never recomputes it.
   */
  private int hashCode;
  private static String symbolName = "TransfoStratInfo";
  public boolean isTransfoStratInfo() {return true;}

  /** Prototype instance used to look up shared terms in the factory */
  private static tom.engine.adt.tomsignature.types.transfostratinfo.TransfoStratInfo gomProto = new tom.engine.adt.tomsignature.types.transfostratinfo.TransfoStratInfo();
  /** Apply factory */
public static  tom.engine.adt.tomsignature.types.transfostratinfo.TransfoStratInfo make( String _Name,  tom.engine.adt.code.types.BQTerm _TraversalStrategy,  tom.engine.adt.tomoption.types.Option _OrgTrack) {
    // The fields must be stored before hashFunction runs, because the hash reads them; the factory
    // then works on this filled prototype.
    gomProto.initHashCode(_Name, _TraversalStrategy, _OrgTrack);
    return (tom.engine.adt.tomsignature.types.transfostratinfo.TransfoStratInfo) factory.build(gomProto);
  }

  /** Initialiser used by the factory*/
    private void init( String _Name,  tom.engine.adt.code.types.BQTerm _TraversalStrategy,  tom.engine.adt.tomoption.types.Option _OrgTrack, int hashCode) {
    // Interning is needed because equivalent compares names with ==; a null name fails here with a
    // NullPointerException.
    this._Name = _Name.intern();
    this._TraversalStrategy = _TraversalStrategy;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashCode;
  }
  /** Initializer which computes the hashcode*/
  private void initHashCode( String _Name,  tom.engine.adt.code.types.BQTerm _TraversalStrategy,  tom.engine.adt.tomoption.types.Option _OrgTrack) {
    this._Name = _Name.intern();
    this._TraversalStrategy = _TraversalStrategy;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashFunction();
  }
public String symbolName() {
    return "TransfoStratInfo";
  }

  private int getArity() {
    return 3;
  }
  /** implements the ShareObject interface*/
  public  SharedObject duplicate() {
       // Copies the fields and the cached hash without recomputing it, so the copy hashes exactly
       // like the prototype it came from.
       TransfoStratInfo clone = new TransfoStratInfo();
       clone.init(_Name, _TraversalStrategy, _OrgTrack, hashCode);
       return clone;
     }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("TransfoStratInfo(");
    buffer.append('"');
    // Escapes control characters, backslash and quote, so a name a"b prints as "a\"b" and a tab
    // prints as \t.
    for (int i = 0; i < _Name.length(); i++) {
      char c = _Name.charAt(i);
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
    _TraversalStrategy.toStringBuilder(buffer);
    buffer.append(",");
    _OrgTrack.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order that ignores hash codes: symbol name first, then the children from left to
   * right.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.tomsignature.TomSignatureAbstractType ao = (tom.engine.adt.tomsignature.TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    // The cast is reached only when the symbol names match, so ao is a TransfoStratInfo; fields
    // are then compared in order: name, strategy, option.
    TransfoStratInfo tco = (TransfoStratInfo) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if (_NameCmp != 0) {
      return _NameCmp;
    }
    int _TraversalStrategyCmp = _TraversalStrategy.compareToLPO(tco._TraversalStrategy);
    if (_TraversalStrategyCmp != 0) {
      return _TraversalStrategyCmp;
    }
    int _OrgTrackCmp = _OrgTrack.compareToLPO(tco._OrgTrack);
    if (_OrgTrackCmp != 0) {
      return _OrgTrackCmp;
    }
    // Reached only when every field compares equal.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Cheap order for sorted collections: the cached hash codes decide first, the symbol and children
   * only when the hashes tie.
   */
  public int compareTo(Object o) {
    tom.engine.adt.tomsignature.TomSignatureAbstractType ao = (tom.engine.adt.tomsignature.TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The order is by cached hash first, so it is stable but not structural; two terms whose
    // hashes differ never reach the field comparisons.
    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    TransfoStratInfo tco = (TransfoStratInfo) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if (_NameCmp != 0) {
      return _NameCmp;
    }
    int _TraversalStrategyCmp = _TraversalStrategy.compareTo(tco._TraversalStrategy);
    if (_TraversalStrategyCmp != 0) {
      return _TraversalStrategyCmp;
    }
    int _OrgTrackCmp = _OrgTrack.compareTo(tco._OrgTrack);
    if (_OrgTrackCmp != 0) {
      return _OrgTrackCmp;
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
        if (obj instanceof TransfoStratInfo) {
          TransfoStratInfo peer = (TransfoStratInfo) obj;
          // Plain reference comparison is enough because names are interned and the children are
          // shared terms; a different class gives false.
          return this._Name == peer._Name && this._TraversalStrategy == peer._TraversalStrategy && this._OrgTrack == peer._OrgTrack;
        } else {
          return false;
        }
      }

   public  String getName() {
       return _Name;
     }

   public  tom.engine.adt.tomsignature.types.TransfoStratInfo setName(
   String set_arg) {
     // Returns a new term through make; this term keeps its old name.
     return make(set_arg, _TraversalStrategy, _OrgTrack);
   }  private  String _Name;

   public  tom.engine.adt.code.types.BQTerm getTraversalStrategy() {
       return _TraversalStrategy;
     }

   public  tom.engine.adt.tomsignature.types.TransfoStratInfo setTraversalStrategy(
   tom.engine.adt.code.types.BQTerm set_arg) {
     return make(_Name, set_arg, _OrgTrack);
   }  private  tom.engine.adt.code.types.BQTerm _TraversalStrategy;

   public  tom.engine.adt.tomoption.types.Option getOrgTrack() {
       return _OrgTrack;
     }

   public  tom.engine.adt.tomsignature.types.TransfoStratInfo setOrgTrack(
   tom.engine.adt.tomoption.types.Option set_arg) {
     return make(_Name, _TraversalStrategy, set_arg);
   }  private  tom.engine.adt.tomoption.types.Option _OrgTrack;

  /**
   * Generates the ATerm
   * @return the aterm which corresponds to this term
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
    return res;
    }
    // The name is written as a quoted constant of arity 0, the form convertATermToString accepts
    // when reading it back; the other two fields convert themselves. A non-null result from the
    // parent's toATerm is returned instead.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),
         getArity(), false)
          ,new ATerm[] { (ATerm) atermFactory.makeAppl(atermFactory.makeAFun(getName(), 0, true)), getTraversalStrategy().toATerm(), getOrgTrack().toATerm() });
  }

  /**
   * Transforms an ATerm into this operator
   *
   * @param trm the ATerm this constructor is built from
   * @return the term, null if the conversion failed
   */
  public static  tom.engine.adt.tomsignature.types.TransfoStratInfo fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application with this symbol name matches, so a quoted string
      // "TransfoStratInfo" is not taken for the term; anything else gives null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(convertATermToString(appl.getArgument(0), atConv), tom.engine.adt.code.types.BQTerm.fromTerm(appl.getArgument(1), atConv), tom.engine.adt.tomoption.types.Option.fromTerm(appl.getArgument(2), atConv));
      }
    }
    return null;
  }

  public  int getChildCount() {
                return 3;
              }

  public  tom.library.sl.Visitable getChildAt(int index) {
              switch (index) {
                // Each call wraps the name in a new VisitableBuiltin, so the child at index 0 is
                // never the same object twice.
                case 0: return new tom.library.sl.VisitableBuiltin<String>(_Name);
                case 1: return _TraversalStrategy;
                case 2: return _OrgTrack;
                default: throw new IndexOutOfBoundsException();
              }
              }

  /**
   * Returns a new term with one child replaced.
   */
  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
              switch (index) {
                // Index 0 must be a VisitableBuiltin holding a String, and indexes 1 and 2 must be
                // a BQTerm and an Option, or the casts throw ClassCastException.
                case 0: return make((String)((tom.library.sl.VisitableBuiltin) child).getBuiltin(), _TraversalStrategy, _OrgTrack);
                case 1: return make(_Name, (tom.engine.adt.code.types.BQTerm) child, _OrgTrack);
                case 2: return make(_Name, _TraversalStrategy, (tom.engine.adt.tomoption.types.Option) child);
                default: throw new IndexOutOfBoundsException();
              }
              }

  public  tom.library.sl.Visitable setChildren(
              tom.library.sl.Visitable[] children) {
                // Any wrong length or child type is reported as IndexOutOfBoundsException, not as
                // a cast error.
                if (children.length == getChildCount() && children[0] instanceof tom.library.sl.VisitableBuiltin && children[1] instanceof tom.engine.adt.code.types.BQTerm && children[2] instanceof tom.engine.adt.tomoption.types.Option) {
                  return make((String)((tom.library.sl.VisitableBuiltin) children[0]).getBuiltin(), (tom.engine.adt.code.types.BQTerm) children[1], (tom.engine.adt.tomoption.types.Option) children[2]);
                } else {
                  throw new IndexOutOfBoundsException();
                }
              }

  public  tom.library.sl.Visitable[] getChildren() {
                tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
                array[0] = new tom.library.sl.VisitableBuiltin<String>(_Name);
                array[1] = _TraversalStrategy;
                array[2] = _OrgTrack;
                return array;
              }

  /**
   * Compute the hashcode.
   * We'll use Bob Jenkins's hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 1999020288;
    c = getArity();
    // The three field hashes enter a at different shifts (16, 8, 0), then the rounds below mix a,
    // b and c; the children's cached hashes must already exist, so children are built before their
    // parent.
    a += shared.HashFunctions.stringHashFunction(_Name, 0) << 16;
    a += _TraversalStrategy.hashCode() << 8;
    a += _OrgTrack.hashCode();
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
   * the TransfoStratInfo terms built from them.
   */
  public static F<Enumeration<String>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.tomoption.types.Option>, Enumeration<tom.engine.adt.tomsignature.types.TransfoStratInfo>>>> funMake() {
    return new F<Enumeration<String>, F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.tomoption.types.Option>, Enumeration<tom.engine.adt.tomsignature.types.TransfoStratInfo>>>>() {
      public F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.tomoption.types.Option>, Enumeration<tom.engine.adt.tomsignature.types.TransfoStratInfo>>> apply(final Enumeration<String> e1) {
        return new F<Enumeration<tom.engine.adt.code.types.BQTerm>, F<Enumeration<tom.engine.adt.tomoption.types.Option>, Enumeration<tom.engine.adt.tomsignature.types.TransfoStratInfo>>>() {
          public F<Enumeration<tom.engine.adt.tomoption.types.Option>, Enumeration<tom.engine.adt.tomsignature.types.TransfoStratInfo>> apply(final Enumeration<tom.engine.adt.code.types.BQTerm> e2) {
            return new F<Enumeration<tom.engine.adt.tomoption.types.Option>, Enumeration<tom.engine.adt.tomsignature.types.TransfoStratInfo>>() {
              public Enumeration<tom.engine.adt.tomsignature.types.TransfoStratInfo> apply(final Enumeration<tom.engine.adt.tomoption.types.Option> e3) {
                // Starts from a singleton holding the curried make, applies it to e1, e2 and e3 in
                // that order, then calls pay on the result, so every name, strategy and option
                // combination the three enumerations offer is built through make.
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.<F<String, F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.tomoption.types.Option, tom.engine.adt.tomsignature.types.TransfoStratInfo>>>>singleton(new F<String, F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.tomoption.types.Option, tom.engine.adt.tomsignature.types.TransfoStratInfo>>>() {
                    public F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.tomoption.types.Option, tom.engine.adt.tomsignature.types.TransfoStratInfo>> apply(final String t1) {
                      return new F<tom.engine.adt.code.types.BQTerm, F<tom.engine.adt.tomoption.types.Option, tom.engine.adt.tomsignature.types.TransfoStratInfo>>() {
                        public F<tom.engine.adt.tomoption.types.Option, tom.engine.adt.tomsignature.types.TransfoStratInfo> apply(final tom.engine.adt.code.types.BQTerm t2) {
                          return new F<tom.engine.adt.tomoption.types.Option, tom.engine.adt.tomsignature.types.TransfoStratInfo>() {
                            public tom.engine.adt.tomsignature.types.TransfoStratInfo apply(final tom.engine.adt.tomoption.types.Option t3) {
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
