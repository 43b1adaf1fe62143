package tom.library.enumerator;

import java.math.BigInteger;

/**
 * Enumerations of the builtin types that the sorts' fields hold.
 */
public class Combinators {
  private Combinators() {}

  /** false and true, both of size 0. */
  public static Enumeration<Boolean> makeboolean() {
    return Enumeration.singleton(false).plus(Enumeration.singleton(true));
  }

  /** 0 at size 0, then n and -n at size n. */
  public static Enumeration<Integer> makeint() {
    // For example, the part of size 2 holds 2 and -2, and the part of size 0 holds only 0.
    return new Enumeration<Integer>(ints(0));
  }

  private static LazyList<Finite<Integer>> ints(final int n) {
    Finite<Integer> part = Finite.singleton(n);
    // Skipped for 0, so that zero appears once rather than twice.
    if(n != 0) {
      part = part.plus(Finite.singleton(-n));
    }
    return LazyList.cons(part, new P1<LazyList<Finite<Integer>>>() {
      public LazyList<Finite<Integer>> _1() {
        // Each next part is built only when asked for, so this infinite list costs nothing until
        // it is read.
        return ints(n + 1);
      }
    });
  }

  /** At size n, the strings of length n over the letters a and b. */
  public static Enumeration<String> makeString() {
    return new Enumeration<String>(strings(0));
  }

  private static LazyList<Finite<String>> strings(final int n) {
    Finite<String> part = new Finite<String>() {
      public BigInteger card() {
        // 2^n strings of length n. For example, n = 3 gives 8.
        return BigInteger.valueOf(2).pow(n);
      }
      public String get(BigInteger i) {
        if(i.signum() < 0 || i.compareTo(card()) >= 0) {
          throw new IndexOutOfBoundsException(i.toString());
        }
        StringBuilder s = new StringBuilder();
        // Reads the bits of i from the most significant one. With n = 3, i = 5 (binary 101) gives
        // "bab".
        for(int k = n - 1; k >= 0; k--) {
          s.append(i.testBit(k) ? 'b' : 'a');
        }
        return s.toString();
      }
    };
    return LazyList.cons(part, new P1<LazyList<Finite<String>>>() {
      public LazyList<Finite<String>> _1() {
        return strings(n + 1);
      }
    });
  }
}
