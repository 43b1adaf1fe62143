package tom.engine.adt.tomtype;

import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.code.types.targetlanguage.ITL;
import tom.engine.adt.code.types.targetlanguage.noTL;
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
import tom.engine.adt.tomtype.types.tomtypelist.concTomType;

public class TomTypeTest {
  private static final TomType E = EmptyType.make(), A = TomTypeAlone.make("A");

  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(TomType.class, 20);
    SortCheck.checkSort(TomTypeList.class, 12);
    SortCheck.checkSort(TargetLanguageType.class, 6);
    SortCheck.checkSort(TypeOption.class, 6);
    SortCheck.checkSort(TypeOptionList.class, 8);
  }

  /** Older-form operators, which no enumeration lists. */
  @Test
  public void olderForms() throws Exception {
    TomForwardType tl = TLForward.make("a\"b");
    SortCheck.checkTerms(TomForwardType.class, tl, TLForward.make("c"), EmptyForward.make());
    SortCheck.checkTerms(TomTypeDefinition.class, TypeDefinition.make(A, tl), TypeDefinition.make(E, tl), TypeDefinition.make(A, EmptyForward.make()));
    SortCheck.checkTerms(TomType.class, TypeList.make(concTomType.fromArray(new TomType[] {E, A})), TypeList.make(concTomType.fromArray(new TomType[] {A})),
        TLType.make(noTL.make()), TLType.make(ITL.make("x")));
  }
}
