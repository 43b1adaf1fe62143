/*
 * A strategy that ignores its input and always yields the empty instruction list. It has no
 * children, so the child accessors either report zero children or throw. visitLight returns
 * EmptyconcInstruction.make() directly. visit(Introspector) writes that value as the environment
 * subject and reports success, which the public visit overloads pass back to the caller.
 */
package tom.engine.adt.tominstruction.strategy.instructionlist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

/**
 * The Strategy class: Make_EmptyconcInstruction
 * Builds an EmptyconcInstruction
 * 
 * 
 */
public class Make_EmptyconcInstruction implements Strategy {
  
  /**
   * Stays null until setEnvironment supplies a value, and getEnvironment throws RuntimeException
   * while it is null.
   */
  protected Environment environment;

  public void setEnvironment(Environment env) {
    environment = env;
  }

  public Environment getEnvironment() {
    if (environment != null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount() {
    return 0;
  }

  /**
   * The switch has only a default branch, so every index, including 0, throws
   * IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[0];
  }

  /**
   * Accepts any array, including null or a non-empty one, and changes nothing because there are no
   * children to replace.
   */
  public Visitable setChildren(Visitable[] children) {
    return this;
  }

  public <T extends Visitable> T visit(Environment envt) throws VisitFailure {
    return (T) visit(envt, VisitableIntrospector.getInstance());
  }

  public <T extends Visitable> T visit(T any) throws VisitFailure {
    return (T) visit(any, VisitableIntrospector.getInstance());
  }

  public <T extends Visitable> T visitLight(T any) throws VisitFailure {
    return (T) visitLight(any, VisitableIntrospector.getInstance());
  }

  /**
   * visit(Introspector) always returns 0, so on this path the result is the empty list left as the
   * subject.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if (status == 0) {
      return environment.getSubject();
    }
    throw new VisitFailure();
  }

  public <T> T visit(T any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if (status == 0) {
      return (T) getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }

  /**
   * The basic constructor
   *
   * 
   */
  public Make_EmptyconcInstruction() {
    super();
  }
  /**
   * {@inheritDoc}
   */
  public <T> T visitLight(T v, Introspector i) throws VisitFailure {
    // Neither v nor the introspector is consulted, so every argument gives the same kind of
    // result.
    return (T) tom.engine.adt.tominstruction.types.instructionlist.EmptyconcInstruction.make();
  }
  /**
   * {@inheritDoc}
   */
  public int visit(Introspector i) {
    // Overwrites the current subject without reading it and reports success whatever the input
    // was.
    getEnvironment().setSubject(tom.engine.adt.tominstruction.types.instructionlist.EmptyconcInstruction.make());
    return 0;
  }
}
