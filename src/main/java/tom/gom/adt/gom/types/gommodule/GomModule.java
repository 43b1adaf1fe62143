/*
 * Models a GomModule term with two children, a module name and a section list. make writes the
 * arguments and their combined hash into one static prototype and passes it to the factory;
 * callers receive the object the factory returns. Setters, setChildAt, setChildren, fromTerm and
 * the enumerator all create values through make rather than modifying the receiver. Equivalence
 * uses child identity, while ordering uses hash, then symbol, then children. String and ATerm
 * output recurse into both children.
 */
package tom.gom.adt.gom.types.gommodule;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.types.GomModuleName;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class GomModule extends tom.gom.adt.gom.types.GomModule implements Visitable {
  
  private static String symbolName = "GomModule";

  private GomModule() {}
  /**
   * Computed per instance from both children in initHashCode, or copied in duplicate; hashCode()
   * returns it as stored.
   */
  private int hashCode;
  /**
   * A scratch template that every make call overwrites, so it holds only the latest arguments.
   * Callers use the object that factory.build returns, not this field.
   */
  private static GomModule gomProto = new GomModule();
  private GomModuleName _ModuleName;
  private tom.gom.adt.gom.types.SectionList _SectionList;

    
  private  int getArity() {
    return 2;
  }

  public static GomModule make(GomModuleName _ModuleName, tom.gom.adt.gom.types.SectionList _SectionList) {
    // A null argument fails here with a NullPointerException, because hashFunction calls
    // hashCode() on both children.
    gomProto.initHashCode( _ModuleName, _SectionList);
    return (GomModule) tom.gom.adt.gom.types.gommodule.GomModule.factory.build(gomProto);

  }
  private void init(GomModuleName _ModuleName, tom.gom.adt.gom.types.SectionList _SectionList, int hashCode) {
    this._ModuleName = _ModuleName;
    this._SectionList = _SectionList;
    this.hashCode = hashCode;
  }
  private void initHashCode(GomModuleName _ModuleName, tom.gom.adt.gom.types.SectionList _SectionList) {
    this._ModuleName = _ModuleName;
    this._SectionList = _SectionList;
    this.hashCode = this.hashFunction();
  }
  /**
   * Returns the symbol
   */
  public String symbolName() {
    return "GomModule";
  }

  public SharedObject duplicate() {
    // Gives a separate object with the same children and hash, without rerunning hashFunction.
    // Later make calls that overwrite gomProto leave the copy untouched.
    GomModule clone = new GomModule();
    clone.init(_ModuleName,_SectionList, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
     buffer.append("GomModule(");
    _ModuleName.toStringBuilder(buffer);
    buffer.append(",");
    _SectionList.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    tom.gom.adt.gom.GomAbstractType ao = (tom.gom.adt.gom.GomAbstractType) o;
    if(ao == this) {
      return 0;
    }

    // Compares the symbol name, then the module name and section list through their own
    // compareToLPO, without consulting the hash. Equal children on a different object end in the
    // exception.
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    else {
      GomModule tco = (GomModule) ao;
      int _ModuleNameCmp =  _ModuleName.compareToLPO(tco._ModuleName);
      if(_ModuleNameCmp != 0) {
        return _ModuleNameCmp;
      }
      int _SectionListCmp =  _SectionList.compareToLPO(tco._SectionList);
      if(_SectionListCmp != 0) {
        return _SectionListCmp;
      }
      throw new RuntimeException("Unable to compare");
    }
  }

  public int compareTo(Object o) {
    tom.gom.adt.gom.GomAbstractType ao = (tom.gom.adt.gom.GomAbstractType) o;

    if(ao == this) {
      return 0;
    }

    // For example, modules with hashes 5 and 9 give -1 here without looking at children. Only
    // equal hashes go on to the name and child comparisons.
    if(this.hashCode != ao.hashCode())  {
      return this.hashCode < ao.hashCode()?-1:1;
    }

    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    else {
      GomModule tco = (GomModule) ao;

      int _ModuleNameCmp =  _ModuleName.compareTo(tco._ModuleName);
      if(_ModuleNameCmp != 0) {
        return _ModuleNameCmp;
      }
      int _SectionListCmp =  _SectionList.compareTo(tco._SectionList);
      if(_SectionListCmp != 0) {
        return _SectionListCmp;
      }
      throw new RuntimeException("Unable to compare");
    }
  }

  public final int hashCode()  {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj)  {
    if(obj instanceof GomModule) {
      GomModule peer = (GomModule) obj;
      // Children are compared with ==, so two modules are equivalent only when they hold the very
      // same child objects, not merely equal ones.
      return _ModuleName == peer._ModuleName && _SectionList == peer._SectionList;
    } else {
      return false;
    }
  }

  public  boolean isGomModule()  {
    return true;
  }

  public  GomModuleName getModuleName()  {
    return _ModuleName;
  }

  public  tom.gom.adt.gom.types.GomModule setModuleName( GomModuleName set_arg)  {
    // Builds a new module with the replacement name and the current section list; this object is
    // left as it is.
    return  make(set_arg, _SectionList);
  }

  public  tom.gom.adt.gom.types.SectionList getSectionList()  {
    return _SectionList;
  }

  public  tom.gom.adt.gom.types.GomModule setSectionList( tom.gom.adt.gom.types.SectionList set_arg)  {
    return  make(_ModuleName, set_arg);
  }


  public  ATerm toATerm()  {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }

    // Each child converts itself recursively, name first, once a null superclass result has ruled
    // out an override.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),getArity(), false),
      new ATerm[] { getModuleName().toATerm(), getSectionList().toATerm() });
  }

  public  static tom.gom.adt.gom.types.GomModule fromTerm(ATerm trm,ATermConverter atConv)  {
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Both arguments are decoded with the same converter. If either decoding returns null,
        // make fails with a NullPointerException in hashFunction.
        return make(GomModuleName.fromTerm(appl.getArgument(0),atConv), tom.gom.adt.gom.types.SectionList.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }

      /**
       * Returns the number of children
       */
      public  int getChildCount() { return 2; }

    /**
     * Returns the ith child
     */
    public Visitable getChildAt(int index) {
      switch(index) {
        case 0: return _ModuleName;
        case 1: return _SectionList;
        default: throw new IndexOutOfBoundsException();
      }
    }

    /**
     * Replace the ith child 
     */ 
    public Visitable setChildAt(int index, Visitable v) {
      switch(index) {
        // A v of the wrong type for its position throws ClassCastException. The result is a new
        // module, not this one modified.
        case 0: return make((GomModuleName) v, _SectionList);
        case 1: return make(_ModuleName, (tom.gom.adt.gom.types.SectionList) v);
        default: throw new IndexOutOfBoundsException();
      }
    }
      public Visitable setChildren(Visitable[] children) {
        // A wrong length and a child of the wrong type are both reported as
        // IndexOutOfBoundsException.
        if(children.length == getChildCount()
          && children[0] instanceof GomModuleName
          && children[1] instanceof tom.gom.adt.gom.types.SectionList ) {
          return make( (GomModuleName) children[0], (tom.gom.adt.gom.types.SectionList) children[1]);
        } else {
          throw new IndexOutOfBoundsException();
        }
      }
      /**
       * Return an array of the children.
       */

      public Visitable[] getChildren() {
        // A fresh array is built on each call, so writing into it does not affect this module.
        return new Visitable[] { _ModuleName, _SectionList };
     }

  /**
   * Calculates a hash code using the Bob Jenkins mix function,
   * combined with the hash codes of the children.
   * @return a hash code value
   */

  protected  int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x5f88f700;
    c = this.getArity();

          // Children enter only through a: the name's hash shifted left by 8 plus the list's hash,
          // with int overflow wrapping. For example, hashes 1 and 3 add 259 to a, and c starts at
          // the arity 2.
          a += (_ModuleName.hashCode() << 8);
          a += _SectionList.hashCode();

    /* final mix */
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);

    return c;
  }

  /**
   * Curried in two steps, first the enumeration of names and then that of section lists. Only the
   * second call builds the combined enumeration.
   */
  public static F<Enumeration<GomModuleName>, F<Enumeration<tom.gom.adt.gom.types.SectionList>, Enumeration<tom.gom.adt.gom.types.GomModule>>> funMake() {
    return new F<Enumeration<GomModuleName>, F<Enumeration<tom.gom.adt.gom.types.SectionList>, Enumeration<tom.gom.adt.gom.types.GomModule>>>() {
      @Override
      public F<Enumeration<tom.gom.adt.gom.types.SectionList>, Enumeration<tom.gom.adt.gom.types.GomModule>> apply(final Enumeration<GomModuleName> t1) {
        return new F<Enumeration<tom.gom.adt.gom.types.SectionList>, Enumeration<tom.gom.adt.gom.types.GomModule>>() {
          @Override
          public Enumeration<tom.gom.adt.gom.types.GomModule> apply(final Enumeration<tom.gom.adt.gom.types.SectionList> t2) {
            // Inside the singleton function, t1 and t2 shadow the outer parameters and denote
            // single elements, not enumerations. The result of applying the function to both
            // enumerations passes through pay() before it is returned.
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<GomModuleName, F<tom.gom.adt.gom.types.SectionList, tom.gom.adt.gom.types.GomModule>>() {
                public F<tom.gom.adt.gom.types.SectionList, tom.gom.adt.gom.types.GomModule> apply(final GomModuleName t1) {
                  return new F<tom.gom.adt.gom.types.SectionList, tom.gom.adt.gom.types.GomModule>() {
                    public tom.gom.adt.gom.types.GomModule apply(tom.gom.adt.gom.types.SectionList t2) {
                      return tom.gom.adt.gom.types.gommodule.GomModule.make(t1,t2);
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
