/*
 * Represents a labelled FieldDescriptorList that pairs a String label with an inner
 * FieldDescriptorList term. make loads a shared static prototype, interning the label and
 * computing the hash, before asking the inherited factory to build the term; the interning lets
 * equivalent compare both fields by reference. The term prints with its label escaped and quoted,
 * encodes to ATerm with the label as a quoted zero-arity symbol, and exposes exactly two visitable
 * children: the label wrapped in a VisitableBuiltin, and the inner term.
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

public  final class LabFieldDescriptorList extends FieldDescriptorList implements Visitable
{
  /**
   * Static copy of the name for fromTerm, which runs without an instance.
   */
  private static String symbolName = "LabFieldDescriptorList";

  private LabFieldDescriptorList()
  {
  }
  private int hashCode;
  /**
   * Shared prototype overwritten by each make call; its fields reflect only the latest request.
   */
  private static LabFieldDescriptorList gomProto = new LabFieldDescriptorList();
  /**
   * Always set through intern() in both init methods, so equal labels are the same String object.
   */
  private String _labelFieldDescriptorList;
  private FieldDescriptorList _termFieldDescriptorList;

  public static LabFieldDescriptorList make(String _labelFieldDescriptorList, FieldDescriptorList _termFieldDescriptorList)
  {
    gomProto.initHashCode( _labelFieldDescriptorList, _termFieldDescriptorList);
    return (LabFieldDescriptorList) factory.build(gomProto);

  }

  private void init(String _labelFieldDescriptorList, FieldDescriptorList _termFieldDescriptorList, int hashCode)
  {
    // A null label throws NullPointerException here; interning is what makes the reference test in
    // equivalent agree with string equality.
    this._labelFieldDescriptorList = _labelFieldDescriptorList.intern();
    this._termFieldDescriptorList = _termFieldDescriptorList;
    this.hashCode = hashCode;
  }
  private void initHashCode(String _labelFieldDescriptorList, FieldDescriptorList _termFieldDescriptorList)
  {
    this._labelFieldDescriptorList = _labelFieldDescriptorList.intern();
    this._termFieldDescriptorList = _termFieldDescriptorList;
    // The hash reads the label's characters and the inner term's hashCode, so both fields must be
    // set before this line.
    this.hashCode = hashFunction();
  }

  public  String symbolName()
  {
    return "LabFieldDescriptorList";
  }

  private int getArity()
  {
    return 2;
  }

  public  SharedObject duplicate()
  {
    // Copies the label, the term and the cached hash directly, skipping make and the factory.
    LabFieldDescriptorList clone = new  LabFieldDescriptorList();
    clone.init(_labelFieldDescriptorList, _termFieldDescriptorList, hashCode);
    return clone;
  }

  public  void toStringBuilder(StringBuilder buffer)
  { 
    // For a label a"b the output begins LabFieldDescriptorList("a\"b", followed by the inner
    // term's text and a closing parenthesis.
    buffer.append("LabFieldDescriptorList" + "(");
    buffer.append('"');
    for (int i = 0; i < _labelFieldDescriptorList.length(); i++) {
      char c = _labelFieldDescriptorList.charAt(i);
      switch (c) {
        case '\n': buffer.append("\\n"); break;
        case '\t': buffer.append("\\t"); break;
        case '\r': buffer.append("\\r"); break;
        // Backslash and double quote get a backslash prefix, so the closing quote appended after
        // the loop is the only unescaped one.
        case '\\': case '"': buffer.append('\\'); buffer.append(c); break;
        default: buffer.append(c);
      }
    }
    buffer.append('"');
    buffer.append(",");
    _termFieldDescriptorList.toStringBuilder(buffer);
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
    LabFieldDescriptorList tco = ( LabFieldDescriptorList) ao;
    // Labels are ordered by String.compareTo, that is by UTF-16 code units, before the inner term
    // is compared.
    int _labelFieldDescriptorListCmp = _labelFieldDescriptorList.compareTo(tco._labelFieldDescriptorList);
    if(_labelFieldDescriptorListCmp != 0){
      return _labelFieldDescriptorListCmp;
    }
    int _termFieldDescriptorListCmp = _termFieldDescriptorList.compareToLPO(tco._termFieldDescriptorList);
    if(_termFieldDescriptorListCmp != 0){
      return _termFieldDescriptorListCmp;
    }
    // Reached only when label and term both compare equal although ao is a distinct object.
    throw new RuntimeException("Unable to compare");
  }

  @Override
  public  int compareTo(Object o)
  {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this){
      return 0;
    }
    // Hash order decides first, so this ordering need not agree with compareToLPO's
    // label-then-term order.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    LabFieldDescriptorList tco = ( LabFieldDescriptorList) ao;
    int _labelFieldDescriptorListCmp = _labelFieldDescriptorList.compareTo(tco._labelFieldDescriptorList);
    if(_labelFieldDescriptorListCmp != 0) {
      return _labelFieldDescriptorListCmp;
    }
    int _termFieldDescriptorListCmp = _termFieldDescriptorList.compareTo(tco._termFieldDescriptorList);
    if(_termFieldDescriptorListCmp != 0) {
      return _termFieldDescriptorListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final  int hashCode()
  {
    return hashCode;
  }

  public final  boolean equivalent(SharedObject obj)
  {
    if(obj instanceof  LabFieldDescriptorList) {
      LabFieldDescriptorList peer = ( LabFieldDescriptorList) obj;
      // Reference tests are enough for the label because both init paths intern it; the inner term
      // is also tested by identity.
      return      _labelFieldDescriptorList == peer._labelFieldDescriptorList && _termFieldDescriptorList == peer._termFieldDescriptorList;
    }
    return false;
  }

  public  boolean isLabFieldDescriptorList()
  {
    return true;
  }

  public  String getlabelFieldDescriptorList()
  {
    return _labelFieldDescriptorList;
  }

  public  FieldDescriptorList setlabelFieldDescriptorList( String set_arg)
  {
    return  make(set_arg, _termFieldDescriptorList);
  }

  public  FieldDescriptorList gettermFieldDescriptorList()
  {
    return _termFieldDescriptorList;
  }

  public  FieldDescriptorList settermFieldDescriptorList( FieldDescriptorList set_arg)
  {
    return  make(_labelFieldDescriptorList, set_arg);
  }

  public ATerm toATerm()
  {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    // The label becomes a quoted AFun of arity 0, while the outer symbol is unquoted with arity 2.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),  getArity() , false),new ATerm[] { (ATerm)       atermFactory.makeAppl(atermFactory.makeAFun(getlabelFieldDescriptorList(), 0, true)), gettermFieldDescriptorList().toATerm() });
  }

  public static FieldDescriptorList fromTerm(ATerm trm, ATermConverter atConv)
  {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only the outer symbol must be unquoted; the label is read through convertATermToString,
      // and the inner term through the sort's own fromTerm.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make( convertATermToString(appl.getArgument(0),atConv), FieldDescriptorList.fromTerm(appl.getArgument(1),atConv));
      }
    }
    // Null means the converted term is not an unquoted application with this name.
    return null;
  }

  public  int getChildCount()
  {
    return 2;
  }

  public  Visitable getChildAt(int index){
    switch (index) {
      case 0:
        // A new wrapper is made on each call, so two calls return distinct objects for the same
        // label.
        return  new VisitableBuiltin<String>(_labelFieldDescriptorList);
      case 1:
        return  _termFieldDescriptorList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public  Visitable setChildAt(int index, Visitable v){
    switch (index) {
      case 0:
        // v must be a VisitableBuiltin holding a String, otherwise a ClassCastException is thrown;
        // the rebuilt term goes through make.
        return make((String) ((VisitableBuiltin) v).getBuiltin(), _termFieldDescriptorList);
      case 1:
        return make(_labelFieldDescriptorList, ( FieldDescriptorList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public  Visitable setChildren(Visitable[] children){
    // A wrong length and a wrong child type both lead to IndexOutOfBoundsException rather than a
    // cast failure.
    if(children.length == getChildCount() && children[0] instanceof  VisitableBuiltin && children[1] instanceof  FieldDescriptorList) {
      return make((String) ((VisitableBuiltin) children[0]).getBuiltin(), ( FieldDescriptorList) children[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public  Visitable[] getChildren(){
    // A fresh array is built on every call, so callers may write into it without affecting this
    // term.
    Visitable[] array = new Visitable[ getChildCount() ];
    array[0] =  new VisitableBuiltin<String>(_labelFieldDescriptorList); 
    array[1] =  _termFieldDescriptorList; 
    return array;
  }

  protected  int hashFunction()
  {
    int a, b, c;
    a = 0x9e3779b9;
    b = 1491372800;
    c = getArity();
    // The label contributes through its characters, so equal labels hash alike; the shift by 8
    // drops the top 8 bits of that string hash.
    a += (HashFunctions.stringHashFunction(_labelFieldDescriptorList, 1) << 8);
    a += (_termFieldDescriptorList.hashCode());
     // These are the same nine mixing rounds as in the other constructors; only the seed in b
     // differs.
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
 * Curried constructor for enumerations: a label enumeration and then an inner-term enumeration
 * yield terms built by make over their combinations, passed through pay().
 */
public static F<Enumeration<String>,F<Enumeration<FieldDescriptorList>,Enumeration<FieldDescriptorList>>> funMake (){
          return new F<Enumeration<String>,F<Enumeration<FieldDescriptorList>,Enumeration<FieldDescriptorList>>>(){
            public F<Enumeration<FieldDescriptorList>,Enumeration<FieldDescriptorList>> apply(final Enumeration<String> t1) {
              return new F<Enumeration<FieldDescriptorList>,Enumeration<FieldDescriptorList>>(){
                public Enumeration<FieldDescriptorList> apply(final Enumeration<FieldDescriptorList> t2) {
                  return Enumeration.apply(Enumeration.apply(Enumeration.<F<String,F<FieldDescriptorList,FieldDescriptorList>>>singleton(new F<String,F<FieldDescriptorList,FieldDescriptorList>>(){
                    public F<FieldDescriptorList,FieldDescriptorList> apply(final String t1) {
                      return new F<FieldDescriptorList,FieldDescriptorList>(){
                        public FieldDescriptorList apply(final FieldDescriptorList t2) {
                          return ( LabFieldDescriptorList.make(t1, t2));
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
