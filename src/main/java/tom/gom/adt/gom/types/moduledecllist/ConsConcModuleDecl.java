/*
 * Represents a non-empty module-declaration list cell with a ModuleDecl head and a ModuleDeclList
 * tail. make loads both fields into one reused prototype, computes its hash and passes it to
 * factory.build; duplicate copies the fields and stored hash into a fresh object. Setters never
 * mutate and instead call make with one field replaced. Visitor child access works on the array
 * from toArray, cached on first use, and rebuilds through fromArray. funMake lifts make over
 * enumerations of heads and tails.
 */
package tom.gom.adt.gom.types.moduledecllist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.ModuleDecl;
import tom.gom.adt.gom.types.ModuleDeclList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsConcModuleDecl extends ConcModuleDecl implements Visitable {
  private static String symbolName = "ConsConcModuleDecl";

  private int hashCode;
  private ConsConcModuleDecl() {}

  /**
   * Reused by every make call, which overwrites its fields each time.
   */
  private static ConsConcModuleDecl gomProto = new ConsConcModuleDecl();

  private ModuleDecl _HeadConcModuleDecl;

  private ModuleDeclList _TailConcModuleDecl;

  public static ConsConcModuleDecl make(ModuleDecl _HeadConcModuleDecl, ModuleDeclList _TailConcModuleDecl) {
    // The hash must be computed from the new fields before factory.build sees the prototype,
    // because hashCode() only returns the stored value.
    gomProto.initHashCode( _HeadConcModuleDecl,  _TailConcModuleDecl);
    return (ConsConcModuleDecl) factory.build(gomProto);

  }

  private void init(ModuleDecl _HeadConcModuleDecl, ModuleDeclList _TailConcModuleDecl, int hashCode) { 
    this._HeadConcModuleDecl = _HeadConcModuleDecl;
    this._TailConcModuleDecl = _TailConcModuleDecl;
    this.hashCode = hashCode;
  }
  private void initHashCode(ModuleDecl _HeadConcModuleDecl, ModuleDeclList _TailConcModuleDecl) {
    this._HeadConcModuleDecl = _HeadConcModuleDecl;
    this._TailConcModuleDecl = _TailConcModuleDecl;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsConcModuleDecl";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsConcModuleDecl clone = new ConsConcModuleDecl();
    // Passing the stored hash avoids recomputing it from the children.
    clone.init(_HeadConcModuleDecl, _TailConcModuleDecl, hashCode);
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
    ConsConcModuleDecl tco = (ConsConcModuleDecl) ao;

    // Heads are compared before tails, so two cells are ordered by their first differing field.
    tlc = this._HeadConcModuleDecl.compareToLPO(tco._HeadConcModuleDecl);
    if (tlc != 0)  return tlc;

    tlc = this._TailConcModuleDecl.compareToLPO(tco._TailConcModuleDecl);
    if (tlc != 0)  return tlc;

    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) { 
    GomAbstractType ao = (GomAbstractType) o;

    if (ao == this)
      return 0;

    // Hash order comes first: a cell hashing to -5 sorts before one hashing to 3 whatever their
    // contents; names and then head and tail break hash ties.
    if (hashCode() != ao.hashCode())
      return (hashCode() < ao.hashCode())?-1:1;

    int tlc = symbolName().compareTo(ao.symbolName());
    if (tlc != 0)
      return tlc;

    /* compare the attributes */
    ConsConcModuleDecl tco = (ConsConcModuleDecl) ao;

    tlc = this._HeadConcModuleDecl.compareTo(tco._HeadConcModuleDecl);
    if (tlc != 0)  return tlc;

    tlc = this._TailConcModuleDecl.compareTo(tco._TailConcModuleDecl);
    if (tlc != 0)  return tlc;

    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsConcModuleDecl) {
      ConsConcModuleDecl peer = (ConsConcModuleDecl) obj;
                        // Fields are compared with ==, so equivalence holds only when both head
                        // and tail are the very same objects.
                        return  
      ( _HeadConcModuleDecl == peer._HeadConcModuleDecl ) && 
      ( _TailConcModuleDecl == peer._TailConcModuleDecl ) ;
    }
    return false;
  }
  public boolean isConsConcModuleDecl() {
    return true;
  }  

  public ModuleDecl getHeadConcModuleDecl(){ 
    return _HeadConcModuleDecl; 
  }

  public ModuleDeclList setHeadConcModuleDecl(ModuleDecl set_arg){ 
    return make(set_arg,_TailConcModuleDecl);
   }

  public ModuleDeclList getTailConcModuleDecl(){ 
    return _TailConcModuleDecl; 
  }

  public ModuleDeclList setTailConcModuleDecl(ModuleDeclList set_arg){ 
    return make(_HeadConcModuleDecl,set_arg);
   }

  public ATerm toATerm() {
    // A non-null superclass result wins; otherwise head and tail are converted recursively as the
    // two arguments of an unquoted arity-2 symbol.
    ATerm res = super.toATerm();
    if(res != null) { return res; }

    return (ATerm) atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] { getHeadConcModuleDecl().toATerm(), getTailConcModuleDecl().toATerm() });
  }

  public static ModuleDeclList fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);

    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;

      // Both arguments are decoded recursively with the same converter; another name or a quoted
      // symbol gives null.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return ConsConcModuleDecl.make(
          ModuleDecl.fromTerm(appl.getArgument(0),atConv),
          ModuleDeclList.fromTerm(appl.getArgument(1),atConv)
        );
      }
    }
    return null;
  }

  /**
   * The count is the length of the toArray result, not the fixed arity 2.
   */
  public int getChildCount() { return getChildren().length; }

  public Visitable getChildAt(int index) { return getChildren()[index]; }

  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    // Children are copied into a typed array; an index outside it throws from the array store, and
    // a non-ModuleDecl value throws ClassCastException.
    ModuleDecl[] new_children = new ModuleDecl[children.length];
    for (int i = 0; i < children.length; i++){
      new_children[i] = (ModuleDecl) children[i];
    }
    new_children[index] = (ModuleDecl) v;
    return fromArray(new_children);
  }

  public Visitable setChildren(Visitable[] children) {
    if (children.length == this.getChildCount()) {
      ModuleDecl[] typed_children = new ModuleDecl[children.length];
      for (int i = 0; i < children.length; i++){
        typed_children[i] = (ModuleDecl) children[i];
      }
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  private ModuleDecl[] children;

  public Visitable[] getChildren() {
    if(this.children == null) {
      // Computed once on first use; a copy is returned each time so callers cannot alter the
      // cache.
      this.children = this.toArray(new ModuleDecl[0]);
    }
    return Arrays.copyOf(this.children, this.children.length);
  }

   // mixes the arity and the children hash codes
   protected int hashFunction() {
      int a, b, c;
      a = 0x9e3779b9;
      b = 0xa473da00;
      c = getArity();
    // The head hash is shifted left 8 bits before the tail hash is added, so a head hash of 1 adds
    // 256 to a and head and tail do not contribute symmetrically.
    a += (_HeadConcModuleDecl.hashCode() << 8);
    a += (_TailConcModuleDecl.hashCode());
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
  public static F<Enumeration<ModuleDecl>,F<Enumeration<ModuleDeclList>,Enumeration<ModuleDeclList>>> funMake() {
    return new F<Enumeration<ModuleDecl>,F<Enumeration<ModuleDeclList>,Enumeration<ModuleDeclList>>>(){
      @Override
      public F<Enumeration<ModuleDeclList>,Enumeration<ModuleDeclList>> apply(Enumeration<ModuleDecl> t1) {
        return new F<Enumeration<ModuleDeclList>,Enumeration<ModuleDeclList>>(){
          @Override
          public Enumeration<ModuleDeclList> apply(Enumeration<ModuleDeclList> t2) {
            // The inner t1 and t2 are single elements that shadow the outer enumerations of the
            // same names, and make is applied to each head and tail pair drawn from them.
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<ModuleDecl,F<ModuleDeclList,ModuleDeclList>>(){
              @Override
              public F<ModuleDeclList, ModuleDeclList> apply(ModuleDecl t1) {
                return new F<ModuleDeclList, ModuleDeclList>() {
                  @Override
                  public ModuleDeclList apply(ModuleDeclList t2) {
                    return ConsConcModuleDecl.make(t1, t2);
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
