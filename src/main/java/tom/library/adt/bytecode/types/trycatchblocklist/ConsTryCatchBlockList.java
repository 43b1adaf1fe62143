/*
 * Represents a non-empty list node that pairs a head TryCatchBlock with a tail list, built only
 * through make. make fills one static prototype and hands it to the inherited factory, so
 * structurally equal nodes come back as one shared instance. The hash code, equivalent and
 * duplicate serve that sharing: the hash is computed once from the children's hashes, equivalent
 * compares children by reference, and duplicate copies the prototype. The Visitable methods expose
 * the list's elements rather than head and tail, converting through toArray and fromArray, while
 * toATerm and fromTerm map nodes to and from ATerm applications.
 */
package tom.library.adt.bytecode.types.trycatchblocklist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TryCatchBlock;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class ConsTryCatchBlockList extends TryCatchBlockList implements Visitable
{
   /**
    * fromTerm matches an application's name against this text; symbolName() returns the same text
    * for instances.
    */
   private static  String symbolName = "ConsTryCatchBlockList" ;


  private ConsTryCatchBlockList() {}
  /**
   * Set only by initHashCode or init and returned by hashCode(), so it stays fixed once a node is
   * handed out.
   */
  private int hashCode;
  /**
   * Scratch instance reused by every make call as the key passed to the factory; its fields are
   * overwritten on each call.
   */
  private static ConsTryCatchBlockList gomProto = new ConsTryCatchBlockList();
  /**
   * Filled lazily by getChildren with the list's elements, and null until first requested.
   */
  private  TryCatchBlock[] children;
  private  TryCatchBlock _HeadTryCatchBlockList;
  private  tom.library.adt.bytecode.types.TryCatchBlockList _TailTryCatchBlockList;

  
  public static ConsTryCatchBlockList make(TryCatchBlock _HeadTryCatchBlockList, tom.library.adt.bytecode.types.TryCatchBlockList _TailTryCatchBlockList) {
    
    
    // Fields and hash must be set before build, because the factory's lookup relies on the
    // prototype's hashCode and equivalent.
    gomProto.initHashCode( _HeadTryCatchBlockList, _TailTryCatchBlockList);
    return (ConsTryCatchBlockList) factory.build(gomProto);

  }
  /**
   * Copies fields and an already computed hash without rehashing, which lets duplicate produce an
   * identical node cheaply.
   */
  private void init(TryCatchBlock _HeadTryCatchBlockList, tom.library.adt.bytecode.types.TryCatchBlockList _TailTryCatchBlockList, int hashCode) {
    this._HeadTryCatchBlockList = _HeadTryCatchBlockList;
    this._TailTryCatchBlockList = _TailTryCatchBlockList;
    this.hashCode = hashCode;
  }

  private void initHashCode(TryCatchBlock _HeadTryCatchBlockList, tom.library.adt.bytecode.types.TryCatchBlockList _TailTryCatchBlockList) {
    this._HeadTryCatchBlockList = _HeadTryCatchBlockList;
    this._TailTryCatchBlockList = _TailTryCatchBlockList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsTryCatchBlockList";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Gives the factory a separate node carrying the prototype's current head, tail and hash, since
   * the next make call overwrites the prototype.
   */
  public SharedObject duplicate() {
    ConsTryCatchBlockList clone = new ConsTryCatchBlockList();
    clone.init(_HeadTryCatchBlockList, _TailTryCatchBlockList, hashCode);
    return clone;
  }
  /**
   * Orders by constructor name first, then by head, then by tail, each with the same LPO
   * comparison and with no hash shortcut; the cast to ConsTryCatchBlockList is reached only after
   * the names match.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) { return 0; }
        
    

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if( symbCmp != 0) { return symbCmp; }

    ConsTryCatchBlockList tco = (ConsTryCatchBlockList) ao;
      

    int _HeadTryCatchBlockListCmp = _HeadTryCatchBlockList.compareToLPO(tco._HeadTryCatchBlockList);
    if( _HeadTryCatchBlockListCmp != 0) { return _HeadTryCatchBlockListCmp; }

    int _TailTryCatchBlockListCmp = _TailTryCatchBlockList.compareToLPO(tco._TailTryCatchBlockList);
    if( _TailTryCatchBlockListCmp != 0) { return _TailTryCatchBlockListCmp; }
    // Reached when the names and both children compare equal although the two objects are
    // different references.
    throw new RuntimeException("Unable to compare");
  }
  
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) { return 0; }
        
    // The hash comparison decides most cases: for example, hashes 5 and 9 give -1 without looking
    // at the children, so this order differs from compareToLPO.
    if(hashCode != ao.hashCode()) {
      return (hashCode < ao.hashCode())?-1:1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if( symbCmp != 0) { return symbCmp; }

    ConsTryCatchBlockList tco = (ConsTryCatchBlockList) ao;
      

    int _HeadTryCatchBlockListCmp = _HeadTryCatchBlockList.compareTo(tco._HeadTryCatchBlockList);
    if( _HeadTryCatchBlockListCmp != 0) { return _HeadTryCatchBlockListCmp; }

    int _TailTryCatchBlockListCmp = _TailTryCatchBlockList.compareTo(tco._TailTryCatchBlockList);
    if( _TailTryCatchBlockListCmp != 0) { return _TailTryCatchBlockListCmp; }
    throw new RuntimeException("Unable to compare");
  }  
  public final int hashCode() {
    return hashCode;
  }
  
  public final boolean equivalent(SharedObject obj) { 
   if (obj instanceof ConsTryCatchBlockList) {
      ConsTryCatchBlockList peer = (ConsTryCatchBlockList) obj;
      // Reference equality on the children is enough because children built through the factory
      // are shared, so equal subterms are the same object.
      return (_HeadTryCatchBlockList==peer._HeadTryCatchBlockList) && (_TailTryCatchBlockList==peer._TailTryCatchBlockList) && true;
    } else {
      return false;
    }
  }
  public        boolean isConsTryCatchBlockList() {return true;}
          

  
  public        TryCatchBlock getHeadTryCatchBlockList()
  {
    return _HeadTryCatchBlockList;
  }
          
  /**
   * Builds and returns a new node through make and leaves this node unchanged;
   * setTailTryCatchBlockList works the same way.
   */
  public        tom.library.adt.bytecode.types.TryCatchBlockList setHeadTryCatchBlockList(TryCatchBlock set_arg)
  {
    return make(set_arg,_TailTryCatchBlockList);
  }

  
  public        tom.library.adt.bytecode.types.TryCatchBlockList getTailTryCatchBlockList()
  {
    return _TailTryCatchBlockList;
  }
          
  public        tom.library.adt.bytecode.types.TryCatchBlockList setTailTryCatchBlockList(tom.library.adt.bytecode.types.TryCatchBlockList set_arg)
  {
    return make(_HeadTryCatchBlockList,set_arg);
  }

  

  public ATerm toATerm() {
      // A non-null term from the superclass takes precedence; otherwise an unquoted arity-2
      // application is built over the converted head and tail.
      ATerm res = super.toATerm();
      if (res != null) {
        return res;
      } 
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
                                          new ATerm[] {getHeadTryCatchBlockList().toATerm(), getTailTryCatchBlockList().toATerm() });
  }

   
  public static tom.library.adt.bytecode.types.TryCatchBlockList fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter rewrites the term before matching, so the name check applies to its output; a
    // term that is not an application, or has another name or a quoted symbol, yields null.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
       ATermAppl appl = (ATermAppl) trm;
       if (symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
         // The head and tail are decoded recursively, the tail through the TryCatchBlockList
         // sort's fromTerm.
         return ConsTryCatchBlockList.make(TryCatchBlock.fromTerm(appl.getArgument(0), atConv), tom.library.adt.bytecode.types.TryCatchBlockList.fromTerm(appl.getArgument(1), atConv));

       }
    }
    return null;
  }

  public int getChildCount() {
    return getChildren().length;
  }
  
  /**
   * The index selects from the element array, not from head and tail; an index outside that array
   * throws ArrayIndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }
  
  /**
   * Copies the elements, replaces one of them and rebuilds the whole list through fromArray, so
   * the result is a new list and this one is untouched; v must be a TryCatchBlock or the cast
   * throws.
   */
  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    TryCatchBlock[] new_children = new TryCatchBlock[children.length];
    for (int i=0;i<children.length;i++) {
      new_children[i] = (TryCatchBlock) children[i];
    }
    new_children[index] = (TryCatchBlock) v;
    return fromArray(new_children);
  }
  
  /**
   * Accepts only an array of exactly the current element count; for a 3-element list, passing 2
   * children throws IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount()) {
      TryCatchBlock[] typed_children = new TryCatchBlock[children.length];
      for (int i=0;i<children.length;i++) {
        typed_children[i] = (TryCatchBlock) children[i];
      }
      return fromArray(typed_children);
    }
    throw new IndexOutOfBoundsException();
  }
  
  public Visitable[] getChildren() {
    if (children==null) {
      children = toArray(new TryCatchBlock[0]);
    }
    // Returns a copy so that callers cannot alter the cached array.
    return Arrays.copyOf(children, children.length);
  }
  /**
   * Called from initHashCode after the fields are assigned, so it reads the new head and tail.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9 ;
    b = 0x34864600 ;
    c = getArity() ; 
    {
      // Adds the head hash shifted left by 8 and the tail hash into a; for example, a head hash of
      // 1 and a tail hash of 3 add 259.
      a += (_HeadTryCatchBlockList.hashCode() <<8);
      a += _TailTryCatchBlockList.hashCode();
    }
    {
      a -= b;
      a -= c;
      // >> is sign-extending, so negative words keep their high bits during the mixing rounds.
      a ^= (c >> 13);
      b -= c;
      b -= a;
      b ^= (a << 8);
      c -= a;
      c -= b;
      c ^= (b >> 13);
      a -= b;
      a -= c;
      a ^= (c >> 12);
      b -= c;
      b -= a;
      b ^= (a << 16);
      c -= a;
      c -= b;
      c ^= (b >> 5);
      a -= b;
      a -= c;
      a ^= (c >> 3);
      b -= c;
      b -= a;
      b ^= (a << 10);
      c -= a;
      c -= b;
      c ^= (b >> 15);
    }
    // Only c is returned; a and b serve as mixing state.
    return c;
  }

  
  /**
   * Curried builder that takes an enumeration of heads, then an enumeration of tails, and yields
   * an enumeration of Cons nodes.
   */
  public static F<Enumeration<TryCatchBlock>,F<Enumeration<tom.library.adt.bytecode.types.TryCatchBlockList>,Enumeration<tom.library.adt.bytecode.types.TryCatchBlockList>>> funMake() {
    return new F<Enumeration<TryCatchBlock>,F<Enumeration<tom.library.adt.bytecode.types.TryCatchBlockList>,Enumeration<tom.library.adt.bytecode.types.TryCatchBlockList>>>() {
        public F<Enumeration<tom.library.adt.bytecode.types.TryCatchBlockList>,Enumeration<tom.library.adt.bytecode.types.TryCatchBlockList>> apply (final Enumeration<TryCatchBlock> efun1) {
               return new F<Enumeration<tom.library.adt.bytecode.types.TryCatchBlockList>,Enumeration<tom.library.adt.bytecode.types.TryCatchBlockList>>() {
                public Enumeration<tom.library.adt.bytecode.types.TryCatchBlockList> apply (final Enumeration<tom.library.adt.bytecode.types.TryCatchBlockList> efun2) {
                     // A singleton enumeration of the curried constructor is applied first to the
                     // head enumeration and then to the tail enumeration; each combination is
                     // built through make, and pay() is applied to the result.
                     return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<TryCatchBlock,F<tom.library.adt.bytecode.types.TryCatchBlockList,tom.library.adt.bytecode.types.TryCatchBlockList>>() {
                        public F<tom.library.adt.bytecode.types.TryCatchBlockList,tom.library.adt.bytecode.types.TryCatchBlockList> apply (final TryCatchBlock efun1) {
                          return new F<tom.library.adt.bytecode.types.TryCatchBlockList,tom.library.adt.bytecode.types.TryCatchBlockList>() {
                                            public tom.library.adt.bytecode.types.TryCatchBlockList apply (final tom.library.adt.bytecode.types.TryCatchBlockList efun2) {
                                              return ConsTryCatchBlockList.make(efun1, efun2);
                          }
                        };
                   }
          }),efun1),efun2).pay();
  }
          };
          }
          };
  }
    

  


}
