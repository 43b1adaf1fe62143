package tom.engine.adt.cst.types.cstprogram;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstBlockList;
import tom.engine.adt.cst.types.CstProgram;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class Cst_Program extends CstProgram implements Visitable  {
  
  private  static String symbolName = "Cst_Program";

  private Cst_Program() {}
  private  int hashCode;
  private static Cst_Program gomProto = new Cst_Program();
  private CstBlockList _blocks;

  /**
   * Returns an unique term of sort Program
   */

  public 
      static Cst_Program make(CstBlockList _blocks) {

    // The shared prototype is reused for every call: its fields are overwritten, then the factory
    // returns an existing equal term or stores a duplicate of the prototype. Concurrent callers
    // would race on the prototype.
    gomProto.initHashCode( _blocks);
    return  (Cst_Program) factory.build(gomProto);

  }

  /**
   * Initializes a term  of sort Program with its child and hash code
   */
  private void init(CstBlockList _blocks,int hashCode) {
    this._blocks = _blocks;
    this.hashCode = hashCode;
  }
  private void initHashCode(CstBlockList _blocks) {
    this._blocks = _blocks;
    this.hashCode = hashFunction();
  }

  /**
   * Returns the name of this symbol
   */
  public String symbolName()  {
    return "Cst_Program";
  }

  /**
   * Returns the arity of this symbol
   */
  private int getArity()  {
    return 1;
  }

  /**
   * Duplicates this shared object (used by the factory)
   */
  public shared.SharedObject duplicate(){
    // The factory keeps the clone, never the prototype, so the stored term is not changed by the
    // next make.
    Cst_Program clone = new Cst_Program();
    clone.init(_blocks,hashCode);
    return clone;
  }

  /**
   * Writes this term in textual form to a StringBuilder
   */
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Cst_Program(");
    _blocks.toStringBuilder(buffer);buffer.append(")");
  }

  /**
   * Compares this term with the provided term using the LPO ordering
   */
  public int compareToLPO(Object o)  {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) { return 0; }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) return symbCmp;
    Cst_Program tco = (Cst_Program) ao;
    int _blocksCmp = _blocks.compareToLPO(tco._blocks);
    if(_blocksCmp != 0) return _blocksCmp;
    // Reached only when symbols and children all compare equal, which maximal sharing rules out
    // for distinct objects.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares this term with the provided term, first by hash code
   */
  public int compareTo(Object o)  {
    CSTAbstractType ao = (CSTAbstractType) o;
    if(ao == this) { return 0; }
    // Hash codes decide first, so this order is consistent but has no meaning beyond the current
    // hashes. Equal hashes fall through to the symbol name and then the child.
    if(hashCode != ao.hashCode()) { return hashCode < ao.hashCode()?-1:1; }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) return symbCmp;
    Cst_Program tco = (Cst_Program) ao;
    int _blocksCmp = _blocks.compareTo(tco._blocks);
    if(_blocksCmp != 0) return _blocksCmp;
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode()  {
    return hashCode;
  }

  /**
   * Returns true if the top symbol and the children of this are identical to those of the provided term
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Cst_Program) {
      Cst_Program peer = (Cst_Program) obj;
      // Identity comparison suffices because children are themselves shared, so equal children are
      // the same object.
      return _blocks == peer._blocks;
    } else { return false; }
  }

  /**
   * returns true : it is the good constructor
   */
  public boolean isCst_Program() {
    return true;
  }

  /**
   * Returns the attribute blocks
   */
  public CstBlockList getblocks() {
    return _blocks;
  }

  /**
   * Return a term with an attribute set to a new value
   * @param   set_arg   The value of the new attribute
   * @return  The new term
   */

  public CstProgram setblocks(CstBlockList set_arg) {
    return make(set_arg);
  }

  /**
   * Makes an ATerm corresponding to this term (and its arguments)
   */
  public ATerm toATerm() {

    // A non-null result from the superclass takes precedence over the generic application built
    // below.
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[]{getblocks()
        .toATerm()});
  }

  /**
   * Returns a CstProgram corresponding to the given ATerm, or null
   */
  public static CstProgram fromTerm(ATerm trm,ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // A quoted function symbol with the same name is a string constant, not this constructor, so
      // it yields null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return make(CstBlockList.fromTerm(appl.getArgument(0),atConv));
       }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
     switch(index) {
      case 0: return _blocks;
     default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
     switch(index) {
      case 0: return make((CstBlockList) v);
     default: throw new IndexOutOfBoundsException();
    }
  }

    public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
      // A wrong count or child type is reported as an index error rather than a cast failure.
      if(children.length == getChildCount() && children[0] instanceof CstBlockList) {
        return make((CstBlockList) children[0]);
      } else {
        throw new IndexOutOfBoundsException();
      }
    }

  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[getChildCount()];
    children[0] = _blocks;
    return children;
  }

  /**
   * Returns a hash code value for the Term
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // Per-constructor seed, so terms of different constructors with equal children tend to hash
    // differently.
    b = -1338950400;
    c = getArity();
    a +=  _blocks.hashCode();

    // Mixing rounds of the Bob Jenkins lookup2 hash; only c is returned. Changing any step changes
    // every hash and so the compareTo order.
    a -= b; a -= c; a ^= (c >>13); 
    b -= c; b -= a;            b ^= (a <<8); 
    c -= a; c -= b; c ^= (b >>13); 
    a -= b; a -= c; a ^= (c >>12); 
    b -= c; b -= a;            b ^= (a <<16); 
    c -= a; c -= b; c ^= (b >>5);
    a -= b; a -= c; a ^= (c >>3);
    b -= c; b -= a;            b ^= (a <<10);
    c -= a; c -= b; c ^= (b >>15);

    return c;
  }

  public static F<Enumeration<CstBlockList>, Enumeration<CstProgram>> funMake() {
    return new F<Enumeration<CstBlockList>, Enumeration<CstProgram>>(){
      public Enumeration<CstProgram> apply(final Enumeration<CstBlockList> t1) { 
        // Wraps make in a singleton enumeration and applies it to the child enumeration; pay()
        // adds one to the size cost of each produced term.
        return Enumeration.apply(Enumeration.singleton((new F<CstBlockList,CstProgram>(){
            public CstProgram apply(final CstBlockList t1) {
              return Cst_Program.make(t1);
            }
          })),t1).pay();
      }
    };
  }

} // class Cst_Program
