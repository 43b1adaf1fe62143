/*
 * Represents one non-empty cell of a pattern list, holding a head Pattern and a tail PatternList.
 * Cells are built only through make. It loads the fields into the static proto, computes the hash
 * once and passes proto to the shared-object factory, which finds a stored match by hashCode and
 * equivalent or stores a duplicate(). Because children are themselves shared, equivalent compares
 * them by reference. Setters build a new cell through make instead of changing this one. The class
 * also converts to and from ATerm form and exposes its two children for visitor traversal.
 */
package tom.engine.adt.tomterm.types.patternlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomterm.types.Pattern;
import tom.engine.adt.tomterm.types.PatternList;
import tom.library.sl.Visitable;

public final class ConsconcPattern extends tom.engine.adt.tomterm.types.patternlist.concPattern implements Visitable  {
  
  
  private ConsconcPattern() {}
  private int hashCode;
  /**
   * Scratch instance reused as the lookup key by every make call and as the name source in
   * fromTerm. Its fields are overwritten on each make, so callers receive the factory's instance,
   * not proto.
   */
  private static ConsconcPattern proto = new ConsconcPattern();
  private  Pattern _HeadconcPattern;
  private  PatternList _TailconcPattern;

  
  public static ConsconcPattern make( Pattern _HeadconcPattern,  PatternList _TailconcPattern) {
    
    // The hash is computed here, before build, because the factory reads it to look for an
    // equivalent stored cell.
    proto.initHashCode( _HeadconcPattern, _TailconcPattern);
    return (ConsconcPattern) factory.build(proto);
    
  }

  
  private void init( Pattern _HeadconcPattern,  PatternList _TailconcPattern, int hashCode) {
    this._HeadconcPattern = _HeadconcPattern;
    this._TailconcPattern = _TailconcPattern;
    
    this.hashCode = hashCode;
  }

  private void initHashCode( Pattern _HeadconcPattern,  PatternList _TailconcPattern) {
    this._HeadconcPattern = _HeadconcPattern;
    this._TailconcPattern = _TailconcPattern;
    
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsconcPattern";
  }

  private int getArity() {
    return 2;
  }

  
  /**
   * Copies the fields and the already computed hash, so the stored copy stays fixed when the next
   * make overwrites proto.
   */
  public SharedObject duplicate() {
    ConsconcPattern clone = new ConsconcPattern();
    clone.init(_HeadconcPattern, _TailconcPattern, hashCode);
    return clone;
  }

  /**
   * Orders by symbol name first, then head, then tail, each through its own compareToLPO. The cast
   * is reached only when the names match. If every part compares equal the method throws, so only
   * the identity case returns 0.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.tomterm.TomTermAbstractType ao = (tom.engine.adt.tomterm.TomTermAbstractType) o;
    if (ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    ConsconcPattern tco = (ConsconcPattern) ao;
    int _HeadconcPatternCmp = _HeadconcPattern.compareToLPO(tco._HeadconcPattern);
    if (_HeadconcPatternCmp != 0) { return _HeadconcPatternCmp; }
    int _TailconcPatternCmp = _TailconcPattern.compareToLPO(tco._TailconcPattern);
    if (_TailconcPatternCmp != 0) { return _TailconcPatternCmp; }
    throw new RuntimeException("Unable to compare");

  }

  public int compareTo(Object o) {
    tom.engine.adt.tomterm.TomTermAbstractType ao = (tom.engine.adt.tomterm.TomTermAbstractType) o;
    if (ao == this) {
      return 0;
    }
    // Hash codes decide first, so a hash of 5 against 9 yields -1 without looking at children.
    // Symbol and children are consulted only when the hashes are equal.
    if (this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode() ? -1 : 1);
    }
    int symbCmp = symbolName().compareTo(ao.symbolName()) ;
    if(symbCmp != 0) { return symbCmp; }
    ConsconcPattern tco = (ConsconcPattern) ao;
    int _HeadconcPatternCmp = _HeadconcPattern.compareTo(tco._HeadconcPattern);
    if (_HeadconcPatternCmp != 0) { return _HeadconcPatternCmp; }
    int _TailconcPatternCmp = _TailconcPattern.compareTo(tco._TailconcPattern);
    if (_TailconcPatternCmp != 0) { return _TailconcPatternCmp; }
    throw new RuntimeException("Unable to compare");

  }



  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsconcPattern) {
      ConsconcPattern peer = (ConsconcPattern) obj;
      // Reference equality on the children is enough because children built through make are
      // shared instances.
      return (
  
        ( _HeadconcPattern == peer._HeadconcPattern) 
       && ( _TailconcPattern == peer._TailconcPattern) 

      );
    } else {
      return false;
    }
  }

  public boolean isConsconcPattern() {return true;}

  public  Pattern getHeadconcPattern() {
    return _HeadconcPattern;
  }
  /**
   * Returns a new cell with the new head and the same tail, leaving this cell unchanged.
   */
  public  PatternList setHeadconcPattern( Pattern set_arg) {
     return ConsconcPattern.make(set_arg,_TailconcPattern);
   }

  public  PatternList getTailconcPattern() {
    return _TailconcPattern;
  }
  public  PatternList setTailconcPattern( PatternList set_arg) {
     return ConsconcPattern.make(_HeadconcPattern,set_arg);
   }


  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(this.symbolName(), this.getArity(), false),
      new ATerm[] {  getHeadconcPattern().toATerm() , getTailconcPattern().toATerm() });
  }

  /**
   * Returns null when the term is not an application or its name is not ConsconcPattern. Otherwise
   * it rebuilds head and tail recursively and shares the result through make.
   */
  public static tom.engine.adt.tomterm.types.PatternList fromTerm(ATerm trm) {
    if (trm instanceof ATermAppl) {
        ATermAppl appl = (ATermAppl) trm;
        if (proto.symbolName().equals(appl.getName())) {
            return make( Pattern.fromTerm(appl.getArgument(0)) , PatternList.fromTerm(appl.getArgument(1)) );
        }
    }

    return null;
  }

  public  int getChildCount() { return 2; }
  public  Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadconcPattern;
      case 1: return _TailconcPattern;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Like the setters, builds a new cell. A child of the wrong type fails at the cast with
   * ClassCastException.
   */
  public  Visitable setChildAt(int index, Visitable v) { 
    switch(index) {
      case 0: return  make( ( Pattern) v,  _TailconcPattern); 
      case 1: return  make( _HeadconcPattern,  ( PatternList) v); 
      default: throw new IndexOutOfBoundsException();
    }
  }

  public  Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return  make( ( Pattern) childs[0], ( PatternList) childs[1]); 
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] childs = new Visitable[2];
    childs[0] = _HeadconcPattern; 
    childs[1] = _TailconcPattern; 
    return childs;
  }


  // Mixes the children's hash codes with the arity through a shift/xor cascade.
  protected int hashFunction() {
    int a = 0x9e3779b9, b = 515596032, c = this.getArity();
      // The head hash is shifted left 8 before the tail hash is added. With head hash 1 and tail
      // hash 0, a grows by 256; swapped, it grows by 1, so swapped children land apart.
      a += this._HeadconcPattern.hashCode() << 8;
      a += this._TailconcPattern.hashCode();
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
