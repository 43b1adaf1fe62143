/*
 * Wraps the result of one child strategy in a Table node. visitLight returns Table.make of the
 * child's result or throws VisitFailure. visit(Introspector) rewrites the environment subject and
 * reports 0 or 1. The child must yield a TomEntryList, otherwise the strategy fails.
 */
package tom.engine.adt.tomsignature.strategy.tomsymboltable;

import tom.engine.adt.tomsignature.types.TomEntryList;
import tom.engine.adt.tomsignature.types.tomsymboltable.Table;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Table implements Strategy {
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
 * The single child is the entry-list strategy at index 0.
 */
public int getChildCount() { return 1; }
public Visitable getChildAt(int index) {
switch(index) {
      case 0: return (Visitable) _EntryList;
default: throw new IndexOutOfBoundsException();
    }
  }
public Visitable setChildAt(int index, Visitable child) {
switch(index) {
      // A non-Strategy child throws ClassCastException.
      case 0: _EntryList = (Strategy) child; return this;
default: throw new IndexOutOfBoundsException();
    }
  }
public Visitable[] getChildren() {
return new Visitable[] { 
_EntryList };

  }
public Visitable setChildren(Visitable[] children) {
// Only children[0] is read. An empty array throws ArrayIndexOutOfBoundsException.
_EntryList = (Strategy) children[0];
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
// On status 0 the Table left in the subject is returned.
AbstractStrategy.init(this,envt);
    int status = this.visit(i);
    if(status == 0) {
      return environment.getSubject();
    } else { 
      throw new VisitFailure();
    }
  }
public <T> T visit(T any,Introspector i) throws VisitFailure {
// Uses a new environment rooted at any and returns that root on success.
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
   * Strategy whose result becomes the table's entry list. A null value here surfaces as
   * NullPointerException when visited.
   */
  private Strategy _EntryList;
  
  /** Constructor that sets the child strategy */
  public  Make_Table(Strategy _EntryList) {
    this._EntryList = _EntryList;
  }
  /**
  * Method visitLight
  *
  * @param   any    a  visitable
  * @param   i    an  introspector
  */
  public <T> T visitLight(T any,Introspector i) throws tom.library.sl.VisitFailure {
    // A child result that is not a TomEntryList, such as a single entry, throws VisitFailure
    // instead of being wrapped.
    Object tmp_EntryList = (Object) _EntryList.visitLight(any,i);if(!(tmp_EntryList instanceof TomEntryList)) {throw new VisitFailure();}TomEntryList new_EntryList = ((TomEntryList) tmp_EntryList);return ((T) Table.make(new_EntryList));
  }
  /** Returns 0 on success, 1 on failure */
  public int visit(Introspector i) {
    // With one child there is no original subject to restore. The child's output replaces the
    // subject and is then wrapped. On failure, 1 is returned and the subject stays as the child
    // left it.
    if(_EntryList.visit(i) != 0) {return 1;}if(!(getEnvironment().getSubject() instanceof TomEntryList)) {return 1;}TomEntryList new_EntryList = ((TomEntryList) getEnvironment().getSubject());getEnvironment().setSubject(Table.make(new_EntryList));return 0;
  }

}
