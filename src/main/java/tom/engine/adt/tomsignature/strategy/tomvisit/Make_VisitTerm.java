/*
 * Builds a VisitTerm from three child strategies that each run on the same input. In order, they
 * must yield a TomType, a ConstraintInstructionList and an OptionList. visitLight composes the
 * values directly and throws VisitFailure on the first bad result. visit(Introspector) does the
 * same through the environment subject, restoring the original subject between children. The two
 * Environment-based wrappers convert a status of 1 into VisitFailure and differ only in whether
 * they return the subject or the root.
 */
package tom.engine.adt.tomsignature.strategy.tomvisit;

import tom.engine.adt.tominstruction.types.ConstraintInstructionList;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomsignature.types.tomvisit.VisitTerm;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_VisitTerm implements Strategy {
protected Environment environment;
public void setEnvironment(Environment env) { this.environment = env; }
public Environment getEnvironment() {
if(environment!=null) {
return environment;
} else {
throw new RuntimeException("environment not initialized");
}
  }
/**
 * Index 0 is _VNode, 1 is _AstConstraintInstructionList and 2 is _Options. Every child accessor
 * follows this order.
 */
public int getChildCount() { return 3; }
public Visitable getChildAt(int index) {
switch(index) {
      case 0: return (Visitable) _VNode;
      case 1: return (Visitable) _AstConstraintInstructionList;
      case 2: return (Visitable) _Options;
default: throw new IndexOutOfBoundsException();
    }
  }
public Visitable setChildAt(int index, Visitable child) {
switch(index) {
      // Each assignment casts to Strategy, so a non-Strategy child throws ClassCastException.
      case 0: _VNode = (Strategy) child; return this;
      case 1: _AstConstraintInstructionList = (Strategy) child; return this;
      case 2: _Options = (Strategy) child; return this;
default: throw new IndexOutOfBoundsException();
    }
  }
public Visitable[] getChildren() {
return new Visitable[] { 
_VNode,
_AstConstraintInstructionList,
_Options };

  }
public Visitable setChildren(Visitable[] children) {
// Reads exactly indices 0 to 2. A shorter array throws ArrayIndexOutOfBoundsException after
// earlier fields may already have been replaced.
_VNode = (Strategy) children[0];
_AstConstraintInstructionList = (Strategy) children[1];
_Options = (Strategy) children[2];
return this;
  }
public <T extends Visitable> T visit(Environment envt) throws VisitFailure {
return (T) this.visit(envt,VisitableIntrospector.getInstance());
  }
public <T extends Visitable> T visit(T any) throws VisitFailure {
return (T) this.visit(any,VisitableIntrospector.getInstance());
  }
public <T extends Visitable> T visitLight(T any) throws VisitFailure {
return (T) this.visitLight(any,VisitableIntrospector.getInstance());
  }
public Object visit(Environment envt, Introspector i) throws VisitFailure {
// Reuses the caller's environment, so on success the VisitTerm is both left in and returned from
// its subject.
AbstractStrategy.init(this,envt);
    int status = this.visit(i);
    if(status == 0) {
      return environment.getSubject();
    } else { 
      throw new VisitFailure();
    }
  }
public <T> T visit(T any,Introspector i) throws VisitFailure {
// Creates a fresh environment rooted at any. The result is read back from the root.
AbstractStrategy.init(this,new Environment());
    this.getEnvironment().setRoot(any);
    int status = this.visit(i);
    if(status == 0) {
      return (T) getEnvironment().getRoot();
    } else { 
      throw new VisitFailure();
    }
  }
  /**
   * Child strategies producing the type, the constraint instruction list and the option list of
   * the new VisitTerm.
   */
  private Strategy _VNode;
  private Strategy _AstConstraintInstructionList;
  private Strategy _Options;
  
  /** Constructor that sets the child strategies */
  public  Make_VisitTerm(Strategy _VNode, Strategy _AstConstraintInstructionList, Strategy _Options ) {
    // The arguments are stored without checks. A null child only fails with NullPointerException
    // once a visit reaches it.
    this._VNode = _VNode;
    this._AstConstraintInstructionList = _AstConstraintInstructionList;
    this._Options = _Options;
  }
  /**
  * Method visitLight
  *
  * @param   any    a  visitable
  * @param   i    an  introspector
  */
  public <T> T visitLight(T any,Introspector i) throws tom.library.sl.VisitFailure {
    // Children run in index order on the same any. For example, if _VNode yields a TomType but
    // _AstConstraintInstructionList yields an OptionList, VisitFailure is thrown and _Options is
    // never run.
    Object tmp_VNode = (Object) _VNode.visitLight(any,i);if(!(tmp_VNode instanceof TomType)) {throw new VisitFailure();}TomType new_VNode = ((TomType) tmp_VNode);Object tmp_AstConstraintInstructionList = (Object) _AstConstraintInstructionList.visitLight(any,i);if(!(tmp_AstConstraintInstructionList instanceof ConstraintInstructionList)) {throw new VisitFailure();}ConstraintInstructionList new_AstConstraintInstructionList = ((ConstraintInstructionList) tmp_AstConstraintInstructionList);Object tmp_Options = (Object) _Options.visitLight(any,i);if(!(tmp_Options instanceof OptionList)) {throw new VisitFailure();}OptionList new_Options = ((OptionList) tmp_Options);return ((T) VisitTerm.make(new_VNode, new_AstConstraintInstructionList, new_Options));
  }
  /** Returns 0 on success, 1 on failure */
  public int visit(Introspector i) {
    // Each child runs on the original subject, which is put back after the previous child's value
    // is saved. The first failing child or type mismatch returns 1 and no VisitTerm is built.
    Visitable any = getEnvironment().getSubject();if(_VNode.visit(i) != 0) {return 1;}if(!(getEnvironment().getSubject() instanceof TomType)) {return 1;}TomType new_VNode = ((TomType) getEnvironment().getSubject());getEnvironment().setSubject(any);if(_AstConstraintInstructionList.visit(i) != 0) {return 1;}if(!(getEnvironment().getSubject() instanceof ConstraintInstructionList)) {return 1;}ConstraintInstructionList new_AstConstraintInstructionList = ((ConstraintInstructionList) getEnvironment().getSubject());getEnvironment().setSubject(any);if(_Options.visit(i) != 0) {return 1;}if(!(getEnvironment().getSubject() instanceof OptionList)) {return 1;}OptionList new_Options = ((OptionList) getEnvironment().getSubject());getEnvironment().setSubject(VisitTerm.make(new_VNode, new_AstConstraintInstructionList, new_Options));return 0;
  }

}
