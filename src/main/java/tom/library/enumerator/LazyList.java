/*
 * Holds one head and a tail thunk. tail() runs the thunk on its first call, caches the result and
 * drops the thunk. The empty list is the one with neither a thunk nor a cached tail, so head and
 * tail throw on it.
 */
package tom.library.enumerator;

/**
 * A list, possibly infinite, whose tail is computed when it is first asked for, then kept.
 */
public final class LazyList<A> {
  private final A head;
  private P1<LazyList<A>> delayedTail;
  private LazyList<A> tail;

  private LazyList(A head, P1<LazyList<A>> delayedTail) {
    this.head = head;
    this.delayedTail = delayedTail;
  }

  static <A> LazyList<A> empty() {
    return new LazyList<A>(null, null);
  }

  static <A> LazyList<A> cons(A head, P1<LazyList<A>> tail) {
    return new LazyList<A>(head, tail);
  }

  public boolean isEmpty() {
    return delayedTail == null && tail == null;
  }

  public A head() {
    if(isEmpty()) {
      throw new java.util.NoSuchElementException("empty list");
    }
    return head;
  }

  public LazyList<A> tail() {
    if(isEmpty()) {
      throw new java.util.NoSuchElementException("empty list");
    }
    if(tail == null) {
      tail = delayedTail._1();
      delayedTail = null;
    }
    return tail;
  }
}
