/*
 * Represents a back-quoted application term with three children: an option list, a name and an
 * argument list. Instances come only from make, which fills the static proto and computes the hash
 * from the children. It then hands proto to the shared-object factory so equal triples resolve to
 * one instance, with duplicate() supplying the copy kept. Setters and setChildAt return a new term
 * through make instead of changing fields. The class also prints itself, orders terms two ways,
 * converts to and from ATerm form and exposes children by index for visitors.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomterm.types.TomList;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class BackQuoteAppl extends tom.engine.adt.tomterm.types.TomTerm implements Visitable  {
  
  
  private BackQuoteAppl() {}
  private int hashCode;
  /**
   * Reused scratch key: every make overwrites its three fields, so only factory-returned instances
   * reach callers.
   */
  private static BackQuoteAppl proto = new BackQuoteAppl();
  private  OptionList _Option;
  private  TomName _AstName;
  private  TomList _Args;

  
  public static BackQuoteAppl make( OptionList _Option,  TomName _AstName,  TomList _Args) {
    
    // The hash must be set before build, because the factory uses it to find an equivalent stored
    // term.
    proto.initHashCode( _Option, _AstName, _Args);
    return (BackQuoteAppl) factory.build(proto);
    
  }

  
  private void init( OptionList _Option,  TomName _AstName,  TomList _Args, int hashCode) {
    this._Option = _Option;
    this._AstName = _AstName;
    this._Args = _Args;
    
    this.hashCode = hashCode;
  }

  private void initHashCode( OptionList _Option,  TomName _AstName,  TomList _Args) {
    this._Option = _Option;
    this._AstName = _AstName;
    this._Args = _Args;
    
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "BackQuoteAppl";
  }

  private int getArity() {
    return 3;
  }

  
  /**
   * Copies the precomputed hash along with the children, so the stored copy does not depend on
   * proto.
   */
  public SharedObject duplicate() {
    BackQuoteAppl clone = new BackQuoteAppl();
    clone.init(_Option, _AstName, _Args, hashCode);
    return clone;
  }

  /**
   * Appends the constructor form recursively, as BackQuoteAppl(o,n,a), where each part is whatever
   * that child's own toStringBuilder writes.
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
      buffer.append("BackQuoteAppl(");
      _Option.toStringBuilder(buffer);
      buffer.append(",");
      _AstName.toStringBuilder(buffer);
      buffer.append(",");
      _Args.toStringBuilder(buffer);
      buffer.append(")");
  }

  /**
   * Orders lexicographically on symbol name, then option, name and args, and the first nonzero
   * result wins. Equal parts throw, so only the identity case returns 0.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.tomterm.TomTermAbstractType ao = (tom.engine.adt.tomterm.TomTermAbstractType) o;
    if (ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    BackQuoteAppl tco = (BackQuoteAppl) ao;
    int _OptionCmp = _Option.compareToLPO(tco._Option);
    if (_OptionCmp != 0) { return _OptionCmp; }
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if (_AstNameCmp != 0) { return _AstNameCmp; }
    int _ArgsCmp = _Args.compareToLPO(tco._Args);
    if (_ArgsCmp != 0) { return _ArgsCmp; }
    throw new RuntimeException("Unable to compare");

  }

  public int compareTo(Object o) {
    tom.engine.adt.tomterm.TomTermAbstractType ao = (tom.engine.adt.tomterm.TomTermAbstractType) o;
    if (ao == this) {
      return 0;
    }
    // Hash codes order first, so this order does not follow content. Children are compared only
    // when both hashes and symbol names match.
    if (this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode() ? -1 : 1);
    }
    int symbCmp = symbolName().compareTo(ao.symbolName()) ;
    if(symbCmp != 0) { return symbCmp; }
    BackQuoteAppl tco = (BackQuoteAppl) ao;
    int _OptionCmp = _Option.compareTo(tco._Option);
    if (_OptionCmp != 0) { return _OptionCmp; }
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if (_AstNameCmp != 0) { return _AstNameCmp; }
    int _ArgsCmp = _Args.compareTo(tco._Args);
    if (_ArgsCmp != 0) { return _ArgsCmp; }
    throw new RuntimeException("Unable to compare");

  }



  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof BackQuoteAppl) {
      BackQuoteAppl peer = (BackQuoteAppl) obj;
      return (
  
        ( _Option == peer._Option) 
       && ( _AstName == peer._AstName) 
       && ( _Args == peer._Args) 

      );
    } else {
      return false;
    }
  }

  public boolean isBackQuoteAppl() {return true;}

  public  OptionList getOption() {
    return _Option;
  }
  /**
   * Returns a new term sharing the name and args, leaving this term unchanged.
   */
  public  TomTerm setOption( OptionList set_arg) {
     return BackQuoteAppl.make(set_arg,_AstName,_Args);
   }

  public  TomName getAstName() {
    return _AstName;
  }
  public  TomTerm setAstName( TomName set_arg) {
     return BackQuoteAppl.make(_Option,set_arg,_Args);
   }

  public  TomList getArgs() {
    return _Args;
  }
  public  TomTerm setArgs( TomList set_arg) {
     return BackQuoteAppl.make(_Option,_AstName,set_arg);
   }


  /**
   * makeAFun gets the symbol, arity 3 and false for an unquoted function symbol. Each child
   * converts itself recursively.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(this.symbolName(), this.getArity(), false),
      new ATerm[] {  getOption().toATerm() ,  getAstName().toATerm() , getArgs().toATerm() });
  }

  /**
   * Yields null for non-applications or other names. Arguments 0, 1 and 2 are decoded as option
   * list, name and argument list, the same order toATerm writes.
   */
  public static tom.engine.adt.tomterm.types.TomTerm fromTerm(ATerm trm) {
    if (trm instanceof ATermAppl) {
        ATermAppl appl = (ATermAppl) trm;
        if (proto.symbolName().equals(appl.getName())) {
            return make( OptionList.fromTerm(appl.getArgument(0)) , TomName.fromTerm(appl.getArgument(1)) , TomList.fromTerm(appl.getArgument(2)) );
        }
    }

    return null;
  }

  public  int getChildCount() { return 3; }
  public  Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Option;
      case 1: return _AstName;
      case 2: return _Args;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0, 1 or 2 replaces option, name or args in a new term. Any other index throws, and a
   * mistyped child fails at the cast.
   */
  public  Visitable setChildAt(int index, Visitable v) { 
    switch(index) {
      case 0: return  make( ( OptionList) v,  _AstName,  _Args); 
      case 1: return  make( _Option,  ( TomName) v,  _Args); 
      case 2: return  make( _Option,  _AstName,  ( TomList) v); 
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly three children, in the order getChildren returns them.
   */
  public  Visitable setChildren(Visitable[] childs) {
    if(childs.length == 3) {
      return  make( ( OptionList) childs[0], ( TomName) childs[1], ( TomList) childs[2]); 
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] childs = new Visitable[3];
    childs[0] = _Option; 
    childs[1] = _AstName; 
    childs[2] = _Args; 
    return childs;
  }


  // Mixes the children's hash codes with the arity through a shift/xor cascade.
  protected int hashFunction() {
    int a = 0x9e3779b9, b = -1256202240, c = this.getArity();
      // Shifts spread the children apart before mixing: with each child hash 1, a grows by 65536 +
      // 256 + 1 = 65793.
      a += this._Option.hashCode() << 16;
      a += this._AstName.hashCode() << 8;
      a += this._Args.hashCode();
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

  

}
