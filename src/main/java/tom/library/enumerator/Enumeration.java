package tom.library.enumerator;

/**
 * The values of a type, part by part: part n is the finite set of the values of size n. The parts
 * are computed lazily through p1, so that a recursive sort can be enumerated through a placeholder
 * whose p1 is set once the sort's enumeration exists.
 */
public class Enumeration<A> {
  /**
   * Public and mutable, so that a placeholder enumeration can receive its p1 after the sort's
   * enumeration is built.
   */
  public P1<LazyList<Finite<A>>> p1;
  private LazyList<Finite<A>> parts;

  public Enumeration(final LazyList<Finite<A>> parts) {
    this.p1 = new P1<LazyList<Finite<A>>>() {
      public LazyList<Finite<A>> _1() {
        return parts;
      }
    };
  }

  private Enumeration(P1<LazyList<Finite<A>>> p1, boolean lazy) {
    this.p1 = p1;
  }

  public LazyList<Finite<A>> parts() {
    // The first result is cached. Reassigning p1 after parts() has been called has no effect.
    if(parts == null) {
      parts = p1._1();
    }
    return parts;
  }

  /** The one value a, of size 0. */
  public static <A> Enumeration<A> singleton(A a) {
    return new Enumeration<A>(LazyList.cons(Finite.singleton(a), new P1<LazyList<Finite<A>>>() {
      public LazyList<Finite<A>> _1() {
        return LazyList.empty();
      }
    }));
  }

  /** The values of this enumeration and those of other, size by size. */
  public Enumeration<A> plus(final Enumeration<A> other) {
    final Enumeration<A> self = this;
    return new Enumeration<A>(new P1<LazyList<Finite<A>>>() {
      public LazyList<Finite<A>> _1() {
        return plus(self.parts(), other.parts());
      }
    }, true);
  }

  private static <A> LazyList<Finite<A>> plus(final LazyList<Finite<A>> l1, final LazyList<Finite<A>> l2) {
    // Once one list runs out, the rest of the other list is used as it stands.
    if(l1.isEmpty()) {
      return l2;
    }
    if(l2.isEmpty()) {
      return l1;
    }
    return LazyList.cons(l1.head().plus(l2.head()), new P1<LazyList<Finite<A>>>() {
      public LazyList<Finite<A>> _1() {
        return plus(l1.tail(), l2.tail());
      }
    });
  }

  /** The same values, each one size bigger. */
  public Enumeration<A> pay() {
    final Enumeration<A> self = this;
    return new Enumeration<A>(new P1<LazyList<Finite<A>>>() {
      public LazyList<Finite<A>> _1() {
        // An empty part 0 shifts everything, so part n+1 of the result is part n of self.
        return LazyList.cons(Finite.<A>empty(), new P1<LazyList<Finite<A>>>() {
          public LazyList<Finite<A>> _1() {
            return self.parts();
          }
        });
      }
    }, true);
  }

  /**
   * Each function of fs applied to each value of as; the size of a result is the size of its
   * function plus the size of its argument.
   */
  public static <A, B> Enumeration<B> apply(final Enumeration<? extends F<A, B>> fs, final Enumeration<A> as) {
    return new Enumeration<B>(new P1<LazyList<Finite<B>>>() {
      public LazyList<Finite<B>> _1() {
        // Calling parts() only here, inside _1, lets a placeholder fs or as be filled in later.
        return product(fs.parts(), as.parts(), 0);
      }
    }, true);
  }

  /** Part n of the product: the union over k of fs part k applied to as part n-k. */
  private static <A, B> LazyList<Finite<B>> product(final LazyList<? extends Finite<? extends F<A, B>>> fs, final LazyList<Finite<A>> as, final int n) {
    Finite<B> part = null;
    LazyList<? extends Finite<? extends F<A, B>>> f = fs;
    // Stops early when fs has fewer than n+1 parts.
    for(int k = 0; k <= n && !f.isEmpty(); k++) {
      // Walks the list from its start for every k, so building part n costs on the order of n^2
      // steps.
      LazyList<Finite<A>> a = drop(as, n - k);
      if(!a.isEmpty()) {
        Finite<B> p = Finite.apply(f.head(), a.head());
        part = (part == null) ? p : part.plus(p);
      }
      if(k < n) {
        // part n+1 of fs is not needed here, and may not be computable yet
        f = f.tail();
      }
    }
    if(part == null) {
      // When no pair of parts is found at this size, the result list ends.
      return LazyList.empty();
    }
    return LazyList.cons(part, new P1<LazyList<Finite<B>>>() {
      public LazyList<Finite<B>> _1() {
        return product(fs, as, n + 1);
      }
    });
  }

  private static <A> LazyList<A> drop(LazyList<A> l, int n) {
    // Stops at the end of the list and returns the empty list when n exceeds the length.
    for(int i = 0; i < n && !l.isEmpty(); i++) {
      l = l.tail();
    }
    return l;
  }
}
