/*
 * A strategy with no children that ignores its input and always produces an empty CstOperatorList,
 * both through visitLight and through the Environment subject. Its result satisfies the
 * CstOperatorList type check that the cons builder applies to its tail.
 */
package tom.engine.adt.cst.strategy.cstoperatorlist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_EmptyConcCstOperator implements Strategy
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
        return 0;
      }

      /**
       * No index is valid, so every call throws IndexOutOfBoundsException.
       */
      public Visitable getChildAt(int index)
      {
        switch (index)
        {
          default: throw new IndexOutOfBoundsException();
        }
      }

      public Visitable setChildAt(int index, Visitable child)
      {
        switch (index)
        {
          default: throw new IndexOutOfBoundsException();
        }
      }

      public Visitable[] getChildren()
      {
        Visitable[] children = new Visitable[0];
        return children;
      }

      /**
       * With no children there is nothing to store; the array is ignored and this is returned.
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

      /**
       * Wraps the run in a fresh Environment rooted at any and returns that root;
       * visit(Introspector) always returns SUCCESS, so the else branch is not taken.
       */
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

public Make_EmptyConcCstOperator() {
      }

      /**
       * The input and the introspector are unused; each call returns whatever
       * EmptyConcCstOperator.make yields.
       */
      public <T> T visitLight(T any, Introspector i) throws VisitFailure
      {
        return (T) (Object) tom.engine.adt.cst.types.cstoperatorlist.EmptyConcCstOperator.make();
      }
      /**
       * Overwrites the subject whatever it held and reports SUCCESS unconditionally; an
       * uninitialised environment makes getEnvironment throw instead.
       */
      public int visit(Introspector i)
      {
getEnvironment().setSubject( tom.engine.adt.cst.types.cstoperatorlist.EmptyConcCstOperator.make()); return Environment.SUCCESS;
      }
    }
