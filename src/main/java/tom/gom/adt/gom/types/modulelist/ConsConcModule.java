package tom.gom.adt.gom.types.modulelist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Module;
import tom.gom.adt.gom.types.ModuleList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.utils.ATermConverter;

/**
 * Non-empty cell of a ModuleList. Instances are maximally shared: make goes through the factory,
 * so equal head and tail yield the same object.
 */
public final class ConsConcModule extends ConcModule implements tom.library.sl.Visitable  {
  
  
  
  
  /**
   * Set by init and initHashCode on the reused prototype, so it cannot be final.
   */
  private int hashCode; // cannot be final
  private ConsConcModule() {}
  private void init(Module _HeadConcModule, ModuleList _TailConcModule,int hashCode) {
    this._HeadConcModule = _HeadConcModule;
    this._TailConcModule = _TailConcModule;
    this.hashCode = hashCode;
  }
  private void initHashCode(Module _HeadConcModule, ModuleList _TailConcModule) {
    this._HeadConcModule = _HeadConcModule;
    this._TailConcModule = _TailConcModule;
    
    
    // Both children must be assigned first, since the hash mixes their hash codes.
    this.hashCode = hashFunction();
  }
  private static ConsConcModule gomProto = new ConsConcModule();
  private static String symbolName = "ConsConcModule";
  
  public String symbolName() {
    return "ConsConcModule";
  }
  
  public static ConsConcModule make(Module _HeadConcModule, ModuleList _TailConcModule) {
    // The static prototype is overwritten on every call and handed to the factory, which returns
    // the shared instance for this head and tail.
    gomProto.initHashCode(_HeadConcModule,_TailConcModule);
    return (ConsConcModule) factory.build(gomProto);
  }
  
  /**
   * Returns the number of subterms.
   */
  private int getArity() {
    return 2;
  }
  
  /**
   * Duplicates a term.
   * The duplicated term is structurally equal to the original term.
   *
   * Since terms are maximally shared, this method should
   * never be used by a client
   *
   * @return a term which is structurally equal to the visited term.
   */
  public shared.SharedObject duplicate() {
    ConsConcModule clone = new ConsConcModule();
    // Copies the stored hash so the clone needs no recomputation.
    clone.init(_HeadConcModule,_TailConcModule,hashCode);
    return clone;
  }
  
  /**
   * Compares 2 terms.
   * The symbol names are compared first, then the subterms in order.
   *
   * @param o the second term
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    
    if(ao == this) {
      return 0;
    }
    
    // Order is symbol name, then head, then tail.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    
    ConsConcModule tco = (ConsConcModule) ao;
    int _HeadConcModuleCmp = _HeadConcModule.compareToLPO(tco._HeadConcModule);
    if(_HeadConcModuleCmp != 0) {
      return _HeadConcModuleCmp;
    }
    
    int _TailConcModuleCmp = _TailConcModule.compareToLPO(tco._TailConcModule);
    if(_TailConcModuleCmp != 0) {
      return _TailConcModuleCmp;
    } else {
      // Head and tail both compare equal for a different object; this is reported as an error, not
      // as 0.
      throw new RuntimeException("Unable to compare");
    }
  }
  
  
  /**
   * Compares 2 terms.
   * The hashCodes are compared first, then the symbol names and the subterms.
   *
   * @param o the second term
   */
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    
    if(ao == this) {
      return 0;
    }
    
    // Hash codes decide first, so this order does not follow structure. Ties fall back to symbol
    // and children.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode()?-1:1;
    }
    
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    
    ConsConcModule tco = (ConsConcModule) ao;
    int _HeadConcModuleCmp = _HeadConcModule.compareTo(tco._HeadConcModule);
    if(_HeadConcModuleCmp != 0) {
      return _HeadConcModuleCmp;
    }
    
    int _TailConcModuleCmp = _TailConcModule.compareTo(tco._TailConcModule);
    if(_TailConcModuleCmp != 0) {
      return _TailConcModuleCmp;
    } else {
      throw new RuntimeException("Unable to compare");
    }
  }
  
  /**
   * Returns the hashCode.
   * @return the hashCode of the term, precomputed by the hashFunction
   */
  public final int hashCode() {
    return hashCode;
  }
  
  /**
   * Returns true if the object is shared with the obj term.
   * @param obj the shared object to compare
   * @return true if this and obj are shared -- false otherwise (also false if obj is not a ConsConcModule)
   */
  public final boolean equivalent(shared.SharedObject obj) {
    if(obj instanceof ConsConcModule) {
      ConsConcModule peer = (ConsConcModule) obj;
      // Reference checks on the children suffice because the children are shared too.
      return (this._HeadConcModule == peer._HeadConcModule) && (this._TailConcModule == peer._TailConcModule);
    } else {
      return false;
    }
  }
  
  /**
   * Returns true if the term is built from the symbol "ConsConcModule".
   *
   * @return true if the top symbol is "ConsConcModule"
   */
  public boolean isConsConcModule() {
    return true;
  }
  
  private Module _HeadConcModule;
  
  /**
   * Returns the argument _HeadConcModule.
   *
   * @return the _HeadConcModule. It is of sort Module.
   */
  public Module getHeadConcModule() {
    return _HeadConcModule;
  }
  
  /**
   * Modifies and returns a copy of the _HeadConcModule argument.
   *
   * @param set_arg the argument to set
   * @return The copy of original term modified.
   */
  
  public ModuleList setHeadConcModule(Module set_arg) {
    return make( set_arg , _TailConcModule );
  }
  private ModuleList _TailConcModule;
  
  /**
   * Returns the argument _TailConcModule.
   *
   * @return the _TailConcModule. It is of sort ModuleList.
   */
  public ModuleList getTailConcModule() {
    return _TailConcModule;
  }
  
  /**
   * Modifies and returns a copy of the _TailConcModule argument.
   *
   * @param set_arg the argument to set
   * @return The copy of original term modified.
   */
  
  public ModuleList setTailConcModule(ModuleList set_arg) {
    return make( _HeadConcModule , set_arg );
  }
  
  /**
   * Returns the ATerm representation of the term.
   *
   * @see ATerm
   * @return The ATerm representation of the term.
   */
  public ATerm toATerm() {
    ATerm res;
    if( (res = super.toATerm()) != null) { return res; }
    
    return atermFactory.makeAppl(
        atermFactory.makeAFun((String) symbolName(), getArity(), false),
        new ATerm[] {  getHeadConcModule().toATerm() ,  getTailConcModule().toATerm() } );
  }
  
  /**
   * Returns a ModuleList from the ATerm trm.
   *
   * @see ATerm
   * @param trm The ATerm to parse.
   * @return A parsed ModuleList.
   */
  public static ModuleList fromTerm(ATerm trm, ATermConverter atConv) {
    ATermAppl appl;
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      appl = (ATermAppl) trm;
      
      // A quoted function symbol is a string literal, not this constructor.
      if(ConsConcModule.symbolName.equals(appl.getName()) && !(appl.getAFun().isQuoted())) {
        return ConsConcModule.make( Module.fromTerm(appl.getArgument(0), atConv) ,  ModuleList.fromTerm(appl.getArgument(1), atConv) );
      } else {
        return null;
      }
    }
    return null;
  }
  
  
  public int getChildCount() {
    // Children are all list elements, not head and tail, so the count equals length().
    return getChildren().length;
  }
  public tom.library.sl.Visitable getChildAt(int index) {
    return getChildren()[index];
  }
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    tom.library.sl.Visitable[] children = getChildren();
    Module[] new_children = new Module[children.length];
    for(int i = 0; i < children.length; i++) {
      new_children[i] = (Module) children[i];
    }
    new_children[index] = (Module) v;
    // The whole list is rebuilt from its elements, with one of them replaced.
    return fromArray(new_children);
  }
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Exactly one child per element must be supplied.
    if (children.length == this.getChildCount()) {
      Module[] typed_children = new Module[children.length];
      for(int i = 0; i < children.length; i++) {
        typed_children[i] = (Module) children[i];
      }
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  
  private Module[] children;
  
  public tom.library.sl.Visitable[] getChildren() {
    if(children==null) {
      // Built once, since the term never changes. A copy is returned so callers cannot alter the
      // cache.
      children = toArray(new Module[0]);
    }
    return java.util.Arrays.copyOf(children,children.length);
  }
  
  protected int hashFunction() {
    int a, b, c;
    a = -1640531527;
    b = 1428726528;
    c = getArity();
    
      // The head is shifted 8 bits so head and tail contribute unequally to a.
      a += (this._HeadConcModule.hashCode() << 8);
      a += this._TailConcModule.hashCode();
    
    // Fixed rounds spread every input bit into c, which alone is returned.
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
  
  public static F<Enumeration<Module>, F<Enumeration<ModuleList>, Enumeration<ModuleList>>> funMake() {
    return 
        new F<Enumeration<Module>, F<Enumeration<ModuleList>, Enumeration<ModuleList>>>() {
      public F<Enumeration<ModuleList>, Enumeration<ModuleList>> apply(final Enumeration<Module> t1) {
        return new F<Enumeration<ModuleList>, Enumeration<ModuleList>>() {
          public Enumeration<ModuleList> apply(final Enumeration<ModuleList> t2) {
            
            
            // Lifts make to enumerations: a singleton curried constructor is applied to the head
            // enumeration, then to the tail enumeration.
            return Enumeration.apply(Enumeration.apply(Enumeration.<F<Module, F<ModuleList, ModuleList>>>singleton(new F<Module, F<ModuleList, ModuleList>>() {
              public F<ModuleList, ModuleList> apply(final Module t1) {
                return new F<ModuleList, ModuleList>() {
                  public ModuleList apply(final ModuleList t2) {
                    
                    return ConsConcModule.make(t1, t2);
                    
                  }
                };
              }
            }
            ), t1), t2).pay();
          }
        };
      }
    };
  }
  
  
  
}
