package tom.library.enumerator;

/**
 * A function from A to B; constructors are enumerated as curried functions of this kind.
 */
public interface F<A, B> {
  /**
   * Called again on every get of an applied Finite. Results are not cached.
   */
  public B apply(A a);
}
