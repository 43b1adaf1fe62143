/*
 * Represents a non-empty list cell of substitutions, holding a head Substitution and a tail
 * SubstitutionList. make refills the shared prototype with head, tail and a hash computed from
 * both, then passes it to factory.build; setters rebuild through make. For traversal the node does
 * not expose head and tail as its children: getChildren goes through the inherited toArray to get
 * Substitution elements, and setChildAt and setChildren rebuild a whole list from such an array
 * with fromArray. ATerm conversion uses an application named Conssubs whose arguments are the head
 * and the encoded tail.
 */
package tom.engine.adt.il.types.substitutionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Substitution;
import tom.engine.adt.il.types.SubstitutionList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Conssubs extends subs implements Visitable  {
  private static String symbolName = "Conssubs";


  private  int hashCode; 
  private Conssubs() {}
  private static Conssubs gomProto = new Conssubs();
   
  private Substitution _Headsubs;
  private SubstitutionList _Tailsubs;
  /**
   * Lazily filled cache of the elements returned by toArray; duplicate does not copy it, so a
   * clone fills it again on first use.
   */
  private Substitution[] children;

  /**
   * Constructor that builds a term rooted by Conssubs
   *
   * @return a term rooted by Conssubs
   */
  public static Conssubs make(Substitution _Headsubs, SubstitutionList _Tailsubs) {
    
    // Head and tail must be stored before hashFunction runs, since it reads both fields.
    gomProto.initHashCode( _Headsubs,  _Tailsubs);
    return (Conssubs) factory.build(gomProto);

  }

  private void init(Substitution _Headsubs, SubstitutionList _Tailsubs, int hashCode) {
    this._Headsubs = _Headsubs;
    this._Tailsubs = _Tailsubs;
    
    this.hashCode = hashCode;
      }
  private void initHashCode(Substitution _Headsubs, SubstitutionList _Tailsubs) {
    this._Headsubs = _Headsubs;
    this._Tailsubs = _Tailsubs;
    this.hashCode = hashFunction();
  }

  // ------------------------------------------------------------
  public String symbolName() {
    return "Conssubs";
  }

  private int getArity() {
    return 2;
  }

  // ------------------------------------------------------------

  public SharedObject duplicate() {
    Conssubs clone = new Conssubs();
    clone.init(_Headsubs,  _Tailsubs, hashCode);
    return clone;
  }

  
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if (ao == this) { return 0; }

    // Compare function symbols
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }

    // Compare subterms
    Conssubs tco = (Conssubs) ao;
    // Reached only when the symbol names match, so the cast holds; the head decides first and the
    // tail only breaks ties.
    int _HeadsubsCmp = _Headsubs.compareToLPO(tco._Headsubs);
    if (_HeadsubsCmp != 0) {return _HeadsubsCmp;} 		    
    int _TailsubsCmp = _Tailsubs.compareToLPO(tco._Tailsubs);
    if (_TailsubsCmp != 0) {return _TailsubsCmp;} 		    
		

    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if (ao == this) { return 0; }
    // Hash order comes first: a node with hash 3 sorts before one with hash 7 regardless of
    // contents.
    if (this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ? -1 : 1;
    }
    // Compare function symbols
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }

    // Compare subterms
    Conssubs tco = (Conssubs) ao;
    int _HeadsubsCmp = _Headsubs.compareTo(tco._Headsubs);
    if (_HeadsubsCmp != 0) {return _HeadsubsCmp;} 		    
    int _TailsubsCmp = _Tailsubs.compareTo(tco._Tailsubs);
    if (_TailsubsCmp != 0) {return _TailsubsCmp;} 		    
		

    throw new RuntimeException("Unable to compare");
  }


  // ------------------------------------------------------------
    public final int hashCode() {
    return this.hashCode;
  }
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof Conssubs) {
      Conssubs peer = (Conssubs) obj;
      // Head and tail are compared with ==, so equivalence requires the identical child objects.
      return _Headsubs == peer._Headsubs&& _Tailsubs == peer._Tailsubs;
    } else {
      return false;
    }
  }
      // ------------------------------------------------------------
    public boolean isConssubs() {
        return true;
    }
      // ------------------------------------------------------------

 
    public Substitution getHeadsubs() {
      return (Substitution)_Headsubs;
    }

    public SubstitutionList setHeadsubs( Substitution set_arg) {
      return  make( set_arg, _Tailsubs ) ;	
    }
    public SubstitutionList getTailsubs() {
      return (SubstitutionList)_Tailsubs;
    }

    public SubstitutionList setTailsubs( SubstitutionList set_arg) {
      return  make( _Headsubs, set_arg ) ;	
    }

    
  // ------------------------------------------------------------
  
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(
        atermFactory.makeAFun(symbolName(),getArity(),false),
        new ATerm[] { (ATerm) getHeadsubs().toATerm(),(ATerm) getTailsubs().toATerm()}
    );
  }

  public static SubstitutionList fromTerm(ATerm trm,ATermConverter atConv) {
    // Conversion happens before the name and quoting checks; any term that fails them gives null.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())
          && !appl.getAFun().isQuoted()) {
        
 // The tail goes through SubstitutionList.fromTerm, so the nested encoding of the rest of the list
 // is read recursively.
 return make(Substitution.fromTerm(appl.getArgument(0),atConv),SubstitutionList.fromTerm(appl.getArgument(1),atConv));      }
    }
    return null;
  }

  /**
   * Counts the elements of the array from getChildren, not the two fields, and allocates a copy on
   * each call.
   */
  public int getChildCount() {
    return getChildren().length;
  }
  
  public Visitable getChildAt(int index) {
    // An index outside the element array throws ArrayIndexOutOfBoundsException.
    return getChildren()[index];
  }

  public Visitable setChildAt(int index, Visitable v) {
    // Copies every current element, replaces the one at index and rebuilds the list, so a value
    // that is not a Substitution fails with ClassCastException and an index out of range throws.
    Visitable[] children = getChildren();
    Substitution[] new_children = new Substitution[children.length];
    for (int i = 0; i < children.length; i++) {
      new_children[i] = (Substitution) children[i];
    }
    new_children[index] = (Substitution) v;
    return fromArray(new_children);
  }
  
  public Visitable setChildren(Visitable[] children) {
    // The new array must have exactly as many elements as the current one; each element is cast to
    // Substitution.
    if(children.length == getChildCount()) {
      Substitution[] new_children = new Substitution[children.length];
      for (int i = 0; i < children.length; i++) {
        new_children[i] = (Substitution) children[i];
      }
      return fromArray(new_children);
    }
    else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // The first call fills the cache and later calls reuse it; a copy is returned so callers
    // cannot alter the cache.
    if(this.children == null) {
      this.children = toArray(new Substitution[0]);
    }
    return Arrays.copyOf(this.children,this.children.length);
  }
  
  
	// Mixes the arity, a per-symbol constant and the children's hash codes
  protected int hashFunction() {
	  int hashA = 0x9e3779b9;
    int hashB = 0x0ffe3d00;
    int hashC = getArity();
		// The head hash is shifted left by 8 before the tail hash is added; with head hash 1 and
		// tail hash 2, hashA gains 258 before mixing.
		hashA += (this._Headsubs.hashCode())<<8;
    hashA += this._Tailsubs.hashCode();
    hashA -= hashB; hashA -= hashC; hashA ^= (hashC >> 13);
    hashB -= hashC; hashB -= hashA; hashB ^= (hashA << 8);
    hashC -= hashA; hashC -= hashB; hashC ^= (hashB >> 13);
    hashA -= hashB; hashA -= hashC; hashA ^= (hashC >> 12);
    hashB -= hashC; hashB -= hashA; hashB ^= (hashA << 16);
    hashC -= hashA; hashC -= hashB; hashC ^= (hashB >> 5);
    hashA -= hashB; hashA -= hashC; hashA ^= (hashC >> 3);
    hashB -= hashC; hashB -= hashA; hashB ^= (hashA << 10);
    hashC -= hashA; hashC -= hashB; hashC ^= (hashB >> 15);
    return hashC;
	}
    /**
     * Curried lift of make to enumerations: it takes an enumeration of heads, then one of tails,
     * combines a singleton curried constructor with each through Enumeration.apply and returns the
     * result of pay().
     */
    public static F<Enumeration<Substitution>,F<Enumeration<SubstitutionList>,Enumeration<SubstitutionList>>> funMake(){
		return   new F<Enumeration<Substitution>,F<Enumeration<SubstitutionList>,Enumeration<SubstitutionList>>>(){
			public  F<Enumeration<SubstitutionList>,Enumeration<SubstitutionList>> apply(final Enumeration<Substitution> t1){
				return   new F<Enumeration<SubstitutionList>,Enumeration<SubstitutionList>>(){
					public  Enumeration<SubstitutionList> apply(final Enumeration<SubstitutionList> t2){
						return Enumeration.apply(Enumeration.apply( Enumeration.singleton(new F<Substitution,F<SubstitutionList,SubstitutionList>>(){
      	    public F<SubstitutionList,SubstitutionList> apply(final Substitution _Headsubs_0) {
      	      return new F<SubstitutionList,SubstitutionList>(){
      	        public SubstitutionList apply(SubstitutionList _Tailsubs_1){
									return Conssubs.make(_Headsubs_0,_Tailsubs_1);
      	        }
							};
						} 
					}),t1),t2).pay();
					}
				};
			}
		};
	}

}
