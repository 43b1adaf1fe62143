/*
 * Represents a term carrying one string label, under maximal sharing. make writes the label and
 * its hash into a static prototype and then hands it to factory.build, which matches on hashCode
 * and equivalent, with duplicate supplying any new copy. The hash is computed once and cached.
 * compareTo, hashCode and equivalent read only that cached value and the interned label. toATerm
 * and fromTerm convert to and from an ATerm application, and the child methods show the label to
 * visitors as one VisitableBuiltin.
 */
package tom.library.adt.bytecode.types.fielddescriptor;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.HashFunctions;
import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.FieldDescriptor;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

public  final class RefFieldDescriptor extends FieldDescriptor implements Visitable
{
  private static String symbolName = "RefFieldDescriptor";

  private RefFieldDescriptor()
  {
  }
  /**
   * Cached hash, set by initHashCode or copied by init; hashCode returns it without recomputing.
   */
  private int hashCode;
  /**
   * Mutable probe that every make call overwrites before factory.build sees it.
   */
  private static RefFieldDescriptor gomProto = new RefFieldDescriptor();
  private String _labelFieldDescriptor;

  public static RefFieldDescriptor make(String _labelFieldDescriptor)
  {
    // Both label and hash must be set before build, since build matches on hashCode and then
    // equivalent; a null label throws NullPointerException at intern.
    gomProto.initHashCode( _labelFieldDescriptor);
    return (RefFieldDescriptor) factory.build(gomProto);

  }

  private void init(String _labelFieldDescriptor, int hashCode)
  {
    // Interning here keeps the reference comparison in equivalent valid for copies too; the hash
    // is copied, not recomputed, as the label is unchanged.
    this._labelFieldDescriptor = _labelFieldDescriptor.intern();
    this.hashCode = hashCode;
  }
  private void initHashCode(String _labelFieldDescriptor)
  {
    this._labelFieldDescriptor = _labelFieldDescriptor.intern();
    this.hashCode = hashFunction();
  }

  public  String symbolName()
  {
    return "RefFieldDescriptor";
  }

  private int getArity()
  {
    return 1;
  }

  public  SharedObject duplicate()
  {
    RefFieldDescriptor clone = new  RefFieldDescriptor();
    // Copies the prototype's label and hash into a new object, so a stored term is not disturbed
    // when the next make overwrites gomProto.
    clone.init(_labelFieldDescriptor, hashCode);
    return clone;
  }

  public  void toStringBuilder(StringBuilder buffer)
  { 
    // Example: a label of a, a quote, b and a newline is written as RefFieldDescriptor("a\"b\n").
    buffer.append("RefFieldDescriptor" + "(");
    buffer.append('"');
    for (int i = 0; i < _labelFieldDescriptor.length(); i++) {
      char c = _labelFieldDescriptor.charAt(i);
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
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this){
      return 0;
    }
    // Orders by symbol name first, so a RefFieldDescriptor sorts before a VarFieldDescriptor ("R"
    // < "V"); the cast below is reached only when the names match.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0){
      return symbCmp;
    }
    RefFieldDescriptor tco = ( RefFieldDescriptor) ao;
    int _labelFieldDescriptorCmp = _labelFieldDescriptor.compareTo(tco._labelFieldDescriptor);
    if(_labelFieldDescriptorCmp != 0){
      return _labelFieldDescriptorCmp;
    }
    // Reached only when another instance holds the same label but is a different object.
    throw new RuntimeException("Unable to compare");
  }

  @Override
  public  int compareTo(Object o)
  {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this){
      return 0;
    }
    // The cached hash decides first, so the order follows hash values rather than labels; symbol
    // and label are compared only on a hash tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    RefFieldDescriptor tco = ( RefFieldDescriptor) ao;
    int _labelFieldDescriptorCmp = _labelFieldDescriptor.compareTo(tco._labelFieldDescriptor);
    if(_labelFieldDescriptorCmp != 0) {
      return _labelFieldDescriptorCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final  int hashCode()
  {
    return hashCode;
  }

  public final  boolean equivalent(SharedObject obj)
  {
    if(obj instanceof  RefFieldDescriptor) {
      RefFieldDescriptor peer = ( RefFieldDescriptor) obj;
      // Strings are interned, so reference equality compares their contents.
      return      _labelFieldDescriptor == peer._labelFieldDescriptor;
    }
    return false;
  }

  public  boolean isRefFieldDescriptor()
  {
    return true;
  }

  public  String getlabelFieldDescriptor()
  {
    return _labelFieldDescriptor;
  }

  /**
   * Leaves this term unchanged and returns the term make builds for set_arg.
   */
  public  FieldDescriptor setlabelFieldDescriptor( String set_arg)
  {
    return  make(set_arg);
  }

  public ATerm toATerm()
  {
    // A non-null result from the superclass wins; otherwise the label becomes a quoted zero-arity
    // constant under an unquoted one-argument function, e.g. RefFieldDescriptor("abc").
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),  getArity() , false),new ATerm[] { (ATerm)       atermFactory.makeAppl(atermFactory.makeAFun(getlabelFieldDescriptor(), 0, true)) });
  }

  public static FieldDescriptor fromTerm(ATerm trm, ATermConverter atConv)
  {
    // The converter runs before matching; anything other than an unquoted application named
    // RefFieldDescriptor gives null.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // The first argument becomes a String through convertATermToString with the same
        // converter, and make then interns it.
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
        // Each call wraps the label in a new VisitableBuiltin.
        return  new VisitableBuiltin<String>(_labelFieldDescriptor);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public  Visitable setChildAt(int index, Visitable v){
    switch (index) {
      case 0:
        // A child that is not a VisitableBuiltin throws ClassCastException; a new term is returned
        // and this one is left as it is.
        return make((String) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public  Visitable setChildren(Visitable[] children){
    // Needs exactly one child wrapped as a VisitableBuiltin; any other array throws
    // IndexOutOfBoundsException.
    if(children.length == getChildCount() && children[0] instanceof  VisitableBuiltin) {
      return make((String) ((VisitableBuiltin) children[0]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public  Visitable[] getChildren(){
    Visitable[] array = new Visitable[ getChildCount() ];
    array[0] =  new VisitableBuiltin<String>(_labelFieldDescriptor); 
    return array;
  }

  protected  int hashFunction()
  {
    int a, b, c;
    a = 0x9e3779b9;
    // Per-class seed; it is the only input that differs from VarFieldDescriptor's hash, so the two
    // classes hash the same label from different seeds.
    b = -1606633472;
    c = getArity();
    // The label's string hash enters through a alone; nine subtract, xor and shift rounds then mix
    // a, b and c, and c is the result.
    a += HashFunctions.stringHashFunction(_labelFieldDescriptor, 0);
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

public static F<Enumeration<String>,Enumeration<FieldDescriptor>> funMake (){
          return new F<Enumeration<String>,Enumeration<FieldDescriptor>>(){
            public Enumeration<FieldDescriptor> apply(Enumeration<String> t1) {
              // Wraps make in a singleton enumeration and applies it to every string of t1,
              // mapping each label to its term, then calls pay on the result.
              return Enumeration.apply(Enumeration.<F<String,FieldDescriptor>>singleton(new F<String,FieldDescriptor>(){
                public FieldDescriptor apply( String t1) {
                  return ( RefFieldDescriptor.make(t1));
                }
              }),t1).pay();
            }
          };
        }
    }
