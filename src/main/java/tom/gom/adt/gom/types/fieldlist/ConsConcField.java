/*
 * A non-empty list cell that holds a Field head and a FieldList tail. Cells are built only through
 * make, which hash-conses them through the shared-object factory so that equal cells are one
 * object. make fills a reusable prototype, computes its hash and passes it to factory.build, which
 * looks for an equivalent cell and otherwise keeps a copy from duplicate. The Visitable methods
 * expose the elements of the whole list as children, not the head and tail, and funMake lifts the
 * constructor into the enumerator library.
 */
package tom.gom.adt.gom.types.fieldlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Field;
import tom.gom.adt.gom.types.FieldList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsConcField extends ConcField implements Visitable {
  private static String symbolName = "ConsConcField";

  private int hashCode;
  private ConsConcField() {}

  /**
   * Scratch instance reused by every make call. Its fields are overwritten each time, so only
   * duplicates of it serve as stored cells.
   */
  private static ConsConcField gomProto = new ConsConcField();

  private Field _HeadConcField;

  private FieldList _TailConcField;

  public static ConsConcField make(Field _HeadConcField, FieldList _TailConcField) {
    // The hash must be set before build, because the factory looks cells up by hashCode and then
    // by equivalent.
    gomProto.initHashCode( _HeadConcField,  _TailConcField);
    return (ConsConcField) factory.build(gomProto);

  }

  private void init(Field _HeadConcField, FieldList _TailConcField, int hashCode) { 
    this._HeadConcField = _HeadConcField;
    this._TailConcField = _TailConcField;
    this.hashCode = hashCode;
  }
  private void initHashCode(Field _HeadConcField, FieldList _TailConcField) {
    this._HeadConcField = _HeadConcField;
    this._TailConcField = _TailConcField;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsConcField";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    // Copies the fields and hash into a fresh cell, so the stored cell does not change when the
    // prototype is next overwritten.
    ConsConcField clone = new ConsConcField();
    clone.init(_HeadConcField, _TailConcField, hashCode);
    return clone;
  }

  public int compareToLPO(Object o) { 
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this)
      return 0;
    // Orders by constructor name, then head, then tail. The casts assume o is a GomAbstractType
    // and, once the names match, a ConsConcField.
    int tlc = symbolName().compareTo(ao.symbolName());
    if (tlc != 0)
      return tlc;

    /* compare the attributes */
    ConsConcField tco = (ConsConcField) ao;

    tlc = this._HeadConcField.compareToLPO(tco._HeadConcField);
    if (tlc != 0)  return tlc;

    tlc = this._TailConcField.compareToLPO(tco._TailConcField);
    if (tlc != 0)  return tlc;

    // Reached only when a different object has an equal head and tail; it throws instead of
    // returning 0.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) { 
    GomAbstractType ao = (GomAbstractType) o;

    if (ao == this)
      return 0;

    // Hash order decides first, so this ordering is cheap but has nothing to do with structure,
    // unlike compareToLPO.
    if (hashCode() != ao.hashCode())
      return (hashCode() < ao.hashCode())?-1:1;

    int tlc = symbolName().compareTo(ao.symbolName());
    if (tlc != 0)
      return tlc;

    /* compare the attributes */
    ConsConcField tco = (ConsConcField) ao;

    tlc = this._HeadConcField.compareTo(tco._HeadConcField);
    if (tlc != 0)  return tlc;

    tlc = this._TailConcField.compareTo(tco._TailConcField);
    if (tlc != 0)  return tlc;

    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsConcField) {
      ConsConcField peer = (ConsConcField) obj;
                        // Comparing by reference is enough here, because head and tail are
                        // themselves shared, so equal children are the same object.
                        return  
      ( _HeadConcField == peer._HeadConcField ) && 
      ( _TailConcField == peer._TailConcField ) ;
    }
    return false;
  }
  public boolean isConsConcField() {
    return true;
  }  

  public Field getHeadConcField(){ 
    return _HeadConcField; 
  }

  public FieldList setHeadConcField(Field set_arg){ 
    // Setters return a new cell built through make; this cell stays unchanged.
    return make(set_arg,_TailConcField);
   }

  public FieldList getTailConcField(){ 
    return _TailConcField; 
  }

  public FieldList setTailConcField(FieldList set_arg){ 
    return make(_HeadConcField,set_arg);
   }

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) { return res; }

    // Used only when ConcField.toATerm returns null. In that case the cell is written as
    // ConsConcField(head, tail).
    return (ATerm) atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] { getHeadConcField().toATerm(), getTailConcField().toATerm() });
  }

  public static FieldList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);

    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;

      // Quoted symbols are rejected, so only the plain two-argument constructor matches; any other
      // term gives null.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return ConsConcField.make(
          Field.fromTerm(appl.getArgument(0),atConv),
          FieldList.fromTerm(appl.getArgument(1),atConv)
        );
      }
    }
    return null;
  }

  /**
   * Children are the elements of the whole list, so a three-field list reports three children, not
   * a head and a tail.
   */
  public int getChildCount() { return getChildren().length; }

  public Visitable getChildAt(int index) { return getChildren()[index]; }

  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    Field[] new_children = new Field[children.length];
    for (int i = 0; i < children.length; i++){
      new_children[i] = (Field) children[i];
    }
    new_children[index] = (Field) v;
    // Rebuilds the whole list from the element array with one slot replaced. An out-of-range index
    // or a non-Field value throws.
    return fromArray(new_children);
  }

  public Visitable setChildren(Visitable[] children) {
    // Accepts only an array of the same length and builds a new list of those elements; any other
    // length throws IndexOutOfBoundsException.
    if (children.length == this.getChildCount()) {
      Field[] typed_children = new Field[children.length];
      for (int i = 0; i < children.length; i++){
        typed_children[i] = (Field) children[i];
      }
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Lazily filled cache of the list's elements, kept because a cell's contents never change after
   * build.
   */
  private Field[] children;

  public Visitable[] getChildren() {
    if(this.children == null) {
      this.children = this.toArray(new Field[0]);
    }
    // Returns a copy so callers cannot alter the cache.
    return Arrays.copyOf(this.children, this.children.length);
  }

   // mixes the arity and the children hash codes
   protected int hashFunction() {
      int a, b, c;
      a = 0x9e3779b9;
      b = 0xbf4f2c00;
      c = getArity();
    // Only the arity, the head hash shifted left by 8 and the tail hash go into the seed, which
    // matches what equivalent compares. The subtract and xor-shift rounds then spread those bits
    // into c, which is returned.
    a += (_HeadConcField.hashCode() << 8);
    a += (_TailConcField.hashCode());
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
  public static F<Enumeration<Field>,F<Enumeration<FieldList>,Enumeration<FieldList>>> funMake() {
    return new F<Enumeration<Field>,F<Enumeration<FieldList>,Enumeration<FieldList>>>(){
      @Override
      public F<Enumeration<FieldList>,Enumeration<FieldList>> apply(Enumeration<Field> t1) {
        return new F<Enumeration<FieldList>,Enumeration<FieldList>>(){
          @Override
          public Enumeration<FieldList> apply(Enumeration<FieldList> t2) {
            // Applies the curried constructor to each field of t1 and then each list of t2 through
            // Enumeration.apply, and passes the result through pay().
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Field,F<FieldList,FieldList>>(){
              @Override
              public F<FieldList, FieldList> apply(Field t1) {
                return new F<FieldList, FieldList>() {
                  @Override
                  public FieldList apply(FieldList t2) {
                    return ConsConcField.make(t1, t2);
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
