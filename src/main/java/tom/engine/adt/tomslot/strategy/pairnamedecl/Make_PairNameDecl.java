/*
 * Builds a PairNameDecl term from two sub-strategies, each run on the same input subject: the
 * first must produce a TomName and the second a Declaration. visit(Introspector) does the work on
 * a shared Environment and reports 0 for success or 1 for failure. The public visit overloads
 * attach an environment first and turn status 1 into VisitFailure. visitLight builds the same pair
 * with no environment, handing the subject straight to both children. The children are exposed by
 * index, 0 for the name and 1 for the declaration, so generic traversals can read or replace them.
 */
package tom.engine.adt.tomslot.strategy.pairnamedecl;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_PairNameDecl implements Strategy   { 

  /**
   * Null until setEnvironment or AbstractStrategy.init supplies one; visit(Introspector) reads it
   * through getEnvironment, so calling that method before either throws RuntimeException.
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
	return _SlotName;

      case 1: 
	return _SlotDecl;

      default: 
	throw new IndexOutOfBoundsException();
    } 
  }

  /**
   * Replaces the child in place and returns this same strategy, not a copy; a child that is not a
   * Strategy fails with ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child)
  { 
    switch(index) { 

      case 0: 
	_SlotName = (Strategy)child; 
	return this;

      case 1: 
	_SlotDecl = (Strategy)child; 
	return this;

      default: 
	throw new IndexOutOfBoundsException();
    } 
  }

  public Visitable[] getChildren()
  { 
    Visitable[] stratChildren = {_SlotName,_SlotDecl}; 
    return stratChildren;
  }
  /**
   * Reads only indices 0 and 1: an array shorter than two throws ArrayIndexOutOfBoundsException,
   * and any extra entries are ignored.
   */
  public Visitable setChildren(Visitable[] stratChildren)
  { 
    _SlotName = (Strategy)stratChildren[0]; 
    _SlotDecl = (Strategy)stratChildren[1]; 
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
   * Starts from a fresh Environment rooted at subject, dropping any earlier one; on success it
   * returns the root, not the subject that visit(i) overwrites.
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
  private Strategy _SlotName;
  private Strategy _SlotDecl;
  public Make_PairNameDecl(Strategy _SlotName
      ,Strategy _SlotDecl) {
    this._SlotName = _SlotName;
    this._SlotDecl = _SlotDecl;
  }

  /**
   * Both children receive the same subject2, so the name and declaration are computed
   * independently; a child result of the wrong type, null included, throws VisitFailure before
   * make is reached.
   */
  public<T> T visitLight(T subject2, Introspector i) throws VisitFailure
  { 
    tom.engine.adt.tomname.types.TomName tmp_SlotName= null; 
    Object tmp_SlotName_1 = _SlotName.visitLight(subject2,i); 
    if(tmp_SlotName_1 instanceof tom.engine.adt.tomname.types.TomName) { 
      tmp_SlotName  = (tom.engine.adt.tomname.types.TomName)tmp_SlotName_1;
    } else {throw new tom.library.sl.VisitFailure(); } 
    tom.engine.adt.tomdeclaration.types.Declaration tmp_SlotDecl= null; 
    Object tmp_SlotDecl_1 = _SlotDecl.visitLight(subject2,i); 
    if(tmp_SlotDecl_1 instanceof tom.engine.adt.tomdeclaration.types.Declaration) { 
      tmp_SlotDecl  = (tom.engine.adt.tomdeclaration.types.Declaration)tmp_SlotDecl_1;
    } else {throw new tom.library.sl.VisitFailure(); } 
    tom.engine.adt.tomslot.types.pairnamedecl.PairNameDecl tmp_result = tom.engine.adt.tomslot.types.pairnamedecl.PairNameDecl.make(tmp_SlotName,tmp_SlotDecl);
    return (T)tmp_result;
  }

  /**
   * The children run in sequence on the shared environment; the declaration strategy starts from
   * the original subject, put back after the name strategy.
   */
  public int visit(Introspector i)
  { 
    // Saved so the declaration strategy starts from the input rather than from the name just
    // produced.
    Visitable any = getEnvironment().getSubject();
    {

      Strategy tmp_SlotName_1 = _SlotName;
      if(tmp_SlotName_1.visit(i) != 0) {
        return 1;
      }

    }
    // A name strategy that succeeds but yields something other than a TomName still counts as
    // failure, and the subject is then left as that value, not restored.
    if(!(getEnvironment().getSubject() instanceof tom.engine.adt.tomname.types.TomName)) {
      return 1;
    }
    tom.engine.adt.tomname.types.TomName tmp_SlotName = (tom.engine.adt.tomname.types.TomName)getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    {

      Strategy tmp_SlotDecl_1 = _SlotDecl;
      if(tmp_SlotDecl_1.visit(i) != 0) {
        return 1;
      }

    }
    if(!(getEnvironment().getSubject() instanceof tom.engine.adt.tomdeclaration.types.Declaration)) {
      return 1;
    }
    tom.engine.adt.tomdeclaration.types.Declaration tmp_SlotDecl = (tom.engine.adt.tomdeclaration.types.Declaration)getEnvironment().getSubject();
    // For example, if the children turn subject S into name N and then S into declaration D, the
    // subject becomes PairNameDecl.make(N, D) and the status is 0.
    tom.engine.adt.tomslot.types.pairnamedecl.PairNameDecl tmp_result = tom.engine.adt.tomslot.types.pairnamedecl.PairNameDecl.make(tmp_SlotName,tmp_SlotDecl);
    this.getEnvironment().setSubject(tmp_result);
    return 0;
  }
}
