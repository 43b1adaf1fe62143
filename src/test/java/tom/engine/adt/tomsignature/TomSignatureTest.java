/*
 * Runs the shared sort and operator checks on the signature sorts, then checks that the collection
 * view of a concResolveStratElement list takes every element given to addAll. ResolveStratElement
 * has no operator of its own, so the nested Element class supplies the elements the view holds.
 */
package tom.engine.adt.tomsignature;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collection;
import org.junit.Test;
import shared.SharedObject;
import tom.SortCheck;
import tom.engine.adt.code.OpCheck;
import tom.engine.adt.tomsignature.types.ElementaryTransformation;
import tom.engine.adt.tomsignature.types.ElementaryTransformationList;
import tom.engine.adt.tomsignature.types.KeyEntry;
import tom.engine.adt.tomsignature.types.ResolveStratBlockList;
import tom.engine.adt.tomsignature.types.ResolveStratElement;
import tom.engine.adt.tomsignature.types.ResolveStratElementList;
import tom.engine.adt.tomsignature.types.TextPosition;
import tom.engine.adt.tomsignature.types.TomEntryList;
import tom.engine.adt.tomsignature.types.TomSymbolList;
import tom.engine.adt.tomsignature.types.TomSymbolTable;
import tom.engine.adt.tomsignature.types.TomVisit;
import tom.engine.adt.tomsignature.types.TomVisitList;
import tom.engine.adt.tomsignature.types.TransfoStratInfo;
import tom.engine.adt.tomsignature.types.resolvestratelementlist.EmptyconcResolveStratElement;
import tom.engine.adt.tomsignature.types.resolvestratelementlist.concResolveStratElement;
import tom.library.sl.Visitable;

public class TomSignatureTest {
  /** Position, ResolveStratBlock, ResolveStratElement, TomEntry, TomStructureTable and TomSymbol have no operator. */
  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(ElementaryTransformation.class, 8);
    SortCheck.checkSort(ElementaryTransformationList.class, 8);
    SortCheck.checkSort(KeyEntry.class, 8);
    SortCheck.checkSort(TextPosition.class, 8);
    SortCheck.checkSort(ResolveStratBlockList.class, 2);
    SortCheck.checkSort(ResolveStratElementList.class, 2);
    SortCheck.checkSort(TomEntryList.class, 2);
    SortCheck.checkSort(TomSymbolList.class, 2);
    SortCheck.checkSort(TomSymbolTable.class, 2);
    SortCheck.checkSort(TomVisit.class, 8);
    SortCheck.checkSort(TomVisitList.class, 8);
    SortCheck.checkSort(TransfoStratInfo.class, 8);
    OpCheck.checkOps(ElementaryTransformation.class, 8);
    OpCheck.checkOps(KeyEntry.class, 8);
    OpCheck.checkOps(TextPosition.class, 8);
    OpCheck.checkOps(TomSymbolTable.class, 8);
    OpCheck.checkOps(TomVisit.class, 8);
    OpCheck.checkOps(TransfoStratInfo.class, 8);
  }

  /** ResolveStratElement has no operator: a bare subclass stands in for its elements. */
  private static class Element extends ResolveStratElement {
    public String symbolName() { return "Element"; }
    public void toStringBuilder(StringBuilder b) { b.append("Element"); }
    /**
     * compareTo and compareToLPO return 0 for any argument, so all Elements rank as equal; the
     * test only stores them.
     */
    public int compareTo(Object o) { return 0; }
    public int compareToLPO(Object o) { return 0; }
    /**
     * duplicate gives back the same instance and equivalent holds only for identity, so two
     * Elements are never equivalent.
     */
    public SharedObject duplicate() { return this; }
    public boolean equivalent(SharedObject o) { return o == this; }
    public int getChildCount() { return 0; }
    /**
     * Element has no children, so any index is out of range for getChildAt and setChildAt.
     */
    public Visitable getChildAt(int i) { throw new IndexOutOfBoundsException(); }
    public Visitable setChildAt(int i, Visitable v) { throw new IndexOutOfBoundsException(); }
    public Visitable[] getChildren() { return new Visitable[0]; }
    /**
     * With no children to replace, setChildren ignores its argument and returns the same Element.
     */
    public Visitable setChildren(Visitable[] c) { return this; }
  }

  /** The collection view's addAll adds every element (it looped forever after the first). */
  @Test(timeout = 2000)
  public void collectionViewAddsAll() {
    // getCollection is declared on concResolveStratElement, hence the cast of the empty list; the
    // 2000 ms timeout turns an addAll that never ends into a failure.
    Collection<ResolveStratElement> c = ((concResolveStratElement) EmptyconcResolveStratElement.make()).getCollection();
    // Two separate Element instances are added; addAll must report a change and the view must then
    // hold both.
    assertTrue(c.addAll(Arrays.asList(new Element(), new Element())));
    assertEquals(2, c.size());
  }
}
