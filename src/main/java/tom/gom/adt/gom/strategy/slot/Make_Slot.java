/*
 * Builds a Slot from a fixed name and a sub-strategy. The sort strategy turns the input term into
 * a SortDecl, and the result pairs that declaration with the stored name. Only the sort strategy
 * is a child, so traversals over this strategy's children see one child and never the name.
 * visitLight works on a term directly and visit() works on the environment's subject, and the two
 * visit overloads turn a non-success status into VisitFailure.
 */
package tom.gom.adt.gom.strategy.slot;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_Slot implements Strategy {
  protected Environment environment;
  public void setEnvironment(Environment env) {
    this.environment = env;
  }
  public Environment getEnvironment() {
    if(environment!=null) { return environment; }
    else { throw new RuntimeException("environment not initialized");}
  }
public int getChildCount() {
    return 1;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Sort;
      
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: this._Sort = (Strategy)child; return this;
      
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    return new Visitable[] {
    _Sort
    };
  }
  /**
   * Reads only children[0]. An empty array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    this._Sort = (Strategy)(children[0]);
         return this;
  }

  /**
   * Fixed at construction and used in every Slot built. No child accessor reads or replaces it.
   */
  private String _Name;
  private Strategy _Sort;

public Visitable visit(tom.library.sl.Environment envt) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit();
    if(status == tom.library.sl.Environment.SUCCESS) {
	return environment.getRoot();
    } else {
	throw new VisitFailure();
    }
  }
public Visitable visit(Visitable any) throws VisitFailure {
  AbstractStrategy.init(this,new tom.library.sl.Environment());
    this.getEnvironment().setRoot(any);
    int status = visit();
    if(status == tom.library.sl.Environment.SUCCESS) {
	return this.getEnvironment().getRoot();
    } else {
	throw new VisitFailure();
    }
  }
  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return v.visit_Strategy(this);
  }

  public Make_Slot(String _Name, Strategy _Sort) {
  this._Name=_Name;
  this._Sort=_Sort;

   }
  public Visitable visitLight(Visitable any) throws VisitFailure {
  // Throws ClassCastException if the sort strategy yields a term that is not a SortDecl.
  tom.gom.adt.gom.types.SortDecl  new_Sort = (tom.gom.adt.gom.types.SortDecl )(_Sort.visit(any));

      return ( tom.gom.adt.gom.types.slot.Slot.make(_Name,new_Sort ));
  }

public int visit() {
    // No subject is saved because there is a single child: its result is read straight back as the
    // new sort.
    int status = _Sort.visit();
    if(status != tom.library.sl.Environment.SUCCESS) { return status; }
tom.gom.adt.gom.types.SortDecl new_Sort = (tom.gom.adt.gom.types.SortDecl)getEnvironment().getSubject();

      // For example, with name n and a sort strategy turning subject s into d, the subject becomes
      // the Slot of n and d.
      getEnvironment().setSubject( tom.gom.adt.gom.types.slot.Slot.make(_Name,new_Sort ));

      // Reports success here; a failing sort strategy's status was returned above.
      return environment.SUCCESS;
  }
}
