package tom.engine.adt.tomsignature.types.elementarytransformationlist;

import tom.engine.adt.tomsignature.types.ElementaryTransformationList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

/**
 * Empty list constant; a single shared instance stands for every empty list.
 */
public  final class EmptyconcElementaryTransformation extends tom.engine.adt.tomsignature.types.elementarytransformationlist.concElementaryTransformation implements Visitable { 

   private static String symbolName = "EmptyconcElementaryTransformation";

  private EmptyconcElementaryTransformation() {}
  /**
   * The hash depends on nothing but constants, so it is computed once for the class; it must be
   * set before gomProto is built, because the factory may hash the prototype.
   */
  private static int hashCode = hashFunction();
  /**
   * Built through the factory so the one instance is registered with the sharing table like every
   * other term.
   */
  private static EmptyconcElementaryTransformation gomProto = (EmptyconcElementaryTransformation) factory.build(new EmptyconcElementaryTransformation());
  /**
  * Returns the shared term EmptyconcElementaryTransformation
  *
  * @return the EmptyconcElementaryTransformation term
  */
  public static EmptyconcElementaryTransformation make() { 
    return gomProto;
  }

  public String symbolName() {
    return "EmptyconcElementaryTransformation";
  }

  private static int getArity() {
    return 0;
  }
  /**
  * Duplicate a term 
  * @return the duplicated term
*/
  public shared.SharedObject duplicate() { 
    // There is only one empty term, so duplicating returns the same object.
    return this;
  }

  public int compareToLPO(Object o) {
    tom.engine.adt.tomsignature.TomSignatureAbstractType ao = (tom.engine.adt.tomsignature.TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    } else {
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if(symbCmp != 0) {
        return symbCmp;
      } else {
        // Two distinct Empty objects would mean the singleton was broken.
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
        throw new RuntimeException("Unable to compare");
      }
    }
  }
                                        
  public final int hashCode() {
    return hashCode;
  }
  /**
   * Calculate the hash number of a term
   *
   * @return hash number of a term
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // This seed differs from Cons, and with arity 0 and no children the whole hash is a fixed
    // constant.
    b = -1047720448;
    c = getArity();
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
  public final boolean equivalent(shared.SharedObject obj) {
    if(obj instanceof EmptyconcElementaryTransformation) {
      // Any Empty is equivalent to any other, since it has no fields.
      return true; }
    return false;
  }

  /**
   * Indicates that this term is built with EmptyconcElementaryTransformation
   *
   * @return true since this term is built with EmptyconcElementaryTransformation
   */
  public boolean isEmptyconcElementaryTransformation() {
    return true;
  }

    /**
    * Returns a shared ATerm representation of this term.
    * Do not use this method directly, but <code>toTerm()</code>,
    * which ensures the sharing with terms which belongs to Tom runtime system.
    * Assures that all distinct terms will get distinct ATerms
    * @return a shared ATerm representation of this term.
    */
    public aterm.ATerm toATerm() { 
      aterm.ATerm res = super.toATerm();
      if(res != null) { return res; }
      // Maps to an application with no arguments, named after this constructor.
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[] {  });

    }
    public static tom.engine.adt.tomsignature.types.ElementaryTransformationList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) { 
      {{ trm = atConv.convert(trm); if (trm instanceof aterm.ATermAppl) { aterm.ATermAppl appl = (aterm.ATermAppl) trm; if (symbolName.equals(appl.getName())){ if(!appl.getAFun().isQuoted()) { return  make();} }  }
}}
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
      return getChildren()[index];
    }
    /**
    * Always fails, since this term has no children
    * @param index number of child
    * @param v the new child
    * @return never returns
    */
    public Visitable setChildAt(int index, Visitable v) {
      // An empty list has no positions, so every index is out of range.
      throw new IndexOutOfBoundsException();
    }
    /**
    * Returns a set of the child of the term
    * @param children the children to set
    * @return the term with the new children
    */
    public Visitable setChildren(Visitable[] children) {
      // Only an empty array is accepted, and it gives back the same singleton.
      if(children.length==getChildCount()) {
        return this;
      }
throw new IndexOutOfBoundsException();
    } 
      /**
    * Returns an array of Visitable children of the term
    * @return an <code>array</code> of children 
    */
        public Visitable[] getChildren() {
      return new Visitable[] { };
    }
    


    public static F<Enumeration<ElementaryTransformationList>,Enumeration<ElementaryTransformationList>> funMake() {
return new F<Enumeration<ElementaryTransformationList>,Enumeration<ElementaryTransformationList>>() {
public Enumeration<ElementaryTransformationList> apply(final Enumeration<ElementaryTransformationList> enumeration) {
// The enumeration argument is ignored; the result always holds just the empty list.
return Enumeration.<ElementaryTransformationList>singleton(EmptyconcElementaryTransformation.make());}};}

    
}
