package tom.library.sl;

/**
 * A term whose children can be read and replaced by position; strategies walk terms through it.
 */
public interface Visitable {
  public int getChildCount();
  public Visitable getChildAt(int index);
  /**
   * Returns the term with that child replaced; use the returned term, which may differ from this.
   */
  public Visitable setChildAt(int index, Visitable v);
  public Visitable[] getChildren();
  public Visitable setChildren(Visitable[] children);
}
