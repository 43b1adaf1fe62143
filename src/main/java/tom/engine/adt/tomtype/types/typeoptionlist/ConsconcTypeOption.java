package tom.engine.adt.tomtype.types.typeoptionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.tomtype.TomTypeAbstractType;
import tom.engine.adt.tomtype.types.TypeOption;
import tom.engine.adt.tomtype.types.TypeOptionList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * An tom.engine.adt.tomtype.types.typeoptionlist represents a list containing type options
 */
public final  class ConsconcTypeOption extends concTypeOption implements Visitable
 {

  /**
   * Constructor that builds a term rooted by ConsconcTypeOption
   *
   */
  private  ConsconcTypeOption() {}

  /**
   * Shared prototype used to build new terms
   */
  private static ConsconcTypeOption gomProto = new ConsconcTypeOption();

  /*
   * Declare all slots
   */
  /* name and methods of the 'HeadconcTypeOption' slot */
  private  TypeOption _HeadconcTypeOption;

  /* name and methods of the 'TailconcTypeOption' slot */
  private  TypeOptionList _TailconcTypeOption;
  /**
   * Constructor that builds a term rooted by ConsconcTypeOption
   *
   * @param _HeadconcTypeOption TypeOption to be used to initialize slot 'HeadconcTypeOption'
   * @param _TailconcTypeOption TypeOptionList to be used to initialize slot 'TailconcTypeOption'
   */
   public static ConsconcTypeOption make( TypeOption _HeadconcTypeOption,  TypeOptionList _TailconcTypeOption)  {
    // The prototype is reused for every cons cell; head and tail are set first so the hash and the
    // factory lookup see the new values.
    gomProto.initHashCode( _HeadconcTypeOption, _TailconcTypeOption);
    return (ConsconcTypeOption) factory.build(gomProto);
  }
    
  /**
   * Initializes a term rooted by ConsconcTypeOption
   * This constructor can be used as an initializer with
   * a prototype instance of that class
   * @param _HeadconcTypeOption TypeOption to be used to initialize slot 'HeadconcTypeOption'
   * @param _TailconcTypeOption TypeOptionList to be used to initialize slot 'TailconcTypeOption'
   */
  private void init( TypeOption _HeadconcTypeOption,  TypeOptionList _TailconcTypeOption,int hashCode) {
     this._HeadconcTypeOption = _HeadconcTypeOption;

     this._TailconcTypeOption = _TailconcTypeOption;
    
    this.hashCode = hashCode;
  }
  /**
   * Initializes the hashcode of the term being built
   */
  private void initHashCode( TypeOption _HeadconcTypeOption,  TypeOptionList _TailconcTypeOption) {

     this._HeadconcTypeOption = _HeadconcTypeOption;

     this._TailconcTypeOption = _TailconcTypeOption;

    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsconcTypeOption";
  }
    
  private int getArity() {
    return 2;
  }

  /**
   * Copy the object and returns a fresh object
   *
   */
  public SharedObject duplicate() {
    ConsconcTypeOption clone = new ConsconcTypeOption();
    // Head, tail and hash are taken over unchanged, giving an equivalent but distinct object for
    // the factory to store.
    clone.init(_HeadconcTypeOption,_TailconcTypeOption,hashCode);
    return clone;
  }

  public int compareToLPO(Object o) {
    TomTypeAbstractType peer = (TomTypeAbstractType) o;
    if(peer == this) { return 0; }

    int symbCmp = symbolName().compareTo(peer.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    ConsconcTypeOption tco = (ConsconcTypeOption) peer;
    // Lists are compared head first, then tail, so the order is lexicographic over the elements.
    int _HeadconcTypeOptionCmp = _HeadconcTypeOption.compareToLPO(tco._HeadconcTypeOption);
    if ( _HeadconcTypeOptionCmp != 0) { return  _HeadconcTypeOptionCmp; }

    int _TailconcTypeOptionCmp = _TailconcTypeOption.compareToLPO(tco._TailconcTypeOption);
    if ( _TailconcTypeOptionCmp != 0) { return  _TailconcTypeOptionCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomTypeAbstractType peer = (TomTypeAbstractType) o;
    if(peer == this) { return 0; }
    // Unequal hash codes decide the order immediately; only terms with equal hashes reach the
    // structural comparison.
    if (hashCode != peer.hashCode()) { 
      return (hashCode<peer.hashCode())?-1:1;
    }

    int symbCmp = symbolName().compareTo(peer.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    ConsconcTypeOption tco = (ConsconcTypeOption) peer;
    int _HeadconcTypeOptionCmp = _HeadconcTypeOption.compareTo(tco._HeadconcTypeOption);
    if ( _HeadconcTypeOptionCmp != 0) { return  _HeadconcTypeOptionCmp; }

    int _TailconcTypeOptionCmp = _TailconcTypeOption.compareTo(tco._TailconcTypeOption);
    if ( _TailconcTypeOptionCmp != 0) { return  _TailconcTypeOptionCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsconcTypeOption) {
      ConsconcTypeOption peer = (ConsconcTypeOption) obj;
      return 
        _HeadconcTypeOption == peer._HeadconcTypeOption &&
        _TailconcTypeOption == peer._TailconcTypeOption;}
    return false;}

  public boolean isConsconcTypeOption() {
    return true;
  }

  /**
   * Get the tom.engine.adt.tomtype.types.TypeOption term of the 'HeadconcTypeOption' slot
   *
   * @return the requested term
   */
  public  TypeOption getHeadconcTypeOption()  { 
     return _HeadconcTypeOption;
   }

  /**
   * Set the tom.engine.adt.tomtype.types.TypeOption to be used in the 'HeadconcTypeOption' slot
   * @param set_arg tom.engine.adt.tomtype.types.TypeOption to store in the 'HeadconcTypeOption' slot
   * @return a copy of the entire term with the 'HeadconcTypeOption' slot set to 'set_arg'
   */
  public  TypeOptionList setHeadconcTypeOption(TypeOption set_arg)  { 
     // Replacing the head builds a new cell that shares the existing tail.
     return  make(set_arg, _TailconcTypeOption) ;
  }

  /**
   * Get the tom.engine.adt.tomtype.types.TypeOptionList term of the 'TailconcTypeOption' slot
   *
   * @return the requested term
   */
  public  TypeOptionList getTailconcTypeOption()  { 
     return _TailconcTypeOption;
   }

  /**
   * Set the tom.engine.adt.tomtype.types.TypeOptionList to be used in the 'TailconcTypeOption' slot
   * @param set_arg tom.engine.adt.tomtype.types.TypeOptionList to store in the 'TailconcTypeOption' slot
   * @return a copy of the entire term with the 'TailconcTypeOption' slot set to 'set_arg'
   */
  public  TypeOptionList setTailconcTypeOption(TypeOptionList set_arg)  { 
     // Replacing the tail keeps the current head and builds a new cell.
     return  make(_HeadconcTypeOption, set_arg) ;
  }

  /**
   * Returns an ATerm representation of this term.
   *
   * @return the ATerm representation of this term
   */
  public ATerm toATerm() {
    {
      ATerm res = super.toATerm();
      if (res != null) {
        return res;
      }
    }
    // Serialised as a nested binary cons term, so a list of n options yields n nested
    // ConsconcTypeOption applications.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[]{(ATerm) getHeadconcTypeOption().toATerm(), (ATerm) getTailconcTypeOption().toATerm()});
  }
  private static String symbolName = "ConsconcTypeOption";
    
  /**
   * Returns a ConsconcTypeOption from an ATerm
   *
   * @return a ConsconcTypeOption
   */
  public static TypeOptionList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // The tail is rebuilt through TypeOptionList.fromTerm, so an empty list or a further cons
        // cell is accepted there.
        return  make(TypeOption.fromTerm(appl.getArgument(0), atConv), TypeOptionList.fromTerm(appl.getArgument(1), atConv))  ;
      }
    }
    return null;
  }
    

  /**
   * getChildCount method
   * @return the number of childs of the term
   */
  public int getChildCount() {
     // The children of a list cell are its elements, not head and tail; a three-option list
     // reports 3.
     return getChildren().length;
   }

  /**
   * getChildAt method
   * @param index the index of the child to return
   * @return the child at the given index, if any
   */
  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * setChildAt method
   * @param index the index of the child to replace
   * @param v the new subterm to set at the given index
   * @return a new term where the given child has been replaced
   */
  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    // Every element is cast to TypeOption, so v must be a TypeOption or a ClassCastException
    // follows.
    TypeOption new_children[] = new TypeOption[children.length];
    for (int i = 0; i < children.length; i++) {
      new_children[i] = (TypeOption) children[i];
    }
    new_children[index] = (TypeOption) v;
    // The whole list is rebuilt from the array, producing a new shared list rather than modifying
    // this one.
    return fromArray(new_children);
  }

  /**
   * setChildren method
   * @param children the array of new subterms to substitute the current subterms
   * @return an array of Visitable containing the old subterms replaced by the new ones
   */
  public Visitable setChildren(Visitable[] children) {
    // The replacement array must have the same length as the list; a different length raises
    // IndexOutOfBoundsException.
    if (children.length == getChildCount()) {
      TypeOption[] typed_children = new TypeOption[children.length];
      for (int i = 0; i < children.length; i++) {
        typed_children[i] = (TypeOption) children[i];
      }
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * getChildren method
   * @return an array of Visitable containing all children
   */
      private TypeOption[] children;

  public Visitable[] getChildren() {
    if(children==null) {
      // The element array is computed once and cached; this is sound because the term never
      // changes after construction.
      children = toArray(new TypeOption[0]);
    }
    // A copy is returned so callers cannot alter the cached array.
    return Arrays.copyOf(children,children.length);
  }

  /* ---- storage management ---- */
  private int hashCode;

      /**
      * Apply hashfunction
      *
      * @return a hash value
      */
   protected int hashFunction() { 
     int a = 0x9e3779b9, b = (int) 0xAAF12D00,
     c = getArity();
     // The head hash is shifted before adding so that swapping head and tail hashes does not give
     // the same sum.
     a += _HeadconcTypeOption.hashCode() << 8;
    a += _TailconcTypeOption.hashCode();
    
     a -= b; a -= c; a ^= c >> 13;
     b -= c; b -= a; b ^= a << 8;
     c -= a; c -= b; c ^= b >> 13;
     a -= b; a -= c; a ^= c >> 12;
     b -= c; b -= a; b ^= a << 16;
     c -= a; c -= b; c ^= b >> 5;
     a -= b; a -= c; a ^= c >> 3;
     b -= c; b -= a; b ^= a << 10;
     c -= a; c -= b; c ^= b >> 15;
     return c;
   }

  /**
   * Returns an Enumeration on ConsconcTypeOption
   *
   * @return an Enumeration on ConsconcTypeOption
   */
  public static F<Enumeration<TypeOption>,F<Enumeration<TypeOptionList>,Enumeration<TypeOptionList>>> funMake(){
    return new F<Enumeration<TypeOption>,F<Enumeration<TypeOptionList>,Enumeration<TypeOptionList>>>() { public F<Enumeration<TypeOptionList>,Enumeration<TypeOptionList>> apply(Enumeration<TypeOption> t1){ return new F<Enumeration<TypeOptionList>,Enumeration<TypeOptionList>>() { public Enumeration<TypeOptionList> apply(Enumeration<TypeOptionList> t2){ return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<TypeOption,F<TypeOptionList,TypeOptionList>>() { public F<TypeOptionList,TypeOptionList> apply(TypeOption t1){ return new F<TypeOptionList,TypeOptionList>() { public TypeOptionList apply(TypeOptionList t2){ return make(t1, t2) ; } } ; } }), t1), t2).pay() ; } } ; } };
  
  }}
