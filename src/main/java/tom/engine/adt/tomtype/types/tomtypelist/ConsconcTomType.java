/*
 * Represents a non-empty cell of a type list, holding a head type and a tail list, and builds it
 * with the same prototype-and-factory scheme: make sets the fields and hash on a static prototype
 * before calling factory.build. Unlike a plain pair, its Visitable view is the flattened list of
 * elements. getChildren fills a lazily cached array through toArray, and child updates pass a new
 * array to fromArray. Comparison, equivalence, hashing and ATerm conversion still work on the two
 * fields, head then tail.
 */
package tom.engine.adt.tomtype.types.tomtypelist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.tomtype.TomTypeAbstractType;
import tom.engine.adt.tomtype.types.TomType;
import tom.engine.adt.tomtype.types.TomTypeList;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsconcTomType extends concTomType implements Visitable 
{  

  static private String symbolName = "ConsconcTomType";

  private  ConsconcTomType() {}

  private  int hashCode;
  private static ConsconcTomType gomProto = new ConsconcTomType();
  /**
   * Lazily filled cache of the list's elements, set on the first getChildren call; duplicate does
   * not copy it, so a clone fills its own.
   */
  private tom.engine.adt.tomtype.types.TomType[] children;
  private  TomType _HeadconcTomType;
  private  TomTypeList _TailconcTomType;

  public static ConsconcTomType make(TomType _HeadconcTomType, TomTypeList _TailconcTomType) {
    gomProto.initHashCode( _HeadconcTomType,  _TailconcTomType);
    return (ConsconcTomType) factory.build(gomProto);

  }
  
  /**
   * Copies a known hash instead of recomputing it; duplicate is its only caller.
   */
  private void init(TomType _HeadconcTomType, TomTypeList _TailconcTomType,int hashCode) {
    this._HeadconcTomType = _HeadconcTomType;
    this._TailconcTomType = _TailconcTomType;
    this.hashCode = hashCode;
  }
  private void initHashCode(TomType _HeadconcTomType, TomTypeList _TailconcTomType) {
    this._HeadconcTomType = _HeadconcTomType;
    this._TailconcTomType = _TailconcTomType;
    // Runs after both fields are set because hashFunction reads the head and the tail; a null head
    // or tail throws NullPointerException.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsconcTomType";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsconcTomType clone = new ConsconcTomType();
    clone.init(_HeadconcTomType,_TailconcTomType,hashCode);
    return clone;
  }


  public int compareToLPO(Object o) {
    TomTypeAbstractType ao = (TomTypeAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    else { ConsconcTomType tco = (ConsconcTomType) ao;
      // Once the symbols match, ao is a ConsconcTomType; heads decide first, tails recurse down
      // the list, and distinct instances with equal content end in the exception.
      int _HeadconcTomTypeCmp = _HeadconcTomType.compareToLPO(tco._HeadconcTomType);
      if(_HeadconcTomTypeCmp != 0) { return _HeadconcTomTypeCmp; }
      int _TailconcTomTypeCmp = _TailconcTomType.compareToLPO(tco._TailconcTomType);
      if(_TailconcTomTypeCmp != 0) { return _TailconcTomTypeCmp; }
      else { throw new RuntimeException("Unable to compare"); }
    }
  }
  public int compareTo(Object o) {
    TomTypeAbstractType ao = (TomTypeAbstractType) o;
    if(ao == this) { return 0; }
    // Hash order comes first, so two lists are ordered by their hashes before any element is
    // looked at.
    if(hashCode != ao.hashCode()) { 
      return (hashCode < ao.hashCode() ? -1 :1 ); 
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    else { ConsconcTomType tco = (ConsconcTomType) ao;
      int _HeadconcTomTypeCmp = _HeadconcTomType.compareTo(tco._HeadconcTomType);
      if(_HeadconcTomTypeCmp != 0) { return _HeadconcTomTypeCmp; }
      int _TailconcTomTypeCmp = _TailconcTomType.compareTo(tco._TailconcTomType);
      if(_TailconcTomTypeCmp != 0) { return _TailconcTomTypeCmp; }
      else { throw new RuntimeException("Unable to compare"); }
    }
  }

  public final int hashCode() {
    return this.hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsconcTomType) { ConsconcTomType peer = (ConsconcTomType) obj;
      // Head and tail are compared by reference, so lists with equal content count as equivalent
      // only when they share the same child objects.
      return  (    _HeadconcTomType ==  peer._HeadconcTomType ) &&  (    _TailconcTomType ==  peer._TailconcTomType );
    }
    return false;
  }







  public boolean isConsconcTomType() {
    return true;
  }

  public  TomType getHeadconcTomType() {
    return _HeadconcTomType;
  }

  public TomTypeList setHeadconcTomType(TomType set_arg) {
    // Returns a new list through make with the head replaced; the receiver is unchanged.
    return (TomTypeList) make(set_arg,_TailconcTomType);
  }

  public  TomTypeList getTailconcTomType() {
    return _TailconcTomType;
  }

  public TomTypeList setTailconcTomType(TomTypeList set_arg) {
    return (TomTypeList) make(_HeadconcTomType,set_arg);
  }


  //@ ensures: return term representation of this
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) { return res; }

    // Encodes only this cell, with the head as argument 0; the tail's toATerm encodes the rest of
    // the list recursively.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {getHeadconcTomType().toATerm()
        ,getTailconcTomType().toATerm()}
        );
  }

  //@ requires: trm must be a valid ConsconcTomType related ATerm, i.e. trm can
  //             be converted to an AFun and getName() should be ConsconcTomType
  public static TomTypeList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName())){
        if(!appl.getAFun().isQuoted()){
          // The head is decoded as a TomType and the tail as a TomTypeList, so a list term is read
          // cell by cell through recursion; a null from either makes hashFunction throw.
          return make(
            TomType.fromTerm(appl.getArgument(0), atConv)
              , TomTypeList.fromTerm(appl.getArgument(1), atConv)
              );
        }
      }
    } 
    return null;
  }




  public int getChildCount() {
    // The count is the number of list elements, not 2, and each call allocates a copy through
    // getChildren.
    return getChildren().length;
  }

  public tom.library.sl.Visitable getChildAt(int index) {

    // An index outside 0 to count minus 1 throws ArrayIndexOutOfBoundsException from the array
    // access.
    return getChildren()[index];


  }

  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    tom.library.sl.Visitable[] children = getChildren();
    // Elements are copied into a typed array, one slot is overwritten and the array goes to
    // fromArray; an out-of-range index throws before that call, and a v that is not a TomType
    // fails the cast.
    tom.engine.adt.tomtype.types.TomType[] new_children = new tom.engine.adt.tomtype.types.TomType[children.length];
    for (int i=0 ; i<children.length ; i++) {
      new_children[i] = (tom.engine.adt.tomtype.types.TomType) children[i];
    }
    new_children[index] = (tom.engine.adt.tomtype.types.TomType) v ;
    return fromArray(new_children);

  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // The new array must have exactly as many entries as the list has elements, and each entry
    // must be a TomType, or the cast throws ClassCastException.
    if(children.length == getChildCount()) {

      tom.engine.adt.tomtype.types.TomType[] typed_children = new tom.engine.adt.tomtype.types.TomType[children.length];
      for (int i=0 ; i<children.length ; i++) {
        typed_children[i] = (tom.engine.adt.tomtype.types.TomType) children[i];
      }
      return fromArray(typed_children);

    } else {
      throw new IndexOutOfBoundsException();
    }

  }

  public tom.library.sl.Visitable[] getChildren() {
    if(children==null) {
      tom.engine.adt.tomtype.types.TomType[] array = new tom.engine.adt.tomtype.types.TomType[0];
      // The cache is built once from toArray and kept, so later calls reuse it.
      array = this.toArray(array);
      this.children = array;
    }
    // must copy the array to preserve immutability
    return Arrays.copyOf(children,children.length);
  }


  //@ Compute the hashCode
  protected  int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xac2e9500; 
    c = getArity(); 
    // ----------------------------------------------------- handle most of the key
    a += (  _HeadconcTomType.hashCode() << 8); a += (  _TailconcTomType.hashCode() );

    // By here, a holds the head hash shifted left 8 bits plus the tail hash, so the same two
    // hashes in swapped roles can give a different value.
    a = a-b;  a = a-c;  a = a^(c >> 13);
    b = b-c;  b = b-a;  b = b^(a << 8); 
    c = c-a;  c = c-b;  c = c^(b >> 13);
    a = a-b;  a = a-c;  a = a^(c >> 12);
    b = b-c;  b = b-a;  b = b^(a << 16);
    c = c-a;  c = c-b;  c = c^(b >> 5); 
    a = a-b;  a = a-c;  a = a^(c >> 3); 
    b = b-c;  b = b-a;  b = b^(a << 10);
    c = c-a;  c = c-b;  c = c^(b >> 15);

    return c;
  }




  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomType>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomTypeList>,tom.library.enumerator.Enumeration<TomTypeList>>> funMake(){
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomType>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomTypeList>,tom.library.enumerator.Enumeration<TomTypeList>>>(){

      // Curried: the outer apply takes the head enumeration, and the inner one takes the tail
      // enumeration.
      public tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomTypeList>,tom.library.enumerator.Enumeration<TomTypeList>> apply(final tom.library.enumerator.Enumeration<TomType> t1){
        return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomTypeList>,tom.library.enumerator.Enumeration<TomTypeList>>(){

          public tom.library.enumerator.Enumeration<TomTypeList> apply(final tom.library.enumerator.Enumeration<TomTypeList> t2){

            // Applies a singleton of the curried make to the head enumeration and then to the tail
            // enumeration, combining their values into cells, and applies pay() to the result.
            return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.<tom.library.enumerator.F<TomType,tom.library.enumerator.F<TomTypeList,TomTypeList>>>singleton(new tom.library.enumerator.F<TomType,tom.library.enumerator.F<TomTypeList,TomTypeList>>(){
              public tom.library.enumerator.F<TomTypeList,TomTypeList> apply(final TomType t1){
                return new tom.library.enumerator.F<TomTypeList,TomTypeList>(){
                  public TomTypeList apply(final TomTypeList t2){
                    return make(t1, t2);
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
