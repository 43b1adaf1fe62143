/*
 * Defines an immutable term node with four children, in order: an option list, a name, a type and
 * a constraint list. Terms are only created through make. It fills one reused prototype with the
 * children and their hash, then returns whatever factory.build hands back. Every setter,
 * setChildAt and setChildren goes back through make instead of changing the term, so existing
 * references never see a change. The remaining methods expose the same four children for printing,
 * ordering, hashing, visitor traversal, ATerm conversion and curried enumeration, always in the
 * same order.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

public  final class VariableStar extends tom.engine.adt.tomterm.types.TomTerm implements Visitable {
  /**
   * Static copy of the constructor name, read by fromTerm to recognise a matching ATerm
   * application.
   */
  private static String symbolName = "VariableStar";

  private  VariableStar() {}
  /**
   * Scratch instance that every make call overwrites with its arguments before passing it to
   * factory.build.
   */
  private static VariableStar gomProto = new VariableStar();
  private  tom.engine.adt.tomoption.types.OptionList _Options;
  private  tom.engine.adt.tomname.types.TomName _AstName;
  private  tom.engine.adt.tomtype.types.TomType _AstType;
  private  tom.engine.adt.tomconstraint.types.ConstraintList _Constraints;
  /**
  * Constructor that builds a term rooted by VariableStar
  */

  public static VariableStar make(tom.engine.adt.tomoption.types.OptionList _Options, tom.engine.adt.tomname.types.TomName _AstName, tom.engine.adt.tomtype.types.TomType _AstType, tom.engine.adt.tomconstraint.types.ConstraintList _Constraints) {
    // The hash has to be stored before build, because hashCode() only returns the stored field and
    // never recomputes it.
    gomProto.initHashCode( _Options,  _AstName,  _AstType,  _Constraints);
    return (VariableStar) factory.build(gomProto);

  }

  /**
  * Initializes a term rooted by VariableStar
  */

  private void init(tom.engine.adt.tomoption.types.OptionList _Options, tom.engine.adt.tomname.types.TomName _AstName, tom.engine.adt.tomtype.types.TomType _AstType, tom.engine.adt.tomconstraint.types.ConstraintList _Constraints, int hashCode) {
    // Takes an already computed hash, so duplicate copies the four children without running
    // hashFunction again.
    this._Options = _Options;
    this._AstName = _AstName;
    this._AstType = _AstType;
    this._Constraints = _Constraints;
    this.hashCode = hashCode;
  }
  private void initHashCode(tom.engine.adt.tomoption.types.OptionList _Options, tom.engine.adt.tomname.types.TomName _AstName, tom.engine.adt.tomtype.types.TomType _AstType, tom.engine.adt.tomconstraint.types.ConstraintList _Constraints) {
    this._Options = _Options;
    this._AstName = _AstName;
    this._AstType = _AstType;
    this._Constraints = _Constraints;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "VariableStar";
  }

  /**
   * Used both as the seed of c in hashFunction and as the arity of the ATerm function symbol.
   */
  private int getArity() {
    return 4;
  }

  public SharedObject duplicate() {
    // Fresh instance, separate from gomProto, carrying the same children and cached hash.
    VariableStar clone = new VariableStar();
    clone.init(_Options, _AstName, _AstType, _Constraints, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    // Writes the form VariableStar(options,name,type,constraints), delegating each child to its
    // own toStringBuilder.
    buffer.append("VariableStar(");
    _Options.toStringBuilder(buffer);
    buffer.append(",");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _AstType.toStringBuilder(buffer);
    buffer.append(",");
    _Constraints.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType)o;
    // Returns 0 only when both are the very same object; otherwise it orders by symbol name, then
    // by each child in constructor order.
    if (ao == (TomTermAbstractType)this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    else  {
      // The cast relies on an equal symbol name meaning the same constructor class.
      VariableStar tco = (VariableStar)ao;
      int _OptionsCmp = _Options.compareToLPO(tco._Options);
      if (_OptionsCmp != 0) { return _OptionsCmp; }
      int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
      if (_AstNameCmp != 0) { return _AstNameCmp; }
      int _AstTypeCmp = _AstType.compareToLPO(tco._AstType);
      if (_AstTypeCmp != 0) { return _AstTypeCmp; }
      int _ConstraintsCmp = _Constraints.compareToLPO(tco._Constraints);
      // Reached only when no child compares different, and then an exception is thrown instead of
      // 0 being returned.
      if (_ConstraintsCmp != 0) { return _ConstraintsCmp; }
      else { throw new RuntimeException("Unable to compare"); }
    }
  }

  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType)o;
    if (ao == (TomTermAbstractType)this) { return 0; }
    // Orders by cached hash before anything else, so the result does not follow term content. For
    // example, hashes 5 and 9 give -1 without examining any child.
    if (this.hashCode() != ao.hashCode()) { return this.hashCode() < ao.hashCode()?-1:1; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    else  {
      VariableStar tco = (VariableStar)ao;
      int _OptionsCmp = _Options.compareTo(tco._Options);
      if (_OptionsCmp != 0) { return _OptionsCmp; }
      int _AstNameCmp = _AstName.compareTo(tco._AstName);
      if (_AstNameCmp != 0) { return _AstNameCmp; }
      int _AstTypeCmp = _AstType.compareTo(tco._AstType);
      if (_AstTypeCmp != 0) { return _AstTypeCmp; }
      int _ConstraintsCmp = _Constraints.compareTo(tco._Constraints);
      if (_ConstraintsCmp != 0) { return _ConstraintsCmp; }
      else { throw new RuntimeException("Unable to compare"); }
    }
  }

  /**
   * Returns the value cached by initHashCode or init.
   */
  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof VariableStar) {
      VariableStar peer = (VariableStar)obj;
      // Children are compared with ==, so two terms count as equivalent only when they hold the
      // very same child objects.
      return ( (_Options==peer._Options) && (_AstName==peer._AstName) && (_AstType==peer._AstType) && (_Constraints==peer._Constraints) );
    } else { return false; }
  }

    public boolean isVariableStar() { return true; }

    public tom.engine.adt.tomoption.types.OptionList getOptions() { return _Options;}
    /**
     * Builds a new term through make with one child replaced, leaving this term unchanged. The
     * other three setters follow the same pattern.
     */
    public TomTerm setOptions(tom.engine.adt.tomoption.types.OptionList _OptionList) {return make(_OptionList,_AstName,_AstType,_Constraints);}
    public tom.engine.adt.tomname.types.TomName getAstName() { return _AstName;}
    public TomTerm setAstName(tom.engine.adt.tomname.types.TomName _TomName) {return make(_Options,_TomName,_AstType,_Constraints);}
    public tom.engine.adt.tomtype.types.TomType getAstType() { return _AstType;}
    public TomTerm setAstType(tom.engine.adt.tomtype.types.TomType _TomType) {return make(_Options,_AstName,_TomType,_Constraints);}
    public tom.engine.adt.tomconstraint.types.ConstraintList getConstraints() { return _Constraints;}
    public TomTerm setConstraints(tom.engine.adt.tomconstraint.types.ConstraintList _ConstraintList) {return make(_Options,_AstName,_AstType,_ConstraintList);}

  /**
  * Returns an ATerm representation of this term.
  */

  public ATerm toATerm() {

    // A non-null result from the superclass takes precedence. Otherwise an application is built
    // with this name, arity 4, an unquoted function symbol, and the children in constructor order.
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }

    return atermFactory.makeAppl( 
        atermFactory.makeAFun(symbolName(), getArity(), false),
        
        new ATerm[] { 
                            getOptions().toATerm(),getAstName().toATerm(),getAstType().toATerm(),getConstraints().toATerm()}
        
    );
  }

  /**
   * Returns a VariableStar from an ATerm.
   */
  public static TomTerm fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {

    // The converter runs on the term before matching, so a caller can rewrite the input first.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Requires both the exact name and an unquoted function symbol. Arguments 0 to 3 are read
      // back in the order toATerm writes them.
      if((symbolName.equals(appl.getName())) && !appl.getAFun().isQuoted() ) { 
        
    return make(tom.engine.adt.tomoption.types.OptionList.fromTerm(appl.getArgument(0),atConv),tom.engine.adt.tomname.types.TomName.fromTerm(appl.getArgument(1),atConv),tom.engine.adt.tomtype.types.TomType.fromTerm(appl.getArgument(2),atConv),tom.engine.adt.tomconstraint.types.ConstraintList.fromTerm(appl.getArgument(3),atConv));
      }
    }
    // Returned for a non-application term or a name mismatch, so a caller can tell that this
    // constructor did not match.
    return null;
  }

  /**
  * Returns the number of direct children of this term
  */

  public int getChildCount() {
    return 4;
  }

  /**
  * Returns the child specified by the parameter
  */

  public Visitable getChildAt(int index) {
    // Indices follow make's parameter order, and any other index throws.
    switch(index) {
      
      case 0: return getOptions();
      case 1: return getAstName();
      case 2: return getAstType();
      case 3: return getConstraints();

      default: throw new IndexOutOfBoundsException();
    }

  }

  /**
  * Returns a new term where the specified child is replaced by newChild.
  */

  public Visitable setChildAt(int index, Visitable newChild) {
    switch(index) {

      
      // Each cast throws ClassCastException if newChild has the wrong sort. Unlike setChildren,
      // there is no prior check.
      case 0: return make((tom.engine.adt.tomoption.types.OptionList)newChild,_AstName,_AstType,_Constraints);
      case 1: return make(_Options,(tom.engine.adt.tomname.types.TomName)newChild,_AstType,_Constraints);
      case 2: return make(_Options,_AstName,(tom.engine.adt.tomtype.types.TomType)newChild,_Constraints);
      case 3: return make(_Options,_AstName,_AstType,(tom.engine.adt.tomconstraint.types.ConstraintList)newChild);

      default: throw new IndexOutOfBoundsException();
    }

  }

  /**
  * Returns a new term built from the given children, which must match the arity and the sorts.
  */

  public Visitable setChildren(Visitable[] children) {
    // Any wrong length or wrong sort, including a sort mismatch, is reported as
    // IndexOutOfBoundsException.
    if (children.length == getChildCount() && children[0] instanceof tom.engine.adt.tomoption.types.OptionList && children[1] instanceof tom.engine.adt.tomname.types.TomName && children[2] instanceof tom.engine.adt.tomtype.types.TomType && children[3] instanceof tom.engine.adt.tomconstraint.types.ConstraintList) {
      return make((tom.engine.adt.tomoption.types.OptionList)children[0], (tom.engine.adt.tomname.types.TomName)children[1], (tom.engine.adt.tomtype.types.TomType)children[2], (tom.engine.adt.tomconstraint.types.ConstraintList)children[3]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
  * Returns the array of direct children of this term
  */

  public Visitable[] getChildren() {
    // A new array is built on each call, so writing into it does not alter the term.
    return new Visitable[] { _Options, _AstName, _AstType, _Constraints };
  }

  private int hashCode;

  /**
   * Adds the children's hashes into a, shifted by 24, 16, 8 and 0 bits, so swapping two children
   * with different hashes usually changes the result. Three mixing rounds follow, and c is
   * returned.
   */
  protected int hashFunction() {
    int a = 0x9e3779b9;
    int b = 0x15b52c00;
    int c = getArity();

    a += _Options.hashCode() << 24 ;
    a += _AstName.hashCode() << 16 ;
    a += _AstType.hashCode() << 8 ;
    a += _Constraints.hashCode();

    // Java int arithmetic wraps on overflow, and >> is a sign-extending shift. Both are part of
    // the mixing.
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
  /*
   * Returns a functional representation of the construct case of VariableStar
   */
  public static  F<Enumeration<OptionList>,F<Enumeration<TomName>,F<Enumeration<TomType>,F<Enumeration<ConstraintList>,Enumeration<TomTerm>>>>> funMake() {
    // Curried over one enumeration per child sort, taken in make's parameter order. Each apply
    // step stores its enumeration until all four are present.
    return  new F<Enumeration<OptionList>,F<Enumeration<TomName>,F<Enumeration<TomType>,F<Enumeration<ConstraintList>,Enumeration<TomTerm>>>>>() { 
      public F<Enumeration<TomName>,F<Enumeration<TomType>,F<Enumeration<ConstraintList>,Enumeration<TomTerm>>>> apply(final Enumeration<OptionList> arg0) {
        return new F<Enumeration<TomName>,F<Enumeration<TomType>,F<Enumeration<ConstraintList>,Enumeration<TomTerm>>>>() { 
          public F<Enumeration<TomType>,F<Enumeration<ConstraintList>,Enumeration<TomTerm>>> apply(final Enumeration<TomName> arg1) {
            return new F<Enumeration<TomType>,F<Enumeration<ConstraintList>,Enumeration<TomTerm>>>() { 
              public F<Enumeration<ConstraintList>,Enumeration<TomTerm>> apply(final Enumeration<TomType> arg2) {
                return new F<Enumeration<ConstraintList>,Enumeration<TomTerm>>() { 
                  public Enumeration<TomTerm> apply(final Enumeration<ConstraintList> arg3) {
                    // A singleton enumeration of curried make is combined with arg0 through arg3
                    // in turn using Enumeration.apply. pay() is then called on the combined
                    // enumeration before it is returned.
                    return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<OptionList,F<TomName,F<TomType,F<ConstraintList,TomTerm>>>>() {
                      public F<TomName,F<TomType,F<ConstraintList,TomTerm>>> apply(final OptionList options) {
                        return new F<TomName,F<TomType,F<ConstraintList,TomTerm>>>() {
                          public F<TomType,F<ConstraintList,TomTerm>> apply(final TomName astName) {
                            return new F<TomType,F<ConstraintList,TomTerm>>() {
                              public F<ConstraintList,TomTerm> apply(final TomType astType) {
                                return new F<ConstraintList,TomTerm>() {
                                  public TomTerm apply(final ConstraintList constraints) {
                                    // Receives one value of each sort and builds the term through
                                    // make, like every other construction path in this class.
                                    return VariableStar.make(options,astName,astType,constraints);
                                  }
                                };
                              }
                            };
                          }
                        };
                      }
                    }),arg0),arg1),arg2),arg3).pay();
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
