package tom.gom.adt.rule;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import org.junit.Test;
import tom.SortCheck;
import tom.gom.adt.rule.types.Condition;
import tom.gom.adt.rule.types.Rule;
import tom.gom.adt.rule.types.RuleList;
import tom.gom.adt.rule.types.Term;
import tom.gom.adt.rule.types.TermList;
import tom.gom.adt.rule.types.condition.CondOr;
import tom.gom.adt.rule.types.condition.CondTerm;
import tom.gom.adt.rule.types.condition.ConsCondOr;
import tom.gom.adt.rule.types.condition.EmptyCondOr;
import tom.gom.adt.rule.types.rulelist.EmptyRuleList;
import tom.gom.adt.rule.types.term.BuiltinInt;
import tom.gom.adt.rule.types.term.EmptyPathTerm;
import tom.gom.adt.rule.types.term.PathTerm;
import tom.library.sl.Path;

public class RuleTest {
  private static PathTerm path(int... steps) {
    return (PathTerm) PathTerm.fromArray(steps);
  }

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

  @Test
  public void listsAsCollections() {
    Rule a = rule(1), b = rule(2), c = rule(3);
    tom.gom.adt.rule.types.rulelist.RuleList rules =
        (tom.gom.adt.rule.types.rulelist.RuleList) tom.gom.adt.rule.types.rulelist.RuleList.fromArray(new Rule[] {a, b});
    assertEquals(2, rules.length());
    assertEquals(2, rules.size());
    assertSame(tom.gom.adt.rule.types.rulelist.RuleList.fromArray(new Rule[] {b, a}), rules.reverse());
    assertSame(tom.gom.adt.rule.types.rulelist.RuleList.fromArray(new Rule[] {a, b, c}), rules.append(c));
    assertArrayEquals(new Object[] {a, b}, rules.toArray());
    assertArrayEquals(new Rule[] {a, b}, rules.toArray(new Rule[0]));
    assertTrue(rules.contains(b) && !rules.contains(c) && rules.containsAll(Arrays.asList(b, a)));
    Iterator<Rule> it = rules.iterator();
    assertSame(a, it.next());
    assertSame(b, it.next());
    assertFalse(it.hasNext());
    assertTrue(EmptyRuleList.make().isEmpty());
    try {
      rules.add(c);
      fail("a list is not mutable");
    } catch(UnsupportedOperationException expected) {
    }
    Collection<Rule> coll = rules.getCollection();
    assertTrue(coll.addAll(Arrays.asList(c, a)));
    assertEquals(4, coll.size());
    assertEquals(2, rules.size());

    Condition x = CondTerm.make(BuiltinInt.make(1)), y = CondTerm.make(BuiltinInt.make(2));
    CondOr or = (CondOr) CondOr.fromArray(new Condition[] {x, y});
    assertEquals(2, or.length());
    assertSame(CondOr.fromArray(new Condition[] {y, x}), or.reverse());
    assertSame(CondOr.fromArray(new Condition[] {x, y, x}), or.append(x));
    assertArrayEquals(new Condition[] {x, y}, or.toArray(new Condition[0]));
    assertTrue(EmptyCondOr.make().isEmpty());
    Collection<Condition> ors = or.getCollection();
    assertTrue(ors.addAll(Arrays.asList(x, y)));
    assertEquals(4, ors.size());

    PathTerm p = path(1, 2);
    assertEquals(2, p.size());
    assertSame(path(2, 1), p.reverse());
    assertSame(path(1, 2, 3), p.append(3));
    assertArrayEquals(new Integer[] {1, 2}, p.toArray(new Integer[0]));
    assertTrue(p.contains(2) && !p.contains(3));
    Collection<Integer> steps = p.getCollection();
    assertTrue(steps.addAll(Arrays.asList(3, 4)));
    assertEquals(4, steps.size());
  }

  /** A list may end in a non-list tail, its last element: reverse puts it first, append after it. */
  @Test
  public void reverseKeepsBareTail() {
    Condition x = CondTerm.make(BuiltinInt.make(1)), y = CondTerm.make(BuiltinInt.make(2));
    assertSame(CondOr.fromArray(new Condition[] {y, x}), ((CondOr) ConsCondOr.make(x, y)).reverse());
    assertSame(ConsCondOr.make(x, ConsCondOr.make(y, x)), ((CondOr) ConsCondOr.make(x, y)).append(x));
  }

  @Test
  public void pathAlgebra() {
    Path p = path(1, 2), q = path(3, -4);
    assertSame(path(1, 2, 3, -4), p.add(q));
    assertSame(path(1, 3), path(1, 2, -2, 3).getCanonicalPath());
    assertSame(EmptyPathTerm.make(), path(1, 2, -2, -1).getCanonicalPath());
    assertSame(path(1), path(1, 2).add(path(-2)));
    assertSame(path(4, -3, -2, -1), p.add(q).inverse());
    assertSame(EmptyPathTerm.make(), p.add(p.inverse()));
    Path r = path(1, 2, 3).sub(p);
    assertSame(path(3), r);
    assertSame(path(1, 2, 3), p.add(r));
    assertSame(path(-2, -1, 5), path(5).sub(p));
    assertSame(path(0, 1, 2), p.conc(0));
    assertArrayEquals(new int[] {1, 2}, p.toIntArray());
    assertEquals(1, p.getHead());
    assertSame(path(2), p.getTail());
    assertEquals(0, path(1, 2, -2).compare(path(1)));
    assertTrue(path(1).compare(path(1, 2)) < 0);
    assertTrue(path(2).compare(path(1, 2)) > 0);
  }

  @Test
  public void errorPaths() {
    try {
      Condition.fromString("Foo(1)");
      fail("Foo(1) is no Condition");
    } catch(IllegalArgumentException expected) {
    }
    try {
      // the path reader gives up on a list that holds no ints, so the term is refused as a whole
      Term.fromString("[Rule([],[])]");
      fail("a list of rules is no Term");
    } catch(IllegalArgumentException expected) {
    }
    try {
      TermList.fromString("EmptyPathTerm()");
      fail("TermList has no operator");
    } catch(IllegalArgumentException expected) {
    }
    try {
      BuiltinInt.make(1).getterm();
      fail("BuiltinInt has no term");
    } catch(UnsupportedOperationException expected) {
    }
    try {
      rule(1).length();
      fail("a rule is no list");
    } catch(IllegalArgumentException expected) {
    }
  }
}
