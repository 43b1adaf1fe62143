/*
 * Tests for runtime pieces the generated code uses: enumerations split into finite parts by size,
 * including a recursive one tied through a placeholder; Is_ and Make_ strategies in both their
 * throwing and status forms; and reading terms through an ATermConverter. The cards helper turns
 * an enumeration into the sizes of its first parts, which the enumeration tests compare with
 * counts worked out by hand.
 */
package tom.runtime;

import static org.junit.Assert.*;

import java.math.BigInteger;
import org.junit.Test;
import tom.library.enumerator.Combinators;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import aterm.ATerm;
import aterm.ATermAppl;
import tom.engine.adt.theory.strategy.elementarytheory.Is_TrueAU;
import tom.engine.adt.theory.types.elementarytheory.TrueAU;
import tom.engine.adt.tomname.strategy.tomnamelist.Make_ConsconcTomName;
import tom.engine.adt.tomname.strategy.tomnamelist.Make_EmptyconcTomName;
import tom.engine.adt.tomname.types.TomNameList;
import tom.engine.adt.tomname.types.TomNumber;
import tom.engine.adt.tomname.types.tomname.PositionName;
import tom.engine.adt.tomname.types.tomnumber.Position;
import tom.engine.adt.tomname.types.tomnumberlist.EmptyconcTomNumber;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public class RuntimeTest {
  /**
   * Returns the cardinality of each of the first n parts, the i-th part holding the values of size
   * i; if the parts run out early, the remaining slots stay 0.
   */
  private static int[] cards(Enumeration<?> e, int n) {
    int[] res = new int[n];
    LazyList<? extends Finite<?>> parts = e.parts();
    for(int i = 0; i < n && !parts.isEmpty(); i++, parts = parts.tail()) {
      res[i] = parts.head().card().intValue();
    }
    return res;
  }

  @Test
  public void enumerationPartsBySize() {
    F<Integer, F<String, String>> pair = new F<Integer, F<String, String>>() {
      public F<String, String> apply(final Integer i) {
        return new F<String, String>() {
          public String apply(String s) {
            return i + s;
          }
        };
      }
    };
    // ints: 1 of size 0, then 2 a size; strings over {a,b}: 2^n of size n
    Enumeration<String> e = Enumeration.apply(Enumeration.apply(Enumeration.singleton(pair), Combinators.makeint()), Combinators.makeString()).pay();
    // apply adds the sizes of its arguments and pay adds one, so size k+1 counts the pairs whose
    // int and string sizes sum to k: size 2 gives 1*2+2*1 = 4, and size 3 gives 1*4+2*2+2*1 = 10.
    assertArrayEquals(new int[] {0, 1, 4, 10, 22}, cards(e, 5));
    // The single value of size 1 combines the size-0 int and the size-0 string, and the test
    // expects it to print as "0".
    assertEquals("0", e.parts().tail().head().get(BigInteger.ZERO));
    // Sums add part by part: ints 1,2,2,2 plus paid strings 0,1,2,4 give 1,3,4,6, so the booleans
    // must contribute 2 at size 0 and nothing after that.
    assertArrayEquals(new int[] {3, 3, 4, 6}, cards(((Enumeration) Combinators.makeint()).plus(Combinators.makeString().pay()).plus(Combinators.makeboolean()), 4));
    // Whether the parts end after size 0 or go on with an empty part, the second slot reads 0.
    assertArrayEquals(new int[] {1, 0}, cards(Enumeration.singleton("x"), 2));
  }

  @Test
  public void recursiveEnumerationThroughPlaceholder() {
    // lists of booleans: nil, or cons(b, list); the placeholder's p1 is tied to the finished sum
    final Enumeration<String> tmp = new Enumeration<String>((LazyList<Finite<String>>) null);
    // the recursive slot comes first, so the functions' parts are themselves recursive
    F<String, F<Boolean, String>> cons = new F<String, F<Boolean, String>>() {
      public F<Boolean, String> apply(final String l) {
        return new F<Boolean, String>() {
          public String apply(Boolean b) {
            return (b ? "t" : "f") + l;
          }
        };
      }
    };
    final Enumeration<String> lists = Enumeration.singleton("").plus(Enumeration.apply(Enumeration.apply(Enumeration.singleton(cons), tmp), Combinators.makeboolean()).pay());
    // Ties the knot: tmp has no parts of its own, so p1 must be set before any of the parts of
    // lists are read, and it hands back those same parts.
    tmp.p1 = new P1<LazyList<Finite<String>>>() {
      public LazyList<Finite<String>> _1() {
        return lists.parts();
      }
    };
    // Each list of size n+1 is a boolean (2 of size 0) in front of a list of size n, so the counts
    // double: 1, 2, 4, 8.
    assertArrayEquals(new int[] {1, 2, 4, 8}, cards(lists, 4));
    // Index 5 among the eight lists of size 3 is expected to be "tft".
    assertEquals("tft", lists.parts().tail().tail().tail().head().get(BigInteger.valueOf(5)));
  }

  @Test
  public void strategiesSucceedOrFail() throws VisitFailure {
    Visitable au = TrueAU.make(), pos = Position.make(1);
    Strategy is = new Is_TrueAU();
    assertSame(au, is.visit(au));
    assertSame(au, is.visitLight(au));
    // The cons strategy's head child here builds a list where a name belongs, and the test expects
    // failure; both visit and visitLight must throw VisitFailure.
    for(Strategy s : new Strategy[] {is, new Make_ConsconcTomName(new Make_EmptyconcTomName(), new Make_EmptyconcTomName())}) {
      try {
        s.visit(pos);
        fail();
      } catch(VisitFailure expected) {
      }
      try {
        s.visitLight(pos);
        fail();
      } catch(VisitFailure expected) {
      }
    }
    // status form: the environment's subject is the root, and the sub-strategies share it
    Environment env = new Environment();
    env.setRoot(pos);
    AbstractStrategy.init(is, env);
    // In status form, visit returns a code instead of throwing, and Is_TrueAU on the Position root
    // gives FAILURE.
    assertEquals(Environment.FAILURE, is.visit());
    Visitable name = PositionName.make(EmptyconcTomNumber.make());
    Strategy cons = new Make_ConsconcTomName(tom.SortCheck.constant(name), new Make_EmptyconcTomName());
    // On success the built list is written back into env as both its root and its subject.
    Visitable list = cons.visit(env);
    assertEquals("concTomName(PositionName(concTomNumber()))", list.toString());
    assertSame(list, env.getRoot());
    assertSame(list, env.getSubject());
    // Built terms are shared, so building again on any subject returns the identical list object.
    assertSame(list, cons.visitLight(pos));
    assertSame(list, cons.visit(pos));
  }

  @Test
  public void converterRunsBeforeReading() {
    ATermConverter rename = new ATermConverter() {
      public ATerm convert(ATerm at) {
        if(at instanceof ATermAppl && ((ATermAppl) at).getName().equals("Pos")) {
          // Rewrites Pos(...) into Position(...) with the same arguments so the reader finds a
          // known constructor; every other term passes through unchanged.
          return at.getFactory().makeAppl(at.getFactory().makeAFun("Position", 1, false), ((ATermAppl) at).getArgumentArray());
        }
        return at;
      }
    };
    assertSame(Position.make(3), TomNumber.fromString("Pos(3)", rename));
    try {
      // Without the converter, "Pos" is no known constructor and reading fails with
      // IllegalArgumentException.
      TomNumber.fromString("Pos(3)");
      fail();
    } catch(IllegalArgumentException expected) {
    }
    // A term with no Pos node passes through the converter untouched and reads as the same shared
    // list.
    assertSame(TomNameList.fromString("concTomName()"), TomNameList.fromString("concTomName()", rename));
  }
}
