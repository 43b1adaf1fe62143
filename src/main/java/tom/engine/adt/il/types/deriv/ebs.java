/*
 * Represents an ebs node, a Deriv holding two Environment children, Lhs and Rhs. Nodes are
 * obtained through make, because the constructor is private: make refills one shared prototype
 * with the children and their hash, then passes it to factory.build, and duplicate copies those
 * fields into a fresh node. Nodes are never changed in place; setters and the Visitable child
 * methods each return the result of make. toATerm and fromTerm convert to and from an unquoted
 * two-argument ATerm application named ebs, and funMake lifts make to enumerations.
 */
package tom.engine.adt.il.types.deriv;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Deriv;
import tom.engine.adt.il.types.Environment;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

public final class ebs extends Deriv implements Visitable  {
  /**
   * Matched against the ATerm function name in fromTerm; symbolName() returns the same literal.
   */
  private static String symbolName = "ebs";
  

  private ebs() {}
  private int hashCode;
  /**
   * Mutable template. Every make call overwrites its children and hash before handing it to
   * factory.build, so its contents mean something only during that call.
   */
  private static ebs gomProto = new ebs();
  private Environment _Lhs;
  private Environment _Rhs;
  public static  ebs make(final Environment _Lhs, final Environment _Rhs) {
    // The hash is derived from the new children, so it must be recomputed here before build reads
    // the prototype.
    gomProto.initHashCode( _Lhs,  _Rhs);
    
    return (ebs) factory.build(gomProto);

  }
  /**
   * Takes an already computed hash, so a copy made by duplicate is not rehashed.
   */
  private void init(Environment _Lhs, Environment _Rhs, int hashCode) {
    this._Lhs = _Lhs;
    this._Rhs = _Rhs;
    this.hashCode = hashCode;
  }
  private void initHashCode(Environment _Lhs, Environment _Rhs) {
    this._Lhs = _Lhs;
    this._Rhs = _Rhs;
    this.hashCode = hashFunction();
  }

  @Override
  public String symbolName() {
    return "ebs";
  }
    
  private int getArity() {
    return 2;
  }
  
  /**
   * The new node shares the same child references and hash; the children themselves are not
   * copied.
   */
  public SharedObject duplicate() {
    ebs clone = new ebs();
    clone.init(_Lhs,_Rhs,hashCode);
    
    return clone;
  }

  @Override
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ebs(");
    this._Lhs.toStringBuilder(buffer);
    buffer.append(",");
    this._Rhs.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then Lhs, then Rhs, each through compareToLPO, and returns the first
   * nonzero result. Unlike compareTo, the cached hash plays no part.
   */
  @Override
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    
    // Relies on an equal symbol name meaning the other object is an ebs.
    ebs tco = (ebs) ao;
    int _LhsCmp = (this._Lhs.compareToLPO(tco._Lhs));
    if(_LhsCmp != 0) {
      return _LhsCmp;
    }
    int _RhsCmp = (this._Rhs.compareToLPO(tco._Rhs));
    if(_RhsCmp != 0) {
      return _RhsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Ranks by cached hash first: hashes 5 and 9 give -1 without visiting the children. Only equal
   * hashes fall through to symbol name, then Lhs, then Rhs.
   */
  @Override
  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if (this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ebs tco = (ebs) ao;
    int _LhsCmp = (this._Lhs.compareTo(tco._Lhs));
    if(_LhsCmp != 0) {
      return _LhsCmp;
    }
    int _RhsCmp = (this._Rhs.compareTo(tco._Rhs));
    if(_RhsCmp != 0) {
      return _RhsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  @Override
  public final int hashCode() {
    return hashCode;
    
  }

  /**
   * Children are compared by reference, so two nodes are equivalent only when they hold the very
   * same Environment objects.
   */
  @Override
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ebs) {
      ebs peer = (ebs) obj;
      return (this._Lhs==peer._Lhs) && (this._Rhs==peer._Rhs);
    }
    return false;
  }
  @Override
  public boolean isebs() {
    return true;
     
  }

  
  @Override
  public Environment getLhs() {
    return _Lhs;
  }
  
  /**
   * Builds a new node through make with the other child kept; this node is left as it was.
   */
  @Override
  public Deriv setLhs(Environment set_arg) {
    return  make(set_arg,_Rhs);
  }
       
  @Override
  public Environment getRhs() {
    return _Rhs;
  }
  
  @Override
  public Deriv setRhs(Environment set_arg) {
    return  make(_Lhs,set_arg);
  }
            
  /**
   * A non-null result from the superclass takes precedence. Otherwise it builds an unquoted
   * application of arity 2 whose arguments are the converted Lhs and Rhs, in that order.
   */
  @Override
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    
    return atermFactory.makeAppl(
      atermFactory.makeAFun(
        this.symbolName(),
        this.getArity(),
        false
      ),
      new aterm.ATerm[] {
   this.getLhs().toATerm(),
      this.getRhs().toATerm()}
    );
  }

  /**
   * Runs the converter first. Then only an unquoted application named ebs is rebuilt, with
   * argument 0 as Lhs and argument 1 as Rhs; anything else yields null.
   */
  public static Deriv fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        
        return  make(
Environment.fromTerm(appl.getArgument(0), atConv), 
            Environment.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return this._Lhs;
      case 1: return this._Rhs;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces Lhs and 1 replaces Rhs through make, and a value that is not an Environment
   * fails at the cast. Any other index throws IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      case 0 : return make((Environment) v, this._Rhs);
      case 1 : return make(this._Lhs, (Environment) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The length check runs first, so a short array is rejected before any element is read. Wrong
   * element types also end in IndexOutOfBoundsException, not a cast error.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    if (children.length == this.getChildCount() && children[0] instanceof Environment
&& children[1] instanceof Environment) {
      return make((Environment) children[0], (Environment) children[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A fresh array on each call, so writing into it does not alter the node.
   */
  public tom.library.sl.Visitable[] getChildren() {
    Visitable[] stored = new Visitable[] { this._Lhs, this._Rhs };
    return stored;
  }
  /**
   * Seeds a with a fixed constant plus the Lhs hash shifted left by 8 and the Rhs hash, b with
   * another constant, and c with arity 2, then mixes them in nine subtract, xor and shift rounds
   * and returns c. The shift keeps child order significant: child hashes 1 and 2 add 256+2=258 to
   * a, while swapped they add 512+1=513.
   */
  protected int hashFunction() {
    int a, b, c;
    a = -1640531527;
    b = 1766573824;
    c = this.getArity();
    a += (this._Lhs.hashCode() << 8);
    a += (this._Rhs.hashCode());

    a -= b;  a -= c;  a ^= (c >> 13);
    b -= c;  b -= a;  b ^= (a << 8);
    c -= a;  c -= b;  c ^= (b >> 13);
    a -= b;  a -= c;  a ^= (c >> 12);
    b -= c;  b -= a;  b ^= (a << 16);
    c -= a;  c -= b;  c ^= (b >> 5);
    a -= b;  a -= c;  a ^= (c >> 3);
    b -= c;  b -= a;  b ^= (a << 10);
    c -= a;  c -= b;  c ^= (b >> 15);

    return c;
  }
  /**
   * Curried: the first call takes the Lhs enumeration and the second the Rhs enumeration. A
   * singleton curried make is applied to each in turn, and pay() is applied to the resulting
   * enumeration.
   */
  public static F<tom.library.enumerator.Enumeration<Environment>,F<tom.library.enumerator.Enumeration<Environment>,tom.library.enumerator.Enumeration<Deriv>>> funMake() {
    return new F<tom.library.enumerator.Enumeration<Environment>,F<tom.library.enumerator.Enumeration<Environment>,tom.library.enumerator.Enumeration<Deriv>>>() {
      public F<tom.library.enumerator.Enumeration<Environment>,tom.library.enumerator.Enumeration<Deriv>> apply(final tom.library.enumerator.Enumeration<Environment> t1) {
        return new F<tom.library.enumerator.Enumeration<Environment>,tom.library.enumerator.Enumeration<Deriv>>() {
          public tom.library.enumerator.Enumeration<Deriv> apply(final tom.library.enumerator.Enumeration<Environment> t2) {
            return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.singleton(new F<Environment,F<Environment,Deriv>>() {
              public F<Environment,Deriv> apply(final Environment t1) {
                return new F<Environment,Deriv>() {
                  public Deriv apply(final Environment t2) {
                    return ebs.make(t1, t2);
                  }
                };
              }
            }), t1), t2).pay();
          }
        };
      }
    };
  }    
}
