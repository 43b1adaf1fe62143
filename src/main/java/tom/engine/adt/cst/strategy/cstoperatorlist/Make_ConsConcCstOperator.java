/*
 * Builds one cons cell of a CstOperatorList from the results of two sub-strategies. The head
 * strategy must yield a CstOperator and the tail strategy a CstOperatorList, and both run against
 * the same input. visitLight passes plain values and signals failure by throwing VisitFailure.
 * visit(Introspector) works through the shared Environment subject and returns a status code
 * instead. The public visit overloads attach an Environment first, so the environment field must
 * be set before visit(Introspector) runs, or getEnvironment throws.
 */
package tom.engine.adt.cst.strategy.cstoperatorlist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_ConsConcCstOperator implements Strategy
 {


      protected Environment environment;

      public void setEnvironment(Environment env) {
        this.environment = env;
      }

      /**
       * Throws rather than returning null, so a status-based visit called before setEnvironment or
       * init fails at this point.
       */
      public Environment getEnvironment() {
        if (this.environment != null) {
          return this.environment;
        }
        throw new RuntimeException("environment not initialized");
      }

      public int getChildCount()
      {
        return 2;
      }

      /**
       * Index 0 is the head strategy and 1 the tail, the same order setChildAt, getChildren and
       * setChildren use; a traversal that rebuilds this node relies on that match.
       */
      public Visitable getChildAt(int index)
      {
        switch (index)
        {
          case 0: return _HeadConcCstOperator;
          case 1: return _TailConcCstOperator;
          default: throw new IndexOutOfBoundsException();
        }
      }

      /**
       * Changes this instance in place and returns it; a child that is not a Strategy makes the
       * cast throw ClassCastException.
       */
      public Visitable setChildAt(int index, Visitable child)
      {
        switch (index)
        {
          case 0: this._HeadConcCstOperator = (Strategy) child;
            return this;
          case 1: this._TailConcCstOperator = (Strategy) child;
            return this;
          default: throw new IndexOutOfBoundsException();
        }
      }

      public Visitable[] getChildren()
      {
        Visitable[] children = new Visitable[2];
        children[0] = _HeadConcCstOperator;
        children[1] = _TailConcCstOperator;
        return children;
      }

      /**
       * Reads only indices 0 and 1, so an array shorter than two throws
       * ArrayIndexOutOfBoundsException and any extra entries are ignored.
       */
      public Visitable setChildren(Visitable[] children)
      {
        this._HeadConcCstOperator = (Strategy) children[0];
        this._TailConcCstOperator = (Strategy) children[1];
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


      /**
       * Runs against a caller-supplied environment and returns its subject on success; a FAILURE
       * status becomes a thrown VisitFailure.
       */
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
       * Starts from a fresh Environment rooted at the given value, so no state from an earlier run
       * is reused, and returns that environment's root on success.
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

public Make_ConsConcCstOperator( Strategy  _HeadConcCstOperator,  Strategy  _TailConcCstOperator)  {

        this._HeadConcCstOperator = _HeadConcCstOperator;
        this._TailConcCstOperator = _TailConcCstOperator;
      }
      private Strategy _HeadConcCstOperator;
      private Strategy _TailConcCstOperator;

      /**
       * Both sub-strategies see the same input any. For example, if the head yields operator op
       * and the tail yields an EmptyConcCstOperator, the result is ConsConcCstOperator(op, empty),
       * a one-element list. A wrong result type on either side throws VisitFailure, and the tail
       * does not run when the head fails.
       */
      public <T> T visitLight(T any, Introspector i) throws VisitFailure
      {
Object tmp_HeadConcCstOperator = _HeadConcCstOperator.visitLight(any,i);
if (!( (tmp_HeadConcCstOperator instanceof tom.engine.adt.cst.types.CstOperator) )) { throw new VisitFailure(); }
tom.engine.adt.cst.types.CstOperator  new_HeadConcCstOperator = (tom.engine.adt.cst.types.CstOperator)tmp_HeadConcCstOperator;

Object tmp_TailConcCstOperator = _TailConcCstOperator.visitLight(any,i);
if (!( (tmp_TailConcCstOperator instanceof tom.engine.adt.cst.types.CstOperatorList) )) { throw new VisitFailure(); }
tom.engine.adt.cst.types.CstOperatorList  new_TailConcCstOperator = (tom.engine.adt.cst.types.CstOperatorList)tmp_TailConcCstOperator;

        return (T) (Object) tom.engine.adt.cst.types.cstoperatorlist.ConsConcCstOperator.make( new_HeadConcCstOperator,  new_TailConcCstOperator);
      }
      public int visit(Introspector i)
      {
 // A failing child stops the build; otherwise the subject's type decides failure. The tail then
 // runs on the original subject, put back after the head.
 Visitable any = getEnvironment().getSubject(); if (_HeadConcCstOperator.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; } if (!(getEnvironment().getSubject() instanceof tom.engine.adt.cst.types.CstOperator)) { return Environment.FAILURE; }
// The head result is captured before the subject is restored, because the tail run overwrites the
// subject.
tom.engine.adt.cst.types.CstOperator  new_HeadConcCstOperator = (tom.engine.adt.cst.types.CstOperator)getEnvironment().getSubject(); getEnvironment().setSubject(any); if (_TailConcCstOperator.visit(i) != Environment.SUCCESS) { return Environment.FAILURE; } if (!(getEnvironment().getSubject() instanceof tom.engine.adt.cst.types.CstOperatorList)) { return Environment.FAILURE; }
// On success the built cell becomes the new subject, which the calling visit reads back.
tom.engine.adt.cst.types.CstOperatorList  new_TailConcCstOperator = (tom.engine.adt.cst.types.CstOperatorList)getEnvironment().getSubject();getEnvironment().setSubject( tom.engine.adt.cst.types.cstoperatorlist.ConsConcCstOperator.make( new_HeadConcCstOperator,  new_TailConcCstOperator)); return Environment.SUCCESS;
      }
    }
