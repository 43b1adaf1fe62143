package tom.engine.adt.il.types.instr;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Instr;
import tom.engine.adt.il.types.Term;
import tom.engine.adt.il.types.Variable;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;

/**
 * Three-child Instr node holding Var, T and Body. The constructor is private, so instances come
 * only from make and duplicate, and the setters return new terms.
 */
public  final class ILLet extends tom.engine.adt.il.types.Instr implements tom.library.sl.Visitable {

  /**
   * Must equal the string returned by symbolName(), since fromTerm matches against this field.
   */
  private static String symbolName = "ILLet";

  private ILLet() {}
  private int hashCode;
  private static tom.engine.adt.il.types.instr.ILLet gomProto = new tom.engine.adt.il.types.instr.ILLet();

  /**
   * Builds a shared term appartenant to the ILLet class
   * @return a term appartenant to ILLet
   */
  public static tom.engine.adt.il.types.instr.ILLet make(Variable _Var, Term _T, Instr _Body) {
    // make reuses the single static prototype: initHashCode writes the children and hash into it,
    // and the prototype is then passed to factory.build. Every call overwrites it.
    gomProto.initHashCode( _Var,  _T,  _Body);
    return (ILLet) factory.build(gomProto);
    
  }
  
  /**
  * Initializes a term appartenant to the ILLet class
  * @param _Var argument of type Variable
  * @param _T argument of type Term
  * @param _Body argument of type Instr
  * @param hashCode used to store the hashcode
  */   

  private void init(Variable _Var, Term _T, Instr _Body, int hashCode) {
    this._Var = _Var;
    this._T = _T;
    this._Body = _Body;
    this.hashCode = hashCode;
  }
  
  /**
  * Initializes the hashcode of a term appartenant to the ILLet class
  * @param _Var argument of type Variable
  * @param _T argument of type Term
  * @param _Body argument of type Instr
  */  
  private void initHashCode(Variable _Var, Term _T, Instr _Body) {
    this._Var = _Var;
    this._T = _T;
    this._Body = _Body;
    // The fields are assigned before hashFunction runs because it reads them; in the other order
    // it would hash the previous call's children.
    this.hashCode = hashFunction();
  }
  /**
  * Returns the symbol corresponding to the class
  */  
  public  String symbolName() {
    return "ILLet";
  }
  
  /**
  * Returns the arity of the symbol
  */  
  private int getArity() {
    return 3;
  }


  /**
  * Duplicates the term appartenant to ILLet class
  */  
  public shared.SharedObject duplicate() {
    ILLet clone = new ILLet();
    // The cached hash is copied rather than recomputed; the children are identical, so it stays
    // valid.
    clone.init( _Var,  _T,  _Body, hashCode);
    return clone;
  }

  /**
  * Makes a stringBuilder object representing the term appartenant to ILLet class
  */  
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("ILLet(");
    _Var.toStringBuilder(buffer);
    buffer.append(",");
    _T.toStringBuilder(buffer);
    buffer.append(",");
    _Body.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if (ao == this) {
      return 0;
    }
    // Ordering is by symbol name, then Var, T and Body from left to right; the first nonzero
    // result decides.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ILLet tco = (ILLet) ao;    int _VarCmp = _Var.compareToLPO(tco._Var);
    if(_VarCmp != 0) {
      return _VarCmp;
    }
    int _TCmp = _T.compareToLPO(tco._T);
    if(_TCmp != 0) {
      return _TCmp;
    }
    int _BodyCmp = _Body.compareToLPO(tco._Body);
    if(_BodyCmp != 0) {
      return _BodyCmp;
    }
    throw new RuntimeException("Unable to compare");
  }


  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if (ao == this) {
      return 0;
    }
    // Ordering by cached hash comes first, so the order is consistent but unrelated to structure.
    // Only equal hashes fall through to names and children.
    if (this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    // Equal symbol names are taken to mean o is an ILLet; otherwise the cast throws
    // ClassCastException.
    ILLet tco = (ILLet) ao;    int _VarCmp = this._Var.compareTo(tco._Var);
    if(_VarCmp != 0) {
      return _VarCmp;
    }
    int _TCmp = this._T.compareTo(tco._T);
    if(_TCmp != 0) {
      return _TCmp;
    }
    int _BodyCmp = this._Body.compareTo(tco._Body);
    if(_BodyCmp != 0) {
      return _BodyCmp;
    }
    // Reached only when all three children compare equal yet o is a different object.
    throw new RuntimeException("Unable to compare");
  }
  
  /**
   * Gets hashCode 
   * @return the hashCode
   */
  public final int hashCode() {
    // Returns the value cached by initHashCode or duplicate; no method here reassigns a built
    // term's children.
    return hashCode;
  }

  public final boolean equivalent(shared.SharedObject obj) {
    if (obj instanceof ILLet) {
      ILLet peer = (ILLet) obj;
      // Children are compared with == rather than equals, so this holds only when equal children
      // are the same shared instance.
      return ((this._Var == peer._Var)         && (this._T == peer._T)         && (this._Body == peer._Body));
    }
    else{
      return false;
    }
  }
  
  /**
   *  Tells whether this term is an ILLet
   *  @return true
  */   

  public boolean isILLet() {
    return true;
  }

  
  /**
   *  getter for slot "Var"
   *  @return the slot value
  */  
  public  Variable getVar() {
    return _Var;
  }

  /**
   *  setter for slot "Var"
   *  @param set_arg the new value of the slot
   *  @return made instance of type "ILLet"
  */   

  public Instr setVar( Variable set_arg) {
     // The term is not modified; a new one is built through make.
     return make( set_arg, _T, _Body);
  }
  private Variable _Var;
  
  /**
   *  getter for slot "T"
   *  @return the slot value
  */  
  public  Term getT() {
    return _T;
  }

  /**
   *  setter for slot "T"
   *  @param set_arg the new value of the slot
   *  @return made instance of type "ILLet"
  */   

  public Instr setT( Term set_arg) {
     return make( _Var, set_arg, _Body);
  }
  private Term _T;
  
  /**
   *  getter for slot "Body"
   *  @return the slot value
  */  
  public  Instr getBody() {
    return _Body;
  }

  /**
   *  setter for slot "Body"
   *  @param set_arg the new value of the slot
   *  @return made instance of type "ILLet"
  */   

  public Instr setBody( Instr set_arg) {
     return make( _Var, _T, set_arg);
  }
  private Instr _Body;
  

  /**
  * Returns a term representing the ILLet object
  */
  public  aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    // The function symbol is made unquoted with arity 3, matching fromTerm, which rejects quoted
    // symbols.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),  new aterm.ATerm[] { getVar().toATerm(),   getT().toATerm(),   getBody().toATerm() });
  }

  /**
  * Returns a ILLet object from a Aterm object, converted first with the given converter
  * @param trm the Aterm object
  * @param atConv the converter applied to the term
  */  
  public static tom.engine.adt.il.types.Instr fromTerm(  aterm.ATerm trm,  tom.library.utils.ATermConverter atConv) {
    // The converter runs before the symbol check. Anything that is not an unquoted ILLet
    // application afterwards yields null.
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(symbolName.equals(appl.getName()) 
          && !appl.getAFun().isQuoted()) {
              return  make( Variable.fromTerm(appl.getArgument(0), atConv),  Term.fromTerm(appl.getArgument(1), atConv),  Instr.fromTerm(appl.getArgument(2), atConv));
      }
    }
    return null;
  }

  
  /**
  * Returns the number of childs of the ILLet object
  */ 
  
  public int getChildCount() {
    return 3;
  }

  /**
  * Returns the investigated child of the ILLet object
  * @param index the position of the child
  * @return the child at a specified position 
  */ 
  
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0:
      return _Var;
      case 1:
      return _T;
      case 2:
      return _Body;
      default:
      throw new IndexOutOfBoundsException();
    }
  }
  
  /**
  * Sets an investigated child of the ILLet object
  * @param index the position of the child
  * @return the new object 
  */ 
  

  public tom.library.sl.Visitable setChildAt(int index,  tom.library.sl.Visitable v) {
    switch (index) {
      case 0:
      // A child of the wrong type fails this cast with ClassCastException.
      return make((Variable) v, _T, _Body);
      case 1:
      return make(_Var, (Term) v, _Body);
      case 2:
      return make(_Var, _T, (Instr) v);
      default:
      throw new IndexOutOfBoundsException();
    }
  }
  
  /**
  * Sets all the child of the ILLet object
  * @param children the array of child
  * @return the new object 
  */ 

  public tom.library.sl.Visitable setChildren( tom.library.sl.Visitable[] children) {
    if (children.length == this.getChildCount() && children[0] instanceof Variable && children[1] instanceof Term && children[2] instanceof Instr ) {
      return make((Variable) children[0], (Term) children[1], (Instr) children[2]);
    }
    else {
      // A wrong length and a child of the wrong type both throw IndexOutOfBoundsException.
      throw new IndexOutOfBoundsException();
    }
  }
  
  /**
  * Returns a all the child of the ILLet object
  */ 
  public tom.library.sl.Visitable[] getChildren() {
    // A fresh array is returned; writing into it leaves this term unchanged.
    tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[getChildCount()];
    children[0] = _Var;    children[1] = _T;    children[2] = _Body;    return children;
  }
  /**
  * Makes a hashcode for the term
  */ 
  
  protected int hashFunction() {
    int a, b, c;
     a = 0x9e3779b9;
     b = -1141382656;
     // c starts at the arity, 3. b differs from the seed in ITE, so equal children still hash
     // differently across the two node kinds.
     c = getArity(); 
    {
      // Children are shifted by 16, 8 and 0 bits, so swapping them changes the hash. Overflow
      // wraps silently. Example: child hashes 1, 1, 1 give a = 0x9e3779b9 + 0x10000 + 0x100 + 1 =
      // 0x9e387aba.
      a += (this._Var.hashCode() << 16);
      a += (this._T.hashCode() << 8);
      a += (this._Body.hashCode());
    }
    // integer mixing hash function
     {
      // Each line subtracts and xors shifted values so every input bit reaches c. The >> shifts
      // are arithmetic and keep the sign bit.
      a -= b; a -= c; a ^= (c>>13);
      b -= c; b -= a; b ^= (a<<8);
      c -= a; c -= b; c ^= (b>>13);
      a -= b; a -= c; a ^= (c>>12);
      b -= c; b -= a; b ^= (a<<16);
      c -= a; c -= b; c ^= (b>>5);
      a -= b; a -= c; a ^= (c>>3);
      b -= c; b -= a; b ^= (a<<10);
      c -= a; c -= b; c ^= (b>>15);
    }
    return c;
  }

  /**
  * This method is used to apply a abstract function to the fields of this object
  */
 public static F<Enumeration<Variable>,F<Enumeration<Term>,F<Enumeration<Instr>,Enumeration<Instr>>>> funMake() {
   return new F<Enumeration<Variable>,F<Enumeration<Term>,F<Enumeration<Instr>,Enumeration<Instr>>>>(){
    public F<Enumeration<Term>,F<Enumeration<Instr>,Enumeration<Instr>>> apply(final Enumeration<Variable> t1) {
    return new F<Enumeration<Term>,F<Enumeration<Instr>,Enumeration<Instr>>>(){
    public F<Enumeration<Instr>,Enumeration<Instr>> apply(final Enumeration<Term> t2) {
    return new F<Enumeration<Instr>,Enumeration<Instr>>(){
    public Enumeration<Instr> apply(final Enumeration<Instr> t3) {
    F<Variable,F<Term,F<Instr,Instr>>> res1 = new F<Variable,F<Term,F<Instr,Instr>>>(){
    public F<Term,F<Instr,Instr>> apply(final Variable t1) {
    return new F<Term,F<Instr,Instr>>(){
    public F<Instr,Instr> apply(final Term t2) {
    return new F<Instr,Instr>(){
    public Instr apply(final Instr t3) {
    return ILLet.make(t1,t2,t3);
    }};
    }};
    }};
    // make is wrapped in a singleton enumeration and applied to t1, t2 and t3 in make's Var, T,
    // Body order.
    Enumeration<F<Variable,F<Term,F<Instr,Instr>>>> enum1=Enumeration.singleton(res1);
    Enumeration<F<Term,F<Instr,Instr>>> enum2 = Enumeration.apply(enum1,t1);
    Enumeration<F<Instr,Instr>> enum3 = Enumeration.apply(enum2,t2);
    Enumeration<Instr> enum4 = Enumeration.apply(enum3,t3);

    return enum4.pay();
    }};
    }};
    }};
  }

}
