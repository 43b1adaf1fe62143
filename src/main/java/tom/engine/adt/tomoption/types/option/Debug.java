/*
 * Models the option constructor Debug, which wraps one TomName child, as immutable terms built
 * through a shared-object factory. make writes the child and its freshly mixed hash into the
 * prototype gomProto, then hands that probe to factory.build, and the object it returns is the
 * result. setAstName, setChildAt, setChildren, fromTerm and funMake all create terms through make,
 * so none of them alters an existing instance. Comparison, hashing, Visitable access and ATerm
 * conversion all work on the one _AstName field.
 */
package tom.engine.adt.tomoption.types.option;

import shared.SharedObject;

import tom.engine.adt.tomoption.types.Option;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

public final class Debug  extends tom.engine.adt.tomoption.types.Option implements Visitable {
  private  static  String symbolName = "Debug";


  private Debug() {}
  private  int hashCode;
  private  static  Debug gomProto = new  Debug();
  private  tom.engine.adt.tomname.types.TomName _AstName;
  public  static  Debug make( tom.engine.adt.tomname.types.TomName _AstName) {
    // gomProto is a reusable probe whose fields are overwritten on every call, so callers must
    // keep the object returned by factory.build, never gomProto itself.
    gomProto.initHashCode( _AstName);
    return ( Debug )factory.build(gomProto);

  }
  private  void init( tom.engine.adt.tomname.types.TomName _AstName, int hashCode) {
    this . _AstName = _AstName;
    this .hashCode = hashCode;
  }
  private  void initHashCode( tom.engine.adt.tomname.types.TomName _AstName) {
    this . _AstName = _AstName;
    this .hashCode = hashFunction();
  }
  public  tom.engine.adt.tomname.types.TomName getAstName() { return _AstName; }

  public  Option setAstName( tom.engine.adt.tomname.types.TomName set_arg) { return make(set_arg); }
  public  String symbolName() {
    return "Debug";
  }

  private  int getArity() {
    return 1;
  }

  /**
   * Copies the field and the already computed hash, so hashFunction is not run again; init exists
   * for this path.
   */
  public  SharedObject duplicate() {
    Debug clone = new  Debug();
    clone.init(_AstName, hashCode);
    return clone;
  }
  public  void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Debug");
    buffer.append("(");
    _AstName.toStringBuilder(buffer);
    buffer.append(")");
  }

  //    ------- Comparable -------
  @Override
  public  int compareToLPO(Object o) {
    tom.engine.adt.tomoption.TomOptionAbstractType ao = (tom.engine.adt.tomoption.TomOptionAbstractType)o;
    if (ao ==  this ) {
      return  0;
    } else {
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) {
        return symbCmp;
      }
      
    Debug tco = ( Debug )ao;
    // Reached only when the names match, after which ao is cast to Debug and the child's own
    // compareToLPO decides; a zero there leaves no order and falls to the exception.
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if (_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    throw  new RuntimeException("Unable to compare");
    }
  }

  @Override
  public  int compareTo(Object o) {
    tom.engine.adt.tomoption.TomOptionAbstractType ao = (tom.engine.adt.tomoption.TomOptionAbstractType)o;
    if (ao ==  this ) {
      return  0;
    }
    // Hash first, then name, then child. For example, two Debug terms whose hashes collide are
    // ordered by compareTo on their TomName children.
    if (hashCode() != ao.hashCode()) {
      return (hashCode() < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }    
    Debug tco = ( Debug )ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if (_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    throw  new RuntimeException("Unable to compare");
  }
  // ------- shared.SharedObject -------
  @Override
  public final  int hashCode() {
    return hashCode;
  }

  public final  boolean equivalent(SharedObject obj) {
    if (obj instanceof  Debug ) { 
      Debug peer = ( Debug ) obj;
        // The child is compared by reference (==), not structurally, so equivalence holds only
        // when both terms wrap the very same TomName object.
        return  _AstName == peer._AstName;
    }
    return  false ;
  }

  // ------- tom.engine.adt.tomoption.types.Option -------

  @Override
  public  boolean isDebug() {
    return  true ;
  }

  @Override
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super .toATerm();
    if(res != null) {
      return res;
    }
    
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),getArity(),false),new aterm.ATerm[] {getAstName().toATerm()});
  }

  public static Option fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(
           symbolName.equals(appl.getName())
          && !appl.getAFun().isQuoted()
      ) {

        // Only argument 0 is read; it is decoded as a TomName with the same converter and rebuilt
        // through make.
        return make(tom.engine.adt.tomname.types.TomName.fromTerm(appl.getArgument(0),atConv));
      }
    }
    return  null ;
  }
  // ------- Visitable -------
  public  int getChildCount() {
    return 1;
  }

  public  Visitable getChildAt( int index) {
    switch(index){
      case 0: return _AstName;
      default: throw  new IndexOutOfBoundsException();
    }
  }

  public  Visitable setChildAt( int index, Visitable v) {
    switch(index){
      // Because of the cast, a Visitable of another type raises ClassCastException rather than
      // IndexOutOfBoundsException.
      case 0: return make(( tom.engine.adt.tomname.types.TomName )v);
      default: throw  new IndexOutOfBoundsException();
    }
  }

  public  Visitable setChildren(Visitable[] children) {
    // Unlike setChildAt, a wrong length, a child of another type or a null child all raise
    // IndexOutOfBoundsException, since instanceof is false for null.
    if (children.length == getChildCount() && children[0] instanceof  tom.engine.adt.tomname.types.TomName )
      return make((( tom.engine.adt.tomname.types.TomName )children[0]));
    else
      throw  new IndexOutOfBoundsException();
  }

  public  tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] stratChildren = new tom.library.sl.Visitable[getChildCount()];

    stratChildren[0] = _AstName;
    return stratChildren;
  }

/*
 * Mixes the arity of the symbol and the hash of its child into the hash value
 */
  protected  int hashFunction() {
    int a = 0x9e3779b9;
    int b = 0x3e34b600;
    int c = getArity();
      // The child's hash is added into a before mixing, so the result depends on the child as well
      // as on the arity. b starts from a value that differs from class to class.
      a += _AstName.hashCode();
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

public static F<Enumeration<tom.engine.adt.tomname.types.TomName>, Enumeration<Option>> funMake() {
  return new F<Enumeration<tom.engine.adt.tomname.types.TomName>, Enumeration<Option>>() {
      public Enumeration<Option> apply(Enumeration<tom.engine.adt.tomname.types.TomName> e) {
        // Lifts make into an enumeration: a singleton enumeration holding the constructor function
        // is applied to e, so each TomName t enumerated by e yields make(t). pay() is then called
        // on the combined enumeration.
        return Enumeration.apply(
            Enumeration.singleton(new F<tom.engine.adt.tomname.types.TomName, Option>() {
                public Option apply(tom.engine.adt.tomname.types.TomName t) {
                  return make(t);
                }
                }),
            e
            ).pay();
        }
      };
    }

}
