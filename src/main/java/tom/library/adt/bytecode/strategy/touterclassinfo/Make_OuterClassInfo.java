/*
 * Builds an OuterClassInfo term whose owner and name are fixed at construction and whose
 * descriptor comes from running a sub-strategy on the current input. Only the descriptor strategy
 * is a child, so generic traversal can see and replace it, but not the two strings. The
 * sub-strategy's result is cast to TMethodDescriptor, and any other type fails with
 * ClassCastException.
 */
package tom.library.adt.bytecode.strategy.touterclassinfo;

import tom.library.adt.bytecode.types.TMethodDescriptor;
import tom.library.adt.bytecode.types.touterclassinfo.OuterClassInfo;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_OuterClassInfo implements Strategy {
  protected Environment environment;
  
  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return this._desc;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      // A replacement that is not a Strategy fails with ClassCastException. Otherwise this
      // instance is changed in place and returned.
      case 0: this._desc = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[1];
    children[0] = this._desc;
    return children;
  }

  public Visitable setChildren(Visitable children[]) {
    this._desc = (Strategy) children[0];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit();
    if(status == Environment.SUCCESS) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }  
  public Visitable visit(Visitable any) throws VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);

    int status = visit();
    if(status == Environment.SUCCESS) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }    

  public Strategy accept(StrategyFwd v) throws VisitFailure { return v.visit_Strategy(this); }
  /**
   * These strings are passed unchanged to OuterClassInfo.make on every run. They are not
   * strategies, so visiting never touches them.
   */
  private String _owner;
  private String _name;
  private Strategy _desc;
  
  public Make_OuterClassInfo(String _owner, String _name, Strategy _desc) {
    this._owner = _owner;
    this._name = _name;
    this._desc = _desc;
    
  }


  
    public Visitable visitLight(Visitable any) throws VisitFailure {
      TMethodDescriptor new_desc = (TMethodDescriptor) _desc.visit(any);

      return OuterClassInfo.make(_owner, _name, new_desc);
    }

    public int visit() {
      // The descriptor strategy runs on the current subject and leaves its result there. A failing
      // status is passed straight back, so no OuterClassInfo is built.
      int status = _desc.visit();
      if(status != Environment.SUCCESS) {
        return status;
      }
      TMethodDescriptor new_desc = (TMethodDescriptor) getEnvironment().getSubject();

      // The assembled OuterClassInfo replaces the descriptor as the subject, which is how the
      // caller receives it.
      getEnvironment().setSubject(OuterClassInfo.make(_owner, _name, new_desc));
      return Environment.SUCCESS;
    }
    
}
