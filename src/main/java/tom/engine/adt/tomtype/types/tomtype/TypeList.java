/*
 * Unary TomType constructor holding a TomTypeList and hash-consed through the shared factory. make
 * loads the list and its hash into one static prototype, and build then returns the stored
 * equivalent term, creating one through duplicate when none exists. Getters read the field
 * directly, while setTypeList, setChildAt and setChildren go back through make instead of
 * modifying the receiver. toATerm and fromTerm map the term to and from the ATerm application
 * TypeList(list), and funMake lifts make to enumerations.
 */
package tom.engine.adt.tomtype.types.tomtype;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomtype.TomTypeAbstractType;
import tom.engine.adt.tomtype.types.TomType;
import tom.engine.adt.tomtype.types.TomTypeList;

public final class TypeList extends tom.engine.adt.tomtype.types.TomType
   implements tom.library.sl.Visitable {

  /**
   * Holds the value from hashFunction, computed on the prototype during make, so hashCode() is a
   * plain field read.
   */
  private int hashCode;

  private TypeList() {}
  private static TypeList proto = new TypeList();
  private TomTypeList _TypeList;

  public static TypeList make(TomTypeList _TypeList) {
    
    
    // The hash and the field must both be set before build, since the factory looks up equivalent
    // terms by hash.
    proto.initHashCode( _TypeList);
    return (TypeList) factory.build(proto);

  }
  private void init(TomTypeList _TypeList,int hashCode) {
    this._TypeList=_TypeList;
    
    this.hashCode = hashCode;
  }
  private void initHashCode(TomTypeList _TypeList) {
    this._TypeList=_TypeList;
    
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "TypeList";
  }

  private  int getArity() {
    
      return 1;
  }

  /**
   * The copy keeps the same list reference and hash, so it is equivalent to the prototype it was
   * made from.
   */
  public SharedObject duplicate() {
    TypeList clone = new TypeList();
    clone.init(_TypeList,hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("TypeList(");
    _TypeList.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then by the list's compareToLPO; against a TLType the result is
   * "TypeList".compareTo("TLType"), which is positive because 'y' follows 'L'.
   */
  public int compareToLPO(Object o) {
    TomTypeAbstractType ao = (TomTypeAbstractType) o;
    if(ao == this) {
      return 0;
    } else {
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if(symbCmp != 0) {
        return symbCmp;
      } else {
        TypeList tco = (TypeList) ao;
        int _TypeListCmp = _TypeList.compareToLPO(tco._TypeList);
        if(_TypeListCmp != 0) {
          return _TypeListCmp;
        }
      
        
        
        throw new RuntimeException("Unable to compare");
      }
    }
  }
  /**
   * A differing hash decides first (hash 10 against 2 gives 1); only on a hash tie are the symbol
   * and then the list compared, and a full tie throws.
   */
  public int compareTo(Object o) {
      TomTypeAbstractType ao = (TomTypeAbstractType) o;
      if(ao == this) {
        return 0;
      } else {
        if(this.hashCode() != ao.hashCode()) {
          return this.hashCode() < ao.hashCode() ? -1 : 1;
        } else {
          // hash code are equal => test symbol, then each subterm
          int symbCmp = symbolName().compareTo(ao.symbolName());
          if(symbCmp != 0) {
            return symbCmp;
          } else {
            TypeList tco = (TypeList) ao;
            int _TypeListCmp = _TypeList.compareTo(tco._TypeList);
            if(_TypeListCmp != 0) {
              return _TypeListCmp;
            }
            
            
            
            throw new RuntimeException("Unable to compare");
          }
        }
      }
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Uses == on the list, so equivalence needs the two TomTypeList values to be the same object,
   * not merely equal ones.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof TypeList) {
       TypeList peer = (TypeList) obj;
       return _TypeList == peer._TypeList                ;
    } else {
       return false;
    }
  }
  

 public boolean isTypeList() {return true;}
 public  TomTypeList  getTypeList() { return _TypeList; }
  public TomType setTypeList(TomTypeList set_arg) { return  make(set_arg); }
  
  

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),getArity(),false),
        new ATerm[] {
          
          
          getTypeList().toATerm(), 
          
        });
  }

  /**
   * A name other than TypeList yields null, so the caller can try another constructor; otherwise
   * argument 0 is decoded as a TomTypeList.
   */
  public static TomType fromTerm(aterm.ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return TypeList.make(
          
                   TomTypeList.fromTerm(appl.getArgument(0))
		  
		);
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _TypeList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      case 0: return make((TomTypeList)v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  /**
   * Needs exactly one element: any other length throws IndexOutOfBoundsException, and the element
   * is cast to TomTypeList.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] childs) {
    if(childs.length==1) { return make((TomTypeList)childs[0]); } throw new IndexOutOfBoundsException(); }  public tom.library.sl.Visitable[] getChildren() {
    // A new array is built on each call, so a caller can modify it without affecting the term.
    tom.library.sl.Visitable[] childs = new tom.library.sl.Visitable[getChildCount()];
    childs[0]=_TypeList;
  return childs; }
  

  /**
   * Differs from TLType's hash only in the constant seeded into b, so a TLType and a TypeList
   * whose children hash alike still get different starting states.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 0x98639700;
    c = getArity();
    
    a += _TypeList.hashCode();
    a -= b;
    a -= c;
    a ^= (c >> 13);
    b -= c;
    b -= a;
    b ^= (a << 8);
    c -= a;
    c -= b;
    c ^= (b >> 13);

    a -= b;
    a -= c;
    a ^= (c >> 12);
    b -= c;
    b -= a;
    b ^= (a << 16);
    c -= a;
    c -= b;
    c ^= (b >> 5);
    
    a -= b;
    a -= c;
    a ^= (c >> 3);
    b -= c;
    b -= a;
    b ^= (a << 10);
    c -= a;
    c -= b;
    c ^= (b >> 15);
    return c;
  }

  /**
   * Returns a function that maps an enumeration of lists to an enumeration of TypeList terms by
   * applying make to each element, then calls pay on the result.
   */
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomTypeList>, tom.library.enumerator.Enumeration<TomType>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomTypeList>, tom.library.enumerator.Enumeration<TomType>>() {
      public tom.library.enumerator.Enumeration<TomType> apply(final tom.library.enumerator.Enumeration<TomTypeList> e1) {
        return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.singleton(new tom.library.enumerator.F<TomTypeList, TomType>() {
          public TomType apply(final TomTypeList t1) {
            return make(t1);
          }
        }), e1).pay();
      }
    };
  }

}
