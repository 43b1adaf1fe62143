/*
 * The single empty ResolveStratBlock list, kept as one shared instance that make always returns.
 * Its hash is computed once in a static field, and it has no children, so child setters only
 * accept an empty replacement. It converts to and from an ATerm application with no arguments.
 */
package tom.engine.adt.tomsignature.types.resolvestratblocklist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.ResolveStratBlockList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class EmptyconcResolveStratBlock extends concResolveStratBlock implements Visitable  {

  private  static String symbolName = "EmptyconcResolveStratBlock";


  private EmptyconcResolveStratBlock() {}
  /**
   * Declared before gomProto so the hash is already set when factory.build runs during class
   * initialisation; if the order were swapped, build would see a hash of 0.
   */
  private static int hashCode = hashFunction();
  private static EmptyconcResolveStratBlock gomProto = (EmptyconcResolveStratBlock) factory.build(new EmptyconcResolveStratBlock());

  public static EmptyconcResolveStratBlock make() {
    return gomProto;
  }

  public  String symbolName() {
    return "EmptyconcResolveStratBlock";
  }

  private  static int getArity() {
    return 0;
  }

  public  SharedObject duplicate() {
    // One instance represents every empty list, so no copy is needed.
    return this;
  }

  public int compareToLPO(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }

    // Reached only when the other object is also named EmptyconcResolveStratBlock but is not this
    // instance.
    throw new RuntimeException( "Unable to compare" );

  }

  public int compareTo(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) { return 0; }
    if (hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }


    throw new RuntimeException( "Unable to compare" );

  }

  /**
   * Returns a hash code value for the Object.
   * @return    a hash code value for this object.
   */
  public final int hashCode() {


      return hashCode;

  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof EmptyconcResolveStratBlock) {
      // Any two empty lists are equivalent, as they have no fields to compare.
      return true;
    } else {
      return false;
    }
  }
  
  public boolean isEmptyconcResolveStratBlock() {
    return true;
  }
  
  
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res !=  null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),new ATerm[]{});
  }

  /**
   * Returns null unless the converted term is an unquoted application with this symbol name; any
   * arguments are ignored.
   */
  public static ResolveStratBlockList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make();
      }
    }
    return null;
  }
  
  public int getChildCount() {
    return getChildren().length;
  }

  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }
  
  /**
   * Always throws, since an empty list has no index to replace.
   */
  public Visitable setChildAt(int index, Visitable v) {
      throw new IndexOutOfBoundsException();
  }
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount()){
      // An empty replacement array keeps the shared instance itself.
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  
  public Visitable[] getChildren() {
    return new Visitable[0];
  }
  
  protected static int hashFunction() {
    int a, b, c;
    a = -1640531527; b = 1200082176;

    // Arity 0 and the fixed seeds are the only inputs, so the result is the same constant every
    // time.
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

  public static F<Enumeration<ResolveStratBlockList>,Enumeration<ResolveStratBlockList>> funMake() {
    return new F<Enumeration<ResolveStratBlockList>,Enumeration<ResolveStratBlockList>>() {

      public Enumeration<ResolveStratBlockList> apply(Enumeration<ResolveStratBlockList> e) {
        // The argument enumeration is ignored; the result enumerates exactly one value, the shared
        // empty list.
        return Enumeration.singleton(make());
      }
    };
  }

}
