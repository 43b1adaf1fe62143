package tom.library.enumerator;

/**
 * A value computed only when _1 is called.
 */
public interface P1<A> {
  /**
   * May be called more than once. LazyList and Enumeration keep the first result themselves.
   */
  public A _1();
}
