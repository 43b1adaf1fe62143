/*
 * Builds a list cell by running two child strategies on the same input and joining their results
 * with ConsconcTomSymbol.make. The head must yield a TomSymbol and the tail a TomSymbolList.
 * visitLight works on a plain value and reports failure by throwing VisitFailure.
 * visit(Introspector) works on the environment subject and returns a status code instead. The
 * Environment-based entry points wrap it and turn status 1 into VisitFailure. The environment must
 * be set before visit(Introspector) runs.
 */
package tom.engine.adt.tomsignature.strategy.tomsymbollist;

import tom.engine.adt.tomsignature.types.TomSymbol;
import tom.engine.adt.tomsignature.types.TomSymbolList;
import tom.engine.adt.tomsignature.types.tomsymbollist.ConsconcTomSymbol;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsconcTomSymbol implements Strategy {
/**
 * Holds the subject that visit(Introspector) reads and replaces. It stays null until
 * setEnvironment or one of the entry visits initializes it, and getEnvironment throws a
 * RuntimeException until then.
 */
protected Environment environment;
public void setEnvironment(Environment env) { this.environment = env; }
public Environment getEnvironment() {
if(environment!=null) {
return environment;
} else {
throw new RuntimeException("environment not initialized");
}
  }
/**
 * Index 0 is the head strategy and index 1 is the tail. getChildAt, setChildAt, getChildren and
 * setChildren all use this order.
 */
public int getChildCount() { return 2; }
public Visitable getChildAt(int index) {
switch(index) {
      case 0: return (Visitable) _HeadconcTomSymbol;
      case 1: return (Visitable) _TailconcTomSymbol;
default: throw new IndexOutOfBoundsException();
    }
  }
public Visitable setChildAt(int index, Visitable child) {
switch(index) {
      // The cast means a child that is not a Strategy throws ClassCastException. Replacing a child
      // mutates this instance, which is then returned.
      case 0: _HeadconcTomSymbol = (Strategy) child; return this;
      case 1: _TailconcTomSymbol = (Strategy) child; return this;
default: throw new IndexOutOfBoundsException();
    }
  }
public Visitable[] getChildren() {
return new Visitable[] { 
_HeadconcTomSymbol,
_TailconcTomSymbol };

  }
public Visitable setChildren(Visitable[] children) {
// Only the first two entries are read, so a shorter array throws ArrayIndexOutOfBoundsException.
_HeadconcTomSymbol = (Strategy) children[0];
_TailconcTomSymbol = (Strategy) children[1];
return this;
  }
public <T extends Visitable> T visit(Environment envt) throws VisitFailure {
return (T) this.visit(envt,VisitableIntrospector.getInstance());
  }
public <T extends Visitable> T visit(T any) throws VisitFailure {
return (T) this.visit(any,VisitableIntrospector.getInstance());
  }
public <T extends Visitable> T visitLight(T any) throws VisitFailure {
return (T) this.visitLight(any,VisitableIntrospector.getInstance());
  }
public Object visit(Environment envt, Introspector i) throws VisitFailure {
// Uses the caller's environment, so the built cell is returned as that environment's subject when
// the status is 0.
AbstractStrategy.init(this,envt);
    int status = this.visit(i);
    if(status == 0) {
      return environment.getSubject();
    } else { 
      throw new VisitFailure();
    }
  }
public <T> T visit(T any,Introspector i) throws VisitFailure {
// Runs against a fresh environment rooted at any. The value returned is read from the root, not
// from the subject.
AbstractStrategy.init(this,new Environment());
    this.getEnvironment().setRoot(any);
    int status = this.visit(i);
    if(status == 0) {
      return (T) getEnvironment().getRoot();
    } else { 
      throw new VisitFailure();
    }
  }
  /**
   * Child strategies whose results become the head and tail of the new cell.
   */
  private Strategy _HeadconcTomSymbol;
  private Strategy _TailconcTomSymbol;
  
  /** Constructor that sets the child strategies */
  public  Make_ConsconcTomSymbol(Strategy _HeadconcTomSymbol, Strategy _TailconcTomSymbol ) {
    this._HeadconcTomSymbol = _HeadconcTomSymbol;
    this._TailconcTomSymbol = _TailconcTomSymbol;
  }
  /**
  * Method visitLight
  *
  * @param   any    a  visitable
  * @param   i    an  introspector
  */
  public <T> T visitLight(T any,Introspector i) throws tom.library.sl.VisitFailure {
    // Both children receive the same any. The head runs first, so if it throws or yields a
    // non-TomSymbol, the tail strategy never runs.
    Object tmp_HeadconcTomSymbol = (Object) _HeadconcTomSymbol.visitLight(any,i);if(!(tmp_HeadconcTomSymbol instanceof TomSymbol)) {throw new VisitFailure();}TomSymbol new_HeadconcTomSymbol = ((TomSymbol) tmp_HeadconcTomSymbol);Object tmp_TailconcTomSymbol = (Object) _TailconcTomSymbol.visitLight(any,i);if(!(tmp_TailconcTomSymbol instanceof TomSymbolList)) {throw new VisitFailure();}TomSymbolList new_TailconcTomSymbol = ((TomSymbolList) tmp_TailconcTomSymbol);return ((T) ConsconcTomSymbol.make(new_HeadconcTomSymbol, new_TailconcTomSymbol));
  }
  /** Returns 0 on success, 1 on failure */
  public int visit(Introspector i) {
    // The head strategy overwrites the subject, so the head value is saved and the original
    // subject is put back before the tail strategy runs. A failing child or a wrongly typed result
    // returns 1 and leaves the subject as the failing child set it.
    Visitable any = getEnvironment().getSubject();if(_HeadconcTomSymbol.visit(i) != 0) {return 1;}if(!(getEnvironment().getSubject() instanceof TomSymbol)) {return 1;}TomSymbol new_HeadconcTomSymbol = ((TomSymbol) getEnvironment().getSubject());getEnvironment().setSubject(any);if(_TailconcTomSymbol.visit(i) != 0) {return 1;}if(!(getEnvironment().getSubject() instanceof TomSymbolList)) {return 1;}TomSymbolList new_TailconcTomSymbol = ((TomSymbolList) getEnvironment().getSubject());getEnvironment().setSubject(ConsconcTomSymbol.make(new_HeadconcTomSymbol, new_TailconcTomSymbol));return 0;
  }

}
