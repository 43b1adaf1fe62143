/*
 * Builds a derivrule term from a fixed name and from the results of three sub-strategies, Post,
 * Pre and Cond, each run on the same subject. Their results are cast to Deriv, DerivTree and Seq
 * and passed with the name to derivrule.make. visitLight calls each child's visit(any) directly.
 * visit() works on the shared sl Environment: it puts the original subject back before each later
 * child runs, then replaces the subject with the new term. The sub-strategies are the only
 * children seen by traversals.
 */
package tom.engine.adt.il.strategy.derivtree;

import tom.engine.adt.il.types.derivtree.derivrule;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.reflective.StrategyFwd;

public class Make_derivrule  implements Strategy { 

	  protected Environment environment;

	  	    /**
	  	     * The name is not a child. It is copied unchanged into every built term and left out
	  	     * of getChildCount, getChildAt and getChildren, so a traversal cannot rewrite it.
	  	     */
	  	    private String _Name;
  	    private Strategy _Post;
    private Strategy _Pre;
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
   * The count is three, with children at index 0 Post, 1 Pre and 2 Cond. setChildAt and
   * setChildren must use the same order.
   */
  public int getChildCount() {
        return 3;
    }
  
  public Visitable getChildAt(int index) {
    switch(index) {
    case 0: return _Post;
            case 1: return _Pre;
            case 2: return _Cond;
    default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
          case 0: _Post = (Strategy) child; return this;
          case 1: _Pre = (Strategy) child; return this;
          case 2: _Cond = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[3];
        children[0] = _Post;
        children[1] = _Pre;
        children[2] = _Cond;
    return children;
  }

  /**
   * The array needs at least three entries in the order Post, Pre, Cond, and each entry must be a
   * Strategy or a ClassCastException is thrown.
   */
  public Visitable setChildren(Visitable[] children) {
        _Post = (Strategy) children[0];
        _Pre = (Strategy) children[1];
        _Cond = (Strategy) children[2];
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
    // Each direct call starts from a fresh Environment rooted at the input, and on success it
    // returns that root after visit() has replaced the subject.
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

  public Make_derivrule(String _Name,Strategy _Post,Strategy _Pre,Strategy _Cond) {
            this._Name = _Name;
            this._Post = _Post;
            this._Pre = _Pre;
            this._Cond = _Cond;
    }

    public Visitable visitLight(Visitable any) throws VisitFailure {
                            String new_Name = _Name;	
      	// The children run in the order Post, Pre, Cond on the same input. An exception from an
      	// earlier child stops the later ones, and a wrong result type ends in a
      	// ClassCastException.
      	tom.engine.adt.il.types.Deriv new_Post=(tom.engine.adt.il.types.Deriv) _Post.visit(any);
      	tom.engine.adt.il.types.DerivTree new_Pre=(tom.engine.adt.il.types.DerivTree) _Pre.visit(any);
      	tom.engine.adt.il.types.Seq new_Cond=(tom.engine.adt.il.types.Seq) _Cond.visit(any);
        
      
        return derivrule.make(new_Name, new_Post, new_Pre, new_Cond);
      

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
	getEnvironment().setSubject(any);
	status = _Cond.visit();
	if (status != 0) {
	  return status;
	}
	tom.engine.adt.il.types.Seq new_Cond =  (tom.engine.adt.il.types.Seq) getEnvironment().getSubject();
      
      
        // The term is built only after all three children have succeeded, so a failure leaves the
        // subject holding the failing child's result instead of a new derivrule.
        getEnvironment().setSubject(derivrule.make( new_Name, new_Post, new_Pre, new_Cond));
      
      
      
      // 0 once every sub-strategy has succeeded; a failing one's status is returned above.
      return 0;
    }
  
}
