/*
 * Builds a ConsConcSlot list cell from two sub-strategies that both start from the same input
 * term. The head strategy must yield a Slot and the tail strategy a SlotList. visitLight does this
 * directly on a term. visit() does it on the shared environment's subject, restores the original
 * subject between the two runs and leaves the new cell as the subject. The two visit overloads
 * wrap visit() and turn a non-success status into VisitFailure.
 */
package tom.gom.adt.gom.strategy.slotlist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_ConsconcSlot implements Strategy {
  /**
   * Holds the environment whose subject visit() reads and replaces. It is null until init or
   * setEnvironment runs, and getEnvironment() throws while it is null.
   */
  protected Environment environment;
  public void setEnvironment(Environment env) {
    this.environment = env;
  }
  public Environment getEnvironment() {
    if(environment!=null) { return environment; }
    else { throw new RuntimeException("environment not initialized");}
  }
public int getChildCount() {
    return 2;
  }
  /**
   * Index 0 is the head strategy and index 1 the tail, matching getChildCount() of 2; any other
   * index throws.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadconcSlot;
      case 1: return _TailconcSlot;
      
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: this._HeadconcSlot = (Strategy)child; return this;
      case 1: this._TailconcSlot = (Strategy)child; return this;
      
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    return new Visitable[] {
    _HeadconcSlot, _TailconcSlot
    };
  }
  /**
   * Expects at least two entries. A shorter array throws ArrayIndexOutOfBoundsException, and a
   * non-Strategy entry throws ClassCastException.
   */
  public Visitable setChildren(Visitable[] children) {
    this._HeadconcSlot = (Strategy)(children[0]);
        this._TailconcSlot = (Strategy)(children[1]);
         return this;
  }

  private Strategy _HeadconcSlot;
  private Strategy _TailconcSlot;

public Visitable visit(tom.library.sl.Environment envt) throws VisitFailure {
    // init must run first because visit() reaches the subject through getEnvironment(), which
    // throws while no environment is set.
    AbstractStrategy.init(this,envt);
    int status = visit();
    if(status == tom.library.sl.Environment.SUCCESS) {
	return environment.getRoot();
    } else {
	throw new VisitFailure();
    }
  }
public Visitable visit(Visitable any) throws VisitFailure {
  // Starts from a fresh environment rooted at the given term, so this overload does not depend on
  // any earlier visit.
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

  public Make_ConsconcSlot(Strategy _HeadconcSlot, Strategy _TailconcSlot) {
  this._HeadconcSlot=_HeadconcSlot;
  this._TailconcSlot=_TailconcSlot;

   }
  public Visitable visitLight(Visitable any) throws VisitFailure {
  // Both children see the same input term. Each cast throws ClassCastException if a child yields a
  // term of another sort.
  tom.gom.adt.gom.types.Slot  new_HeadconcSlot = (tom.gom.adt.gom.types.Slot )(_HeadconcSlot.visit(any));
    tom.gom.adt.gom.types.SlotList  new_TailconcSlot = (tom.gom.adt.gom.types.SlotList )(_TailconcSlot.visit(any));

      return ( tom.gom.adt.gom.types.slotlist.ConsConcSlot.make(new_HeadconcSlot,new_TailconcSlot ));
  }

public int visit() {
    // The subject is saved because the head strategy replaces it with its result, and the tail
    // must start from the original term.
    Visitable subject = getEnvironment().getSubject();
    int status = _HeadconcSlot.visit();
    // A failing head returns its status at once, so the tail never runs and no cell is built.
    if(status != tom.library.sl.Environment.SUCCESS) { return status; }
tom.gom.adt.gom.types.Slot new_HeadconcSlot = (tom.gom.adt.gom.types.Slot)getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _TailconcSlot.visit();
    if(status != tom.library.sl.Environment.SUCCESS) { return status; }
tom.gom.adt.gom.types.SlotList new_TailconcSlot = (tom.gom.adt.gom.types.SlotList)getEnvironment().getSubject();

      // For example, if the head turns subject s into slot h and the tail turns s into list t, the
      // subject becomes the cell of h followed by t.
      getEnvironment().setSubject( tom.gom.adt.gom.types.slotlist.ConsConcSlot.make(new_HeadconcSlot,new_TailconcSlot ));

      // Reports success here; a failing child's status was returned above.
      return environment.SUCCESS;
  }
}
