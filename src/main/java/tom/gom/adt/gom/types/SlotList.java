/*
 * Provides the shared base of the SlotList sort, whose operator classes live in the slotlist
 * package. Variant tests answer false, and the head, tail, length, reverse and collection methods
 * throw, so each operator overrides the members it supports. The fromTerm family reads an ATerm, a
 * string or a stream by offering the converted term to ConsConcSlot, EmptyConcSlot and ConcSlot in
 * turn. getEnumeration builds the list enumeration once from the empty and cons cases, drawing
 * heads from Slot.tmpenumSlot and tails from tmpenumSlotList.
 */
package tom.gom.adt.gom.types;

import tom.library.utils.IdConverter;

/**
 * Abstract sort SlotList: ConsConcSlot, EmptyConcSlot. Variant queries default to false, and field
 * accessors default to throwing.
 */
public abstract class SlotList extends tom.gom.adt.gom.GomAbstractType
{
  protected SlotList()
  {
  }

  public boolean isConsConcSlot()
  {
    return false;
  }

  public boolean isEmptyConcSlot()
  {
    return false;
  }

  /**
   * Accessors throw UnsupportedOperationException, whereas length and reverse throw
   * IllegalArgumentException.
   */
  public Slot getHeadConcSlot()
  {
    throw new UnsupportedOperationException("This SlotList has no HeadConcSlot");
  }

  public SlotList setHeadConcSlot(Slot _arg)
  {
    throw new UnsupportedOperationException("This SlotList has no HeadConcSlot");
  }

  public SlotList getTailConcSlot()
  {
    throw new UnsupportedOperationException("This SlotList has no TailConcSlot");
  }

  public SlotList setTailConcSlot(SlotList _arg)
  {
    throw new UnsupportedOperationException("This SlotList has no TailConcSlot");
  }

  /**
   * The overloads without a converter pass this one.
   */
  protected static IdConverter idConv = new IdConverter();

  public aterm.ATerm toATerm()
  {
    return null;
  }

  public static SlotList fromTerm(aterm.ATerm trm)
  {
    return fromTerm(trm, idConv);
  }

  public static SlotList fromString(String s)
  {
    return fromTerm(atermFactory.parse(s), idConv);
  }

  public static SlotList fromStream(java.io.InputStream stream) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
   * Converts trm once. Each operator's fromTerm then gets the same converted term, and each
   * non-null answer is collected.
   */
  public static SlotList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv)
  {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<SlotList> results = new java.util.ArrayList<SlotList>();

    SlotList tmp;

    tmp = tom.gom.adt.gom.types.slotlist.ConsConcSlot.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.slotlist.EmptyConcSlot.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }
    tmp = tom.gom.adt.gom.types.slotlist.ConcSlot.fromTerm(convertedTerm, atConv);
    if(tmp!=null) { results.add(tmp); }

    // If nothing matches, this throws with the unconverted trm. If there are several matches, a
    // warning is logged on the logger named SlotList and the first is returned, so ConsConcSlot
    // wins over EmptyConcSlot and ConcSlot, and EmptyConcSlot wins over ConcSlot.
    switch(results.size()) {
      case 0 :
        throw new IllegalArgumentException(trm + " is not a SlotList");
      case 1 :
        return results.get(0);
      default : {
        java.util.logging.Logger.getLogger("SlotList").log(
          java.util.logging.Level.WARNING,
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(),"tom.gom.adt.gom.types.SlotList",results.get(0).toString()});
        return results.get(0);
      }
    }
  }

  public static SlotList fromString(String s, tom.library.utils.ATermConverter atConv)
  {
    return fromTerm(atermFactory.parse(s), atConv);
  }

  public static SlotList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) throws java.io.IOException
  {
    return fromTerm(atermFactory.readFromFile(stream), atConv);
  }

  public int length()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public SlotList reverse()
  {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public java.util.Collection<Slot> getCollectionConcSlot()
  {
    throw new UnsupportedOperationException("This SlotList cannot be converted into a Collection");
  }

  // Returns the Enumeration of the sort SlotList
  protected static tom.library.enumerator.Enumeration<SlotList> enumSlotList = null;
  public static final tom.library.enumerator.Enumeration<SlotList> tmpenumSlotList =
      new tom.library.enumerator.Enumeration<SlotList>((tom.library.enumerator.LazyList<tom.library.enumerator.Finite<SlotList>>) null);
  public static
      tom.library.enumerator.Enumeration<SlotList> getEnumeration()
  {
    // Runs once, and later calls reuse enumSlotList.
    if (enumSlotList == null) {
      // Empty gets tmpenumSlotList. Cons gets Slot.tmpenumSlot for heads and tmpenumSlotList for
      // tails, so the lists it yields can be as long as that tail enumeration allows.
      enumSlotList = tom.gom.adt.gom.types.slotlist.EmptyConcSlot.funMake().apply(tom.gom.adt.gom.types.SlotList.tmpenumSlotList).
          plus(
          tom.gom.adt.gom.types.slotlist.ConsConcSlot.funMake().apply(tom.gom.adt.gom.types.Slot.tmpenumSlot).apply(tom.gom.adt.gom.types.SlotList.tmpenumSlotList));

      // Makes Slot install its own p1, because the cons case above already holds Slot.tmpenumSlot.
      tom.gom.adt.gom.types.Slot.getEnumeration();

      // This must follow the assignment of enumSlotList, because _1 reads that field at call time
      // and returns the finished enumeration's parts through tmpenumSlotList.
      tmpenumSlotList.p1 = new tom.library.enumerator.P1<tom.library.
    enumerator.LazyList<tom.library.enumerator.Finite<SlotList>>>() {
          public tom.library.enumerator.LazyList<tom.library.enumerator.
      Finite<SlotList>> _1() {
            return enumSlotList.parts();
          }
        };
    }
    return enumSlotList;
  }

} // SlotList
