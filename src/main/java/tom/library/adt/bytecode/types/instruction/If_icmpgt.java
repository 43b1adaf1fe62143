/*
 * Models one instruction node whose only child is a LabelNode. make loads the label into a static
 * prototype, and the inherited factory builds the node from it using the cached hash, equivalent
 * and duplicate. The node is never changed afterwards: the Visitable setters and setlabel return
 * new nodes, and toATerm and fromTerm convert it to and from an unquoted one-argument ATerm.
 */
package tom.library.adt.bytecode.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.Instruction;
import tom.library.adt.bytecode.types.LabelNode;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public  final class If_icmpgt extends Instruction implements Visitable
{
  private static String symbolName = "If_icmpgt";

  private If_icmpgt()
  {
  }
  /**
   * Computed once in initHashCode and only copied after that, so hashCode() never recomputes it.
   */
  private int hashCode;
  /**
   * The one prototype that every make call reuses; its fields are overwritten on each call.
   */
  private static If_icmpgt gomProto = new If_icmpgt();
  private LabelNode _label;

  /**
   * initHashCode sets _label before it calls hashFunction, because the hash mixes in
   * _label.hashCode(); a null label throws NullPointerException there.
   */
  public static If_icmpgt make(LabelNode _label)
  {
    gomProto.initHashCode( _label);
    return (If_icmpgt) factory.build(gomProto);

  }

  private void init(LabelNode _label, int hashCode)
  {
    this._label = _label;
    this.hashCode = hashCode;
  }
  private void initHashCode(LabelNode _label)
  {
    this._label = _label;
    this.hashCode = hashFunction();
  }

  public  String symbolName()
  {
    return "If_icmpgt";
  }

  private int getArity()
  {
    return 1;
  }

  /**
   * Copies the label and the cached hash into a fresh instance without rehashing, so the result is
   * a separate object from the reused prototype.
   */
  public  SharedObject duplicate()
  {
    If_icmpgt clone = new  If_icmpgt();
    clone.init(_label, hashCode);
    return clone;
  }

  public  void toStringBuilder(StringBuilder buffer)
  { 
    buffer.append("If_icmpgt" + "(");
    _label.toStringBuilder(buffer);
    buffer.append(")");
  }

  public  int compareToLPO(Object o)
  {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this){
      return 0;
    }
    // The symbol name decides first: against If_icmple, 'g' (103) minus 'l' (108) gives -5, so
    // this node sorts first whatever the labels are.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0){
      return symbCmp;
    }
    If_icmpgt tco = ( If_icmpgt) ao;
    int _labelCmp = _label.compareToLPO(tco._label);
    if(_labelCmp != 0){
      return _labelCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  @Override
  public  int compareTo(Object o)
  {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this){
      return 0;
    }
    // The cached hashes decide first. The name and then the label are checked only when the hashes
    // are equal, and if all three tie with a different object the method throws.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    If_icmpgt tco = ( If_icmpgt) ao;
    int _labelCmp = _label.compareTo(tco._label);
    if(_labelCmp != 0) {
      return _labelCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final  int hashCode()
  {
    return hashCode;
  }

  /**
   * Labels are compared by reference, so two nodes are equivalent only when they hold the same
   * LabelNode object.
   */
  public final  boolean equivalent(SharedObject obj)
  {
    if(obj instanceof  If_icmpgt) {
      If_icmpgt peer = ( If_icmpgt) obj;
      return      _label == peer._label;
    }
    return false;
  }

  public  boolean isIf_icmpgt()
  {
    return true;
  }

  public  LabelNode getlabel()
  {
    return _label;
  }

  public  Instruction setlabel( LabelNode set_arg)
  {
    return  make(set_arg);
  }

  /**
   * A non-null term from the superclass is returned first; otherwise an unquoted arity-1
   * application named after the symbol wraps the label's own term.
   */
  public ATerm toATerm()
  {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),  getArity() , false),new ATerm[] { (ATerm)       getlabel().toATerm() });
  }

  public static Instruction fromTerm(ATerm trm, ATermConverter atConv)
  {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // A term that is not an application, has another name, or has a quoted function symbol
      // returns null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make( LabelNode.fromTerm(appl.getArgument(0),atConv));
      }
    }
    return null;
  }

  public  int getChildCount()
  {
    return 1;
  }

  public  Visitable getChildAt(int index){
    switch (index) {
      case 0:
        return  _label;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public  Visitable setChildAt(int index, Visitable v){
    switch (index) {
      case 0:
        return make(( LabelNode) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs exactly one child, and it must be a LabelNode; a wrong count or a wrong type both throw
   * IndexOutOfBoundsException.
   */
  public  Visitable setChildren(Visitable[] children){
    if(children.length == getChildCount() && children[0] instanceof  LabelNode) {
      return make(( LabelNode) children[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public  Visitable[] getChildren(){
    Visitable[] array = new Visitable[ getChildCount() ];
    array[0] =  _label; 
    return array;
  }

  /**
   * c starts at the arity (1) and a absorbs the label's hash; the rounds below mix a, b and c, and
   * c is returned. b is different in each of these four classes, so the same label hashes
   * differently for each constructor.
   */
  protected  int hashFunction()
  {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xcec01800;
    c = getArity();

    /* handle most of the key */

           a += _label.hashCode();   
     a -= b; a -= c; a ^= (c>>13);
     b -= c; b -= a; b ^= (a<<8);
     c -= a; c -= b; c ^= (b>>13);
     a -= b; a -= c; a ^= (c>>12);
     b -= c; b -= a; b ^= (a<<16);
     c -= a; c -= b; c ^= (b>>5);
     a -= b; a -= c; a ^= (c>>3);
     b -= c; b -= a; b ^= (a<<10);
     c -= a; c -= b; c ^= (b>>15);
    /*------------------------------------------- report the result */
    return c;

  }

/**
 * Lifts make to enumerations: a singleton enumeration holding the one-argument builder is applied
 * to the label enumeration, and pay() is called on the result.
 */
public static F<Enumeration<LabelNode>,Enumeration<Instruction>> funMake (){
          return new F<Enumeration<LabelNode>,Enumeration<Instruction>>(){
            public Enumeration<Instruction> apply(Enumeration<LabelNode> t1) {
              return Enumeration.apply(Enumeration.<F<LabelNode,Instruction>>singleton(new F<LabelNode,Instruction>(){
                public Instruction apply( LabelNode t1) {
                  return ( If_icmpgt.make(t1));
                }
              }),t1).pay();
            }
          };
        }
    }
