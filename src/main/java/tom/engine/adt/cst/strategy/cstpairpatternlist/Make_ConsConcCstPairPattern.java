/*
 * Builds a ConsConcCstPairPattern list cell from two child strategies, a head that must yield a
 * CstPairPattern and a tail that must yield a CstPairPatternList. In visit(Introspector) both
 * children share the environment's subject. The head runs on the starting subject, its result is
 * taken, and the starting subject is put back before the tail runs. The built cell then becomes
 * the subject. visitLight gives the same input to both children through their visitLight and
 * throws VisitFailure on a wrong type. The head and tail strategies are also the node's children
 * at indexes 0 and 1 for generic traversal.
 */
package tom.engine.adt.cst.strategy.cstpairpatternlist;

import tom.engine.adt.cst.types.CstPairPattern;
import tom.engine.adt.cst.types.CstPairPatternList;
import tom.engine.adt.cst.types.cstpairpatternlist.ConsConcCstPairPattern;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsConcCstPairPattern implements Strategy
{

  /**
   * Null until set, normally through AbstractStrategy.init in the visit overloads;
   * visit(Introspector) relies on it being set and reaches it through getEnvironment.
   */
  protected Environment environment;

  public  void  setEnvironment(Environment env)
  {
     this.environment = env;
  }
  public  Environment  getEnvironment()
  {
    // Calling visit(Introspector) without first setting an environment therefore throws this
    // RuntimeException.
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

      case 0: return _HeadConcCstPairPattern;
      case 1: return _TailConcCstPairPattern;
      // Indexes other than 0 (head) and 1 (tail), negative ones included, throw.
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child)
  { switch (index)
    {

      // A child that is not a Strategy fails the cast with ClassCastException before it is stored.
      case 0: _HeadConcCstPairPattern = (Strategy) child; return this;
      case 1: _TailConcCstPairPattern = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren()
  {
    return new Visitable[] { _HeadConcCstPairPattern, _TailConcCstPairPattern };
  }

  public Visitable setChildren(Visitable[] children)
  {
    // A one-entry array replaces the head before the next line throws
    // ArrayIndexOutOfBoundsException; entries beyond index 1 are ignored.
    _HeadConcCstPairPattern =  (Strategy) children[0];
    _TailConcCstPairPattern =  (Strategy) children[1];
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
    // A fresh Environment rooted at the given term is used, and on success the root, not the
    // subject, is returned.
    AbstractStrategy.init(this,new Environment());
    ((Strategy) this).getEnvironment().setRoot(any);
    int status = this.visit(i);
    if (status == Environment.SUCCESS) { return (T) (((Strategy) this).getEnvironment().getRoot()); }
    else { throw new VisitFailure(); }
  }

  private Strategy _HeadConcCstPairPattern;
  private Strategy _TailConcCstPairPattern;

  public Make_ConsConcCstPairPattern(Strategy _HeadConcCstPairPattern, Strategy _TailConcCstPairPattern )
  {
    this._HeadConcCstPairPattern = _HeadConcCstPairPattern;
    this._TailConcCstPairPattern = _TailConcCstPairPattern;

  }

  public<T> T visitLight(T any, Introspector i) throws VisitFailure
  {
    // The tail is visited only if the head both succeeds and yields a CstPairPattern; otherwise
    // VisitFailure ends the call first.
    Object tmp_HeadConcCstPairPattern = _HeadConcCstPairPattern.visitLight(any,i);
    CstPairPattern new_HeadConcCstPairPattern;
    if(tmp_HeadConcCstPairPattern instanceof CstPairPattern) {
      new_HeadConcCstPairPattern = (CstPairPattern) tmp_HeadConcCstPairPattern;
    } else {
      throw new VisitFailure();
    }
    // The tail gets the original input any, not the head's result.
    Object tmp_TailConcCstPairPattern = _TailConcCstPairPattern.visitLight(any,i);
    CstPairPatternList new_TailConcCstPairPattern;
    if(tmp_TailConcCstPairPattern instanceof CstPairPatternList) {
      new_TailConcCstPairPattern = (CstPairPatternList) tmp_TailConcCstPairPattern;
    } else {
      throw new VisitFailure();
    }
    // For example, head result p and tail result list l give the cell with p in front of l.
    return (T)(ConsConcCstPairPattern.make(new_HeadConcCstPairPattern,new_TailConcCstPairPattern));

  }

  /**
   * The head result must be captured before the tail runs, because both write to the same subject;
   * the original subject is put back before the tail. A failing child or a wrong type fails it.
   */
  public int visit(Introspector i)
  {
    // get and visit the ith argument (the subject)
    Visitable any = getEnvironment().getSubject();
    // A head FAILURE returns at once, leaving the subject as the head left it; the tail never
    // runs.
    if(_HeadConcCstPairPattern.visit(i) != Environment.SUCCESS) {
      return Environment.FAILURE;
    }
    CstPairPattern new_HeadConcCstPairPattern;
    if(getEnvironment().getSubject() instanceof CstPairPattern) {
      new_HeadConcCstPairPattern = (CstPairPattern) getEnvironment().getSubject();
    } else {
      return Environment.FAILURE;
    }
    // get and visit the ith argument (the subject)
    getEnvironment().setSubject(any);
    if(_TailConcCstPairPattern.visit(i) != Environment.SUCCESS) {
      return Environment.FAILURE;
    }
    CstPairPatternList new_TailConcCstPairPattern;
    // A tail that succeeds but leaves, say, a single pair instead of a list still makes the whole
    // build fail.
    if(getEnvironment().getSubject() instanceof CstPairPatternList) {
      new_TailConcCstPairPattern = (CstPairPatternList) getEnvironment().getSubject();
    } else {
      return Environment.FAILURE;
    }
    // set the return object (the constructor) as subject
    getEnvironment().setSubject(ConsConcCstPairPattern.make(new_HeadConcCstPairPattern,new_TailConcCstPairPattern));

    // Reached only after the subject has been replaced with the new cell.
    return Environment.SUCCESS;
  }

}
