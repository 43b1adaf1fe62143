package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable four-slot expression term; instances are shared, so build them only through make, and
 * two terms with the same slots are one object.
 */
public  final class GetElement extends Expression implements Visitable  {
  
  private GetElement() {}
  /**
   * Single reusable probe for make; its slots are overwritten on every call and it is never handed
   * out itself.
   */
  private static GetElement gomProto = new GetElement();
  private TomName _Opname;
  private TomType _Codomain;
  private BQTerm _Variable;
  private BQTerm _Index;
  
  /**
   * Constructor that builds a term rooted by GetElement
   *
   * @return a term rooted by GetElement
   */

  public static GetElement make(TomName _Opname, TomType _Codomain, BQTerm _Variable, BQTerm _Index) {
    
    // Load the probe with the new slots and their hash so the factory can look for an equivalent
    // term; the factory returns that term or a duplicate of the probe.
    gomProto.initHashCode( _Opname, _Codomain, _Variable, _Index);
    return (GetElement) factory.build(gomProto);

  }

  /**
   * Takes an already computed hash so duplicate can copy it without recomputing it.
   */
  private void init(TomName _Opname, TomType _Codomain, BQTerm _Variable, BQTerm _Index, int hashCode) {
    this._Opname = _Opname;
    this._Codomain = _Codomain;
    this._Variable = _Variable;
    this._Index = _Index;
    this.hashCode = hashCode;
  }
  private void initHashCode(TomName _Opname, TomType _Codomain, BQTerm _Variable, BQTerm _Index) {
    this._Opname = _Opname;
    this._Codomain = _Codomain;
    this._Variable = _Variable;
    this._Index = _Index;
    // The hash must be set after the slots, since hashFunction reads them.
    this.hashCode = hashFunction();
  }

  //internal addendum
  private static String symbolName = "GetElement";

  //internal addendum
  public String symbolName() {
    return "GetElement";
  }

  //internal addendum
  private int getArity() {
    return 4;
  }

  //internal addendum
  private int hashCode;

  //internal addendum
  public final int hashCode() {
    return hashCode;
  }

  //internal addendum
  public SharedObject duplicate() {
    GetElement clone = new GetElement();
    // The copy gets the same slot references and hash, so it stays equivalent to this term.
    clone.init(_Opname, _Codomain, _Variable, _Index, hashCode);
    return clone;
  }

  //internal addendum
  public void toStringBuilder(StringBuilder buffer) {
    // Prints as GetElement(opname,codomain,variable,index) with no spaces.
    buffer.append("GetElement(");

    _Opname.toStringBuilder(buffer);

    buffer.append(",");

    _Codomain.toStringBuilder(buffer);

    buffer.append(",");

    _Variable.toStringBuilder(buffer);

    buffer.append(",");

    _Index.toStringBuilder(buffer);

    buffer.append(")");
  }

  //internal addendum
  public int compareToLPO(Object o) {
    // Orders by symbol name, then by the slots left to right, ignoring hash values.
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;

    }

    // compare the symbol names
    {int i0 = symbolName().compareTo( ao.symbolName());


    if(i0 != 0) {
      return i0;

    }

    }

    // Equal symbol names are taken to mean the same class; otherwise this cast fails.
    GetElement tco = (GetElement) ao;
    // compare the subterms wrt LPO

    
    {int i0 = _Opname.compareToLPO(tco._Opname);
    if(i0 != 0) {
      return i0;
    }
    }
{int i1 = _Codomain.compareToLPO(tco._Codomain);
    if(i1 != 0) {
      return i1;
    }
    }
{int i2 = _Variable.compareToLPO(tco._Variable);
    if(i2 != 0) {
      return i2;
    }
    }
{int i3 = _Index.compareToLPO(tco._Index);
    if(i3 != 0) {
      return i3;
    }
    }

    // All slots compared equal although the objects differ, so this throws instead of returning
    // zero.
    throw new RuntimeException("Unable to compare");
  }

  //internal addendum
  public int compareTo(Object o) {
    // Hash first, so this order is stable within one run but is not alphabetical or structural;
    // terms whose hashes differ never reach the slot comparisons.
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;

    }

    if(this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode())?-1:1;
    }

    // compare the symbol names
    {int i0 = symbolName().compareTo( ao.symbolName());


    if(i0 != 0) {
      return i0;

    }

    }

    GetElement tco = (GetElement) ao;
    // compare the subterms

    
    {int i0 = _Opname.compareTo(tco._Opname);
    if(i0 != 0) {
      return i0;
    }
    }
{int i1 = _Codomain.compareTo(tco._Codomain);
    if(i1 != 0) {
      return i1;
    }
    }
{int i2 = _Variable.compareTo(tco._Variable);
    if(i2 != 0) {
      return i2;
    }
    }
{int i3 = _Index.compareTo(tco._Index);
    if(i3 != 0) {
      return i3;
    }
    }

    throw new RuntimeException("Unable to compare");
  }

  //internal addendum
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof GetElement) {
      GetElement peer = (GetElement) obj; 

      // Reference comparison is enough only because the slots are shared terms too.
      return _Opname == peer._Opname && _Codomain == peer._Codomain && _Variable == peer._Variable && _Index == peer._Index;

    }
    return false;

  }

  /**
   * Method isGetElement
   *
   * @return true iff this term is rooted by GetElement
   */
  
  public boolean isGetElement() {
    return true;
  } 

  /**
   * Method getOpname
   *
   * @return  the subterm corresponding to slot opname
   */
  
  public TomName getOpname() {
    return _Opname;
  }
  
  /**
   * Method setOpname
   *
   * @param  set_arg  the subterm set for slot opname
   * @return a term whose subterm corresponding to slot opname is intialized with set_arg
   */
  
  public Expression setOpname(TomName set_arg) {
    // Setters return a new shared term and leave this one unchanged, as do the other setters.
    return make(set_arg, _Codomain, _Variable, _Index);
  }

  /**
   * Method getCodomain
   *
   * @return  the subterm corresponding to slot codomain
   */
  
  public TomType getCodomain() {
    return _Codomain;
  }
  
  /**
   * Method setCodomain
   *
   * @param  set_arg  the subterm set for slot codomain
   * @return a term whose subterm corresponding to slot codomain is intialized with set_arg
   */
  
  public Expression setCodomain(TomType set_arg) {
    return make(_Opname, set_arg, _Variable, _Index);
  }

  /**
   * Method getVariable
   *
   * @return  the subterm corresponding to slot variable
   */
  
  public BQTerm getVariable() {
    return _Variable;
  }
  
  /**
   * Method setVariable
   *
   * @param  set_arg  the subterm set for slot variable
   * @return a term whose subterm corresponding to slot variable is intialized with set_arg
   */
  
  public Expression setVariable(BQTerm set_arg) {
    return make(_Opname, _Codomain, set_arg, _Index);
  }

  /**
   * Method getIndex
   *
   * @return  the subterm corresponding to slot index
   */
  
  public BQTerm getIndex() {
    return _Index;
  }
  
  /**
   * Method setIndex
   *
   * @param  set_arg  the subterm set for slot index
   * @return a term whose subterm corresponding to slot index is intialized with set_arg
   */
  
  public Expression setIndex(BQTerm set_arg) {
    return make(_Opname, _Codomain, _Variable, set_arg);
  }

  //internal addendum
  public ATerm toATerm() {
    // A non-null result from the parent conversion takes precedence over the default encoding.
    ATerm res = super.toATerm();
    if (res != null)	{
      return res;

    }
    // Unquoted application of arity 4, with the arguments in slot order, which is the order
    // fromTerm reads.
    return atermFactory.makeAppl(atermFactory.makeAFun( symbolName(), getArity(), false),
        new ATerm[] {getOpname().toATerm(), getCodomain().toATerm(), getVariable().toATerm(), getIndex().toATerm()});

  }
  

  /**
   * This static method converts an ATerm into a GetElement object
   * @param trm the ATerm to be converted
   * @param atConv the object used to make the ATermConversion
   * @return a GetElement object or null if no conversion can be done
   */
  
  public static Expression fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs before the name check, so it may rename or rewrite the term.
    trm = atConv.convert(trm);

    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;

      if(symbolName.equals(appl.getName())&&!appl.getAFun().isQuoted()) {
        return make(TomName.fromTerm(appl.getArgument(0), atConv), TomType.fromTerm(appl.getArgument(1), atConv), BQTerm.fromTerm(appl.getArgument(2), atConv), BQTerm.fromTerm(appl.getArgument(3), atConv));

      }

    }
    // Anything but an unquoted application named GetElement gives null rather than an exception.
    return null;
  }

  public int getChildCount() {
    
    return 4;
  }
  public Visitable getChildAt(int index) {

     switch (index) {
      case 0: return getOpname();
      case 1: return getCodomain();
      case 2: return getVariable();
      case 3: return getIndex();
      // Children are indexed 0 to 3 in slot order; setChildAt, getChildren and setChildren use the
      // same order.
      default: throw new IndexOutOfBoundsException();
    } 
  }
  @SuppressWarnings("unchecked")
  public Visitable setChildAt(int index, Visitable v) { 
    // Returns a new term; a child of the wrong type fails the cast.
    switch (index) {
      case 0: return setOpname((TomName) v);
      case 1: return setCodomain((TomType) v);
      case 2: return setVariable((BQTerm) v);
      case 3: return setIndex((BQTerm) v);
      default: throw new IndexOutOfBoundsException();
    } 
  }
  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount() && children[0] instanceof TomName && children[1] instanceof TomType && children[2] instanceof BQTerm && children[3] instanceof BQTerm)
    {
      return make((TomName) children[0], (TomType) children[1], (BQTerm) children[2], (BQTerm) children[3]);
    }		else {
      // Wrong length or a wrong child type both raise IndexOutOfBoundsException.
      throw new IndexOutOfBoundsException();
    }

  }
  public Visitable[] getChildren() {
    Visitable[] array = new Visitable[this.getChildCount()];
    array[0] = this.getOpname();
    array[1] = this.getCodomain();
    array[2] = this.getVariable();
    array[3] = this.getIndex();
    return array;
  } 

  //internal addendum
  protected int hashFunction() {
        int a, b,  c;
        a = 0x9e3779b9;	
        b = -1958854144;
        c = getArity();

        // Each slot hash is shifted by a different amount, so swapping slots changes the hash.
        // With all four slot hashes at 1, a is 0x9e3779b9 + 0x01010101 = 0x9f387aba. High bits
        // shifted out are lost, and the additions wrap.
        a+= ((_Opname.hashCode() << 24));
        a+= ((_Codomain.hashCode() << 16));
        a+= ((_Variable.hashCode() << 8));
        a+= ((_Index.hashCode()));

        /*------------------------------------------- mix 3 32-bit values reversibly. */
        a -= b; a -= c; a ^= (c >> 13);  		b -= c; b -= a; b ^= (a << 8);        c -= a; c -= b; c ^= (b >> 13);
        a -= b; a -= c; a ^= (c >> 12);			b -= c; b -= a; b ^= (a << 16);       c -= a; c -= b; c ^= (b >> 5);
        a -= b; a -= c; a ^= (c >> 3);			b -= c; b -= a; b ^= (a << 10);		c -= a; c -= b; c ^= (b >> 15);

    return c;

    }
    /**
     * Curried builder of an enumeration of GetElement terms from one child enumeration per slot;
     * the arguments are taken in slot order.
     */
    public static F<Enumeration<TomName>,F<Enumeration<TomType>,F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,Enumeration<Expression>>>>> funMake() {
	    return new F<Enumeration<TomName>,F<Enumeration<TomType>,F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,Enumeration<Expression>>>>>() {
		    @Override
		    public F<Enumeration<TomType>,F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,Enumeration<Expression>>>> apply(final Enumeration<TomName> t1) {
			    return new F<Enumeration<TomType>,F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,Enumeration<Expression>>>>() {
				    @Override
				    public F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,Enumeration<Expression>>> apply(final Enumeration<TomType> t2) {
					    return new F<Enumeration<BQTerm>,F<Enumeration<BQTerm>,Enumeration<Expression>>>() {
						    @Override
						    public F<Enumeration<BQTerm>,Enumeration<Expression>> apply(final Enumeration<BQTerm> t3) {
							    return new F<Enumeration<BQTerm>,Enumeration<Expression>>() {
								    @Override
								    public Enumeration<Expression> apply(final Enumeration<BQTerm> t4) {
                      return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.<F<TomName,F<TomType, F<BQTerm, F<BQTerm, Expression>>>>>singleton(new F<TomName,F<TomType, F<BQTerm, F<BQTerm, Expression>>>>() {
    @Override
    public F<TomType, F<BQTerm, F<BQTerm, Expression>>> apply(final TomName t11) {
      return new F<TomType, F<BQTerm, F<BQTerm, Expression>>>() {
        @Override
        public F<BQTerm, F<BQTerm, Expression>> apply(final TomType t21) {
          return new F<BQTerm, F<BQTerm, Expression>>() {
            @Override
            public F<BQTerm, Expression> apply(final BQTerm t31) {
              return new F<BQTerm, Expression>() {
                @Override
                public Expression apply(final BQTerm t41) {
                  return GetElement.make(t11,t21,t31,t41);
                }
              };
            }
          };
        }
      };
    }
  }), t1), t2), t3), t4).pay();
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
