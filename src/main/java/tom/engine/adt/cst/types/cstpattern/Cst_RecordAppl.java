/*
 * Holds a record-style application pattern node with two children: a list of head symbols and a
 * list of pattern pairs. make loads both into one static prototype, computes the hash, then passes
 * the prototype to the shared factory, which keeps a duplicate. Each setter and setChildAt returns
 * a fresh node from make, so existing nodes stay unchanged. The same child order is used
 * throughout (head symbols first, pair list second) for ATerm conversion, Visitable child access,
 * hashing and the curried enumerator in funMake.
 */
package tom.engine.adt.cst.types.cstpattern;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstPairPatternList;
import tom.engine.adt.cst.types.CstPattern;
import tom.engine.adt.cst.types.CstSymbolList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

//------------------------------------------------------------
//-------------------- RecordAppPattern ----------------------
//------------------------------------------------------------

public final class Cst_RecordAppl extends CstPattern  implements Visitable
 {
  /**
   * fromTerm compares incoming names with this value, so it must stay equal to the literal
   * returned by symbolName().
   */
  private static String symbolName = "Cst_RecordAppl";

  private Cst_RecordAppl() {}
  private int hashCode;
  /**
   * One prototype serves every make call; its fields and hash are overwritten each time, so the
   * stored node has to be the copy made by duplicate.
   */
  private static Cst_RecordAppl gomProto = new Cst_RecordAppl();

  //use factory to make us
	public static Cst_RecordAppl make( CstSymbolList _headSymbolList,  CstPairPatternList _pairPatternList) {
      // Fields and hash are set together before build, because hashFunction reads both children.
      gomProto.initHashCode( _headSymbolList,  _pairPatternList );
      return (Cst_RecordAppl) factory.build(gomProto);

  }

  // initialize the fields and the hashcode for "Cst_RecordAppl"
	private void init( CstSymbolList _headSymbolList,  CstPairPatternList _pairPatternList, int hashCode) {  
				this._headSymbolList = _headSymbolList;
				this._pairPatternList = _pairPatternList;
    
    this.hashCode = hashCode;
  }
  
  // initialize the fields for "Cst_RecordAppl" and compute its hashcode
	private void initHashCode( CstSymbolList _headSymbolList,  CstPairPatternList _pairPatternList) {
    this._headSymbolList = _headSymbolList;
    this._pairPatternList = _pairPatternList;
    hashCode = hashFunction();
  }

  		// declaration of the standard fields for constructor "Cst_RecordAppl"
		private CstSymbolList _headSymbolList;
		private CstPairPatternList _pairPatternList;

  // name of the constructor
  public String symbolName() {
    return "Cst_RecordAppl";
  }

  //return the arity of "Cst_RecordAppl"
	private int getArity() { return 2; }  public SharedObject duplicate() {
    Cst_RecordAppl clone = new Cst_RecordAppl();
    // The copy takes the cached hash as is rather than recomputing it from the children.
    clone.init( _headSymbolList,  _pairPatternList, hashCode);
    return clone;
  }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Cst_RecordAppl(");
				_headSymbolList.toStringBuilder(buffer);
    buffer.append(",");
				_pairPatternList.toStringBuilder(buffer);
    buffer.append(")");
  }

  public final boolean equivalent(SharedObject peer) {
    if(peer instanceof Cst_RecordAppl) {

      Cst_RecordAppl peerConcrete = (Cst_RecordAppl) peer;

						// Reference comparison of both children stands for structural equality
						// only when each child is a shared instance.
						return (_headSymbolList==peerConcrete._headSymbolList)&&
				(_pairPatternList==peerConcrete._pairPatternList);
    } else {
      return false;
    }
  }
  public int compareToLPO(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;

    if (ao == this) return 0;

    // Orders lexicographically by constructor name, then head symbols, then the pair list; equal
    // results on distinct references reach the exception.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      Cst_RecordAppl tco = (Cst_RecordAppl) ao;
						int _headSymbolListCmp = _headSymbolList.compareToLPO(tco._headSymbolList);
      if(_headSymbolListCmp != 0) {
        return _headSymbolListCmp;
      }
      else {
						int _pairPatternListCmp = _pairPatternList.compareToLPO(tco._pairPatternList);
      if(_pairPatternListCmp != 0) {
        return _pairPatternListCmp;
      }
      else { throw new RuntimeException("Unable to compare"); }
      }
    }
  }
  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;

    if (ao == this) return 0;
    // Unequal cached hashes decide the result at once, so this order follows hash values: 2
    // against 10 returns -1.
    if (this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode() ? -1 : 1);
    }
    // Only nodes with identical hashes get here, and a different constructor name then decides the
    // result.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      Cst_RecordAppl tco = (Cst_RecordAppl) ao;
						int _headSymbolListCmp = _headSymbolList.compareTo(tco._headSymbolList);
      if(_headSymbolListCmp != 0) {
        return _headSymbolListCmp;
      }
      else {
						int _pairPatternListCmp = _pairPatternList.compareTo(tco._pairPatternList);
      if(_pairPatternListCmp != 0) {
        return _pairPatternListCmp;
      }
      else { throw new RuntimeException("Unable to compare"); }
      }
    }
  }
  public final int hashCode() {
    return this.hashCode;
  }

  public boolean isCst_RecordAppl() {return true;}

		public CstSymbolList getheadSymbolList() {
				                  return (CstSymbolList) _headSymbolList;
		}

		public CstPattern setheadSymbolList(CstSymbolList set_arg) {
				// Replaces the head symbols and passes the current pair list to make; this node is
				// unchanged.
				Cst_RecordAppl res =  (Cst_RecordAppl) make( set_arg, _pairPatternList);
				return res;
		}
	
		public CstPairPatternList getpairPatternList() {
				                  return (CstPairPatternList) _pairPatternList;
		}

		public CstPattern setpairPatternList(CstPairPatternList set_arg) {
				// Replaces the pair list and keeps the current head symbols.
				Cst_RecordAppl res =  (Cst_RecordAppl) make( _headSymbolList, set_arg);
				return res;
		}
	

  public ATerm toATerm() {
    // A non-null term from the superclass is returned unchanged; otherwise an unquoted application
    // of arity 2 is built with the children in field order.
    ATerm res = super.toATerm();
    if (res!=null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(
					symbolName(),	getArity(), false),
																			new ATerm[] { 
				   (ATerm) getheadSymbolList().toATerm(),			(ATerm) getpairPatternList().toATerm()
    });
  }

  public static CstPattern fromTerm(ATerm trm, ATermConverter atConv) {
    // After conversion, only an unquoted application named Cst_RecordAppl matches; its two
    // arguments are decoded with the same converter, and null means no match.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()  ) {
						return Cst_RecordAppl.make( 
						   CstSymbolList.fromTerm(appl.getArgument(0),atConv),			   CstPairPatternList.fromTerm(appl.getArgument(1),atConv) );
      }
    }
    return null;
  }
  
  // Visitable
  
  public int getChildCount() {
    return 2;
  }
  
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
							case 0: return (tom.library.sl.Visitable) _headSymbolList;
							case 1: return (tom.library.sl.Visitable) _pairPatternList;
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
							// The casts are unchecked, so a child of the wrong type raises
							// ClassCastException, while setChildren tests both types first.
							case 0: return Cst_RecordAppl.make( (CstSymbolList) v, _pairPatternList);
							case 1: return Cst_RecordAppl.make( _headSymbolList, (CstPairPatternList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // A wrong child count or a wrong child type both lead to IndexOutOfBoundsException.
    if (children.length == getChildCount() && children[0] instanceof CstSymbolList && children[1] instanceof CstPairPatternList) {
      return Cst_RecordAppl.make( (CstSymbolList) children[0],  (CstPairPatternList) children[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable[] getChildren() {
    // A fresh array, in field order, on each call; changing it leaves the node unchanged.
    tom.library.sl.Visitable[] stratChildren = new tom.library.sl.Visitable[getChildCount()];
    stratChildren[0] = (tom.library.sl.Visitable) _headSymbolList;
    stratChildren[1] = (tom.library.sl.Visitable) _pairPatternList;
    return stratChildren;
  }

  //Hook used to generate the hashcode of this constructor
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x9400DA00;
    c = getArity();

		// Shifting the head symbols' hash by 8 makes the result depend on child order: child
		// hashes 3 and 1 add 768+1 = 769 to a, swapped they add 256+3 = 259.
		a += _headSymbolList.hashCode() << 8; 
		a += _pairPatternList.hashCode() << 0; 
    // Three rounds of subtract-and-xor mix a, b and c, and c becomes the cached hash.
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

  public static F<Enumeration<CstSymbolList>,F<Enumeration<CstPairPatternList>,Enumeration<CstPattern>>> funMake() {
    return new F<Enumeration<CstSymbolList>,F<Enumeration<CstPairPatternList>,Enumeration<CstPattern>>>() {
      // Curried: the head symbol enumeration is fixed first, then the pair list enumeration.
      public F<Enumeration<CstPairPatternList>,Enumeration<CstPattern>> apply(Enumeration<CstSymbolList> headSymbolList) {
        return new F<Enumeration<CstPairPatternList>,Enumeration<CstPattern>> () {
          public Enumeration<CstPattern> apply(Enumeration<CstPairPatternList> pairPatternList) {
            // The inner Enumeration.apply feeds head symbols to the singleton constructor, and the
            // outer one feeds pair lists; pay is then called once on the combined enumeration.
            return Enumeration.apply(Enumeration.apply(Enumeration.<F<CstSymbolList,F<CstPairPatternList,CstPattern>>>singleton(new F<CstSymbolList,F<CstPairPatternList,CstPattern>>() {
              public F<CstPairPatternList,CstPattern> apply(CstSymbolList headSymbolList) {
                return new F<CstPairPatternList,CstPattern> () {
                  public CstPattern apply(CstPairPatternList pairPatternList) {
 								        // The constructor goes through make, so every enumerated
 								        // value is a shared node like those built elsewhere.
 								        return Cst_RecordAppl.make(headSymbolList, pairPatternList);
                  }
                };
              }
            }), headSymbolList), pairPatternList).pay();
          }
        };
      }
    };
  }

}
