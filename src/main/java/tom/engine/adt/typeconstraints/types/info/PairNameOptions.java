/*
 * Represents an immutable Info node pairing a TomName with an OptionList. Outside this class,
 * nodes come only from make, because the constructor is private. make loads the children and their
 * combined hash into one static prototype and hands it to the shared factory, and duplicate makes
 * the copy that is kept. Children are read through getters or the Visitable child methods, and
 * every setter returns a new node from make instead of changing this one. toATerm and fromTerm
 * convert to and from a two-argument ATerm application, and funMake lifts make to enumerations.
 */
package tom.engine.adt.typeconstraints.types.info;

import shared.SharedObject;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.typeconstraints.types.Info;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

public  final class PairNameOptions extends tom.engine.adt.typeconstraints.types.Info implements Visitable {
  
  private PairNameOptions(){}

  /**
   * Static fields
   */
  private static String symbolName = "PairNameOptions";
  /**
   * One mutable prototype reused by every make call. Its fields are overwritten on each call, so
   * it must not be handed out, and make calls overlapping across threads would overwrite each
   * other's values.
   */
  private static PairNameOptions gomProto;

  static {
    gomProto = new PairNameOptions();
  }

  /**
   * Cached at construction; the children are never reassigned after make returns, so the cached
   * value stays valid for the node's life.
   */
  private int hashCode;

  /**
   * Static initialisation : used to initialize a gom object
   */

  public static PairNameOptions make(TomName _AstName,OptionList _Options) {
    // Fields and hash are set on the prototype before build, because the hashCode and equivalent
    // methods that build can call read exactly these fields.
    gomProto.initHashCode( _AstName, _Options);
    return (PairNameOptions) factory.build(gomProto);
  }

  /**
   * used to initialize a gom object
   */
  @SuppressWarnings("unchecked")
  private void init(
    TomName _AstName,    OptionList _Options, int hashCode) {
    // Takes the hash as given instead of recomputing it; duplicate passes the prototype's hash,
    // which already matches these children.
    this._AstName = _AstName;
    this._Options = _Options;
    this.hashCode = hashCode;


  
  }
  private void initHashCode(
    TomName _AstName,    OptionList _Options) {
    this._AstName = _AstName;
    this._Options = _Options;
    // hashFunction reads both children, so they must be assigned first; a null child makes
    // hashFunction throw NullPointerException.
    this.hashCode = this.hashFunction();

  }

  public String symbolName() {
    return "PairNameOptions";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies the prototype's current children and hash into a separate object, so what the factory
   * keeps is not the prototype that the next make overwrites.
   */
  public SharedObject duplicate() {
    PairNameOptions clone = new PairNameOptions();
    clone.init( _AstName, _Options,hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder stringBuilder) {
    stringBuilder.append("PairNameOptions(");
    _AstName.toStringBuilder(stringBuilder);
    stringBuilder.append(",");
    _Options.toStringBuilder(stringBuilder);
    stringBuilder.append(")");
  }

  /**
   * Orders by symbol name first, then AstName, then Options, each through its own compareToLPO;
   * the cast is reached only after the names match.
   */
  public int compareToLPO(Object o) {

    tom.engine.adt.typeconstraints.TypeConstraintsAbstractType ao = (tom.engine.adt.typeconstraints.TypeConstraintsAbstractType) o;

    if(ao == this) { return 0; }
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    PairNameOptions tco = (PairNameOptions)ao;
    int _AstNameCmp = (_AstName.compareToLPO(tco._AstName)); 
    if(_AstNameCmp != 0) { return _AstNameCmp; }
    int _OptionsCmp = (_Options.compareToLPO(tco._Options)); 
    if(_OptionsCmp != 0) { return _OptionsCmp; }            
    // Reaching here means two distinct objects with equal children; the method throws instead of
    // returning 0.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {

    tom.engine.adt.typeconstraints.TypeConstraintsAbstractType ao = (tom.engine.adt.typeconstraints.TypeConstraintsAbstractType) o;

    if(ao == this) { return 0; }
    // Hash comes first, so this order follows hash values rather than names; names and children
    // are compared only when two hashes collide.
    if (this.hashCode != ao.hashCode()) { return this.hashCode < ao.hashCode() ? -1 : 1; }
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    PairNameOptions tco = (PairNameOptions)ao;
    int _AstNameCmp = (_AstName.compareTo(tco._AstName)); 
    if(_AstNameCmp != 0) { return _AstNameCmp; }
    int _OptionsCmp = (_Options.compareTo(tco._Options)); 
    if(_OptionsCmp != 0) { return _OptionsCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return this.hashCode;
  }

  /**
   * Children are compared by reference, so a child that is structurally equal but a different
   * object makes the nodes not equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof PairNameOptions) {
      PairNameOptions peer = (PairNameOptions) obj;
      return ( (this._AstName==peer._AstName) && (this._Options==peer._Options));
    }
    return false;
  }



  public boolean isPairNameOptions() {
    return true;
  }

  public tom.engine.adt.tomname.types.TomName getAstName() {
    return  _AstName;
  }

  public tom.engine.adt.typeconstraints.types.Info setAstName(tom.engine.adt.tomname.types.TomName set_arg) {
    // Returns a new node and leaves this one unchanged; the same holds for setOptions.
    return  make(set_arg,_Options);
  }

  public tom.engine.adt.tomoption.types.OptionList getOptions() {
    return  _Options;
  }

  public tom.engine.adt.typeconstraints.types.Info setOptions(tom.engine.adt.tomoption.types.OptionList set_arg) {
    return  make(_AstName,set_arg);
  }

  private  tom.engine.adt.tomname.types.TomName  _AstName ;
  private  tom.engine.adt.tomoption.types.OptionList  _Options ;

  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    // Used only when super.toATerm returns null; builds an unquoted application of arity 2 whose
    // arguments are the children's own ATerms.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new aterm.ATerm[] {
        (aterm.ATerm) getAstName().toATerm(),
        (aterm.ATerm) getOptions().toATerm()
      });
  }

  public static tom.engine.adt.typeconstraints.types.Info fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs first, so matching is done on the converted term; null means the term is
    // not an unquoted application with this name.
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(
          tom.engine.adt.tomname.types.TomName.fromTerm(appl.getArgument(0), atConv),
          tom.engine.adt.tomoption.types.OptionList.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _AstName;
      case 1: return _Options;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      // An argument of the wrong type fails the cast with ClassCastException.
      case 0: return make(( tom.engine.adt.tomname.types.TomName) v,_Options);
      case 1: return make(_AstName,( tom.engine.adt.tomoption.types.OptionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] children) {
    // A wrong length and a wrong child type both throw IndexOutOfBoundsException; for example, two
    // TomName children fail the second instanceof.
    if (children.length ==  getChildCount() && (children[0] instanceof  tom.engine.adt.tomname.types.TomName) && (children[1] instanceof  tom.engine.adt.tomoption.types.OptionList)) {
      return  make(( tom.engine.adt.tomname.types.TomName)  children[0], ( tom.engine.adt.tomoption.types.OptionList)  children[1]);

    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // A fresh array on each call, so writing into it does not change the node.
    Visitable[] children = new Visitable[getChildCount()];

    children[0] =  _AstName;
    children[1] =  _Options;

    return children;
  }


  /**
   * Internal methods
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // b is a seed for this constructor, and c starts at the arity, 2.
    b = -1229755648;
    c = getArity();

    /* Handle most of the key */
    
    a+= (this. _AstName.hashCode())<<8;
    a+= (this. _Options.hashCode());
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
    return c;
  }

  /**
   * Curried constructor over enumerations of the children
   */
  public static F<Enumeration<TomName>, F<Enumeration<OptionList>, Enumeration<Info>>> funMake() {
    // Curried: it takes the name enumeration and then the option enumeration, and applies a
    // singleton of the curried make to each in turn, so every Info produced comes from make on a
    // name and an option list taken from them; pay() is applied to the combined result.
    return new F<Enumeration<TomName>, F<Enumeration<OptionList>, Enumeration<Info>>>() {
      public F<Enumeration<OptionList>, Enumeration<Info>> apply(final Enumeration<TomName> enumAstName) {
        return new F<Enumeration<OptionList>, Enumeration<Info>>() {
          public Enumeration<Info> apply(final Enumeration<OptionList> enumOptions) {
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<TomName, F<OptionList, Info>>() {
              public F<OptionList, Info> apply(final TomName astName) {
                return new F<OptionList, Info>() {
                  public Info apply(final OptionList options) {
                    return PairNameOptions.make(astName, options);
                  }
                };
              }
            }), enumAstName), enumOptions).pay();
          }
        };
      }
    };
  }


}
