/*
 * Represents a list of Slot values as an abstract base with cons, empty and conc variants. Reading
 * goes from a string or stream to an ATerm, through a converter, then to each variant's fromTerm,
 * keeping the first match. Base accessors only throw or return false, so code must check the
 * variant before reading head or tail. getEnumeration assembles a self-referential enumeration of
 * slot lists on its first call and sets up Slot's enumeration alongside.
 */
package tom.engine.adt.tomslot.types;

import java.util.Collection;

import tom.engine.adt.tomslot.TomSlotAbstractType;
import tom.engine.adt.tomslot.TomSlotVisitor;
import tom.engine.adt.tomslot.types.slotlist.ConsconcSlot;
import tom.engine.adt.tomslot.types.slotlist.EmptyconcSlot;
import tom.engine.adt.tomslot.types.slotlist.concSlot;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.IdConverter;

public abstract class SlotList extends tom.engine.adt.tomslot.TomSlotAbstractType {

  protected SlotList() {}

  /**
   * Routes this node to the visitor's SlotList method; a failing visitor propagates VisitFailure.
   */
  public TomSlotAbstractType accept(TomSlotVisitor v) throws VisitFailure {
    return v.visit_SlotList(this);
  }


  
  /**
   * False for every object unless a variant overrides the matching test.
   */
  public boolean isConsconcSlot() {return false;}
  public boolean isEmptyconcSlot() {return false;}

  /**
   * All four head and tail accessors throw, so reading or replacing parts requires a variant that
   * overrides them.
   */
  public Slot getHeadconcSlot() {
     throw new UnsupportedOperationException("This SlotList has no HeadconcSlot");
  }
  public SlotList setHeadconcSlot(Slot _arg) {
    throw new UnsupportedOperationException("This SlotList has no HeadconcSlot");
  }


  public SlotList getTailconcSlot() {
     throw new UnsupportedOperationException("This SlotList has no TailconcSlot");
  }
  public SlotList setTailconcSlot(SlotList _arg) {
    throw new UnsupportedOperationException("This SlotList has no TailconcSlot");
  }



  /**
  * Returns the ATerm corresponding to a SlotList
  */
  @Override
  public aterm.ATerm toATerm() {
    return null;
  }

  /**
   * Converter shared by every overload that is not given one.
   */
  protected static IdConverter idConv = new IdConverter(); 

  /**
  * Returns the SlotList corresponding to an aterm
  */
  public static SlotList fromTerm(aterm.ATerm trm) {
    return SlotList.fromTerm(trm, idConv);
  }

  /**
  * Returns the SlotList contained in a string
  */
  public static SlotList fromString(String s) {
    return SlotList.fromTerm(atermFactory.parse(s), idConv);
  }

  /**
  * Returns the SlotList contained in a stream
  */
  public static SlotList fromStream(java.io.InputStream stream) 
    throws java.io.IOException {
    return SlotList.fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
  * Returns the SlotList corresponding to an aterm
  * Conversion is done using an ATermConverter
  */
  public static SlotList fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The caller's converter is applied once, before any variant sees the term.
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<SlotList> results = new java.util.ArrayList<tom.engine.adt.tomslot.types.SlotList>();
    SlotList tmp;

    // Cons, empty and conc each get a chance; a null result means that variant rejected the term.
    tmp = ConsconcSlot.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }

    tmp = EmptyconcSlot.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }

    tmp = concSlot.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }


    // Zero matches throws with the unconverted term in the message; one is returned; several cause
    // a warning naming every candidate, and the earliest tried, cons before empty before conc, is
    // returned.
    switch(results.size()) {
      case 0: 
        throw new IllegalArgumentException(trm + " is not a SlotList");
      case 1:
        return results.get(0);
      default:
        java.util.logging.Logger.getLogger("SlotList").log(java.util.logging.Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomslot.types.SlotList", results.get(0).toString()});
        return results.get(0);
    }
  }

  /**
  * Returns the SlotList contained in a string
  * Conversion is done using an ATermConverter
  */
  public static SlotList fromString(String s, tom.library.utils.ATermConverter atConv) {
    return SlotList.fromTerm(atermFactory.parse(s), atConv);
  }

  /**
  * Returns the SlotList contained in a stream
  * Conversion is done using an ATermConverter
  */
  public static SlotList fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) 
    throws java.io.IOException {
    return SlotList.fromTerm(atermFactory.readFromFile(stream), atConv);
  }


  /** 
   * Returns the length of the list
   */
  public int length() {
    // Non-list objects throw IllegalArgumentException here, and reverse below does the same.
    throw new IllegalArgumentException("This "+getClass().getName()+" is not a list");
  }

  /** Returns the reversed list */
  public SlotList reverse() { 
    throw new IllegalArgumentException("This "+getClass().getName()+" is not a list");
  }


  /** converts the list into a Collection<Slot> */
  public Collection<Slot> getCollectionconcSlot() {
    // Conversion to a Collection is refused unless a variant overrides this.
    throw new UnsupportedOperationException("This SlotList cannot be converted into a Collection");
  }



  protected static Enumeration<SlotList> enumSlotList = null;
  /**
   * Starts with no parts; its p1 is set once the real enumeration exists, so it can stand in for
   * it inside its own definition.
   */
  public static final Enumeration<SlotList> tmpenumSlotList = new Enumeration<SlotList>((LazyList) null);


  /**
  * Returns the enumeration on SlotList
  */
  public static Enumeration<SlotList> getEnumeration() {
    if(enumSlotList == null) {
      
      // Sum of two branches: the empty list, and a Slot placeholder paired with the list
      // placeholder for the tail.
      enumSlotList = ((Enumeration)EmptyconcSlot.funMake().apply(tmpenumSlotList))
        .plus((Enumeration)((F)ConsconcSlot.funMake().apply(Slot.tmpenumSlot)).apply(tmpenumSlotList));
      // Builds Slot's enumeration so its placeholder, used in the cons branch, has parts when
      // lists are enumerated.
      Slot.getEnumeration();
      
      // From here on the placeholder lazily returns enumSlotList.parts(), closing the recursion
      // for tails of any length.
      SlotList.tmpenumSlotList.p1 = new P1<LazyList<Finite<SlotList>>>() {
          @Override
          public LazyList<Finite<SlotList>> _1() { return SlotList.enumSlotList.parts(); }
        };
      
    }
    return enumSlotList;
  }

}
