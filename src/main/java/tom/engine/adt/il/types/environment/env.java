/*
 * Represents an env node, an Environment pairing a SubstitutionList (Subs) with an Instr (I). make
 * refills one shared prototype with both children and their hash and passes it to factory.build,
 * while duplicate copies the prototype into a fresh node. Reading goes through the getters or
 * Visitable children. Every change, whether setSubs, setI, setChildAt or setChildren, produces a
 * new node through make. toATerm and fromTerm convert to and from an unquoted two-argument ATerm
 * application named env, and funMake lifts make to enumerations of both child types.
 */
package tom.engine.adt.il.types.environment;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Environment;
import tom.engine.adt.il.types.Instr;
import tom.engine.adt.il.types.SubstitutionList;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

public final class env extends Environment implements Visitable  {
  /**
   * Used by fromTerm to recognise applications of this node's name.
   */
  private static String symbolName = "env";
  

  private env() {}
  private int hashCode;
  /**
   * Mutable template shared by all make calls. Its fields are overwritten on each call, so they
   * describe the node being built only during that call.
   */
  private static env gomProto = new env();
  private SubstitutionList _Subs;
  private Instr _I;
  public static  env make(final SubstitutionList _Subs, final Instr _I) {
    gomProto.initHashCode( _Subs,  _I);
    
    return (env) factory.build(gomProto);

  }
  /**
   * Stores a hash that was already computed, so duplicate avoids rehashing.
   */
  private void init(SubstitutionList _Subs, Instr _I, int hashCode) {
    this._Subs = _Subs;
    this._I = _I;
    this.hashCode = hashCode;
  }
  private void initHashCode(SubstitutionList _Subs, Instr _I) {
    this._Subs = _Subs;
    this._I = _I;
    this.hashCode = hashFunction();
  }

  @Override
  public String symbolName() {
    return "env";
  }
    
  private int getArity() {
    return 2;
  }
  
  public SharedObject duplicate() {
    env clone = new env();
    clone.init(_Subs,_I,hashCode);
    
    return clone;
  }

  @Override
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("env(");
    this._Subs.toStringBuilder(buffer);
    buffer.append(",");
    this._I.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then Subs, then I, each through compareToLPO; the first nonzero result
   * decides, and the hash is not used.
   */
  @Override
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    
    // Relies on an equal symbol name meaning the other object is an env.
    env tco = (env) ao;
    int _SubsCmp = (this._Subs.compareToLPO(tco._Subs));
    if(_SubsCmp != 0) {
      return _SubsCmp;
    }
    int _ICmp = (this._I.compareToLPO(tco._I));
    if(_ICmp != 0) {
      return _ICmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Ranks by cached hash first: hashes -3 and 7 give -1 at once. Only equal hashes go on to
   * compare symbol name, then Subs, then I.
   */
  @Override
  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if (this.hashCode() != ao.hashCode()) {
      return (this.hashCode() < ao.hashCode()) ? -1 : 1;
    }
    
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    env tco = (env) ao;
    int _SubsCmp = (this._Subs.compareTo(tco._Subs));
    if(_SubsCmp != 0) {
      return _SubsCmp;
    }
    int _ICmp = (this._I.compareTo(tco._I));
    if(_ICmp != 0) {
      return _ICmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  @Override
  public final int hashCode() {
    return hashCode;
    
  }

  /**
   * Child references must be identical, not merely equal in content.
   */
  @Override
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof env) {
      env peer = (env) obj;
      return (this._Subs==peer._Subs) && (this._I==peer._I);
    }
    return false;
  }
  @Override
  public boolean isenv() {
    return true;
     
  }

  
  @Override
  public SubstitutionList getSubs() {
    return _Subs;
  }
  
  @Override
  public Environment setSubs(SubstitutionList set_arg) {
    return  make(set_arg,_I);
  }
       
  @Override
  public Instr getI() {
    return _I;
  }
  
  @Override
  public Environment setI(Instr set_arg) {
    return  make(_Subs,set_arg);
  }
            
  /**
   * A non-null superclass result wins. Otherwise it builds an unquoted arity-2 application of the
   * converted Subs followed by the converted I.
   */
  @Override
  public aterm.ATerm toATerm() {
    aterm.ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    
    return atermFactory.makeAppl(
      atermFactory.makeAFun(
        this.symbolName(),
        this.getArity(),
        false
      ),
      new aterm.ATerm[] {
   this.getSubs().toATerm(),
      this.getI().toATerm()}
    );
  }

  /**
   * Converts first, then rebuilds only an unquoted application named env: argument 0 goes through
   * SubstitutionList.fromTerm and argument 1 through Instr.fromTerm. Other terms yield null.
   */
  public static Environment fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        
        return  make(
SubstitutionList.fromTerm(appl.getArgument(0), atConv), 
            Instr.fromTerm(appl.getArgument(1), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return this._Subs;
      case 1: return this._I;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 must hold a SubstitutionList and index 1 an Instr, or the cast fails. Other indices
   * throw IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
      case 0 : return make((SubstitutionList) v, this._I);
      case 1 : return make(this._Subs, (Instr) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Checks the length before touching elements, and requires a SubstitutionList then an Instr. Any
   * mismatch throws IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    if (children.length == this.getChildCount() && children[0] instanceof SubstitutionList
&& children[1] instanceof Instr) {
      return make((SubstitutionList) children[0], (Instr) children[1]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A new array per call, so changes to it never reach the node.
   */
  public tom.library.sl.Visitable[] getChildren() {
    Visitable[] stored = new Visitable[] { this._Subs, this._I };
    return stored;
  }
  protected int hashFunction() {
    int a, b, c;
    a = -1640531527;
    b = -1953388544;
    c = this.getArity();
    a += (this._Subs.hashCode() << 8);
    a += (this._I.hashCode());

    a -= b;  a -= c;  a ^= (c >> 13);
    b -= c;  b -= a;  b ^= (a << 8);
    c -= a;  c -= b;  c ^= (b >> 13);
    a -= b;  a -= c;  a ^= (c >> 12);
    b -= c;  b -= a;  b ^= (a << 16);
    c -= a;  c -= b;  c ^= (b >> 5);
    a -= b;  a -= c;  a ^= (c >> 3);
    b -= c;  b -= a;  b ^= (a << 10);
    c -= a;  c -= b;  c ^= (b >> 15);

    return c;
  }
  /**
   * Curried over a SubstitutionList enumeration and then an Instr enumeration. A singleton curried
   * env.make is applied to each in turn, and pay() is applied to the resulting enumeration.
   */
  public static F<tom.library.enumerator.Enumeration<SubstitutionList>,F<tom.library.enumerator.Enumeration<Instr>,tom.library.enumerator.Enumeration<Environment>>> funMake() {
    return new F<tom.library.enumerator.Enumeration<SubstitutionList>,F<tom.library.enumerator.Enumeration<Instr>,tom.library.enumerator.Enumeration<Environment>>>() {
      public F<tom.library.enumerator.Enumeration<Instr>,tom.library.enumerator.Enumeration<Environment>> apply(final tom.library.enumerator.Enumeration<SubstitutionList> t1) {
        return new F<tom.library.enumerator.Enumeration<Instr>,tom.library.enumerator.Enumeration<Environment>>() {
          public tom.library.enumerator.Enumeration<Environment> apply(final tom.library.enumerator.Enumeration<Instr> t2) {
            return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.singleton(new F<SubstitutionList,F<Instr,Environment>>() {
              public F<Instr,Environment> apply(final SubstitutionList t1) {
                return new F<Instr,Environment>() {
                  public Environment apply(final Instr t2) {
                    return env.make(t1, t2);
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
