package tom.engine.adt.tomsignature.types.resolvestratelementlist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.ResolveStratElementList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * The single empty list of this sort. It has no fields and no children, so one shared instance can
 * stand for every empty list.
 */
public final class EmptyconcResolveStratElement extends tom.engine.adt.tomsignature.types.resolvestratelementlist.concResolveStratElement implements Visitable
{

  private static String symbolName = "EmptyconcResolveStratElement";


  private  EmptyconcResolveStratElement() {}
  
  /**
   * Declared before gomProto because static fields initialize in textual order. If gomProto came
   * first, any hashCode() call made while building it would still see 0.
   */
  private static int hashCode = hashFunction();

  private static  tom.engine.adt.tomsignature.types.resolvestratelementlist.EmptyconcResolveStratElement  gomProto = ( tom.engine.adt.tomsignature.types.resolvestratelementlist.EmptyconcResolveStratElement )
      factory.build(new  tom.engine.adt.tomsignature.types.resolvestratelementlist.EmptyconcResolveStratElement());
  public static  tom.engine.adt.tomsignature.types.resolvestratelementlist.EmptyconcResolveStratElement make() {
    // Always returns the same shared instance, so every empty list built through make() is the
    // same object.
    return gomProto;
  }

  public String symbolName()
  {
    return "EmptyconcResolveStratElement";
  }

  private static int getArity()
  {
    return 0;
  }
  
    /**
   * Returns a sharable copy of the shared object.
   *
   * @return a sharable copy of the shared object
   */
  public shared.SharedObject duplicate() {
    // The empty list cannot change, so the shared object is returned instead of a copy.
    return this;
  }

    /**
   * Uses an LPO to compare this object to the specified object.
   *
   * @param o an object this shared object is compared to
   * @return -1 if this object is inferior to the given object,
   *                0 if this object is equivalent to the given object,
   *                1 if this object is superior to the given object
   */
  public int compareToLPO(Object o) {
    int comp = 0;
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) {
      comp = 0; 
    } else {
      /* Compare the function symbol */
      comp = symbolName().compareTo(ao.symbolName());
      // Equal symbol names on a different object end in an exception, not 0.
      if(comp == 0) {
        /* Compare the subterms */
        throw new RuntimeException("Unable to compare");
      } else {
        // symbols are different
        return comp;
      }
    }
    return comp;
  }

  /**
   * Compares this shared object to the specified object,
   * first by hash code, then by symbol name.
   *
   * @param o the object to compare this shared object with.
   * @return 0 if the argument is itself, otherwise a negative
   * or positive value depending on the ordering.
   */
  public int compareTo(Object o) {
    int comp = 0;
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) {
      comp = 0; 
    } else {
      /* Compare the hash code */
      if(hashCode != ao.hashCode()) {
        return (hashCode < ao.hashCode() ? -1 : 1);
      } else {
        comp = symbolName().compareTo(ao.symbolName());
        if(comp == 0) {
          /* Compare the subterms */
          throw new RuntimeException("Unable to compare");
        } else {
          // symbols are different
          return comp;
        }
      }
    }
    return comp;
  }

  /**
   * Returns the hash code of this shared object
   *
   * @return the hash code of this shared object
   */
  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(shared.SharedObject obj) {
    // Any instance of this class counts as equivalent, since it has no state to compare.
    if (obj instanceof  tom.engine.adt.tomsignature.types.resolvestratelementlist.EmptyconcResolveStratElement ) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isEmptyconcResolveStratElement() {
    return true;
  }
  
  public ATerm toATerm() {
    // A representation from the superclass wins. Otherwise this builds a zero-arity application
    // named after the symbol.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    } else {
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[0]);
    }
  }

  public static ResolveStratElementList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())) {
        // Only an unquoted application with this exact name maps to the empty list. Quoted names
        // and any other term give null.
        if (appl.getAFun().isQuoted()) {
          return null;
        }
        return make();
      }
    }
    return null;
  }

  public int getChildCount()
  {
    return getChildren().length;
  }

  public Visitable getChildAt(int index)
  {
    Visitable[] children = getChildren();
    return children[index];
  }

  public Visitable setChildAt(int index, Visitable v)
  {
    // There are no children, so every index is out of range.
    throw new IndexOutOfBoundsException();
  }

  public Visitable setChildren(Visitable[] children)
  {
    // Only a zero-length array is accepted, and the unchanged instance is returned.
    if(children.length == getChildCount()) { 
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // A new zero-length array on each call, so getChildAt throws for every index.
    Visitable[] children  = new Visitable[getArity()];
    return children;
  }

	

  /**
   * Mixes a fixed seed, a constant and the arity (0) with shifts and subtractions. The result is
   * the same for the whole class and is stored once in hashCode.
   */
  protected static int hashFunction() 
  {
    int a, b, c;    
    a = 0x9e3779b9; // the golden ratio; an arbitrary value
    b = 1601389824;
    c = tom.engine.adt.tomsignature.types.resolvestratelementlist.EmptyconcResolveStratElement.getArity();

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

	public static F<Enumeration<ResolveStratElementList>,Enumeration<ResolveStratElementList>> funMake() {
		return new F<Enumeration<ResolveStratElementList>,Enumeration<ResolveStratElementList>>() {
			@Override public Enumeration<ResolveStratElementList> apply(Enumeration<ResolveStratElementList> e) {
				// The argument is ignored. The result is always a one-element enumeration of the
				// shared empty list.
				return Enumeration.<ResolveStratElementList>singleton(EmptyconcResolveStratElement.make());
			}
		};
	}
}
