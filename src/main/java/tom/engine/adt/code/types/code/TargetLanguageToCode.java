/*
 * A code node holding one TargetLanguage child, obtained only through make, which loads a shared
 * prototype, computes its hash and hands it to the shared-object factory. The cached hash, the
 * child and the constructor name drive equality, ordering, printing and ATerm conversion. fromTerm
 * reads back what toATerm writes, and the Visitable accessors and funMake rebuild nodes through
 * make instead of mutating one.
 */
package tom.engine.adt.code.types.code;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.CodeAbstractType;
import tom.engine.adt.code.types.Code;
import tom.engine.adt.code.types.TargetLanguage;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public  final class TargetLanguageToCode extends Code implements Visitable {
  private static  String symbolName = "TargetLanguageToCode";

  private TargetLanguageToCode() {}
  private int hashCode;
  /**
   * Reused prototype whose fields make overwrites on every call; duplicate supplies a fresh copy
   * carrying the same child and hash.
   */
  private static TargetLanguageToCode gomProto = new TargetLanguageToCode();
  private  TargetLanguage _Tl;

   
  public static TargetLanguageToCode make( TargetLanguage _Tl) {
    // The child must be stored before the hash is computed because hashFunction reads it; only
    // then is the prototype passed to build.
    gomProto.initHashCode( _Tl);
    return (TargetLanguageToCode) factory.build(gomProto);

  }

  private void init( TargetLanguage _Tl, int hashCode) {
    this._Tl = _Tl;
    this.hashCode = hashCode;
  }
  private void initHashCode( TargetLanguage _Tl) {
    this._Tl = _Tl;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "TargetLanguageToCode";
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = (Visitable) _Tl;
    return children;
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    TargetLanguageToCode clone = new TargetLanguageToCode();
    clone.init( _Tl, hashCode);
   
    return clone;
 }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("TargetLanguageToCode(");
    _Tl.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by constructor name and then by the child's compareToLPO, never consulting hash codes,
   * unlike compareTo.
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
    TargetLanguageToCode tco = (TargetLanguageToCode) ao;
     int _TlCmp = 0;

_TlCmp = _Tl.compareToLPO(tco._Tl);
     if (_TlCmp != 0) {
      return _TlCmp;
    }
     throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Cheap pre-check on cached hashes: with hashes 5 and 9 the result is -1 before any name or
    // child is examined.
    if(this.hashCode() != ao.hashCode()) {
      return this.hashCode() < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    TargetLanguageToCode tco = (TargetLanguageToCode) ao;
     int _TlCmp = 0;

_TlCmp = _Tl.compareTo(tco._Tl);
     if (_TlCmp != 0) {
      return _TlCmp;
    }
     throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Compares the child by reference, so two nodes are equivalent only when they hold the very same
   * TargetLanguage object.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof TargetLanguageToCode) {
       TargetLanguageToCode peer = (TargetLanguageToCode) obj;
       return _Tl==peer._Tl&&true;
    } else {
      return false;
    }
  }

   public   boolean  isTargetLanguageToCode()  {
     return true;
   }

   public   TargetLanguage  getTl()  {
     return _Tl;
   }

   
    public   Code  setTl(  TargetLanguage set_arg)  {
     return  make( set_arg);
   }

  public ATerm toATerm() {
    // A non-null superclass result wins; otherwise an application of arity 1 is built from the
    // child's own ATerm.
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(
        atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {  getTl().toATerm() });
  }

  public static Code fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);

    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application named TargetLanguageToCode matches; every other term,
      // including a non-application, reaches the null return.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        
        return make( TargetLanguage.fromTerm(appl.getArgument(0), atConv));
      }
    }

    return null;
  }

  
  public int getChildCount() {
    return 1;
  }
        
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return (Visitable) _Tl;
 
    
      default: throw new IndexOutOfBoundsException();
    }
  }
                
  /**
   * Returns a replacement built by make and leaves this node unchanged; any index other than 0
   * throws.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TargetLanguage) v);
 
 
    
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  
  public Visitable setChildren(Visitable[] children) {
    // A wrong length or a child of another type both raise IndexOutOfBoundsException, so an array
    // of two elements throws.
    if(children.length == getChildCount() && children[0] instanceof  TargetLanguage) {
    
      return make((TargetLanguage) children[0]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  } 

  

  /**
   * Mixes the arity (1) in c, the child hash in a and a per-class seed in b through nine subtract
   * and xor-shift rounds with wrapping int overflow; the seed differs from those in Tom and
   * TomInclude, so equal child hashes still give different results per constructor.
   */
  protected int hashFunction() {
    int a, b, c;
    a = -1640531527;
    b = 1974554368;
    c = getArity();

    a += _Tl.hashCode();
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
   * Lifts make to enumerations: a singleton enumeration holding make is applied to the child
   * enumeration, then pay is called on the result.
   */
  public static F<Enumeration< TargetLanguage>,Enumeration<Code>> funMake() {
    return new F<Enumeration< TargetLanguage>,Enumeration<Code>>() {
      public Enumeration<Code> apply(Enumeration<TargetLanguage> t1) {
        return Enumeration.apply(Enumeration.<F<TargetLanguage,Code>>singleton(new F<TargetLanguage,Code>() {
          public Code apply(TargetLanguage t1) {
            return  make(t1);
          }
        }),t1).pay();
      }
    };
  }

} // class TargetLanguageToCode
