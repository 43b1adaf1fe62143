/*
 * Produces the empty TomSymbol list from EmptyconcTomSymbol.make, ignoring whatever input it is
 * given. It is a leaf strategy with no children. Both visitLight and visit(Introspector) succeed
 * on every input, and the latter writes the empty list into the environment subject. The
 * Environment-based wrappers therefore never reach their VisitFailure branches.
 */
package tom.engine.adt.tomsignature.strategy.tomsymbollist;

import tom.engine.adt.tomsignature.types.tomsymbollist.EmptyconcTomSymbol;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EmptyconcTomSymbol implements Strategy {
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
 * Having no children, every index passed to getChildAt or setChildAt throws
 * IndexOutOfBoundsException.
 */
public int getChildCount() { return 0; }
public Visitable getChildAt(int index) {
switch(index) {
default: throw new IndexOutOfBoundsException();
    }
  }
public Visitable setChildAt(int index, Visitable child) {
switch(index) {
default: throw new IndexOutOfBoundsException();
    }
  }
public Visitable[] getChildren() {
return new Visitable[] { 
 };

  }
/**
 * The array is ignored, whatever its length or content.
 */
public Visitable setChildren(Visitable[] children) {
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
/**
 * visit(Introspector) always returns 0 here, so this returns the empty list that replaced the
 * subject.
 */
public Object visit(Environment envt, Introspector i) throws VisitFailure {
AbstractStrategy.init(this,envt);
    int status = this.visit(i);
    if(status == 0) {
      return environment.getSubject();
    } else { 
      throw new VisitFailure();
    }
  }
public <T> T visit(T any,Introspector i) throws VisitFailure {
// The fresh environment's root is what gets returned.
AbstractStrategy.init(this,new Environment());
    this.getEnvironment().setRoot(any);
    int status = this.visit(i);
    if(status == 0) {
      return (T) getEnvironment().getRoot();
    } else { 
      throw new VisitFailure();
    }
  }
  
  public  Make_EmptyconcTomSymbol() {
  }
  /**
  * Method visitLight
  *
  * @param   any    a  visitable
  * @param   i    an  introspector
  */
  public <T> T visitLight(T any,Introspector i) throws tom.library.sl.VisitFailure {
    // The input any is not examined.
    return ((T) EmptyconcTomSymbol.make());
  }
  /** Always succeeds (returns 0) */
  public int visit(Introspector i) {
    // Overwrites any previous subject unconditionally.
    getEnvironment().setSubject(EmptyconcTomSymbol.make());return 0;
  }

}
