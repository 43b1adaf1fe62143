package tom.engine.adt.il.types.instr;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Expr;
import tom.engine.adt.il.types.Instr;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;

/**
 * Three-child Instr node holding E, Ift and Iff. Instances come only from make and duplicate,
 * since the constructor is private.
 */
public  final class ITE extends tom.engine.adt.il.types.Instr implements tom.library.sl.Visitable {

  /**
   * fromTerm compares against this field, so it must match symbolName().
   */
  private static String symbolName = "ITE";

  private ITE() {}
  private int hashCode;
  private static tom.engine.adt.il.types.instr.ITE gomProto = new tom.engine.adt.il.types.instr.ITE();

  /**
   * Builds a shared term appartenant to the ITE class
   * @return a term appartenant to ITE
   */
  public static tom.engine.adt.il.types.instr.ITE make(Expr _E, Instr _Ift, Instr _Iff) {
    // The one static prototype is overwritten with the new children and hash, then handed to
    // factory.build; its contents last only until the next make.
    gomProto.initHashCode( _E,  _Ift,  _Iff);
    return (ITE) factory.build(gomProto);
    
  }
  
  /**
  * Initializes a term appartenant to the ITE class
  * @param _E argument of type Expr
  * @param _Ift argument of type Instr
  * @param _Iff argument of type Instr
  * @param hashCode used to store the hashcode
  */   

  private void init(Expr _E, Instr _Ift, Instr _Iff, int hashCode) {
    this._E = _E;
    this._Ift = _Ift;
    this._Iff = _Iff;
    this.hashCode = hashCode;
  }
  
  /**
  * Initializes the hashcode of a term appartenant to the ITE class
  * @param _E argument of type Expr
  * @param _Ift argument of type Instr
  * @param _Iff argument of type Instr
  */  
  private void initHashCode(Expr _E, Instr _Ift, Instr _Iff) {
    this._E = _E;
    this._Ift = _Ift;
    this._Iff = _Iff;
    // hashFunction reads _E, _Ift and _Iff, so they must be set first, or the previous call's
    // children would be hashed.
    this.hashCode = hashFunction();
  }
  /**
  * Returns the symbol corresponding to the class
  */  
  public  String symbolName() {
    return "ITE";
  }
  
  /**
  * Returns the arity of the symbol
  */  
  private int getArity() {
    return 3;
  }


  /**
  * Duplicates the term appartenant to ITE class
  */  
  public shared.SharedObject duplicate() {
    ITE clone = new ITE();
    // The copy keeps the cached hash, which is valid because the children are the same.
    clone.init( _E,  _Ift,  _Iff, hashCode);
    return clone;
  }

  /**
  * Makes a stringBuilder object representing the term appartenant to ITE class
  */  
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("ITE(");
    _E.toStringBuilder(buffer);
    buffer.append(",");
    _Ift.toStringBuilder(buffer);
    buffer.append(",");
    _Iff.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if (ao == this) {
      return 0;
    }
    // Lexicographic: symbol name first, then E, Ift and Iff in order.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ITE tco = (ITE) ao;    int _ECmp = _E.compareToLPO(tco._E);
    if(_ECmp != 0) {
      return _ECmp;
    }
    int _IftCmp = _Ift.compareToLPO(tco._Ift);
    if(_IftCmp != 0) {
      return _IftCmp;
    }
    int _IffCmp = _Iff.compareToLPO(tco._Iff);
    if(_IffCmp != 0) {
      return _IffCmp;
    }
    throw new RuntimeException("Unable to compare");
  }


  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if (ao == this) {
      return 0;
    }
    // The cached hash decides first, giving a consistent order that ignores structure. Names and
    // children are consulted only on equal hashes.
    if (this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode()) ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    // Matching symbol names are taken to mean o is an ITE; a mismatch throws ClassCastException at
    // this cast.
    ITE tco = (ITE) ao;    int _ECmp = this._E.compareTo(tco._E);
    if(_ECmp != 0) {
      return _ECmp;
    }
    int _IftCmp = this._Ift.compareTo(tco._Ift);
    if(_IftCmp != 0) {
      return _IftCmp;
    }
    int _IffCmp = this._Iff.compareTo(tco._Iff);
    if(_IffCmp != 0) {
      return _IffCmp;
    }
    // Reached only when E, Ift and Iff all compare equal but o is not this object.
    throw new RuntimeException("Unable to compare");
  }
  
  /**
   * Gets hashCode 
   * @return the hashCode
   */
  public final int hashCode() {
    // The value cached at construction is returned; built terms never have their children
    // reassigned here.
    return hashCode;
  }

  public final boolean equivalent(shared.SharedObject obj) {
    if (obj instanceof ITE) {
      ITE peer = (ITE) obj;
      // Children are compared by reference, which equals structural comparison only when equal
      // children are the same shared instance.
      return ((this._E == peer._E)         && (this._Ift == peer._Ift)         && (this._Iff == peer._Iff));
    }
    else{
      return false;
    }
  }
  
  /**
   *  Tells whether this term is an ITE
   *  @return true
  */   

  public boolean isITE() {
    return true;
  }

  
  /**
   *  getter for slot "E"
   *  @return the slot value
  */  
  public  Expr getE() {
    return _E;
  }

  /**
   *  setter for slot "E"
   *  @param set_arg the new value of the slot
   *  @return made instance of type "ITE"
  */   

  public Instr setE( Expr set_arg) {
     // A new term is made; this one stays unchanged.
     return make( set_arg, _Ift, _Iff);
  }
  private Expr _E;
  
  /**
   *  getter for slot "Ift"
   *  @return the slot value
  */  
  public  Instr getIft() {
    return _Ift;
  }

  /**
   *  setter for slot "Ift"
   *  @param set_arg the new value of the slot
   *  @return made instance of type "ITE"
  */   

  public Instr setIft( Instr set_arg) {
     return make( _E, set_arg, _Iff);
  }
  private Instr _Ift;
  
  /**
   *  getter for slot "Iff"
   *  @return the slot value
  */  
  public  Instr getIff() {
    return _Iff;
  }

  /**
   *  setter for slot "Iff"
   *  @param set_arg the new value of the slot
   *  @return made instance of type "ITE"
  */   

  public Instr setIff( Instr set_arg) {
     return make( _E, _Ift, set_arg);
  }
  private Instr _Iff;
  

  /**
  * Returns a term representing the ITE object
  */
  public  aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    // The symbol is unquoted with arity 3, as fromTerm requires.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),  new aterm.ATerm[] { getE().toATerm(),   getIft().toATerm(),   getIff().toATerm() });
  }

  /**
  * Returns a ITE object from a Aterm object, converted first with the given converter
  * @param trm the Aterm object
  * @param atConv the converter applied to the term
  */  
  public static tom.engine.adt.il.types.Instr fromTerm(  aterm.ATerm trm,  tom.library.utils.ATermConverter atConv) {
    // Conversion happens before the name test. A non-application or any other symbol returns null.
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(symbolName.equals(appl.getName()) 
          && !appl.getAFun().isQuoted()) {
              return  make( Expr.fromTerm(appl.getArgument(0), atConv),  Instr.fromTerm(appl.getArgument(1), atConv),  Instr.fromTerm(appl.getArgument(2), atConv));
      }
    }
    return null;
  }

  
  /**
  * Returns the number of childs of the ITE object
  */ 
  
  public int getChildCount() {
    return 3;
  }

  /**
  * Returns the investigated child of the ITE object
  * @param index the position of the child
  * @return the child at a specified position 
  */ 
  
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0:
      return _E;
      case 1:
      return _Ift;
      case 2:
      return _Iff;
      default:
      throw new IndexOutOfBoundsException();
    }
  }
  
  /**
  * Sets an investigated child of the ITE object
  * @param index the position of the child
  * @return the new object 
  */ 
  

  public tom.library.sl.Visitable setChildAt(int index,  tom.library.sl.Visitable v) {
    switch (index) {
      case 0:
      // A mistyped child throws ClassCastException at the cast.
      return make((Expr) v, _Ift, _Iff);
      case 1:
      return make(_E, (Instr) v, _Iff);
      case 2:
      return make(_E, _Ift, (Instr) v);
      default:
      throw new IndexOutOfBoundsException();
    }
  }
  
  /**
  * Sets all the child of the ITE object
  * @param children the array of child
  * @return the new object 
  */ 

  public tom.library.sl.Visitable setChildren( tom.library.sl.Visitable[] children) {
    if (children.length == this.getChildCount() && children[0] instanceof Expr && children[1] instanceof Instr && children[2] instanceof Instr ) {
      return make((Expr) children[0], (Instr) children[1], (Instr) children[2]);
    }
    else {
      // Both a size mismatch and a mistyped child end here with IndexOutOfBoundsException.
      throw new IndexOutOfBoundsException();
    }
  }
  
  /**
  * Returns a all the child of the ITE object
  */ 
  public tom.library.sl.Visitable[] getChildren() {
    // The array is new on every call; changing it does not affect the term.
    tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[getChildCount()];
    children[0] = _E;    children[1] = _Ift;    children[2] = _Iff;    return children;
  }
  /**
  * Makes a hashcode for the term
  */ 
  
  protected int hashFunction() {
    int a, b, c;
     a = 0x9e3779b9;
     b = 1674710016;
     // c starts at the arity, 3, while b differs from ILLet's seed, separating the two kinds.
     c = getArity(); 
    {
      // The shifts of 16, 8 and 0 bits make child position matter, so swapping Ift and Iff changes
      // the hash. Example: child hashes 2, 0, 0 give a = 0x9e3779b9 + 0x20000 = 0x9e3979b9.
      a += (this._E.hashCode() << 16);
      a += (this._Ift.hashCode() << 8);
      a += (this._Iff.hashCode());
    }
    // integer mixing hash function
     {
      // All arithmetic wraps modulo 2^32. Each step folds shifted bits of one variable into
      // another so every child bit reaches c.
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
 public static F<Enumeration<Expr>,F<Enumeration<Instr>,F<Enumeration<Instr>,Enumeration<Instr>>>> funMake() {
   return new F<Enumeration<Expr>,F<Enumeration<Instr>,F<Enumeration<Instr>,Enumeration<Instr>>>>(){
    public F<Enumeration<Instr>,F<Enumeration<Instr>,Enumeration<Instr>>> apply(final Enumeration<Expr> t1) {
    return new F<Enumeration<Instr>,F<Enumeration<Instr>,Enumeration<Instr>>>(){
    public F<Enumeration<Instr>,Enumeration<Instr>> apply(final Enumeration<Instr> t2) {
    return new F<Enumeration<Instr>,Enumeration<Instr>>(){
    public Enumeration<Instr> apply(final Enumeration<Instr> t3) {
    F<Expr,F<Instr,F<Instr,Instr>>> res1 = new F<Expr,F<Instr,F<Instr,Instr>>>(){
    public F<Instr,F<Instr,Instr>> apply(final Expr t1) {
    return new F<Instr,F<Instr,Instr>>(){
    public F<Instr,Instr> apply(final Instr t2) {
    return new F<Instr,Instr>(){
    public Instr apply(final Instr t3) {
    return ITE.make(t1,t2,t3);
    }};
    }};
    }};
    // make is lifted into a singleton enumeration and applied to t1, t2 and t3 in make's E, Ift,
    // Iff order.
    Enumeration<F<Expr,F<Instr,F<Instr,Instr>>>> enum1=Enumeration.singleton(res1);
    Enumeration<F<Instr,F<Instr,Instr>>> enum2 = Enumeration.apply(enum1,t1);
    Enumeration<F<Instr,Instr>> enum3 = Enumeration.apply(enum2,t2);
    Enumeration<Instr> enum4 = Enumeration.apply(enum3,t3);

    return enum4.pay();
    }};
    }};
    }};
  }

}
