/*
 * Builds a Cst_Symbol from a stored name and the CstTheory produced by a nested strategy. Both
 * visit routes first run _theory on the same subject: visitLight takes its return value, while
 * visit(Introspector) reads the subject that _theory leaves in the shared environment. If that
 * result is not a CstTheory, visitLight throws VisitFailure and visit(Introspector) returns status
 * 1, which the environment-based visit methods turn into VisitFailure. Otherwise the new symbol
 * becomes the return value or the subject.
 */
package tom.engine.adt.cst.strategy.cstsymbol;

import tom.engine.adt.cst.types.CstTheory;
import tom.engine.adt.cst.types.cstsymbol.Cst_Symbol;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.sl.VisitableIntrospector;

public class Make_Cst_Symbol implements Strategy  { 
private String _name;
/**
 * Exposed as child 1 and replaced by setChildAt or setChildren, so traversals can rewrite the
 * theory strategy while the name stays fixed.
 */
private Strategy _theory;
public  Make_Cst_Symbol(String _name,Strategy _theory) {
this._name = _name;
this._theory = _theory;
}
public <T> T visitLight(T v,Introspector i) throws VisitFailure {
// The subject v is passed on unchanged, so the theory strategy alone decides how the theory is
// derived from it.
Object theorySubject = _theory.visitLight(v,i) ;
 if (!(theorySubject instanceof  CstTheory)  ) {
throw new VisitFailure() ;
 }
CstTheory newTheory = (CstTheory)theorySubject ;
{
	return (T) 
  Cst_Symbol.make(_name,(CstTheory)newTheory)
;
}
}

protected Environment environment;
public void setEnvironment(Environment env) {
    environment = env;
  }
public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }
public int getChildCount() {
   // Child 0 is the name and child 1 is the theory strategy.
   return 0 + 2;
  }
public Visitable getChildAt(int index) {
      switch(index) {
      
        case 0:return   new  VisitableBuiltin<String>(_name) ;
        
        case 1:return _theory ;
        
        default:
          throw new IndexOutOfBoundsException();
      }
    }
public Visitable setChildAt(int index, Visitable v) {
      switch(index) {
      
        // Index 0 needs a VisitableBuiltin holding a String; index 1 needs a Visitable that can be
        // cast to Strategy. Anything else throws ClassCastException.
        case 0:_name = (String) ((VisitableBuiltin<String>) v).getBuiltin();
return this; 
        
        case 1:_theory = (Strategy) v;
return this; 
        
        default:
          throw new IndexOutOfBoundsException();
      }
    }
public Visitable[] getChildren() {
      Visitable[] stratChildren = new Visitable[2];
      stratChildren[0] =  new  VisitableBuiltin<String>(_name) ;
      stratChildren[1] =  _theory ;
      return stratChildren;
    }
/**
 * The array must hold at least two entries, or reading index 1 throws
 * ArrayIndexOutOfBoundsException.
 */
public Visitable setChildren(Visitable[] children) {
      // only the strategy child is replaced
      _theory = (Strategy) children[1];
      return this;
    }
public <T extends Visitable> T visit(Environment envt) throws VisitFailure {
    return (T) visit(envt,VisitableIntrospector.getInstance());
  }
public <T extends Visitable> T visit(T any) throws VisitFailure {
    return (T) visit(any,VisitableIntrospector.getInstance());
  }
public <T extends Visitable> T visitLight(T t) throws VisitFailure {
    return (T) visitLight(t,VisitableIntrospector.getInstance());
}
@SuppressWarnings("unchecked")
public Object visit(Environment envt, Introspector introspector) throws VisitFailure {
    // init comes first so that getEnvironment inside visit(Introspector) finds envt instead of
    // throwing.
    AbstractStrategy.init(this,envt);
    int status = visit(introspector);
    if(status == 0) {
      return environment.getSubject();
    } else {
      throw new VisitFailure();
    }
  }
@SuppressWarnings("unchecked")
public <T> T visit(T any, Introspector introspector) throws VisitFailure {
    // Each call uses a fresh Environment rooted at the given term.
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(introspector);
    if(status == 0) {
      return (T) getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }
public int visit(Introspector i) {
	// The sub-strategy shares this environment and leaves its result in the subject; a failing
	// status stops here, and otherwise the subject's type is checked next.
	if (_theory.visit(i) != 0) { return 1; }
// A theory strategy that succeeds but leaves some other kind of term in the subject still counts
// as failure.
if (!(getEnvironment().getSubject( )  instanceof  CstTheory )   ) {
	  return 1; 
}
CstTheory newTheory = (CstTheory) getEnvironment().getSubject() ;
	getEnvironment().setSubject( 
  Cst_Symbol.make(_name,(CstTheory)newTheory)
);
return 0;
}
}
