/*
 * Unary TomType constructor wrapping one TargetLanguage child, kept maximally shared. make writes
 * the child and its hash into a static prototype and asks the factory for the stored equivalent
 * instance, and duplicate supplies the copy that gets stored. Every setter returns a new term
 * through make rather than changing the receiver. The class also converts to and from ATerm form,
 * exposes its child to strategies, and offers funMake to build TLType enumerations from
 * TargetLanguage ones.
 */
package tom.engine.adt.tomtype.types.tomtype;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.types.TargetLanguage;
import tom.engine.adt.tomtype.TomTypeAbstractType;
import tom.engine.adt.tomtype.types.TomType;

public final class TLType extends tom.engine.adt.tomtype.types.TomType
   implements tom.library.sl.Visitable {

  /**
   * Set by initHashCode on the prototype or copied by duplicate, then only read through
   * hashCode().
   */
  private int hashCode;

  private TLType() {}
  private static TLType proto = new TLType();
  private TargetLanguage _Tl;

  public static TLType make(TargetLanguage _Tl) {
    
    
    // The prototype is overwritten on each call, so when build looks for an equivalent term, the
    // prototype's field and hash describe only the latest request.
    proto.initHashCode( _Tl);
    return (TLType) factory.build(proto);

  }
  private void init(TargetLanguage _Tl,int hashCode) {
    this._Tl=_Tl;
    
    this.hashCode = hashCode;
  }
  private void initHashCode(TargetLanguage _Tl) {
    this._Tl=_Tl;
    
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "TLType";
  }

  private  int getArity() {
    
      return 1;
  }

  /**
   * Copies the hash already computed instead of calling hashFunction again.
   */
  public SharedObject duplicate() {
    TLType clone = new TLType();
    clone.init(_Tl,hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("TLType(");
    _Tl.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares symbol names first and then the child by its own compareToLPO; an identical symbol
   * and child on distinct objects throws RuntimeException.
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
        TLType tco = (TLType) ao;
        int _TlCmp = _Tl.compareToLPO(tco._Tl);
        if(_TlCmp != 0) {
          return _TlCmp;
        }
      
        
        
        throw new RuntimeException("Unable to compare");
      }
    }
  }
  /**
   * Orders by hash first, so a term with hash 4 sorts before one with hash 9 (-1), and falls back
   * to the symbol name and then the child's compareTo.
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
            TLType tco = (TLType) ao;
            int _TlCmp = _Tl.compareTo(tco._Tl);
            if(_TlCmp != 0) {
              return _TlCmp;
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
   * Compares the child by reference, so two TLTypes are equivalent only when they hold the same
   * TargetLanguage object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof TLType) {
       TLType peer = (TLType) obj;
       return _Tl == peer._Tl                ;
    } else {
       return false;
    }
  }
  

 public boolean isTLType() {return true;}
 public  TargetLanguage  getTl() { return _Tl; }
  public TomType setTl(TargetLanguage set_arg) { return  make(set_arg); }
  
  

  /**
   * The AFun is made with arity 1 and isQuoted false, and its single argument is the child's own
   * ATerm.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),getArity(),false),
        new ATerm[] {
          
          
          getTl().toATerm(), 
          
        });
  }

  /**
   * Returns null when the application's name is not TLType, leaving the caller to try other
   * constructors; the child is decoded with TargetLanguage.fromTerm.
   */
  public static TomType fromTerm(aterm.ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return TLType.make(
          
                   TargetLanguage.fromTerm(appl.getArgument(0))
		  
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
      case 0: return _Tl;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Returns a new term built by make and leaves this one unchanged; any index other than 0 throws.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      case 0: return make((TargetLanguage)v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] childs) {
    if(childs.length==1) { return make((TargetLanguage)childs[0]); } throw new IndexOutOfBoundsException(); }  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] childs = new tom.library.sl.Visitable[getChildCount()];
    childs[0]=_Tl;
  return childs; }
  

  /**
   * Seeds a with the child's hash and c with arity 1, then mixes them in three rounds, so equal
   * children give equal hashes.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 0xd0be1900;
    c = getArity();
    
    a += _Tl.hashCode();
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
   * Lifts make over enumerations: the singleton constructor function is applied to every
   * TargetLanguage in e1, and the result is passed through pay.
   */
  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<TargetLanguage>, tom.library.enumerator.Enumeration<TomType>> funMake() {
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<TargetLanguage>, tom.library.enumerator.Enumeration<TomType>>() {
      public tom.library.enumerator.Enumeration<TomType> apply(final tom.library.enumerator.Enumeration<TargetLanguage> e1) {
        return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.singleton(new tom.library.enumerator.F<TargetLanguage, TomType>() {
          public TomType apply(final TargetLanguage t1) {
            return make(t1);
          }
        }), e1).pay();
      }
    };
  }

}
