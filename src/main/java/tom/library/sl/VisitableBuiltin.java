package tom.library.sl;

/**
 * Wraps a builtin value (int, String, ...) as a childless Visitable, so that it can stand among the
 * children of a term.
 */
public class VisitableBuiltin<T> implements Visitable {
  private final T builtin;

  public VisitableBuiltin(T builtin) {
    this.builtin = builtin;
  }

  public T getBuiltin() {
    return builtin;
  }

  public int getChildCount() {
    return 0;
  }

  /**
   * This term has no children, so every index is out of range.
   */
  public Visitable getChildAt(int index) {
    throw new IndexOutOfBoundsException();
  }

  public Visitable setChildAt(int index, Visitable v) {
    throw new IndexOutOfBoundsException();
  }

  /**
   * A new empty array on each call.
   */
  public Visitable[] getChildren() {
    return new Visitable[0];
  }

  /**
   * Only an empty array is accepted, and the term comes back unchanged since nothing is replaced.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length != 0) {
      throw new IndexOutOfBoundsException();
    }
    return this;
  }
}
