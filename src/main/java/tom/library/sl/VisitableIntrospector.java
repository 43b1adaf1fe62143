package tom.library.sl;

/**
 * The Introspector of Visitable terms, which expose their children themselves.
 */
public class VisitableIntrospector implements Introspector {
  /**
   * One shared instance, created eagerly; the private constructor keeps it the only one.
   */
  private static final VisitableIntrospector instance = new VisitableIntrospector();

  private VisitableIntrospector() {}

  public static Introspector getInstance() {
    return instance;
  }
}
