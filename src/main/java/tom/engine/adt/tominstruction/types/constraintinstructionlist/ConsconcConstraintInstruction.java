package tom.engine.adt.tominstruction.types.constraintinstructionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.ConstraintInstruction;
import tom.engine.adt.tominstruction.types.ConstraintInstructionList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Non-empty cell of a constraint instruction list: a head instruction and a tail list. Instances
 * are shared, so two equal lists are the same object and fields are never changed after building.
 */
public final class ConsconcConstraintInstruction extends concConstraintInstruction implements Visitable {

  
  private static String symbolName = "ConsconcConstraintInstruction";

  /* hashcode caching */
  private int hashCode;
  
  private ConsconcConstraintInstruction() {}

  private static ConsconcConstraintInstruction gomProto = new ConsconcConstraintInstruction();

        /**
        * Constructor that builds a term conform to its signature.
        * Example: <code>f(t1,t2)</code>
        * @param _HeadconcConstraintInstruction
        * @param _TailconcConstraintInstruction
        * @return the shared term built from the given arguments
        */
       public static ConsconcConstraintInstruction make(ConstraintInstruction _HeadconcConstraintInstruction, ConstraintInstructionList _TailconcConstraintInstruction) {
        // The single prototype is filled in and its hash computed, then the factory returns the
        // stored equal term or a copy made by duplicate(). This reuse of one static prototype
        // means make is not safe to call from several threads at once.
        gomProto.initHashCode( _HeadconcConstraintInstruction, _TailconcConstraintInstruction);
        return (ConsconcConstraintInstruction) factory.build(gomProto);
      }
  private ConstraintInstruction[] children;

  private  ConstraintInstruction _HeadconcConstraintInstruction;
   private  ConstraintInstructionList _TailconcConstraintInstruction;
   /**
    * Used only on a fresh clone; the hash is copied, not recomputed, because it was already
    * computed on the prototype.
    */
   private void init(ConstraintInstruction _HeadconcConstraintInstruction, ConstraintInstructionList _TailconcConstraintInstruction,int hashCode) {
    this._HeadconcConstraintInstruction = _HeadconcConstraintInstruction;
    this._TailconcConstraintInstruction = _TailconcConstraintInstruction;
    this.hashCode = hashCode;
    }
    private void initHashCode(ConstraintInstruction _HeadconcConstraintInstruction, ConstraintInstructionList _TailconcConstraintInstruction) {
        this._HeadconcConstraintInstruction = _HeadconcConstraintInstruction;
        this._TailconcConstraintInstruction = _TailconcConstraintInstruction;
        this.hashCode = hashFunction();
    }
  
  public String symbolName() {
    return "ConsconcConstraintInstruction";
  }

  private  int getArity() {
    return 2;
  }
  
  /**
   * Called by the factory when no equal term is stored yet, so the prototype itself never escapes
   * into the shared table.
   */
  public SharedObject duplicate() {
    ConsconcConstraintInstruction clone = new ConsconcConstraintInstruction();
    clone.init( _HeadconcConstraintInstruction, _TailconcConstraintInstruction, hashCode);
    return clone;
  }
  
  /**
  * Compares two terms based on the Lexicographic Path Order.
  *
  * @param o the object to compare with
  * @return an integer conform to the compareTo contract
  */
  public int compareToLPO(Object o) {
    // Throws ClassCastException when o is not a term of this module.
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    
    if(ao == this) {
      return 0;
    }
    
    /* compare the symbols */
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    
    /* compare the arguments */
    ConsconcConstraintInstruction tco = (ConsconcConstraintInstruction) ao;
    int  _HeadconcConstraintInstructionCmp= _HeadconcConstraintInstruction.compareToLPO(tco._HeadconcConstraintInstruction);
    if(_HeadconcConstraintInstructionCmp != 0) {
      return  _HeadconcConstraintInstructionCmp;
    }
    int  _TailconcConstraintInstructionCmp= _TailconcConstraintInstruction.compareToLPO(tco._TailconcConstraintInstruction);
    if(_TailconcConstraintInstructionCmp != 0) {
      return  _TailconcConstraintInstructionCmp;
    }
    
    // Reached only when both arguments compare equal; with maximal sharing that means ao == this,
    // already handled above.
    throw new RuntimeException("Unable to compare");
  }

  /**
  * Compares two terms based on the total order.
  *
  * @param o the object to compare with
  * @return an integer conform to the compareTo contract
  */
  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    
    if(ao == this) {
      return 0;
    }
    
    /* compare the hashcodes */
    if(hashCode != ao.hashCode()) {
      return hashCode<ao.hashCode() ? -1 : 1;
    }
    
    /* compare the symbols */
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return (symbCmp);
    }
    
    /* compare the arguments */
    ConsconcConstraintInstruction tco = (ConsconcConstraintInstruction) ao;
    int  _HeadconcConstraintInstructionCmp= _HeadconcConstraintInstruction.compareTo(tco._HeadconcConstraintInstruction);
    if(_HeadconcConstraintInstructionCmp != 0) {
      return  _HeadconcConstraintInstructionCmp;
    }
    int  _TailconcConstraintInstructionCmp= _TailconcConstraintInstruction.compareTo(tco._TailconcConstraintInstruction);
    if(_TailconcConstraintInstructionCmp != 0) {
      return  _TailconcConstraintInstructionCmp;
    }
    
    throw new RuntimeException("Unable to compare");
  }

  /**
  * Returns the hashcode associated to the current term
  * @return the hashcode
  */
  public final int hashCode() {
    return hashCode;
  }
  
  /**
  * Efficiently compares a SharedObject against the current term.
  * Relies on reference comparison of the subterms.
  * @return true if the given term and the current one represent the same term
  */
  public final boolean equivalent(SharedObject obj) {
    // Reference comparison of subterms is enough because subterms are themselves shared, so equal
    // subterms are the same object.
    if(obj instanceof ConsconcConstraintInstruction) {
      ConsconcConstraintInstruction peer = (ConsconcConstraintInstruction) obj;
      return   _HeadconcConstraintInstruction ==  peer._HeadconcConstraintInstruction
        &&   _TailconcConstraintInstruction ==  peer._TailconcConstraintInstruction;
    }
    return false;
  }


  public boolean isConsconcConstraintInstruction() {
    return true;
  }

    /**
        * Getter for the field 'HeadconcConstraintInstruction'
        * conform to the definition in the signature.
        * @return a ConstraintInstruction
        */
       public ConstraintInstruction getHeadconcConstraintInstruction() {
      return  _HeadconcConstraintInstruction;
    }

  

    /**
        * Setter for the field 'HeadconcConstraintInstruction'
        * conform to the definition in the signature.
        * @return a ConstraintInstructionList
        */
       public ConstraintInstructionList setHeadconcConstraintInstruction(ConstraintInstruction set_arg) {
         // Terms are immutable: the setter builds and returns a new shared cell, leaving this one
         // unchanged.
         return  make( set_arg, _TailconcConstraintInstruction) ;
       }

    /**
        * Getter for the field 'TailconcConstraintInstruction'
        * conform to the definition in the signature.
        * @return a ConstraintInstructionList
        */
       public ConstraintInstructionList getTailconcConstraintInstruction() {
      return  _TailconcConstraintInstruction;
    }

  

    /**
        * Setter for the field 'TailconcConstraintInstruction'
        * conform to the definition in the signature.
        * @return a ConstraintInstructionList
        */
       public ConstraintInstructionList setTailconcConstraintInstruction(ConstraintInstructionList set_arg) {
         return  make( _HeadconcConstraintInstruction, set_arg) ;
       }

  

  /**
  * Returns a generic representation of this term.
  *
  * @return an Aterm representing this term
  */
  public ATerm toATerm() {
    // The parent may supply its own representation; only if it returns null is the plain
    // application built here.
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(
          symbolName(), getArity(), false), 
        new ATerm[] {getHeadconcConstraintInstruction().toATerm(),getTailconcConstraintInstruction().toATerm()});
  }

  /**
   * Returns null when the converted term is not an unquoted application named after this symbol,
   * so callers can try other constructors. Head and tail are rebuilt recursively from arguments 0
   * and 1.
   */
  public static ConstraintInstructionList fromTerm(ATerm trm,ATermConverter atConv) {
    // verify if trm has the right type
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) return 
          make(
                ConstraintInstruction.fromTerm(appl.getArgument(0),atConv),ConstraintInstructionList.fromTerm(appl.getArgument(1),atConv)
              );
    }
    return null;
  }
  

  public int getChildCount() {
    return getChildren().length;
  }

  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * Children are the list elements flattened by toArray, not just head and tail, so index runs
   * over the whole list and the list is rebuilt by fromArray. A non-instruction value throws
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    ConstraintInstruction[] new_children = new ConstraintInstruction[children.length];
    for (int i = 0; i<children.length; i++) {
      new_children[i] = (ConstraintInstruction)children[i];
    }
    new_children[index] = (ConstraintInstruction) v;
    return fromArray(new_children);
  }

  public Visitable setChildren(Visitable[] children) {
    // Replacement must keep the list length; a different count throws IndexOutOfBoundsException.
    if (children.length == getChildCount()) {
      ConstraintInstruction[] typed_children = new ConstraintInstruction[children.length];
      for (int i = 0; i<children.length; i++) {
        typed_children[i] = (ConstraintInstruction)children[i];
      }
      return fromArray(typed_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // The flattened elements are computed once and cached; a copy is returned so callers cannot
    // alter the cache.
    if(children==null) {
      children = toArray(new ConstraintInstruction[0]);
    }
    return (Visitable[]) Arrays.copyOf(children, children.length);
  }
  /**
   * Mixing in the style of Bob Jenkins' hash: head hash shifted by 8 and tail hash are folded into
   * a, arity into c, and the three words are mixed. Changing it changes every stored hash and the
   * compareTo order.
   */
  protected int hashFunction() {
  int a, b, c;
  a = -1640531527; b = -966699520; c = 0;
  /* ----------------------------------------------- handle most of the key */
  a += _HeadconcConstraintInstruction.hashCode()<<8;
  a += _TailconcConstraintInstruction.hashCode();
  c += getArity();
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
   * Curried constructor for the enumerator: given enumerations of heads and tails, it yields an
   * enumeration of Cons cells. pay() marks one more constructor level so that recursive list
   * enumeration stays finite at each size.
   */
  public static F<Enumeration<ConstraintInstruction>,F<Enumeration<ConstraintInstructionList>, Enumeration<ConstraintInstructionList>>> funMake() {
    return new F<Enumeration<ConstraintInstruction>,F<Enumeration<ConstraintInstructionList>, Enumeration<ConstraintInstructionList>>>() {
      public F<Enumeration<ConstraintInstructionList>, Enumeration<ConstraintInstructionList>> apply(Enumeration<ConstraintInstruction> t1) {
        return new F<Enumeration<ConstraintInstructionList>, Enumeration<ConstraintInstructionList>>() {
          public Enumeration<ConstraintInstructionList> apply(Enumeration<ConstraintInstructionList> t2) {
            return Enumeration.apply(
            Enumeration.apply(
            Enumeration.singleton(
            new F<ConstraintInstruction,F<ConstraintInstructionList, ConstraintInstructionList>>() {
              public F<ConstraintInstructionList, ConstraintInstructionList> apply(ConstraintInstruction t1) {
                return new F<ConstraintInstructionList, ConstraintInstructionList>() {
                  public ConstraintInstructionList apply(ConstraintInstructionList t2) {
                    return (ConstraintInstructionList) ConsconcConstraintInstruction.make(t1,t2);
                  }
                };
              }
            })  ,t1),t2).pay();
          }
        };
      }
    };
  }
}
