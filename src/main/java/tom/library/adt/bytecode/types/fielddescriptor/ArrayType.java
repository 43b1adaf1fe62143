/*
 * Models an immutable, hash-consed array field-descriptor term with exactly one FieldDescriptor
 * child, the element type. Every instance comes from make, which loads the one shared prototype
 * with the child and its hash and passes it to the factory's build, so structurally equal terms
 * are meant to be one object; duplicate supplies the copy the factory keeps. Because of that
 * sharing, equivalent compares the child by reference. Setters, child updates and ATerm parsing
 * all rebuild through make instead of mutating. Terms convert to and from ATerms, are walked as a
 * one-child Visitable, and are enumerated through funMake.
 */
package tom.library.adt.bytecode.types.fielddescriptor;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.FieldDescriptor;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public  final class ArrayType extends FieldDescriptor implements Visitable
{
  private static String symbolName = "ArrayType";

  private ArrayType()
  {
  }
  /**
   * Cached hash that hashCode() returns without recomputing; it must always match _arrayype, since
   * it is set either by hashFunction or copied alongside the field in duplicate.
   */
  private int hashCode;
  /**
   * Scratch instance that make overwrites on every call before handing it to the factory.
   */
  private static ArrayType gomProto = new ArrayType();
  private FieldDescriptor _arrayype;

  public static ArrayType make(FieldDescriptor _arrayype)
  {
    gomProto.initHashCode( _arrayype);
    return (ArrayType) factory.build(gomProto);

  }

  /**
   * Takes a hash already computed, so duplicate copies the prototype without rehashing.
   */
  private void init(FieldDescriptor _arrayype, int hashCode)
  {
    this._arrayype = _arrayype;
    this.hashCode = hashCode;
  }
  /**
   * The field must be assigned before hashFunction runs, because the hash reads
   * _arrayype.hashCode().
   */
  private void initHashCode(FieldDescriptor _arrayype)
  {
    this._arrayype = _arrayype;
    this.hashCode = hashFunction();
  }

  public  String symbolName()
  {
    return "ArrayType";
  }

  private int getArity()
  {
    return 1;
  }

  public  SharedObject duplicate()
  {
    ArrayType clone = new  ArrayType();
    clone.init(_arrayype, hashCode);
    return clone;
  }

  public  void toStringBuilder(StringBuilder buffer)
  { 
    buffer.append("ArrayType" + "(");
    _arrayype.toStringBuilder(buffer);
    buffer.append(")");
  }

  public  int compareToLPO(Object o)
  {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this){
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0){
      return symbCmp;
    }
    ArrayType tco = ( ArrayType) ao;
    int _arrayypeCmp = _arrayype.compareToLPO(tco._arrayype);
    if(_arrayypeCmp != 0){
      return _arrayypeCmp;
    }
    // Reached only when both terms are ArrayType with LPO-equal children yet are different
    // objects.
    throw new RuntimeException("Unable to compare");
  }

  @Override
  public  int compareTo(Object o)
  {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this){
      return 0;
    }
    // Hash order is tried first; for example, hashes 5 and 9 return -1 without comparing names or
    // children.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ArrayType tco = ( ArrayType) ao;
    int _arrayypeCmp = _arrayype.compareTo(tco._arrayype);
    if(_arrayypeCmp != 0) {
      return _arrayypeCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final  int hashCode()
  {
    return hashCode;
  }

  public final  boolean equivalent(SharedObject obj)
  {
    if(obj instanceof  ArrayType) {
      ArrayType peer = ( ArrayType) obj;
      // Reference equality on the child works because children are also built through their own
      // make, so equal children are the same object.
      return      _arrayype == peer._arrayype;
    }
    return false;
  }

  public  boolean isArrayType()
  {
    return true;
  }

  public  FieldDescriptor getarrayype()
  {
    return _arrayype;
  }

  /**
   * Returns a new term built by make; this term keeps its old child.
   */
  public  FieldDescriptor setarrayype( FieldDescriptor set_arg)
  {
    return  make(set_arg);
  }

  public ATerm toATerm()
  {
    // A non-null result from the superclass takes precedence over the default application built
    // below.
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    // Builds an unquoted symbol "ArrayType" of arity 1 whose only argument is the child's ATerm,
    // the shape fromTerm accepts back.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),  getArity() , false),new ATerm[] { (ATerm)       getarrayype().toATerm() });
  }

  public static FieldDescriptor fromTerm(ATerm trm, ATermConverter atConv)
  {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // A quoted symbol with the same name is rejected and falls through to null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // The child is decoded through FieldDescriptor.fromTerm, so the converter is applied again
        // at each nesting level.
        return  make( FieldDescriptor.fromTerm(appl.getArgument(0),atConv));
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
        return  _arrayype;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public  Visitable setChildAt(int index, Visitable v){
    switch (index) {
      case 0:
        // A non-FieldDescriptor argument fails here with ClassCastException.
        return make(( FieldDescriptor) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public  Visitable setChildren(Visitable[] children){
    // A wrong length or a non-FieldDescriptor child both raise IndexOutOfBoundsException.
    if(children.length == getChildCount() && children[0] instanceof  FieldDescriptor) {
      return make(( FieldDescriptor) children[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public  Visitable[] getChildren(){
    Visitable[] array = new Visitable[ getChildCount() ];
    array[0] =  _arrayype; 
    return array;
  }

  protected  int hashFunction()
  {
    int a, b, c;
    a = 0x9e3779b9;
    // Seed differs per class, so one label hashes differently under each branch fielddescriptor.
    b = -2136986368;
    // The arity, 1, is folded into the third mixing word.
    c = getArity();

    /* handle most of the key */

           a += _arrayype.hashCode();   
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

public static F<Enumeration<FieldDescriptor>,Enumeration<FieldDescriptor>> funMake (){
          return new F<Enumeration<FieldDescriptor>,Enumeration<FieldDescriptor>>(){
            public Enumeration<FieldDescriptor> apply(Enumeration<FieldDescriptor> t1) {
              // Applies the singleton make function to every element of t1, then calls pay() on
              // the resulting enumeration.
              return Enumeration.apply(Enumeration.<F<FieldDescriptor,FieldDescriptor>>singleton(new F<FieldDescriptor,FieldDescriptor>(){
                public FieldDescriptor apply( FieldDescriptor t1) {
                  return ( ArrayType.make(t1));
                }
              }),t1).pay();
            }
          };
        }
    }
