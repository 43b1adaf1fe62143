/*
 * Builds a trace-link instruction from two names, each computed by a child strategy from the same
 * subject. visitLight hands its input to both children and requires each to return a TomName.
 * visit(Introspector) runs Type on the environment's subject, restores that subject, runs Name,
 * and stores the combined node as the new subject. The generic child accessors expose Type at
 * index 0 and Name at index 1, and the public visit overloads raise VisitFailure whenever the
 * status is not 0.
 */
package tom.engine.adt.tominstruction.strategy.refclasstracelinkinstruction;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

/**
 * The Strategy class: Make_RefClassTracelinkInstruction
 * Builds a RefClassTracelinkInstruction from the results of its argument strategies
 * _Type (produces TomName)
 * _Name (produces TomName)
 * 
 */
public class Make_RefClassTracelinkInstruction implements Strategy {
  
  /**
   * Stays null until setEnvironment supplies a value, and getEnvironment throws RuntimeException
   * while it is null.
   */
  protected Environment environment;
  /**
   * Child 0, which yields the first TomName given to RefClassTracelinkInstruction.make.
   */
  private Strategy _Type;
  /**
   * Child 1, which yields the second TomName and must also produce a TomName.
   */
  private Strategy _Name;
  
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
      case 0: return _Type;
      case 1: return _Name;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The child is cast to Strategy, so a non-Strategy Visitable throws ClassCastException. An index
   * other than 0 or 1 throws IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0: _Type = (Strategy) child; return this;
      case 1: _Name = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[]{_Type,_Name};
  }

  /**
   * Only entries 0 and 1 are read, so a shorter array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    _Type = (Strategy) children[0];
    _Name = (Strategy) children[1];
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
   * @param _Type the 0-th argument
   * @param _Name the 1-th argument
   * 
   */
  public Make_RefClassTracelinkInstruction(Strategy _Type,Strategy _Name) {
    this._Type= _Type;
    this._Name= _Name;
  }
  /**
   * {@inheritDoc}
   */
  public <T> T visitLight(T v, Introspector i) throws VisitFailure {
    // Both children receive the same v, so Name never sees the output of Type. Example: Type
    // giving name a and Name giving name b return RefClassTracelinkInstruction.make(a, b). If
    // either child gives something that is not a TomName, VisitFailure is thrown. A Type failure
    // stops the method before Name runs.
    tom.engine.adt.tomname.types.TomName new_Type_visited;
    Object tmp__Type = _Type.visitLight(v,i);
    if (tmp__Type instanceof tom.engine.adt.tomname.types.TomName) {
      new_Type_visited = (tom.engine.adt.tomname.types.TomName) tmp__Type;
    } else {
      throw new VisitFailure();
    }
    tom.engine.adt.tomname.types.TomName new_Name_visited;
    Object tmp__Name = _Name.visitLight(v,i);
    if (tmp__Name instanceof tom.engine.adt.tomname.types.TomName) {
      new_Name_visited = (tom.engine.adt.tomname.types.TomName) tmp__Name;
    } else {
      throw new VisitFailure();
    }
    return (T) tom.engine.adt.tominstruction.types.refclasstracelinkinstruction.RefClassTracelinkInstruction.make(new_Type_visited,new_Name_visited);
  }
  /**
   * {@inheritDoc}
   */
  public int visit(Introspector i) {
    // The child's own status and the TomName check on the subject decide success, and 1 is
    // returned on a failure or a mismatch.
    Visitable any = getEnvironment().getSubject();
    // The subject saved in any just before this call is what makes the later reset possible. A
    // Type failure returns 1 before Name is tried.
    if (_Type.visit(i) != 0) {return 1;}
    if (getEnvironment().getSubject() instanceof tom.engine.adt.tomname.types.TomName) {
    } else {return 1;}
    tom.engine.adt.tomname.types.TomName new_Type_visited = (tom.engine.adt.tomname.types.TomName) getEnvironment().getSubject();
    // The original subject is put back here, so Name is applied to it rather than to the Type
    // result.
    getEnvironment().setSubject(any);
    if (_Name.visit(i) != 0) {return 1;}
    if (getEnvironment().getSubject() instanceof tom.engine.adt.tomname.types.TomName) {
    } else {return 1;}
    tom.engine.adt.tomname.types.TomName new_Name_visited = (tom.engine.adt.tomname.types.TomName) getEnvironment().getSubject();
    // This is the only path that returns 0, and here the subject becomes the new trace-link node.
    getEnvironment().setSubject(tom.engine.adt.tominstruction.types.refclasstracelinkinstruction.RefClassTracelinkInstruction.make(new_Type_visited,new_Name_visited));
    return 0;
  }
}
