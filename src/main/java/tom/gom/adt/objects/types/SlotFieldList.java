/*
 * Abstract base for the SlotFieldList sort, a list built from ConsconcSlotField and
 * EmptyconcSlotField nodes. Decoding goes from fromString or fromStream through atermFactory into
 * the two-argument fromTerm, which asks three operator classes to read the converted term and
 * keeps the readings that succeed. getEnumeration assembles the list enumeration from the empty
 * and cons constructors, and it ties the recursion through the public tmpenum placeholders of this
 * sort and of SlotField.
 */
package tom.gom.adt.objects.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.gom.adt.objects.ObjectsAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort SlotFieldList: ConsconcSlotField, EmptyconcSlotField. Every is* predicate here
 * answers false and every get/set pair throws UnsupportedOperationException.
 */
public abstract class SlotFieldList extends ObjectsAbstractType  {
  protected SlotFieldList() {}
  public boolean isConsconcSlotField() {return false;}
  public boolean isEmptyconcSlotField() {return false;}
  public SlotField getHeadconcSlotField() {throw new UnsupportedOperationException("This SlotFieldList has no HeadconcSlotField");}
  public SlotFieldList setHeadconcSlotField(SlotField _arg) {throw new UnsupportedOperationException("This SlotFieldList has no HeadconcSlotField");}
  public SlotFieldList getTailconcSlotField() {throw new UnsupportedOperationException("This SlotFieldList has no TailconcSlotField");}
  public SlotFieldList setTailconcSlotField(SlotFieldList _arg) {throw new UnsupportedOperationException("This SlotFieldList has no TailconcSlotField");}

  /**
   * Identity converter used as the default by the one-argument decoding methods.
   */
  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }
  public static SlotFieldList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static SlotFieldList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static SlotFieldList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static SlotFieldList fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs once here; each operator's fromTerm then receives the already converted
    // term along with atConv.
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<SlotFieldList> results = new ArrayList<SlotFieldList>();
    SlotFieldList tmp;
    // Each candidate returns null when the term is not its shape; non-null results are collected
    // in the order Cons, Empty, conc.
    tmp = tom.gom.adt.objects.types.slotfieldlist.ConsconcSlotField.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.gom.adt.objects.types.slotfieldlist.EmptyconcSlotField.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.gom.adt.objects.types.slotfieldlist.concSlotField.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // One match is returned as is. No match throws IllegalArgumentException naming the unconverted
    // term. Several matches are logged at WARNING and the first one collected wins, which is the
    // Cons reading whenever it matched.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a SlotFieldList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("SlotFieldList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.gom.adt.objects.types.SlotFieldList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static SlotFieldList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static SlotFieldList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public SlotFieldList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public java.util.Collection<SlotField> getCollectionconcSlotField() {
    throw new UnsupportedOperationException("This SlotFieldList cannot be converted into a Collection");
  }

  protected static Enumeration<SlotFieldList> enumSlotFieldList = null;
  /**
   * Placeholder passed into the recursive cons case before the real enumeration exists; its p1 is
   * wired to enumSlotFieldList's parts below.
   */
  public static final Enumeration<SlotFieldList> tmpenumSlotFieldList = new Enumeration<SlotFieldList>((LazyList<Finite<SlotFieldList>>)null);
  public static Enumeration<SlotFieldList> getEnumeration() {
    if (enumSlotFieldList == null) {
      // A list is either empty or a SlotField consed onto a further list. Both recursive arguments
      // are placeholders, so this expression can be built while they are still unwired.
      enumSlotFieldList = tom.gom.adt.objects.types.slotfieldlist.EmptyconcSlotField.funMake().apply(tom.gom.adt.objects.types.SlotFieldList.tmpenumSlotFieldList)
        .plus(tom.gom.adt.objects.types.slotfieldlist.ConsconcSlotField.funMake().apply(tom.gom.adt.objects.types.SlotField.tmpenumSlotField).apply(tom.gom.adt.objects.types.SlotFieldList.tmpenumSlotFieldList));
      // Makes SlotField wire its own placeholder, which the cons case above captured while it was
      // still unset.
      tom.gom.adt.objects.types.SlotField.getEnumeration();
      // Wired last, after enumSlotFieldList is assigned, so the thunk reads the finished
      // enumeration.
      tmpenumSlotFieldList.p1 = new P1<LazyList<Finite<SlotFieldList>>>() {
        public LazyList<Finite<SlotFieldList>> _1() {
          return enumSlotFieldList.parts();
        }
      };
    }
    return enumSlotFieldList;
  }

}
