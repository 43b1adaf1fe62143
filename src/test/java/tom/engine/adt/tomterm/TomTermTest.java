package tom.engine.adt.tomterm;

import static org.junit.Assert.*;

import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.code.OpCheck;
import tom.engine.adt.tomterm.types.TomList;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomterm.types.tomterm.IntegerPattern;
import tom.engine.adt.tomterm.types.tomterm.TruePattern;

public class TomTermTest {
  private static final TomTerm A = IntegerPattern.make(1), B = IntegerPattern.make(-2), C = TruePattern.make(A);

  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(TomTerm.class, 24);
    SortCheck.checkSort(TomList.class, 12);
    OpCheck.checkOps(TomTerm.class, 8);
  }
}
