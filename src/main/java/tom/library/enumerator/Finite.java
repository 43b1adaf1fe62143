package tom.library.enumerator;

import java.math.BigInteger;

/**
 * A finite set of values, numbered from 0 to card()-1 and computed one at a time by get.
 */
public abstract class Finite<A> {
  public abstract BigInteger card();

  public abstract A get(BigInteger i);

  static <A> Finite<A> empty() {
    return new Finite<A>() {
      public BigInteger card() { return BigInteger.ZERO; }
      // There are no valid indices, so every get throws.
      public A get(BigInteger i) { throw new IndexOutOfBoundsException(i.toString()); }
    };
  }

  static <A> Finite<A> singleton(final A a) {
    return new Finite<A>() {
      public BigInteger card() { return BigInteger.ONE; }
      public A get(BigInteger i) {
        if(i.signum() != 0) {
          throw new IndexOutOfBoundsException(i.toString());
        }
        return a;
      }
    };
  }

  /** The values of this set, then those of other. */
  Finite<A> plus(final Finite<A> other) {
    final Finite<A> self = this;
    // Both cardinalities are computed now, when plus is called, not on first get.
    final BigInteger card = card().add(other.card());
    return new Finite<A>() {
      public BigInteger card() { return card; }
      public A get(BigInteger i) {
        // Low indices go to self and the rest go to other, shifted down. With self.card() = 2,
        // index 4 gives other.get(2).
        return i.compareTo(self.card()) < 0 ? self.get(i) : other.get(i.subtract(self.card()));
      }
    };
  }

  /** Each function of fs applied to each value of as. */
  static <A, B> Finite<B> apply(final Finite<? extends F<A, B>> fs, final Finite<A> as) {
    final BigInteger card = fs.card().multiply(as.card());
    return new Finite<B>() {
      public BigInteger card() { return card; }
      public B get(BigInteger i) {
        if(i.signum() < 0 || i.compareTo(card) >= 0) {
          throw new IndexOutOfBoundsException(i.toString());
        }
        // i = q * as.card() + r. With as.card() = 3, i = 7 gives fs.get(2) applied to as.get(1).
        // When as.card() is 0, card is 0 and the range check throws before this division.
        BigInteger[] qr = i.divideAndRemainder(as.card());
        return fs.get(qr[0]).apply(as.get(qr[1]));
      }
    };
  }
}
