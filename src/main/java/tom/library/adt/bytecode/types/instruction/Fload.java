package tom.library.adt.bytecode.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.Instruction;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

/**
 * Instances are built only through make, which fills a shared prototype and hands it to the
 * factory, so equal var values give one shared instance.
 */
public  final class Fload extends  Instruction  implements Visitable {
  private static String symbolName = "Fload";

  /* Constructor for the internal factory */
  private Fload() {}
    
  /* Initialize a fresh object */
  private void init(int hashCode, int _var) {
      
    // Sets fields directly with a precomputed hash; used by duplicate, so the copy keeps the
    // original hash instead of rehashing.
    this._var=_var;
    this.hashCode = hashCode;
  }
  private int hashCode;

  /**
   * Reused on every make call: its fields are overwritten each time before it is passed to the
   * factory.
   */
  private static  Fload gomProto = new Fload();

    
  /* Name getter */
  public String symbolName() {
    return "Fload";
  }
    

  /* Arity getter */
  private int getArity() {
    return 1;
  }
    

  public SharedObject duplicate() {
    Fload clone = new Fload();
    clone.init(hashCode, _var);
    return clone;
  }
   
  public  void toStringBuilder( StringBuilder buffer) {
    buffer.append("Fload(");
    buffer.append(_var);
    buffer.append(")");
  }

  /**
   * Compare 2 objects with respect to the Lexicographic Path Ordering
   * Implementation tailored for ATermAppls
   *
   * @param o the term to compare
   * @return -1 if smaller, 0 if equals, 1 if bigger
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if (ao == this) {
      return 0;
    }
            
    // Different constructors are ordered by symbol name before any field is inspected, so the cast
    // below only runs when both terms are Fload.
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
        
    Fload tco = (Fload)ao;
        
      
    // The only field decides the order, for example var 2 sorts before var 5.
    if (_var != tco._var) {
      return _var < tco._var ? -1 : 1;
    }
    
    // Reached only when two distinct objects have the same var.
    throw new RuntimeException("Unable to compare");
  }
    
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;

    if (ao == this) {
      return 0;
    }

    // Terms with different hash codes cannot be equal, directly compare hash codes
    if (hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }

    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
        
    Fload tco = (Fload)ao;
        
      
    if (_var != tco._var) {
      return _var < tco._var ? -1 : 1;
    }
    
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compute the hashcode of this object
   */
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Efficiently compute the equivalence between 2 terms
   * (called by SharedObject.equals)
   *
   * @param obj the reference object
   * @return true if the 2 objects are equivalent
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof Fload) {
      Fload peer = (Fload) obj;
      // Equivalence looks only at var; the hash is derived from var, so it need not be compared.
      return (this._var == peer._var);
    }
    return false;
  }
    
  public boolean isFload() {
    return true;
  }

   
  public int getvar() {
    return _var;
  } 

  /** returns a new Instruction where the var field has been modified*/
  public  Instruction setvar(int set_arg) {
    // Builds a fresh term through the factory; this term is left unchanged.
    return make(set_arg);
  }


  private int _var;

  /**
   * Returns an ATerm equivalent to the object
   * This method can be redefined in order to change the
   * mapping, or to give an ATerm when the mapping requires a context
   * (ie. for variadic operators, annotations)
   */
  public ATerm toATerm() {
    // A term built by the parent takes precedence; the plain application with an integer argument
    // is used only when that returns null.
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm) atermFactory.makeInt(getvar()) });
  }
    
  public static  Instruction fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first, so matching is done on the converted term.
    trm=atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
            
      // A quoted symbol with the same name is not taken as this constructor; any mismatch yields
      // null, not an exception.
      if(symbolName.equals(appl.getName()) &&
         !appl.getAFun().isQuoted()) {
              
        return make(convertATermToInt(appl.getArgument(0), atConv));
             
      }
    }
    return null;
  }

  /*
   * get the number of children
   */
  public int getChildCount() {
    return 1;
  }

  /*
   * get the nth child
   */
  public Visitable getChildAt(int index) {
    switch(index) {
        // The int child is wrapped in a new builtin on each call, so repeated calls return
        // distinct wrappers.
        case 0: return new VisitableBuiltin<Integer>(_var);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /*
   * return a new term for the nth child
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Integer) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  /*
   * return a new term built from the given children
   */
  public Visitable setChildren(Visitable[] children) {
    // Accepts exactly one child, and it must be a builtin wrapper; anything else throws
    // IndexOutOfBoundsException.
    if(children.length == getChildCount()
       && children[0] instanceof VisitableBuiltin) {
      return make((Integer)((VisitableBuiltin<Integer>)children[0]).getBuiltin());
    }
    else { throw new IndexOutOfBoundsException(); }
  }

  public Visitable[] getChildren() {
    Visitable[] stillChildren = new Visitable[1];
    stillChildren[0] = new VisitableBuiltin<Integer>(_var);
    return stillChildren;
  }

  public static   Fload make (int _var) {
    // The hash must be set before build, since the factory looks the prototype up by its hash and
    // equivalence.
    gomProto.initHashCode( _var);
    return (Fload) factory.build(gomProto);
  }

  private void initHashCode( int _var) {
    
    this._var = _var;
        // The hash is derived from var, so var must be assigned on the line above first.
        this.hashCode = hashFunction();
    }
    
  protected int hashFunction() {
    
    // b is a constant fixed for this constructor and c starts at the arity 1; var is then added
    // into a.
    int a=0x9e3779b9, b=293913344, c=getArity();


        
    // ----------------------------------------- handle most of the key
        
    a+=_var; 
    // Nine mixing steps; int arithmetic wraps on overflow and >> keeps the sign, so negative
    // values stay reproducible.
    a -= b; a -= c; a ^= c >> 13;
    b -= c; b -= a; b ^= a << 8;
    c -= a; c -= b; c ^= b >> 13;
    a -= b; a -= c; a ^= c >> 12;
    b -= c; b -= a; b ^= a << 16;
    c -= a; c -= b; c ^= b >> 5;
    a -= b; a -= c; a ^= c >> 3;
    b -= c; b -= a; b ^= a << 10;
    c -= a; c -= b; c ^= b >> 15;
    
    return c;
  }
    
  public static F<Enumeration<Integer>, Enumeration<Instruction>> funMake() {
    return new F<Enumeration<Integer>, Enumeration<Instruction>> () {
      public Enumeration<Instruction> apply(Enumeration<Integer> t1) {
        return Enumeration.apply(Enumeration.<F<Integer,  Instruction>>singleton(new F<Integer,  Instruction>() {
          public Instruction apply(Integer t1) {
            // Each enumerated integer is turned into the shared Fload term for that value.
            return make(t1);
          }
        }), t1).pay();
      }
    };
  }
}
