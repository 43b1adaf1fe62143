package tom.library.sl;

/**
 * Thrown when a strategy fails on its subject.
 */
public class VisitFailure extends Exception {
  /**
   * Failure without a detail message; getMessage then returns null.
   */
  public VisitFailure() {
    super();
  }

  public VisitFailure(String message) {
    super(message);
  }
}
