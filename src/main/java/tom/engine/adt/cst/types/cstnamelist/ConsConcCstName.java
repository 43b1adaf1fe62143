/*
 * Non-empty list cell that holds a head name and a tail list. As in Cst_Name, make fills one
 * static prototype with head, tail and a hash computed from their hashes, then passes it to
 * factory.build. equivalent compares head and tail by reference. For strategy traversal the
 * children are all the list elements, not head and tail, and changing one child rebuilds the whole
 * list through fromArray. toATerm uses the ConcCstName list encoding and falls back to an
 * application ConsConcCstName(head, tail).
 */
package tom.engine.adt.cst.types.cstnamelist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstName;
import tom.engine.adt.cst.types.CstNameList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final 
class ConsConcCstName extends ConcCstName implements
   Visitable
 {

  private static String symbolName = "ConsConcCstName";

  private ConsConcCstName() {}
  private int hashCode;
  /**
   * Scratch instance reused by every make call. Its fields are overwritten before each
   * factory.build.
   */
  private static ConsConcCstName gomProto = new ConsConcCstName();
  
  private CstName _HeadConcCstName;
  private CstNameList _TailConcCstName;  
  public static ConsConcCstName make(CstName _HeadConcCstName, CstNameList _TailConcCstName) {
    // use the proto as a model
    gomProto.initHashCode( _HeadConcCstName,  _TailConcCstName);
    return (ConsConcCstName) factory.build(gomProto);
  }

  private void init(CstName _HeadConcCstName, CstNameList _TailConcCstName,int hashCode) {
    this._HeadConcCstName = _HeadConcCstName;
    this._TailConcCstName = _TailConcCstName;
    this.hashCode = hashCode;
  }
  private void initHashCode(CstName _HeadConcCstName, CstNameList _TailConcCstName) {
    this._HeadConcCstName = _HeadConcCstName;
    this._TailConcCstName = _TailConcCstName;
    this.hashCode = hashFunction();
  }
  
  public String symbolName() {
    return "ConsConcCstName";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsConcCstName clone = new ConsConcCstName();
    // Copies the computed hash instead of mixing again.
    clone.init(_HeadConcCstName, _TailConcCstName,hashCode);
    return clone;
  }

  public int compareToLPO(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      ConsConcCstName tco = (ConsConcCstName) ao;
      // Orders by head, then recurses on the tail, so lists compare element by element from the
      // front.
      int _HeadConcCstNameCmp = _HeadConcCstName.compareToLPO(tco._HeadConcCstName);
      if(_HeadConcCstNameCmp != 0) {
        return _HeadConcCstNameCmp;
      } else {
        int _TailConcCstNameCmp = _TailConcCstName.compareToLPO(tco._TailConcCstName);
        if(_TailConcCstNameCmp != 0) {
          return _TailConcCstNameCmp;
        } else {
          throw new RuntimeException("Unable to compare");
        }
      }
    }
  }
  
  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash values decide first, and the symbol and fields are compared only when the hashes are
    // equal.
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ? -1 : 1; 
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      ConsConcCstName tco = (ConsConcCstName) ao;
      int _HeadConcCstNameCmp = _HeadConcCstName.compareTo(tco._HeadConcCstName);
      if(_HeadConcCstNameCmp != 0) {
        return _HeadConcCstNameCmp;
      } else {
        int _TailConcCstNameCmp = _TailConcCstName.compareTo(tco._TailConcCstName);
        if(_TailConcCstNameCmp != 0) {
          return _TailConcCstNameCmp;
        } else {
          // Equal head and tail on two different cells cannot be ordered, so the method throws.
          throw new RuntimeException("Unable to compare");
        }
      }
    }
  }

  public final int hashCode() {
    return this.hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsConcCstName) {  
      ConsConcCstName peer = (ConsConcCstName) obj;
      // Compares head and tail by reference, not with equals. Two cells match only when they share
      // the same head and tail objects.
      return this._HeadConcCstName == peer._HeadConcCstName &&       this._TailConcCstName == peer._TailConcCstName   && true;
    } else {
      return false;
    }
  }
  public boolean isConsConcCstName() {
      return true;
  }
  public CstName getHeadConcCstName() {
    return _HeadConcCstName;
  }
  
  public CstNameList setHeadConcCstName(CstName set_arg) {
    // Builds a new cell. This cell stays unchanged.
    return make(set_arg, _TailConcCstName);
  }  
  public CstNameList getTailConcCstName() {
    return _TailConcCstName;
  }
  
  public CstNameList setTailConcCstName(CstNameList set_arg) {
    return make(_HeadConcCstName, set_arg);
  }  

  public ATerm toATerm() {
    // ConcCstName.toATerm gives the list form whenever it is non-null, so the application built
    // below is a fallback.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), 
                                     new ATerm[]{ getHeadConcCstName().toATerm(),  getTailConcCstName().toATerm()});
  }

  public static CstNameList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && 
          !appl.getAFun().isQuoted()) {
        // Reads head and tail recursively, so a nested ConsConcCstName application becomes a chain
        // of cells.
        return make( CstName.fromTerm(appl.getArgument(0),atConv), 
                                                   CstNameList.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    // The count equals the list length, so [a,b,c] has 3 children.
    return getChildren().length;
  }
  
  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }
  
  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children  = getChildren();
    // Copies every element, then replaces one. An index outside the list throws
    // ArrayIndexOutOfBoundsException.
    CstName[] new_children = new CstName[children.length];
    for(int i=0 ; i<children.length ; i++) {
      new_children[i] = (CstName)children[i];
    }
    new_children[index]=(CstName)v;
    // The rebuilt list always ends in EmptyConcCstName.
    return fromArray(new_children);
  }
  
  public Visitable setChildren(Visitable[] children) {
    // Accepts only an array whose length equals the list length. Otherwise it throws.
    if(children.length==getChildCount()) {
      CstName[] typed_children = new CstName[children.length];
      for(int i=0 ; i<children.length ; i++) {
        typed_children[i] = (CstName)children[i];
      }
      return fromArray(typed_children);
    }
    throw new IndexOutOfBoundsException();
  }
    /**
     * Filled on the first getChildren call. duplicate does not copy it, so a clone builds its own.
     */
    private CstName[] children;

  public Visitable[] getChildren() {
    if(children==null) {
      children = toArray(new CstName[0]);
    }
    // Returns a copy so callers cannot change the cached array.
    return Arrays.copyOf(children,children.length);
  }
  /**
   * Calculate the hashCode for the current term
   */
  protected int hashFunction() {
    int a, b, c;

    /* Set up the internal state */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 1057761536;
    c = getArity();

    /* handle most of the key */

    a += getHeadConcCstName().hashCode() << 8;
    // The head hash is shifted by 8 bits before the tail hash is added, so head and tail
    // contribute to different bits.
    a += getTailConcCstName().hashCode();

    /* Mix the bits */
    a -= b; a -= c; a ^=  (c>>13); 
    b -= c; b -= a; b ^=  (a<<8); 
    c -= a; c -= b; c ^=  (b>>13); 
    a -= b; a -= c; a ^=  (c>>12);  
    b -= c; b -= a; b ^=  (a<<16); 
    c -= a; c -= b; c ^=  (b>>5); 
    a -= b; a -= c; a ^=  (c>>3);  
    b -= c; b -= a; b ^=  (a<<10); 
    c -= a; c -= b; c ^=  (b>>15); 
    
    return c;
  }

   
    public static F<Enumeration<CstName>, F<Enumeration<CstNameList>, Enumeration<CstNameList>>> funMake() {
      return new F<Enumeration<CstName>, F<Enumeration<CstNameList>, Enumeration<CstNameList>>>() {
        public F<Enumeration<CstNameList>, Enumeration<CstNameList>> apply(final Enumeration<CstName> t1) {
        return new F<Enumeration<CstNameList>, Enumeration<CstNameList>>() {
          public Enumeration<CstNameList> apply(final Enumeration<CstNameList> t2) {
            // Curried: given enumerations of heads and of tails, it yields an enumeration of cells
            // built by make from each head and tail pair.
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(
              new F<CstName, F<CstNameList, CstNameList>>() {
              public F<CstNameList, CstNameList> apply(final CstName t1) {
              return new F<CstNameList, CstNameList>() {
                public CstNameList apply(final CstNameList t2) {
                  return ConsConcCstName.make(t1, t2);
                }
              };}
            }),t1),t2).pay();}};}};
    }
  
}
