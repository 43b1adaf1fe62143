/*
 * Tests the generated rule sorts: the sort checks, a rule list seen as a Collection, path terms
 * extended by conc, reverse and append on a condition list that ends in a bare tail, and a parse
 * that must fail.
 */
package tom.gom.adt.rule;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collection;
import org.junit.Test;
import tom.SortCheck;
import tom.gom.adt.rule.types.Condition;
import tom.gom.adt.rule.types.Rule;
import tom.gom.adt.rule.types.RuleList;
import tom.gom.adt.rule.types.Term;
import tom.gom.adt.rule.types.condition.CondOr;
import tom.gom.adt.rule.types.condition.CondTerm;
import tom.gom.adt.rule.types.condition.ConsCondOr;
import tom.gom.adt.rule.types.term.BuiltinInt;
import tom.gom.adt.rule.types.term.PathTerm;

public class RuleTest {
  /**
   * A rule from the builtin int i to its negation, so rule(1), rule(2) and rule(3) differ.
   */
  private static Rule rule(int i) {
    return tom.gom.adt.rule.types.rule.Rule.make(BuiltinInt.make(i), BuiltinInt.make(-i));
  }

  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(Condition.class, 24);
    SortCheck.checkSort(Rule.class, 16);
    SortCheck.checkSort(RuleList.class, 16);
    SortCheck.checkSort(Term.class, 24);
  }

  @Test(timeout = 5000)
  public void listsAsCollectionsAndPaths() {
    Rule a = rule(1), b = rule(2), c = rule(3);
    tom.gom.adt.rule.types.rulelist.RuleList rules =
        (tom.gom.adt.rule.types.rulelist.RuleList) tom.gom.adt.rule.types.rulelist.RuleList.fromArray(new Rule[] {a, b});
    Collection<Rule> coll = rules.getCollection();
    // The view accepts the repeated a, so the two built elements plus the two added give 4.
    assertTrue(coll.addAll(Arrays.asList(c, a)));
    assertEquals(4, coll.size());
    tom.library.sl.Path path = (tom.library.sl.Path) PathTerm.fromArray(new int[] {1, 3});
    // assertSame needs conc to return the very term that fromArray builds for {1,3,5}.
    assertSame(PathTerm.fromArray(new int[] {1, 3, 5}), path.conc(5));
  }

  /** A list may end in a non-list tail, its last element: reverse puts it first, append after it. */
  @Test
  public void reverseKeepsBareTail() {
    Condition x = CondTerm.make(BuiltinInt.make(1)), y = CondTerm.make(BuiltinInt.make(2));
    // ConsCondOr.make(x, y) holds x followed by the bare tail y, so reversing gives [y, x].
    assertSame(CondOr.fromArray(new Condition[] {y, x}), ((CondOr) ConsCondOr.make(x, y)).reverse());
    // Appending x after the bare tail y nests it, giving x, y, x.
    assertSame(ConsCondOr.make(x, ConsCondOr.make(y, x)), ((CondOr) ConsCondOr.make(x, y)).append(x));
  }

  @Test
  public void errorPaths() {
    try {
      // the path reader gives up on a list that holds no ints, so the term is refused as a whole
      Term.fromString("[Rule([],[])]");
      fail("a list of rules is no Term");
    } catch(IllegalArgumentException expected) {
    }
  }
}
