/*
 * A one-field term of the FieldDescriptorList sort that holds one interned string label. Terms are
 * built only through make, which fills the reused prototype gomProto, computes its hash and passes
 * it to the inherited shared-object factory; duplicate gives the factory a separate copy. The
 * label is exposed to visitors as a single builtin child and converted to and from ATerms. Two
 * orders are offered: compareTo puts the hash first, and compareToLPO puts the symbol name first
 * and then the label. funMake lifts make over an enumeration of strings.
 */
package tom.library.adt.bytecode.types.fielddescriptorlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.HashFunctions;
import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.FieldDescriptorList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

public  final class VarFieldDescriptorList extends FieldDescriptorList implements Visitable
{
  /**
   * Matched against ATerm application names in fromTerm; symbolName() returns the same text.
   */
  private static String symbolName = "VarFieldDescriptorList";

  private VarFieldDescriptorList()
  {
  }
  private int hashCode;
  /**
   * Scratch instance that every make call overwrites with a new label and hash before passing it
   * to the factory, so a later make would change it if it were the object kept; duplicate supplies
   * the copy instead.
   */
  private static VarFieldDescriptorList gomProto = new VarFieldDescriptorList();
  private String _labelFieldDescriptorList;

  public static VarFieldDescriptorList make(String _labelFieldDescriptorList)
  {
    // The hash is computed on the prototype before build, so the prototype carries a complete hash
    // when the factory receives it.
    gomProto.initHashCode( _labelFieldDescriptorList);
    return (VarFieldDescriptorList) factory.build(gomProto);

  }

  /**
   * Copies the label and an already computed hash without recomputing it; duplicate is its only
   * caller.
   */
  private void init(String _labelFieldDescriptorList, int hashCode)
  {
    this._labelFieldDescriptorList = _labelFieldDescriptorList.intern();
    this.hashCode = hashCode;
  }
  private void initHashCode(String _labelFieldDescriptorList)
  {
    this._labelFieldDescriptorList = _labelFieldDescriptorList.intern();
    // Runs after the label is assigned because hashFunction reads it.
    this.hashCode = hashFunction();
  }

  public  String symbolName()
  {
    return "VarFieldDescriptorList";
  }

  private int getArity()
  {
    return 1;
  }

  public  SharedObject duplicate()
  {
    VarFieldDescriptorList clone = new  VarFieldDescriptorList();
    clone.init(_labelFieldDescriptorList, hashCode);
    return clone;
  }

  public  void toStringBuilder(StringBuilder buffer)
  { 
    // Writes the label as a quoted string, escaping newline, tab, carriage return, backslash and
    // double quote; for example the label a"b gives VarFieldDescriptorList("a\"b").
    buffer.append("VarFieldDescriptorList" + "(");
    buffer.append('"');
    for (int i = 0; i < _labelFieldDescriptorList.length(); i++) {
      char c = _labelFieldDescriptorList.charAt(i);
      switch (c) {
        case '\n': buffer.append("\\n"); break;
        case '\t': buffer.append("\\t"); break;
        case '\r': buffer.append("\\r"); break;
        case '\\': case '"': buffer.append('\\'); buffer.append(c); break;
        default: buffer.append(c);
      }
    }
    buffer.append('"');
    buffer.append(")");
  }

  public  int compareToLPO(Object o)
  {
    // The cast throws ClassCastException when o is not a BytecodeAbstractType.
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this){
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0){
      return symbCmp;
    }
    // Reached only when the symbol names match, and the cast relies on equal symbol names meaning
    // the same class.
    VarFieldDescriptorList tco = ( VarFieldDescriptorList) ao;
    int _labelFieldDescriptorListCmp = _labelFieldDescriptorList.compareTo(tco._labelFieldDescriptorList);
    if(_labelFieldDescriptorListCmp != 0){
      return _labelFieldDescriptorListCmp;
    }
    // Reached for a different object with the same label, which this order cannot separate.
    throw new RuntimeException("Unable to compare");
  }

  @Override
  public  int compareTo(Object o)
  {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this){
      return 0;
    }
    // Hash codes decide first, so labels "a" and "b" are ordered by their hashes, not
    // alphabetically.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    VarFieldDescriptorList tco = ( VarFieldDescriptorList) ao;
    int _labelFieldDescriptorListCmp = _labelFieldDescriptorList.compareTo(tco._labelFieldDescriptorList);
    if(_labelFieldDescriptorListCmp != 0) {
      return _labelFieldDescriptorListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final  int hashCode()
  {
    return hashCode;
  }

  public final  boolean equivalent(SharedObject obj)
  {
    if(obj instanceof  VarFieldDescriptorList) {
      VarFieldDescriptorList peer = ( VarFieldDescriptorList) obj;
      // Strings are interned, so reference equality compares their contents.
      return      _labelFieldDescriptorList == peer._labelFieldDescriptorList;
    }
    return false;
  }

  public  boolean isVarFieldDescriptorList()
  {
    return true;
  }

  public  String getlabelFieldDescriptorList()
  {
    return _labelFieldDescriptorList;
  }

  /**
   * Returns a new term built for set_arg and leaves the receiver unchanged.
   */
  public  FieldDescriptorList setlabelFieldDescriptorList( String set_arg)
  {
    return  make(set_arg);
  }

  public ATerm toATerm()
  {
    // A non-null result from the parent class takes precedence. Otherwise the label becomes a
    // quoted zero-arity function symbol, which is the single argument of an unquoted
    // VarFieldDescriptorList application.
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),  getArity() , false),new ATerm[] { (ATerm)       atermFactory.makeAppl(atermFactory.makeAFun(getlabelFieldDescriptorList(), 0, true)) });
  }

  public static FieldDescriptorList fromTerm(ATerm trm, ATermConverter atConv)
  {
    // The converter runs before matching, so it may rewrite the term into this shape. Any other
    // shape, or a quoted symbol, yields null.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make( convertATermToString(appl.getArgument(0),atConv));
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
        // Index 0 is the only child: the label, wrapped in a new VisitableBuiltin on each call.
        return  new VisitableBuiltin<String>(_labelFieldDescriptorList);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public  Visitable setChildAt(int index, Visitable v){
    switch (index) {
      case 0:
        // Builds a new term from the child's string; a child that is not a VisitableBuiltin
        // holding a String fails with ClassCastException.
        return make((String) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public  Visitable setChildren(Visitable[] children){
    // Accepts exactly one VisitableBuiltin child; any other array throws
    // IndexOutOfBoundsException.
    if(children.length == getChildCount() && children[0] instanceof  VisitableBuiltin) {
      return make((String) ((VisitableBuiltin) children[0]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public  Visitable[] getChildren(){
    Visitable[] array = new Visitable[ getChildCount() ];
    array[0] =  new VisitableBuiltin<String>(_labelFieldDescriptorList); 
    return array;
  }

  protected  int hashFunction()
  {
    // Three ints are mixed. a starts from the golden-ratio constant plus the label's string hash,
    // b from a per-class seed and c from the arity 1. After nine mixing rounds, c is the hash.
    int a, b, c;
    a = 0x9e3779b9;
    b = -2033810176;
    c = getArity();
    a += HashFunctions.stringHashFunction(_labelFieldDescriptorList, 0);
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
 * Maps an enumeration of labels to an enumeration of terms by applying a singleton enumeration
 * that holds make to it.
 */
public static F<Enumeration<String>,Enumeration<FieldDescriptorList>> funMake (){
          return new F<Enumeration<String>,Enumeration<FieldDescriptorList>>(){
            public Enumeration<FieldDescriptorList> apply(Enumeration<String> t1) {
              return Enumeration.apply(Enumeration.<F<String,FieldDescriptorList>>singleton(new F<String,FieldDescriptorList>(){
                public FieldDescriptorList apply( String t1) {
                  return ( VarFieldDescriptorList.make(t1));
                }
              }),t1).pay();
            }
          };
        }
    }
