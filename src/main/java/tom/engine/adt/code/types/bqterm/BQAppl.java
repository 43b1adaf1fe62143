/*
 * Represents an application node as an immutable, hash-consed term with three children: an option
 * list, a name and an argument list. Every instance comes from make. It loads one shared prototype
 * with the children and their hash, then asks the factory for the canonical term, and duplicate
 * supplies the copy the factory keeps. Setters, setChildAt and setChildren leave the receiver
 * unchanged and return whatever make gives back. toATerm and fromTerm convert to and from an
 * unquoted three-argument ATerm application, and funMake lifts make over enumerations of each
 * child type.
 */
package tom.engine.adt.code.types.bqterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.CodeAbstractType;
import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.code.types.BQTermList;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.OptionList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class BQAppl extends BQTerm implements Visitable  {
  
  /**
   * Static copy of the symbol name, read by the static fromTerm, where the instance method
   * symbolName cannot be called.
   */
  private static String symbolName = "BQAppl";


  private BQAppl() {}
  /**
   * Hash computed once when the children are set, so hashCode and compareTo read it without
   * rehashing.
   */
  private int hashCode;
  /**
   * Reusable probe object that make overwrites on every call, so it is never returned to callers
   * itself.
   */
  private static BQAppl gomProto = new BQAppl();

  
  private  OptionList _Options;

  
  private  TomName _AstName;

  
  private  BQTermList _Args;

  

  /**
   * Constructor that builds a term from its arguments and stores it in the hashconsing table
   */ 
  public static BQAppl make(OptionList _Options, TomName _AstName, BQTermList _Args) {
    
    // Fields and hash are set before build, which looks for an existing term by the prototype's
    // hashCode and equivalent.
    gomProto.initHashCode( _Options,  _AstName,  _Args);
    return (BQAppl) factory.build(gomProto);

  }

  /**
   * Copies the fields and an already known hash, so the copy made by duplicate skips rehashing.
   */
  private void init(OptionList _Options, TomName _AstName, BQTermList _Args, int hashCode) {
    
    this._Options = _Options;
    this._AstName = _AstName;
    this._Args = _Args;
    this.hashCode = hashCode;
  }
  /**
   * hashFunction reads the three fields, so they are assigned before it runs.
   */
  private void initHashCode(OptionList _Options, TomName _AstName, BQTermList _Args) {
    
    this._Options = _Options;
    this._AstName = _AstName;
    this._Args = _Args;
    this.hashCode = hashFunction();
  }


  // name of the symbol's constructor of this class
  public String symbolName() {
    return "BQAppl";
  }



  
  private int getArity() {
    return 3;
  }


  /**
   * Gives the factory a fresh object holding the prototype's current children and hash, since the
   * next make overwrites the prototype.
   */
  public SharedObject duplicate() {
    BQAppl clone = new BQAppl();
    clone.init( _Options,  _AstName,  _Args, hashCode);
    return clone;
  }


  public void toStringBuilder(StringBuilder buffer) {
    
    buffer.append("BQAppl(");
    
    _Options.toStringBuilder(buffer);
    buffer.append(",");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _Args.toStringBuilder(buffer);
    buffer.append(")");
  }
  
  
  
  

  /**
   * Orders by symbol name, then options, then name, then arguments, each by its own compareToLPO.
   * The cast to BQAppl happens only after the symbol names match.
   */
  public int compareToLPO(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    BQAppl tco = (BQAppl) ao;
    int _OptionsCmp = _Options.compareToLPO(tco._Options);
    if(_OptionsCmp!=0) {
      return _OptionsCmp;
    }
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if(_AstNameCmp!=0) {
      return _AstNameCmp;
    }
    int _ArgsCmp = _Args.compareToLPO(tco._Args);
    if(_ArgsCmp!=0) {
      return _ArgsCmp;
    }
    // Reached only when all three children compare equal although ao is a different object.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
    if(ao == this) { return 0; }
    
    // Hashes decide first: hashes 5 and 9 give -1 without looking at any child, so this order
    // follows hashes, not structure.
    if(hashCode != ao.hashCode()){
      return (hashCode < ao.hashCode()) ? -1 : 1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    BQAppl tco = (BQAppl) ao;
    int _OptionsCmp = _Options.compareTo(tco._Options);
    if(_OptionsCmp!=0) {
      return _OptionsCmp;
    }
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp!=0) {
      return _AstNameCmp;
    }
    int _ArgsCmp = _Args.compareTo(tco._Args);
    if(_ArgsCmp!=0) {
      return _ArgsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Compares children by reference. This relies on children being shared terms, so that equal
   * structure means the same object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof BQAppl) {
      BQAppl peer = (BQAppl) obj;
      return   
        (_Options==peer._Options) &&  
        (_AstName==peer._AstName) &&  
        (_Args==peer._Args);
    } else {
      return false;
    }
  }
	



  public boolean isBQAppl() {
    return true;
  }


  
  public  OptionList getOptions() {
    return _Options;
  }

  
  /**
   * Like the other setters, returns a new term from make. The receiver keeps its old value.
   */
  public BQTerm setOptions( OptionList set_arg) {
    return make(set_arg, _AstName, _Args);
  }


  
  public  TomName getAstName() {
    return _AstName;
  }

  
  public BQTerm setAstName( TomName set_arg) {
    return make(_Options, set_arg, _Args);
  }


  
  public  BQTermList getArgs() {
    return _Args;
  }

  
  public BQTerm setArgs( BQTermList set_arg) {
    return make(_Options, _AstName, set_arg);
  }




  /**
   * the toATerm() method
   */
  public ATerm toATerm() {
    // A non-null result from the BQTerm version is returned as is, ahead of the encoding below.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    // The function symbol is built unquoted with arity 3, which matches the unquoted-name check in
    // fromTerm.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
                                 new ATerm[]{  getOptions().toATerm(),   getAstName().toATerm(),  getArgs().toATerm()});
  }
  /**
   * the fromTerm() method
   */
  public static BQTerm fromTerm(ATerm trm, ATermConverter atConv) {
    
    
    // The converter runs before the name test, so it can rewrite the input into this shape first.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Each argument is decoded by its own type's fromTerm. A null result means trm is not an
      // unquoted BQAppl application.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(
              
              OptionList.fromTerm(appl.getArgument(0), atConv),
              
              TomName.fromTerm(appl.getArgument(1), atConv),
              
              BQTermList.fromTerm(appl.getArgument(2), atConv));
      }
    }
    
    return null;
  }



  
	public int getChildCount() { return 3; }
 
	public Visitable getChildAt(int index) {
		switch(index) {
	
			case 0: return _Options;
			case 1: return _AstName;
			case 2: return _Args;

			// Any index outside 0 to 2 throws.
			default: throw new IndexOutOfBoundsException();

		}
	}
 
	public Visitable setChildAt(int index, Visitable v) {
		switch(index) {

			case 0:
				// A child of the wrong type fails at this cast with ClassCastException.
				return make( (OptionList) v,  _AstName,  _Args);
			case 1:
				return make( _Options,  (TomName) v,  _Args);
			case 2:
				return make( _Options,  _AstName,  (BQTermList) v);
			
			default: throw new IndexOutOfBoundsException();

		}
	}
  
	public Visitable setChildren(Visitable[] children) {
		// A wrong length and a child of the wrong type both throw IndexOutOfBoundsException.
		if(children.length == getChildCount() && children[0] instanceof OptionList &&  children[1] instanceof TomName &&  children[2] instanceof BQTermList ) {
			return make( (OptionList) children[0],  (TomName) children[1],  (BQTermList) children[2]); 
		} else {
			throw new IndexOutOfBoundsException();
		}
	}
 
	public Visitable[] getChildren() {
		// Builds a fresh array on each call, so writing into it does not alter the term.
		Visitable[] children = new Visitable[getChildCount()];
		children[0] = _Options;
		children[1] = _AstName;
		children[2] = _Args;
		return children;
	}
	
   

  protected  int hashFunction() {
    int a, b, c;
    // Set up the internal state
    a = 0x9e3779b9;  // the golden ratio; an arbitrary value
    // Seed that differs per constructor, so BQAppl and BQRecordAppl start from different b values
    // even though both have arity 3.
    b = 0x5E269400;
    c = getArity();

    //---------------------------------- handle most of the key
    a += _Options.hashCode()<<16;
    // The shifts of 16, 8 and 0 keep child positions apart. Options hash 1 and name hash 2 add
    // 65536 + 512 = 66048, while swapped they add 131072 + 256 = 131328.
    a += _AstName.hashCode()<<8;
    a += _Args.hashCode();

    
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
    // Only c is returned after the nine rounds. The >> shifts are arithmetic, so the sign bit of a
    // negative value spreads into the high bits.
    return c;
  }
  

  /**
   * Curried: takes enumerations of options, names and argument lists in turn and returns an
   * enumeration of terms. It wraps a curried make in a singleton enumeration and applies it to
   * each child enumeration in order.
   */
  public static F<Enumeration<OptionList>,F<Enumeration<TomName>,F<Enumeration<BQTermList>,Enumeration<BQTerm>>>> funMake() {
    return
      new F<Enumeration<OptionList>,F<Enumeration<TomName>,F<Enumeration<BQTermList>,Enumeration<BQTerm>>>>() {
        public F<Enumeration<TomName>,F<Enumeration<BQTermList>,Enumeration<BQTerm>>> apply(final Enumeration<OptionList> t1) {
          return new F<Enumeration<TomName>,F<Enumeration<BQTermList>,Enumeration<BQTerm>>>() {
            public F<Enumeration<BQTermList>,Enumeration<BQTerm>> apply(final Enumeration<TomName> t2) {
              return new F<Enumeration<BQTermList>,Enumeration<BQTerm>>() {
                public Enumeration<BQTerm> apply(final Enumeration<BQTermList> t3) {
                  // The inner t1, t2 and t3 are single child values and shadow the outer
                  // enumeration parameters of the same names.
                  return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(
                      new F<OptionList,F<TomName,F<BQTermList,BQTerm>>>() {
                        public F<TomName,F<BQTermList,BQTerm>> apply(final OptionList t1) {
                          return new F<TomName,F<BQTermList,BQTerm>>() {
                            public F<BQTermList,BQTerm> apply(final TomName t2) {
                              return new F<BQTermList,BQTerm>() {
                                public BQTerm apply(final BQTermList t3) {
                                  return BQAppl.make(t1,t2,t3);
                      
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
