/*
 * Holds an application pattern node with two children: a list of head symbols and a list of
 * argument patterns. make loads both into one static prototype, computes the hash, then passes the
 * prototype to the shared factory, which keeps a duplicate. Each setter and setChildAt returns a
 * new node from make, reusing the untouched child, so nodes never change after creation.
 * Conversion to ATerm and back, the Visitable child access and the funMake enumerator all use the
 * same child order: head symbols first, patterns second.
 */
package tom.engine.adt.cst.types.cstpattern;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstPattern;
import tom.engine.adt.cst.types.CstPatternList;
import tom.engine.adt.cst.types.CstSymbolList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

//------------------------------------------------------------
//------------------------ AppPattern ------------------------
//------------------------------------------------------------

public final class Cst_Appl extends CstPattern  implements Visitable
 {
  /**
   * Matched against incoming term names in fromTerm, so it must equal the literal returned by
   * symbolName().
   */
  private static String symbolName = "Cst_Appl";

  private Cst_Appl() {}
  private int hashCode;
  /**
   * Shared scratch instance whose two fields and hash are overwritten by every make call; build
   * must run right after initHashCode.
   */
  private static Cst_Appl gomProto = new Cst_Appl();

  //use factory to make us
	public static Cst_Appl make( CstSymbolList _headSymbolList,  CstPatternList _patternList) {
      // Both fields must be set before hashFunction runs, since the hash reads them.
      gomProto.initHashCode( _headSymbolList,  _patternList );
      return (Cst_Appl) factory.build(gomProto);

  }

  // initialize the fields and the hashcode for "Cst_Appl"
	private void init( CstSymbolList _headSymbolList,  CstPatternList _patternList, int hashCode) {  
				this._headSymbolList = _headSymbolList;
				this._patternList = _patternList;
    
    this.hashCode = hashCode;
  }
  
  // initialize the fields for "Cst_Appl" and compute its hashcode
	private void initHashCode( CstSymbolList _headSymbolList,  CstPatternList _patternList) {
    this._headSymbolList = _headSymbolList;
    this._patternList = _patternList;
    hashCode = hashFunction();
  }

  		// declaration of the standard fields for constructor "Cst_Appl"
		private CstSymbolList _headSymbolList;
		private CstPatternList _patternList;

  // name of the constructor
  public String symbolName() {
    return "Cst_Appl";
  }

  //return the arity of "Cst_Appl"
	private int getArity() { return 2; }  public SharedObject duplicate() {
    Cst_Appl clone = new Cst_Appl();
    // Keeps the cached hash instead of calling hashFunction again, so the copy hashes exactly like
    // the prototype it came from.
    clone.init( _headSymbolList,  _patternList, hashCode);
    return clone;
  }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Cst_Appl(");
				_headSymbolList.toStringBuilder(buffer);
    buffer.append(",");
				_patternList.toStringBuilder(buffer);
    buffer.append(")");
  }

  public final boolean equivalent(SharedObject peer) {
    if(peer instanceof Cst_Appl) {

      Cst_Appl peerConcrete = (Cst_Appl) peer;

						// Both children are compared by reference, which holds as structural
						// equality only when they are shared instances.
						return (_headSymbolList==peerConcrete._headSymbolList)&&
				(_patternList==peerConcrete._patternList);
    } else {
      return false;
    }
  }
  public int compareToLPO(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;

    if (ao == this) return 0;

    // Lexicographic order: constructor name, then head symbols, then patterns; the exception is
    // reached only when both children compare equal on distinct references.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      Cst_Appl tco = (Cst_Appl) ao;
						int _headSymbolListCmp = _headSymbolList.compareToLPO(tco._headSymbolList);
      if(_headSymbolListCmp != 0) {
        return _headSymbolListCmp;
      }
      else {
						int _patternListCmp = _patternList.compareToLPO(tco._patternList);
      if(_patternListCmp != 0) {
        return _patternListCmp;
      }
      else { throw new RuntimeException("Unable to compare"); }
      }
    }
  }
  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;

    if (ao == this) return 0;
    // The hash comparison comes first, so two Cst_Appl nodes order by their cached hashes: 7
    // against 3 returns 1 without looking at either child.
    if (this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode() ? -1 : 1);
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      Cst_Appl tco = (Cst_Appl) ao;
						int _headSymbolListCmp = _headSymbolList.compareTo(tco._headSymbolList);
      if(_headSymbolListCmp != 0) {
        return _headSymbolListCmp;
      }
      else {
						int _patternListCmp = _patternList.compareTo(tco._patternList);
      if(_patternListCmp != 0) {
        return _patternListCmp;
      }
      else { throw new RuntimeException("Unable to compare"); }
      }
    }
  }
  public final int hashCode() {
    return this.hashCode;
  }

  public boolean isCst_Appl() {return true;}

		public CstSymbolList getheadSymbolList() {
				                  return (CstSymbolList) _headSymbolList;
		}

		public CstPattern setheadSymbolList(CstSymbolList set_arg) {
				// Only the head symbol list is replaced; the current pattern list is passed
				// through to make.
				Cst_Appl res =  (Cst_Appl) make( set_arg, _patternList);
				return res;
		}
	
		public CstPatternList getpatternList() {
				                  return (CstPatternList) _patternList;
		}

		public CstPattern setpatternList(CstPatternList set_arg) {
				// Only the pattern list is replaced; the current head symbol list is kept.
				Cst_Appl res =  (Cst_Appl) make( _headSymbolList, set_arg);
				return res;
		}
	

  public ATerm toATerm() {
    // A non-null term from the superclass wins; otherwise an unquoted application of arity 2 is
    // built with the children in field order.
    ATerm res = super.toATerm();
    if (res!=null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(
					symbolName(),	getArity(), false),
																			new ATerm[] { 
				   (ATerm) getheadSymbolList().toATerm(),			(ATerm) getpatternList().toATerm()
    });
  }

  public static CstPattern fromTerm(ATerm trm, ATermConverter atConv) {
    // After conversion, only an unquoted application named Cst_Appl matches; argument 0 is decoded
    // as head symbols and argument 1 as patterns, and null means no match.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()  ) {
						return Cst_Appl.make( 
						   CstSymbolList.fromTerm(appl.getArgument(0),atConv),			   CstPatternList.fromTerm(appl.getArgument(1),atConv) );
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
							case 1: return (tom.library.sl.Visitable) _patternList;
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
							// Casts are unchecked here, so a child of the wrong type raises
							// ClassCastException instead of the IndexOutOfBoundsException from
							// setChildren.
							case 0: return Cst_Appl.make( (CstSymbolList) v, _patternList);
							case 1: return Cst_Appl.make( _headSymbolList, (CstPatternList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // A wrong count and a wrong child type both end in IndexOutOfBoundsException.
    if (children.length == getChildCount() && children[0] instanceof CstSymbolList && children[1] instanceof CstPatternList) {
      return Cst_Appl.make( (CstSymbolList) children[0],  (CstPatternList) children[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable[] getChildren() {
    // A new array on each call, filled in field order, so callers may change it without touching
    // the node.
    tom.library.sl.Visitable[] stratChildren = new tom.library.sl.Visitable[getChildCount()];
    stratChildren[0] = (tom.library.sl.Visitable) _headSymbolList;
    stratChildren[1] = (tom.library.sl.Visitable) _patternList;
    return stratChildren;
  }

  //Hook used to generate the hashcode of this constructor
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xDC694400;
    c = getArity();

		// The first child is shifted left 8 before adding, so child order changes the hash: child
		// hashes 1 and 2 add 256+2 = 258 to a, swapped they add 512+1 = 513.
		a += _headSymbolList.hashCode() << 8; 
		a += _patternList.hashCode() << 0; 
    // Three rounds of subtract-and-xor spread the bits of a, b and c into each other, and c is
    // returned as the final hash.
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

  public static F<Enumeration<CstSymbolList>,F<Enumeration<CstPatternList>,Enumeration<CstPattern>>> funMake() {
    return new F<Enumeration<CstSymbolList>,F<Enumeration<CstPatternList>,Enumeration<CstPattern>>>() {
      // Curried: the first call fixes the head symbol enumeration and the second fixes the pattern
      // list enumeration.
      public F<Enumeration<CstPatternList>,Enumeration<CstPattern>> apply(Enumeration<CstSymbolList> headSymbolList) {
        return new F<Enumeration<CstPatternList>,Enumeration<CstPattern>> () {
          public Enumeration<CstPattern> apply(Enumeration<CstPatternList> patternList) {
            // The inner Enumeration.apply pairs the singleton constructor with the head symbols,
            // and the outer one supplies the patterns; pay is then called once on the combined
            // result.
            return Enumeration.apply(Enumeration.apply(Enumeration.<F<CstSymbolList,F<CstPatternList,CstPattern>>>singleton(new F<CstSymbolList,F<CstPatternList,CstPattern>>() {
              public F<CstPatternList,CstPattern> apply(CstSymbolList headSymbolList) {
                return new F<CstPatternList,CstPattern> () {
                  public CstPattern apply(CstPatternList patternList) {
 								        return Cst_Appl.make(headSymbolList, patternList);
                  }
                };
              }
            }), headSymbolList), patternList).pay();
          }
        };
      }
    };
  }

}
