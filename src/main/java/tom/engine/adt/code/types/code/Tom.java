/*
 * A code node wrapping one CodeList, created only by make, which sets the child on a shared
 * prototype, caches a hash and passes the prototype to the shared-object factory. Hash, child and
 * constructor name feed equivalence, the two orderings, printing and ATerm conversion, and
 * fromTerm accepts exactly the shape toATerm produces. The Visitable setters and funMake return
 * new nodes via make rather than altering this one.
 */
package tom.engine.adt.code.types.code;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.CodeAbstractType;
import tom.engine.adt.code.types.Code;
import tom.engine.adt.code.types.CodeList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public  final class Tom extends Code implements Visitable {
  /**
   * Static constructor name used by fromTerm, where no instance exists yet.
   */
  private static  String symbolName = "Tom";

  private Tom() {}
  private int hashCode;
  /**
   * Single mutable prototype overwritten by each make call; the factory works on it, and duplicate
   * makes an independent copy.
   */
  private static Tom gomProto = new Tom();
  private  CodeList _CodeList;

   
  public static Tom make( CodeList _CodeList) {
    // Order matters: initHashCode stores the list before hashing it, since hashFunction reads the
    // field.
    gomProto.initHashCode( _CodeList);
    return (Tom) factory.build(gomProto);

  }

  private void init( CodeList _CodeList, int hashCode) {
    this._CodeList = _CodeList;
    this.hashCode = hashCode;
  }
  private void initHashCode( CodeList _CodeList) {
    this._CodeList = _CodeList;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "Tom";
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = (Visitable) _CodeList;
    return children;
  }

  private int getArity() {
    return 1;
  }

  /**
   * Reuses the cached hash rather than recomputing, because the child is the same object.
   */
  public SharedObject duplicate() {
    Tom clone = new Tom();
    clone.init( _CodeList, hashCode);
   
    return clone;
 }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Tom(");
    _CodeList.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Name comparison first, then the list's own compareToLPO; hash codes play no part here.
   */
  public int compareToLPO(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    Tom tco = (Tom) ao;
     int _CodeListCmp = 0;

_CodeListCmp = _CodeList.compareToLPO(tco._CodeList);
     if (_CodeListCmp != 0) {
      return _CodeListCmp;
    }
     throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Different cached hashes decide at once; only equal hashes fall through to name and child
    // comparison.
    if(this.hashCode() != ao.hashCode()) {
      return this.hashCode() < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    Tom tco = (Tom) ao;
     int _CodeListCmp = 0;

_CodeListCmp = _CodeList.compareTo(tco._CodeList);
     if (_CodeListCmp != 0) {
      return _CodeListCmp;
    }
     throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * The list is compared by identity, so structurally equal but distinct CodeList objects are not
   * equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof Tom) {
       Tom peer = (Tom) obj;
       return _CodeList==peer._CodeList&&true;
    } else {
      return false;
    }
  }

   public   boolean  isTom()  {
     return true;
   }

   public   CodeList  getCodeList()  {
     return _CodeList;
   }

   
    public   Code  setCodeList(  CodeList set_arg)  {
     return  make( set_arg);
   }

  public ATerm toATerm() {
    // The superclass result is preferred when non-null; otherwise an arity-1 application is built
    // from the list's ATerm.
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(
        atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {  getCodeList().toATerm() });
  }

  public static Code fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);

    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Rejects quoted function symbols and other names with a null return; a match rebuilds the
      // list with the same converter.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        
        return make( CodeList.fromTerm(appl.getArgument(0), atConv));
      }
    }

    return null;
  }

  
  public int getChildCount() {
    return 1;
  }
        
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return (Visitable) _CodeList;
 
    
      default: throw new IndexOutOfBoundsException();
    }
  }
                
  /**
   * Index 0 yields a new node built from the given list; every other index throws
   * IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((CodeList) v);
 
 
    
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  
  public Visitable setChildren(Visitable[] children) {
    // Needs exactly one element of type CodeList; an empty array or a non-list element throws.
    if(children.length == getChildCount() && children[0] instanceof  CodeList) {
    
      return make((CodeList) children[0]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  } 

  

  /**
   * Jenkins-style mixing of arity 1, the list hash and a class-specific seed in b; int arithmetic
   * wraps on overflow, and the seed differs from TomInclude's, so the two nodes hash apart even
   * for the same list.
   */
  protected int hashFunction() {
    int a, b, c;
    a = -1640531527;
    b = -1399403264;
    c = getArity();

    a += _CodeList.hashCode();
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

 
  /**
   * Turns make into a function from a CodeList enumeration to a Code enumeration by applying a
   * singleton enumeration of make, then calling pay.
   */
  public static F<Enumeration< CodeList>,Enumeration<Code>> funMake() {
    return new F<Enumeration< CodeList>,Enumeration<Code>>() {
      public Enumeration<Code> apply(Enumeration<CodeList> t1) {
        return Enumeration.apply(Enumeration.<F<CodeList,Code>>singleton(new F<CodeList,Code>() {
          public Code apply(CodeList t1) {
            return  make(t1);
          }
        }),t1).pay();
      }
    };
  }

} // class Tom
