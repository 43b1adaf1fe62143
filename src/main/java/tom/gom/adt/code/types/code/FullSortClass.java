/*
 * Represents a code node that wraps one SortDecl and is kept shared through the shared-object
 * factory. make writes the child and its hash into a single static prototype and then passes that
 * prototype to factory.build. duplicate supplies an independent copy with the same field values.
 * Every way of producing a changed node, including setSort, setChildAt, setChildren, fromTerm and
 * funMake, calls make again rather than mutating an existing node. Ordering uses the cached hash
 * in compareTo and the symbol name in compareToLPO, with the sort child as the last tie-breaker.
 */
package tom.gom.adt.code.types.code;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.code.CodeAbstractType;
import tom.gom.adt.gom.types.SortDecl;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public  final class FullSortClass extends tom.gom.adt.code.types.Code implements Visitable {

  /*Tom symbol declaration part */
  private static String symbolName = "FullSortClass";
  
  /**
   * Set by initHashCode or copied by duplicate; hashCode() only reads it.
   */
  private int hashCode;
  // Own Constructor
  private  FullSortClass() {}

  /**
   * A shared scratch instance whose fields every call to make overwrites before building.
   */
  private static FullSortClass gomProto = new FullSortClass();
  private SortDecl _Sort;
  
  
  public static FullSortClass make(SortDecl _Sort) {
    // The hash must be computed into the prototype before factory.build is called with it. A null
    // sort makes hashFunction throw NullPointerException.
    gomProto.initHashCode(_Sort);
    return (FullSortClass) factory.build(gomProto);
  }
  private void init(SortDecl _Sort, int hashCode) {
    this._Sort = _Sort;
                this.hashCode = hashCode;
  }
  private void initHashCode(SortDecl _Sort) {
    this._Sort = _Sort;
    this.hashCode = hashFunction();
  }
  @Override
  public String symbolName() {
    return "FullSortClass";
  }

  private int getArity() { return 1; }

  public SharedObject duplicate() {
    // Makes a fresh instance holding the same sort and hash, independent of later changes to
    // gomProto.
    FullSortClass clone = new FullSortClass();
    clone.init(_Sort, hashCode);
    return clone;
  }


  @Override
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("FullSortClass");
    buffer.append("(");
    _Sort.toStringBuilder(buffer);
    buffer.append(")");
  }
  @Override
  public  int compareToLPO(Object o) {
    CodeAbstractType ao = (CodeAbstractType)o;
    if( ao == this) {
      return 0;
    } 
    // compare the symbols
    int symbCmp = symbolName().compareTo(ao.symbolName()); 
    // For example, "FullSortClass" against "ShortSortClass" gives 'F' (70) minus 'S' (83), which
    // is -13, before any child is looked at.
    if( symbCmp != 0 ) {
      return symbCmp;
    }
    // compare arguments
    // local slots
    FullSortClass tco = (FullSortClass) ao;
    // Only a FullSortClass reaches this point, because its symbol name matched; the sorts' LPO
    // order then decides.
    int _SortCmp = _Sort.compareToLPO(tco._Sort);
    if(_SortCmp != 0) {
      return _SortCmp;
    }

    throw new RuntimeException("Unable to compare");
  } 

  @Override
  public  int compareTo(Object o) {
    CodeAbstractType ao = (CodeAbstractType)o;
    if( ao ==this) {
      return 0;
    }
    // Equal nodes share a cached hash, so any difference in hash settles the order as -1 or 1
    // without looking further.
    if(hashCode != ao.hashCode()) {
      return (hashCode<ao.hashCode())?-1:1;
    }
    // compare the symbols
    int symbCmp = symbolName().compareTo(ao.symbolName()); 
    if( symbCmp != 0 ) {
      return symbCmp;
    }
    // compare arguments
    // local slots
    FullSortClass tco = (FullSortClass) ao;
    int _SortCmp = _Sort.compareTo(tco._Sort);
    if(_SortCmp != 0) {
      return _SortCmp;
    }

    throw new RuntimeException("Unable to compare");
  }

//---------------------------------------------------------- 

  // returns the cached hash code
  @Override
  public final int hashCode() {
    return hashCode;
  }

  // equivalent is called with param == type shared.SharedObject
  public final  boolean equivalent(SharedObject obj) {
    if (obj instanceof FullSortClass ) {
      FullSortClass peer = (FullSortClass) obj;
// This is a reference test on the child, so it relies on equal sorts being the same instance.
return ((_Sort == peer._Sort));
    }
    return false;
  }
  @Override
  public boolean isFullSortClass() {
    return true;
  }
  @Override
  public SortDecl getSort() {
    return _Sort;
  }

  @Override
  public tom.gom.adt.code.types.Code setSort(SortDecl _Sort) {
    // Returns a node built through make; the receiver keeps its old sort.
    return make(_Sort);
  }


  //---------------------------------------------------------- 
  @Override
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
	// The ATerm has one argument, the sort's own ATerm, under an unquoted function symbol of arity
	// 1.
	return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
	new ATerm[] {
	   getSort().toATerm()
	});
  }

  public static tom.gom.adt.code.types.Code fromTerm(ATerm trm, ATermConverter atConv) {
    // apply the converter before matching
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())) {
        if(!appl.getAFun().isQuoted()) {
          // The converter is applied to the whole term and again, through SortDecl.fromTerm, to
          // argument 0. A name mismatch or a quoted symbol gives null.
          return make(SortDecl.fromTerm(appl.getArgument(0), atConv));
        }
      }
    }
    return null;
  }

  //---------------------------------------------------------- 
  public int getChildCount() {
    return 1; 
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Sort;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Index 0 is the only slot; a value of the wrong type raises ClassCastException at the cast.
      case 0: return make((SortDecl)v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Both a bad length and a non-SortDecl entry throw IndexOutOfBoundsException, not
    // ClassCastException.
    if(children.length == getChildCount() && children[0] instanceof SortDecl) {
      return make((SortDecl)children[0]); 
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // Each call returns a new one-element array.
    Visitable[] children = new Visitable[1]; 
    children[0] = (Visitable) getSort();
    return children; 
  }

  /** Inlined hash mixing in the style of lookup3, over the arity
    * and the hash code of the child
    */
  protected int hashFunction() {
    int a, b, c;
    a = -1640531527;
    // This b constant is the only hash input that differs from ShortSortClass, which hashes the
    // same kind of child in the same way.
    b = 602557696;
    c = getArity();
    // Mixing in the child's hash means two nodes with equal sorts get equal hashes.
    a+= _Sort.hashCode();
    a-=b;a-=c;a^=(c>>13);
    b-=c;b-=a;b^=(a<<8);
    c-=a;c-=b;c^=(b>>13);
    a-=b;a-=c;a^=(c>>12);
    b-=c;b-=a;b^=(a<<16);
    c-=a;c-=b;c^=(b>>5);
    a-=b;a-=c;a^=(c>>3);
    b-=c;b-=a;b^=(a<<10);
    c-=a;c-=b;c^=(b>>15);
    return c;
  }

  //---------------------------------------------------------- 
  /** Lifts make to enumerations */
  public static  F<Enumeration<SortDecl>, Enumeration<tom.gom.adt.code.types.Code>> funMake() { 
    return new F<Enumeration<SortDecl>, Enumeration<tom.gom.adt.code.types.Code>>() {
      @Override
      public Enumeration<tom.gom.adt.code.types.Code> apply(Enumeration<SortDecl> t1) {
        // Each SortDecl from t1 is mapped through make by applying a singleton function
        // enumeration; pay() is applied to the mapped result.
        return Enumeration.apply(Enumeration.singleton(new F<SortDecl, tom.gom.adt.code.types.Code>() {
            @Override
            public tom.gom.adt.code.types.Code apply(SortDecl l0) {
              return make(l0);
            }
          }
        ), t1).pay();

      } 
    }
    ; 
  }


}
