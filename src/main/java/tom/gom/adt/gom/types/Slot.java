/*
 * Provides the shared base of the Slot sort, whose fields are a String name and a SortDecl sort.
 * isSlot answers false here, and every accessor, length and reverse throws, so the operator class
 * tom.gom.adt.gom.types.slot.Slot must override them. fromTerm and its string and stream variants
 * read an ATerm through that single operator. getEnumeration combines string values with SortDecl
 * values into Slot values. It publishes them through tmpenumSlot, which SlotList's cons case uses
 * for its heads.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort Slot: Slot. Variant queries default to false, and field accessors default to
 * throwing.
 */
public abstract class Slot extends tom.gom.adt.gom.GomAbstractType
{
  protected Slot()
  {
  }

  public boolean isSlot()
  {
    return false;
  }

  /**
   * The Name and Sort accessors throw UnsupportedOperationException, but length and reverse throw
   * IllegalArgumentException.
   */
  public String getName()
  {
    throw new UnsupportedOperationException("This Slot has no Name");
  }

  public Slot setName(String _arg)
  {
    throw new UnsupportedOperationException("This Slot has no Name");
  }

  public SortDecl getSort()
  {
    throw new UnsupportedOperationException("This Slot has no Sort");
  }

  public Slot setSort(SortDecl _arg)
  {
    throw new UnsupportedOperationException("This Slot has no Sort");
  }

  /**
   * The overloads that take no converter pass this one.
   */
  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static Slot fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static Slot fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static Slot fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
   * Converts trm once before offering it to the only operator of this sort.
   */
  public static Slot fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<Slot> results = new java.util.ArrayList<Slot>();

    Slot tmp;

    // The operator class has the same simple name as this abstract class, so it is written with
    // its full package path. Only a non-null answer is kept.
    tmp = tom.gom.adt.gom.types.slot.Slot.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }

    // If the operator gives no answer, this throws IllegalArgumentException naming the unconverted
    // trm.
    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a Slot");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("Slot").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.Slot",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static Slot fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static Slot fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public Slot reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  // Returns the Enumeration of the sort Slot
  protected static tom.library.enumerator.Enumeration<Slot> enumSlot = null;
  public static final tom.library.enumerator.Enumeration<Slot> tmpenumSlot =
      new tom.library.enumerator.Enumeration<Slot>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<Slot>>) null);
  public static
      tom.library.enumerator.Enumeration<Slot> getEnumeration()
  {
    // The build runs once, and later calls return the same object.
    if (enumSlot == null) {
      // Name values come from Combinators.makeString(). Sort values come from
      // SortDecl.tmpenumSortDecl, whose p1 is set by the SortDecl.getEnumeration() call that
      // follows.
      enumSlot = tom.gom.adt.gom.types.slot.Slot.funMake().apply(tom.library.enumerator.Combinators.makeString()).apply(tom.gom.adt.gom.types.SortDecl.tmpenumSortDecl);

      tom.gom.adt.gom.types.SortDecl.getEnumeration();

      // This must come after enumSlot is assigned, since _1 reads enumSlot on each call.
      // SlotList.getEnumeration calls this method, so the tmpenumSlot that it passes to its cons
      // case has this P1.
      tmpenumSlot.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<Slot>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<Slot>> _1() {
            return enumSlot.parts();
          }
        };
    }
    return enumSlot;
  }

} // Slot
