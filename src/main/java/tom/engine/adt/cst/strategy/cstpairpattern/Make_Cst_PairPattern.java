/*
 * Builds a Cst_PairPattern from a fixed slot name and the CstPattern produced by one child
 * strategy. Only the pattern is a strategy; the slot name is a String stored as is and copied into
 * each result. The generic child interface still lists both: index 0 exposes the name wrapped in a
 * VisitableBuiltin and index 1 exposes the pattern strategy, and setters unwrap the name again.
 * visit(Introspector) runs the pattern child on the current subject and replaces the subject with
 * the new pair. visitLight does the same on a plain value without an environment. The Environment
 * and term overloads turn FAILURE into a VisitFailure.
 */
package tom.engine.adt.cst.strategy.cstpairpattern;

import tom.engine.adt.cst.types.CstPattern;
import tom.engine.adt.cst.types.cstpairpattern.Cst_PairPattern;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.sl.VisitableIntrospector;

public class Make_Cst_PairPattern implements Strategy
{

  protected Environment environment;

  public  void  setEnvironment(Environment env)
  {
     this.environment = env;
  }
  public  Environment  getEnvironment()
  {
    if (environment != null) {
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
    switch (index)
    {

      // The name is not a Visitable, so a new wrapper is created on each call; two calls return
      // distinct wrapper objects around the same String.
      case 0: return new VisitableBuiltin<String>(_slotName);
      case 1: return _pattern;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child)
  { switch (index)
    {

      // The child must be a VisitableBuiltin holding a String; anything else throws
      // ClassCastException and _slotName keeps its old value.
      case 0: _slotName = (String) ((VisitableBuiltin) child).getBuiltin(); return this;
      case 1: _pattern = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren()
  {
    return new Visitable[] { new VisitableBuiltin<String>(_slotName), _pattern };
  }

  public Visitable setChildren(Visitable[] children)
  {
    // Index 0 must be the wrapped name and index 1 the pattern strategy, in the same order
    // getChildren returns; if the first cast fails, neither field changes.
    _slotName = (String) ((VisitableBuiltin) children[0]).getBuiltin();
    _pattern =  (Strategy) children[1];
    return this;
  }

  @SuppressWarnings("unchecked")
  public<T extends Visitable> T visit(Environment envt) throws VisitFailure
  {
    return (T) visit(envt, VisitableIntrospector.getInstance());
  }

  @SuppressWarnings("unchecked")
  public<T extends Visitable> T visit(T any) throws VisitFailure
  {
    return (T) visit(any, VisitableIntrospector.getInstance());
  }

  @SuppressWarnings("unchecked")
  public<T extends Visitable> T visitLight(T any) throws VisitFailure
  {
    return (T) visitLight(any, VisitableIntrospector.getInstance());
  }

  public Object visit(Environment envt, Introspector i) throws VisitFailure
  {
    AbstractStrategy.init(this,envt);
    int status = this.visit(i);
    if (status == Environment.SUCCESS) { return (this.environment.getSubject()); }
    else { throw new VisitFailure(); }
  }

  public<T> T visit(T any, Introspector i) throws VisitFailure 
  {
    AbstractStrategy.init(this,new Environment());
    ((Strategy) this).getEnvironment().setRoot(any);
    int status = this.visit(i);
    if (status == Environment.SUCCESS) { return (T) (((Strategy) this).getEnvironment().getRoot()); }
    else { throw new VisitFailure(); }
  }

  /**
   * Copied unchanged into every pair this strategy builds; it is never visited or checked, so a
   * null name is passed straight to Cst_PairPattern.make.
   */
  private String _slotName;
  private Strategy _pattern;

  public Make_Cst_PairPattern(String _slotName, Strategy _pattern )
  {
    this._slotName = _slotName;
    this._pattern = _pattern;

  }

  public<T> T visitLight(T any, Introspector i) throws VisitFailure
  {
    // The pattern child gets the input unchanged, and its result must be a CstPattern or
    // VisitFailure is thrown.
    Object tmp_pattern = _pattern.visitLight(any,i);
    CstPattern new_pattern;
    if(tmp_pattern instanceof CstPattern) {
      new_pattern = (CstPattern) tmp_pattern;
    } else {
      throw new VisitFailure();
    }
    // For example, with slot name s and a child result p, the result is the pair of s and p.
    return (T)(Cst_PairPattern.make(_slotName,new_pattern));

  }

  /**
   * A failing child fails the build; otherwise success depends on the subject being a CstPattern
   * afterwards.
   */
  public int visit(Introspector i)
  {
    // get and visit the ith argument (the subject)
    if(_pattern.visit(i) != Environment.SUCCESS) {
      // There is only one child, so no subject has to be saved and restored: the child works on
      // the current subject and its result is read back from it.
      return Environment.FAILURE;
    }
    CstPattern new_pattern;
    if(getEnvironment().getSubject() instanceof CstPattern) {
      new_pattern = (CstPattern) getEnvironment().getSubject();
    } else {
      return Environment.FAILURE;
    }
    // set the return object (the constructor) as subject
    getEnvironment().setSubject(Cst_PairPattern.make(_slotName,new_pattern));

    // Reached only after the subject has been replaced with the built pair.
    return Environment.SUCCESS;
  }

}
