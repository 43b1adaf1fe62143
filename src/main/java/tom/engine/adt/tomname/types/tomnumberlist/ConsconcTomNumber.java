/*
 * Represents the non-empty cell of a hash-consed list of TomNumber values, holding a head number
 * and a tail list. Callers get cells through make: it first splices a head that wraps a
 * PositionName into that name's own number list, and otherwise realMake loads the shared
 * prototype, hashes it, and passes it to the shared factory for a canonical instance. Because
 * cells are shared, equivalence compares children by reference and the hash code is fixed when the
 * cell is built. The class also converts to and from ATerm, exposes list elements as visitable
 * children, and supplies an enumeration combinator.
 */
package tom.engine.adt.tomname.types.tomnumberlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.tomname.TomNameAbstractType;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomname.types.TomNumber;
import tom.engine.adt.tomname.types.TomNumberList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsconcTomNumber extends concTomNumber implements Visitable {
  
  private static String symbolName = "ConsconcTomNumber";
  

  /**
   * Cached hash set by initHashCode or copied by init, and returned unchanged by hashCode().
   */
  private int hashCode;
  /**
   * Private so that new cells come only from this class: make and realMake through the factory,
   * plus duplicate.
   */
  private ConsconcTomNumber() {} 
  private TomNumber _HeadconcTomNumber;  
  private TomNumberList _TailconcTomNumber;  

  /**
   * A single mutable prototype reused by every realMake call; its fields are overwritten each time
   * before factory.build.
   */
  private static ConsconcTomNumber gomProto = new ConsconcTomNumber()   ;
   
  private static  boolean tom_equal_term_char(char t1, char t2) {return ( (t1==t2) );}
  private static  boolean tom_is_sort_char(char t) { return true; }
  private static  boolean tom_equal_term_String(String t1, String t2) {return (t1.equals(t2));}
  private static  boolean tom_is_sort_String(String t) { return  (t instanceof String) ; }
  private static  boolean tom_equal_term_int(int t1, int t2) {return ( (t1==t2) );}
  private static  boolean tom_is_sort_int(int t) { return true; }
  /**
   * Equality for the term sorts is reference identity, which matches structural equality only
   * because values are hash-consed.
   */
  private static  boolean tom_equal_term_TomNumber(Object t1, Object t2) {return ( (t1==t2) );}
  private static  boolean tom_is_sort_TomNumber(Object t) {return (t instanceof tom.engine.adt.tomname.types.TomNumber);}
  private static  boolean tom_equal_term_TomNameList(Object t1, Object t2) {return ( (t1==t2) );}
  private static  boolean tom_is_sort_TomNameList(Object t) {return (t instanceof tom.engine.adt.tomname.types.TomNameList);}
  private static  boolean tom_equal_term_TomNumberList(Object t1, Object t2) {return ( (t1==t2) );}
  private static  boolean tom_is_sort_TomNumberList(Object t) {return (t instanceof tom.engine.adt.tomname.types.TomNumberList);}
  private static  boolean tom_equal_term_TomName(Object t1, Object t2) {return ( (t1==t2) );}
  private static  boolean tom_is_sort_TomName(Object t) {return (t instanceof tom.engine.adt.tomname.types.TomName);}

  private static/*inline*/ boolean tom_is_fun_sym_NameNumber( tom.engine.adt.tomname.types.TomNumber  t) {
    return t instanceof tom.engine.adt.tomname.types.tomnumber.NameNumber;
  }

  private static/*inline*/ tom.engine.adt.tomname.types.TomName tom_get_slot_NameNumber_AstName( tom.engine.adt.tomname.types.TomNumber  t) {
    return t.getAstName();
  }




  private static/*inline*/ boolean tom_is_fun_sym_PositionName( tom.engine.adt.tomname.types.TomName  t) {
    return t instanceof tom.engine.adt.tomname.types.tomname.PositionName;
  }

  private static/*inline*/ tom.engine.adt.tomname.types.TomNumberList tom_get_slot_PositionName_NumberList( tom.engine.adt.tomname.types.TomName  t) {
    return t.getNumberList();
  }



  
  /**
   * True for both list constructors, so an empty number list also passes the splice check in make.
   */
  private static/*inline*/ boolean tom_is_fun_sym_concTomNumber( tom.engine.adt.tomname.types.TomNumberList  t) {
    return  (t instanceof ConsconcTomNumber)  || (t instanceof EmptyconcTomNumber) ;
  }

  private static/*inline*/ TomNumberList tom_empty_list_concTomNumber() { return  EmptyconcTomNumber.make()  ;}

  private static/*inline*/ TomNumberList tom_cons_list_concTomNumber( TomNumber  e, TomNumberList  l) { return  make(e,l)  ;}

  private static/*inline*/ TomNumber tom_get_head_concTomNumber_TomNumberList( TomNumberList  l) {
    return l.getHeadconcTomNumber();
  }

  private static/*inline*/ TomNumberList tom_get_tail_concTomNumber_TomNumberList( TomNumberList  l) {
    return l.getTailconcTomNumber();
  }

  private static/*inline*/ boolean tom_is_empty_concTomNumber_TomNumberList( TomNumberList  l) {
    return l.isEmptyconcTomNumber();
  }

  /**
   * Rebuilds each cell of l1 through make and shares l2 unchanged. For example, [1,2] ++ [3] gives
   * make(1, append([2],[3])), which is make(1, make(2,[3])). Recursion depth grows with the length
   * of l1.
   */
  private static/*inline*/ TomNumberList tom_append_list_concTomNumber( TomNumberList  l1, TomNumberList  l2) {
    if(l1.isEmptyconcTomNumber()) {
      return l2;
    } else if(l2.isEmptyconcTomNumber()) {
      return l1;
    } else if(l1.getTailconcTomNumber().isEmptyconcTomNumber()) {
      return  make(l1.getHeadconcTomNumber(),l2) ;
    } else {
      return  make(l1.getHeadconcTomNumber(),tom_append_list_concTomNumber(l1.getTailconcTomNumber(),l2)) ;
    }
  }

  /**
   * Copies the cells from begin up to but not including end, then attaches tail. If begin is end,
   * the result is just tail. If end is the empty tail, the slice runs to the end of the list, so
   * begin is returned as is.
   */
  private static/*inline*/ TomNumberList tom_get_slice_concTomNumber( TomNumberList  begin, TomNumberList  end, TomNumberList  tail) {
    if(begin==end) {
      return tail;
    } else if( end==tail && (end.isEmptyconcTomNumber() || end== tom_empty_list_concTomNumber() )) {
      return begin;
    } else {
      return  make(begin.getHeadconcTomNumber(),tom_get_slice_concTomNumber(begin.getTailconcTomNumber(), end,tail)) ;
    }
  }

  ///Hash-consing constructor
  public static TomNumberList make( TomNumber _HeadconcTomNumber,  TomNumberList _TailconcTomNumber) {
    // a head naming a position is spliced into the list as its numbers
    if( tom_is_sort_TomNumber( _HeadconcTomNumber ) && tom_is_sort_TomNumber( _HeadconcTomNumber ) && tom_is_fun_sym_NameNumber( _HeadconcTomNumber ) ) {
      // Only reached when the head is a NameNumber; its name decides whether splicing applies.
      TomName tomMatch1_1 = tom_get_slot_NameNumber_AstName( _HeadconcTomNumber );
      if( tom_is_sort_TomName( tomMatch1_1 ) && tom_is_fun_sym_PositionName( tomMatch1_1 ) ) {
        TomNumberList tomMatch1_4 = tom_get_slot_PositionName_NumberList( tomMatch1_1 );
        if( tom_is_fun_sym_concTomNumber( tomMatch1_4 ) ) {
          // Appending the empty list returns the tail itself, so the result is the position's
          // numbers followed by the tail. For example, a head wrapping PositionName([1,2]) with
          // tail [3] yields [1,2,3].
          return tom_append_list_concTomNumber( tomMatch1_4, tom_append_list_concTomNumber( _TailconcTomNumber, tom_empty_list_concTomNumber()));
        }
      }
    }

    
    // Any other head, including a NameNumber whose name is not a PositionName, becomes an ordinary
    // cons cell.
    return realMake(_HeadconcTomNumber,  _TailconcTomNumber);
  }

  ///Hash-consing constructor
  private static ConsconcTomNumber realMake( TomNumber _HeadconcTomNumber,  TomNumberList _TailconcTomNumber) {
    // Fields must be set before hashing, because hashFunction reads both children.
    gomProto.initHashCode( _HeadconcTomNumber,  _TailconcTomNumber);
    return (ConsconcTomNumber) factory.build(gomProto);

  }

  /**
   * Sets the fields and takes the given hash without recomputing it; duplicate uses it to copy a
   * cell cheaply.
   */
  private void init( TomNumber _HeadconcTomNumber,  TomNumberList _TailconcTomNumber, int hashCode) { 
    this._HeadconcTomNumber=_HeadconcTomNumber;
    this._TailconcTomNumber=_TailconcTomNumber;

    this.hashCode = hashCode; 
  }

  private void initHashCode( TomNumber _HeadconcTomNumber,  TomNumberList _TailconcTomNumber) { 
    this._HeadconcTomNumber=_HeadconcTomNumber;
    this._TailconcTomNumber=_TailconcTomNumber;
    this.hashCode = hashFunction(); 
  }

  public String symbolName() {
    return "ConsconcTomNumber";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Produces a distinct object with the same children and the same precomputed hash.
   */
  public SharedObject duplicate() {
      ConsconcTomNumber clone = new ConsconcTomNumber();
      clone.init(
        _HeadconcTomNumber,   _TailconcTomNumber, hashCode);
      return clone;
  }

  /**
   * Orders first by symbol name, then by head, then by tail, all through compareToLPO.
   */
  public int compareToLPO(Object o) {
    TomNameAbstractType ao = (TomNameAbstractType) o;
    if (ao == this) { return 0; }
    // Compare the symbols (if not equal => stop)
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }

    // Compare the children (from left to right)
    ConsconcTomNumber tco = (ConsconcTomNumber) ao;
    int _HeadconcTomNumberCmp =  _HeadconcTomNumber.compareToLPO( tco._HeadconcTomNumber );
    if (_HeadconcTomNumberCmp != 0) { return _HeadconcTomNumberCmp; }

    int _TailconcTomNumberCmp =  _TailconcTomNumber.compareToLPO( tco._TailconcTomNumber );
    if (_TailconcTomNumberCmp != 0) { return _TailconcTomNumberCmp; }

    // Reached only when the symbols, the head and the tail all compare equal while the two objects
    // are distinct.
    throw new RuntimeException("Unable to compare");

  }

  /**
   * Orders by hash code first, so the order follows no structure. Symbols and then children only
   * settle ties between equal hashes.
   */
  public int compareTo(Object o) {
    TomNameAbstractType ao = (TomNameAbstractType) o;
    if (ao == this) { return 0; }
    // Compare the hash codes (if not equal => stop)
    if (hashCode != ao.hashCode()) {
        return (hashCode < ao.hashCode()) ? -1 : 1;
    }
    // Compare the symbols (if not equal => stop)
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    // Compare the children (from left to right)
    ConsconcTomNumber tco = (ConsconcTomNumber) ao;
    int _HeadconcTomNumberCmp =  _HeadconcTomNumber.compareTo( tco._HeadconcTomNumber );
    if (_HeadconcTomNumberCmp != 0) { return _HeadconcTomNumberCmp; }

    int _TailconcTomNumberCmp =  _TailconcTomNumber.compareTo( tco._TailconcTomNumber );
    if (_TailconcTomNumberCmp != 0) { return _TailconcTomNumberCmp; }

    throw new RuntimeException("Unable to compare");

  		 
  }

  public final int hashCode() {return hashCode;}
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsconcTomNumber) {
      ConsconcTomNumber peer = (ConsconcTomNumber) obj;
      // Children are compared by reference, so two cells are equivalent only when they share the
      // very same head and tail objects.
      return (
        _HeadconcTomNumber ==  peer._HeadconcTomNumber   &&      _TailconcTomNumber ==  peer._TailconcTomNumber   );
      }
    return false;
  }

  public boolean isConsconcTomNumber()  {
    return true;
  }
  //Getters and setters
  public TomNumber getHeadconcTomNumber() {
    return _HeadconcTomNumber;
  }

  public TomNumberList setHeadconcTomNumber(TomNumber set_arg)
   {
    // Rebuilds through make, so a new head wrapping a PositionName is spliced. That is why the
    // result is typed as a list and not as this class.
    return ( make(set_arg,_TailconcTomNumber) );
  }

  public TomNumberList getTailconcTomNumber() {
    return _TailconcTomNumber;
  }

  public TomNumberList setTailconcTomNumber(TomNumberList set_arg)
   {
    return ( make(_HeadconcTomNumber,set_arg) );
  }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) { return res; }

    // Used when the superclass conversion returns null; it builds an unquoted application of arity
    // 2 whose arguments are the converted head and tail.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false)
      ,new ATerm[]{getHeadconcTomNumber().toATerm(), getTailconcTomNumber().toATerm()});
  }
   

  public static TomNumberList fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first, so the name test applies to the converted term.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Rebuilding through make means the splice rule also applies to decoded terms.
        return make(TomNumber.fromTerm(appl.getArgument(0), atConv),TomNumberList.fromTerm(appl.getArgument(1), atConv)) ;
      }
    }
    // Null signals that the term is not an unquoted application named ConsconcTomNumber.
    return null;
  }
  /*
   * get the number of children of the term
   */
  public int getChildCount() {
    // Children are the TomNumber elements that toArray collects, not the head and tail slots.
    return getChildren().length;
  }

  /*
   * get the ith child of the term
   */
  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /*
   * set the ith child of the term
   */
  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    // Each child is cast to TomNumber, so a non-number value throws ClassCastException. An
    // out-of-range index fails on the array store.
    TomNumber[] new_children = new TomNumber[children.length];
    for(int i = 0; i<children.length; i++) {
      new_children[i] = (TomNumber) children[i];
    }
    new_children[index] = (TomNumber) v;
    // The list is rebuilt with fromArray, not patched in place.
    return fromArray(new_children);
  }

  /*
   * set the children of the term
   */
  public Visitable setChildren(Visitable[] children) {
    // The replacement array must hold exactly as many elements as the list has; any other length
    // throws IndexOutOfBoundsException.
    if(children.length == this.getChildCount()) {
      TomNumber[] typed_children = new TomNumber[children.length];
      for(int i = 0; i<children.length; i++) {
        typed_children[i] = (TomNumber) children[i];
      }
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // Elements are collected once and cached in the children field.
    if(children==null) {
      children = this.toArray(new TomNumber[0]);
    }
    // A copy is returned, so callers cannot alter the cached array.
    return Arrays.copyOf(children,children.length);
  }

  private TomNumber[] children;

  protected int hashFunction() {
    int a, b, c;
    // Set up the internal state
    a = 0x9e3779b9; // the golden ratio; an arbitrary value
    b = 0x0D728700 ;// the symbol hash code
    c = getArity(); //the arity 

    //------------------------------------------------------
    //   handle most of the key
    //------------------------------------------------------
    a += ((_HeadconcTomNumber.hashCode())<<8);
    // The head hash is shifted left by 8 before the tail hash is added, so swapping hashes between
    // head and tail changes the key. The int arithmetic wraps on overflow.
    a += _TailconcTomNumber.hashCode();
    //------------------------------------------------------
    // report the result
    //------------------------------------------------------

    { // perturb
      // A fixed sequence of subtractions, XORs and shifts spreads the bits of a, b and c into each
      // other. The right shifts are arithmetic, so they copy the sign bit. Only c is returned.
      a -= b;
      a -= c;
      a = a ^ (c >> 13);
      b -= c;
      b -= a;
      b = b ^ (a << 8);
      c -= a;
      c -= b;
      c = c ^ (b >> 13);
      a -= b;
      a -= c;
      a = a ^ (c >> 12);
      b -= c;
      b -= a;
      b = b ^ (a << 16);
      c -= a;
      c -= b;
      c = c ^ (b >> 5);
      a -= b;
      a -= c;
      a = a ^ (c >> 3);
      b -= c;
      b -= a;
      b = b ^ (a << 10);
      c -= a;
      c -= b;
      c = c ^ (b >> 15);
    }
    return c;
  }
  
  /**
   * Curried combinator: given an enumeration of numbers t1 and an enumeration of lists t2, it
   * applies a singleton constructor function to t1 and then t2. Each pair becomes make(number,
   * list), and pay() is called on the combined enumeration.
   */
  public static F<Enumeration<TomNumber>, F<Enumeration<TomNumberList>, Enumeration<TomNumberList>>> funMake() {
    return new F<Enumeration<TomNumber>, F<Enumeration<TomNumberList>, Enumeration<TomNumberList>>>() {
      public F<Enumeration<TomNumberList>, Enumeration<TomNumberList>> apply(final Enumeration<TomNumber> t1) {
        return new F<Enumeration<TomNumberList>, Enumeration<TomNumberList>>() {
          public Enumeration<TomNumberList> apply(final Enumeration<TomNumberList> t2) {
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<TomNumber,F<TomNumberList,TomNumberList>>() {
              public F<TomNumberList,TomNumberList> apply(final TomNumber t1) {
                return new F<TomNumberList,TomNumberList>() {
                  public TomNumberList apply(TomNumberList t2) { return  make(t1,t2) ;}
                };
              }
            }), t1),t2).pay();
          }
        };
      }
    };
  }
  

}
