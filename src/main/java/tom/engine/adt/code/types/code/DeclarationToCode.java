package tom.engine.adt.code.types.code;

import shared.SharedObject;

import tom.engine.adt.code.CodeAbstractType;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Term with a single child of sort Declaration. The private constructor leaves make as the only
 * way in; a node holds its child and the hash derived from it.
 */
public final class DeclarationToCode extends tom.engine.adt.code.types.Code implements Visitable {
  private static String symbolName = "DeclarationToCode";

  private int hashCode; //We cache the hashCode

  private DeclarationToCode() {}

  /**
   * One scratch instance reused by every make call; make overwrites its child and hash before
   * passing it to factory.build.
   */
  private static DeclarationToCode gomProto = new DeclarationToCode();
  private  Declaration _AstDeclaration;

  /**
   * Constructor that builds a term from its children
   *
   * @param _AstDeclaration
   */
  public static DeclarationToCode make( Declaration _AstDeclaration) {
// Sets the child before hashing, since hashFunction depends on _AstDeclaration.
gomProto.initHashCode( _AstDeclaration);
return (DeclarationToCode) factory.build(gomProto);

  }

  /**
   * Copies the hash unchanged, so duplicate never recomputes it.
   */
  private void init( Declaration _AstDeclaration,int hashCode) {
this._AstDeclaration=_AstDeclaration;
     this.hashCode = hashCode;
  }
  private void initHashCode( Declaration _AstDeclaration) {
this._AstDeclaration=_AstDeclaration;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "DeclarationToCode";
  }

  /**
   * Returns the number of child of this node
   *
   * @return the arity of this symbol
   */
  private int getArity() {
    return 1;
  }

  /**
   * Creates a copy of this term
   * @return a duplicated term
   */
  public SharedObject duplicate() {
    // The copy shares the same child reference and cached hash as this term.
    DeclarationToCode clone = new DeclarationToCode();
    clone.init( _AstDeclaration,hashCode);
    return clone;
  }

  /**
   * Writes a textual representation of the term into the buffer
   *
   * @param buffer
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("DeclarationToCode(");
    _AstDeclaration.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares this term to a shared object by symbol name, then by children
   *
   * @param o the shared object to compare with
   * @return 0 if both terms are the same object, a negative or positive
         value otherwise
   */
  public int compareToLPO(Object o) {
    CodeAbstractType ao = (CodeAbstractType)o;
    if(ao == this) {
      return 0;
    }
    // Different constructor names order the terms here; equal names guarantee the cast below is
    // valid.
    int symbCmp=symbolName().compareTo(ao.symbolName());if(symbCmp!=0) {return symbCmp;
    }
    /* compare children */
    DeclarationToCode tco = (DeclarationToCode) ao;
    int _AstDeclarationCmp=_AstDeclaration.compareToLPO(tco._AstDeclaration);
    if (_AstDeclarationCmp != 0) {
      return _AstDeclarationCmp;
    }
    // Only two different instances whose children compare equal get here, so 0 is returned solely
    // for the same object.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares this term to a given object using a total order relation:
   * hashCode first, then symbol name, then children
   *
   * @param o the object to compare with
   * @return 0 if both terms are the same object, -1 if the term hashCode is smaller than
         o hashCode, 1 if it is greater, otherwise the result of comparing names or children.
   */
  public int compareTo(Object o) {
    CodeAbstractType ao = (CodeAbstractType)o;
    if(ao == this) {
      return 0;
    }
    // Hash order comes first, so this order is not structural; name and child matter only when
    // hashes collide.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp=symbolName().compareTo(ao.symbolName());if(symbCmp!=0) {return symbCmp;
    }
    /* compare children */
    DeclarationToCode tco = (DeclarationToCode) ao;
    int _AstDeclarationCmp=_AstDeclaration.compareTo(tco._AstDeclaration);
    if (_AstDeclarationCmp != 0) {
      return _AstDeclarationCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Returns the hashCode associated to this term
   *
   * @return the saved hashCode
   */
  public final int hashCode() { 
    return hashCode; 
  }

  /**
       * Compares two shared objects for equality
       *
       * @param obj the shared object to compare with 
       * 			 this
       * @return true is o is equivalent
   */
  public final boolean equivalent(SharedObject obj) { 
    if(obj instanceof DeclarationToCode) {
      DeclarationToCode peer = (DeclarationToCode) obj;
      // Compares children by identity: structurally equal but distinct children make the nodes
      // non-equivalent.
      return _AstDeclaration ==  peer._AstDeclaration;
    } else {
      return false;
    }
  }

  /** Returns true since this term is a DeclarationToCode */
  public boolean  isDeclarationToCode() {
    return true;
  }
/**
 * Access to  _AstDeclaration
 *
 * @return the value of the field _AstDeclaration 
 */
  public  Declaration getAstDeclaration() {
    return _AstDeclaration;
  }

/**
 * Return a term with its  _AstDeclaration replaced by set_arg
 * @param set_arg the new subterm 
 */
  public tom.engine.adt.code.types.Code setAstDeclaration( Declaration set_arg) {
     // Returns a fresh term from make and does not modify this one.
     return make(set_arg);
  }

  /**
   * Transforms this term into an ATerm
   * @return a corresponding aterm.ATerm
   */
  public aterm.ATerm toATerm() {
    // A non-null result from the superclass is returned as is, bypassing the encoding below.
    aterm.ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }

    // Written as an unquoted function symbol of arity 1, the only shape fromTerm accepts.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[]{getAstDeclaration().toATerm()});
  }

  /**
   * Transforms an ATerm into a tom.engine.adt.code.types.Code
   * @param trm an ATerm 
   * @return a corresponding tom.engine.adt.code.types.Code 
   */
  public static tom.engine.adt.code.types.Code fromTerm(aterm.ATerm trm, ATermConverter atConv) {
    // Matching is done on the converted term rather than on the argument as given.
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      // Relies on the static symbolName equalling symbolName(), so toATerm output reads back.
      // Returns null for a non-application, a different name or a quoted symbol.
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make( Declaration.fromTerm(appl.getArgument(0), atConv));
      }
    }
    return null;
  }

  /**
   * Returns the number of children of this node
   * @return the arity of this symbol
   */
  public int getChildCount() { 
    return 1;
  }

  /**
   * Returns the ith child of this node
   * @param index the index of the desired child
   * @return a tom term representing the subterm
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0:
        return _AstDeclaration;

      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Modifies a subterm
   * @param index the index of the modified child
   * @param v the new subterm
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0:
        // A v of another sort fails this cast with ClassCastException.
        return make(( Declaration) v);

      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Replaces the children of this term
   * @param children a array containing all the subterms
   */
  public Visitable setChildren(Visitable[] children) {
    // Checking the length first keeps an empty array from reaching children[0]. A child of the
    // wrong sort throws IndexOutOfBoundsException too, not ClassCastException.
    if(children.length == getChildCount() && children[0] instanceof  Declaration) {
      return make((Declaration) children[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * Returns a array containing all the children of this term
   * @return an array of tom terms containing all the subterm (arity>=1)
   */
  public Visitable[] getChildren() { 
    return new Visitable[]{_AstDeclaration};
  }

  /**
   * Computes the hashCode associated to this term
   * @return an int that is the hashCode
   */
  protected int hashFunction() {
    int a,b,c;

    a = 0x9e3779b9;
    // Per-constructor seed, differing from BQTermToCode and InstructionToCode, so wrappers of one
    // child do not share a hash.
    b = 13623552;
    c = getArity();

    // The result depends on the child's hashCode, which must stay stable for the cached value here
    // to remain valid.
    a+= _AstDeclaration.hashCode();

    // Overflow wraps silently in these steps, e.g. Integer.MIN_VALUE - 1 gives Integer.MAX_VALUE;
    // >> keeps the sign bit.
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
     * Maps an enumeration of Declaration to one of Code by applying make to every element, then
     * applies pay() to the result.
     */
    public static F<Enumeration<Declaration>, Enumeration<tom.engine.adt.code.types.Code>> funMake() { return
        new F<Enumeration<Declaration>, Enumeration<tom.engine.adt.code.types.Code>>() { public Enumeration<tom.engine.adt.code.types.Code> apply(Enumeration<Declaration> declarations) { return
        Enumeration.apply(Enumeration.singleton(new F<Declaration,tom.engine.adt.code.types.Code>() { public tom.engine.adt.code.types.Code apply(Declaration declaration) { return
        make(declaration); }}),declarations).pay()
;
      }};
    }}
