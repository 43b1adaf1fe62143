/*
 * Builds one list node of instructions from two child strategies that both work on the same
 * subject, using the first result as the head and the second as the tail. The two visit paths
 * follow the same pattern. visitLight passes its input to each child and checks the type of each
 * result. visit(Introspector) runs the head, puts the saved subject back, runs the tail, and then
 * writes the new node as the subject. The public visit overloads set up an environment through
 * AbstractStrategy.init and turn any nonzero status into VisitFailure.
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
 * The Strategy class: Make_ConsconcInstruction
 * Builds a ConsconcInstruction from the results of its argument strategies
 * _HeadconcInstruction (produces Instruction)
 * _TailconcInstruction (produces InstructionList)
 * 
 */
public class Make_ConsconcInstruction implements Strategy {
  
  /**
   * Stays null until setEnvironment supplies a value, and getEnvironment throws RuntimeException
   * while it is null.
   */
  protected Environment environment;
  /**
   * Child 0, which must yield an Instruction for the node to be built.
   */
  private Strategy _HeadconcInstruction;
  /**
   * Child 1, which must yield an InstructionList for the node to be built.
   */
  private Strategy _TailconcInstruction;
  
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
      case 0: return _HeadconcInstruction;
      case 1: return _TailconcInstruction;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The child is cast to Strategy, so a Visitable that is not a Strategy throws
   * ClassCastException. Any index other than 0 or 1 throws IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0: _HeadconcInstruction = (Strategy) child; return this;
      case 1: _TailconcInstruction = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[]{_HeadconcInstruction,_TailconcInstruction};
  }

  /**
   * Only entries 0 and 1 are read, so a shorter array throws ArrayIndexOutOfBoundsException and
   * any extra entries are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    _HeadconcInstruction = (Strategy) children[0];
    _TailconcInstruction = (Strategy) children[1];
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
   * Uses the caller's environment and, on status 0, returns its current subject, which
   * visit(Introspector) has replaced with the new list node.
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
   * Starts from a fresh Environment rooted at any, and on success returns the environment's root
   * rather than its subject.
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
   * @param _HeadconcInstruction the 0-th argument
   * @param _TailconcInstruction the 1-th argument
   * 
   */
  public Make_ConsconcInstruction(Strategy _HeadconcInstruction,Strategy _TailconcInstruction) {
    this._HeadconcInstruction= _HeadconcInstruction;
    this._TailconcInstruction= _TailconcInstruction;
  }
  /**
   * {@inheritDoc}
   */
  public <T> T visitLight(T v, Introspector i) throws VisitFailure {
    // The head and the tail are both computed from the same input v, and the head runs first, so a
    // head failure means the tail is never tried. Example: a head giving Instruction h and a tail
    // giving InstructionList t return ConsconcInstruction.make(h, t). If the tail gives an
    // Instruction instead, the instanceof check fails and VisitFailure is thrown.
    tom.engine.adt.tominstruction.types.Instruction new_HeadconcInstruction_visited;
    Object tmp__HeadconcInstruction = _HeadconcInstruction.visitLight(v,i);
    if (tmp__HeadconcInstruction instanceof tom.engine.adt.tominstruction.types.Instruction) {
      new_HeadconcInstruction_visited = (tom.engine.adt.tominstruction.types.Instruction) tmp__HeadconcInstruction;
    } else {
      throw new VisitFailure();
    }
    tom.engine.adt.tominstruction.types.InstructionList new_TailconcInstruction_visited;
    Object tmp__TailconcInstruction = _TailconcInstruction.visitLight(v,i);
    if (tmp__TailconcInstruction instanceof tom.engine.adt.tominstruction.types.InstructionList) {
      new_TailconcInstruction_visited = (tom.engine.adt.tominstruction.types.InstructionList) tmp__TailconcInstruction;
    } else {
      throw new VisitFailure();
    }
    return (T) tom.engine.adt.tominstruction.types.instructionlist.ConsconcInstruction.make(new_HeadconcInstruction_visited,new_TailconcInstruction_visited);
  }
  /**
   * {@inheritDoc}
   */
  public int visit(Introspector i) {
    // The child's own status and the type of the subject it leaves both decide success. A return
    // of 1 is turned into VisitFailure by the callers above.
    Visitable any = getEnvironment().getSubject();
    // A failing head returns 1 at once, so the tail is skipped and the subject keeps whatever the
    // head left there.
    if (_HeadconcInstruction.visit(i) != 0) {return 1;}
    if (getEnvironment().getSubject() instanceof tom.engine.adt.tominstruction.types.Instruction) {
    } else {return 1;}
    tom.engine.adt.tominstruction.types.Instruction new_HeadconcInstruction_visited = (tom.engine.adt.tominstruction.types.Instruction) getEnvironment().getSubject();
    // The subject is restored after the head ran, so the tail strategy starts from the original
    // subject, not from the head's result.
    getEnvironment().setSubject(any);
    if (_TailconcInstruction.visit(i) != 0) {return 1;}
    if (getEnvironment().getSubject() instanceof tom.engine.adt.tominstruction.types.InstructionList) {
    } else {return 1;}
    tom.engine.adt.tominstruction.types.InstructionList new_TailconcInstruction_visited = (tom.engine.adt.tominstruction.types.InstructionList) getEnvironment().getSubject();
    // This is the only path that returns 0, and here the subject becomes the newly built node.
    getEnvironment().setSubject(tom.engine.adt.tominstruction.types.instructionlist.ConsconcInstruction.make(new_HeadconcInstruction_visited,new_TailconcInstruction_visited));
    return 0;
  }
}
