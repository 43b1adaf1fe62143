/*
 * Represents a labelled field descriptor term: an interned label string paired with a child
 * FieldDescriptor, kept as a shared object. Each make call writes its arguments and their hash
 * into one static prototype and passes it to factory.build, whose result it returns. duplicate
 * copies both fields and the cached hash into a new object, so a copy does not change when make
 * next overwrites the prototype. Comparison, equivalence, printing, ATerm conversion and the
 * Visitable child accessors all read the two fields, and every setter returns a term from make
 * instead of changing this one.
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

public  final class LabFieldDescriptor extends FieldDescriptor implements Visitable
{
  private static String symbolName = "LabFieldDescriptor";

  private LabFieldDescriptor()
  {
  }
  private int hashCode;
  /**
   * Scratch instance reused by every make call, so after a call its fields hold the arguments of
   * that call.
   */
  private static LabFieldDescriptor gomProto = new LabFieldDescriptor();
  private String _labelFieldDescriptor;
  private FieldDescriptor _termFieldDescriptor;

  /**
   * The hash is computed from the new fields before build, so hashCode and equivalent on the
   * prototype already reflect the requested term. A null label fails at intern with a
   * NullPointerException.
   */
  public static LabFieldDescriptor make(String _labelFieldDescriptor, FieldDescriptor _termFieldDescriptor)
  {
    gomProto.initHashCode( _labelFieldDescriptor, _termFieldDescriptor);
    return (LabFieldDescriptor) factory.build(gomProto);

  }

  /**
   * Unlike initHashCode, this takes the hash as given instead of recomputing it; duplicate relies
   * on that because the source already holds the hash of the same two fields.
   */
  private void init(String _labelFieldDescriptor, FieldDescriptor _termFieldDescriptor, int hashCode)
  {
    this._labelFieldDescriptor = _labelFieldDescriptor.intern();
    this._termFieldDescriptor = _termFieldDescriptor;
    this.hashCode = hashCode;
  }
  private void initHashCode(String _labelFieldDescriptor, FieldDescriptor _termFieldDescriptor)
  {
    this._labelFieldDescriptor = _labelFieldDescriptor.intern();
    this._termFieldDescriptor = _termFieldDescriptor;
    this.hashCode = hashFunction();
  }

  public  String symbolName()
  {
    return "LabFieldDescriptor";
  }

  private int getArity()
  {
    return 2;
  }

  /**
   * The clone gets the same label, child and cached hash, without running hashFunction again.
   */
  public  SharedObject duplicate()
  {
    LabFieldDescriptor clone = new  LabFieldDescriptor();
    clone.init(_labelFieldDescriptor, _termFieldDescriptor, hashCode);
    return clone;
  }

  /**
   * The label is printed quoted, with newline, tab, carriage return, backslash and double quote
   * escaped. For example, label a"b with child J prints LabFieldDescriptor("a\"b",J()).
   */
  public  void toStringBuilder(StringBuilder buffer)
  { 
    buffer.append("LabFieldDescriptor" + "(");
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
    buffer.append(",");
    _termFieldDescriptor.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares symbol name first, then the label with String.compareTo, then the child with
   * compareToLPO; the cached hash is not used. Two distinct objects that tie on all three throw a
   * RuntimeException.
   */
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
    LabFieldDescriptor tco = ( LabFieldDescriptor) ao;
    int _labelFieldDescriptorCmp = _labelFieldDescriptor.compareTo(tco._labelFieldDescriptor);
    if(_labelFieldDescriptorCmp != 0){
      return _labelFieldDescriptorCmp;
    }
    int _termFieldDescriptorCmp = _termFieldDescriptor.compareToLPO(tco._termFieldDescriptor);
    if(_termFieldDescriptorCmp != 0){
      return _termFieldDescriptorCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  @Override
  public  int compareTo(Object o)
  {
    // Unlike compareToLPO, this orders by cached hash first, so two terms with different hashes
    // compare by hash value alone and the order is not alphabetical. Symbol, label and child
    // decide only when the hashes are equal.
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this){
      return 0;
    }
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    LabFieldDescriptor tco = ( LabFieldDescriptor) ao;
    int _labelFieldDescriptorCmp = _labelFieldDescriptor.compareTo(tco._labelFieldDescriptor);
    if(_labelFieldDescriptorCmp != 0) {
      return _labelFieldDescriptorCmp;
    }
    int _termFieldDescriptorCmp = _termFieldDescriptor.compareTo(tco._termFieldDescriptor);
    if(_termFieldDescriptorCmp != 0) {
      return _termFieldDescriptorCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final  int hashCode()
  {
    return hashCode;
  }

  /**
   * The label is interned in both init methods, so == compares its contents. The child is compared
   * by reference, which stands for structural equality only when children are themselves shared
   * terms.
   */
  public final  boolean equivalent(SharedObject obj)
  {
    if(obj instanceof  LabFieldDescriptor) {
      LabFieldDescriptor peer = ( LabFieldDescriptor) obj;
      return      _labelFieldDescriptor == peer._labelFieldDescriptor && _termFieldDescriptor == peer._termFieldDescriptor;
    }
    return false;
  }

  public  boolean isLabFieldDescriptor()
  {
    return true;
  }

  public  String getlabelFieldDescriptor()
  {
    return _labelFieldDescriptor;
  }

  public  FieldDescriptor setlabelFieldDescriptor( String set_arg)
  {
    return  make(set_arg, _termFieldDescriptor);
  }

  public  FieldDescriptor gettermFieldDescriptor()
  {
    return _termFieldDescriptor;
  }

  public  FieldDescriptor settermFieldDescriptor( FieldDescriptor set_arg)
  {
    return  make(_labelFieldDescriptor, set_arg);
  }

  /**
   * A non-null result from the superclass takes precedence. Otherwise the label becomes a quoted
   * zero-arity application and the child is converted recursively, giving LabFieldDescriptor("x",
   * J) for label x with child J.
   */
  public ATerm toATerm()
  {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),  getArity() , false),new ATerm[] { (ATerm)       atermFactory.makeAppl(atermFactory.makeAFun(getlabelFieldDescriptor(), 0, true)), gettermFieldDescriptor().toATerm() });
  }

  /**
   * The converter runs first, so it may rewrite the input into this shape. The first argument is
   * read as a string and the second goes through FieldDescriptor.fromTerm; anything that is not an
   * unquoted application with this name gives null.
   */
  public static FieldDescriptor fromTerm(ATerm trm, ATermConverter atConv)
  {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make( convertATermToString(appl.getArgument(0),atConv), FieldDescriptor.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }

  public  int getChildCount()
  {
    return 2;
  }

  /**
   * Index 0 wraps the label in a new VisitableBuiltin on each call; index 1 returns the child
   * itself.
   */
  public  Visitable getChildAt(int index){
    switch (index) {
      case 0:
        return  new VisitableBuiltin<String>(_labelFieldDescriptor);
      case 1:
        return  _termFieldDescriptor;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Returns a new term from make and leaves this one unchanged. A value of the wrong type at
   * either index fails with a ClassCastException.
   */
  public  Visitable setChildAt(int index, Visitable v){
    switch (index) {
      case 0:
        return make((String) ((VisitableBuiltin) v).getBuiltin(), _termFieldDescriptor);
      case 1:
        return make(_labelFieldDescriptor, ( FieldDescriptor) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A wrong number of children and a wrong child type both give IndexOutOfBoundsException.
   */
  public  Visitable setChildren(Visitable[] children){
    if(children.length == getChildCount() && children[0] instanceof  VisitableBuiltin && children[1] instanceof  FieldDescriptor) {
      return make((String) ((VisitableBuiltin) children[0]).getBuiltin(), ( FieldDescriptor) children[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public  Visitable[] getChildren(){
    Visitable[] array = new Visitable[ getChildCount() ];
    array[0] =  new VisitableBuiltin<String>(_labelFieldDescriptor); 
    array[1] =  _termFieldDescriptor; 
    return array;
  }

  /**
   * a starts from a fixed constant, b from a seed for this constructor and c from the arity 2. The
   * label's string hash shifted left by 8 and the child's hash are added into a, then a fixed
   * series of subtract, xor and shift steps mixes the three words, and c is the result.
   */
  protected  int hashFunction()
  {
    int a, b, c;
    a = 0x9e3779b9;
    b = 814456064;
    c = getArity();
    a += (HashFunctions.stringHashFunction(_labelFieldDescriptor, 1) << 8);
    a += (_termFieldDescriptor.hashCode());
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
 * Curried: it takes an enumeration of labels, then an enumeration of child descriptors. It applies
 * a singleton of the curried make to each in turn and passes the combined enumeration through
 * pay().
 */
public static F<Enumeration<String>,F<Enumeration<FieldDescriptor>,Enumeration<FieldDescriptor>>> funMake (){
          return new F<Enumeration<String>,F<Enumeration<FieldDescriptor>,Enumeration<FieldDescriptor>>>(){
            public F<Enumeration<FieldDescriptor>,Enumeration<FieldDescriptor>> apply(final Enumeration<String> t1) {
              return new F<Enumeration<FieldDescriptor>,Enumeration<FieldDescriptor>>(){
                public Enumeration<FieldDescriptor> apply(final Enumeration<FieldDescriptor> t2) {
                  return Enumeration.apply(Enumeration.apply(Enumeration.<F<String,F<FieldDescriptor,FieldDescriptor>>>singleton(new F<String,F<FieldDescriptor,FieldDescriptor>>(){
                    public F<FieldDescriptor,FieldDescriptor> apply(final String t1) {
                      return new F<FieldDescriptor,FieldDescriptor>(){
                        public FieldDescriptor apply(final FieldDescriptor t2) {
                          return ( LabFieldDescriptor.make(t1, t2));
                        }
                      };
                    }
                  }),t1),t2).pay();
                }
              };
            }
          };
        }
    }
