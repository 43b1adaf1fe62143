/*
 * Immutable tree node with two children, a Decl pointcut and a Code body, built through make: make
 * writes the children and their hash into the single static prototype and hands it to
 * factory.build. Setters and setChildAt return a node built by make instead of changing this one.
 * The node converts to and from ATerm form, exposes its children through the Visitable methods,
 * and orders itself against other nodes by symbol name and then by children.
 */
package tom.gom.adt.gom.types.hookdecl;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.code.types.Code;
import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Decl;
import tom.gom.adt.gom.types.HookDecl;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class MappingHookDecl extends HookDecl implements Visitable  {

  private MappingHookDecl() {}
  /**
   * Cached result of hashFunction; hashCode returns it without recomputing.
   */
  private int hashCode;
  private static MappingHookDecl gomProto = new MappingHookDecl();
  private static String symbolName = "MappingHookDecl";

  private tom.gom.adt.gom.types.Decl _Pointcut;
  private tom.gom.adt.code.types.Code _Code;

  /**
   * Constructor that builds a term rooted by MappingHookDecl
   *
   * @return a term rooted by MappingHookDecl
   */
  public static MappingHookDecl make( tom.gom.adt.gom.types.Decl _Pointcut, tom.gom.adt.code.types.Code _Code) {
    // use the proto as a model
    gomProto.initHashCode( _Pointcut, _Code);
    // initHashCode must run first so that the prototype carries both children and their hash when
    // factory.build receives it.
    return (MappingHookDecl) factory.build(gomProto);

  }
  

  private void init(tom.gom.adt.gom.types.Decl _Pointcut, tom.gom.adt.code.types.Code _Code, int hashCode) {
    this._Pointcut = _Pointcut;
    this._Code = _Code;
    this.hashCode = hashCode;
  }
  /**
   * The children are stored before hashFunction runs because the hash is computed from _Pointcut
   * and _Code.
   */
  private void initHashCode( tom.gom.adt.gom.types.Decl _Pointcut, tom.gom.adt.code.types.Code _Code) {
    this._Pointcut = _Pointcut;
    this._Code = _Code;
    this.hashCode = hashFunction();
  }
 public String symbolName() {
    return "MappingHookDecl";
  }

  private int getArity() {
    return 2;
  }
  
    /**
     * The copy gets the same child references and the cached hash through init, so nothing is
     * rehashed and the children are shared.
     */
    public SharedObject duplicate() {
    MappingHookDecl clone = new MappingHookDecl();
    clone.init(_Pointcut, _Code, hashCode);
    return clone;
  }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("MappingHookDecl(");
    _Pointcut.toStringBuilder(buffer);
    buffer.append(",");
    _Code.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then pointcut, then code, each with compareToLPO; only the same
   * instance returns 0, and two distinct nodes that tie on all three make it throw.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    
    
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp!=0) {
      return symbCmp;
    } else { // equal symbols
      // delegate to kids
      MappingHookDecl tco = (MappingHookDecl) ao;
      int _PointcutCmp = _Pointcut.compareToLPO(tco._Pointcut);
      if(_PointcutCmp!=0) {
        return _PointcutCmp;
      }
    
      
      
      int _CodeCmp = _Code.compareToLPO(tco._Code);
      if(_CodeCmp!=0) {
        return _CodeCmp;
      }
    
    throw new RuntimeException("Unable to compare");
    }
  }

  /**
   * The cached hashes are compared first, so hashes 5 and 9 give -1 whatever the children are;
   * only equal hashes fall back to symbol name and children, and a full tie between distinct
   * objects throws.
   */
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    
    if (this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode() ? -1 : 1);
    }
      
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp!=0) {
      return symbCmp;
    } else { // equal symbols
      // delegate to kids
      MappingHookDecl tco = (MappingHookDecl) ao;
      int _PointcutCmp = _Pointcut.compareTo(tco._Pointcut);
      if(_PointcutCmp!=0) {
        return _PointcutCmp;
      }
    
      
      
      int _CodeCmp = _Code.compareTo(tco._Code);
      if(_CodeCmp!=0) {
        return _CodeCmp;
      }
    
    throw new RuntimeException("Unable to compare");
    }
  }

  public final int hashCode() {
    return hashCode;
  }
  
  /**
   * Children are compared with ==, so two nodes are equivalent only when they hold the very same
   * child instances.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof MappingHookDecl) {
      MappingHookDecl peer = (MappingHookDecl) obj;
      return  _Pointcut == peer._Pointcut && _Code == peer._Code;
    } 
    return false; 
  }


  public boolean isMappingHookDecl() {
    return true;
  }

  public  tom.gom.adt.gom.types.Decl getPointcut() {
    return _Pointcut;
  }

  public  HookDecl setPointcut( Decl set_arg) {
    return  make(set_arg, _Code);
  }

  public  tom.gom.adt.code.types.Code getCode() {
    return _Code;
  }

  public  HookDecl setCode( Code set_arg) {
    return  make(_Pointcut, set_arg);
  }


     /**
      * A non-null result from the superclass wins; otherwise it builds an unquoted application
      * named MappingHookDecl of arity 2 over the children's ATerms.
      */
     public aterm.ATerm toATerm() {
     aterm.ATerm res = super.toATerm();
     if(res!=null) {
       return res;
     }
     return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),new ATerm[]{getPointcut().toATerm(),getCode().toATerm()});
  }

  /**
   * The converter runs before matching; only an unquoted application named MappingHookDecl is
   * accepted, argument 0 parsed as a Decl and argument 1 as a Code, and any other term gives null.
   */
  public static HookDecl fromTerm(aterm.ATerm trm, ATermConverter atConv) {
     trm = atConv.convert(trm);
     if (trm instanceof ATermAppl) {
        ATermAppl appl = (ATermAppl) trm;
        if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
          return make(Decl.fromTerm(appl.getArgument(0), atConv),Code.fromTerm(appl.getArgument(1), atConv));
        }
     }
    return null;
  }

 
  public int getChildCount() {
    return 2;
  }
  
  /**
   * Index 0 is the pointcut and 1 the code, the same order as in getChildren, setChildAt and
   * toATerm.
   */
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Pointcut;
      case 1: return _Code;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * v is cast to the type of the replaced child, so a value of the wrong type fails with
   * ClassCastException.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      case 0: return make((tom.gom.adt.gom.types.Decl) v, _Code);
      case 1: return make(_Pointcut, (tom.gom.adt.code.types.Code) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Anything other than a two-element array holding a Decl then a Code throws
   * IndexOutOfBoundsException, even with the right length.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    if (children.length == getChildCount() && children[0] instanceof tom.gom.adt.gom.types.Decl && children[1] instanceof tom.gom.adt.code.types.Code)
      return make((tom.gom.adt.gom.types.Decl) children[0], (tom.gom.adt.code.types.Code) children[1]);
    else
      throw new IndexOutOfBoundsException();
  }

  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[getChildCount()];
    children[0] = (tom.library.sl.Visitable) _Pointcut;
    children[1] = (tom.library.sl.Visitable) _Code;
    return children;
  }

  /**
   * Seeds c with the arity, adds the pointcut hash shifted left by 8 and the code hash into a,
   * then mixes a, b and c through rounds of subtraction, shift and xor and returns c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = -1640531527;
    /* 0x9e3779b9 */
    b = 2015703040;
    c = getArity();
    a += (_Pointcut.hashCode() << 8);
    a += (_Code.hashCode() );
    a -= b; a -= c; a^=(c>>13);
    b -= c; b -= a; b^=(a<<8);
    c -= a; c -= b; c^=(b>>13);
    a -= b; a -= c; a^=(c>>12);
    b -= c; b -= a; b^=(a<<16);
    c -= a; c -= b; c^=(b>>5);
    a -= b; a -= c; a^=(c>>3);
    b -= c; b -= a; b^=(a<<10);
    c -= a; c -= b; c^=(b>>15);
    return c;
  }



    
  
     /**
      * Curried constructor over enumerations: given an Enumeration of Decl, then one of Code, it
      * applies a singleton enumeration of the make function to each in turn and calls pay on the
      * resulting Enumeration of HookDecl.
      */
     public static F< Enumeration<tom.gom.adt.gom.types.Decl>,F< Enumeration<tom.gom.adt.code.types.Code>,Enumeration<HookDecl>>> funMake() {
        return new F< Enumeration<tom.gom.adt.gom.types.Decl>,F< Enumeration<tom.gom.adt.code.types.Code>,Enumeration<HookDecl>>>() {
          public F< Enumeration<tom.gom.adt.code.types.Code>,Enumeration<HookDecl>> apply(Enumeration<tom.gom.adt.gom.types.Decl> t1) {
            return new F< Enumeration<tom.gom.adt.code.types.Code>,Enumeration<HookDecl>>() {
              public Enumeration<HookDecl> apply(Enumeration<tom.gom.adt.code.types.Code> t2) {
                return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<tom.gom.adt.gom.types.Decl,F<tom.gom.adt.code.types.Code,HookDecl>>(){
                public F<tom.gom.adt.code.types.Code,HookDecl> apply(final Decl t1) {
                  return new F<tom.gom.adt.code.types.Code,HookDecl>(){
                  public HookDecl apply(tom.gom.adt.code.types.Code t2) {
                    return MappingHookDecl.make(t1,t2);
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
