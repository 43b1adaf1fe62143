/*
 * Strategy that builds a TL term from a stored code string and two positions computed by the child
 * strategies _Start and _End. Each child runs on the same input, and its result must be a
 * TextPosition or the whole strategy fails. visitLight calls the children directly and throws
 * VisitFailure on a wrong result. visit(Introspector) passes the subject through the shared
 * environment and returns FAILURE instead. The three children are the wrapped string, then _Start,
 * then _End.
 */
package tom.engine.adt.code.strategy.targetlanguage;

import tom.engine.adt.code.types.targetlanguage.TL;
import tom.engine.adt.tomsignature.types.TextPosition;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.sl.VisitableIntrospector;

public class Make_TL implements Strategy {
protected Environment environment;
public void setEnvironment(Environment env) { environment = env; }
public Environment getEnvironment() { 
if(environment != null) {
return environment;
}else{
throw new RuntimeException("environment not initialized");
}
}
public int getChildCount() { return 3; }
public Visitable getChildAt(int index) {
switch (index) {
case 0: return new VisitableBuiltin<String>(_Code);
case 1: return _Start;
case 2: return _End;
default: throw new IndexOutOfBoundsException();
}
}
public Visitable setChildAt(int index, Visitable child) {
switch (index) {
case 0:
// Slot 0 takes a VisitableBuiltin holding a String, while slots 1 and 2 take Strategy instances.
// Any other type fails the cast.
_Code = (String)((VisitableBuiltin) child).getBuiltin();
return this;
case 1:
_Start = (Strategy)child;
return this;
case 2:
_End = (Strategy)child;
return this;
default: throw new IndexOutOfBoundsException();
}
}
public Visitable[] getChildren() {
Visitable[] children = new Visitable[getChildCount()];
children[0] = new VisitableBuiltin<String>(_Code);
children[1]=_Start;
children[2]=_End;
return children;
}
/**
 * Reads only indexes 1 and 2, so the array needs at least three entries. The code string in slot 0
 * is left unchanged.
 */
public Visitable setChildren(Visitable[] children) {
_Start=(Strategy)children[1];
_End=(Strategy)children[2];
  return this;
 }
public <T extends Visitable> T visit(Environment envt) throws VisitFailure {
  return (T) visit(envt, VisitableIntrospector.getInstance());
}
public <T extends Visitable> T visit(T any) throws VisitFailure {
  return (T) visit(any, VisitableIntrospector.getInstance());
}
public <T extends Visitable> T visitLight(T any) throws VisitFailure {
  return (T) visitLight(any, VisitableIntrospector.getInstance());
}
public Object visit(Environment envt, Introspector i) throws VisitFailure {
  AbstractStrategy.init(this, envt);
  int status = this.visit(i);
  if (status == Environment.SUCCESS) {
    return environment.getSubject();
  } else {
    throw new VisitFailure();
  }
}
public <T> T visit(T any, Introspector i) throws VisitFailure {
  AbstractStrategy.init(this, new Environment());
  getEnvironment().setRoot(any);
  int status = this.visit(i);
  if (status == Environment.SUCCESS) {
    return (T) getEnvironment().getRoot();
  } else {
    throw new VisitFailure();
  }
}
  private String _Code;
  private Strategy _Start;
  private Strategy _End;
  public Make_TL(String _Code,Strategy _Start,Strategy _End
) {
    super();
      this._Code=_Code;
    this._Start=_Start;
    this._End=_End;

  }


  public  <T> T  visitLight(T any, Introspector i) throws VisitFailure {
  
      // Both children get the same any, so the end position is derived from the original input and
      // not from _Start's result.
      Object tmp_Start = (Object) _Start.visitLight(any, i);
      TextPosition new_Start; 
      if (tmp_Start instanceof TextPosition) {
        new_Start = (TextPosition) tmp_Start;
      } else {
        // A child that succeeds but yields something other than a TextPosition still counts as
        // failure.
        throw new VisitFailure();
      }
    
      Object tmp_End = (Object) _End.visitLight(any, i);
      TextPosition new_End; 
      if (tmp_End instanceof TextPosition) {
        new_End = (TextPosition) tmp_End;
      } else {
        throw new VisitFailure();
      }
    
      return (T) TL.make(_Code,new_Start,new_End);
    
  }
  public int  visit(Introspector i) {
    

    // Saved before _Start runs, because a child's visit leaves its own result as the subject.
    Visitable any = getEnvironment().getSubject();
    // Fails at once without running _End, leaving the subject as _Start left it.
    if (_Start.visit(i) != Environment.SUCCESS) {
      return Environment.FAILURE;
    }
    TextPosition new_Start; 
    if (getEnvironment().getSubject() instanceof TextPosition) {
      new_Start = (TextPosition) getEnvironment().getSubject();
    } else {
      return Environment.FAILURE;
    }
  

    // _End runs on the original subject, put back after _Start, as in visitLight.
    // new_Start must be read before this call, because the call overwrites the subject.
    getEnvironment().setSubject(any);
    if (_End.visit(i) != Environment.SUCCESS) {
      return Environment.FAILURE;
    }
    TextPosition new_End; 
    if (getEnvironment().getSubject() instanceof TextPosition) {
      new_End = (TextPosition) getEnvironment().getSubject();
    } else {
      return Environment.FAILURE;
    }
  

    // For example, with _Code "x" and children yielding positions p and q, the subject becomes
    // TL.make("x", p, q).
    getEnvironment().setSubject(TL.make(_Code,new_Start,new_End));

    return Environment.SUCCESS;
  }
}
