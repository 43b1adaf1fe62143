/*
 * A code node holding one CodeList, built only by make, which loads a shared prototype, caches its
 * hash and gives it to the shared-object factory. It shares its child type with Tom and is told
 * apart by its constructor name and hash seed. Equivalence, ordering, printing and ATerm
 * conversion all run off the cached hash, the child and the name; fromTerm inverts toATerm, and
 * the child setters and funMake produce fresh nodes through make.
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

public  final class TomInclude extends Code implements Visitable {
  private static  String symbolName = "TomInclude";

  private TomInclude() {}
  private int hashCode;
  /**
   * Prototype reused by every make call, so its fields reflect only the latest arguments;
   * duplicate yields a separate copy with the same list and hash.
   */
  private static TomInclude gomProto = new TomInclude();
  private  CodeList _CodeList;

   
  public static TomInclude make( CodeList _CodeList) {
    // The list is assigned before hashFunction runs because the hash is derived from it; build
    // then receives the prototype.
    gomProto.initHashCode( _CodeList);
    return (TomInclude) factory.build(gomProto);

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
    return "TomInclude";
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
   * Copies the stored hash instead of recomputing it, since the list is the same object.
   */
  public SharedObject duplicate() {
    TomInclude clone = new TomInclude();
    clone.init( _CodeList, hashCode);
   
    return clone;
 }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("TomInclude(");
    _CodeList.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares constructor names, then delegates to the list's compareToLPO; cached hashes are
   * ignored here.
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
    TomInclude tco = (TomInclude) ao;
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
    // Hash codes settle the order first, so a node with hash 3 sorts before one with hash 7
    // whatever their names.
    if(this.hashCode() != ao.hashCode()) {
      return this.hashCode() < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    TomInclude tco = (TomInclude) ao;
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
   * Identity check on the list: equal content held in two distinct CodeList objects is not
   * equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof TomInclude) {
       TomInclude peer = (TomInclude) obj;
       return _CodeList==peer._CodeList&&true;
    } else {
      return false;
    }
  }

   public   boolean  isTomInclude()  {
     return true;
   }

   public   CodeList  getCodeList()  {
     return _CodeList;
   }

   
    /**
     * Returns a node built by make from the new list; this node keeps its old list.
     */
    public   Code  setCodeList(  CodeList set_arg)  {
     return  make( set_arg);
   }

  public ATerm toATerm() {
    // A non-null superclass result is returned as is; otherwise an application of arity 1 wraps
    // the list's ATerm.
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
      // Matches only an unquoted application named TomInclude; a Tom term or any other shape falls
      // through to null.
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
   * A non-zero index throws IndexOutOfBoundsException; index 0 builds a new node from the given
   * list.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((CodeList) v);
 
 
    
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  
  public Visitable setChildren(Visitable[] children) {
    // Requires a one-element array whose element is a CodeList; any other length or type throws.
    if(children.length == getChildCount() && children[0] instanceof  CodeList) {
    
      return make((CodeList) children[0]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  } 

  

  /**
   * Nine subtract and xor-shift rounds mix the arity (1), the list hash and a seed in b distinct
   * from Tom's, so Tom and TomInclude nodes over the same list get different hashes; int overflow
   * wraps.
   */
  protected int hashFunction() {
    int a, b, c;
    a = -1640531527;
    b = 1387333120;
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
   * Maps a CodeList enumeration to a Code enumeration by applying a singleton enumeration holding
   * make, then calling pay.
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

} // class TomInclude
