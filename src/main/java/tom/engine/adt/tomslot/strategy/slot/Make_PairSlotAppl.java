/*
 * Builds a PairSlotAppl term from two sub-strategies run on the same input subject: one must yield
 * a TomName, the other a TomTerm. visit(Introspector) runs them in sequence on the shared
 * Environment and returns 0 or 1. The public visit overloads initialise an environment first and
 * throw VisitFailure on 1. visitLight builds the pair directly without an environment. Index 0 is
 * the name child and index 1 is the term child.
 */
package tom.engine.adt.tomslot.strategy.slot;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_PairSlotAppl implements Strategy   { 

  /**
   * Null until setEnvironment or AbstractStrategy.init sets it; getEnvironment throws rather than
   * return null.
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
	return _Appl;

      default: 
	throw new IndexOutOfBoundsException();
    } 
  }

  /**
   * Overwrites the chosen field and returns this; callers that hold this strategy see the change.
   */
  public Visitable setChildAt(int index, Visitable child)
  { 
    switch(index) { 

      case 0: 
	_SlotName = (Strategy)child; 
	return this;

      case 1: 
	_Appl = (Strategy)child; 
	return this;

      default: 
	throw new IndexOutOfBoundsException();
    } 
  }

  public Visitable[] getChildren()
  { 
    Visitable[] stratChildren = {_SlotName,_Appl}; 
    return stratChildren;
  }
  /**
   * Only the first two entries are read and cast to Strategy, so a short array or a non-Strategy
   * entry throws.
   */
  public Visitable setChildren(Visitable[] stratChildren)
  { 
    _SlotName = (Strategy)stratChildren[0]; 
    _Appl = (Strategy)stratChildren[1]; 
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
   * A new Environment is built for each call, rooted at subject; the root, not the subject, is
   * returned on success.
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
  private Strategy _Appl;
  public Make_PairSlotAppl(Strategy _SlotName
      ,Strategy _Appl) {
    this._SlotName = _SlotName;
    this._Appl = _Appl;
  }

  /**
   * The name and term children run independently on subject2; if either returns a value of the
   * wrong type, null included, VisitFailure is thrown and no pair is built.
   */
  public<T> T visitLight(T subject2, Introspector i) throws VisitFailure
  { 
    tom.engine.adt.tomname.types.TomName tmp_SlotName= null; 
    Object tmp_SlotName_1 = _SlotName.visitLight(subject2,i); 
    if(tmp_SlotName_1 instanceof tom.engine.adt.tomname.types.TomName) { 
      tmp_SlotName  = (tom.engine.adt.tomname.types.TomName)tmp_SlotName_1;
    } else {throw new tom.library.sl.VisitFailure(); } 
    tom.engine.adt.tomterm.types.TomTerm tmp_Appl= null; 
    Object tmp_Appl_1 = _Appl.visitLight(subject2,i); 
    if(tmp_Appl_1 instanceof tom.engine.adt.tomterm.types.TomTerm) { 
      tmp_Appl  = (tom.engine.adt.tomterm.types.TomTerm)tmp_Appl_1;
    } else {throw new tom.library.sl.VisitFailure(); } 
    tom.engine.adt.tomslot.types.slot.PairSlotAppl tmp_result = tom.engine.adt.tomslot.types.slot.PairSlotAppl.make(tmp_SlotName,tmp_Appl);
    return (T)tmp_result;
  }

  /**
   * Sequential on one environment: the term strategy receives the original subject, put back after
   * the name strategy.
   */
  public int visit(Introspector i)
  { 
    // Saved because the name strategy replaces the subject, and the term strategy must start from
    // the input.
    Visitable any = getEnvironment().getSubject();
    {

      Strategy tmp_SlotName_1 = _SlotName;
      if(tmp_SlotName_1.visit(i) != 0) {
        return 1;
      }

    }
    // Success of the name strategy is not enough: a non-TomName result makes the status 1 and
    // leaves that result as the subject.
    if(!(getEnvironment().getSubject() instanceof tom.engine.adt.tomname.types.TomName)) {
      return 1;
    }
    tom.engine.adt.tomname.types.TomName tmp_SlotName = (tom.engine.adt.tomname.types.TomName)getEnvironment().getSubject();
    getEnvironment().setSubject(any);
    {

      Strategy tmp_Appl_1 = _Appl;
      if(tmp_Appl_1.visit(i) != 0) {
        return 1;
      }

    }
    if(!(getEnvironment().getSubject() instanceof tom.engine.adt.tomterm.types.TomTerm)) {
      return 1;
    }
    tom.engine.adt.tomterm.types.TomTerm tmp_Appl = (tom.engine.adt.tomterm.types.TomTerm)getEnvironment().getSubject();
    // For example, if the children turn subject S into name N and then S into term T, the subject
    // becomes PairSlotAppl.make(N, T) and the status is 0.
    tom.engine.adt.tomslot.types.slot.PairSlotAppl tmp_result = tom.engine.adt.tomslot.types.slot.PairSlotAppl.make(tmp_SlotName,tmp_Appl);
    this.getEnvironment().setSubject(tmp_result);
    return 0;
  }
}
