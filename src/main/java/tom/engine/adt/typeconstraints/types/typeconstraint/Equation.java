/*
 * Represents an immutable TypeConstraint that equates two TomTypes and carries an Info. Outside
 * this class, nodes come only from the static make, because the constructor is private. make
 * writes the three children and their hash into a shared prototype and passes it to the factory,
 * and duplicate produces the instance that is stored. Reads go through the getters or the
 * Visitable child methods, and all setters rebuild through make. toATerm and fromTerm map the node
 * to and from a three-argument ATerm application, and funMake lifts make to enumerations.
 */
package tom.engine.adt.typeconstraints.types.typeconstraint;

import shared.SharedObject;

import tom.engine.adt.tomtype.types.TomType;
import tom.engine.adt.typeconstraints.types.Info;
import tom.engine.adt.typeconstraints.types.TypeConstraint;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

public  final class Equation extends tom.engine.adt.typeconstraints.types.TypeConstraint implements Visitable {
  
  private Equation(){}

  /**
   * Static fields
   */
  private static String symbolName = "Equation";
  /**
   * Overwritten by every make call, so it is scratch space: it must never leave this class, and
   * concurrent make calls would overwrite each other's fields.
   */
  private static Equation gomProto;

  static {
    gomProto = new Equation();
  }

  /**
   * Computed once in initHashCode and copied by duplicate, never recomputed, which is correct only
   * because the children never change afterwards.
   */
  private int hashCode;

  /**
   * Static initialisation : used to initialize a gom object
   */

  public static Equation make(TomType _Type1,TomType _Type2,Info _Info) {
    // Children and hash must be in place before build, since the node's hashCode and equivalent
    // read them.
    gomProto.initHashCode( _Type1, _Type2, _Info);
    return (Equation) factory.build(gomProto);
  }

  /**
   * used to initialize a gom object
   */
  @SuppressWarnings("unchecked")
  private void init(
    TomType _Type1,    TomType _Type2,    Info _Info, int hashCode) {
    // Accepts a precomputed hash; duplicate supplies the prototype's, which already matches these
    // three children.
    this._Type1 = _Type1;
    this._Type2 = _Type2;
    this._Info = _Info;
    this.hashCode = hashCode;


  
  }
  private void initHashCode(
    TomType _Type1,    TomType _Type2,    Info _Info) {
    this._Type1 = _Type1;
    this._Type2 = _Type2;
    this._Info = _Info;
    // All three children are read by hashFunction, so they are assigned first; any null child
    // makes it throw NullPointerException.
    this.hashCode = this.hashFunction();

  }

  public String symbolName() {
    return "Equation";
  }

  private int getArity() {
    return 3;
  }

  public SharedObject duplicate() {
    // A separate object holding the prototype's children and hash, so what the factory stores is
    // not the prototype that the next make reuses.
    Equation clone = new Equation();
    clone.init( _Type1, _Type2, _Info,hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder stringBuilder) {
    stringBuilder.append("Equation(");
    _Type1.toStringBuilder(stringBuilder);
    stringBuilder.append(",");
    _Type2.toStringBuilder(stringBuilder);
    stringBuilder.append(",");
    _Info.toStringBuilder(stringBuilder);
    stringBuilder.append(")");
  }

  /**
   * Compares symbol names, then Type1, Type2 and Info in that order, returning the first nonzero
   * result; the cast is safe because the names already match.
   */
  public int compareToLPO(Object o) {

    tom.engine.adt.typeconstraints.TypeConstraintsAbstractType ao = (tom.engine.adt.typeconstraints.TypeConstraintsAbstractType) o;

    if(ao == this) { return 0; }
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    Equation tco = (Equation)ao;
    int _Type1Cmp = (_Type1.compareToLPO(tco._Type1)); 
    if(_Type1Cmp != 0) { return _Type1Cmp; }
    int _Type2Cmp = (_Type2.compareToLPO(tco._Type2)); 
    if(_Type2Cmp != 0) { return _Type2Cmp; }
    int _InfoCmp = (_Info.compareToLPO(tco._Info)); 
    if(_InfoCmp != 0) { return _InfoCmp; }            
    // Only distinct objects with all three children equal get here, and they cause an exception
    // instead of a 0 result.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {

    tom.engine.adt.typeconstraints.TypeConstraintsAbstractType ao = (tom.engine.adt.typeconstraints.TypeConstraintsAbstractType) o;

    if(ao == this) { return 0; }
    // The hash decides first, so two Equations are ordered by hash value, not by their types;
    // children are compared only when the hashes are equal.
    if (this.hashCode != ao.hashCode()) { return this.hashCode < ao.hashCode() ? -1 : 1; }
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    Equation tco = (Equation)ao;
    int _Type1Cmp = (_Type1.compareTo(tco._Type1)); 
    if(_Type1Cmp != 0) { return _Type1Cmp; }
    int _Type2Cmp = (_Type2.compareTo(tco._Type2)); 
    if(_Type2Cmp != 0) { return _Type2Cmp; }
    int _InfoCmp = (_Info.compareTo(tco._Info)); 
    if(_InfoCmp != 0) { return _InfoCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return this.hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof Equation) {
      Equation peer = (Equation) obj;
      // Reference comparison on each child: an equal but separately built child makes two
      // Equations not equivalent.
      return ( (this._Type1==peer._Type1) && (this._Type2==peer._Type2) && (this._Info==peer._Info));
    }
    return false;
  }



  public boolean isEquation() {
    return true;
  }

  public tom.engine.adt.tomtype.types.TomType getType1() {
    return  _Type1;
  }

  public tom.engine.adt.typeconstraints.types.TypeConstraint setType1(tom.engine.adt.tomtype.types.TomType set_arg) {
    // Builds and returns a new Equation; this node stays as it was. setType2 and setInfo work the
    // same way.
    return  make(set_arg,_Type2,_Info);
  }

  public tom.engine.adt.tomtype.types.TomType getType2() {
    return  _Type2;
  }

  public tom.engine.adt.typeconstraints.types.TypeConstraint setType2(tom.engine.adt.tomtype.types.TomType set_arg) {
    return  make(_Type1,set_arg,_Info);
  }

  public tom.engine.adt.typeconstraints.types.Info getInfo() {
    return  _Info;
  }

  public tom.engine.adt.typeconstraints.types.TypeConstraint setInfo(tom.engine.adt.typeconstraints.types.Info set_arg) {
    return  make(_Type1,_Type2,set_arg);
  }

  private  tom.engine.adt.tomtype.types.TomType  _Type1 ;
  private  tom.engine.adt.tomtype.types.TomType  _Type2 ;
  private  tom.engine.adt.typeconstraints.types.Info  _Info ;

  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    // Used only if super.toATerm returns null; the AFun is unquoted with arity 3, and the
    // arguments are the children's ATerms in field order.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new aterm.ATerm[] {
        (aterm.ATerm) getType1().toATerm(),
        (aterm.ATerm) getType2().toATerm(),
        (aterm.ATerm) getInfo().toATerm()
      });
  }

  public static tom.engine.adt.typeconstraints.types.TypeConstraint fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // Matches the converted term, not the raw one; null means it is not an unquoted application
    // named Equation, and the children are decoded by their own fromTerm.
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(
          tom.engine.adt.tomtype.types.TomType.fromTerm(appl.getArgument(0), atConv),
          tom.engine.adt.tomtype.types.TomType.fromTerm(appl.getArgument(1), atConv),
          tom.engine.adt.typeconstraints.types.Info.fromTerm(appl.getArgument(2), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Type1;
      case 1: return _Type2;
      case 2: return _Info;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // Each case keeps the other two children and casts v, which throws ClassCastException if v
      // has the wrong type.
      case 0: return make(( tom.engine.adt.tomtype.types.TomType) v,_Type2,_Info);
      case 1: return make(_Type1,( tom.engine.adt.tomtype.types.TomType) v,_Info);
      case 2: return make(_Type1,_Type2,( tom.engine.adt.typeconstraints.types.Info) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // Length and all three types are checked before casting; any failure, even a TomType where
    // Info belongs, throws IndexOutOfBoundsException.
    if (children.length ==  getChildCount() && (children[0] instanceof  tom.engine.adt.tomtype.types.TomType) && (children[1] instanceof  tom.engine.adt.tomtype.types.TomType) && (children[2] instanceof  tom.engine.adt.typeconstraints.types.Info)) {
      return  make(( tom.engine.adt.tomtype.types.TomType)  children[0], ( tom.engine.adt.tomtype.types.TomType)  children[1], ( tom.engine.adt.typeconstraints.types.Info)  children[2]);

    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // A new array on every call, so callers can change it without touching the node.
    Visitable[] children = new Visitable[getChildCount()];

    children[0] =  _Type1;
    children[1] =  _Type2;
    children[2] =  _Info;

    return children;
  }


  /**
   * Internal methods
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // b is a seed for this constructor and differs from the ones used by the other constructors
    // here; c starts at the arity, 3.
    b = 2133332992;
    c = getArity();

    /* Handle most of the key */
    
    a+= (this. _Type1.hashCode())<<16;
    a+= (this. _Type2.hashCode())<<8;
    a+= (this. _Info.hashCode());
    /* -------------------------------------------
       mix -- hash mixing code
       -------------------------------------------
     */
    a -=b;a-=c;a^=(c>>13);
    b -=c;b-=a;b^=(a<<8);
    c -=a;c-=b;c^=(b>>13);
    a -=b;a-=c;a^=(c>>12);
    b -=c;b-=a;b^=(a<<16);
    c -=a;c-=b;c^=(b>>5);
    a -=b;a-=c;a^=(c>>3);
    b -=c;b-=a;b^=(a<<10);
    c -=a;c-=b;c^=(b>>15);
    // c is the result after the final round.
    return c;
  }

  /**
   * Curried constructor over enumerations of the children
   */
  public static F<Enumeration<TomType>, F<Enumeration<TomType>, F<Enumeration<Info>, Enumeration<TypeConstraint>>>> funMake() {
    // Curried over three enumerations in field order: a singleton of the curried make is applied
    // to enumType1, then enumType2, then enumInfo, so each produced constraint comes from make on
    // values taken from them; pay() is applied once to the result.
    return new F<Enumeration<TomType>, F<Enumeration<TomType>, F<Enumeration<Info>, Enumeration<TypeConstraint>>>>() {
      public F<Enumeration<TomType>, F<Enumeration<Info>, Enumeration<TypeConstraint>>> apply(final Enumeration<TomType> enumType1) {
        return new F<Enumeration<TomType>, F<Enumeration<Info>, Enumeration<TypeConstraint>>>() {
          public F<Enumeration<Info>, Enumeration<TypeConstraint>> apply(final Enumeration<TomType> enumType2) {
            return new F<Enumeration<Info>, Enumeration<TypeConstraint>>() {
              public Enumeration<TypeConstraint> apply(final Enumeration<Info> enumInfo) {
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<TomType, F<TomType, F<Info, TypeConstraint>>>() {
                  public F<TomType, F<Info, TypeConstraint>> apply(final TomType type1) {
                    return new F<TomType, F<Info, TypeConstraint>>() {
                      public F<Info, TypeConstraint> apply(final TomType type2) {
                        return new F<Info, TypeConstraint>() {
                          public TypeConstraint apply(final Info info) {
                            return Equation.make(type1, type2, info);
                          }
                        };
                      }
                    };
                  }
                }), enumType1), enumType2), enumInfo).pay();
              }
            };
          }
        };
      }
    };
  }


}
