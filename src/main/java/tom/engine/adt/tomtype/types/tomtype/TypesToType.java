/*
 * Represents a function type as a pair: a domain type list and a codomain type, with instances
 * obtained through the inherited factory. make writes both children and their mixed hash into one
 * static prototype, then returns what factory.build gives for it. duplicate gives a fresh copy
 * with the same fields and cached hash, and equivalent matches by child identity. Setters,
 * setChildAt and setChildren never change an instance; they call make again. The string, ATerm and
 * enumerator conversions use the same two children, in domain-then-codomain order.
 */
package tom.engine.adt.tomtype.types.tomtype;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomtype.TomTypeAbstractType;
import tom.engine.adt.tomtype.types.TomType;
import tom.engine.adt.tomtype.types.TomTypeList;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class TypesToType extends TomType implements Visitable 
{  

  static private String symbolName = "TypesToType";

  private  TypesToType() {}

  /**
   * Cached result of hashFunction, set per instance by initHashCode or copied by init.
   */
  private  int hashCode;
  /**
   * Mutable scratch object reused by every make call; its fields are overwritten each time.
   */
  private static TypesToType gomProto = new TypesToType();
  private  TomTypeList _Domain;
  private  TomType _Codomain;

  public static TypesToType make(TomTypeList _Domain, TomType _Codomain) {
    gomProto.initHashCode( _Domain,  _Codomain);
    return (TypesToType) factory.build(gomProto);

  }
  
  /**
   * Copies a known hash instead of recomputing it; duplicate is its only caller.
   */
  private void init(TomTypeList _Domain, TomType _Codomain,int hashCode) {
    this._Domain = _Domain;
    this._Codomain = _Codomain;
    this.hashCode = hashCode;
  }
  private void initHashCode(TomTypeList _Domain, TomType _Codomain) {
    this._Domain = _Domain;
    this._Codomain = _Codomain;
    // Runs after both assignments because hashFunction reads _Domain and _Codomain; a null child
    // makes it throw NullPointerException.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "TypesToType";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    TypesToType clone = new TypesToType();
    clone.init(_Domain,_Codomain,hashCode);
    return clone;
  }


  public  void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("TypesToType(");
    _Domain.toStringBuilder(buffer);
    buffer.append(",");
    _Codomain.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomTypeAbstractType ao = (TomTypeAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    else { TypesToType tco = (TypesToType) ao;
      // Once the symbols match, the other object is a TypesToType; domains are compared first and
      // the codomain only breaks ties, while two distinct instances with equal children reach the
      // exception.
      int _DomainCmp = _Domain.compareToLPO(tco._Domain);
      if(_DomainCmp != 0) { return _DomainCmp; }
      int _CodomainCmp = _Codomain.compareToLPO(tco._Codomain);
      if(_CodomainCmp != 0) { return _CodomainCmp; }
      else { throw new RuntimeException("Unable to compare"); }
    }
  }
  public int compareTo(Object o) {
    TomTypeAbstractType ao = (TomTypeAbstractType) o;
    if(ao == this) { return 0; }
    // Hash codes decide first: a term with hash 5 sorts before one with hash 9 whatever its names
    // or children, so this order differs from the one compareToLPO gives.
    if(hashCode != ao.hashCode()) { 
      return (hashCode < ao.hashCode() ? -1 :1 ); 
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) { return symbCmp; }
    else { TypesToType tco = (TypesToType) ao;
      int _DomainCmp = _Domain.compareTo(tco._Domain);
      if(_DomainCmp != 0) { return _DomainCmp; }
      int _CodomainCmp = _Codomain.compareTo(tco._Codomain);
      if(_CodomainCmp != 0) { return _CodomainCmp; }
      else { throw new RuntimeException("Unable to compare"); }
    }
  }

  public final int hashCode() {
    return this.hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof TypesToType) { TypesToType peer = (TypesToType) obj;
      // Children are compared by reference, so two terms count as equivalent only when they hold
      // the very same child objects.
      return  (    _Domain ==  peer._Domain ) &&  (    _Codomain ==  peer._Codomain );
    }
    return false;
  }







  public boolean isTypesToType() {
    return true;
  }

  public  TomTypeList getDomain() {
    return _Domain;
  }

  public TomType setDomain(TomTypeList set_arg) {
    // Builds a new term through make; the receiver keeps its old domain.
    return (TomType) make(set_arg,_Codomain);
  }

  public  TomType getCodomain() {
    return _Codomain;
  }

  public TomType setCodomain(TomType set_arg) {
    return (TomType) make(_Domain,set_arg);
  }


  //@ ensures: return term representation of this
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) { return res; }

    // Children are converted recursively, with the domain as argument 0 and the codomain as
    // argument 1, the same order in which fromTerm reads them.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {getDomain().toATerm()
        ,getCodomain().toATerm()}
        );
  }

  //@ requires: trm must be a valid TypesToType related ATerm, i.e. trm can
  //             be converted to an AFun and getName() should be TypesToType
  public static TomType fromTerm(ATerm trm, ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName())){
        if(!appl.getAFun().isQuoted()){
          // Each argument is decoded by its own sort's fromTerm; if either returns null, make
          // fails in hashFunction with NullPointerException.
          return make(
            TomTypeList.fromTerm(appl.getArgument(0), atConv)
              , TomType.fromTerm(appl.getArgument(1), atConv)
              );
        }
      }
    } 
    return null;
  }




  public int getChildCount() {
    return 2;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      case 0: return (tom.library.sl.Visitable) _Domain;
      case 1: return (tom.library.sl.Visitable) _Codomain;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch(index) {
      // Indices 0 and 1 rebuild the term with one child replaced; a value of the wrong sort fails
      // the cast with ClassCastException.
      case 0: return make((TomTypeList) v
,_Codomain);
      case 1: return make(_Domain
,(TomType) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    if(children.length == getChildCount()) {

      // A two-element array with entries of the wrong sorts skips this branch and reaches the
      // final throw, so the caller gets IndexOutOfBoundsException rather than a cast error.
      if(children[0] instanceof TomTypeList
          && children[1] instanceof TomType) {

        return (tom.library.sl.Visitable) make((TomTypeList) children[0]
,(TomType) children[1]);

      }
    } else {
      throw new IndexOutOfBoundsException();
    }
    throw new IndexOutOfBoundsException();
  }

  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[this.getChildCount()];
    array[0] = (tom.library.sl.Visitable) _Domain;
    array[1] = (tom.library.sl.Visitable) _Codomain;

    return array;
  }



  //@ Compute the hashCode
  protected  int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xb6b9ec00; 
    c = getArity(); 
    // ----------------------------------------------------- handle most of the key
    a += (  _Domain.hashCode() << 8); a += (  _Codomain.hashCode() );

    // By here, a has absorbed the domain hash shifted left 8 bits plus the codomain hash, so the
    // two children enter at different bit positions before the rounds below mix a, b and c.
    a = a-b;  a = a-c;  a = a^(c >> 13);
    b = b-c;  b = b-a;  b = b^(a << 8); 
    c = c-a;  c = c-b;  c = c^(b >> 13);
    a = a-b;  a = a-c;  a = a^(c >> 12);
    b = b-c;  b = b-a;  b = b^(a << 16);
    c = c-a;  c = c-b;  c = c^(b >> 5); 
    a = a-b;  a = a-c;  a = a^(c >> 3); 
    b = b-c;  b = b-a;  b = b^(a << 10);
    c = c-a;  c = c-b;  c = c^(b >> 15);

    return c;
  }




  public static tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomTypeList>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomType>,tom.library.enumerator.Enumeration<TomType>>> funMake(){
    return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomTypeList>,tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomType>,tom.library.enumerator.Enumeration<TomType>>>(){

      // Curried: the outer apply takes the domain enumeration and returns a function that waits
      // for the codomain enumeration.
      public tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomType>,tom.library.enumerator.Enumeration<TomType>> apply(final tom.library.enumerator.Enumeration<TomTypeList> t1){
        return new tom.library.enumerator.F<tom.library.enumerator.Enumeration<TomType>,tom.library.enumerator.Enumeration<TomType>>(){

          public tom.library.enumerator.Enumeration<TomType> apply(final tom.library.enumerator.Enumeration<TomType> t2){

            // A singleton enumeration of the curried make is applied first to the domain
            // enumeration and then to the codomain enumeration, combining their values through
            // make, and pay() is applied to that result.
            return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.<tom.library.enumerator.F<TomTypeList,tom.library.enumerator.F<TomType,TomType>>>singleton(new tom.library.enumerator.F<TomTypeList,tom.library.enumerator.F<TomType,TomType>>(){
              public tom.library.enumerator.F<TomType,TomType> apply(final TomTypeList t1){
                return new tom.library.enumerator.F<TomType,TomType>(){
                  public TomType apply(final TomType t2){
                    return make(t1, t2);
                  }
                };
              }
            }), t1), t2).pay();
          }
        };
      }
    };
  }
}
