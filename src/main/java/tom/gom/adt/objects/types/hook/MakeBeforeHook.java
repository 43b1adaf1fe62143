/*
 * Models a hook term with three children: a slot field list, a code value and a boolean flag.
 * Terms are built through the static make method. make loads the values into one reused static
 * prototype and caches a hash computed from them. It then passes the prototype to the inherited
 * factory and returns the factory's result. Setters and child replacement never change fields in
 * place; each calls make again. The rest converts the term to and from ATerm form, prints it,
 * orders it two ways, exposes its children to visitors, and builds a curried function for
 * enumerating terms.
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

public final class MakeBeforeHook extends Hook implements Visitable {
  /**
   * Matched against the function name of an incoming ATerm in fromTerm; symbolName() returns the
   * same text.
   */
  static private String symbolName = "MakeBeforeHook";

  private MakeBeforeHook() {}
  private int hashCode;
  /**
   * Single prototype shared by every make call; its fields are overwritten before each
   * factory.build, so its contents describe only the latest request.
   */
  private static MakeBeforeHook gomProto = new MakeBeforeHook();
  private  SlotFieldList _HookArguments;
  private  Code _Code;
  private  boolean _HasTomCode;

  /**
   * Constructor that builds a term rooted by MakeBeforeHook
   *
   * @return a MakeBeforeHook
   */

  public static MakeBeforeHook make(SlotFieldList _HookArguments, Code _Code, boolean _HasTomCode) {
    // The hash must be computed before build, because the factory receives the prototype with its
    // hash already cached in the hashCode field.
    gomProto.initHashCode( _HookArguments,  _Code,  _HasTomCode);
    return  (MakeBeforeHook) factory.build(gomProto);

  }

  private void init(SlotFieldList _HookArguments, Code _Code, boolean _HasTomCode, int hashCode) {
    this. _HookArguments = _HookArguments;
    this. _Code = _Code;
    this. _HasTomCode = _HasTomCode;
    this.hashCode = hashCode;
  }
  /**
   * Unlike init, this recomputes the hash from the new fields; init copies an already known hash.
   */
  private void initHashCode(SlotFieldList _HookArguments, Code _Code, boolean _HasTomCode) {
    this. _HookArguments = _HookArguments;
    this. _Code = _Code;
    this. _HasTomCode = _HasTomCode;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "MakeBeforeHook";
  }

  private int getArity()  {
    return 3;
  }
  /**
   * Copies the three fields and the cached hash into a fresh object without rehashing, so the copy
   * is separate from the reused prototype.
   */
  public SharedObject duplicate() {
    MakeBeforeHook clone = new MakeBeforeHook();
    clone.init( _HookArguments,  _Code,  _HasTomCode, hashCode);
    return clone;
  }
  /**
   * The flag is written as 1 or 0 rather than true/false, matching the integer used in toATerm.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("MakeBeforeHook");
    buffer.append('(');
    _HookArguments.toStringBuilder(buffer);
    buffer.append(',');
    _Code.toStringBuilder(buffer);
    buffer.append(',');
    buffer.append(_HasTomCode ? 1 : 0);
    buffer.append(')');
  }

  /**
   * Orders first by constructor name, then by hook arguments, then code, then flag; only the first
   * difference counts.
   */
  public int compareToLPO(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType)o;
    if(ao == this) { return 0; }
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    MakeBeforeHook tco = (MakeBeforeHook)ao;
    int _HookArgumentsCmp =  _HookArguments.compareToLPO(tco._HookArguments);
    if (_HookArgumentsCmp != 0){
      return _HookArgumentsCmp ;
    }

    int _CodeCmp =  _Code.compareToLPO(tco._Code);
    if (_CodeCmp != 0){
      return _CodeCmp ;
    }

    // false sorts before true: this=false, other=true gives -1. If all three match on distinct
    // objects, no order exists and a RuntimeException is thrown.
    if( _HasTomCode !=  tco._HasTomCode) { return (!_HasTomCode && tco._HasTomCode)?-1:1; }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    ObjectsAbstractType ao = (ObjectsAbstractType)o;
    if(ao == this) { return 0; }
    // Hash order comes first, so this ordering is cheap but unrelated to structure; names and
    // children decide only when hashes tie.
    if (hashCode != ao.hashCode())
      return (hashCode < ao.hashCode()) ? -1 : 1;
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    MakeBeforeHook tco = (MakeBeforeHook)ao;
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
    // Cached value set by initHashCode or copied by init; never recomputed here.
    return hashCode;
  }

  /**
   * Checks if two objects are equivalent
   *
   * @param obj a SharedObject to be compared with <code>this</code>
   */
  public final boolean equivalent(SharedObject obj) {
    // Children are compared with ==, not equals, so two subterms count as equal only when they are
    // the same object.
    if(obj instanceof MakeBeforeHook) {
      MakeBeforeHook peer = (MakeBeforeHook) obj;
      return
        _HookArguments ==  peer._HookArguments &&
          _Code ==  peer._Code &&
          _HasTomCode ==  peer._HasTomCode;

    } else {
      return false;
    }
  }

  public boolean isMakeBeforeHook() {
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
   * A non-null result from the superclass wins. Otherwise an application of an unquoted
   * three-argument symbol is built, with the flag encoded as int 1 or 0.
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
   * The converter runs first, so the match applies to the converted term; anything else yields
   * null.
   */
  public static Hook fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // A quoted symbol of the same name is rejected; argument 2 goes through
      // convertATermToBoolean to undo the 1/0 encoding.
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
   * Index 2 returns a new VisitableBuiltin wrapper on every call, so two calls never return the
   * same object for the flag.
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
   * Returns a new term and leaves this one unchanged; a child of the wrong type fails at the cast.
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
   * Any length or type mismatch, even a wrong type with the right length, is reported as
   * IndexOutOfBoundsException.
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
   * Three ints are seeded. a gets a fixed constant, b a constant specific to this constructor, and
   * c the arity. The fields are then folded into a and scrambled.
   */
  protected int hashFunction() {
int a, b, c;
     a = 0x9e3779b9;
     b = 0xbcfcf500;
     c = getArity();

     // Child hashes are shifted before adding, so equal hashes in the two slots land in different
     // bits. Example: an argument hash of 1 adds 65536, and a code hash of 1 adds 256. A true flag
     // adds 1. int overflow simply wraps.
     a += _HookArguments.hashCode() << 16;
     a += _Code.hashCode() << 8;
     a += _HasTomCode ? 1 : 0;

    // Nine subtract, xor and shift steps spread every input bit across all three words; only c is
    // returned.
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
   * Curried over three enumerations, one per field, in the order arguments, code, flag. This lets
   * callers build them one at a time.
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
                // A singleton curried constructor is combined with each field enumeration by one
                // Enumeration.apply per field. This yields an enumeration of Hooks made with make,
                // and the combined result passes through pay() before it is returned.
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
