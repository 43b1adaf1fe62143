/*
 * Runs the shared sort check on the type sorts, requires the TomType enumeration to include TLType
 * and TypeList terms, and checks TomForwardType and TomTypeDefinition on hand-built terms through
 * SortCheck.checkTerms.
 */
package tom.engine.adt.tomtype;

import static org.junit.Assert.*;

import java.util.List;
import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.tomtype.types.TargetLanguageType;
import tom.engine.adt.tomtype.types.TomForwardType;
import tom.engine.adt.tomtype.types.TomType;
import tom.engine.adt.tomtype.types.TomTypeDefinition;
import tom.engine.adt.tomtype.types.TomTypeList;
import tom.engine.adt.tomtype.types.TypeOption;
import tom.engine.adt.tomtype.types.TypeOptionList;
import tom.engine.adt.tomtype.types.tomforwardtype.EmptyForward;
import tom.engine.adt.tomtype.types.tomforwardtype.TLForward;
import tom.engine.adt.tomtype.types.tomtype.EmptyType;
import tom.engine.adt.tomtype.types.tomtype.TLType;
import tom.engine.adt.tomtype.types.tomtype.TomTypeAlone;
import tom.engine.adt.tomtype.types.tomtype.TypeList;
import tom.engine.adt.tomtype.types.tomtypedefinition.TypeDefinition;
import tom.library.sl.Visitable;

public class TomTypeTest {
  /**
   * An empty type and a named one, used as the two kinds of first argument for TypeDefinition.
   */
  private static final TomType E = EmptyType.make(), A = TomTypeAlone.make("A");

  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(TomType.class, 20);
    // the older-form operators TLType and TypeList are enumerated with the others
    List<Visitable> types = SortCheck.terms(TomType.class, 20);
    // Each stream is searched on its own, so both operators must occur; either one alone fails.
    assertTrue(types.stream().anyMatch(t -> t instanceof TLType) && types.stream().anyMatch(t -> t instanceof TypeList));
    SortCheck.checkSort(TomTypeList.class, 12);
    SortCheck.checkSort(TargetLanguageType.class, 6);
    SortCheck.checkSort(TypeOption.class, 6);
    SortCheck.checkSort(TypeOptionList.class, 8);
  }

  /** Older-form sorts, which have no enumeration. */
  @Test
  public void olderForms() throws Exception {
    // A forward type whose string holds a double quote, next to the plain "c".
    TomForwardType tl = TLForward.make("a\"b");
    SortCheck.checkTerms(TomForwardType.class, tl, TLForward.make("c"), EmptyForward.make());
    // The three definitions differ from the first in one argument at a time: the type A against E,
    // then tl against EmptyForward.
    SortCheck.checkTerms(TomTypeDefinition.class, TypeDefinition.make(A, tl), TypeDefinition.make(E, tl), TypeDefinition.make(A, EmptyForward.make()));
  }
}
