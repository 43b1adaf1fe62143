/*
 * Builds a VariableHeadArray node from four child strategies, so that the construction can sit
 * inside a larger strategy. Each child runs on the same input. The first must give a TomName and
 * the other three a BQTerm, and the results go to VariableHeadArray.make in child order.
 * visitLight works on values and throws VisitFailure for a bad result, while visit(Introspector)
 * works on the shared Environment and returns FAILURE at the first bad child. The overloads that
 * take an Environment or a value bind an environment first and map FAILURE to VisitFailure.
 */
package tom.engine.adt.code.strategy.bqterm;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.code.types.bqterm.VariableHeadArray;
import tom.engine.adt.tomname.types.TomName;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_VariableHeadArray implements Strategy {
  /**
   * Bound by setEnvironment or AbstractStrategy.init. It must be non-null before
   * visit(Introspector) runs, since getEnvironment throws otherwise.
   */
  protected Environment environment;
  
  public void setEnvironment(Environment env) {
    this.environment = env;
  }
  public Environment getEnvironment() {
    if (environment != null) {return environment;} else {throw new RuntimeException("environment not initialized");}
  }

  /**
   * The four children are indexed 0 to 3 as _Opname, _Subject, _BeginIndex and _EndIndex. This
   * count must stay in step with getChildAt, setChildAt, getChildren and setChildren.
   */
  public int getChildCount() {
    return 4;
  }
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Opname;
      case 1: return _Subject;
      case 2: return _BeginIndex;
      case 3: return _EndIndex;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Replaces the child in place and returns this same strategy. A non-Strategy child throws
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0: _Opname = (Strategy) child; return this;
      case 1: _Subject = (Strategy) child; return this;
      case 2: _BeginIndex = (Strategy) child; return this;
      case 3: _EndIndex = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren()
  {
    return new Visitable[]{_Opname, _Subject, _BeginIndex, _EndIndex};
  }
  /**
   * Reads exactly four elements in index order. A shorter array throws
   * ArrayIndexOutOfBoundsException, possibly after some slots were already replaced.
   */
  public Visitable setChildren(Visitable[] children)
  {
    _Opname = (Strategy) children[0];
    _Subject = (Strategy) children[1];
    _BeginIndex = (Strategy) children[2];
    _EndIndex = (Strategy) children[3];
    return this;
  }

  public <T extends Visitable> T visit(Environment envt) throws VisitFailure {
    return (T) visit(envt, VisitableIntrospector.getInstance());
  }
  public <T extends Visitable> T visit(T any) throws VisitFailure {
    return (T) visit(any, VisitableIntrospector.getInstance());
  }
  public <T extends Visitable> T visitLight(T any) throws VisitFailure {
    return (T) visitLight(any,VisitableIntrospector.getInstance());
  }
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if (status == Environment.SUCCESS) {
      return environment.getSubject();
    } else {
      throw new VisitFailure();
    }
  }
  /**
   * Starts from a fresh Environment rooted at the input and returns the root, not the subject,
   * once visit(Introspector) reports SUCCESS.
   */
  public <T> T visit(T any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if (status == Environment.SUCCESS) {
      return (T) getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

private Strategy _Opname;
private Strategy _Subject;
private Strategy _BeginIndex;
private Strategy _EndIndex;
  public Make_VariableHeadArray(Strategy _Opname, Strategy _Subject, Strategy _BeginIndex, Strategy _EndIndex) {
    this._Opname = _Opname;
    this._Subject = _Subject;
    this._BeginIndex = _BeginIndex;
    this._EndIndex = _EndIndex;
  }

  /**
   * Children run in field order on the untouched input, and the first bad result stops the rest.
   * For instance, if _BeginIndex returns a TomName, VisitFailure is thrown and _EndIndex never
   * runs.
   */
  public <T> T visitLight(T any, Introspector i) throws VisitFailure {
      final Object tmp_Opname = _Opname.visitLight(any, i);
      if (!(tmp_Opname instanceof TomName)) {
        throw new VisitFailure();
      }
      final TomName new_Opname = (TomName) tmp_Opname;
      final Object tmp_Subject = _Subject.visitLight(any, i);
      if (!(tmp_Subject instanceof BQTerm)) {
        throw new VisitFailure();
      }
      final BQTerm new_Subject = (BQTerm) tmp_Subject;
      final Object tmp_BeginIndex = _BeginIndex.visitLight(any, i);
      if (!(tmp_BeginIndex instanceof BQTerm)) {
        throw new VisitFailure();
      }
      final BQTerm new_BeginIndex = (BQTerm) tmp_BeginIndex;
      final Object tmp_EndIndex = _EndIndex.visitLight(any, i);
      if (!(tmp_EndIndex instanceof BQTerm)) {
        throw new VisitFailure();
      }
      final BQTerm new_EndIndex = (BQTerm) tmp_EndIndex;
    return (T) VariableHeadArray.make(new_Opname, new_Subject, new_BeginIndex, new_EndIndex);
  }

  public int visit(Introspector i) {
      // Kept so that each of the four children sees the original subject. Without the restores
      // below, _Subject would run on the TomName left by _Opname.
      Visitable any = getEnvironment().getSubject();
      if (_Opname.visit(i) != Environment.SUCCESS) {
        return Environment.FAILURE;
      }
      // A child may succeed yet leave a subject of the wrong sort, and that is treated as failure
      // too.
      if (!(getEnvironment().getSubject() instanceof TomName)) {
        return Environment.FAILURE;
      }
      final TomName new_Opname = (TomName) getEnvironment().getSubject();
      getEnvironment().setSubject(any);
      if (_Subject.visit(i) != Environment.SUCCESS) {
        return Environment.FAILURE;
      }
      if (!(getEnvironment().getSubject() instanceof BQTerm)) {
        return Environment.FAILURE;
      }
      final BQTerm new_Subject = (BQTerm) getEnvironment().getSubject();
      getEnvironment().setSubject(any);
      if (_BeginIndex.visit(i) != Environment.SUCCESS) {
        return Environment.FAILURE;
      }
      if (!(getEnvironment().getSubject() instanceof BQTerm)) {
        return Environment.FAILURE;
      }
      final BQTerm new_BeginIndex = (BQTerm) getEnvironment().getSubject();
      getEnvironment().setSubject(any);
      if (_EndIndex.visit(i) != Environment.SUCCESS) {
        return Environment.FAILURE;
      }
      if (!(getEnvironment().getSubject() instanceof BQTerm)) {
        return Environment.FAILURE;
      }
      final BQTerm new_EndIndex = (BQTerm) getEnvironment().getSubject();
    // After _EndIndex there is nothing to restore, since the subject is replaced by the new node.
    getEnvironment().setSubject(VariableHeadArray.make(new_Opname, new_Subject, new_BeginIndex, new_EndIndex));
    return Environment.SUCCESS;
  }

}
