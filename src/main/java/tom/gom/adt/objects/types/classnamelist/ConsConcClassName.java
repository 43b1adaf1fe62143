/*
 * Represents a non-empty list of class names as a head element plus a tail list, and builds it
 * only through make. make fills a reused private prototype and passes it to the shared-object
 * factory to obtain the instance. The hash code is computed once from the children, then used by
 * hashCode and compareTo, while equivalent compares head and tail by identity. The class also
 * converts to and from ATerms, exposes the list's elements to visitors as children, and supplies a
 * curried enumeration builder for generating lists.
 */
package tom.gom.adt.objects.types.classnamelist;

import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.objects.ObjectsAbstractType;
import tom.gom.adt.objects.types.ClassName;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

public final class ConsConcClassName extends ConcClassName
                        implements Visitable {
  private static String symbolName = "ConsConcClassName";

  private ConsConcClassName() {
  }

  
  /**
   * Reused scratch instance: every make call overwrites its fields, so callers never receive it
   * directly, and duplicate produces an independent copy of its state.
   */
  private static ConsConcClassName gomProto = new ConsConcClassName();

  private tom.gom.adt.objects.types.ClassName _HeadConcClassName;
  private tom.gom.adt.objects.types.ClassNameList _TailConcClassName;
  /**
   * Cached at construction by hashFunction and returned by hashCode without recomputation;
   * compareTo orders by it before anything else.
   */
  private int hashCode;

  public static ConsConcClassName make(
      tom.gom.adt.objects.types.ClassName _HeadConcClassName,
      tom.gom.adt.objects.types.ClassNameList _TailConcClassName) {

    // use a private prototype instead of this
    gomProto.initHashCode( _HeadConcClassName,
                              _TailConcClassName);
    // initHashCode has just run, so the prototype carries the new head, tail and hash when the
    // factory examines it.
    return (ConsConcClassName) factory.build(gomProto);

  }
  /**
   * Copies all three values as given without recomputing the hash; used by duplicate, whose source
   * already holds a consistent hash.
   */
  private void init(tom.gom.adt.objects.types.ClassName _HeadConcClassName,
                      tom.gom.adt.objects.types.ClassNameList _TailConcClassName,int hashCode) {
    this._HeadConcClassName = _HeadConcClassName;
    this._TailConcClassName = _TailConcClassName;
    this.hashCode = hashCode;
  }
  private void initHashCode(tom.gom.adt.objects.types.ClassName _HeadConcClassName,
                              tom.gom.adt.objects.types.ClassNameList _TailConcClassName) {
    this._HeadConcClassName = _HeadConcClassName;
    this._TailConcClassName = _TailConcClassName;
    this.hashCode = hashFunction();
  }

  

  public String symbolName() {
    return "ConsConcClassName";
  }

  private  int getArity() {
     return 2;
  }

  /**
   * Creates a fresh object with the same head, tail and cached hash, so the result shares no state
   * with the mutable prototype.
   */
  public SharedObject duplicate() {
    ConsConcClassName clone = new ConsConcClassName();
    clone.init( _HeadConcClassName, _TailConcClassName,hashCode);
    return clone;
  }

  /**
   * Orders by symbol name first, then head, then tail, each compared recursively with
   * compareToLPO.
   */
  public int compareToLPO(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType) o;

    if (ao == this)
      return 0;

    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    /* Compare the subterms */
    ConsConcClassName tco = (ConsConcClassName) ao;
    // The head decides the order; the tail is consulted only when heads compare equal.
    int _HeadConcClassNameCmp = ( this._HeadConcClassName.compareToLPO(tco._HeadConcClassName));
    if(_HeadConcClassNameCmp != 0) {
      return _HeadConcClassNameCmp;
    }    int _TailConcClassNameCmp = ( this._TailConcClassName.compareToLPO(tco._TailConcClassName));
    if(_TailConcClassNameCmp != 0) {
      return _TailConcClassNameCmp;
    }
  
    // Reached only for a distinct object whose symbol, head and tail all compare equal; an
    // exception is thrown instead of returning 0.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares cached hash codes before symbol names and children, so the order is not structural;
   * for example, hashes 5 and 9 give -1 without looking at the children.
   */
  public int compareTo(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType) o;

    if(ao == this) {
      return 0; 
    }

    if (this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }

    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }

    /* Compare the subterm */
    ConsConcClassName tco = (ConsConcClassName) ao;
    int _HeadConcClassNameCmp = ( this._HeadConcClassName.compareTo(tco._HeadConcClassName));
    if(_HeadConcClassNameCmp != 0) {
      return _HeadConcClassNameCmp;
    }    int _TailConcClassNameCmp = ( this._TailConcClassName.compareTo(tco._TailConcClassName));
    if(_TailConcClassNameCmp != 0) {
      return _TailConcClassNameCmp;
    }
  
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
  /**
   * Compares head and tail with ==, not equals: two lists are equivalent only when they hold the
   * very same head and tail objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsConcClassName) {
      ConsConcClassName peer = (ConsConcClassName) obj;
      return   (this._HeadConcClassName == peer._HeadConcClassName) &&
                 (this._TailConcClassName == peer._TailConcClassName);
    }
    return false;
  }

  public boolean isConsConcClassName() {
    return true ;
  }
  public  tom.gom.adt.objects.types.ClassName getHeadConcClassName() {
    return _HeadConcClassName;
  }

  /**
   * Returns a new list built by make; this object keeps its old head.
   */
  public  tom.gom.adt.objects.types.ClassNameList setHeadConcClassName(tom.gom.adt.objects.types.ClassName set_arg) {
    return  make(set_arg, _TailConcClassName) ;
  }
  public  tom.gom.adt.objects.types.ClassNameList getTailConcClassName() {
    return _TailConcClassName;
  }

  /**
   * Returns a new list built by make with the same head; this object is left unchanged.
   */
  public  tom.gom.adt.objects.types.ClassNameList setTailConcClassName(tom.gom.adt.objects.types.ClassNameList set_arg) {
    return  make(_HeadConcClassName, set_arg) ;
  }

  /**
   * A non-null result from the superclass is returned as is; otherwise this builds an unquoted
   * application of arity 2 whose arguments are the head and the tail, each converted recursively.
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }

    res =  atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
              new aterm.ATerm[] { this._HeadConcClassName.toATerm(), this._TailConcClassName.toATerm() });
    
    return res;
  }

  
  /**
   * Runs the converter first, then accepts only an unquoted application named ConsConcClassName,
   * rebuilding head and tail recursively from arguments 0 and 1; any other term gives null.
   */
  public static tom.gom.adt.objects.types.ClassNameList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(
                   tom.gom.adt.objects.types.ClassName.fromTerm(appl.getArgument(0), atConv),tom.gom.adt.objects.types.ClassNameList.fromTerm(appl.getArgument(1), atConv)
);
      }
    }
    return null;
  } 

  /**
   * Counts the elements that getChildren produces, rather than the two constructor fields.
   */
  public int getChildCount() {
    return getChildren().length;
  }

  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * Copies the elements, replaces the one at index and builds a new list through fromArray. An
   * out-of-range index raises ArrayIndexOutOfBoundsException, and a child that is not a ClassName
   * raises ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    Visitable[] children = getChildren();
    tom.gom.adt.objects.types.ClassName[] new_children = new tom.gom.adt.objects.types.ClassName[children.length];
    for(int i = 0; i < children.length; i++) new_children[i] = (tom.gom.adt.objects.types.ClassName) children[i];
    new_children[index] = (tom.gom.adt.objects.types.ClassName) child;
    return fromArray(new_children);
  }

  /**
   * Accepts only an array as long as the current children; any other length throws
   * IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount()) {
      tom.gom.adt.objects.types.ClassName[] typed_children = new ClassName [children.length];
      for(int i = 0; i  < children.length; i++) typed_children[i] = (tom.gom.adt.objects.types.ClassName) children[i];
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Element array, filled lazily on the first getChildren call; callers receive copies, so they
   * cannot alter it.
   */
  private tom.gom.adt.objects.types.ClassName[] children;
  public Visitable[] getChildren() {
    if(children==null) {
      this.children = (tom.gom.adt.objects.types.ClassName[]) this.toArray(new tom.gom.adt.objects.types.ClassName[0]);
    }
    return (Visitable[]) java.util.Arrays.copyOf(children,children.length);
  }
  
  /**
   * Computes the hash code of the term by mixing the hash codes
   * of its children with the arity.
   */
  protected int hashFunction() {
    int a,b,c;
    a = -1640531527;
    b = 231198464;
    // Seeding c with arity 2 makes the result depend on the constructor shape as well as on the
    // children.
    c = getArity();
    // Folds both child hashes into a; for example, head hash 1 and tail hash 2 add (1 << 8) + 2 =
    // 258 before the mixing rounds.
    a +=  (this._HeadConcClassName.hashCode() <<  8) + this._TailConcClassName.hashCode();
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
   * Curried builder: given an enumeration of heads (t1) and then one of tails (t2), it lifts a
   * curried make into a singleton enumeration, applies it to t1 and then to t2 so that each result
   * combines a head with a tail, and calls pay on the outcome.
   */
  public static F<Enumeration<tom.gom.adt.objects.types.ClassName>,F<Enumeration<tom.gom.adt.objects.types.ClassNameList>,Enumeration<tom.gom.adt.objects.types.ClassNameList>>> funMake() {
    return new F<Enumeration<tom.gom.adt.objects.types.ClassName>,F<Enumeration<tom.gom.adt.objects.types.ClassNameList>,Enumeration<tom.gom.adt.objects.types.ClassNameList>>>() {
      public F<Enumeration<tom.gom.adt.objects.types.ClassNameList>,Enumeration<tom.gom.adt.objects.types.ClassNameList>> apply(final Enumeration<tom.gom.adt.objects.types.ClassName> t1) {
        return new F<Enumeration<tom.gom.adt.objects.types.ClassNameList>, Enumeration<tom.gom.adt.objects.types.ClassNameList>> () {
          public  Enumeration<tom.gom.adt.objects.types.ClassNameList> apply(Enumeration<tom.gom.adt.objects.types.ClassNameList> t2) {
            return Enumeration.apply(
               Enumeration.apply(
                 Enumeration.singleton(
                   new F<tom.gom.adt.objects.types.ClassName,F<tom.gom.adt.objects.types.ClassNameList,tom.gom.adt.objects.types.ClassNameList>> () {
                     public F<tom.gom.adt.objects.types.ClassNameList,tom.gom.adt.objects.types.ClassNameList> apply(final tom.gom.adt.objects.types.ClassName t1) {
                       return  new F<tom.gom.adt.objects.types.ClassNameList, tom.gom.adt.objects.types.ClassNameList> () {
                         public tom.gom.adt.objects.types.ClassNameList apply(tom.gom.adt.objects.types.ClassNameList t2) {
                           return ConsConcClassName.make(t1,t2);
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
