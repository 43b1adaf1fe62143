/*
 * Represents a Field node with two children, a GomType and a ScopeSpecifier, and implements the
 * shared-term protocol for it: construction, hashing, ordering, ATerm conversion, visitor child
 * access and enumeration. Every builder goes through make. This includes both setters, setChildAt,
 * setChildren, fromTerm and funMake. make writes both children and their combined hash into the
 * static prototype, then passes it to factory.build. Child order is fixed as type at index 0 and
 * specifier at index 1, and this order is used consistently in hashing, comparison, ATerm form and
 * child access.
 */
package tom.gom.adt.gom.types.field;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Field;
import tom.gom.adt.gom.types.GomType;
import tom.gom.adt.gom.types.ScopeSpecifier;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class StarredField extends Field implements Visitable  {
  
  private static String symbolName = "StarredField";

  private int hashCode;
  private StarredField() {}
  /**
   * Reusable scratch instance whose fields are overwritten by every make call.
   */
  private static StarredField gomProto = new StarredField();
  private GomType _FieldType;
  private ScopeSpecifier _Specifier;

   /**
  * Constructor that builds a term rooted by StarredField
  *
  * @return a term rooted by StarredField
  */
  public static StarredField make(GomType _FieldType,ScopeSpecifier _Specifier) {

    // Both children must be stored before the hash is computed, because hashFunction reads them
    // from the prototype's fields.
    gomProto.initHashCode( _FieldType,_Specifier);
    return (StarredField) factory.build(gomProto);

  }

  /**
   * Used by duplicate to copy an already computed hash instead of recomputing it.
   */
  private void init(GomType _FieldType,ScopeSpecifier _Specifier, int hashCode) {
    this._FieldType = _FieldType;
    this._Specifier = _Specifier;
    this.hashCode = hashCode;
  }
  private void initHashCode(GomType _FieldType,ScopeSpecifier _Specifier) {
    this._FieldType = _FieldType;
    this._Specifier = _Specifier;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "StarredField";
  }

  private int getArity() {
    return 2;
  }

  /**
  * Duplicates this term, sharing its subterms
  *
  * @return a duplicated term
  */
  public SharedObject duplicate() {
    // The clone shares both child references and the cached hash, so no rehashing happens.
    StarredField clone = new StarredField();
    clone.init( _FieldType,_Specifier, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("StarredField(");
    _FieldType.toStringBuilder(buffer);
    buffer.append(",");
    _Specifier.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares symbol names, then the field type, then the specifier, each by LPO order. The
   * specifier decides only when the types tie, and a tie on all three between distinct objects
   * throws.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    StarredField tco = (StarredField) ao;
    int _FieldTypeCmp = _FieldType.compareToLPO(tco._FieldType);
    if (_FieldTypeCmp != 0) { return _FieldTypeCmp; }
    int _SpecifierCmp = _Specifier.compareToLPO(tco._Specifier);
    if (_SpecifierCmp != 0) { return _SpecifierCmp; }
    throw new RuntimeException("Unable to compare");
  }
  
  /**
   * Orders by cached hash first. Only on equal hashes does it compare symbol name, then type, then
   * specifier, and a full tie between distinct objects throws a RuntimeException.
   */
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if (ao == this){ return 0; }
    if (hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    StarredField tco = (StarredField) ao;
    int _FieldTypeCmp = _FieldType.compareTo(tco._FieldType);
    if (_FieldTypeCmp != 0) { return _FieldTypeCmp; }
    int _SpecifierCmp = _Specifier.compareTo(tco._Specifier);
    if (_SpecifierCmp != 0) { return _SpecifierCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }
 
  /**
   * Both children are compared by reference, so equivalence needs the identical type object and
   * the identical specifier object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof StarredField) {
      StarredField peer = (StarredField) obj;
      return ( _FieldType == peer._FieldType )&&( _Specifier == peer._Specifier );
    } else {
      return false;
    }
  }

  public boolean isStarredField() {
    return true; 
  }

  public GomType getFieldType() {
    return _FieldType;
  }
  
  /**
   * Returns a new term that keeps the current specifier. This term itself is not modified.
   */
  public Field setFieldType(GomType set_arg) {
     return make(set_arg,_Specifier);
   }
  
  public ScopeSpecifier getSpecifier() {
    return _Specifier;
  }
  
  /**
   * Returns a new term that keeps the current field type.
   */
  public Field setSpecifier(ScopeSpecifier set_arg) {
     return make(_FieldType,set_arg);
   }
  
  public ATerm toATerm() {
     ATerm res = super.toATerm();
     if (res != null) {
       return res;
     }
    // Used only when the superclass gives null: an unquoted symbol of arity 2 with the arguments
    // in child order.
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] { getFieldType().toATerm(), getSpecifier().toATerm() });
  }

  /**
   * Applies the converter, checks for an unquoted StarredField application, and decodes argument 0
   * as GomType and argument 1 as ScopeSpecifier. Anything else yields null.
   */
  public static Field fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(GomType.fromTerm(appl.getArgument(0), atConv),ScopeSpecifier.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _FieldType;
      case 1: return _Specifier;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Rebuilds through make, keeping the other child, so index 0 replaces the type and index 1
   * replaces the specifier.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make((GomType) v,_Specifier);
      case 1: return make(_FieldType,(ScopeSpecifier) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // A wrong length or child types in the wrong order both raise IndexOutOfBoundsException.
    if (children.length == getChildCount() && children[0] instanceof GomType  && children[1] instanceof ScopeSpecifier ) {
      return make((GomType) children[0],(ScopeSpecifier) children[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] stockArray = new Visitable[getChildCount()];
    for(int stockIndex = 0; stockIndex < getChildCount(); stockIndex++) {
      stockArray[stockIndex] = getChildAt(stockIndex);
    }
    return stockArray;
  }


  /**
 * Algorithme de hashage
 *
  */
protected int hashFunction() {
  int a, b, c;
  // Set up the internal state
  a = 0x9e3779b9; // the golden ratio; an arbitrary value
  b = 0x3e7dc800;
  c = getArity(); 

  // Shifting the type's hash left by 8 makes the children's positions matter. Type hash 1 with
  // specifier hash 2 adds 258 to a, while the swapped pair adds 513.
  a += _FieldType.hashCode() << 8; 
  a +=_Specifier.hashCode();

  // Fixed mixing rounds over a, b and c, with c starting at the arity 2. The final c is returned
  // as the hash.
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
       

/**
 * Curried lifting of make over two enumerations. The singleton holding make is applied first to
 * the types and then to the specifiers, which yields a field for each type and specifier pair. pay
 * is called on the result.
 */
public static F<Enumeration<GomType>,F<Enumeration<ScopeSpecifier>,Enumeration<Field>>> funMake() {
  return new F<Enumeration<GomType>,F<Enumeration<ScopeSpecifier>,Enumeration<Field>>>() {
      public F<Enumeration<ScopeSpecifier>,Enumeration<Field>> apply(Enumeration<GomType> xTypes) {
        return new F<Enumeration<ScopeSpecifier>,Enumeration<Field>>() {
           public Enumeration<Field> apply(Enumeration<ScopeSpecifier> xSpecifiers) {
              return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<GomType,F<ScopeSpecifier,Field>>() {
                  public F<ScopeSpecifier,Field> apply(GomType type) {
                    return new F<ScopeSpecifier,Field>() {
                         public Field apply(ScopeSpecifier specifier) {
                            return StarredField.make(type,specifier);
                         }
                    };
                  }
                }),xTypes),xSpecifiers).pay();
           }
        };
      }
   };
}

}
