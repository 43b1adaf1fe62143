package tom.engine.adt.tomname.types.tomnumber;

import aterm.ATerm;

import shared.SharedObject;

import tom.engine.adt.tomname.TomNameAbstractType;
import tom.engine.adt.tomname.types.TomNumber;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

/**
 * Hash-consed term with one int field; equal values built through make share one instance, so
 * identity and equivalent agree for terms from make.
 */
public final class End extends TomNumber implements Visitable
{
  private static String symbolName = "End";

 

  private int hashCode;

  private End() {}
  /**
   * Single reusable prototype: make fills it, then the factory either returns an existing equal
   * term or stores a copy, so make is not safe to call concurrently.
   */
  private static End gomProto = new End();

  public static End make(int _Integer)
  {
    // The hash must be set before build, since the factory looks up existing terms by hashCode and
    // equivalent.
    gomProto.initHashCode( _Integer);
    return (End) factory.build(gomProto);

  }

  private int _Integer;

  /**
   * Initializes the hashcode of the object
   * @param hashCode the hash code 
   */
  private void init(int _Integer, int hashCode)
  {
    this._Integer = _Integer;
    this.hashCode = hashCode;
  }
  private void initHashCode(int _Integer)
  {
    this._Integer = _Integer;
    this.hashCode = hashFunction();
  }
  public String symbolName()
  {
    return "End";
  }

  private int getArity()
  {
    return 1;
  }
  public SharedObject duplicate()
  {
    // Copies the cached hash instead of recomputing it; the factory calls this to keep a fresh
    // instance when the prototype has no match.
    End clone = new End();
    clone.init(_Integer, hashCode);
    return clone;
  }
  public void toStringBuilder(java.lang.StringBuilder buffer)
  {
    buffer.append("End" + "(");
    buffer.append(_Integer);
    buffer.append(")");
  }

  public int compareToLPO(Object o)
  {
    TomNameAbstractType peer = (TomNameAbstractType) o;
    if(peer == this) {
      return 0;
    } else {
      // Orders by constructor name first, then by the integer, so terms of different TomNumber
      // kinds never reach the cast below.
      int nameDiff = symbolName().compareTo(peer.symbolName());
      if(nameDiff != 0) {
        return nameDiff;
      }

      End tmp = (End) peer;
      if(_Integer != tmp._Integer) {
        return _Integer < tmp._Integer ? -1:1;
      }

      // Reached only for a distinct object with the same name and value, which sharing through
      // make should rule out.
      throw new RuntimeException("Unable to compare");
    }
  }

  public int compareTo(Object o)
  {
    TomNameAbstractType peer = (TomNameAbstractType) o;
    if(peer == this) {
      return 0;
    } else {
      // Cheap hash order first; name and value only break ties, so this order is not the one
      // compareToLPO gives.
      if(hashCode != peer.hashCode()) {
        return hashCode < peer.hashCode() ?  -1:1;
      } else {
        int nameDiff = symbolName().compareTo(peer.symbolName());
        if(nameDiff != 0) {
          return nameDiff;
        }

        End tmp = (End) peer;
        if(_Integer != tmp._Integer) {
          return _Integer < tmp._Integer ? -1:1;
        }

        throw new RuntimeException("Unable to compare");
      }
    }
  }

  public final int hashCode()
  {
    return hashCode;
  }
  public final boolean equivalent(SharedObject peer) {

    if(peer instanceof End) {
      End clos = (End) peer;
      return _Integer==clos._Integer;
    } else {
      return false;
    }
  }
  public boolean isEnd()
  {
    return true;
  }


  public int getInteger()
  {
    return _Integer;
  }
  public  TomNumber setInteger(int set_arg)
  {
    return make( set_arg);
  }
  public ATerm toATerm()
  {
    ATerm res = super.toATerm();
    if(res!=null) {
      return res;
    }
    // Encodes as an unquoted application of arity 1 with an int argument, e.g. make(5) gives
    // End(5), which fromTerm reads back.
    res = atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { atermFactory.makeInt(getInteger()) });
    return res;
  }  

  public static TomNumber fromTerm(aterm.ATerm trm, ATermConverter atConv){
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // Quoted names are rejected even when spelled the same; any other term yields null so the
      // caller can try another constructor.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {

        return( make(
                convertATermToInt(appl.getArgument(0),atConv)) );
      }
    }
    return null;
  }

  /**
   * Returns the number of accessible direct subterms of a given term.
   * @return the number of children
   */
  public int getChildCount()
  {
    return 1;
  }

  /**
   * Returns the accessible subterm corresponding to the given index.
   *
   * @param index the given index
   * @return the subterm corresponding to the given index.
   * @throws IndexOutOfBoundsException if the given index is greater or equals
   *         to the number of accessible subterms.
   */
  public Visitable getChildAt(int index)
  {
    switch (index) {
      case 0: return new VisitableBuiltin(_Integer);

      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Returns a new term for the given index; the builtin subterm takes
   * the Integer that v holds.
   *
   * @param index the given index
   * @param v the new subterm, a VisitableBuiltin holding an Integer
   * @return the new term
   * @throws IndexOutOfBoundsException if the given index is greater or equals
   *         to the number of accessible subterms.
   */
  public Visitable setChildAt(int index, Visitable v)
  {
    switch (index) {
      case 0: return make((Integer) ((VisitableBuiltin) v).getBuiltin());

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childArray)
  {
    if(childArray.length == getChildCount()
        && childArray[0] instanceof VisitableBuiltin) {
      // The builtin must hold an Integer; another type fails the cast with ClassCastException
      // rather than IndexOutOfBoundsException.
      return make( (Integer) ((VisitableBuiltin) childArray[0]).getBuiltin());
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren()
  {
    Visitable[] array = new 	Visitable[getChildCount()];
    array[0] = new VisitableBuiltin(_Integer);
    return array;
  }
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; // the golden ratio; an arbitrary value
    // Per-constructor seed that keeps equal integers under different constructors from hashing
    // alike.
    b = -1447529216;
    c = getArity();
    // ----- hashing
    a+=(_Integer);
    // Three mixing rounds in wrapping int arithmetic; overflow is expected and any int input is
    // accepted.
    a -= b; a -= c; a ^= (c>>13);
    b -= c; b -= a; b ^= (a<<8);
    c -= a; c -= b; c ^= (b>>13);
    a -= b; a -= c; a ^= (c>>12);
    b -= c; b -= a; b ^= (a<<16);
    c -= a; c -= b; c ^= (b>>5);
    a -= b; a -= c; a ^= (c>>3);
    b -= c; b -= a; b ^= (a<<10);
    c -= a; c -= b; c ^= (b>>15);
    // ----- end of hashing
    return c;
  }

  public static F<Enumeration<Integer>, Enumeration<TomNumber>> funMake() {
    return new F<Enumeration<Integer>,Enumeration<TomNumber>>() {
      @Override  public Enumeration<TomNumber> apply(Enumeration<Integer> arg0) {
        // Lifts make over an enumeration of integers; pay marks one constructor step in the
        // enumeration's size accounting.
        return Enumeration.apply(Enumeration.<F<Integer,TomNumber>>singleton(new F<Integer,TomNumber>() { @Override public TomNumber apply(Integer t_Integer) { return make(t_Integer.intValue()); } }),arg0).pay();
      }
    };
  }

}
