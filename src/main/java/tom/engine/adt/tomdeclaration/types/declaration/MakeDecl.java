/*
 * Models a declaration node with five children: a name, a type, an argument list, an instruction
 * and an option. make loads these into the static prototype, computes the prototype's hash there,
 * and returns whatever the inherited factory builds from it. The setters, setChildAt, setChildren
 * and fromTerm all go through make, so they return a node and leave the receiver's fields as they
 * were. The cached hash serves both hashCode and the fast path of compareTo, while equivalent
 * compares children by identity. The node converts to and from ATerm form, exposes its children by
 * index for visitor traversal, and offers a curried builder over enumerations of its children.
 */
package tom.engine.adt.tomdeclaration.types.declaration;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.types.BQTermList;
import tom.engine.adt.tomdeclaration.TomDeclarationAbstractType;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public  final class MakeDecl extends Declaration implements Visitable  {
  
  /**
   * fromTerm reads this static name, while symbolName() returns its own literal, so the two
   * strings must stay equal for terms to round-trip.
   */
  private static String symbolName = "MakeDecl";

  private MakeDecl() {}
  /**
   * Cached hash. It is set either by initHashCode, which computes it, or by init, which copies it.
   * No method shown reassigns a node's children afterwards, so the cached value stays in step with
   * them.
   */
  private int hashCode;
  /**
   * Scratch instance that every make call overwrites before handing it to the factory. Callers
   * receive the factory's result, not this object.
   */
  private static MakeDecl gomProto = new MakeDecl();
  private  TomName _AstName;
  private  TomType _AstType;
  private  BQTermList _Args;
  private  Instruction _Instr;
  private  Option _OrgTrack;

  public static MakeDecl make(TomName _AstName, TomType _AstType, BQTermList _Args, Instruction _Instr, Option _OrgTrack) {
    // The fields and hash must be in place before build, because the factory is given only the
    // prototype.
    gomProto.initHashCode( _AstName,  _AstType,  _Args,  _Instr,  _OrgTrack);
    return (MakeDecl) factory.build(gomProto);

  }

  /**
   * Copies a hash that was already computed instead of calling hashFunction again. duplicate
   * relies on this to give the copy the same hash as its source.
   */
  private void init(TomName _AstName, TomType _AstType, BQTermList _Args, Instruction _Instr, Option _OrgTrack, int hashCode) {
    this._AstName = _AstName;
    this._AstType = _AstType;
    this._Args = _Args;
    this._Instr = _Instr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashCode;
  }
  /**
   * Same assignments as init, but the hash is derived from the new children through hashFunction.
   * This is why make calls this method rather than init.
   */
  private void initHashCode(TomName _AstName, TomType _AstType, BQTermList _Args, Instruction _Instr, Option _OrgTrack) {
    this._AstName = _AstName;
    this._AstType = _AstType;
    this._Args = _Args;
    this._Instr = _Instr;
    this._OrgTrack = _OrgTrack;
  this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "MakeDecl";
  }

  private int getArity() {
    return 5;
  }

   /**
    * The copy is a new object with the same five child references and the same cached hash. As a
    * result it is equivalent to, and hashes like, the receiver.
    */
   public SharedObject duplicate() {
    MakeDecl clone = new MakeDecl();
    clone.init(_AstName, _AstType, _Args, _Instr, _OrgTrack, hashCode);
    return clone;
  }

  /**
   * Writes the form MakeDecl(name,type,args,instr,option), with each child appended through its
   * own toStringBuilder. The children appear in the same order that toATerm and getChildren use.
   */
  public void toStringBuilder(StringBuilder stringBuilder) {
    stringBuilder.append("MakeDecl(");
    _AstName.toStringBuilder(stringBuilder);
    stringBuilder.append(",");
    _AstType.toStringBuilder(stringBuilder);
    stringBuilder.append(",");
    _Args.toStringBuilder(stringBuilder);
    stringBuilder.append(",");
    _Instr.toStringBuilder(stringBuilder);
    stringBuilder.append(",");
    _OrgTrack.toStringBuilder(stringBuilder);
    stringBuilder.append(")");
  }

  /**
   * Orders purely by structure and never looks at hash codes. Symbol names are compared as strings
   * first, then the children in field order with their own compareToLPO. The first non-zero result
   * wins.
   */
  public int compareToLPO(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;

    if(ao == this)
      return 0;

    // For example, a node whose symbol name begins with "A" makes this result positive here, and
    // no children are compared.
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      // This cast can succeed only because equal symbol names were just found.
      MakeDecl tco = (MakeDecl) ao;
      int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
      if(_AstNameCmp != 0) {
        return _AstNameCmp;
      }
      int _AstTypeCmp = _AstType.compareToLPO(tco._AstType);
      if(_AstTypeCmp != 0) {
        return _AstTypeCmp;
      }
      int _ArgsCmp = _Args.compareToLPO(tco._Args);
      if(_ArgsCmp != 0) {
        return _ArgsCmp;
      }
      int _InstrCmp = _Instr.compareToLPO(tco._Instr);
      if(_InstrCmp != 0) {
        return _InstrCmp;
      }
      int _OrgTrackCmp = _OrgTrack.compareToLPO(tco._OrgTrack);
      if(_OrgTrackCmp != 0) {
        return _OrgTrackCmp;
      }
      // Nothing more to compare.
    }

    // Reached only when the other node is a different object but all five children compare as
    // zero.
    throw new RuntimeException("Unable to compare");
  }


  /**
   * Orders first by the cached hash and only falls back to a structural comparison when the hashes
   * collide. The result is consistent, but it is not a structural order.
   */
  public int compareTo(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;

    if(ao == this)
      return 0;

    // For example, hashes 3 and 7 return -1 at once and no child is examined. Only equal hashes
    // reach the symbol-name and child comparisons.
    if(this.hashCode == ao.hashCode()) {
      int symbCmp = this.symbolName().compareTo(ao.symbolName());
      if(symbCmp != 0) {
        return symbCmp;
      } else {
        MakeDecl tco = (MakeDecl) ao;
        int _AstNameCmp = _AstName.compareTo(tco._AstName);
        if(_AstNameCmp != 0) {
          return _AstNameCmp;
        }
        int _AstTypeCmp = _AstType.compareTo(tco._AstType);
        if(_AstTypeCmp != 0) {
          return _AstTypeCmp;
        }
        int _ArgsCmp = _Args.compareTo(tco._Args);
        if(_ArgsCmp != 0) {
          return _ArgsCmp;
        }
        int _InstrCmp = _Instr.compareTo(tco._Instr);
        if(_InstrCmp != 0) {
          return _InstrCmp;
        }
        int _OrgTrackCmp = _OrgTrack.compareTo(tco._OrgTrack);
        if(_OrgTrackCmp != 0) {
          return _OrgTrackCmp;
        }
        // Nothing more to compare.
      }
    } else {
      if(this.hashCode < ao.hashCode()) {
        return -1;
      } else {
        return 1;
      }
    }

    throw new RuntimeException("Unable to compare");
  }

  @Override
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Compares the children with ==, so two nodes match only when they hold the very same child
   * objects. Children that are merely equal in content do not count.
   */
  @Override
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof MakeDecl) {
      MakeDecl peer = (MakeDecl) obj;
      return (( this._AstName==peer._AstName) &&
          ( this._AstType==peer._AstType) &&
          ( this._Args==peer._Args) &&
          ( this._Instr==peer._Instr) &&
          ( this._OrgTrack==peer._OrgTrack) &&
 true);
    }
    return false;
  }

  public boolean isMakeDecl(){ return true;}
  public TomName getAstName() { 
    return _AstName; 
  }

  /**
   * Each setter rebuilds through make with one child replaced, so the receiver is left as it was.
   */
  public Declaration setAstName(TomName set_arg) { 
     return make(set_arg, _AstType, _Args, _Instr, _OrgTrack); 
  }
  public TomType getAstType() { 
    return _AstType; 
  }

  public Declaration setAstType(TomType set_arg) { 
     return make(_AstName, set_arg, _Args, _Instr, _OrgTrack); 
  }
  public BQTermList getArgs() { 
    return _Args; 
  }

  public Declaration setArgs(BQTermList set_arg) { 
     return make(_AstName, _AstType, set_arg, _Instr, _OrgTrack); 
  }
  public Instruction getInstr() { 
    return _Instr; 
  }

  public Declaration setInstr(Instruction set_arg) { 
     return make(_AstName, _AstType, _Args, set_arg, _OrgTrack); 
  }
  public Option getOrgTrack() { 
    return _OrgTrack; 
  }

  public Declaration setOrgTrack(Option set_arg) { 
     return make(_AstName, _AstType, _Args, _Instr, set_arg); 
  }

  /**
   * A non-null term from the superclass is returned as is. Otherwise the method builds an
   * application of an unquoted function symbol named after symbolName() with arity 5, whose
   * arguments are the children's terms in field order.
   */
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false)
      , new aterm.ATerm[] {
      getAstName().toATerm(),  
      getAstType().toATerm(),  
      getArgs().toATerm(),  
      getInstr().toATerm(),  
      getOrgTrack().toATerm()  });
  }

  /**
   * The converter runs first. The result must be an application with a matching name and an
   * unquoted function symbol. Arguments 0 to 4 are decoded into the children in the order toATerm
   * writes them. Any other term yields null.
   */
  public static Declaration fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (symbolName.equals(appl.getName())) {
        if(!appl.getAFun().isQuoted()) {
            return make(
              TomName.fromTerm(appl.getArgument(0), atConv),   
              TomType.fromTerm(appl.getArgument(1), atConv),   
              BQTermList.fromTerm(appl.getArgument(2), atConv),   
              Instruction.fromTerm(appl.getArgument(3), atConv),   
              Option.fromTerm(appl.getArgument(4), atConv) );
        }
      }
    }
    return null;
  }


  public int getChildCount()  {
    return 5;
  }
  /**
   * Valid indices are 0 to 4, in field order. Any other index throws IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable getChildAt(int index)  {
    switch (index) {
      case 0: return _AstName;
      case 1: return _AstType;
      case 2: return _Args;
      case 3: return _Instr;
      case 4: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }

  }
  /**
   * Returns a new node built through make with one child replaced. An argument of the wrong type
   * for that slot fails at the cast with ClassCastException.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v)  {
    switch (index) {
      case 0: return make((TomName) v, _AstType, _Args, _Instr, _OrgTrack);
      case 1: return make(_AstName, (TomType) v, _Args, _Instr, _OrgTrack);
      case 2: return make(_AstName, _AstType, (BQTermList) v, _Instr, _OrgTrack);
      case 3: return make(_AstName, _AstType, _Args, (Instruction) v, _OrgTrack);
      case 4: return make(_AstName, _AstType, _Args, _Instr, (Option) v);
      default: throw new IndexOutOfBoundsException();
    }

  }
  /**
   * A wrong length and a wrong child type both lead to the same IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    if (children.length == this.getChildCount() 
       && children[0] instanceof TomName
       && children[1] instanceof TomType
       && children[2] instanceof BQTermList
       && children[3] instanceof Instruction
       && children[4] instanceof Option) {
      return make((TomName) children[0], (TomType) children[1], (BQTermList) children[2], (Instruction) children[3], (Option) children[4]);
    } else {
      throw new IndexOutOfBoundsException();
    }

  }
  /**
   * A fresh array is filled on each call, so writing into it does not change this node.
   */
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[this.getChildCount()]; 
    children[0] = _AstName;
    children[1] = _AstType;
    children[2] = _Args;
    children[3] = _Instr;
    children[4] = _OrgTrack;
    return children;
  }

  
  /**
   * Folds the children's hashes into three ints and mixes them. The name's hash goes into b. The
   * other four are shifted left by 24, 16, 8 and 0 bits and added into a. c starts at the arity,
   * 5. With every child hash at 0, mixing starts from a = 0x9e3779b9, b = 0x5b699700, c = 5. Java
   * int arithmetic wraps silently on overflow.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 0x5b699700; /* the previous hash value */
    c = this.getArity(); /* the length of the key */
    b += this._AstName.hashCode();
    a += this._AstType.hashCode() << 24;
    a += this._Args.hashCode() << 16;
    a += this._Instr.hashCode() << 8;
    a += this._OrgTrack.hashCode();

    // Nine subtract-and-xor steps spread each input bit across all three words. Only c is
    // returned.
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
   * A curried function that takes five enumerations, one per child, and returns an enumeration of
   * nodes built from every combination of their values.
   */
  public static F<Enumeration<TomName>,
         F<Enumeration<TomType>,
           F<Enumeration<BQTermList>,
             F<Enumeration<Instruction>,
               F<Enumeration<Option>,
                 Enumeration<Declaration>>>>>> funMake() {
    return 
      new F<Enumeration<TomName>,
         F<Enumeration<TomType>,
           F<Enumeration<BQTermList>,
             F<Enumeration<Instruction>,
               F<Enumeration<Option>,
                 Enumeration<Declaration>>>>>>() {
      public F<Enumeration<TomType>,
           F<Enumeration<BQTermList>,
             F<Enumeration<Instruction>,
               F<Enumeration<Option>,
                 Enumeration<Declaration>>>>> apply(Enumeration<TomName> t1) { 
      return new F<Enumeration<TomType>,
           F<Enumeration<BQTermList>,
             F<Enumeration<Instruction>,
               F<Enumeration<Option>,
                 Enumeration<Declaration>>>>>() {
        public F<Enumeration<BQTermList>,
             F<Enumeration<Instruction>,
               F<Enumeration<Option>,
                 Enumeration<Declaration>>>> apply(Enumeration<TomType> t2) { 
      return new F<Enumeration<BQTermList>,
             F<Enumeration<Instruction>,
               F<Enumeration<Option>,
                 Enumeration<Declaration>>>>() {
        public F<Enumeration<Instruction>,
               F<Enumeration<Option>,
                 Enumeration<Declaration>>> apply(Enumeration<BQTermList> t3) { 
      return new F<Enumeration<Instruction>,
               F<Enumeration<Option>,
                 Enumeration<Declaration>>>() {
        public F<Enumeration<Option>,
                 Enumeration<Declaration>> apply(Enumeration<Instruction> t4) { 
      return new F<Enumeration<Option>,
                 Enumeration<Declaration>>() {
        public Enumeration<Declaration> apply(Enumeration<Option> t5) { 
      // Applicative combination: a singleton holding the curried constructor is applied to each
      // child enumeration in turn, and pay() is applied to the final enumeration. Inside the
      // singleton, t1 to t5 name single values; outside it, they name the enumerations passed in.
      return Enumeration.apply(
           Enumeration.apply(
             Enumeration.apply(
               Enumeration.apply(
                 Enumeration.<TomName,
                   F<TomType,
                     F<BQTermList,
                       F<Instruction,
                         F<Option,
                           Declaration>>>>>apply(
                   Enumeration.singleton(new F<TomName,
                                     F<TomType,
                                       F<BQTermList,
                                         F<Instruction,
                                           F<Option,
                                             Declaration>>>>>() {
                public F<TomType,
                     F<BQTermList,
                       F<Instruction,
                         F<Option,
                           Declaration>>>> apply(final TomName t1) { 
                  return new F<TomType,
                     F<BQTermList,
                       F<Instruction,
                         F<Option,
                           Declaration>>>>() {
                public F<BQTermList,
                       F<Instruction,
                         F<Option,
                           Declaration>>> apply(final TomType t2) { 
                  return new F<BQTermList,
                       F<Instruction,
                         F<Option,
                           Declaration>>>() {
                public F<Instruction,
                         F<Option,
                           Declaration>> apply(final BQTermList t3) { 
                  return new F<Instruction,
                         F<Option,
                           Declaration>>() {
                public F<Option,
                           Declaration> apply(final Instruction t4) { 
                  return new F<Option,
                           Declaration>() {
                public Declaration apply(final Option t5) { 
                  // make returns a MakeDecl, which is widened here to the Declaration that the
                  // enumeration holds.
                  return (Declaration)make(t1, t2, t3, t4, t5);
                } }; } };} };} };} }), t1), t2), t3), t4), t5).pay();
      } }; } }; } }; } }; } };}
  
}
