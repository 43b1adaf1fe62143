/*
 * Builds a Conssemicolon list cell from two child strategies. The head strategy must yield an
 * Instr and the tail strategy an InstrList, and both are computed from the same input term.
 * visitLight runs the children directly on a term, while visit runs them through the shared
 * environment's subject. The two public visit entry points wrap visit and turn a nonzero status
 * into a VisitFailure.
 */
package tom.engine.adt.il.strategy.instrlist;

import tom.engine.adt.il.types.Instr;
import tom.engine.adt.il.types.InstrList;
import tom.engine.adt.il.types.instrlist.Conssemicolon;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public  class Make_Conssemicolon implements Strategy  {
  
  protected Environment environment;
  /**
   * Produces the head of the new cell and is the child at index 0.
   */
  private Strategy _Headsemicolon;
  /**
   * Produces the tail of the new cell and is the child at index 1.
   */
  private Strategy _Tailsemicolon;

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
case 0: {
return  _Headsemicolon;
}
case 1: {
return  _Tailsemicolon;
}
default:
throw new IndexOutOfBoundsException();
}
}

public Visitable setChildAt(int index, Visitable child)  {

  switch (index) { 
case 0: {
_Headsemicolon = (Strategy) child;
return this;
}
case 1: {
_Tailsemicolon = (Strategy) child;
return this;
}
default:
throw new IndexOutOfBoundsException();
}

}

  public Visitable[] getChildren() {
    // The order matches getChildAt, with the head first and the tail second.
    return new Visitable[]{_Headsemicolon, _Tailsemicolon};
  }

  public Visitable setChildren(Visitable[] children) {
    // Expects at least two entries, and an entry that is not a Strategy fails with a
    // ClassCastException.
    _Headsemicolon = (Strategy) children[0];
    _Tailsemicolon = (Strategy) children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit();
    if (status == 0) {
      // On success the environment's root is returned, not its subject.
      return environment.getRoot();
    }
    throw new VisitFailure();
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    // A fresh Environment is created on each call, so any environment set earlier is replaced.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if (status == 0) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }

  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return v.visit_Strategy(this);
  }
  
  public Make_Conssemicolon(
       Strategy _Headsemicolon, Strategy _Tailsemicolon) {
    this._Headsemicolon = _Headsemicolon;
    this._Tailsemicolon = _Tailsemicolon;
  }
  
  

  public Visitable visitLight(Visitable any) throws VisitFailure {
    
    
    Instr  new_Headsemicolon = (Instr) _Headsemicolon.visit(any);
    // The tail sees the original input, not the head's result. A result of the wrong type fails
    // the cast with a ClassCastException.
    InstrList  new_Tailsemicolon = (InstrList) _Tailsemicolon.visit(any);
    return  Conssemicolon.make(new_Headsemicolon, new_Tailsemicolon);
  }
  
  

public int visit() {
    // A failing child's status is returned, and no list is built.
    Visitable subject = getEnvironment().getSubject();
    int status = _Headsemicolon.visit();
    if (status != 0) {
      return status;
    }
    Instr  new_Headsemicolon = (Instr) getEnvironment().getSubject();
    // The tail runs on the original subject, restored after the head has run.
    getEnvironment().setSubject(subject);
    status = _Tailsemicolon.visit();
    if (status != 0) {
      return status;
    }
    InstrList  new_Tailsemicolon = (InstrList) getEnvironment().getSubject();
    getEnvironment().setSubject( Conssemicolon.make(new_Headsemicolon, new_Tailsemicolon));

return 0;
  }
  
}
