/*
 * Builds a derivrule2 term from a fixed name and from the results of four sub-strategies, Post,
 * Pre, Pre2 and Cond, each run on the same subject. Their results are cast to Deriv, DerivTree,
 * DerivTree and Seq and passed to derivrule2.make. visitLight calls each child directly on the
 * input. visit() works on the shared sl Environment, restoring the original subject before each
 * later child and finally replacing the subject with the new term. The name is kept outside the
 * child list.
 */
package tom.engine.adt.il.strategy.derivtree;

import tom.engine.adt.il.types.derivtree.derivrule2;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_derivrule2  implements Strategy { 

	  protected Environment environment;

	  	    /**
	  	     * The name is copied unchanged into each built term. Because it is not a child,
	  	     * traversals through getChildAt or setChildren cannot reach it.
	  	     */
	  	    private String _Name;
  	    private Strategy _Post;
    private Strategy _Pre;
    private Strategy _Pre2;
    private Strategy _Cond;
  
  public void setEnvironment(Environment env) { environment = env; }
  public Environment getEnvironment() { 
    if(environment!=null) {
      return environment;
    } else {
    throw new RuntimeException("environment not initialized");
    }
  }

  /**
   * The count is four, with children at index 0 Post, 1 Pre, 2 Pre2 and 3 Cond. Pre and Pre2 have
   * the same type, so swapping them in setChildAt or setChildren would still compile but would
   * swap them in the built term.
   */
  public int getChildCount() {
        return 4;
    }
  
  public Visitable getChildAt(int index) {
    switch(index) {
    case 0: return _Post;
            case 1: return _Pre;
            case 2: return _Pre2;
            case 3: return _Cond;
    default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
          case 0: _Post = (Strategy) child; return this;
          case 1: _Pre = (Strategy) child; return this;
          case 2: _Pre2 = (Strategy) child; return this;
          case 3: _Cond = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[4];
        children[0] = _Post;
        children[1] = _Pre;
        children[2] = _Pre2;
        children[3] = _Cond;
    return children;
  }

  /**
   * The array needs at least four entries in child order, and each entry must be a Strategy or a
   * ClassCastException is thrown.
   */
  public Visitable setChildren(Visitable[] children) {
        _Post = (Strategy) children[0];
        _Pre = (Strategy) children[1];
        _Pre2 = (Strategy) children[2];
        _Cond = (Strategy) children[3];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit();
    if (status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    // Each call gets a fresh Environment rooted at the input, and on success that root is returned
    // after the subject has been replaced.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit();
    if (status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Strategy accept(StrategyFwd v) throws VisitFailure {
    return v.visit_Strategy(this);
  }

  public Make_derivrule2(String _Name,Strategy _Post,Strategy _Pre,Strategy _Pre2,Strategy _Cond) {
            this._Name = _Name;
            this._Post = _Post;
            this._Pre = _Pre;
            this._Pre2 = _Pre2;
            this._Cond = _Cond;
    }

    public Visitable visitLight(Visitable any) throws VisitFailure {
                            String new_Name = _Name;	
      	// The children run in the order Post, Pre, Pre2, Cond on the same input, and each result
      	// is cast to the type derivrule2.make expects. A wrong type ends in a ClassCastException.
      	tom.engine.adt.il.types.Deriv new_Post=(tom.engine.adt.il.types.Deriv) _Post.visit(any);
      	tom.engine.adt.il.types.DerivTree new_Pre=(tom.engine.adt.il.types.DerivTree) _Pre.visit(any);
      	tom.engine.adt.il.types.DerivTree new_Pre2=(tom.engine.adt.il.types.DerivTree) _Pre2.visit(any);
      	tom.engine.adt.il.types.Seq new_Cond=(tom.engine.adt.il.types.Seq) _Cond.visit(any);
        
      
        return derivrule2.make(new_Name, new_Post, new_Pre, new_Pre2, new_Cond);
      

    }

    public int visit() {
                            String new_Name = _Name;
	
	// The sub-strategies run in child order on one shared environment. Each subject is read right
	// after its call, before the original subject is put back for the next call; a failing call's
	// status is returned.
	Visitable any = getEnvironment().getSubject();
	int status = _Post.visit();
	if (status != 0) {
	  return status;
	}
	tom.engine.adt.il.types.Deriv new_Post =  (tom.engine.adt.il.types.Deriv) getEnvironment().getSubject();
	getEnvironment().setSubject(any);
	status = _Pre.visit();
	if (status != 0) {
	  return status;
	}
	tom.engine.adt.il.types.DerivTree new_Pre =  (tom.engine.adt.il.types.DerivTree) getEnvironment().getSubject();
	// The original subject must be restored here as well. Without it, Pre2 would run on Pre's
	// result instead of the input.
	getEnvironment().setSubject(any);
	status = _Pre2.visit();
	if (status != 0) {
	  return status;
	}
	tom.engine.adt.il.types.DerivTree new_Pre2 =  (tom.engine.adt.il.types.DerivTree) getEnvironment().getSubject();
	getEnvironment().setSubject(any);
	status = _Cond.visit();
	if (status != 0) {
	  return status;
	}
	tom.engine.adt.il.types.Seq new_Cond =  (tom.engine.adt.il.types.Seq) getEnvironment().getSubject();
      
      
        // This point is reached only when all four statuses were 0. After any failure the subject
        // is left holding the failing child's result.
        getEnvironment().setSubject(derivrule2.make( new_Name, new_Post, new_Pre, new_Pre2, new_Cond));
      
      
      
      // 0 once every sub-strategy has succeeded; a failing one's status is returned above.
      return 0;
    }
  
}
