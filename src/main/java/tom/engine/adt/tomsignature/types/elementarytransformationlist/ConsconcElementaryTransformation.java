/*
 * Represents a non-empty cell of a list of ElementaryTransformation terms, holding one head
 * element and the rest of the list as its tail. make writes the children and their hash into one
 * static prototype and passes that prototype to factory.build, whose result is returned. The set
 * accessors therefore return new terms through make and leave the receiver unchanged. The
 * remaining methods compare and hash terms, convert them to and from ATerms, expose the list
 * elements as Visitable children, and lift make into an enumeration builder.
 */
package tom.engine.adt.tomsignature.types.elementarytransformationlist;

import java.util.Arrays;

import tom.engine.adt.tomsignature.types.ElementaryTransformation;
import tom.engine.adt.tomsignature.types.ElementaryTransformationList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

public  final class ConsconcElementaryTransformation extends tom.engine.adt.tomsignature.types.elementarytransformationlist.concElementaryTransformation implements Visitable { 

   /**
    * Matched against the ATerm function name in fromTerm, so it must stay equal to the string
    * returned by symbolName().
    */
   private static String symbolName = "ConsconcElementaryTransformation";

  private ConsconcElementaryTransformation() {}
  /**
   * Computed once by initHashCode, or copied by init in duplicate, and returned unchanged by
   * hashCode() afterwards.
   */
  private int hashCode;
  /**
   * A single prototype reused by every make call; each call overwrites its head, tail and hash
   * before handing it to the factory.
   */
  private static ConsconcElementaryTransformation gomProto = new ConsconcElementaryTransformation();
        private tom.engine.adt.tomsignature.types.ElementaryTransformation _HeadconcElementaryTransformation;

        private tom.engine.adt.tomsignature.types.ElementaryTransformationList _TailconcElementaryTransformation;


  /**
  * Builds a shared term rooted by ConsconcElementaryTransformation
  *
  * @return a ConsconcElementaryTransformation built with the given parameters
  */
  public static ConsconcElementaryTransformation make(tom.engine.adt.tomsignature.types.ElementaryTransformation _HeadconcElementaryTransformation, tom.engine.adt.tomsignature.types.ElementaryTransformationList _TailconcElementaryTransformation) {
    // The prototype must hold the new children and their hash before factory.build sees it, since
    // build receives only the prototype.
    gomProto.initHashCode( _HeadconcElementaryTransformation,  _TailconcElementaryTransformation);
    return (ConsconcElementaryTransformation) factory.build(gomProto);

  }

  /**
   * Takes the hash as given instead of recomputing it, so duplicate keeps the original's value.
   */
  private void init(tom.engine.adt.tomsignature.types.ElementaryTransformation _HeadconcElementaryTransformation, tom.engine.adt.tomsignature.types.ElementaryTransformationList _TailconcElementaryTransformation, int hashCode) {
    this._HeadconcElementaryTransformation=_HeadconcElementaryTransformation;
    this._TailconcElementaryTransformation=_TailconcElementaryTransformation;
    this.hashCode = hashCode;
  }
  private void initHashCode(tom.engine.adt.tomsignature.types.ElementaryTransformation _HeadconcElementaryTransformation, tom.engine.adt.tomsignature.types.ElementaryTransformationList _TailconcElementaryTransformation) {
    this._HeadconcElementaryTransformation=_HeadconcElementaryTransformation;
    this._TailconcElementaryTransformation=_TailconcElementaryTransformation;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "ConsconcElementaryTransformation";
  }

  private int getArity() {
    return 2;
  }
  /**
  * Duplicate a term 
  * @return the duplicated term
*/
  public shared.SharedObject duplicate() { 
    // Built with the private constructor rather than make, so the copy does not go through
    // factory.build.
    ConsconcElementaryTransformation clone = new ConsconcElementaryTransformation();
    clone.init(_HeadconcElementaryTransformation, _TailconcElementaryTransformation,hashCode);
    return clone;
  }

  /**
   * Orders first by symbol name, then by head, then by tail, each child compared recursively with
   * the same method.
   */
  public int compareToLPO(Object o) {
    tom.engine.adt.tomsignature.TomSignatureAbstractType ao = (tom.engine.adt.tomsignature.TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    } else {
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if(symbCmp != 0) {
        return symbCmp;
      } else {
        // Equal symbol names are taken to mean the other term is also a cons cell, so the cast is
        // expected to succeed.
        ConsconcElementaryTransformation tco = (ConsconcElementaryTransformation) ao;

        int _HeadconcElementaryTransformationCmp = _HeadconcElementaryTransformation.compareToLPO(tco._HeadconcElementaryTransformation);
        if(_HeadconcElementaryTransformationCmp != 0) {
          return _HeadconcElementaryTransformationCmp;
        }
        int _TailconcElementaryTransformationCmp = _TailconcElementaryTransformation.compareToLPO(tco._TailconcElementaryTransformation);
        if(_TailconcElementaryTransformationCmp != 0) {
          return _TailconcElementaryTransformationCmp;
        }
        // Reached only when the name, head and tail all compare equal while the two objects are
        // different references.
        throw new RuntimeException("Unable to compare");
      }
    }
  }
  public int compareTo(Object o) {
    tom.engine.adt.tomsignature.TomSignatureAbstractType ao = (tom.engine.adt.tomsignature.TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    } else if(this.hashCode() != ao.hashCode()) {
      return this.hashCode() < ao.hashCode() ? -1 : 1;
    } else {
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if(symbCmp != 0) {
        return symbCmp;
      } else {
        ConsconcElementaryTransformation tco = (ConsconcElementaryTransformation) ao;

        int _HeadconcElementaryTransformationCmp = _HeadconcElementaryTransformation.compareTo(tco._HeadconcElementaryTransformation);
        if(_HeadconcElementaryTransformationCmp != 0) {
          return _HeadconcElementaryTransformationCmp;
        }
        int _TailconcElementaryTransformationCmp = _TailconcElementaryTransformation.compareTo(tco._TailconcElementaryTransformation);
        if(_TailconcElementaryTransformationCmp != 0) {
          return _TailconcElementaryTransformationCmp;
        }
        throw new RuntimeException("Unable to compare");
      }
    }
  }
                                        
  /**
   * Returns the cached value, so the hash is never recomputed after construction.
   */
  public final int hashCode() {
    return hashCode;
  }
  /**
   * Calculate the hash number of a term
   *
   * @return hash number of a term
   */
  protected  int hashFunction() {
    // Seeds a with a fixed constant plus the children's hashes, b with a per-symbol constant and c
    // with the arity 2. It then runs three rounds of subtract and xor-shift mixing and returns c.
    int a, b, c;
    a = 0x9e3779b9;
    b = 325121536;
    c = getArity();
    // The shift by 8 puts head and tail in different bit positions. A head hash of 1 with a tail
    // hash of 0 adds 256, while a head of 0 with a tail of 1 adds 1.
    a += _HeadconcElementaryTransformation.hashCode() << 8;
    a+= _TailconcElementaryTransformation.hashCode();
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
   * Children are compared with ==, so two cells count as equivalent only when they hold the
   * identical head and tail objects.
   */
  public final boolean equivalent(shared.SharedObject obj) {
    if(obj instanceof ConsconcElementaryTransformation) {
      ConsconcElementaryTransformation peer = (ConsconcElementaryTransformation) obj;
      return this._HeadconcElementaryTransformation==peer._HeadconcElementaryTransformation && this._TailconcElementaryTransformation==peer._TailconcElementaryTransformation; }
    return false;
  }

  /**
   * Indicates that this term is built with ConsconcElementaryTransformation
   *
   * @return true since this term is built with ConsconcElementaryTransformation
   */
  public boolean isConsconcElementaryTransformation() {
    return true;
  }

  // ------------------------------------------------------------
  // Accessors --  1 for each accessible field
  // ------------------------------------------------------------
  public tom.engine.adt.tomsignature.types.ElementaryTransformation getHeadconcElementaryTransformation() {
      return _HeadconcElementaryTransformation;
    }

     /**
      * Builds a new cell through make with the replaced head; the receiver is not modified.
      */
     public  tom.engine.adt.tomsignature.types.ElementaryTransformationList setHeadconcElementaryTransformation(tom.engine.adt.tomsignature.types.ElementaryTransformation set_arg) {
       return make(set_arg,_TailconcElementaryTransformation);
     }

    public tom.engine.adt.tomsignature.types.ElementaryTransformationList getTailconcElementaryTransformation() {
      return _TailconcElementaryTransformation;
    }

     /**
      * Like the head setter, this returns a new cell from make and keeps the current head.
      */
     public  tom.engine.adt.tomsignature.types.ElementaryTransformationList setTailconcElementaryTransformation(tom.engine.adt.tomsignature.types.ElementaryTransformationList set_arg) {
       return make(_HeadconcElementaryTransformation,set_arg);
     }

    /**
    * Returns a shared ATerm representation of this term.
    * Do not use this method directly, but <code>toTerm()</code>,
    * which ensures the sharing with terms which belongs to Tom runtime system.
    * Assures that all distinct terms will get distinct ATerms
    * @return a shared ATerm representation of this term.
    */
    public aterm.ATerm toATerm() { 
      // A non-null result from the superclass is returned as is; the application below is built
      // only when it yields null.
      aterm.ATerm res = super.toATerm();
      if(res != null) { return res; }
      // Uses a non-quoted function symbol with this name and arity 2, converting head and tail
      // recursively with toATerm.
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[] { (aterm.ATerm) getHeadconcElementaryTransformation().toATerm(),  (aterm.ATerm) getTailconcElementaryTransformation().toATerm()});

    }
    /**
     * The converter is applied first. Only a non-quoted ATermAppl with this symbol name is
     * accepted; its arguments 0 and 1 are decoded as element and list, and the result is rebuilt
     * through make.
     */
    public static tom.engine.adt.tomsignature.types.ElementaryTransformationList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) { 
      {{ trm = atConv.convert(trm); if (trm instanceof aterm.ATermAppl) { aterm.ATermAppl appl = (aterm.ATermAppl) trm; if (symbolName.equals(appl.getName())){ if(!appl.getAFun().isQuoted()) { return  make(tom.engine.adt.tomsignature.types.ElementaryTransformation.fromTerm(appl.getArgument(0),atConv), tom.engine.adt.tomsignature.types.ElementaryTransformationList.fromTerm(appl.getArgument(1),atConv));} }  }
}}
      // Null means the converted term is not this constructor.
      return null;
    }

    /**
    * Returns the number of child of the term
    * @return the number of child of the term
    */
    public int getChildCount() {return getChildren().length;}

    /**
    * Returns the ith child of the term
    * @param index number of child
    * @return the ith child of the term
    */
    public Visitable getChildAt(int index) {
      // Indexes the list elements rather than head and tail, so on a three-element list index 2
      // gives the third element.
      return getChildren()[index];
    }
    /**
    * Replaces the ith child of the term
    * @param index number of child
    * @param v the new child
    * @return the modified term
    */
    public Visitable setChildAt(int index, Visitable v) {
      // Copies every element, replaces the one at index and rebuilds a whole list with fromArray.
      // An index outside the list fails at the array store, and a v that is not an
      // ElementaryTransformation fails the cast.
      Visitable[] children = getChildren();
      tom.engine.adt.tomsignature.types.ElementaryTransformation[] new_children = new tom.engine.adt.tomsignature.types.ElementaryTransformation[children.length];
      for (int i = 0; i < children.length; i++) {new_children[i] = (tom.engine.adt.tomsignature.types.ElementaryTransformation) children[i];}
      new_children[index] = (tom.engine.adt.tomsignature.types.ElementaryTransformation) v;
      return (tom.engine.adt.tomsignature.types.ElementaryTransformationList) tom.engine.adt.tomsignature.types.elementarytransformationlist.concElementaryTransformation.fromArray(new_children);
    }
    /**
    * Returns a set of the child of the term
    * @param children the children to set
    * @return the term with the new children
    */
    public Visitable setChildren(Visitable[] children) {
      // Only an array with exactly as many entries as the list has elements is accepted; any other
      // length throws IndexOutOfBoundsException.
      if(children.length==getChildCount()) {
        tom.engine.adt.tomsignature.types.ElementaryTransformation[] typed_children = new tom.engine.adt.tomsignature.types.ElementaryTransformation[children.length];
        for (int i = 0; i < children.length; i++) {typed_children[i] = (tom.engine.adt.tomsignature.types.ElementaryTransformation) children[i];}
        return (tom.engine.adt.tomsignature.types.ElementaryTransformationList) tom.engine.adt.tomsignature.types.elementarytransformationlist.concElementaryTransformation.fromArray(typed_children);
      }
throw new IndexOutOfBoundsException();
    } 
      /**
    * Returns an array of Visitable children of the term
    * @return an <code>array</code> of children 
    */
        public Visitable[] getChildren() {
      // The element array is built from toArray on the first call and cached in children for later
      // calls.
      if (children == null) {children = toArray(new tom.engine.adt.tomsignature.types.ElementaryTransformation[0]);
      }
      // Returns a copy, so callers that write into the array cannot change the cached elements.
      return Arrays.copyOf(children, children.length);
    }
    /**
     * Null until the first getChildren call, after which it holds this list's elements.
     */
    private tom.engine.adt.tomsignature.types.ElementaryTransformation[] children;


    /**
     * Curried builder that takes an enumeration of heads, then an enumeration of tails, and yields
     * an enumeration of cons cells.
     */
    public static F<Enumeration<ElementaryTransformation>,F<Enumeration<ElementaryTransformationList>,Enumeration<ElementaryTransformationList>>> funMake() {
return new F<Enumeration<ElementaryTransformation>,F<Enumeration<ElementaryTransformationList>,Enumeration<ElementaryTransformationList>>>() {
public F<Enumeration<ElementaryTransformationList>,Enumeration<ElementaryTransformationList>> apply(final Enumeration<ElementaryTransformation> headEnumeration) {
return new F<Enumeration<ElementaryTransformationList>,Enumeration<ElementaryTransformationList>>() {
public Enumeration<ElementaryTransformationList> apply(final Enumeration<ElementaryTransformationList> tailEnumeration) {
// Wraps a curried make in a singleton enumeration, applies it to the head enumeration and then to
// the tail enumeration, and finishes with pay() on the combined result.
return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<tom.engine.adt.tomsignature.types.ElementaryTransformation,F<tom.engine.adt.tomsignature.types.ElementaryTransformationList,tom.engine.adt.tomsignature.types.ElementaryTransformationList>>() {
public F<tom.engine.adt.tomsignature.types.ElementaryTransformationList,tom.engine.adt.tomsignature.types.ElementaryTransformationList> apply(final tom.engine.adt.tomsignature.types.ElementaryTransformation head) {
return new F<tom.engine.adt.tomsignature.types.ElementaryTransformationList,tom.engine.adt.tomsignature.types.ElementaryTransformationList>() {
public tom.engine.adt.tomsignature.types.ElementaryTransformationList apply(tom.engine.adt.tomsignature.types.ElementaryTransformationList tail) {return ConsconcElementaryTransformation.make(head,tail);}};}}),headEnumeration),tailEnumeration).pay();}};}};}

    
}
