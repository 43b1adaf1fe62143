/*
 * A constant strategy that yields a Cst_OriginTracking built from a file name, a start line and
 * column, and an end line and column, all fixed at construction, whatever the input. The five
 * values are exposed as children in the order file name, start line, start column, end line, end
 * column. The int values are boxed into VisitableBuiltin wrappers, and setChildAt writes them back
 * by the same index. Both visitLight and visit(Introspector) build the same term from the current
 * field values.
 */
package tom.engine.adt.cst.strategy.cstoption;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.library.sl.VisitableIntrospector;

public  class Make_Cst_OriginTracking implements Strategy
 {


      protected Environment environment;

      public void setEnvironment(Environment env) {
        this.environment = env;
      }

      public Environment getEnvironment() {
        if (this.environment != null) {
          return this.environment;
        }
        throw new RuntimeException("environment not initialized");
      }

      public int getChildCount()
      {
        return 5;
      }

      /**
       * Each call boxes the current value into a fresh wrapper; for example, index 2 yields a
       * VisitableBuiltin holding _startColumn as an Integer.
       */
      public Visitable getChildAt(int index)
      {
        switch (index)
        {
          case 0: return new tom.library.sl.VisitableBuiltin<String>(_fileName);
          case 1: return new tom.library.sl.VisitableBuiltin<Integer>(_startLine);
          case 2: return new tom.library.sl.VisitableBuiltin<Integer>(_startColumn);
          case 3: return new tom.library.sl.VisitableBuiltin<Integer>(_endLine);
          case 4: return new tom.library.sl.VisitableBuiltin<Integer>(_endColumn);
          default: throw new IndexOutOfBoundsException();
        }
      }

      /**
       * Indices 1 to 4 cast the builtin to Integer and unbox it into an int field. A builtin
       * holding null throws NullPointerException, and one holding a non-Integer throws
       * ClassCastException. The object is changed in place and returned.
       */
      public Visitable setChildAt(int index, Visitable child)
      {
        switch (index)
        {
          case 0: this._fileName = (String)((tom.library.sl.VisitableBuiltin)child).getBuiltin();
            return this;
          case 1: this._startLine = (Integer)((tom.library.sl.VisitableBuiltin)child).getBuiltin();
            return this;
          case 2: this._startColumn = (Integer)((tom.library.sl.VisitableBuiltin)child).getBuiltin();
            return this;
          case 3: this._endLine = (Integer)((tom.library.sl.VisitableBuiltin)child).getBuiltin();
            return this;
          case 4: this._endColumn = (Integer)((tom.library.sl.VisitableBuiltin)child).getBuiltin();
            return this;
          default: throw new IndexOutOfBoundsException();
        }
      }

      /**
       * Uses the same order as getChildAt and fresh wrappers, so editing the returned array does
       * not change the fields.
       */
      public Visitable[] getChildren()
      {
        Visitable[] children = new Visitable[5];
        children[0] = new VisitableBuiltin<String>(_fileName);
        children[1] = new VisitableBuiltin<Integer>(_startLine);
        children[2] = new VisitableBuiltin<Integer>(_startColumn);
        children[3] = new VisitableBuiltin<Integer>(_endLine);
        children[4] = new VisitableBuiltin<Integer>(_endColumn);
        return children;
      }

      /**
       * Ignores the array and returns this; the fields change only through setChildAt.
       */
      public Visitable setChildren(Visitable[] children)
      {
        return this;
      }

      public <T extends Visitable> T visit(Environment envt) throws VisitFailure
      {
        return (T) (Object) this.visit(envt,VisitableIntrospector.getInstance());
      }

      public <T extends Visitable> T visit(T any) throws VisitFailure
      {
        return (T) (Object) this.visit(any,VisitableIntrospector.getInstance());
      }

      public <T extends Visitable> T visitLight(T any) throws VisitFailure
      {
        return (T)(Object)this.visitLight(any,VisitableIntrospector.getInstance());
      }


      public Object visit(Environment envt, Introspector i) throws VisitFailure
      {
        AbstractStrategy.init(this, envt);
        int status = this.visit(i);
        if (status == Environment.SUCCESS) {
          return this.environment.getSubject();
        } else {
          throw new VisitFailure();
        }
      }

      public <T> T visit(T any, Introspector i) throws VisitFailure
      {
        AbstractStrategy.init(this,new Environment());
        this.getEnvironment().setRoot(any);
        int status = this.visit(i);
        if (status == Environment.SUCCESS) {
          return (T) this.getEnvironment().getRoot();
        } else {
          throw new VisitFailure();
        }
      }

/**
 * Values are stored as given, with no check that the start comes before the end or that any of
 * them are non-negative.
 */
public Make_Cst_OriginTracking( String  _fileName,  int  _startLine,  int  _startColumn,  int  _endLine,  int  _endColumn)  {

        this._fileName = _fileName;
        this._startLine = _startLine;
        this._startColumn = _startColumn;
        this._endLine = _endLine;
        this._endColumn = _endColumn;
      }
      private String _fileName;
      private int _startLine;
      private int _startColumn;
      private int _endLine;
      private int _endColumn;

      /**
       * The input and the introspector are unused; the term always reflects the fields at call
       * time, including any setChildAt edits.
       */
      public <T> T visitLight(T any, Introspector i) throws VisitFailure
      {

        return (T) (Object) tom.engine.adt.cst.types.cstoption.Cst_OriginTracking.make( _fileName,  _startLine,  _startColumn,  _endLine,  _endColumn);
      }
      /**
       * Replaces the subject and always reports SUCCESS once an environment is attached.
       */
      public int visit(Introspector i)
      {
getEnvironment().setSubject( tom.engine.adt.cst.types.cstoption.Cst_OriginTracking.make( _fileName,  _startLine,  _startColumn,  _endLine,  _endColumn)); return Environment.SUCCESS;
      }
    }
