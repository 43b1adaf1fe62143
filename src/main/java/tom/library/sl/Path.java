package tom.library.sl;

/**
 * A path between two positions of a term: a sequence of steps, where a positive step i goes down to
 * the i-th child and a negative step -i comes back up from it.
 */
public interface Path {
  /** This path followed by p. */
  public Path add(Path p);

  /** The path from p to the end of this one, so that p.add(this.sub(p)) leads where this does. */
  public Path sub(Path p);

  /** The path back: the steps in reverse order, each negated. */
  public Path inverse();

  public int getHead();

  public Path getTail();

  /** The same path with every step that is undone by the next one removed, with it. */
  public Path getCanonicalPath();

  /** This path followed by the step i. */
  public Path conc(int i);

  public int[] toIntArray();

  public int compare(Path p);

  public int length();
}
