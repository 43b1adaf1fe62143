/*
 * Produces the empty PairNameDecl list whatever the input, with no sub-strategies.
 * visit(Introspector) always succeeds by replacing the environment subject with
 * EmptyconcPairNameDecl.make(). visitLight returns the same empty list and ignores its subject.
 * The public visit overloads wrap this behaviour with environment setup. Its child-access methods
 * report zero children, and every index lookup fails.
 */
package tom.engine.adt.tomslot.strategy.pairnamedecllist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EmptyconcPairNameDecl implements Strategy   { 

  /**
   * Still required: visit(Introspector) writes the result through getEnvironment, which throws if
   * no environment was set.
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
    return 0;

  }
  /**
   * With no children, every index, 0 included, throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index)
  { 
    switch(index) { 


      default: 
	throw new IndexOutOfBoundsException();
    } 
  }

  public Visitable setChildAt(int index, Visitable child)
  { 
    switch(index) { 

    } 
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren()
  { 
    Visitable[] stratChildren = {}; 
    return stratChildren;
  }
  /**
   * Accepts and ignores any array, even null, since there are no fields to fill.
   */
  public Visitable setChildren(Visitable[] stratChildren)
  { 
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
   * The result is the environment root, which visit(i) does not touch; the empty list is written
   * only to the subject.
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
  public Make_EmptyconcPairNameDecl() {
  }

  /**
   * Never fails; subject2 and the introspector are unused.
   */
  public<T> T visitLight(T subject2, Introspector i) throws VisitFailure
  { 
    return (T)tom.engine.adt.tomslot.types.pairnamedecllist.EmptyconcPairNameDecl.make();
  }

  /**
   * Always returns 0: the current subject is discarded, so for example a list of three pairs
   * becomes the empty list.
   */
  public int visit(Introspector i)
  { 
    tom.engine.adt.tomslot.types.pairnamedecllist.EmptyconcPairNameDecl tmp_result = tom.engine.adt.tomslot.types.pairnamedecllist.EmptyconcPairNameDecl.make();
    this.getEnvironment().setSubject(tmp_result);
    return 0;
  }
}
