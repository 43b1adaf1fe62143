/*
 * Implements the cons cell of Code lists as a shared term: make fills one static prototype with
 * the head, the tail and their mixed hash, and the shared factory either returns an existing equal
 * term or stores a duplicate of the prototype. Equality between cells is therefore identity of
 * their fields, and hashCode is computed once from the children. The class also converts to and
 * from ATerms and orders terms. It exposes the whole list as its Visitable children, which are
 * rebuilt through fromArray. Enumeration support builds every cons of two enumerated Codes.
 */
package tom.gom.adt.code.types.code;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.gom.adt.code.CodeAbstractType;
import tom.gom.adt.code.types.Code;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Immutable cons cell of a CodeList list; instances come only from make, which goes through the
 * shared factory, so equal terms are the same object.
 */
public final class ConsCodeList extends CodeList implements Visitable
{
  /**
   * Matched against application names in fromTerm.
   */
  private static String symbolName = "ConsCodeList";

  private ConsCodeList() {}
  private int hashCode;
  /**
   * Reused and overwritten by every make call as the lookup probe.
   */
  private static ConsCodeList gomProto = new ConsCodeList();
  /**
   * Constructor that builds a term rooted by ConsCodeList
   */

  public static ConsCodeList make(Code _HeadCodeList, Code _TailCodeList) {
    // use the proto as a model
    gomProto.initHashCode( _HeadCodeList,  _TailCodeList);
    // The factory compares the probe through hashCode and equivalent; when it must store a new
    // term it keeps the copy made by duplicate, not the probe.
    return (ConsCodeList) factory.build(gomProto);
  }

  /**
   * Initializes the term: assigns all the fields
   */
  private void init(Code _HeadCodeList, Code _TailCodeList, int hashCode) {
    this._HeadCodeList = _HeadCodeList;
    this._TailCodeList = _TailCodeList;
    this.hashCode = hashCode;
  }
  /**
   * Initializes the hashcode of the proto
   */
  private void initHashCode( Code _HeadCodeList, Code _TailCodeList) {
    this._HeadCodeList = _HeadCodeList;
    this._TailCodeList = _TailCodeList;
    // The hash is computed from the children's hashes before the lookup, since the factory needs
    // it to find an equal term.
    this.hashCode = hashFunction();
  }

      /*Name mapping for symbolName*/

  public String symbolName() {
    return "ConsCodeList";
  }



/*getting the arity*/
  private  int getArity() {
    return 2;
  }

      /*Cloning*/
  public SharedObject duplicate() {
    // Copies the fields and the already computed hash without recomputing it.
    ConsCodeList clone = new ConsCodeList();
    clone.init(_HeadCodeList, _TailCodeList, hashCode);
    return clone;
  }

/*compare to lpo*/
  public int compareToLPO(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
       // Orders by symbol name first, then head, then tail, each with compareToLPO; no hash is
       // consulted.
       if (ao == this) {return 0;}
       int symbCmp = symbolName().compareTo(ao.symbolName());
       if(symbCmp != 0) {return symbCmp;}
       ConsCodeList tco = (ConsCodeList) ao;
       int _HeadCodeListCmp = _HeadCodeList.compareToLPO(tco._HeadCodeList);
  if(_HeadCodeListCmp != 0) {return _HeadCodeListCmp;}
       int _TailCodeListCmp = _TailCodeList.compareToLPO(tco._TailCodeList);
  if(_TailCodeListCmp != 0) {return _TailCodeListCmp;}
    throw new RuntimeException("Unable to compare");
  }
  public int compareTo(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
       if (ao == this) {return 0;}
       // Hash codes are compared first as a cheap order, so this ordering does not follow content;
       // symbol names and then fields break hash ties.
       if (hashCode != ao.hashCode()) {return (hashCode < ao.hashCode()) ? -1 : 1;}
       int symCmp = symbolName().compareTo(ao.symbolName());
       if(symCmp != 0) {return symCmp;}
       // The cast is reached only when the symbol names match, so the other term is also a
       // ConsCodeList.
       ConsCodeList tco = (ConsCodeList) ao;
       int _HeadCodeListCmp = _HeadCodeList.compareTo(tco._HeadCodeList);
  if(_HeadCodeListCmp != 0) {return _HeadCodeListCmp;}
       int _TailCodeListCmp = _TailCodeList.compareTo(tco._TailCodeList);
  if(_TailCodeListCmp != 0) {return _TailCodeListCmp;}
    // Reached only when both fields compare equal yet the objects differ.
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Returns true if the term is equivalent to the object o
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsCodeList) {
      ConsCodeList peer = (ConsCodeList) obj;
      // Identity on the fields is enough because the children are themselves shared, so equal
      // children are the same object.
      return (_HeadCodeList==peer._HeadCodeList) && (_TailCodeList==peer._TailCodeList);
    }
    return false;
  }
  /**
   * the test function
   * @return true since it is a ConsCodeList
   */
  public  boolean isConsCodeList() {
    return true;
  }

  private  Code _HeadCodeList;
  private  Code _TailCodeList;
  /*getting slots*/

  public Code getHeadCodeList() {
    return _HeadCodeList;
  }



  public  Code setHeadCodeList(Code set_arg) {
    // Returns a new shared cell and leaves this one unchanged.
    return  make(set_arg,_TailCodeList) ;
  }
 public Code getTailCodeList() {
    return _TailCodeList;
  }



  public  Code setTailCodeList(Code set_arg) {
    return  make(_HeadCodeList,set_arg) ;
  }



  /**
   * Returns the term as an ATerm
   */

  public ATerm toATerm() {
    // CodeList.toATerm gives the list form, which is returned when non-null; the two-argument
    // application form is only the fallback.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm)getHeadCodeList().toATerm(), (ATerm)getTailCodeList().toATerm()});
  }
  /**
  * Returns the corresponding Code from an ATerm
  */

  public static  Code fromTerm(ATerm trm, ATermConverter atConv) {

    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      // Only an unquoted application named ConsCodeList fits; its two arguments go back through
      // Code.fromTerm, whose IllegalArgumentException for a bad argument passes up.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make(Code.fromTerm(appl.getArgument(0),atConv), Code.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }

    /*getting slots and children*/
  public int getChildCount() {
    // Children are the elements of the whole list, not the two fields, so Cons(a, Cons(b, Empty))
    // has two children, a and b.
    return getChildren().length;
  }


  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    Code[] new_children = new Code[children.length];
    for (int i = 0; i < children.length; i++) {
      new_children[i] = (Code) children[i];
    }
    // Replaces one element and rebuilds the whole list through fromArray, so the result ends in
    // the empty list.
    new_children[index] = (Code)v;
    return fromArray(new_children);
  }

  public Visitable setChildren(Visitable[] children) {
    // Requires one child per list element; any other count throws IndexOutOfBoundsException.
    if (children.length != getChildCount() ) {
      throw new IndexOutOfBoundsException();
    }
    Code[] typed_children = new Code[children.length];
    for (int i = 0; i < children.length; i++) {
      typed_children[i] = (Code) children[i];
    }
    return fromArray(typed_children);
  }

  private Code[] children;
  public Visitable[] getChildren() {
    // The element array is cached on first use and a copy is returned, so callers cannot alter the
    // cache.
    if(children == null) { children = toArray(new Code[0]); }
    return Arrays.copyOf(children, children.length);
  }
   /**
* HashFunction
*/
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x331f3700;
    c = getArity();
    // The head hash shifted left by 8 plus the tail hash seeds a, c starts at the arity 2, and the
    // rounds below mix a, b and c into the result.
    a += (_HeadCodeList.hashCode() << 8);
    a += (_TailCodeList.hashCode());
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
     *  Builds the enumeration of ConsCodeList terms from the enumerations of its fields
     */
  public static F<Enumeration<Code>, F<Enumeration<Code>, Enumeration<Code>>> funMake() {
     return new F<Enumeration<Code>, F<Enumeration<Code>, Enumeration<Code>>>() {
          public F<Enumeration<Code>, Enumeration<Code>> apply(final Enumeration<Code> t1) {
            return new F<Enumeration<Code>, Enumeration<Code>>() {
              public Enumeration<Code> apply(Enumeration<Code> t2) {
                    Enumeration<F<Code, F<Code, Code>>> tmpEnum0 = Enumeration.singleton(new F<Code, F<Code, Code>>() {
                        public F<Code, Code> apply(final Code t1) {
                          return new F<Code, Code>() {
                            public Code apply(Code t2) {
                              return (Code )ConsCodeList.make(t1,t2);
                            }
                          };
                        }
                      });
                // Applies the singleton constructor to every head from t1 and every tail from t2;
                // pay() counts the cons as one more size step.
                return Enumeration.apply(Enumeration.apply(tmpEnum0,t1),t2).pay();
              }
            };
          }
        };

  }



}
