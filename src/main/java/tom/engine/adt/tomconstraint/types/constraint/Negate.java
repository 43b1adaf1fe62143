/*
 * Negate is an immutable one-child term that wraps a single Constraint and is built only through
 * make. make fills a shared static prototype with the child and its precomputed hash, then hands
 * it to the inherited factory. The child is read through getc or the Visitable child accessors,
 * and every setter returns a term from make instead of changing fields. toATerm and fromTerm
 * convert to and from an unquoted ATerm application named Negate with one argument, and funMake
 * lifts make into the enumerator library.
 */
package tom.engine.adt.tomconstraint.types.constraint;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.types.Constraint;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Negate extends Constraint implements Visitable {

  private Negate() {}

  private static String symbolName = "Negate";
  private int hashCode;

  /**
   * Every make call reuses this prototype, overwriting its child and hash before passing it to
   * factory.build.
   */
  private static Negate gomProto = new Negate();

  private Constraint _c;


  public static Negate make(Constraint _c) {
    gomProto.initHashCode(_c);
    return ((Negate) factory.build(gomProto));
  }

  private void init(Constraint _c, int hashCode) {
    this._c = _c;
    this.hashCode = hashCode;
  }
  private void initHashCode(Constraint _c) {
    this._c = _c;

    // The hash is set only after _c, because hashFunction reads _c.hashCode().
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Negate";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Copies the child and the already computed hash into a fresh instance, so the hash is not
   * recomputed.
   */
  public SharedObject duplicate() {
    Negate clone = new Negate();
    clone.init( _c, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
   buffer.append("Negate(");
    _c.toStringBuilder(buffer);
    buffer.append(")");
  }



  @Override
  public int compareToLPO(Object o) {
    TomConstraintAbstractType ao = (TomConstraintAbstractType) o;
    if(ao == this) { return 0; }
    // Orders by constructor name first, then by the child, and ignores the hash, unlike compareTo.
    // Two distinct instances whose children compare as 0 throw.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    Negate tco = (Negate)ao;
  
    int _cCmp = _c.compareToLPO(tco._c);
    if(_cCmp != 0) { return _cCmp; }
  
    throw new RuntimeException("Unable to compare");
  }
  @Override
  public int compareTo(Object o) {

    TomConstraintAbstractType ao = (TomConstraintAbstractType) o;

    if(ao == this) { return 0; }
    // Hash order decides before structure: with hashes 5 and 9 this returns -1 whatever the
    // children are.
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    Negate tco = (Negate)ao;
  
    int _cCmp = _c.compareTo(tco._c);
    if(_cCmp != 0) { return _cCmp; }
  
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof Negate) {
      Negate peer = (Negate) obj;
    
      // Children are compared by identity, not equals, so equivalence holds only when both wrap
      // the very same Constraint instance.
      return    
        this._c == peer._c;
    } else {
      return false;
    }
  }

  
  
  
  
  public  boolean isNegate()  {
    return true;
  }
  public  Constraint getc()  {
    return _c;
  }
  public  Constraint setc( Constraint set_arg)  {
    return make(set_arg);
  }
  
  
  
  
  @Override
  public ATerm toATerm() {
    // A non-null superclass result wins; otherwise the unquoted application Negate(c) is built
    // with arity 1.
    ATerm res = super.toATerm();
    if (res!=null) {
      return res;
    }
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[]{
        getc().toATerm()}
    );
  }

  public static Constraint fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Another name or a quoted symbol falls through, and the caller gets null rather than an
      // exception.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make(
          (tom.engine.adt.tomconstraint.types.Constraint) Constraint.fromTerm(appl.getArgument(0), atConv)
        );
      }
    }
    return null;
  }
  

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return this._c;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make((tom.engine.adt.tomconstraint.types.Constraint) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A wrong length and a non-Constraint child both raise IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount()  && 
       children[0] instanceof tom.engine.adt.tomconstraint.types.Constraint) {
      return make((tom.engine.adt.tomconstraint.types.Constraint) children[0]);
    } else {throw new IndexOutOfBoundsException();}
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0] = this._c;
    return children;
  }

  protected int hashFunction() {
    int a,b,c;
    a=0x9e3779b9;/* the golden ratio; an arbitrary value */
    b=0xa2cf0000;
    c=getArity();
    // b and c are fixed for Negate, so the child's hash is the only changing input. The nine
    // mixing rounds below spread it through a, b and c, and c is returned.
    a+=((_c.hashCode()));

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

  public static F<Enumeration<Constraint>,Enumeration<Constraint>> funMake() {
    
    return new F<Enumeration<Constraint>,Enumeration<Constraint>>() {
      public Enumeration<Constraint> apply(Enumeration<Constraint> t1) {
        // Applies a singleton enumeration holding make to t1, so each Constraint enumerated by t1
        // maps to its Negate, and the result then goes through pay().
        return Enumeration.apply( Enumeration.singleton(new F<Constraint,Constraint>() {
        public Constraint apply(Constraint t1) {
          return Negate.make(t1);
        }
      }),t1).pay();
      }
    };
    
  }

}
