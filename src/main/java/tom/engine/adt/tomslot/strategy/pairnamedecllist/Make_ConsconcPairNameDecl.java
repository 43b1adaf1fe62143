/*
 * Builds one cons cell of a PairNameDecl list from two sub-strategies. The head strategy must
 * yield a PairNameDecl and the tail strategy a PairNameDeclList, and both start from the same
 * input subject. visit(Introspector) works on the shared Environment and returns 0 or 1. The
 * public visit overloads set up that environment and map 1 to VisitFailure. visitLight performs
 * the same construction directly on a subject with no environment. Index 0 is the head child and
 * index 1 is the tail child for generic child access.
 */
package tom.engine.adt.tomslot.strategy.pairnamedecllist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsconcPairNameDecl implements Strategy   { 

  /**
   * Must be set, by setEnvironment or AbstractStrategy.init, before visit(Introspector) runs;
   * otherwise getEnvironment throws RuntimeException("environment not initialized").
   */
  protected Environment environment;
  public void setEnvironment(Environment env) 
  { 
    this.environment = env;  
  }

  public Environment getEnvironment() 
  { 
    if(environment != null) { 
      return environment; 
    } else { 
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount()
  { 
    return 2;

  }
  public Visitable getChildAt(int index)
  { 
    switch(index) { 

      case 0: 
	return _HeadconcPairNameDecl;

      case 1: 
	return _TailconcPairNameDecl;

      default: 
	throw new IndexOutOfBoundsException();
    } 
  }

  /**
   * Mutates this strategy and returns it rather than a new one; an index other than 0 or 1 throws
   * IndexOutOfBoundsException and a non-Strategy child throws ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child)
  { 
    switch(index) { 

      case 0: 
	_HeadconcPairNameDecl = (Strategy)child; 
	return this;

      case 1: 
	_TailconcPairNameDecl = (Strategy)child; 
	return this;

      default: 
	throw new IndexOutOfBoundsException();
    } 
  }

  /**
   * Builds a new two-element array on each call, head first, so writing into it does not change
   * the fields.
   */
  public Visitable[] getChildren()
  { 
    Visitable[] stratChildren = {_HeadconcPairNameDecl,_TailconcPairNameDecl}; 
    return stratChildren;
  }
  /**
   * Uses only the first two entries; a shorter array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] stratChildren)
  { 
    _HeadconcPairNameDecl = (Strategy)stratChildren[0]; 
    _TailconcPairNameDecl = (Strategy)stratChildren[1]; 
    return this;
  }


  public <T extends Visitable> T visit(Environment envt) throws VisitFailure
  { 
    return (T)visit(envt, VisitableIntrospector.getInstance());
  }

  public <T extends Visitable> T visit(T subject) throws VisitFailure
  { 
    return (T)visit(subject, VisitableIntrospector.getInstance());
  }

  public <T extends Visitable> T visitLight(T subject) throws VisitFailure
  { 
    return (T)visitLight(subject, VisitableIntrospector.getInstance());
  }

  /**
   * Runs on the caller's environment and returns its subject, which on success is the cons cell
   * built by visit(i).
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure
  { 
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status == 0) {
      return environment.getSubject();
    } else { 
      throw new VisitFailure(); }
  }

  /**
   * Creates a fresh Environment rooted at subject and returns that root on success rather than the
   * subject visit(i) replaced.
   */
  public<T> T visit(T subject, Introspector i) throws VisitFailure
  { 
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(subject);
    int status = visit(i);
    if(status == 0) {
      return (T)getEnvironment().getRoot();
    } else { 
      throw new VisitFailure(); }
  }
  private Strategy _HeadconcPairNameDecl;
  private Strategy _TailconcPairNameDecl;
  public Make_ConsconcPairNameDecl(Strategy _HeadconcPairNameDecl
      ,Strategy _TailconcPairNameDecl) {
    this._HeadconcPairNameDecl = _HeadconcPairNameDecl;
    this._TailconcPairNameDecl = _TailconcPairNameDecl;
  }

  /**
   * Head and tail both see subject2 unchanged; a null or mistyped result from either child throws
   * VisitFailure, so make only ever receives a PairNameDecl and a PairNameDeclList.
   */
  public<T> T visitLight(T subject2, Introspector i) throws VisitFailure
  { 
    tom.engine.adt.tomslot.types.PairNameDecl tmp_HeadconcPairNameDecl= null; 
    Object tmp_HeadconcPairNameDecl_1 = _HeadconcPairNameDecl.visitLight(subject2,i); 
    if(tmp_HeadconcPairNameDecl_1 instanceof tom.engine.adt.tomslot.types.PairNameDecl) { 
      tmp_HeadconcPairNameDecl  = (tom.engine.adt.tomslot.types.PairNameDecl)tmp_HeadconcPairNameDecl_1;
    } else {throw new tom.library.sl.VisitFailure(); } 
    tom.engine.adt.tomslot.types.PairNameDeclList tmp_TailconcPairNameDecl= null; 
    Object tmp_TailconcPairNameDecl_1 = _TailconcPairNameDecl.visitLight(subject2,i); 
    if(tmp_TailconcPairNameDecl_1 instanceof tom.engine.adt.tomslot.types.PairNameDeclList) { 
      tmp_TailconcPairNameDecl  = (tom.engine.adt.tomslot.types.PairNameDeclList)tmp_TailconcPairNameDecl_1;
    } else {throw new tom.library.sl.VisitFailure(); } 
    tom.engine.adt.tomslot.types.pairnamedecllist.ConsconcPairNameDecl tmp_result = tom.engine.adt.tomslot.types.pairnamedecllist.ConsconcPairNameDecl.make(tmp_HeadconcPairNameDecl,tmp_TailconcPairNameDecl);
    return (T)tmp_result;
  }

  /**
   * The tail strategy runs on the original subject, put back after the head strategy, so both see
   * the same input.
   */
  public int visit(Introspector i)
  { 
    // Kept so the tail strategy can be restarted from the input after the head strategy overwrote
    // the subject.
    Visitable any = getEnvironment().getSubject();
    {

      Strategy tmp_HeadconcPairNameDecl_1 = _HeadconcPairNameDecl;
      if(tmp_HeadconcPairNameDecl_1.visit(i) != 0) {
        return 1;
      }

    }
    {

      // The type check runs only after the head succeeded; if it fails, the status is 1 and the
      // environment keeps the head's result, not the original subject.
      if(!(getEnvironment().getSubject() instanceof tom.engine.adt.tomslot.types.PairNameDecl)) {
        return 1;
      }
    }//ConsconcPairNameDecl(tom.engine.adt.tomslot.types.PairNameDecl,<term>)
    tom.engine.adt.tomslot.types.PairNameDecl tmp_HeadconcPairNameDecl = (tom.engine.adt.tomslot.types.PairNameDecl) getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    {

      Strategy tmp_TailconcPairNameDecl_1 = _TailconcPairNameDecl;
      if(tmp_TailconcPairNameDecl_1.visit(i) != 0) {
        return 1;
      }

    }
    {

      if(!(getEnvironment().getSubject() instanceof tom.engine.adt.tomslot.types.PairNameDeclList)) {
        return 1;
      }
    }//ConsconcPairNameDecl(<term>,tom.engine.adt.tomslot.types.PairNameDeclList)
    tom.engine.adt.tomslot.types.PairNameDeclList tmp_TailconcPairNameDecl = (tom.engine.adt.tomslot.types.PairNameDeclList) getEnvironment().getSubject();
    // For example, if the head yields pair P and the tail yields an empty list E, the subject
    // becomes ConsconcPairNameDecl.make(P, E) and the status is 0.
    tom.engine.adt.tomslot.types.pairnamedecllist.ConsconcPairNameDecl tmp_result = tom.engine.adt.tomslot.types.pairnamedecllist.ConsconcPairNameDecl.make(tmp_HeadconcPairNameDecl,tmp_TailconcPairNameDecl);
    this.getEnvironment().setSubject(tmp_result);
    return 0;
  }
}
