/*
 * Represents one non-empty cell of an immutable, shared list of Section terms, holding a head
 * Section and a tail SectionList. Callers build cells only through make, which fills a single
 * static prototype, computes its hash from the two slots and returns whatever factory.build gives
 * back. duplicate and equivalent give that factory a way to copy a cell and to compare cells slot
 * by slot. Conversion runs both ways: toATerm writes a two-argument application, and fromTerm
 * rebuilds cells recursively from one. The Visitable methods expose the list's elements as
 * children, and funMake lifts make to enumerations of heads and tails.
 */
package tom.gom.adt.gom.types.sectionlist;

import aterm.ATerm;

import java.util.Arrays;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Section;
import tom.gom.adt.gom.types.SectionList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;

/**
 * The ConsConcSection
 */
public  final class ConsConcSection extends  tom.gom.adt.gom.types.sectionlist.ConcSection implements Visitable
{
  /**
   * Matched against the ATerm function name in fromTerm; symbolName() returns the same text.
   */
  private static final String  symbolName = "ConsConcSection";


  private ConsConcSection() {}
  private int hashCode;
  /**
   * Shared scratch object: make overwrites its slots and hash on every call, so its field values
   * only mean something until the next make.
   */
  private static ConsConcSection gomProto = new ConsConcSection();
  // 1. Declare one variable per slot
  
  private  Section _HeadConcSection ;
  private  SectionList _TailConcSection ;

  /**
   * Constructor that builds a term conforming to ConsConcSection
   *
   * @return a ConsConcSection built with the given parameters
   */
  public static ConsConcSection make(Section _HeadConcSection, SectionList _TailConcSection)  {
    // 2. Assign
    
    
    gomProto.initHashCode( _HeadConcSection,  _TailConcSection);

    // The hash is already set when the prototype is passed on, and the cast relies on build
    // returning a ConsConcSection.
    return (ConsConcSection) factory.build(gomProto);

  }
  /**
   * Copies a precomputed hash as well as the slots, so duplicate never has to rerun hashFunction.
   */
  private void init(Section _HeadConcSection, SectionList _TailConcSection,int hashCode) {
    // 3. Assign
    
    
    this.hashCode = hashCode;
    this._HeadConcSection = _HeadConcSection;
    this._TailConcSection = _TailConcSection;

  }
  private void initHashCode(Section _HeadConcSection, SectionList _TailConcSection) {

    this._HeadConcSection = _HeadConcSection;
    this._TailConcSection = _TailConcSection;

    // Must run after both slot assignments, because hashFunction reads the hash codes of the head
    // and the tail.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsConcSection";
  }
  private int getArity() {
    return 2;

  }
  
  
  /**
   * Gives a separate object with the same slots and stored hash, unaffected by later writes to the
   * object it was copied from.
   */
  public SharedObject duplicate() {
    ConsConcSection clone = new ConsConcSection();
    clone.init(_HeadConcSection,_TailConcSection,hashCode);
    return clone;
  }
  
  /**
   * Orders by symbol name, then head, then tail, each compared with compareToLPO; distinct objects
   * that tie on all three throw.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    ConsConcSection tco = (ConsConcSection) ao;
    int _HeadConcSectionCmp = _HeadConcSection.compareToLPO(tco._HeadConcSection);
    if(_HeadConcSectionCmp != 0) { return _HeadConcSectionCmp; }
    int _TailConcSectionCmp = _TailConcSection.compareToLPO(tco._TailConcSection);
    if(_TailConcSectionCmp != 0) { return _TailConcSectionCmp; }
    throw new RuntimeException("Unable to compare");
  }
  
  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) { return 0; }
    // Orders by hash first: with hashes 5 and 9 the result is -1 and no slot is read. Only equal
    // hashes fall through to symbol name, head and tail.
    if(hashCode != ao.hashCode()) { return hashCode < ao.hashCode() ? -1 : 1; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    ConsConcSection tco = (ConsConcSection) ao;
    int _HeadConcSectionCmp = _HeadConcSection.compareTo(tco._HeadConcSection);
    if(_HeadConcSectionCmp != 0) { return _HeadConcSectionCmp; }
    int _TailConcSectionCmp = _TailConcSection.compareTo(tco._TailConcSection);
    if(_TailConcSectionCmp != 0) { return _TailConcSectionCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof ConsConcSection) {
      ConsConcSection peer = (ConsConcSection) obj;
      // Compares slots by reference, so two cells count as equivalent only when they hold the very
      // same head and tail objects.
      return    (this._HeadConcSection==peer._HeadConcSection)&&(this._TailConcSection==peer._TailConcSection) ;
    }
    return false;
  }

  // Declare one of these is_fsym per type
  public boolean isConsConcSection() {return true;}

  // Declare one get and one set method per slot
  
  public  Section getHeadConcSection() {
      return      _HeadConcSection;
    }
  
  public  SectionList setHeadConcSection(  Section set_arg) {
    // Returns a new cell built through make with the head replaced; this cell is left unchanged.
    return ConsConcSection.make(set_arg, _TailConcSection ) ;
  }

  
  public  SectionList getTailConcSection() {
      return      _TailConcSection;
    }
  
  public  SectionList setTailConcSection(  SectionList set_arg) {
    return ConsConcSection.make(_HeadConcSection, set_arg ) ;
  }

  
public ATerm toATerm() {
  ATerm res = super.toATerm();
  if(res != null) { return res; }


  // When the superclass gives no term, writes an unquoted application named ConsConcSection with
  // arity 2 whose arguments are the head's and tail's own ATerms.
  return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {getHeadConcSection().toATerm(), getTailConcSection().toATerm()});
}
  
  public static SectionList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs first. Anything that is not an unquoted application named ConsConcSection
    // yields null; otherwise argument 0 is decoded as the Section and argument 1 as the tail list.
    trm = atConv.convert(trm);
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {

        return ConsConcSection.make(Section.fromTerm(appl.getArgument(0), atConv),SectionList.fromTerm(appl.getArgument(1), atConv));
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
      Visitable[] children = getChildren();
      // Children are the list's Section elements rather than head and tail. They are copied, the
      // one at index is replaced, and the list is rebuilt with fromArray.
      Section[] new_children = new Section[children.length]; 
      for (int i = 0 ; i < children.length ; i++) {
        new_children[i] = (Section) children[i];
      }
      new_children[index] = (Section) v;
      return fromArray(new_children);

    }
  public Visitable setChildren(Visitable[] children) {
    // The array must have exactly as many entries as there are elements, else
    // IndexOutOfBoundsException; each entry must be a Section.
    if (children.length == getChildCount()) {
      Section[] typed_children = new Section[children.length]; 
      for (int i = 0 ; i < children.length ; i++) {
        typed_children[i] = (Section) children[i];
      }
      return fromArray(typed_children);

    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  private Section[] children;
    public Visitable[] getChildren() {
      if(children==null) {
        // Filled lazily on first use; a copy is returned so callers cannot change the cached
        // array.
        children = toArray(new Section[0]);
      }
      return Arrays.copyOf(children, children.length);
    }

    protected int hashFunction() {
      int a, b, c;
    // Seeds a and b with fixed values and sets c to the arity 2. It then folds the head hash
    // shifted left by 8 and the tail hash into a, and mixes the three words through nine subtract
    // and xor-shift steps; c is the result.
    a = -1640531527;
    b = -1456054016;
    c = getArity();
        // - update a with the hashcode of the first slot 
    a += (this._HeadConcSection.hashCode() << 8);
        // - update a with the hashcode of the second slot 
    a += this._TailConcSection.hashCode();
    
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

  public static F<Enumeration<Section>, F<Enumeration<SectionList>, Enumeration<SectionList>>> funMake()  {
    return new F<Enumeration<Section>, F<Enumeration<SectionList>, Enumeration<SectionList>>>() {
      public F<Enumeration<SectionList>, Enumeration<SectionList>> apply(Enumeration<Section> heads)  {
        return new F<Enumeration<SectionList>, Enumeration<SectionList>>() {
          public Enumeration<SectionList> apply(Enumeration<SectionList> tails)  {
            // Curried: given heads and then tails, applies a singleton curried constructor first
            // to heads and then to tails, which pairs every head with every tail through make,
            // then wraps the result with pay().
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(
              new F<Section, F<SectionList, SectionList>>() {
                public F<SectionList, SectionList> apply(final Section head)  {
                  return new F<SectionList, SectionList>() {
                    public SectionList apply(SectionList tail)  {
                      return ConsConcSection.make(head, tail);
                    }
                  };
                }
              }), heads), tails).pay();
          }
        };
      }
    };
  }

}
