/*
 * Represents a function declaration as an immutable, shared term with five children: a name, an
 * argument list, a codomain type, a thrown type and a body instruction. Callers get instances
 * through make, directly or through the setters, setChildAt, setChildren, fromTerm and funMake.
 * make loads the children and hash into one static prototype and passes it to the shared-object
 * factory. duplicate and equivalent are the hooks the factory uses to copy or match that
 * prototype. The class also converts to and from ATerms, exposes its children to visitors at
 * indexes 0 to 4, and builds curried enumerations of terms.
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
import tom.engine.adt.tomtype.types.TomType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class FunctionDef extends tom.engine.adt.tomdeclaration.types.Declaration implements Visitable {
  /**
   * Matched against the ATerm function name in fromTerm; symbolName() returns the same literal.
   */
  private static String symbolName = "FunctionDef";

  /**
   * Private so that outside code cannot construct a term directly; it must go through make.
   */
  private FunctionDef() {}
  /**
   * Cached hash, computed once from the five children by initHashCode or copied by init, and
   * returned by hashCode().
   */
  private int hashCode;
  /**
   * Single reusable prototype whose fields are overwritten by each make call before it is handed
   * to the factory.
   */
  private static FunctionDef gomProto = new FunctionDef();
  private  TomName _AstName;
  private  BQTermList _ArgumentList;
  private  TomType _Codomain;
  private  TomType _ThrowsType;
  private  Instruction _Instruction;

   /**
    * Builds a shared term rooted by FunctionDef
    */

  public static FunctionDef make( TomName _AstName,  BQTermList _ArgumentList,  TomType _Codomain,  TomType _ThrowsType,  Instruction _Instruction) {
    // The fields must be loaded first, because the factory reads the prototype's hashCode and
    // equivalent to decide whether a matching term already exists.
    gomProto.initHashCode( _AstName,  _ArgumentList,  _Codomain,  _ThrowsType,  _Instruction);
    return (FunctionDef) factory.build(gomProto);

  }

  /**
   * Takes an already computed hash so that duplicate can copy a term without running hashFunction
   * again.
   */
  private void init(TomName _AstName, BQTermList _ArgumentList, TomType _Codomain, TomType _ThrowsType, Instruction _Instruction, int hashCode) {
    this._AstName = _AstName;
    this._ArgumentList = _ArgumentList;
    this._Codomain = _Codomain;
    this._ThrowsType = _ThrowsType;
    this._Instruction = _Instruction;
    this.hashCode = hashCode;
  }
  /**
   * Assigns the fields before calling hashFunction, because the hash is derived from the
   * children's own hash codes.
   */
  private void initHashCode( TomName _AstName,  BQTermList _ArgumentList,  TomType _Codomain,  TomType _ThrowsType,  Instruction _Instruction) {
    this._AstName = _AstName;
    this._ArgumentList = _ArgumentList;
    this._Codomain = _Codomain;
    this._ThrowsType = _ThrowsType;
    this._Instruction = _Instruction;
    this.hashCode = hashFunction();
  }

  @Override
  public  String symbolName() {
    return "FunctionDef";
  }

  /**
   * The fixed child count of five seeds the hash in hashFunction and sets the arity of the ATerm
   * function symbol in toATerm.
   */
  private int getArity() {
    return 5;
  }

  /**
   * Copies the prototype's current fields and cached hash into a fresh instance, giving the
   * factory an object it can keep after gomProto is overwritten.
   */
  public  SharedObject duplicate() {
    FunctionDef clone = new FunctionDef();
    clone.init(_AstName, _ArgumentList, _Codomain, _ThrowsType, _Instruction, hashCode);
    return clone;
  }

  /**
  * toStringBuilder method
  */
  @Override
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    // Writes the term in prefix form, for example FunctionDef(name,args,codomain,throws,body),
    // with each child rendering itself.
    buffer.append("FunctionDef" + "(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _ArgumentList.toStringBuilder(buffer);
    buffer.append(",");
    _Codomain.toStringBuilder(buffer);
    buffer.append(",");
    _ThrowsType.toStringBuilder(buffer);
    buffer.append(",");
    _Instruction.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
  * Do the lexicographic comparison
  * @param o the referenced term
  * @return result of the comparison
  */
  @Override
  public int compareToLPO(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;

    if (ao == this) {  return 0; }

    // Terms built by different Declaration constructors are ordered by their symbol name strings
    // before any child is examined.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {  return symbCmp; }

    // The cast relies on an equal symbol name meaning that the other term is also a FunctionDef.
    FunctionDef tco = (FunctionDef)ao;

    // Children are compared in declaration order, and the first child that differs decides the
    // result.
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if (_AstNameCmp != 0) { return _AstNameCmp; }

    int _ArgumentListCmp = _ArgumentList.compareToLPO(tco._ArgumentList);
    if (_ArgumentListCmp != 0) { return _ArgumentListCmp; }

    int _CodomainCmp = _Codomain.compareToLPO(tco._Codomain);
    if (_CodomainCmp != 0) { return _CodomainCmp; }

    int _ThrowsTypeCmp = _ThrowsType.compareToLPO(tco._ThrowsType);
    if (_ThrowsTypeCmp != 0) { return _ThrowsTypeCmp; }

    int _InstructionCmp = _Instruction.compareToLPO(tco._Instruction);
    if (_InstructionCmp != 0) { return _InstructionCmp; }

    // Reached only when all five children compare equal but the two objects are not the same
    // reference.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Do the quick comparison
   * @param o the referenced term
   * @return result of the comparison
   */
  @Override
  public int compareTo(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;

    if (ao == this) {  return 0; }

    // Orders by cached hash first, so the result is cheap but not structural: a hash of 10 against
    // 20 gives -1 whatever the children hold.
    if (this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode()) ? -1 : 1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    
    if (symbCmp != 0) {  return symbCmp; }

    FunctionDef tco = (FunctionDef)ao;

    // Used only when hashes and symbols tie, and it falls back to each child's own quick
    // comparison.
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if (_AstNameCmp != 0) { return _AstNameCmp; }

    int _ArgumentListCmp = _ArgumentList.compareTo(tco._ArgumentList);
    if (_ArgumentListCmp != 0) { return _ArgumentListCmp; }

    int _CodomainCmp = _Codomain.compareTo(tco._Codomain);
    if (_CodomainCmp != 0) { return _CodomainCmp; }

    int _ThrowsTypeCmp = _ThrowsType.compareTo(tco._ThrowsType);
    if (_ThrowsTypeCmp != 0) { return _ThrowsTypeCmp; }

    int _InstructionCmp = _Instruction.compareTo(tco._Instruction);
    if (_InstructionCmp != 0) { return _InstructionCmp; }

    throw new RuntimeException("Unable to compare");
  }


  /**
   * get the hashcode
   */
  @Override
  public final int hashCode() {
    return hashCode;
  }
  
  /**
   * Checks whether obj is a FunctionDef with the same (shared) children
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof FunctionDef) {
      FunctionDef peer = (FunctionDef) obj;
      // Children are compared by reference rather than with equals; the factory uses this check to
      // recognise an already built term with the same five children.
      return _AstName == peer._AstName && _ArgumentList == peer._ArgumentList && _Codomain == peer._Codomain && _ThrowsType == peer._ThrowsType && _Instruction == peer._Instruction;
    } else {
      return false;
    }
  }

  @Override
  public boolean isFunctionDef() {
    return true;
  }
  
  // --------------------------------------------------------------------------
  // Specific accessors

  /**
  * Returns the term AstName
  * @return the term AstName
  */
  @Override
  public  TomName getAstName() {
    return _AstName;
  }


  /**
  * Return a term similar to <code>this</code> where AstName has 
  * been replaced by <code>_AstName</code>
  *
  * @param _AstName
  * @return a term similar to <code>this</code>
  */
  @Override
  public  tom.engine.adt.tomdeclaration.types.Declaration setAstName( TomName _AstName) {
    // Like every setter here, this rebuilds through make and leaves the current term unchanged.
    return make(_AstName, _ArgumentList, _Codomain, _ThrowsType, _Instruction);
  }
  

  /**
  * Returns the term ArgumentList
  * @return the term ArgumentList
  */
  @Override
  public  BQTermList getArgumentList() {
    return _ArgumentList;
  }


  /**
  * Return a term similar to <code>this</code> where ArgumentList has 
  * been replaced by <code>_ArgumentList</code>
  *
  * @param _ArgumentList
  * @return a term similar to <code>this</code>
  */
  @Override
  public  tom.engine.adt.tomdeclaration.types.Declaration setArgumentList( BQTermList _ArgumentList) {
    return make(_AstName, _ArgumentList, _Codomain, _ThrowsType, _Instruction);
  }
  

  /**
  * Returns the term Codomain
  * @return the term Codomain
  */
  @Override
  public  TomType getCodomain() {
    return _Codomain;
  }


  /**
  * Return a term similar to <code>this</code> where Codomain has 
  * been replaced by <code>_Codomain</code>
  *
  * @param _Codomain
  * @return a term similar to <code>this</code>
  */
  @Override
  public  tom.engine.adt.tomdeclaration.types.Declaration setCodomain( TomType _Codomain) {
    return make(_AstName, _ArgumentList, _Codomain, _ThrowsType, _Instruction);
  }
  

  /**
  * Returns the term ThrowsType
  * @return the term ThrowsType
  */
  @Override
  public  TomType getThrowsType() {
    return _ThrowsType;
  }


  /**
  * Return a term similar to <code>this</code> where ThrowsType has 
  * been replaced by <code>_ThrowsType</code>
  *
  * @param _ThrowsType
  * @return a term similar to <code>this</code>
  */
  @Override
  public  tom.engine.adt.tomdeclaration.types.Declaration setThrowsType( TomType _ThrowsType) {
    return make(_AstName, _ArgumentList, _Codomain, _ThrowsType, _Instruction);
  }
  

  /**
  * Returns the term Instruction
  * @return the term Instruction
  */
  @Override
  public  Instruction getInstruction() {
    return _Instruction;
  }


  /**
  * Return a term similar to <code>this</code> where Instruction has 
  * been replaced by <code>_Instruction</code>
  *
  * @param _Instruction
  * @return a term similar to <code>this</code>
  */
  @Override
  public  tom.engine.adt.tomdeclaration.types.Declaration setInstruction( Instruction _Instruction) {
    return make(_AstName, _ArgumentList, _Codomain, _ThrowsType, _Instruction);
  }
  

  /**
   * ATerm conversion
   */
  @Override
  public ATerm toATerm() {
    // A non-null result from the parent's conversion takes precedence over the generic encoding
    // below.
    ATerm res = super.toATerm();
    if  (res != null) {
      return res;
    }
    // Builds an unquoted function symbol named FunctionDef with arity 5 and converts the children
    // in field order.
    return ( ATerm ) atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm)getAstName().toATerm(), (ATerm)getArgumentList().toATerm(), (ATerm)getCodomain().toATerm(), (ATerm)getThrowsType().toATerm(), (ATerm)getInstruction().toATerm()});
  }

  public static tom.engine.adt.tomdeclaration.types.Declaration fromTerm(ATerm trm,final ATermConverter atConv) {

    // The converter runs before matching, so it can rewrite the incoming term into this shape.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())) {
        // A quoted function symbol with the right name is not accepted; every mismatch falls
        // through to the null return, which the caller can use to try other constructors.
        if (!appl.getAFun().isQuoted()) {
          // Argument positions 0 to 4 map to name, argument list, codomain, thrown type and
          // instruction, matching the order used by toATerm.
          return make(TomName.fromTerm(appl.getArgument(0), atConv), BQTermList.fromTerm(appl.getArgument(1), atConv), TomType.fromTerm(appl.getArgument(2), atConv), TomType.fromTerm(appl.getArgument(3), atConv), Instruction.fromTerm(appl.getArgument(4), atConv));
        }
      }
    }
    return null;
  }

  
  // --------------------------------------------------------------------------
  // Visitable's methods

  public  int getChildCount() {
    return 5;
  }

  /**
   * The index order matches getChildren and the ATerm encoding; for example, index 2 yields the
   * codomain.
   */
  public  tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _AstName;
      case 1: return _ArgumentList;
      case 2: return _Codomain;
      case 3: return _ThrowsType;
      case 4: return _Instruction;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public  tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      // The replacement is cast to the type of the child at that position, so a value of the wrong
      // type fails with ClassCastException; for example, index 3 replaces only the thrown type.
      case 0: return make((TomName)v, _ArgumentList, _Codomain, _ThrowsType, _Instruction);
      case 1: return make(_AstName, (BQTermList)v, _Codomain, _ThrowsType, _Instruction);
      case 2: return make(_AstName, _ArgumentList, (TomType)v, _ThrowsType, _Instruction);
      case 3: return make(_AstName, _ArgumentList, _Codomain, (TomType)v, _Instruction);
      case 4: return make(_AstName, _ArgumentList, _Codomain, _ThrowsType, (Instruction)v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public  tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // A wrong array length or any child of the wrong type both end in IndexOutOfBoundsException
    // rather than a cast failure.
    if ( (children.length == getChildCount()) && (children[0] instanceof TomName && children[1] instanceof BQTermList && children[2] instanceof TomType && children[3] instanceof TomType && children[4] instanceof Instruction) ) {
      return make((TomName)children[0], (BQTermList)children[1], (TomType)children[2], (TomType)children[3], (Instruction)children[4]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public  tom.library.sl.Visitable[] getChildren() {
    // A fresh array is built on each call, so writing into it does not alter the term.
    tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[getChildCount()];
    children[0] = _AstName;
    children[1] = _ArgumentList;
    children[2] = _Codomain;
    children[3] = _ThrowsType;
    children[4] = _Instruction;
    return children;
  }

  protected int hashFunction() {
    //jenkins hash function modified
    int a,b,c;
    // b takes the name's hash, and a folds in the other four children shifted by 24, 16, 8 and 0
    // bits so that each lands in a different byte.
    a = 0x9e3779b9;
    b = 0x72D40500;
    // Seeding c with the arity, 5, keeps the starting state of this constructor's hash distinct
    // from constructors with other child counts.
    c = getArity();
    b+=_AstName.hashCode();
    a+=_ArgumentList.hashCode()<<24;
    a+=_Codomain.hashCode()<<16;
    a+=_ThrowsType.hashCode()<<8;
    a+=_Instruction.hashCode();

    // ------ half avalanche ------
    a -= b; a -= c; a ^= (c>>13);
    // These rounds of subtraction, shift and xor spread every input bit of a and b across c, which
    // is the only value returned.
    b -= c; b -= a; b ^= (a<<8);
    c -= a; c -= b; c ^= (b>>13);
    a -= b; a -= c; a ^= (c>>12);
    b -= c; b -= a; b ^= (a<<16);
    c -= a; c -= b; c ^= (b>>5);
    a -= b; a -= c; a ^= (c>>3);
    b -= c; b -= a; b ^= (a<<10);
    c -= a; c -= b; c ^= (b>>15);
    return c;
    // ----------------------------
  }







 /**
  * Returns a curried function that takes the five child enumerations one at a time, each apply
  * returning the next layer, until the last one yields an enumeration of FunctionDef terms.
  */
 public static F<Enumeration<TomName>,F<Enumeration<BQTermList>,F<Enumeration<TomType>,F<Enumeration<TomType>,F<Enumeration<Instruction>,Enumeration<Declaration>>>>>> funMake() {

    return new F<Enumeration<TomName>,F<Enumeration<BQTermList>,F<Enumeration<TomType>,F<Enumeration<TomType>,F<Enumeration<Instruction>,Enumeration<Declaration>>>>>>(){
      public F<Enumeration<BQTermList>,F<Enumeration<TomType>,F<Enumeration<TomType>,F<Enumeration<Instruction>,Enumeration<Declaration>>>>> apply(Enumeration<TomName> t1){
      return new F<Enumeration<BQTermList>,F<Enumeration<TomType>,F<Enumeration<TomType>,F<Enumeration<Instruction>,Enumeration<Declaration>>>>>(){
      public F<Enumeration<TomType>,F<Enumeration<TomType>,F<Enumeration<Instruction>,Enumeration<Declaration>>>> apply(Enumeration<BQTermList> t2){
      return new F<Enumeration<TomType>,F<Enumeration<TomType>,F<Enumeration<Instruction>,Enumeration<Declaration>>>>(){
      public F<Enumeration<TomType>,F<Enumeration<Instruction>,Enumeration<Declaration>>> apply(Enumeration<TomType> t3){
      return new F<Enumeration<TomType>,F<Enumeration<Instruction>,Enumeration<Declaration>>>(){
      public F<Enumeration<Instruction>,Enumeration<Declaration>> apply(Enumeration<TomType> t4){
      return new F<Enumeration<Instruction>,Enumeration<Declaration>>(){
      public Enumeration<Declaration> apply(Enumeration<Instruction> t5){
      // Starts from a singleton enumeration holding a curried constructor, applies it in turn to
      // the enumerations t1 through t5, and calls pay() on the combined result.
      return     Enumeration.apply(      Enumeration.apply(        Enumeration.apply(          Enumeration.apply(            Enumeration.apply(              Enumeration.singleton(                new F<TomName,F<BQTermList,F<TomType,F<TomType,F<Instruction,Declaration>>>>>(){
                  public F<BQTermList,F<TomType,F<TomType,F<Instruction,Declaration>>>> apply(final TomName t1){
                    return new F<BQTermList,F<TomType,F<TomType,F<Instruction,Declaration>>>>(){
                      public F<TomType,F<TomType,F<Instruction,Declaration>>> apply(final BQTermList t2){
                        return new F<TomType,F<TomType,F<Instruction,Declaration>>>(){
                          public F<TomType,F<Instruction,Declaration>> apply(final TomType t3){
                            return new F<TomType,F<Instruction,Declaration>>(){
                              public F<Instruction,Declaration> apply(final TomType t4){
                                return new F<Instruction,Declaration>(){
                                  public Declaration apply(final Instruction t5){
                                    // Each enumerated combination of five children is turned into
                                    // a shared term through make, just as in direct construction.
                                    return FunctionDef.make(t1, t2, t3, t4, t5);
                                  }
                                };
                              }
                            };
                          }
                        };
                      }
                    };
                  }
                }              ), t1            ), t2          ), t3        ), t4      ), t5    ).pay();
     }
     };
    }
    };
    }
    };
    }
    };
    }
    
    };}
}
