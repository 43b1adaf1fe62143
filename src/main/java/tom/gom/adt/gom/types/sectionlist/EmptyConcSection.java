/*
 * Represents the empty list of Section terms, as one shared instance with no slots and no
 * children. The hash is computed once in a static initializer, and make always returns the
 * prototype that factory.build produced at class load. The comparison, ATerm conversion and
 * Visitable methods mirror those of the non-empty cell, narrowed to zero arguments.
 */
package tom.gom.adt.gom.types.sectionlist;

import aterm.ATerm;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.SectionList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

/**
 * The EmptyConcSection
 */
public  final class EmptyConcSection extends  tom.gom.adt.gom.types.sectionlist.ConcSection implements Visitable
{
  private static final String  symbolName = "EmptyConcSection";


  private EmptyConcSection() {}

  /**
   * Declared before gomProto, so static initialization sets the hash before the prototype is built
   * and its hashCode() can be read.
   */
  private static final int hashCode = hashFunction();
  private static EmptyConcSection gomProto = (EmptyConcSection) factory.build(new EmptyConcSection());

  /**
   * Constructor that builds a term conforming to EmptyConcSection
   *
   * @return a EmptyConcSection built with the given parameters
   */
  public static EmptyConcSection make()  {
    // Returns the single instance made at class load; no new object is ever built here.
    return gomProto;

  }


  public String symbolName() {
    return "EmptyConcSection";
  }
  private static int getArity() {
    return 0;

  }
  
  
  public SharedObject duplicate() {
    // With no slots there is nothing to copy, so the instance itself stands for its copy.
    return this;
  }
  
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }
  
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) { return 0; }
    // Equal hashes and names throw unless both sides are the same object.
    if(hashCode != ao.hashCode()) { return hashCode < ao.hashCode() ? -1 : 1; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof EmptyConcSection) {
      // Holds for any EmptyConcSection, since the type has no slots to compare.
      return true;
    }
    return false;
  }

  // Declare one of these is_fsym per type
  public boolean isEmptyConcSection() {return true;}

  
public ATerm toATerm() {
  ATerm res = super.toATerm();
  if(res != null) { return res; }


  // Writes an unquoted application named EmptyConcSection with arity 0 and no arguments.
  return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {});
}
  
  public static SectionList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {

        // A matching unquoted application returns the shared instance; any other term gives null.
        return EmptyConcSection.make();
      }
    }


    return null;
  }

  public int getChildCount() {
    return getChildren().length;
  }

  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

    public Visitable setChildAt(int index, Visitable v) {
        // The empty list has no children, so every index is out of range.
        throw new IndexOutOfBoundsException();

    }
  public Visitable setChildren(Visitable[] children) {
    // Only an empty array is accepted, and it returns this same instance.
    if (children.length == getChildCount()) {
      return this;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

    public Visitable[] getChildren() {
      return new Visitable[0];
    }

    protected static int hashFunction() {
      int a, b, c;
    a = -1640531527;
    b = 1231225856;
    // Seeded like the cell's hash but with a different b and with arity 0, and with no slot hashes
    // folded in.
    c = getArity();
    
  {
    a-=b; a-=c; a^=(c >> 13);
    b-=c; b-=a; b^=(a << 8);
    c-=a; c-=b; c^=(b >> 13);
    a-=b; a-=c; a^=(c >> 12);
    b-=c; b-=a; b^=(a << 16);
    c-=a; c-=b; c^=(b >> 5);
    a-=b; a-=c; a^=(c >> 3);
    b-=c; b-=a; b^=(a << 10);
    c-=a; c-=b; c^=(b >> 15);
  }
    return c;
  }

  public static F<Enumeration<SectionList>, Enumeration<SectionList>> funMake()  {
    return new F<Enumeration<SectionList>, Enumeration<SectionList>>() {
      public Enumeration<SectionList> apply(Enumeration<SectionList> e)  {
        // The argument enumeration is ignored; the result always holds just the one empty list.
        return Enumeration.singleton(EmptyConcSection.make());
      }
    };
  }

}
