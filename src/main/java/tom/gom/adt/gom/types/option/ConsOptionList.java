/*
 * Represents an OptionList cell whose head and tail are both typed as Option. make fills a single
 * reused prototype, stores a hash mixed from both children and passes it to factory.build;
 * duplicate copies fields and hash into a fresh object. Setters return new cells through make.
 * Visitor operations read a cached toArray result and rebuild with fromArray. funMake combines
 * enumerations of heads and tails into an enumeration of cells.
 */
package tom.gom.adt.gom.types.option;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Option;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsOptionList extends OptionList implements Visitable {
  private static String symbolName = "ConsOptionList";

  private int hashCode;
  private ConsOptionList() {}

  /**
   * Scratch object whose two fields are overwritten by every make call before it is handed to
   * factory.build.
   */
  private static ConsOptionList gomProto = new ConsOptionList();

  private Option _HeadOptionList;

  private Option _TailOptionList;

  public static ConsOptionList make(Option _HeadOptionList, Option _TailOptionList) {
    // The hash is set from the new children first, since hashCode() returns only the stored value
    // and factory.build receives the prototype right after.
    gomProto.initHashCode( _HeadOptionList,  _TailOptionList);
    return (ConsOptionList) factory.build(gomProto);

  }

  private void init(Option _HeadOptionList, Option _TailOptionList, int hashCode) { 
    this._HeadOptionList = _HeadOptionList;
    this._TailOptionList = _TailOptionList;
    this.hashCode = hashCode;
  }
  private void initHashCode(Option _HeadOptionList, Option _TailOptionList) {
    this._HeadOptionList = _HeadOptionList;
    this._TailOptionList = _TailOptionList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsOptionList";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsOptionList clone = new ConsOptionList();
    // Reuses the stored hash instead of recomputing it.
    clone.init(_HeadOptionList, _TailOptionList, hashCode);
    return clone;
  }

  public int compareToLPO(Object o) { 
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this)
      return 0;
    int tlc = symbolName().compareTo(ao.symbolName());
    if (tlc != 0)
      return tlc;

    /* compare the attributes */
    ConsOptionList tco = (ConsOptionList) ao;

    // Head decides before tail; tail comparison runs only when heads compare equal.
    tlc = this._HeadOptionList.compareToLPO(tco._HeadOptionList);
    if (tlc != 0)  return tlc;

    tlc = this._TailOptionList.compareToLPO(tco._TailOptionList);
    if (tlc != 0)  return tlc;

    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) { 
    GomAbstractType ao = (GomAbstractType) o;

    if (ao == this)
      return 0;

    // Hashes are compared first, so ordering depends on the hash values before any symbol name or
    // child.
    if (hashCode() != ao.hashCode())
      return (hashCode() < ao.hashCode())?-1:1;

    int tlc = symbolName().compareTo(ao.symbolName());
    if (tlc != 0)
      return tlc;

    /* compare the attributes */
    ConsOptionList tco = (ConsOptionList) ao;

    tlc = this._HeadOptionList.compareTo(tco._HeadOptionList);
    if (tlc != 0)  return tlc;

    tlc = this._TailOptionList.compareTo(tco._TailOptionList);
    if (tlc != 0)  return tlc;

    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsOptionList) {
      ConsOptionList peer = (ConsOptionList) obj;
                        // Both children are compared by identity, not by equals.
                        return  
      ( _HeadOptionList == peer._HeadOptionList ) && 
      ( _TailOptionList == peer._TailOptionList ) ;
    }
    return false;
  }
  public boolean isConsOptionList() {
    return true;
  }  

  public Option getHeadOptionList(){ 
    return _HeadOptionList; 
  }

  public Option setHeadOptionList(Option set_arg){ 
    // Builds a new cell with the replaced head and leaves this one as it was.
    return make(set_arg,_TailOptionList);
   }

  public Option getTailOptionList(){ 
    return _TailOptionList; 
  }

  public Option setTailOptionList(Option set_arg){ 
    return make(_HeadOptionList,set_arg);
   }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) { return res; }

    // Used when the superclass returns null; head and tail become the two arguments of an unquoted
    // arity-2 symbol.
    return (ATerm) atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] { getHeadOptionList().toATerm(), getTailOptionList().toATerm() });
  }

  public static Option fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);

    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;

      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Each argument is decoded recursively through Option.fromTerm with the same converter;
        // other names or quoted symbols return null.
        return ConsOptionList.make(
          Option.fromTerm(appl.getArgument(0),atConv),
          Option.fromTerm(appl.getArgument(1),atConv)
        );
      }
    }
    return null;
  }

  /**
   * The count comes from the cached toArray result rather than the arity.
   */
  public int getChildCount() { return getChildren().length; }

  public Visitable getChildAt(int index) { return getChildren()[index]; }

  public Visitable setChildAt(int index, Visitable v) {
    // A fresh typed copy is edited and rebuilt with fromArray, so this cell is not changed; a bad
    // index or a non-Option value throws.
    Visitable[] children = getChildren();
    Option[] new_children = new Option[children.length];
    for (int i = 0; i < children.length; i++){
      new_children[i] = (Option) children[i];
    }
    new_children[index] = (Option) v;
    return fromArray(new_children);
  }

  public Visitable setChildren(Visitable[] children) {
    // The replacement array must be exactly as long as the current children before fromArray
    // rebuilds the list.
    if (children.length == this.getChildCount()) {
      Option[] typed_children = new Option[children.length];
      for (int i = 0; i < children.length; i++){
        typed_children[i] = (Option) children[i];
      }
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  private Option[] children;

  public Visitable[] getChildren() {
    if(this.children == null) {
      // Filled once from toArray on first call; each return is a copy that keeps the cache intact.
      this.children = this.toArray(new Option[0]);
    }
    return Arrays.copyOf(this.children, this.children.length);
  }

   // mixes the arity and the children hash codes
   protected int hashFunction() {
      int a, b, c;
      a = 0x9e3779b9;
      b = 0xc19aa800;
      c = getArity();
    // The head hash enters shifted left by 8 bits, so a head hash of 2 adds 512 to a while a tail
    // hash of 2 adds just 2.
    a += (_HeadOptionList.hashCode() << 8);
    a += (_TailOptionList.hashCode());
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
  public static F<Enumeration<Option>,F<Enumeration<Option>,Enumeration<Option>>> funMake() {
    return new F<Enumeration<Option>,F<Enumeration<Option>,Enumeration<Option>>>(){
      @Override
      public F<Enumeration<Option>,Enumeration<Option>> apply(Enumeration<Option> t1) {
        return new F<Enumeration<Option>,Enumeration<Option>>(){
          @Override
          public Enumeration<Option> apply(Enumeration<Option> t2) {
            // Inside, t1 and t2 name single Option values and shadow the outer enumeration
            // parameters; make is applied to every pairing drawn from the two enumerations.
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Option,F<Option,Option>>(){
              @Override
              public F<Option, Option> apply(Option t1) {
                return new F<Option, Option>() {
                  @Override
                  public Option apply(Option t2) {
                    return ConsOptionList.make(t1, t2);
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
