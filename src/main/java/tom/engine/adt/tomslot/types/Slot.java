package tom.engine.adt.tomslot.types;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomslot.TomSlotAbstractType;
import tom.engine.adt.tomslot.TomSlotVisitor;
import tom.engine.adt.tomslot.types.slot.PairSlotAppl;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.sl.VisitFailure;
import tom.library.utils.IdConverter;

/**
 * Abstract sort whose only constructor parsed here is PairSlotAppl.
 */
public abstract class Slot extends tom.engine.adt.tomslot.TomSlotAbstractType {

  protected Slot() {}

  public TomSlotAbstractType accept(TomSlotVisitor v) throws VisitFailure {
    return v.visit_Slot(this);
  }


  
  public boolean isPairSlotAppl() {return false;}

  /**
   * Only PairSlotAppl is expected to override these accessors; the base versions throw.
   */
  public TomTerm getAppl() {
     throw new UnsupportedOperationException("This Slot has no Appl");
  }
  public Slot setAppl(TomTerm _arg) {
    throw new UnsupportedOperationException("This Slot has no Appl");
  }


  public TomName getSlotName() {
     throw new UnsupportedOperationException("This Slot has no SlotName");
  }
  public Slot setSlotName(TomName _arg) {
    throw new UnsupportedOperationException("This Slot has no SlotName");
  }



  /**
  * Returns the ATerm corresponding to a Slot
  */
  @Override
  public aterm.ATerm toATerm() {
    // Returns null in the base type; a constructor subclass supplies the real term.
    return null;
  }

  protected static IdConverter idConv = new IdConverter(); 

  /**
  * Returns the Slot corresponding to an aterm
  */
  public static Slot fromTerm(aterm.ATerm trm) {
    return Slot.fromTerm(trm, idConv);
  }

  /**
  * Returns the Slot contained in a string
  */
  public static Slot fromString(String s) {
    return Slot.fromTerm(atermFactory.parse(s), idConv);
  }

  /**
  * Returns the Slot contained in a stream
  */
  public static Slot fromStream(java.io.InputStream stream) 
    throws java.io.IOException {
    return Slot.fromTerm(atermFactory.readFromFile(stream), idConv);
  }

  /**
  * Returns the Slot corresponding to an aterm
  * Conversion is done using an ATermConverter
  */
  public static Slot fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    aterm.ATerm convertedTerm = atConv.convert(trm);
    java.util.ArrayList<Slot> results = new java.util.ArrayList<tom.engine.adt.tomslot.types.Slot>();
    Slot tmp;

    tmp = PairSlotAppl.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }


    // With a single constructor parser, more than one result would need PairSlotAppl to return
    // several values; zero results throw.
    switch(results.size()) {
      case 0: 
        throw new IllegalArgumentException(trm + " is not a Slot");
      case 1:
        return results.get(0);
      default:
        java.util.logging.Logger.getLogger("Slot").log(java.util.logging.Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.tomslot.types.Slot", results.get(0).toString()});
        return results.get(0);
    }
  }

  /**
  * Returns the Slot contained in a string
  * Conversion is done using an ATermConverter
  */
  public static Slot fromString(String s, tom.library.utils.ATermConverter atConv) {
    return Slot.fromTerm(atermFactory.parse(s), atConv);
  }

  /**
  * Returns the Slot contained in a stream
  * Conversion is done using an ATermConverter
  */
  public static Slot fromStream(java.io.InputStream stream, tom.library.utils.ATermConverter atConv) 
    throws java.io.IOException {
    return Slot.fromTerm(atermFactory.readFromFile(stream), atConv);
  }


  /** 
   * Returns the length of the list
   */
  public int length() {
    // Slot is not a list sort, so length and reverse always throw here.
    throw new IllegalArgumentException("This "+getClass().getName()+" is not a list");
  }

  /** Returns the reversed list */
  public Slot reverse() { 
    throw new IllegalArgumentException("This "+getClass().getName()+" is not a list");
  }




  protected static Enumeration<Slot> enumSlot = null;
  public static final Enumeration<Slot> tmpenumSlot = new Enumeration<Slot>((LazyList) null);


  /**
  * Returns the enumeration on Slot
  */
  public static Enumeration<Slot> getEnumeration() {
    if(enumSlot == null) {
      
      // Built from PairSlotAppl's constructor curried over the placeholder enumerations of TomName
      // and TomTerm, so these need not be built yet.
      enumSlot = (Enumeration) ((F) PairSlotAppl.funMake().apply(TomName.tmpenumTomName)).apply(TomTerm.tmpenumTomTerm);
      // Forces the real TomName and TomTerm enumerations so their placeholders have parts to
      // delegate to.
      TomName.getEnumeration();
      TomTerm.getEnumeration();
      
      // The placeholder reads enumSlot only when forced, which allows recursive references among
      // sorts.
      Slot.tmpenumSlot.p1 = new P1<LazyList<Finite<Slot>>>() {
          @Override
          public LazyList<Finite<Slot>> _1() { return Slot.enumSlot.parts(); }
        };
      
    }
    return enumSlot;
  }

}
