/*
 * Represents a record-style application as an immutable, hash-consed term with three children: an
 * option list, a name and a slot list. make fills a shared prototype with the children and their
 * hash, and the factory either finds an equal existing term or stores the copy produced by
 * duplicate. Setters and child replacement leave the receiver unchanged and go back through make.
 * toATerm and fromTerm encode it as an unquoted ATerm application of arity 3, and funMake builds
 * terms from enumerations of each child type.
 */
package tom.engine.adt.code.types.bqterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.CodeAbstractType;
import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomslot.types.BQSlotList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class BQRecordAppl extends BQTerm implements Visitable  {
  
  /**
   * Static copy of the symbol name, used by the static fromTerm to recognise its input.
   */
  private static String symbolName = "BQRecordAppl";


  private BQRecordAppl() {}
  /**
   * Cached hash, filled in whenever the fields are set and read by hashCode and compareTo.
   */
  private int hashCode;
  /**
   * Single probe object mutated by every make call, so it never escapes to callers.
   */
  private static BQRecordAppl gomProto = new BQRecordAppl();

  
  private  OptionList _Options;

  
  private  TomName _AstName;

  
  private  BQSlotList _Slots;

  

  /**
   * Constructor that builds a term from its arguments and stores it in the hashconsing table
   */ 
  public static BQRecordAppl make(OptionList _Options, TomName _AstName, BQSlotList _Slots) {
    
    // The prototype gets its fields and hash before build, since build finds an existing term
    // through hashCode and equivalent.
    gomProto.initHashCode( _Options,  _AstName,  _Slots);
    return (BQRecordAppl) factory.build(gomProto);

  }

  /**
   * Takes a precomputed hash so that duplicate does not recompute it.
   */
  private void init(OptionList _Options, TomName _AstName, BQSlotList _Slots, int hashCode) {
    
    this._Options = _Options;
    this._AstName = _AstName;
    this._Slots = _Slots;
    this.hashCode = hashCode;
  }
  /**
   * Fields come first because hashFunction reads them.
   */
  private void initHashCode(OptionList _Options, TomName _AstName, BQSlotList _Slots) {
    
    this._Options = _Options;
    this._AstName = _AstName;
    this._Slots = _Slots;
    this.hashCode = hashFunction();
  }


  // name of the symbol's constructor of this class
  public String symbolName() {
    return "BQRecordAppl";
  }



  
  private int getArity() {
    return 3;
  }


  /**
   * Produces a separate object for the factory to keep, because the prototype is overwritten by
   * the next make.
   */
  public SharedObject duplicate() {
    BQRecordAppl clone = new BQRecordAppl();
    clone.init( _Options,  _AstName,  _Slots, hashCode);
    return clone;
  }


  public void toStringBuilder(StringBuilder buffer) {
    
    buffer.append("BQRecordAppl(");
    
    _Options.toStringBuilder(buffer);
    buffer.append(",");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _Slots.toStringBuilder(buffer);
    buffer.append(")");
  }
  
  
  
  

  /**
   * Compares symbol names, then options, name and slots in that order using compareToLPO. The
   * first nonzero result wins.
   */
  public int compareToLPO(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    BQRecordAppl tco = (BQRecordAppl) ao;
    int _OptionsCmp = _Options.compareToLPO(tco._Options);
    if(_OptionsCmp!=0) {
      return _OptionsCmp;
    }
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if(_AstNameCmp!=0) {
      return _AstNameCmp;
    }
    int _SlotsCmp = _Slots.compareToLPO(tco._Slots);
    if(_SlotsCmp!=0) {
      return _SlotsCmp;
    }
    // Reached only when every child compares equal yet ao is a different object.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
    if(ao == this) { return 0; }
    
    // Any hash difference decides the order outright, for example 9 against 5 gives 1, before
    // names or children are examined.
    if(hashCode != ao.hashCode()){
      return (hashCode < ao.hashCode()) ? -1 : 1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    BQRecordAppl tco = (BQRecordAppl) ao;
    int _OptionsCmp = _Options.compareTo(tco._Options);
    if(_OptionsCmp!=0) {
      return _OptionsCmp;
    }
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp!=0) {
      return _AstNameCmp;
    }
    int _SlotsCmp = _Slots.compareTo(tco._Slots);
    if(_SlotsCmp!=0) {
      return _SlotsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared with ==, which depends on them being shared terms whose equal structure
   * implies identity.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof BQRecordAppl) {
      BQRecordAppl peer = (BQRecordAppl) obj;
      return   
        (_Options==peer._Options) &&  
        (_AstName==peer._AstName) &&  
        (_Slots==peer._Slots);
    } else {
      return false;
    }
  }
	



  public boolean isBQRecordAppl() {
    return true;
  }


  
  public  OptionList getOptions() {
    return _Options;
  }

  
  /**
   * Builds a new term through make rather than changing this one; the other setters work the same
   * way.
   */
  public BQTerm setOptions( OptionList set_arg) {
    return make(set_arg, _AstName, _Slots);
  }


  
  public  TomName getAstName() {
    return _AstName;
  }

  
  public BQTerm setAstName( TomName set_arg) {
    return make(_Options, set_arg, _Slots);
  }


  
  public  BQSlotList getSlots() {
    return _Slots;
  }

  
  public BQTerm setSlots( BQSlotList set_arg) {
    return make(_Options, _AstName, set_arg);
  }




  /**
   * the toATerm() method
   */
  public ATerm toATerm() {
    // A non-null result from the BQTerm version takes precedence over the generic encoding.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    // The function symbol is unquoted, so fromTerm, which skips quoted symbols, accepts this
    // encoding.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
                                 new ATerm[]{  getOptions().toATerm(),   getAstName().toATerm(),  getSlots().toATerm()});
  }
  /**
   * the fromTerm() method
   */
  public static BQTerm fromTerm(ATerm trm, ATermConverter atConv) {
    
    
    // Converting first lets the converter reshape the input before the symbol test.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Each argument goes to its own type's fromTerm. Null is returned when the name differs or
      // the symbol is quoted.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(
              
              OptionList.fromTerm(appl.getArgument(0), atConv),
              
              TomName.fromTerm(appl.getArgument(1), atConv),
              
              BQSlotList.fromTerm(appl.getArgument(2), atConv));
      }
    }
    
    return null;
  }



  
	public int getChildCount() { return 3; }
 
	public Visitable getChildAt(int index) {
		switch(index) {
	
			case 0: return _Options;
			case 1: return _AstName;
			case 2: return _Slots;

			// Any index outside 0 to 2 throws.
			default: throw new IndexOutOfBoundsException();

		}
	}
 
	public Visitable setChildAt(int index, Visitable v) {
		switch(index) {

			case 0:
				// A child of the wrong type raises ClassCastException at the cast.
				return make( (OptionList) v,  _AstName,  _Slots);
			case 1:
				return make( _Options,  (TomName) v,  _Slots);
			case 2:
				return make( _Options,  _AstName,  (BQSlotList) v);
			
			default: throw new IndexOutOfBoundsException();

		}
	}
  
	public Visitable setChildren(Visitable[] children) {
		// Both a length mismatch and a child of the wrong type throw IndexOutOfBoundsException.
		if(children.length == getChildCount() && children[0] instanceof OptionList &&  children[1] instanceof TomName &&  children[2] instanceof BQSlotList ) {
			return make( (OptionList) children[0],  (TomName) children[1],  (BQSlotList) children[2]); 
		} else {
			throw new IndexOutOfBoundsException();
		}
	}
 
	public Visitable[] getChildren() {
		// A new array per call, so callers may modify it without affecting the term.
		Visitable[] children = new Visitable[getChildCount()];
		children[0] = _Options;
		children[1] = _AstName;
		children[2] = _Slots;
		return children;
	}
	
   

  protected  int hashFunction() {
    int a, b, c;
    // Set up the internal state
    a = 0x9e3779b9;  // the golden ratio; an arbitrary value
    // This seed differs from the one in BQAppl, so terms with identical child hashes still start
    // the mix from different state.
    b = 0x8AF33100;
    c = getArity();

    //---------------------------------- handle most of the key
    a += _Options.hashCode()<<16;
    a += _AstName.hashCode()<<8;
    // Child hashes enter shifted by 16, 8 and 0 bits. Options hash 2 and slots hash 2 give 131072
    // + 2, so the same hash in different positions adds different amounts.
    a += _Slots.hashCode();

    
    // ------------------------------------- report the result
    // mix 3 32-bit values reversibly
    a -= b;a -= c;a ^= (c>>13);
    b -= c;b -= a;b ^= (a<<8);
    c -= a;c -= b;c ^= (b>>13);
    a -= b;a -= c;a ^= (c>>12);
    b -= c;b -= a;b ^= (a<<16);
    c -= a;c -= b;c ^= (b>>5);
    a -= b;a -= c;a ^= (c>>3);
    b -= c;b -= a;b ^= (a<<10);
    c -= a;c -= b;c ^= (b>>15);
    // Returns c after nine rounds of subtract and xor-shift. >> is an arithmetic shift, so
    // negative intermediate values keep their sign bit.
    return c;
  }
  

  /**
   * Takes enumerations of options, names and slot lists one at a time and returns an enumeration
   * of terms. It lifts a curried make into a singleton enumeration and applies it to the three
   * enumerations in order.
   */
  public static F<Enumeration<OptionList>,F<Enumeration<TomName>,F<Enumeration<BQSlotList>,Enumeration<BQTerm>>>> funMake() {
    return
      new F<Enumeration<OptionList>,F<Enumeration<TomName>,F<Enumeration<BQSlotList>,Enumeration<BQTerm>>>>() {
        public F<Enumeration<TomName>,F<Enumeration<BQSlotList>,Enumeration<BQTerm>>> apply(final Enumeration<OptionList> t1) {
          return new F<Enumeration<TomName>,F<Enumeration<BQSlotList>,Enumeration<BQTerm>>>() {
            public F<Enumeration<BQSlotList>,Enumeration<BQTerm>> apply(final Enumeration<TomName> t2) {
              return new F<Enumeration<BQSlotList>,Enumeration<BQTerm>>() {
                public Enumeration<BQTerm> apply(final Enumeration<BQSlotList> t3) {
                  // Inside the innermost functions, t1, t2 and t3 are single values that shadow
                  // the outer enumeration parameters.
                  return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(
                      new F<OptionList,F<TomName,F<BQSlotList,BQTerm>>>() {
                        public F<TomName,F<BQSlotList,BQTerm>> apply(final OptionList t1) {
                          return new F<TomName,F<BQSlotList,BQTerm>>() {
                            public F<BQSlotList,BQTerm> apply(final TomName t2) {
                              return new F<BQSlotList,BQTerm>() {
                                public BQTerm apply(final BQSlotList t3) {
                                  return BQRecordAppl.make(t1,t2,t3);
                      
                                }
                              };
                            }
                          };
                        } 
                      }) , t1) ,t2) , t3).pay();
                }
              };
            }
          };
        }
      };
  }

}
