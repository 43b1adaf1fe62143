package tom.engine.adt.tomsignature.types.elementarytransformation;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tominstruction.types.RuleInstructionList;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable hash-consed term with four children: a name, a traversal, a rule instruction list and
 * options. Identity, equality and hashing all rely on terms being built through make.
 */
public final class ElementaryTransformation extends tom.engine.adt.tomsignature.types.ElementaryTransformation implements Visitable  {
    /**
     * Read by fromTerm to match incoming terms, so it must stay equal to what symbolName()
     * returns.
     */
    private static String symbolName = "ElementaryTransformation";

  /**
   * Private, so new terms come only from make, which interns them, or from duplicate.
   */
  private ElementaryTransformation() {}
  private int hashCode;
  private static ElementaryTransformation gomProto = new ElementaryTransformation();
  private TomName _ETName;
  private BQTerm _Traversal;
  private RuleInstructionList _AstRuleInstructionList;
  private OptionList _Options;
  /**
   * Constructor that builds a term of sort ElementaryTransformation
   *
   * @param _ETName a tom.engine.adt.tomname.types.TomName
   * @param _Traversal a tom.engine.adt.code.types.BQTerm
   * @param _AstRuleInstructionList a tom.engine.adt.tominstruction.types.RuleInstructionList
   * @param _Options a tom.engine.adt.tomoption.types.OptionList
   * 
   * @return a hash consed representation of the built term
   */

  public static  ElementaryTransformation make(TomName _ETName, BQTerm _Traversal, RuleInstructionList _AstRuleInstructionList, OptionList _Options) {
    // gomProto is one shared scratch instance that every make overwrites, so its fields are only
    // meaningful until factory.build returns. build hands back the canonical term equivalent to
    // the prototype, so equal arguments always yield the same instance.
    gomProto.initHashCode( _ETName, _Traversal, _AstRuleInstructionList, _Options);
    return (ElementaryTransformation) factory.build(gomProto);

  }
  
  /**
   * Initializer
   *
   * @param _ETName a tom.engine.adt.tomname.types.TomName
   * @param _Traversal a tom.engine.adt.code.types.BQTerm
   * @param _AstRuleInstructionList a tom.engine.adt.tominstruction.types.RuleInstructionList
   * @param _Options a tom.engine.adt.tomoption.types.OptionList
   * @param hashCode the hashCode
   */
  private void init(TomName _ETName, BQTerm _Traversal, RuleInstructionList _AstRuleInstructionList, OptionList _Options, int hashCode) {
    this._ETName = _ETName;
    this._Traversal = _Traversal;
    this._AstRuleInstructionList = _AstRuleInstructionList;
    this._Options = _Options;
    this.hashCode = hashCode;
  }
  
  /**
   * Initializer that computes the hashCode
   *
   * @param _ETName a tom.engine.adt.tomname.types.TomName
   * @param _Traversal a tom.engine.adt.code.types.BQTerm
   * @param _AstRuleInstructionList a tom.engine.adt.tominstruction.types.RuleInstructionList
   * @param _Options a tom.engine.adt.tomoption.types.OptionList
   */
  private void initHashCode(TomName _ETName, BQTerm _Traversal, RuleInstructionList _AstRuleInstructionList, OptionList _Options) {
    this._ETName = _ETName;
    this._Traversal = _Traversal;
    this._AstRuleInstructionList = _AstRuleInstructionList;
    this._Options = _Options;
    // The hash must be computed after all four fields are set, because hashFunction reads them.
    this.hashCode = hashFunction();
  }

  @Override
  public String symbolName() {
    return "ElementaryTransformation";
  }

  /**
   * Must match the four children used in toATerm, getChildCount and the hash seed.
   */
  private int getArity() {
    return 4;
  }

  /**
   * duplicate copies the prototype, including its already computed hash, so the stored term does
   * not share the instance that the next make overwrites.
   */
  public SharedObject duplicate() {
    ElementaryTransformation clone = new ElementaryTransformation();
    // init reuses the stored hash instead of recomputing it, which keeps the copy's hashCode equal
    // to the prototype's.
    clone.init(_ETName, _Traversal, _AstRuleInstructionList, _Options, hashCode);
    return clone;
  }
  @Override
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ElementaryTransformation(");
    _ETName.toStringBuilder(buffer);
    buffer.append(",");
    _Traversal.toStringBuilder(buffer);
    buffer.append(",");
    _AstRuleInstructionList.toStringBuilder(buffer);
    buffer.append(",");
    _Options.toStringBuilder(buffer);
    buffer.append(")");
  }


  /**
   * Lexicographic path order: symbol name first, then children from left to right. Unlike
   * compareTo, the hash plays no part.
   */
  @Override
  public int compareToLPO(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    } 
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } 
    ElementaryTransformation tco = (ElementaryTransformation) ao;
    int _ETNameCmp = _ETName.compareToLPO(tco._ETName); 
    if(_ETNameCmp != 0) {
      return _ETNameCmp;
    }                                                                                                                                                                                                     
    int _TraversalCmp = _Traversal.compareToLPO(tco._Traversal); 
    if(_TraversalCmp != 0) {
      return _TraversalCmp;
    }                                                                                                                                                                                                     
    int _AstRuleInstructionListCmp = _AstRuleInstructionList.compareToLPO(tco._AstRuleInstructionList); 
    if(_AstRuleInstructionListCmp != 0) {
      return _AstRuleInstructionListCmp;
    }                                                                                                                                                                                                     
    int _OptionsCmp = _Options.compareToLPO(tco._Options); 
    if(_OptionsCmp != 0) {
      return _OptionsCmp;
    }                                                                                                                                                                                                     
    // Reached only when every child compares equal yet the references differ, as with compareTo.
    throw new RuntimeException("Unable to compare");                                                                                                                                                      
  }

  @Override
  public int compareTo(Object o) {
    TomSignatureAbstractType ao= (TomSignatureAbstractType) o;
    if(ao == this) { 
      return 0;
    } 
    // The order is by hash first, so it is total but unrelated to structure. Ties then fall back
    // to the symbol name and the children in argument order.
    if(hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode()) ? -1 : 1;
    } 
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } 
    ElementaryTransformation tco = (ElementaryTransformation) ao;
    int _ETNameCmp = _ETName.compareTo(tco._ETName); 
    if(_ETNameCmp != 0) {
      return _ETNameCmp;
    }                                                                                                                                                                                                     
    int _TraversalCmp = _Traversal.compareTo(tco._Traversal); 
    if(_TraversalCmp != 0) {
      return _TraversalCmp;
    }                                                                                                                                                                                                     
    int _AstRuleInstructionListCmp = _AstRuleInstructionList.compareTo(tco._AstRuleInstructionList); 
    if(_AstRuleInstructionListCmp != 0) {
      return _AstRuleInstructionListCmp;
    }                                                                                                                                                                                                     
    int _OptionsCmp = _Options.compareTo(tco._Options); 
    if(_OptionsCmp != 0) {
      return _OptionsCmp;
    }                                                                                                                                                                                                     
    // Under sharing, all four children comparing equal means the same instance, which the ao ==
    // this check already returned for. So this exception marks terms that were not built through
    // make.
    throw new RuntimeException("Unable to compare");                                                                                                                                                      
  }

  // ------------------------------------------------------------
  public final int hashCode() {
    // Cached at construction, since the fields never change after make.
    return hashCode;
  }
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ElementaryTransformation) {
      ElementaryTransformation peer = (ElementaryTransformation) obj;
      // Reference comparison of children is enough only because children are themselves built
      // through make-style hash consing. Structurally equal subterms are then the same object.
      return ( (_ETName==peer._ETName) && (_Traversal==peer._Traversal) && (_AstRuleInstructionList==peer._AstRuleInstructionList) && (_Options==peer._Options) );
    } else {
      return false;
    }
  }

    public boolean isElementaryTransformation() {
      return true;
    }

    /**
     * Returns the argument of type TomName
     *
     * @return the argument of type TomName
     */
    public TomName getETName() {
      return _ETName;
    }
    /**
     * Sets the argument of type TomName
     *
     * @param set_arg a tom.engine.adt.tomname.types.TomName
     * @return a new ElementaryTransformation whose field named  _ETName
     *         is set to set_arg
     */
    public tom.engine.adt.tomsignature.types.ElementaryTransformation setETName(TomName set_arg) {
      // Builds a new interned term. The receiver is never modified.
      return make(set_arg, _Traversal, _AstRuleInstructionList, _Options);
    }
    /**
     * Returns the argument of type BQTerm
     *
     * @return the argument of type BQTerm
     */
    public BQTerm getTraversal() {
      return _Traversal;
    }
    /**
     * Sets the argument of type BQTerm
     *
     * @param set_arg a tom.engine.adt.code.types.BQTerm
     * @return a new ElementaryTransformation whose field named  _Traversal
     *         is set to set_arg
     */
    public tom.engine.adt.tomsignature.types.ElementaryTransformation setTraversal(BQTerm set_arg) {
      // Builds a new interned term. The receiver is never modified.
      return make(_ETName, set_arg, _AstRuleInstructionList, _Options);
    }
    /**
     * Returns the argument of type RuleInstructionList
     *
     * @return the argument of type RuleInstructionList
     */
    public RuleInstructionList getAstRuleInstructionList() {
      return _AstRuleInstructionList;
    }
    /**
     * Sets the argument of type RuleInstructionList
     *
     * @param set_arg a tom.engine.adt.tominstruction.types.RuleInstructionList
     * @return a new ElementaryTransformation whose field named  _AstRuleInstructionList
     *         is set to set_arg
     */
    public tom.engine.adt.tomsignature.types.ElementaryTransformation setAstRuleInstructionList(RuleInstructionList set_arg) {
      // Builds a new interned term. The receiver is never modified.
      return make(_ETName, _Traversal, set_arg, _Options);
    }
    /**
     * Returns the argument of type OptionList
     *
     * @return the argument of type OptionList
     */
    public OptionList getOptions() {
      return _Options;
    }
    /**
     * Sets the argument of type OptionList
     *
     * @param set_arg a tom.engine.adt.tomoption.types.OptionList
     * @return a new ElementaryTransformation whose field named  _Options
     *         is set to set_arg
     */
    public tom.engine.adt.tomsignature.types.ElementaryTransformation setOptions(OptionList set_arg) {
      // Builds a new interned term. The receiver is never modified.
      return make(_ETName, _Traversal, _AstRuleInstructionList, set_arg);
    }

  // ------------------------------------------------------------

  /**
   * Returns an ATerm representation of this term.
   * If the object has been linked to an ATerm, return it;
   * Otherwise build it and return it.
   *
   * @return the ATerm representation of the term
   */
  public ATerm toATerm() {
    ATerm res;
    // A term previously linked to an ATerm returns that ATerm. Otherwise a fresh unquoted
    // application of arity 4 is built, with the children converted recursively in argument order.
    if ((res = super.toATerm()) != null) {
      return res;
    } else {
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),new ATerm[] { getETName().toATerm(),  getTraversal().toATerm(),  getAstRuleInstructionList().toATerm(),  getOptions().toATerm()});
    }
  }

  /**
   * Builds a ElementaryTransformation from an ATerm representation.
   *
   * @param trm the ATerm to be converted
   * @return the term built from trm if the verification succeeds, null otherwise
   */
    public static tom.engine.adt.tomsignature.types.ElementaryTransformation fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter is applied before matching, so a rewritten input term is what gets checked.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // The name must equal symbolName and the function symbol must be unquoted. Any other input,
      // including a non-application, yields null rather than an exception.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Child conversion follows the same index order as toATerm: 0 name, 1 traversal, 2 rule
        // list, 3 options.
        return make(TomName.fromTerm(appl.getArgument(0),atConv),BQTerm.fromTerm(appl.getArgument(1),atConv),RuleInstructionList.fromTerm(appl.getArgument(2),atConv),OptionList.fromTerm(appl.getArgument(3),atConv));
      } 
    } 
    return null;
  }

  // ------------------------------------------------------------

  /**
   * Gets the number of children of this term
   *
   * @return the number of children of this term
   */
  public int getChildCount() {
    return 4;
  }

  /**
   * Gets the ith child of this term
   *
   * @param i index of the child to get
   * @return ith child of this term
   */
  public Visitable getChildAt(int i) {
    // Indices 0 to 3 follow make's argument order. Anything else throws.
    switch (i) {
      case 0: return _ETName;
      case 1: return _Traversal;
      case 2: return _AstRuleInstructionList;
      case 3: return _Options;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Modifies the ith child of this term
   *
   * @param i index of the child to set
   * @param v new child to set
   * @return new term with v as ith child
   */
  public Visitable setChildAt(int i, Visitable v) {
    // Returns a new interned term and leaves this one unchanged. A child of the wrong sort fails
    // the cast with ClassCastException.
    switch (i) {
      case 0: return make((TomName) v, _Traversal, _AstRuleInstructionList, _Options);
      case 1: return make(_ETName, (BQTerm) v, _AstRuleInstructionList, _Options);
      case 2: return make(_ETName, _Traversal, (RuleInstructionList) v, _Options);
      case 3: return make(_ETName, _Traversal, _AstRuleInstructionList, (OptionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Gets the children of this term
   *
   * @return children of this term
   */
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = _ETName;
    children[1] = _Traversal;
    children[2] = _AstRuleInstructionList;
    children[3] = _Options;
    return children;
  }
  
  /**
   * Modifies the children of this term
   * 
   * @param children array of children to set
   * @return new term with the given children
   */
  public Visitable setChildren(Visitable[] children) { 
    // A wrong length and a wrong child sort both raise IndexOutOfBoundsException, not a cast
    // error.
    if(children.length == getChildCount() 
      && children[0] instanceof TomName
      && children[1] instanceof BQTerm
      && children[2] instanceof RuleInstructionList
      && children[3] instanceof OptionList) {
      return make((TomName) children[0], (BQTerm) children[1], (RuleInstructionList) children[2], (OptionList) children[3]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  } 
  

  // ------------------------------------------------------------

  protected int hashFunction() {
    int a, b, c;
      {  /* Initialize the variables. */
		a=(int) 0x9e3779b9;
		b=(int) 0xc8683b00;
		// Seeding c with the arity keeps this term's hash apart from that of a symbol with
		// different arity over the same children.
		c=getArity();
	/*------------------------------------ handle most of the key */
                a += _ETName.hashCode() << 24;
                a += _Traversal.hashCode() << 16;
                a += _AstRuleInstructionList.hashCode() << 8;
                a += _Options.hashCode();
              {a -= b; a -= c; a ^= (c>>13);				
               b -= c; b -= a; b ^= (a<<8);					
               c -= a; c -= b; c ^= (b>>13);					
               a -= b; a -= c; a ^= (c>>12);					
               b -= c; b -= a; b ^= (a<<16);					
               c -= a; c -= b; c ^= (b>>5);					
               a -= b; a -= c; a ^= (c>>3);					
               b -= c; b -= a; b ^= (a<<10);					
               c -= a; c -= b; c ^= (b>>15);					
              } 
      }
    return c;
  }
  /**
   * Returns a curried function building the enumeration of ElementaryTransformation terms
   * from the enumerations of its arguments.
   *
   * @return the curried enumeration constructor
   */

    public static F<Enumeration<TomName>,F<Enumeration<BQTerm>,F<Enumeration<RuleInstructionList>,F<Enumeration<OptionList>,Enumeration<tom.engine.adt.tomsignature.types.ElementaryTransformation> > > > > funMake() {
       // A curried builder: each apply fixes the enumeration for one argument in make's order. The
       // innermost apply combines the singleton constructor function with all four enumerations.
       return new F<Enumeration<TomName>,F<Enumeration<BQTerm>,F<Enumeration<RuleInstructionList>,F<Enumeration<OptionList>,Enumeration<tom.engine.adt.tomsignature.types.ElementaryTransformation> > > > >(){

           public F<Enumeration<BQTerm>,F<Enumeration<RuleInstructionList>,F<Enumeration<OptionList>,Enumeration<tom.engine.adt.tomsignature.types.ElementaryTransformation> > > > apply(
          final Enumeration<TomName> e_ETName
          ) {
           return new F<Enumeration<BQTerm>,F<Enumeration<RuleInstructionList>,F<Enumeration<OptionList>,Enumeration<tom.engine.adt.tomsignature.types.ElementaryTransformation> > > >(){

               public F<Enumeration<RuleInstructionList>,F<Enumeration<OptionList>,Enumeration<tom.engine.adt.tomsignature.types.ElementaryTransformation> > > apply(
                  final Enumeration<BQTerm> e_Traversal
                  ) {
               return new F<Enumeration<RuleInstructionList>,F<Enumeration<OptionList>,Enumeration<tom.engine.adt.tomsignature.types.ElementaryTransformation> > >(){

                   public F<Enumeration<OptionList>,Enumeration<tom.engine.adt.tomsignature.types.ElementaryTransformation> > apply(
                      final Enumeration<RuleInstructionList> e_AstRuleInstructionList
                      ) {
                   return new F<Enumeration<OptionList>,Enumeration<tom.engine.adt.tomsignature.types.ElementaryTransformation> >(){

                       public Enumeration<tom.engine.adt.tomsignature.types.ElementaryTransformation> apply(
                          final Enumeration<OptionList> e_Options
                          ) {
                       // Each Enumeration.apply feeds one argument enumeration into the
                       // enumeration of partially applied constructors. The innermost apply takes
                       // e_ETName and the outermost takes e_Options, matching the curry order
                       // below.
                       return Enumeration.apply( 
                       Enumeration.apply( 
                       Enumeration.apply( 
                       Enumeration.apply( 
                       Enumeration.singleton(
                       new F<TomName,F<BQTerm,F<RuleInstructionList,F<OptionList,tom.engine.adt.tomsignature.types.ElementaryTransformation> > > >() {
                         public F<BQTerm,F<RuleInstructionList,F<OptionList,tom.engine.adt.tomsignature.types.ElementaryTransformation> > > apply(final TomName arg1) {
                           return    new F<BQTerm,F<RuleInstructionList,F<OptionList,tom.engine.adt.tomsignature.types.ElementaryTransformation> > >() {
                                     public F<RuleInstructionList,F<OptionList,tom.engine.adt.tomsignature.types.ElementaryTransformation> > apply(final BQTerm arg3) {
                                        return    new F<RuleInstructionList,F<OptionList,tom.engine.adt.tomsignature.types.ElementaryTransformation> >() {
                                         public F<OptionList,tom.engine.adt.tomsignature.types.ElementaryTransformation> apply(final RuleInstructionList arg5) {
                                            return    new F<OptionList,tom.engine.adt.tomsignature.types.ElementaryTransformation>() {
                                         public tom.engine.adt.tomsignature.types.ElementaryTransformation apply(final OptionList arg7) {
                                            // Uses make, so every enumerated term is interned like
                                            // any other.
                                            return make(arg1,arg3,arg5,arg7);
                                         }
                                        };
                                     }
                                        };
                           }
                           };
                         }     }), e_ETName), e_Traversal), e_AstRuleInstructionList),e_Options).pay();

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
