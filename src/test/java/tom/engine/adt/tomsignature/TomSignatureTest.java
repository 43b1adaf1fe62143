package tom.engine.adt.tomsignature;

import static org.junit.Assert.*;

import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.code.OpCheck;
import tom.engine.adt.tomsignature.types.ElementaryTransformation;
import tom.engine.adt.tomsignature.types.ElementaryTransformationList;
import tom.engine.adt.tomsignature.types.KeyEntry;
import tom.engine.adt.tomsignature.types.ResolveStratBlockList;
import tom.engine.adt.tomsignature.types.ResolveStratElementList;
import tom.engine.adt.tomsignature.types.TextPosition;
import tom.engine.adt.tomsignature.types.TomEntryList;
import tom.engine.adt.tomsignature.types.TomSymbolList;
import tom.engine.adt.tomsignature.types.TomSymbolTable;
import tom.engine.adt.tomsignature.types.TomVisit;
import tom.engine.adt.tomsignature.types.TomVisitList;
import tom.engine.adt.tomsignature.types.TransfoStratInfo;
import tom.engine.adt.tomsignature.types.elementarytransformationlist.concElementaryTransformation;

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

  @Test
  public void listsAsCollections() throws Exception {
    ElementaryTransformation a = (ElementaryTransformation) SortCheck.terms(ElementaryTransformation.class, 2).get(0);
    ElementaryTransformation b = (ElementaryTransformation) SortCheck.terms(ElementaryTransformation.class, 2).get(1);
    concElementaryTransformation l = (concElementaryTransformation) concElementaryTransformation.fromArray(new ElementaryTransformation[] {a, b});
    assertEquals(2, l.length());
    assertSame(concElementaryTransformation.fromArray(new ElementaryTransformation[] {b, a}), l.reverse());
    assertSame(concElementaryTransformation.fromArray(new ElementaryTransformation[] {a, b, a}), l.append(a));
    assertArrayEquals(new Object[] {a, b}, l.toArray());
    assertTrue(l.contains(a) && l.iterator().next() == a);
  }

  @Test
  public void errorPaths() throws Exception {
    try {
      TextPosition.fromString("Position(1,2)");
      fail("Position(1,2) is no TextPosition");
    } catch(IllegalArgumentException expected) {
    }
    try {
      tom.engine.adt.tomsignature.types.textposition.TextPosition.make(1, 2).length();
      fail("a TextPosition is no list");
    } catch(IllegalArgumentException expected) {
    }
    try {
      ((KeyEntry) SortCheck.terms(KeyEntry.class, 1).get(0)).getSymbol();
      fail("UsedType has no Symbol");
    } catch(UnsupportedOperationException expected) {
    }
  }
}
