package tom.library.sl;

/**
 * What a strategy works on: the root term and the subject, the subterm the strategy is applied to.
 * The strategies of this library apply at the root, so the subject is the root: setting one sets the
 * other.
 */
public class Environment {
  /** Status a strategy's visit returns when it succeeds. */
  public static final int SUCCESS = 0;
  /** Status a strategy's visit returns when it fails. */
  public static final int FAILURE = 1;

  /**
   * This single field backs both the root and the subject.
   */
  private Visitable subject;

  public Visitable getRoot() {
    return subject;
  }

  public void setRoot(Object root) {
    // Throws ClassCastException when root is not a Visitable.
    this.subject = (Visitable) root;
  }

  public Visitable getSubject() {
    return subject;
  }

  public void setSubject(Visitable subject) {
    this.subject = subject;
  }
}
