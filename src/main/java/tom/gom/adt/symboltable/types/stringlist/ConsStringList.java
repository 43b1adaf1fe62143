/*
 * Builds one cell of a shared string list: an interned head string and a tail StringList. make
 * loads the static proto with the arguments and their hash, then hands it to the factory, whose
 * result is the object to use; duplicate copies the fields into a fresh cell with the cached hash.
 * equivalent compares head and tail by reference, which holds for heads because they are interned.
 * The cell also converts to and from ATerms, with the head as a quoted constant. It exposes the
 * strings from toArray as visitor children and offers a curried enumerator constructor.
 */
package tom.gom.adt.symboltable.types.stringlist;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.HashFunctions;
import shared.SharedObject;

import tom.gom.adt.symboltable.SymbolTableAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.utils.ATermConverter;

public final  class ConsStringList extends StringList implements Visitable  {
  private ConsStringList() {}
  private static String symbolName = "ConsStringList";

  /**
   * Cached hash, set once by initHashCode or copied by init, so hashCode() never recomputes it.
   */
  private int hashCode;
  private static  ConsStringList proto = new  ConsStringList();
  /**
   * Lazily filled cache of wrapped strings; null until getChildren first runs.
   */
  private VisitableBuiltin<String>[] children;
  private String HeadStringList;
  private tom.gom.adt.symboltable.types.StringList TailStringList;

  /**
   * proto is reused as a model, so its fields are overwritten on every call; callers must keep the
   * returned object, never proto itself. A null head throws NullPointerException from intern.
   */
  public static  ConsStringList make(String HeadStringList, tom.gom.adt.symboltable.types.StringList TailStringList) {
    // use the proto as a model
    proto.initHashCode(HeadStringList, TailStringList);
    return (ConsStringList) factory.build(proto);
  }

  /**
   * Takes the hash as given instead of recomputing it, used by duplicate where the value is
   * already known.
   */
  private void init(String HeadStringList, tom.gom.adt.symboltable.types.StringList TailStringList, int hashCode) {
    this.HeadStringList = HeadStringList.intern();
    this.TailStringList = TailStringList;
    this.hashCode = hashCode;
  }
  /**
   * The fields must be assigned before hashFunction runs, because it reads both the head and the
   * tail.
   */
  private void initHashCode(String HeadStringList, tom.gom.adt.symboltable.types.StringList TailStringList) {
    this.HeadStringList = HeadStringList.intern();
    this.TailStringList = TailStringList;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "ConsStringList";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsStringList clone = new ConsStringList();
    clone.init(HeadStringList, TailStringList, hashCode );
    return clone;
  }

  public int compareToLPO(Object o) {
    SymbolTableAbstractType ao = (SymbolTableAbstractType)o;
    if(ao == this) {
      return 0;
    }
    
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp!=0) {
      return symbCmp;
    }
    ConsStringList tco = (ConsStringList) ao;
    int HeadStringListCmp = this.HeadStringList.compareTo(tco.HeadStringList);
    if (HeadStringListCmp!=0) {
      return HeadStringListCmp;
    }
    // Tails are compared recursively with the same LPO order. When both head and tail compare
    // equal but the objects differ, the code throws.
    int TailStringListCmp = this.TailStringList.compareToLPO(tco.TailStringList);
    if (TailStringListCmp!=0) {
      return TailStringListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders by hash first, then by name, head and tail. For example, on equal hashes a head of "a"
   * against "b" returns a negative value before the tail is looked at.
   */
  public int compareTo(Object o) {
    SymbolTableAbstractType ao = (SymbolTableAbstractType)o;
    if(ao == this) {
      return 0;
    }
    if (this.hashCode() != ao.hashCode()) {
      return this.hashCode()<ao.hashCode()?-1:1;
    } else

    {
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp!=0) {
        return symbCmp;
      }
      ConsStringList tco = (ConsStringList) ao;
      int HeadStringListCmp = this.HeadStringList.compareTo(tco.HeadStringList);
      if (HeadStringListCmp!=0) {
        return HeadStringListCmp;
      }
      int TailStringListCmp = this.TailStringList.compareTo(tco.TailStringList);
      if (TailStringListCmp!=0) {
        return TailStringListCmp;
      }
      throw new RuntimeException("Unable to compare");
    }

  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Reference equality on the head works because init and initHashCode intern it. The tail is
   * compared by identity, not deep equality.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsStringList) {
      ConsStringList peer = (ConsStringList) obj;
      return (this.HeadStringList == peer.HeadStringList) && (this.TailStringList == peer.TailStringList);
    } // end if

    return false;
  }

  public boolean isConsStringList()  {
    return true;
  }

  public String getHeadStringList() {
    return HeadStringList;
  }
  public tom.gom.adt.symboltable.types.StringList getTailStringList() {
    return TailStringList;
  }
  /**
   * Both setters leave this cell untouched and build a new one through make with one field
   * replaced.
   */
  public  tom.gom.adt.symboltable.types.StringList setHeadStringList( String set_arg) {
    return  make(set_arg, TailStringList) ;
  }
  public  tom.gom.adt.symboltable.types.StringList setTailStringList( tom.gom.adt.symboltable.types.StringList set_arg) {
    return  make(HeadStringList, set_arg) ;
  }

  public  ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }

    // The head becomes a quoted zero-arity application named by the string itself, and the tail
    // converts recursively. A term from super.toATerm takes precedence.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false)
      ,new ATerm[]{atermFactory.makeAppl(atermFactory.makeAFun(getHeadStringList(),0,true)), getTailStringList().toATerm()});
  }

  public static tom.gom.adt.symboltable.types.StringList fromTerm(ATerm trm,ATermConverter atConv) {
    trm = atConv.convert(trm);

    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if( symbolName.equals(appl.getName()) && !(appl.getAFun().isQuoted() ) ) {

        // The first argument is turned back into a string through convertATermToString. The second
        // argument is decoded by the general StringList.fromTerm, so the tail may be any list
        // kind.
        return  make(convertATermToString(appl.getArgument(0), atConv)
          ,tom.gom.adt.symboltable.types.StringList.fromTerm(appl.getArgument(1), atConv) ) ;
      }
    }
    return null; // because ifAppl fails
  }

  public int getChildCount() {
    return getChildren().length;
  }

  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * Unwraps every current child to its string, replaces the one at index and rebuilds through
   * fromArray. A bad index throws from the array access, and a v that is not a
   * VisitableBuiltin<String> fails the cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    String[] new_children = new String[children.length];
    for (int i = 0; i < children.length; i++) {
      new_children[i] = ((VisitableBuiltin<String>)children[i]).getBuiltin();
    }
    new_children[index] = ((VisitableBuiltin<String>)v).getBuiltin();
    return fromArray(new_children);
  }
  public Visitable setChildren(Visitable[] children) {
    if (children.length == getChildCount()) {
      String[] builtin_children = new String[children.length];
      for (int i = 0; i < children.length; i++) {
        builtin_children[i] = ((VisitableBuiltin<String>)children[i]).getBuiltin();
      }
      return (Visitable) fromArray(builtin_children);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The first call wraps each string from toArray and caches the array.
   */
  public Visitable[] getChildren() {
    if(children == null) {
      String[] object_children = (String[])this.toArray(new String[0]);
      children = new VisitableBuiltin[object_children.length];
      for (int i = 0; i < object_children.length; i++) {
        children[i] = new VisitableBuiltin<String>(object_children[i]);
      }
    }
    // A copy is returned so callers cannot alter the cache. As a result, getChildCount and
    // getChildAt each make a copy too.
    return Arrays.copyOf(children, children.length);
  }
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x10ac1700;
    c = this.getArity();

    // The head's string hash shifted left by 8 and the tail's cached hash are folded into a, and c
    // starts at the arity 2. The mixing rounds then spread these into c.
    a += HashFunctions.stringHashFunction(HeadStringList, 1) << 8;
    a += TailStringList.hashCode();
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
 * Curried: given an enumeration of heads and one of tails, applies a singleton two-argument
 * constructor to each in turn. The result enumerates make(head, tail) for their pairs.
 */
public static F<Enumeration<String>, F<Enumeration<tom.gom.adt.symboltable.types.StringList>, Enumeration<tom.gom.adt.symboltable.types.StringList>>> funMake() {
    return new F<Enumeration<String>, F<Enumeration<tom.gom.adt.symboltable.types.StringList>, Enumeration<tom.gom.adt.symboltable.types.StringList>>>() {
      public F<Enumeration<tom.gom.adt.symboltable.types.StringList>, Enumeration<tom.gom.adt.symboltable.types.StringList>> apply(final Enumeration<String> t1) {
        return new F<Enumeration<tom.gom.adt.symboltable.types.StringList>, Enumeration<tom.gom.adt.symboltable.types.StringList>>() {
          public Enumeration<tom.gom.adt.symboltable.types.StringList> apply(final Enumeration<tom.gom.adt.symboltable.types.StringList> t2) {
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<String, F<tom.gom.adt.symboltable.types.StringList, tom.gom.adt.symboltable.types.StringList>>() {
              public F<tom.gom.adt.symboltable.types.StringList, tom.gom.adt.symboltable.types.StringList> apply(final String t1) {
                return new F<tom.gom.adt.symboltable.types.StringList, tom.gom.adt.symboltable.types.StringList>() {
                  public tom.gom.adt.symboltable.types.StringList apply(final tom.gom.adt.symboltable.types.StringList t2) {
                    return tom.gom.adt.symboltable.types.stringlist.ConsStringList.make(t1, t2);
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
