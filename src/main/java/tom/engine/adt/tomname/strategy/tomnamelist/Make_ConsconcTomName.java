/*
 * Builds a ConsconcTomName list cell by running two child strategies on the same subject. The head
 * strategy must produce a TomName and the tail strategy a TomNameList, and the two results become
 * the new cell. The full path, visit(Introspector), reads and writes the subject of the stored
 * Environment, so that environment must be set by setEnvironment or AbstractStrategy.init before
 * it runs. The visitLight path skips the environment and passes its argument straight to both
 * children. The public visit methods wrap visit(Introspector) and turn a FAILURE status into a
 * VisitFailure.
 */
package tom.engine.adt.tomname.strategy.tomnamelist;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomname.types.TomNameList;
import tom.engine.adt.tomname.types.tomnamelist.ConsconcTomName;

/**
 *
 * SL strategy that builds a ConsconcTomName from the results of its head and tail strategies.
 */

public class Make_ConsconcTomName  implements tom.library.sl.Strategy
{
  
  /**
   * Stays null until setEnvironment or AbstractStrategy.init fills it; getEnvironment throws a
   * RuntimeException while it is null, so visit(Introspector) cannot run first.
   */
  protected tom.library.sl.Environment environment;

  @Override
  public void setEnvironment(tom.library.sl.Environment env) { this.environment = env; }

  @Override
  public tom.library.sl.Environment getEnvironment() {
    if (this.environment != null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  /**
   * Index 0 is head and index 1 is tail in getChildAt, setChildAt, getChildren and setChildren
   * alike.
   */
  private tom.library.sl.Strategy head;
  private tom.library.sl.Strategy tail;

  @Override
  public int getChildCount() { return 2; }

  @Override
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      case 0: return head;
      case 1: return tail;
      default: throw new IndexOutOfBoundsException();
    }
  }

  @Override
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
    // The child is cast to Strategy, so any other Visitable type throws ClassCastException; the
    // strategy itself is returned so calls can be chained.
    switch (index) {
      case 0: this.head = (tom.library.sl.Strategy) child; return this;
      case 1: this.tail = (tom.library.sl.Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  @Override
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[2];
    children[0] = head;
    children[1] = tail;
    return children;
  }

  @Override
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Only the first two entries are read: a shorter array throws ArrayIndexOutOfBoundsException,
    // and a non-Strategy entry throws ClassCastException.
    this.head = (tom.library.sl.Strategy) children[0];
    this.tail = (tom.library.sl.Strategy) children[1];
    return this;
  }

  @Override
  public <T extends tom.library.sl.Visitable> T visit(tom.library.sl.Environment envt) throws tom.library.sl.VisitFailure {
    return (T)visit(envt, tom.library.sl.VisitableIntrospector.getInstance() );
  }

  @Override
  public <T extends tom.library.sl.Visitable> T visit(T any) throws tom.library.sl.VisitFailure {
    return (T)visit(any, tom.library.sl.VisitableIntrospector.getInstance() );
  }
  
  @Override
  public <T extends tom.library.sl.Visitable> T visitLight(T any) throws tom.library.sl.VisitFailure {
    return (T) visitLight(any, tom.library.sl.VisitableIntrospector.getInstance());
  }

  @Override
  public Object visit(tom.library.sl.Environment envt, tom.library.sl.Introspector introspector) throws tom.library.sl.VisitFailure {
    // Attaches this strategy to the caller's environment, so on success the new cell is left as
    // that environment's subject and is also returned.
    tom.library.sl.AbstractStrategy.init(this, envt);
    int status = visit(introspector);
    if (status== tom.library.sl.Environment.SUCCESS) {
      return this.environment.getSubject();
    } else {
      throw new tom.library.sl.VisitFailure();
    }
  }

  @Override
  public <T> T visit(T any, tom.library.sl.Introspector introspector) throws tom.library.sl.VisitFailure {
    // A fresh Environment rooted at any is used, so no caller environment is touched; on success
    // the root is returned.
    tom.library.sl.AbstractStrategy.init(this, new tom.library.sl.Environment());
    this.getEnvironment().setRoot(any);
    int status = visit(introspector);
    if (status== tom.library.sl.Environment.SUCCESS) {
      return (T)this.getEnvironment().getRoot();
    } else {
      throw new tom.library.sl.VisitFailure();
    }
  }

  public Make_ConsconcTomName(tom.library.sl.Strategy head, tom.library.sl.Strategy tail)   {
    this.head = head;
    this.tail = tail;
  }

  @Override
  public <T> T visitLight(T any, tom.library.sl.Introspector introspector) throws tom.library.sl.VisitFailure {
    // Both children get the same argument any, not each other's result. For example, if head maps
    // any to a TomName n and tail maps it to a TomNameList l, the result is
    // ConsconcTomName.make(n, l). A head result of another type, such as a TomNameList, throws
    // VisitFailure before the tail runs.
    Object tmpHead = head.visitLight(any,introspector);
    TomName newHead;
    if(tmpHead instanceof TomName) {
      newHead = (TomName) tmpHead;
    } else {
      throw new tom.library.sl.VisitFailure();
    }
    Object tmpTail = tail.visitLight(any,introspector);
    TomNameList newTail;
    if(tmpTail instanceof TomNameList) {
      newTail = (TomNameList) tmpTail;
    } else {
      throw new tom.library.sl.VisitFailure();
    }
    return (T)ConsconcTomName.make(newHead, newTail) ;
  }
  
  /** Apply children and build ADT */
  public int visit(tom.library.sl.Introspector introspector) {
    // A failing head or tail stops here; the tail runs on the original subject, put back after
    // the head.
    tom.library.sl.Visitable any = this.getEnvironment().getSubject();
    if (head.visit(introspector) != tom.library.sl.Environment.SUCCESS) {
      return tom.library.sl.Environment.FAILURE;
    }
    TomName newHead;
    // The type check turns a wrongly typed head result into FAILURE rather than a
    // ClassCastException.
    if(getEnvironment().getSubject() instanceof TomName) {
      newHead = (TomName)(this.getEnvironment().getSubject());
    } else {
      return tom.library.sl.Environment.FAILURE;
    }
    
    this.getEnvironment().setSubject(any);
    if (tail.visit(introspector) != tom.library.sl.Environment.SUCCESS) {
      return tom.library.sl.Environment.FAILURE;
    }
    TomNameList newTail;
    if(getEnvironment().getSubject() instanceof TomNameList) {
      newTail = (TomNameList)(this.getEnvironment().getSubject());
    } else {
      return tom.library.sl.Environment.FAILURE;
    }
    
    // On success the subject becomes the new cell. On an earlier FAILURE this method does not
    // restore the subject, so it holds whatever the last child left there.
    this.getEnvironment().setSubject(ConsconcTomName.make(newHead, newTail) ) ;
    return tom.library.sl.Environment.SUCCESS;
  }

}
