/*
 * Holds a single-label branch instruction, printed and converted as Ifle, as an immutable node
 * built through the shared factory. make first sets the label and cached hash on a static
 * prototype, then asks factory.build for the node; duplicate is how that prototype's state is
 * copied out. No method changes a built node: setlabel, setChildAt and setChildren all call make.
 * Conversion goes to and from an arity-one ATerm application, and the label is the node's only
 * child for traversal.
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.adt.bytecode.types.TLabel;
import tom.library.sl.Visitable;

public final class Ifle extends TInstruction implements Visitable {
  private Ifle() {}
  private int hashCode;
  /**
   * Single prototype shared by all make calls, overwritten on each one before build.
   */
  private static Ifle proto = new Ifle();
  
  private TLabel _label;
  

  public static Ifle make(TLabel _label) {
    
    proto.initHashCode( _label);
    // build receives the probe; the returned node must not be confused with proto, which the next
    // make call overwrites.
    return (Ifle) factory.build(proto);

  }

  private void init(TLabel _label, int hashCode) {
    this._label = _label;
    
    this.hashCode = hashCode;
  }
  private void initHashCode(TLabel _label) {
    this._label = _label;
    
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Ifle";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    Ifle clone = new Ifle();
    // Keeps the probe's hash as is, so hashCode on the clone equals the hash computed in
    // initHashCode.
    clone.init(_label, hashCode);
    
    return clone;
  }
    public void toStringBuffer(StringBuffer buffer) {
    buffer.append("Ifle(");
    _label.toStringBuffer(buffer);
    
    buffer.append(")");
  }

  
  
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) { return 0; }
    // Symbol name first, then the label's LPO comparison; identical objects already returned 0.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    
    Ifle tco = (Ifle) ao;
    int _labelCmp;
    
      _labelCmp = _label.compareToLPO(tco._label);
    if (_labelCmp != 0) { return _labelCmp; }
    
    
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) { return 0; }
    // A differing cached hash decides alone: 7 against 20 gives -1 even if the labels would order
    // otherwise.
    if (hashCode != ao.hashCode()) { return (hashCode < ao.hashCode() ? -1 : 1); }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    
    Ifle tco = (Ifle) ao;
    int _labelCmp;
    
      _labelCmp = _label.compareTo(tco._label);
    if (_labelCmp != 0) { return _labelCmp; }
    
    
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof Ifle) {
      Ifle peer = (Ifle) obj;
      
      // Compares the label by identity, so a match needs the exact same label object in both
      // nodes.
      return  
      _label == peer._label;
    }
    return false;
  }
  
    public boolean isIfle() {
    return true;
  }
  
    public TLabel getlabel() {
    return _label;
  }

  public TInstruction setlabel(TLabel set_arg) {
    return make(set_arg);
  }
  
    public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] { getlabel().toATerm() });
  }
  public static TInstruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        
        // Name is the only check; argument 0 is read without testing the term's arity.
        return make(TLabel.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

    public int getChildCount() {
    return 1;
  }

    public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _label;
      default: throw new IndexOutOfBoundsException();
    }
  }

    public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TLabel) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

    public Visitable setChildren(Visitable[] childs) {
    // Requires an array of length one holding a TLabel; other lengths throw
    // IndexOutOfBoundsException.
    if (childs.length == 1) {
      return make((TLabel) childs[0]);
    
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

    public Visitable[] getChildren() {
   // A new array per call, so callers may change it without affecting this node.
   return new Visitable[]{_label};
  }

    // mixes the arity and the label's hash into one value
    protected int hashFunction() {
    
    // c begins at the arity 1 and a at the fixed seed plus the label's hash; b's seed is the one
    // value unique to this class among the four shown.
    int a = 0x9e3779b9, b = 0x8177EC00, c = getArity();
    a += _label.hashCode();

    a -= b;
    a -= c;
    a ^= (c >> 13);
    b -= c;
    b -= a;
    b ^= (a << 8);
    c -= a;
    c -= b;
    c ^= (b >> 13);
    a -= b;
    a -= c;
    a ^= (c >> 12);
    b -= c;
    b -= a;
    b ^= (a << 16);
    c -= a;
    c -= b;
    c ^= (b >> 5);
    a -= b;
    a -= c;
    a ^= (c >> 3);
    b -= c;
    b -= a;
    b ^= (a << 10);
    c -= a;
    c -= b;
    c ^= (b >> 15);
    
    return c;
  }

} // class Ifle
