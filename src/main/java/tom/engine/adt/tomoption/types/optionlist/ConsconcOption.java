package tom.engine.adt.tomoption.types.optionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.tomoption.TomOptionAbstractType;
import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.tomoption.types.OptionList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsconcOption extends concOption implements Visitable
{
  
  private static String symbolName = "ConsconcOption";




  private ConsconcOption() {}
  private int hashCode;
  /**
   * One scratch prototype is reused by every make call and is overwritten on each call.
   */
  private static ConsconcOption gomProto = new ConsconcOption();
  /**
   * Lazily filled by getChildren and never handed out directly.
   */
  private tom.engine.adt.tomoption.types.Option[] children;
private Option _HeadconcOption;
    private OptionList _TailconcOption;
  
  /**
   * Neither argument may be null, because hashFunction calls hashCode on both.
   */
  public static ConsconcOption make(Option _HeadconcOption, OptionList _TailconcOption) {
    // The fields must be written before the hash is computed, since hashFunction reads them; the
    // result is whatever factory.build returns for the filled prototype.
    gomProto.initHashCode( _HeadconcOption,  _TailconcOption);
    return (ConsconcOption) factory.build(gomProto);

  }
  /**
   * Copies a hash that is already known, so duplicate does not recompute it.
   */
  private void init(Option _HeadconcOption, OptionList _TailconcOption, int hashCode) { 
    this._HeadconcOption = _HeadconcOption;
    this._TailconcOption = _TailconcOption;
    this.hashCode = hashCode;
  }
  private void initHashCode(Option _HeadconcOption, OptionList _TailconcOption) { 
    this._HeadconcOption = _HeadconcOption;
    this._TailconcOption = _TailconcOption;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "ConsconcOption";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsconcOption clone = new ConsconcOption();
    clone.init(_HeadconcOption, _TailconcOption, hashCode);
    return clone;
  }

  /**
   * Compares by symbol name, then by head, then by tail, returning the first nonzero result.
   */
  public int compareToLPO(Object o) {
    ConsconcOption tco;
    int _HeadconcOptionCmp;
    int _TailconcOptionCmp;
    TomOptionAbstractType ao = (TomOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp =  symbolName().compareTo(((TomOptionAbstractType)ao).symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    else {
      tco = (ConsconcOption) ao;
      _HeadconcOptionCmp = this._HeadconcOption.compareToLPO(tco._HeadconcOption);
      if( _HeadconcOptionCmp != 0) {
        return _HeadconcOptionCmp;
      }
      _TailconcOptionCmp = this._TailconcOption.compareToLPO(tco._TailconcOption);
      if( _TailconcOptionCmp != 0) {
        return _TailconcOptionCmp;
      }
      throw new RuntimeException("Unable to compare");
    }
  }

  public int compareTo(Object o) {
    ConsconcOption tco;
    int _HeadconcOptionCmp;
    int _TailconcOptionCmp;
    TomOptionAbstractType ao = (TomOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Orders by hash first, then symbol name, then head and tail.
    if (this.hashCode() != ao.hashCode()) { 
      return (this.hashCode() <  ao.hashCode()) ? -1 : 1;
    }
    int symbCmp =  symbolName().compareTo(((TomOptionAbstractType)ao).symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    else {
      tco = (ConsconcOption) ao;
      _HeadconcOptionCmp = this._HeadconcOption.compareTo(tco._HeadconcOption);
      if( _HeadconcOptionCmp != 0) {
        return _HeadconcOptionCmp;
      }
      _TailconcOptionCmp = this._TailconcOption.compareTo(tco._TailconcOption);
      if( _TailconcOptionCmp != 0) {
        return _TailconcOptionCmp;
      }
      throw new RuntimeException("Unable to compare");
    }
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsconcOption) {
      ConsconcOption peer = (ConsconcOption) obj;
      // Head and tail are compared by reference, so nodes are equivalent only when they hold the
      // very same child objects.
      return
          (this._HeadconcOption ==  peer._HeadconcOption)
            &&
          (this._TailconcOption ==  peer._TailconcOption)
    ;
    } else {
return false;
}
}
  public boolean isConsconcOption() {
    return true;
  }
  
  public Option getHeadconcOption() { 
    return _HeadconcOption;
  }
  
  /**
   * Builds a new node through make; this node is left unchanged.
   */
  public OptionList setHeadconcOption(Option set_arg) {
     return make(set_arg, _TailconcOption);
   }
  public OptionList getTailconcOption() { 
    return _TailconcOption;
  }
  
  public OptionList setTailconcOption(OptionList set_arg) {
     return make(_HeadconcOption, set_arg);
   }
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null)  {
      return res;
    }
    return atermFactory.makeAppl(
        atermFactory.makeAFun(symbolName(), getArity(), false) ,
        new ATerm[] {
                    getHeadconcOption().toATerm(),
                    getTailconcOption().toATerm()
                  }
      );
  }

  public static OptionList fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Argument 0 becomes the head and argument 1 the tail.
        return make(Option.fromTerm(appl.getArgument(0), atConv),
                    OptionList.fromTerm(appl.getArgument(1), atConv)
                    );
      }
    }
    return null;
  }

  

  /**
   * Returns the number of children
   * @return the number of children of this term as an int
   */
  public int getChildCount() {
    // Children are the list elements as Option values, not the head/tail pair, so the count is the
    // list length rather than the arity 2.
    return getChildren().length;
  }

  /**
   * Returns the child at a given index
   * @param index of the child to return: between 0 and getChildCount()-1
   * @return the child at index
   */
  public Visitable getChildAt(int index) {
    // An index outside 0..length-1 throws ArrayIndexOutOfBoundsException.
    return getChildren()[index];
  }

  /**
   * Creates a copy of this term where the child at index is replaced by
   * 'v'
   * @param index the index of the replaced child: between 0 et getChildCount()-1
   * @param v the new child to be set at the given index
   * @return a copy of the term where the child at index is replaced by 'v'
   */
  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    Option[] new_children = new Option[children.length];
    for (int i = 0; i < children.length; i++) {
      new_children[i] = (Option)children[i];
    }
    new_children[index] = (Option)v;
    // Rebuilds the whole list from the element array rather than changing this node.
    return fromArray(new_children);
  }

  /**
   * Creates a copy of this term where all the children are replaced by the
   * given ones
   * @param children the array of new children (the length of the array is
   * supposed to be equal to getChildCount)
   * @return a copy of this term with the new children
   */
  public Visitable setChildren(Visitable[] children) {
    // The array must have one entry per list element; any other length throws.
    if(children.length == getChildCount()) {
      Option[] typed_children = new Option[children.length];
      for (int i = 0; i < children.length; i++) {
        typed_children[i] = (Option)children[i];
      }
      return fromArray(typed_children);
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * Returns a copy of the cached array of list elements
   * @return an array of Visitable
   */
  public Visitable[] getChildren() {
    if(children==null)
      children = (tom.engine.adt.tomoption.types.Option[]) toArray(new tom.engine.adt.tomoption.types.Option[0]);
    // Returns a copy so callers cannot alter the cached array.
    return Arrays.copyOf(children, children.length);
  }

  /**
   * Compute a hashcode for this term
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -781357824;
    c = getArity();
    // The head is shifted so that swapping head and tail changes the sum: head hash 1 and tail
    // hash 2 add 256 + 2 = 258, but the swap adds 512 + 1 = 513. Overflow wraps silently.
    a += _HeadconcOption.hashCode() << 8;
    a += _TailconcOption.hashCode();
    
    
    a -= b; a -= c; a ^= (c>>13);
    b -= c; b -= a; b ^= (a<<8);
    c -= a; c -= b; c ^= (b>>13);
    a -= b; a -= c; a ^= (c>>12);
    b -= c; b -= a; b ^= (a<<16);
    c -= a; c -= b; c ^= (b>>5);
    a -= b; a -= c; a ^= (c>>3);
    b -= c; b -= a; b ^= (a<<10);
    c -= a; c -= b; c ^= (b>>15);
    return c;
  }

      /**
       * Returns a function building the Enumeration of terms of this constructor
       * @return the function building the Enumeration
       */
      public static F<Enumeration<Option>, F<Enumeration<OptionList>, Enumeration<OptionList>>> funMake() {
        return new F<Enumeration<Option>, F<Enumeration<OptionList>, Enumeration<OptionList>>>(){
              @Override
              public F<Enumeration<OptionList>, Enumeration<OptionList>> apply(final Enumeration<Option> t1){
            return new F<Enumeration<OptionList>, Enumeration<OptionList>>(){
                  @Override
                  public Enumeration<OptionList> apply(final Enumeration<OptionList> t2){
                    // The inner t1 and t2 shadow the outer enumerations and are single values; the
                    // curried constructor is lifted over t1 and then t2, pairing every head with
                    // every tail.
                    return Enumeration.apply(Enumeration.apply( Enumeration.singleton(new F<Option, F<OptionList, OptionList>>(){
                              @Override
                              public F<OptionList, OptionList> apply(final Option t1){
                            return new F<OptionList, OptionList>(){
                                  @Override
                                  public OptionList apply(final OptionList t2){
                                    return ConsconcOption.make(t1,t2);
                                  }
                                };
                          }
                        }),t1),t2).pay();
                  }
                };
          }
        };
      }






      }
