/*
 * Represents one non-empty node of an integer path over OuterClassInfo: an int head plus an
 * OuterClassInfo tail, built only through make. make loads the shared static prototype with the
 * arguments and their hash, then hands it to factory.build. duplicate is what creates a new
 * instance carrying the same fields and hash. compareTo orders by cached hash, then symbol name,
 * head and tail, while compareToLPO uses the same order without the hash step. toATerm and
 * fromTerm convert to and from a two-argument ATerm application, and funMake lifts make to
 * enumerations.
 */
package tom.library.adt.bytecode.types.outerclassinfo;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

public final  class ConsPathOuterClassInfo extends tom.library.adt.bytecode.types.outerclassinfo.PathOuterClassInfo implements Visitable
{

  private static String symbolName = "ConsPathOuterClassInfo";

  /**
   * Cached result of hashFunction, set by initHashCode or copied by init, and returned as is by
   * hashCode().
   */
  private int hashCode;

  private ConsPathOuterClassInfo() {}
  /**
   * Single reusable prototype; every make call overwrites its fields before building, so its
   * contents reflect only the most recent call.
   */
  private static ConsPathOuterClassInfo gomProto = new ConsPathOuterClassInfo();
   
     private int _HeadPathOuterClassInfo;
          private  tom.library.adt.bytecode.types.OuterClassInfo  _TailPathOuterClassInfo;

  /**
   * Filled lazily by getChildren and never reset afterwards.
   */
  private  VisitableBuiltin<Integer>[] children;

   /**
    * Fills the prototype first so the hash is ready when factory.build receives it; the returned
    * instance is whatever the factory yields, cast to this class.
    */
   @SuppressWarnings("unchecked")
  
  public static ConsPathOuterClassInfo make( int _HeadPathOuterClassInfo,  tom.library.adt.bytecode.types.OuterClassInfo  _TailPathOuterClassInfo) {
        
    gomProto.initHashCode( _HeadPathOuterClassInfo, _TailPathOuterClassInfo);
    return (ConsPathOuterClassInfo) factory.build(gomProto);

  }

    
  /**
   * Copies the fields and takes the hash as given, without recomputing it; used by duplicate.
   */
  private void init( int _HeadPathOuterClassInfo,  tom.library.adt.bytecode.types.OuterClassInfo  _TailPathOuterClassInfo,int hashCode) {
    this._HeadPathOuterClassInfo = _HeadPathOuterClassInfo;
    this._TailPathOuterClassInfo = _TailPathOuterClassInfo;
    this.hashCode = hashCode;
  }
  /**
   * Unlike init, computes the hash from the new fields, which must be assigned first because
   * hashFunction reads them.
   */
  private void initHashCode( int _HeadPathOuterClassInfo,  tom.library.adt.bytecode.types.OuterClassInfo  _TailPathOuterClassInfo) {
    this._HeadPathOuterClassInfo = _HeadPathOuterClassInfo;
    this._TailPathOuterClassInfo = _TailPathOuterClassInfo;
    this.hashCode = hashFunction();
  }
 

  

  
  /**
  *
  * @return the symbol name
  */
  public String symbolName() {
  	return "ConsPathOuterClassInfo";
  }
  
  /**
  * Gets the arity of the top-level symbol
  *
  * @return the arity of the top-level symbol
  */
  private  int getArity() {
    return 2;
  }
  
  public SharedObject duplicate() { 
    ConsPathOuterClassInfo clone = new ConsPathOuterClassInfo();
    clone.init( _HeadPathOuterClassInfo, _TailPathOuterClassInfo,hashCode);
    return clone;
  }

  /**
   * Ordering without the hash step: symbol name first, then head numerically (head 3 against head
   * 5 gives -1), then the tail's own compareToLPO.
   */
  public  int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;

    if(ao == this) {// the maximal sharing yields this opt
      return 0;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    // Equal symbol names mean the other object is of this class, so the cast holds.
    ConsPathOuterClassInfo tco = (ConsPathOuterClassInfo)ao;

    if((_HeadPathOuterClassInfo)!=(tco._HeadPathOuterClassInfo)) {
      return _HeadPathOuterClassInfo<tco._HeadPathOuterClassInfo?-1:1;
    }
    int _TailPathOuterClassInfoCmp =  _TailPathOuterClassInfo.compareToLPO(tco._TailPathOuterClassInfo) ;
    if(_TailPathOuterClassInfoCmp!=0) {
      return _TailPathOuterClassInfoCmp;
    }
    // Reached only when symbol, head and tail all compare equal although the two objects differ.
    throw new RuntimeException("Unable to compare");
  }

  public  int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType)o;

    if(ao == this) {// the maximal sharing yields this opt
      return 0;
    }

    // Hash order comes first, so two terms with different hashes are ordered by hash even if their
    // heads would order them the other way.
    if (this.hashCode != ao.hashCode()) {
         return this.hashCode<ao.hashCode()?-1:1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }

    ConsPathOuterClassInfo tco = (ConsPathOuterClassInfo)ao;

    if((_HeadPathOuterClassInfo)!=(tco._HeadPathOuterClassInfo)) {
      return _HeadPathOuterClassInfo<tco._HeadPathOuterClassInfo?-1:1;
    }
    int _TailPathOuterClassInfoCmp =  _TailPathOuterClassInfo.compareTo(tco._TailPathOuterClassInfo) ;
    if(_TailPathOuterClassInfoCmp!=0) {
      return _TailPathOuterClassInfoCmp;
    }
    throw new RuntimeException("Unable to compare");
  }
  
  
  public final int hashCode() {
    return hashCode;
  }
  public  final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsPathOuterClassInfo) {
      ConsPathOuterClassInfo peer = (ConsPathOuterClassInfo) obj;
      // The tail is compared by reference, so equivalence requires the very same tail object, not
      // merely an equal one.
      return (peer._HeadPathOuterClassInfo==this._HeadPathOuterClassInfo && peer._TailPathOuterClassInfo==this._TailPathOuterClassInfo );
    } else {
      return false;
    }
  }
  
 
    public boolean isConsPathOuterClassInfo() {
    return true;
  }


    public  int getHeadPathOuterClassInfo() { 
      
    return (int)_HeadPathOuterClassInfo;
  }


  /**
   * Returns a new term through make; this term itself is left unchanged.
   */
  public  tom.library.adt.bytecode.types.OuterClassInfo setHeadPathOuterClassInfo( int set_arg) {
    return make( set_arg, _TailPathOuterClassInfo);
  }


    public  tom.library.adt.bytecode.types.OuterClassInfo getTailPathOuterClassInfo() { 
      
    return (tom.library.adt.bytecode.types.OuterClassInfo)_TailPathOuterClassInfo;
  }


  public  tom.library.adt.bytecode.types.OuterClassInfo setTailPathOuterClassInfo(  tom.library.adt.bytecode.types.OuterClassInfo set_arg) {
    return make(_HeadPathOuterClassInfo, set_arg);
  }

  
  /**
  * Converts this term into an ATerm
  *
  * @return the ATerm representation of this term
  */
  public  ATerm toATerm() {
    // A non-null result from the superclass takes precedence over the generic form built below.
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    // Builds an unquoted function symbol of arity 2 whose arguments are the head as an ATerm int
    // and the tail's own ATerm.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { atermFactory.makeInt(getHeadPathOuterClassInfo()), getTailPathOuterClassInfo().toATerm() });
  }

  
  /**
  * Make a term from an ATerm using the factory
  *
  * @param trm the ATerm to be converted
  * @param atConv an ATermConverter object
  * @return the corresponding BytecodeAbstractType term
  */
    public static tom.library.adt.bytecode.types.OuterClassInfo fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs before any check, so matching is done on its output.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (symbolName.equals(appl.getName())) {
        // A quoted symbol with the same name is not treated as this constructor.
        if (appl.getAFun().isQuoted()) {
          return null;
        } else {
          // Argument 0 becomes the int head, and argument 1 is decoded recursively as an
          // OuterClassInfo tail.
          return make(
          tom.library.adt.bytecode.types.OuterClassInfo.convertATermToInt(appl.getArgument((0)), atConv),
          (tom.library.adt.bytecode.types.OuterClassInfo) tom.library.adt.bytecode.types.OuterClassInfo.fromTerm(appl.getArgument((1)), atConv) );
        }
      } else {
        return null;
      }
    }
    // Anything that is not an application, like any other symbol name, yields null rather than an
    // exception.
    return null;
  }
  
  
  public  int getChildCount() {
    return 0; 
  }
  @SuppressWarnings("unchecked")
  public  Visitable getChildAt(int index) {
    return (Visitable)getChildren()[index];
  }
  
  public  Visitable setChildAt(int index,Visitable v) {
    // Each child is unwrapped to its int, the one at index is replaced, and the term is rebuilt
    // from the int array; an index outside the array throws.
    Visitable[] children = getChildren();
    int[] new_children = new int[children.length];
    for (int i = 0 ; i < children.length ; i++) {
      new_children[i] = (int)((VisitableBuiltin<Integer>)children[i]).getBuiltin();
    }
    new_children[index] = (int)((VisitableBuiltin<Integer>)v).getBuiltin();
    return ConsPathOuterClassInfo.fromArray(new_children);
  }

  @SuppressWarnings("unchecked")
  public  Visitable setChildren(Visitable[] children) {
    // The array length must equal getChildCount, otherwise IndexOutOfBoundsException; each element
    // must be a VisitableBuiltin holding an Integer, or the cast fails.
    if(children.length == this.getChildCount()) {
      int[] builtin_children = new int[children.length];
      for (int i = 0 ; i < children.length ; i++) {
        builtin_children[i] = (int)((VisitableBuiltin<Integer>)children[i]).getBuiltin();
      }
      return ConsPathOuterClassInfo.fromArray(builtin_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  
  
  public  Visitable[] getChildren() {
    // The wrapper array is built once from toArray and then kept in the field.
    if(children == null) {
      Integer[] object_children = toArray(new Integer[0]);
      children = new VisitableBuiltin[object_children.length];
      for (int i = 0 ; i < object_children.length ; i++) {
        children[i] = new VisitableBuiltin<Integer>(object_children[i]);
      }
    }
    // A copy is returned so callers cannot replace entries in the cached array.
    return (Visitable[]) Arrays.<VisitableBuiltin<Integer>>copyOf(children,children.length);
  }
  
  
  
  /**
   * Mixes the fields into three ints with a fixed sequence of subtract, xor and shift steps; c
   * starts at the arity 2, b at a constant seed, and c is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    
    /* Set up the internal state */
    a = 0x9e3779b9; /* the golden ratio; an arbitrary value */
    b = 0x2563a100;  /* the previous hash value */
    int len = getArity();
    c = len;         /* the length of the key */
    
    /*------------------------------------- handle most of the key */
    
    a += (((int)(_HeadPathOuterClassInfo)) << 8 );
    // The head enters shifted left by 8 (head 3 adds 768 to a), and the tail adds its hashCode, so
    // changing the tail changes this hash.
    a +=  _TailPathOuterClassInfo.hashCode();

    a = a-b;  a = a-c;  a = a^(c >> 13);
    b = b-c;  b = b-a;  b = b^(a << 8);
    c = c-a;  c = c-b;  c = c^(b >> 13);
    a = a-b;  a = a-c;  a = a^(c >> 12);
    b = b-c;  b = b-a;  b = b^(a << 16);
    c = c-a;  c = c-b;  c = c^(b >> 5);
    a = a-b;  a = a-c;  a = a^(c >> 3);
    b = b-c;  b = b-a;  b = b^(a << 10);
    c = c-a;  c = c-b;  c = c^(b >> 15);
    /*-------------------------------------------- report the result */
    return c;
  }
  
  
/**
 * Curried: the outer function takes an enumeration of heads, and the inner one an enumeration of
 * tails.
 */
public static F<Enumeration<Integer>, F<Enumeration< tom.library.adt.bytecode.types.OuterClassInfo >,Enumeration< tom.library.adt.bytecode.types.OuterClassInfo >>> funMake(){
    return new F<Enumeration<Integer>, F<Enumeration< tom.library.adt.bytecode.types.OuterClassInfo >,Enumeration< tom.library.adt.bytecode.types.OuterClassInfo >>>(){
        
        public F<Enumeration< tom.library.adt.bytecode.types.OuterClassInfo >,Enumeration< tom.library.adt.bytecode.types.OuterClassInfo >> apply(final Enumeration<Integer> t1){
            return new F<Enumeration< tom.library.adt.bytecode.types.OuterClassInfo >,Enumeration< tom.library.adt.bytecode.types.OuterClassInfo >>(){
                
                public Enumeration< tom.library.adt.bytecode.types.OuterClassInfo > apply(Enumeration< tom.library.adt.bytecode.types.OuterClassInfo > t2){
                    
                    // A singleton enumeration of the curried constructor is applied first to the
                    // head enumeration t1 and then to the tail enumeration t2, so the result
                    // enumerates make(head, tail) terms.
                    return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Integer,F< tom.library.adt.bytecode.types.OuterClassInfo , tom.library.adt.bytecode.types.OuterClassInfo >>(){
                        
                        public F<tom.library.adt.bytecode.types.OuterClassInfo , tom.library.adt.bytecode.types.OuterClassInfo> apply(final Integer t1){
                            return new F<tom.library.adt.bytecode.types.OuterClassInfo , tom.library.adt.bytecode.types.OuterClassInfo>(){
                                
                                public tom.library.adt.bytecode.types.OuterClassInfo apply(tom.library.adt.bytecode.types.OuterClassInfo t2){
                                    // The Integer head is unboxed here, so a null Integer would
                                    // throw.
                                    return ConsPathOuterClassInfo.make((int)(t1),t2);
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
