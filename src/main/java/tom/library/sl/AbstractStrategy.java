package tom.library.sl;

/**
 * Base of the strategies that work by status: a subclass gives visitLight and visit(), and keeps its
 * sub-strategies in visitors through initSubterm.
 */
public abstract class AbstractStrategy implements Strategy {
  protected Environment environment;
  protected Visitable[] visitors;

  protected void initSubterm(Visitable... subterms) {
    // Stores the given array itself, unlike setChildren, which copies it.
    visitors = subterms;
  }

  /**
   * Gives s and, through its children, every sub-strategy of s the environment env, so that they all
   * work on one subject.
   */
  public static void init(Strategy s, Environment env) {
    s.setEnvironment(env);
    // Only children that are strategies receive the environment. Other children are skipped.
    for(int i = 0; i < s.getChildCount(); i++) {
      Visitable child = s.getChildAt(i);
      if(child instanceof Strategy) {
        init((Strategy) child, env);
      }
    }
  }

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }

  @SuppressWarnings("unchecked")
  public <T extends Visitable> T visit(Environment envt) throws VisitFailure {
    init(this, envt);
    // visit() is the subclass's status method. Any status other than SUCCESS throws VisitFailure.
    if(visit() == Environment.SUCCESS) {
      return (T) envt.getSubject();
    }
    throw new VisitFailure();
  }

  @SuppressWarnings("unchecked")
  public <T extends Visitable> T visit(T any) throws VisitFailure {
    Environment envt = new Environment();
    envt.setRoot(any);
    init(this, envt);
    if(visit() == Environment.SUCCESS) {
      // Returns the root rather than any, because the strategy may have replaced the term through
      // the environment.
      return (T) envt.getRoot();
    }
    throw new VisitFailure();
  }

  public int getChildCount() {
    return visitors.length;
  }

  public Visitable getChildAt(int index) {
    return visitors[index];
  }

  public Visitable setChildAt(int index, Visitable v) {
    // Changes this strategy in place and returns it. getChildren and setChildren copy the array,
    // but this method does not.
    visitors[index] = v;
    return this;
  }

  public Visitable[] getChildren() {
    return visitors.clone();
  }

  public Visitable setChildren(Visitable[] children) {
    visitors = children.clone();
    return this;
  }
}
