/*
 * Holds the three parts of a hook term: hook arguments, a code value and a flag. Instances are
 * obtained from make, which fills a single static prototype, computes its hash, and returns
 * whatever factory.build produces from it. Every change, whether from a setter, setChildAt or
 * setChildren, rebuilds through make. The class can render itself as text, build and read an ATerm
 * named after its symbol, compare itself by hash or by structure, present its fields as visitable
 * children, and supply a curried enumeration builder over its fields.
 */
package tom.gom.adt.objects.types.hook;

import shared.SharedObject;

import tom.gom.adt.code.types.Code;
import tom.gom.adt.objects.ObjectsAbstractType;
import tom.gom.adt.objects.types.Hook;
import tom.gom.adt.objects.types.SlotFieldList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

public final class MakeHook extends Hook implements Visitable {
  /**
   * Used by fromTerm to recognise an application for this constructor.
   */
  static private String symbolName = "MakeHook";

  private MakeHook() {}
  private int hashCode;
  /**
   * Reused on every make call and overwritten each time, so it is only meaningful between
   * initHashCode and factory.build.
   */
  private static MakeHook gomProto = new MakeHook();
  private  SlotFieldList _HookArguments;
  private  Code _Code;
  private  boolean _HasTomCode;

  /**
   * Constructor that builds a term rooted by MakeHook
   *
   * @return a MakeHook
   */

  public static MakeHook make(SlotFieldList _HookArguments, Code _Code, boolean _HasTomCode) {
    // Fields and hash are set on the prototype first; the factory receives it fully hashed, and
    // the cast restores the concrete type.
    gomProto.initHashCode( _HookArguments,  _Code,  _HasTomCode);
    return  (MakeHook) factory.build(gomProto);

  }

  private void init(SlotFieldList _HookArguments, Code _Code, boolean _HasTomCode, int hashCode) {
    this. _HookArguments = _HookArguments;
    this. _Code = _Code;
    this. _HasTomCode = _HasTomCode;
    this.hashCode = hashCode;
  }
  /**
   * Same assignments as init, but the hash is derived from the fields here instead of being passed
   * in.
   */
  private void initHashCode(SlotFieldList _HookArguments, Code _Code, boolean _HasTomCode) {
    this. _HookArguments = _HookArguments;
    this. _Code = _Code;
    this. _HasTomCode = _HasTomCode;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "MakeHook";
  }

  private int getArity()  {
    return 3;
  }
  /**
   * The clone takes the stored hash as is; since the fields are identical, recomputing would give
   * the same value.
   */
  public SharedObject duplicate() {
    MakeHook clone = new MakeHook();
    clone.init( _HookArguments,  _Code,  _HasTomCode, hashCode);
    return clone;
  }
  /**
   * Output has the form MakeHook(args,code,1) for a true flag and ends in 0 for a false one.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("MakeHook");
    buffer.append('(');
    _HookArguments.toStringBuilder(buffer);
    buffer.append(',');
    _Code.toStringBuilder(buffer);
    buffer.append(',');
    buffer.append(_HasTomCode ? 1 : 0);
    buffer.append(')');
  }

  /**
   * Structural order: name first, then arguments, code and flag, each through compareToLPO on the
   * child.
   */
  public int compareToLPO(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType)o;
    if(ao == this) { return 0; }
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    MakeHook tco = (MakeHook)ao;
    int _HookArgumentsCmp =  _HookArguments.compareToLPO(tco._HookArguments);
    if (_HookArgumentsCmp != 0){
      return _HookArgumentsCmp ;
    }

    int _CodeCmp =  _Code.compareToLPO(tco._Code);
    if (_CodeCmp != 0){
      return _CodeCmp ;
    }

    // A false flag is less than a true one. Distinct terms with all parts equal reach the throw.
    if( _HasTomCode !=  tco._HasTomCode) { return (!_HasTomCode && tco._HasTomCode)?-1:1; }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares hashes first and consults names and children only when the two hashes are equal.
   */
  public int compareTo(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType)o;
    if(ao == this) { return 0; }
    if (hashCode != ao.hashCode())
      return (hashCode < ao.hashCode()) ? -1 : 1;
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    MakeHook tco = (MakeHook)ao;
    int _HookArgumentsCmp =  _HookArguments.compareTo(tco._HookArguments);
    if (_HookArgumentsCmp != 0){
      return _HookArgumentsCmp ;
    }

    int _CodeCmp =  _Code.compareTo(tco._Code);
    if (_CodeCmp != 0){
      return _CodeCmp ;
    }

    if( _HasTomCode !=  tco._HasTomCode) { return (!_HasTomCode && tco._HasTomCode)?-1:1; }
    throw new RuntimeException("Unable to compare");
  }
  /**
   * Efficient hashCode in O(1)
   *
   * @return the value of the hashCode
   */
  public final int hashCode() {
    // Returned from the field filled when the term was made; no work is done per call.
    return hashCode;
  }

  /**
   * Checks if two objects are equivalent
   *
   * @param obj a SharedObject to be compared with <code>this</code>
   */
  public final boolean equivalent(SharedObject obj) {
    // Reference equality on both child objects plus equality on the flag; any other class gives
    // false.
    if(obj instanceof MakeHook) {
      MakeHook peer = (MakeHook) obj;
      return
        _HookArguments ==  peer._HookArguments &&
          _Code ==  peer._Code &&
          _HasTomCode ==  peer._HasTomCode;

    } else {
      return false;
    }
  }

  public boolean isMakeHook() {
    return true;
  }
  public SlotFieldList getHookArguments() {
    return _HookArguments;
  }
  public Hook setHookArguments(SlotFieldList set_arg) {
    return make(set_arg, _Code, _HasTomCode);
  }
  public Code getCode() {
    return _Code;
  }
  public Hook setCode(Code set_arg) {
    return make(_HookArguments, set_arg, _HasTomCode);
  }
  public boolean getHasTomCode() {
    return _HasTomCode;
  }
  public Hook setHasTomCode(boolean set_arg) {
    return make(_HookArguments, _Code, set_arg);
  }

  /**
   * The superclass result is used when non-null. Otherwise children are converted recursively, and
   * the flag becomes an integer term.
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(
        atermFactory.makeAFun(
          this.symbolName(),
          this.getArity(),
          false),
        new aterm.ATerm[]{
          this.getHookArguments().toATerm(),
          this.getCode().toATerm(),
          atermFactory.makeInt(this.getHasTomCode() ? 1 : 0)});

  }

  /**
   * The term is normalised by the converter before matching; null means it is not an unquoted
   * MakeHook application.
   */
  public static Hook fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // Argument order 0, 1, 2 mirrors toATerm, so a term written there reads back with the same
      // three values.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(
            SlotFieldList.fromTerm(appl.getArgument(0), atConv),
            Code.fromTerm(appl.getArgument(1), atConv),
            convertATermToBoolean(appl.getArgument(2), atConv)          );
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  /**
   * Child 2 is the flag boxed in a fresh VisitableBuiltin each time; other indexes throw.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _HookArguments ;
      case 1: return _Code ;
      case 2: return new VisitableBuiltin<Boolean>(_HasTomCode) ;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The index picks which argument of make gets the new child; the other two are kept from this
   * term.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return make((tom.gom.adt.objects.types.SlotFieldList) v, _Code, getHasTomCode());
      case 1: return make(_HookArguments, (tom.gom.adt.code.types.Code) v, getHasTomCode());
      case 2: return make(_HookArguments, _Code, (Boolean) ((VisitableBuiltin<?>) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Accepts exactly three children of the expected kinds and makes a new term from them; anything
   * else throws IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == this.getChildCount() &&
        children[0] instanceof SlotFieldList &&
        children[1] instanceof Code &&
        children[2] instanceof VisitableBuiltin<?>) {
      return make((tom.gom.adt.objects.types.SlotFieldList) children[0],
          (tom.gom.adt.code.types.Code) children[1],
          (Boolean) ((VisitableBuiltin<?>)children[2]).getBuiltin());
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[this.getChildCount()];
    children[0] =  _HookArguments ;
    children[1] =  _Code ;
    children[2] =  new VisitableBuiltin<Boolean>(_HasTomCode) ;
    return children;
  }

  /**
   * c starts at the arity, 3. b holds a constant used only by this constructor. a holds a fixed
   * constant plus the shifted child hashes.
   */
  protected int hashFunction() {
int a, b, c;
     a = 0x9e3779b9;
     b = 0x284bd000;
     c = getArity();

     // Argument hash shifted by 16 and code hash by 8 before adding. Example: hashes 2 and 3 add
     // 131072 and 768 to a; the flag adds 0 or 1.
     a += _HookArguments.hashCode() << 16;
     a += _Code.hashCode() << 8;
     a += _HasTomCode ? 1 : 0;

    // Three rounds of paired subtraction and shifted xor mix a, b and c into one another; the
    // final c is the hash.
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
   * Returns a function taking enumerations of hook arguments, then code, then flags, one call per
   * level, ending in an enumeration of Hooks.
   */
  public static F<Enumeration<SlotFieldList>, F<Enumeration<Code>, F<Enumeration<Boolean>, Enumeration<Hook>>>> funMake() {
    return new F<Enumeration<SlotFieldList>, F<Enumeration<Code>, F<Enumeration<Boolean>, Enumeration<Hook>>>>() {
      @Override
      public F<Enumeration<Code>, F<Enumeration<Boolean>, Enumeration<Hook>>> apply(final Enumeration<SlotFieldList> hookArgumentsEnum) {
        return new F<Enumeration<Code>, F<Enumeration<Boolean>, Enumeration<Hook>>>() {
          @Override
          public F<Enumeration<Boolean>, Enumeration<Hook>> apply(final Enumeration<Code> codeEnum) {
            return new F<Enumeration<Boolean>, Enumeration<Hook>>() {
              @Override
              public Enumeration<Hook> apply(final Enumeration<Boolean> hasTomCodeEnum) {
                // The innermost function calls make with one value drawn from each enumeration.
                // The singleton wrapper is applied to the three enumerations in field order, and
                // the result goes through pay().
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<SlotFieldList, F<Code, F<Boolean, Hook>>>() {
                  @Override
                  public F<Code, F<Boolean, Hook>> apply(final SlotFieldList hookArguments) {
                    return new F<Code, F<Boolean, Hook>>() {
                      @Override
                      public F<Boolean, Hook> apply(final Code code) {
                        return new F<Boolean, Hook>() {
                          @Override
                          public Hook apply(final Boolean hasTomCode) {
                            return make(hookArguments, code, hasTomCode);
                          }
                        };
                      }
                    };
                  }
                }),hookArgumentsEnum),codeEnum),hasTomCodeEnum).pay();
              }
            };
    }};}};
  }

}
