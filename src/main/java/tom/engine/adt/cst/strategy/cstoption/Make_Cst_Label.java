/*
 * A constant strategy that ignores its input and yields Cst_Label.make(_name) for the name fixed
 * at construction. Its single child exposes that name wrapped in a VisitableBuiltin, so generic
 * traversals can read it or replace it.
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

public  class Make_Cst_Label implements Strategy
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
        return 1;
      }

      /**
       * A new wrapper is created on each call, so changes to the returned object do not reach
       * _name; only setChildAt updates the field.
       */
      public Visitable getChildAt(int index)
      {
        switch (index)
        {
          case 0: return new tom.library.sl.VisitableBuiltin<String>(_name);
          default: throw new IndexOutOfBoundsException();
        }
      }

      /**
       * The child must be a VisitableBuiltin holding a String; anything else makes the casts throw
       * ClassCastException.
       */
      public Visitable setChildAt(int index, Visitable child)
      {
        switch (index)
        {
          case 0: this._name = (String)((tom.library.sl.VisitableBuiltin)child).getBuiltin();
            return this;
          default: throw new IndexOutOfBoundsException();
        }
      }

      public Visitable[] getChildren()
      {
        Visitable[] children = new Visitable[1];
        children[0] = new VisitableBuiltin<String>(_name);
        return children;
      }

      /**
       * Returns this without reading the array, so the name changes only through setChildAt.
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
 * Stores the name as given, with no check; a null is passed straight on to Cst_Label.make.
 */
public Make_Cst_Label( String  _name)  {

        this._name = _name;
      }
      private String _name;

      /**
       * The input and the introspector are unused and no VisitFailure is thrown here; the label is
       * built from the current _name, so an earlier setChildAt changes the result.
       */
      public <T> T visitLight(T any, Introspector i) throws VisitFailure
      {

        return (T) (Object) tom.engine.adt.cst.types.cstoption.Cst_Label.make( _name);
      }
      /**
       * Replaces the subject whatever it was and always returns SUCCESS once the environment is
       * set.
       */
      public int visit(Introspector i)
      {
getEnvironment().setSubject( tom.engine.adt.cst.types.cstoption.Cst_Label.make( _name)); return Environment.SUCCESS;
      }
    }
