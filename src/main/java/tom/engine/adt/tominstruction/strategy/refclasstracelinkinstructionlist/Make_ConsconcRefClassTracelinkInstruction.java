/*
 * Builds one list node of trace-link instructions from two child strategies, taking the first
 * result as the head element and the second as the remaining list. visitLight runs both children
 * on the same input and checks that the head is a RefClassTracelinkInstruction and the tail is a
 * RefClassTracelinkInstructionList before calling ConsconcRefClassTracelinkInstruction.make.
 * visit(Introspector) does the same through the environment: it saves the subject, runs the head,
 * restores the subject, runs the tail, and stores the new node. The public visit overloads set up
 * an environment and map a nonzero status to VisitFailure.
 */
package tom.engine.adt.tominstruction.strategy.refclasstracelinkinstructionlist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

/**
 * The Strategy class: Make_ConsconcRefClassTracelinkInstruction
 * Builds a ConsconcRefClassTracelinkInstruction from the results of its argument strategies
 * _HeadconcRefClassTracelinkInstruction (produces RefClassTracelinkInstruction)
 * _TailconcRefClassTracelinkInstruction (produces RefClassTracelinkInstructionList)
 * 
 */
public class Make_ConsconcRefClassTracelinkInstruction implements Strategy {
  
  /**
   * Stays null until setEnvironment supplies a value, and getEnvironment throws RuntimeException
   * while it is null.
   */
  protected Environment environment;
  /**
   * Child 0, which must yield a single RefClassTracelinkInstruction.
   */
  private Strategy _HeadconcRefClassTracelinkInstruction;
  /**
   * Child 1, which must yield a RefClassTracelinkInstructionList rather than a single element.
   */
  private Strategy _TailconcRefClassTracelinkInstruction;
  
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
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _HeadconcRefClassTracelinkInstruction;
      case 1: return _TailconcRefClassTracelinkInstruction;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The child is cast to Strategy, so a non-Strategy Visitable throws ClassCastException. Indices
   * other than 0 and 1 throw IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0: _HeadconcRefClassTracelinkInstruction = (Strategy) child; return this;
      case 1: _TailconcRefClassTracelinkInstruction = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[]{_HeadconcRefClassTracelinkInstruction,_TailconcRefClassTracelinkInstruction};
  }

  /**
   * Only entries 0 and 1 are read, so a shorter array throws ArrayIndexOutOfBoundsException and
   * any extra entries are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    _HeadconcRefClassTracelinkInstruction = (Strategy) children[0];
    _TailconcRefClassTracelinkInstruction = (Strategy) children[1];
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
   * Uses the caller's environment and, on status 0, returns its subject, which is now the built
   * list node.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if (status == 0) {
      return environment.getSubject();
    }
    throw new VisitFailure();
  }

  /**
   * Runs on a fresh Environment rooted at any, and on success returns the root rather than the
   * subject.
   */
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
   * @param _HeadconcRefClassTracelinkInstruction the 0-th argument
   * @param _TailconcRefClassTracelinkInstruction the 1-th argument
   * 
   */
  public Make_ConsconcRefClassTracelinkInstruction(Strategy _HeadconcRefClassTracelinkInstruction,Strategy _TailconcRefClassTracelinkInstruction) {
    this._HeadconcRefClassTracelinkInstruction= _HeadconcRefClassTracelinkInstruction;
    this._TailconcRefClassTracelinkInstruction= _TailconcRefClassTracelinkInstruction;
  }
  /**
   * {@inheritDoc}
   */
  public <T> T visitLight(T v, Introspector i) throws VisitFailure {
    // The head and the tail are both computed from v, with the head first, so a head failure means
    // the tail strategy never runs. Example: a head giving element e and a tail giving list l
    // return ConsconcRefClassTracelinkInstruction.make(e, l). A tail that gives a single element
    // fails the instanceof check and throws VisitFailure.
    tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction new_HeadconcRefClassTracelinkInstruction_visited;
    Object tmp__HeadconcRefClassTracelinkInstruction = _HeadconcRefClassTracelinkInstruction.visitLight(v,i);
    if (tmp__HeadconcRefClassTracelinkInstruction instanceof tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction) {
      new_HeadconcRefClassTracelinkInstruction_visited = (tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction) tmp__HeadconcRefClassTracelinkInstruction;
    } else {
      throw new VisitFailure();
    }
    tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList new_TailconcRefClassTracelinkInstruction_visited;
    Object tmp__TailconcRefClassTracelinkInstruction = _TailconcRefClassTracelinkInstruction.visitLight(v,i);
    if (tmp__TailconcRefClassTracelinkInstruction instanceof tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList) {
      new_TailconcRefClassTracelinkInstruction_visited = (tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList) tmp__TailconcRefClassTracelinkInstruction;
    } else {
      throw new VisitFailure();
    }
    return (T) tom.engine.adt.tominstruction.types.refclasstracelinkinstructionlist.ConsconcRefClassTracelinkInstruction.make(new_HeadconcRefClassTracelinkInstruction_visited,new_TailconcRefClassTracelinkInstruction_visited);
  }
  /**
   * {@inheritDoc}
   */
  public int visit(Introspector i) {
    // Success depends on the child's own status and on the subject's type afterwards, and 1 is
    // returned on a failure or a mismatch.
    Visitable any = getEnvironment().getSubject();
    // A failing head returns 1 at once, skipping the tail and leaving the subject as the head left
    // it.
    if (_HeadconcRefClassTracelinkInstruction.visit(i) != 0) {return 1;}
    if (getEnvironment().getSubject() instanceof tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction) {
    } else {return 1;}
    tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction new_HeadconcRefClassTracelinkInstruction_visited = (tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction) getEnvironment().getSubject();
    // The subject is reset after the head ran, so the tail strategy starts from the original
    // subject rather than from the head's result.
    getEnvironment().setSubject(any);
    if (_TailconcRefClassTracelinkInstruction.visit(i) != 0) {return 1;}
    // The tail must leave a list here. A single RefClassTracelinkInstruction does not pass this
    // check and gives status 1.
    if (getEnvironment().getSubject() instanceof tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList) {
    } else {return 1;}
    tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList new_TailconcRefClassTracelinkInstruction_visited = (tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList) getEnvironment().getSubject();
    // This is the only path that returns 0, and here the subject becomes the new list node built
    // from both results.
    getEnvironment().setSubject(tom.engine.adt.tominstruction.types.refclasstracelinkinstructionlist.ConsconcRefClassTracelinkInstruction.make(new_HeadconcRefClassTracelinkInstruction_visited,new_TailconcRefClassTracelinkInstruction_visited));
    return 0;
  }
}
