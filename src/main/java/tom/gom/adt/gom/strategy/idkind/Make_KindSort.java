/*
 * Builds a KindSort term that replaces the visited term, whatever it was. With no data and no
 * strategy children, getChildCount is 0 and the child accessors throw IndexOutOfBoundsException
 * for any index. It runs standalone through visitLight or visit(Visitable), or inside a shared
 * Environment through visit(Environment).
 */
package tom.gom.adt.gom.strategy.idkind;

import tom.gom.adt.gom.types.idkind.KindSort;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_KindSort implements Strategy {
  protected Environment environment;
  public void setEnvironment(Environment env) {
    this.environment = env;
  }
  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() {
    return 0;
  }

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
    Visitable[] args = new Visitable[0];
    return args;
  }

  public Visitable setChildren(Visitable[] args) {
    // Accepts any array, even an empty one or null, since args is never read, and returns this.
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    setEnvironment(envt);
    int status = visit();
    if(status ==  Environment.SUCCESS) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
 }

  public Visitable visit(Visitable any) throws VisitFailure {
    // A fresh Environment rooted at any lets this run without prior context; that root is the
    // return value.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if(status ==  Environment.SUCCESS) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Strategy  accept( StrategyFwd v ) throws VisitFailure {
    return v.visit_Strategy( this );
  }
  public Make_KindSort() {
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
return  KindSort.make();
  }

  public int visit() {
// Sets the subject unconditionally and returns SUCCESS, so this strategy never fails.
getEnvironment().setSubject( KindSort.make());
    return Environment.SUCCESS;
  }
}
