/*
 * Builds a ConsConcSection list cell from two sub-strategies that both start from the same input
 * term. The head strategy must yield a Section and the tail strategy a SectionList. visitLight
 * does this directly on a term. visit() does it on the shared environment's subject, restores the
 * original subject between the two runs and leaves the new cell as the subject. The two visit
 * overloads wrap visit() and turn a non-success status into VisitFailure.
 */
package tom.gom.adt.gom.strategy.sectionlist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_ConsconcSection implements Strategy {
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
      case 0: return _HeadconcSection;
      case 1: return _TailconcSection;
      
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: this._HeadconcSection = (Strategy)child; return this;
      case 1: this._TailconcSection = (Strategy)child; return this;
      
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    return new Visitable[] {
    _HeadconcSection, _TailconcSection
    };
  }
  /**
   * Expects at least two entries. A shorter array throws ArrayIndexOutOfBoundsException, and a
   * non-Strategy entry throws ClassCastException.
   */
  public Visitable setChildren(Visitable[] children) {
    this._HeadconcSection = (Strategy)(children[0]);
        this._TailconcSection = (Strategy)(children[1]);
         return this;
  }

  private Strategy _HeadconcSection;
  private Strategy _TailconcSection;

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
  // Starts from a fresh environment whose root is the given term, so this overload does not depend
  // on any earlier visit.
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

  public Make_ConsconcSection(Strategy _HeadconcSection, Strategy _TailconcSection) {
  this._HeadconcSection=_HeadconcSection;
  this._TailconcSection=_TailconcSection;

   }
  public Visitable visitLight(Visitable any) throws VisitFailure {
  // Both children see the same input term. Each cast throws ClassCastException if a child yields a
  // term of another sort.
  tom.gom.adt.gom.types.Section  new_HeadconcSection = (tom.gom.adt.gom.types.Section )(_HeadconcSection.visit(any));
    tom.gom.adt.gom.types.SectionList  new_TailconcSection = (tom.gom.adt.gom.types.SectionList )(_TailconcSection.visit(any));

      return ( tom.gom.adt.gom.types.sectionlist.ConsConcSection.make(new_HeadconcSection,new_TailconcSection ));
  }

public int visit() {
    // The subject is saved because the head strategy replaces it with its result, and the tail
    // must start from the original term.
    Visitable any = getEnvironment().getSubject();
    int status = _HeadconcSection.visit();
    // A failing head returns its status at once, so the tail never runs and no cell is built.
    if(status != tom.library.sl.Environment.SUCCESS) { return status; }
tom.gom.adt.gom.types.Section new_HeadconcSection = (tom.gom.adt.gom.types.Section)getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    status = _TailconcSection.visit();
    if(status != tom.library.sl.Environment.SUCCESS) { return status; }
tom.gom.adt.gom.types.SectionList new_TailconcSection = (tom.gom.adt.gom.types.SectionList)getEnvironment().getSubject();

      // For example, if the head turns subject s into section h and the tail turns s into list t,
      // the subject becomes the cell of h followed by t.
      getEnvironment().setSubject( tom.gom.adt.gom.types.sectionlist.ConsConcSection.make(new_HeadconcSection,new_TailconcSection ));

      // Reports success here; a failing child's status was returned above.
      return environment.SUCCESS;
  }
}
