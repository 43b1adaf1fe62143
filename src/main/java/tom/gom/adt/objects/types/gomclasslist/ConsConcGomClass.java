/*
 * Builds the cons cell of a GomClassList, holding a head GomClass and a tail list. Cells are built
 * like other shared terms: make fills a reused prototype and passes it to factory.build, and
 * equivalent compares head and tail by identity. The Visitable view does not use the two fields.
 * getChildren flattens the whole list through toArray and caches the result, so a strategy sees
 * one child per element, and setChildAt and setChildren rebuild the list through fromArray.
 * toATerm and fromTerm keep the nested head/tail form instead.
 */
package tom.gom.adt.objects.types.gomclasslist;

import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.objects.ObjectsAbstractType;
import tom.gom.adt.objects.types.GomClass;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

/**
 * Immutable, hash-consed cons cell of a GomClassList: a head GomClass and a tail list. Instances
 * are shared through the factory, so structurally equal cells are the same object and must never
 * be mutated after construction.
 */
public final class ConsConcGomClass extends ConcGomClass
                        implements Visitable {
  private static String symbolName = "ConsConcGomClass";

  private ConsConcGomClass() {
  }

  
  /**
   * Reused by every make call; make overwrites its head, tail and hash each time.
   */
  private static ConsConcGomClass gomProto = new ConsConcGomClass();

  private tom.gom.adt.objects.types.GomClass _HeadConcGomClass;
  private tom.gom.adt.objects.types.GomClassList _TailConcGomClass;
  private int hashCode;

  public static ConsConcGomClass make(
      tom.gom.adt.objects.types.GomClass _HeadConcGomClass,
      tom.gom.adt.objects.types.GomClassList _TailConcGomClass) {

    // use a private prototype instead of this
    gomProto.initHashCode( _HeadConcGomClass,
                              _TailConcGomClass);
    // initHashCode runs first so the prototype's hash matches the new head and tail when build
    // receives it.
    return (ConsConcGomClass) factory.build(gomProto);

  }
  private void init(tom.gom.adt.objects.types.GomClass _HeadConcGomClass,
                      tom.gom.adt.objects.types.GomClassList _TailConcGomClass,int hashCode) {
    this._HeadConcGomClass = _HeadConcGomClass;
    this._TailConcGomClass = _TailConcGomClass;
    this.hashCode = hashCode;
  }
  private void initHashCode(tom.gom.adt.objects.types.GomClass _HeadConcGomClass,
                              tom.gom.adt.objects.types.GomClassList _TailConcGomClass) {
    this._HeadConcGomClass = _HeadConcGomClass;
    this._TailConcGomClass = _TailConcGomClass;
    this.hashCode = hashFunction();
  }

  

  public String symbolName() {
    return "ConsConcGomClass";
  }

  private  int getArity() {
     return 2;
  }

  public SharedObject duplicate() {
    ConsConcGomClass clone = new ConsConcGomClass();
    // init copies the cached hash. The lazily filled children array is not carried over, so the
    // clone flattens the list again on first use.
    clone.init( _HeadConcGomClass, _TailConcGomClass,hashCode);
    return clone;
  }

  public int compareToLPO(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType) o;

    // The same object is equal at once, before any name or child is examined.
    if (ao == this)
      return 0;

    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    /* Compare the subterms */
    ConsConcGomClass tco = (ConsConcGomClass) ao;
    // Head first, then tail: the tail comparison recurses cell by cell, so two lists are ordered
    // by their first differing element.
    int _HeadConcGomClassCmp = ( this._HeadConcGomClass.compareToLPO(tco._HeadConcGomClass));
    if(_HeadConcGomClassCmp != 0) {
      return _HeadConcGomClassCmp;
    }    int _TailConcGomClassCmp = ( this._TailConcGomClass.compareToLPO(tco._TailConcGomClass));
    if(_TailConcGomClassCmp != 0) {
      return _TailConcGomClassCmp;
    }
  
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType) o;

    if(ao == this) {
      return 0; 
    }

    // Different hashes settle the order, so this is not element order. A cell with hash 4 sorts
    // before one with hash 10 whatever their heads are.
    if (this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }

    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    /* Compare the subterm */
    ConsConcGomClass tco = (ConsConcGomClass) ao;
    int _HeadConcGomClassCmp = ( this._HeadConcGomClass.compareTo(tco._HeadConcGomClass));
    if(_HeadConcGomClassCmp != 0) {
      return _HeadConcGomClassCmp;
    }    int _TailConcGomClassCmp = ( this._TailConcGomClass.compareTo(tco._TailConcGomClass));
    if(_TailConcGomClassCmp != 0) {
      return _TailConcGomClassCmp;
    }
  
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsConcGomClass) {
      ConsConcGomClass peer = (ConsConcGomClass) obj;
      // Identity of head and tail is enough because both are shared terms. This makes two cells
      // with the same elements in the same order equivalent.
      return   (this._HeadConcGomClass == peer._HeadConcGomClass) &&
                 (this._TailConcGomClass == peer._TailConcGomClass);
    }
    return false;
  }

  public boolean isConsConcGomClass() {
    return true ;
  }
  public  tom.gom.adt.objects.types.GomClass getHeadConcGomClass() {
    return _HeadConcGomClass;
  }

  public  tom.gom.adt.objects.types.GomClassList setHeadConcGomClass(tom.gom.adt.objects.types.GomClass set_arg) {
    // Returns a new cell that reuses the old tail. Lists that share that tail stay unchanged.
    return  make(set_arg, _TailConcGomClass) ;
  }
  public  tom.gom.adt.objects.types.GomClassList getTailConcGomClass() {
    return _TailConcGomClass;
  }

  public  tom.gom.adt.objects.types.GomClassList setTailConcGomClass(tom.gom.adt.objects.types.GomClassList set_arg) {
    return  make(_HeadConcGomClass, set_arg) ;
  }

  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }

    // Encodes only this cell as a two-argument application. The tail becomes a nested term, not a
    // flat argument list.
    res =  atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
              new aterm.ATerm[] { this._HeadConcGomClass.toATerm(), this._TailConcGomClass.toATerm() });
    
    return res;
  }

  
  /**
   * Returns null when the term is not an unquoted application named ConsConcGomClass, so callers
   * can try other constructors.
   */
  public static tom.gom.adt.objects.types.GomClassList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // Argument 0 is decoded as a GomClass and argument 1 as a GomClassList, whose own fromTerm
    // handles the rest of the chain.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(
                   tom.gom.adt.objects.types.GomClass.fromTerm(appl.getArgument(0), atConv),tom.gom.adt.objects.types.GomClassList.fromTerm(appl.getArgument(1), atConv)
);
      }
    }
    return null;
  } 

  public int getChildCount() {
    // Counts list elements, not fields. A list of three classes reports 3 here although the cell
    // holds two fields, and each call copies the cached array.
    return getChildren().length;
  }

  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * Out-of-range indices fail on the array store with ArrayIndexOutOfBoundsException. The list is
   * rebuilt from all elements, not just from this cell.
   */
  public Visitable setChildAt(int index, Visitable child) {
    Visitable[] children = getChildren();
    tom.gom.adt.objects.types.GomClass[] new_children = new tom.gom.adt.objects.types.GomClass[children.length];
    for(int i = 0; i < children.length; i++) new_children[i] = (tom.gom.adt.objects.types.GomClass) children[i];
    new_children[index] = (tom.gom.adt.objects.types.GomClass) child;
    return fromArray(new_children);
  }

  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount()) {
      // Each element must be a GomClass or the cast throws ClassCastException, and a length that
      // differs from the list size throws IndexOutOfBoundsException.
      tom.gom.adt.objects.types.GomClass[] typed_children = new GomClass [children.length];
      for(int i = 0; i  < children.length; i++) typed_children[i] = (tom.gom.adt.objects.types.GomClass) children[i];
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Lazily filled cache of the flattened elements. It is written once on first use, even though
   * the cell is otherwise shared and unchanged.
   */
  private tom.gom.adt.objects.types.GomClass[] children;
  public Visitable[] getChildren() {
    if(children==null) {
      this.children = (tom.gom.adt.objects.types.GomClass[]) this.toArray(new tom.gom.adt.objects.types.GomClass[0]);
    }
    // Returns a copy so callers cannot alter the cache. The copy keeps the GomClass[] runtime
    // type, so storing a non-GomClass into it throws ArrayStoreException.
    return (Visitable[]) java.util.Arrays.copyOf(children,children.length);
  }
  
  /**
   * Computes the hash code of the term by mixing the hash codes
   * of its children with the arity.
   */
  protected int hashFunction() {
    int a,b,c;
    // This decimal value is the same int as the 0x9e3779b9 seed in the other node types.
    a = -1640531527;
    b = 0x839a8c00;
    c = getArity();
    // For head hash 1 and tail hash 2, a grows by 256 + 2 = 258. The shift drops the head hash's
    // top eight bits.
    a +=  (this._HeadConcGomClass.hashCode() <<  8) + this._TailConcGomClass.hashCode();
    // ---- mix(a, b, c);
    a -= b; a -= c; a ^= (c>>13);
    b -= c; b -= a; b ^= (a<<8);
    c -= a; c -= b; c ^= (b>>13);
    a -= b; a -= c; a ^= (c>>12);
    b -= c; b -= a; b ^= (a<<16);
    c -= a; c -= b; c ^= (b>>5);
    a -= b; a -= c; a ^= (c>>3);
    b -= c; b -= a; b ^= (a<<10);
    c -= a; c -= b; c ^= (b>>15);
    return c;
  }// hashFunction
  
  
  /**
   * Curried constructor over enumerations. A singleton holding make is applied to the head
   * enumeration t1, then to the tail enumeration t2, and the result goes through pay(). The inner
   * parameters reuse the names t1 and t2 and shadow the outer ones.
   */
  public static F<Enumeration<tom.gom.adt.objects.types.GomClass>,F<Enumeration<tom.gom.adt.objects.types.GomClassList>,Enumeration<tom.gom.adt.objects.types.GomClassList>>> funMake() {
    return new F<Enumeration<tom.gom.adt.objects.types.GomClass>,F<Enumeration<tom.gom.adt.objects.types.GomClassList>,Enumeration<tom.gom.adt.objects.types.GomClassList>>>() {
      public F<Enumeration<tom.gom.adt.objects.types.GomClassList>,Enumeration<tom.gom.adt.objects.types.GomClassList>> apply(final Enumeration<tom.gom.adt.objects.types.GomClass> t1) {
        return new F<Enumeration<tom.gom.adt.objects.types.GomClassList>, Enumeration<tom.gom.adt.objects.types.GomClassList>> () {
          public  Enumeration<tom.gom.adt.objects.types.GomClassList> apply(Enumeration<tom.gom.adt.objects.types.GomClassList> t2) {
            return Enumeration.apply(
               Enumeration.apply(
                 Enumeration.singleton(
                   new F<tom.gom.adt.objects.types.GomClass,F<tom.gom.adt.objects.types.GomClassList,tom.gom.adt.objects.types.GomClassList>> () {
                     public F<tom.gom.adt.objects.types.GomClassList,tom.gom.adt.objects.types.GomClassList> apply(final tom.gom.adt.objects.types.GomClass t1) {
                       return  new F<tom.gom.adt.objects.types.GomClassList, tom.gom.adt.objects.types.GomClassList> () {
                         public tom.gom.adt.objects.types.GomClassList apply(tom.gom.adt.objects.types.GomClassList t2) {
                           return ConsConcGomClass.make(t1,t2);
                         }
                       };
                     }
                   }
                   ),t1
               ),t2).pay();
          }
        };
      }
    };
  }
  

}
