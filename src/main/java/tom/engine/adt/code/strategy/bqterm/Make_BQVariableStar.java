/*
 * Builds a BQVariableStar term: three child strategies are applied to one input, and their results
 * must be an OptionList, a TomName and a TomType, which go in that order to BQVariableStar.make.
 * Two evaluation paths share this check: visitLight works directly on a value and throws
 * VisitFailure, while visit(Introspector) passes values through the Environment subject and
 * returns a status code. The generic visit wrappers set up the environment, call
 * visit(Introspector) and convert FAILURE into VisitFailure.
 */
package tom.engine.adt.code.strategy.bqterm;

import tom.library.sl.Strategy;

/**
	 * Strategy that runs its child strategies and builds a BQVariableStar from their results.
	 */
	
  public class Make_BQVariableStar implements Strategy  { 
    /**
     * Holds the subject that visit(Introspector) reads and overwrites; it must be set, by
     * setEnvironment or by the init call in the wrappers, before that method runs.
     */
    protected tom.library.sl.Environment environment;
    public void setEnvironment(tom.library.sl.Environment env) {
      this.environment = env;
    }
    public tom.library.sl.Environment getEnvironment() {
      if(this.environment!=null) {
        return this.environment;
      } else {
        throw new RuntimeException("environment not initialized");
      }
    }
    private tom.library.sl.Strategy _Options;
    private tom.library.sl.Strategy _AstName;
    private tom.library.sl.Strategy _AstType;
    
    public int getChildCount() {
      return 3;
    }
    /**
     * Child order is fixed: 0 options, 1 name, 2 type; an out-of-range index throws
     * IndexOutOfBoundsException.
     */
    public tom.library.sl.Visitable getChildAt(int index) {
      switch(index) {
        case 0: return this._Options;
        case 1: return this._AstName;
        case 2: return this._AstType;
        default: throw new IndexOutOfBoundsException();
      }
    }
    public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
      switch(index) {
        case 0: this._Options = (tom.library.sl.Strategy)child; return this;
        case 1: this._AstName = (tom.library.sl.Strategy)child; return this;
        case 2: this._AstType = (tom.library.sl.Strategy)child; return this;
        default: throw new IndexOutOfBoundsException();
      }
    }
    /**
     * Builds a new three-element array on each call, so writes to it leave the children unchanged.
     */
    public tom.library.sl.Visitable[] getChildren() {
      tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[getChildCount()];
      array[0] = this._Options;
      array[1] = this._AstName;
      array[2] = this._AstType;
      return array;
    }

    /**
     * Casts each of the first three entries to Strategy; a shorter array throws
     * ArrayIndexOutOfBoundsException after the earlier slots were already assigned.
     */
    public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
      this._Options = (tom.library.sl.Strategy)children[0];
      this._AstName = (tom.library.sl.Strategy)children[1];
      this._AstType = (tom.library.sl.Strategy)children[2];
      return this;
    }
    /**
     * These overloads supply the VisitableIntrospector singleton as the default introspector.
     */
    public <T extends tom.library.sl.Visitable> T visit(tom.library.sl.Environment envt) throws tom.library.sl.VisitFailure{
      return (T)visit(envt,tom.library.sl.VisitableIntrospector.getInstance());
    }
    public <T extends tom.library.sl.Visitable> T visit(T any) throws tom.library.sl.VisitFailure{
      return (T)visit(any,tom.library.sl.VisitableIntrospector.getInstance());
    }
    public <T extends tom.library.sl.Visitable> T visitLight(T any) throws tom.library.sl.VisitFailure{
      return (T)visitLight(any,tom.library.sl.VisitableIntrospector.getInstance());
    }
    /**
     * Works on a caller-supplied environment; on success the answer is its subject, which visit(i)
     * has replaced with the new term.
     */
    public Object visit(tom.library.sl.Environment envt, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure{
      tom.library.sl.AbstractStrategy.init(this,envt);
      int status = visit(i);
      if(status == tom.library.sl.Environment.SUCCESS) {
        return environment.getSubject();
      } else {
        throw new tom.library.sl.VisitFailure();
      }
    }
    /**
     * Starts from a new Environment rooted at any and answers with the root, not the subject;
     * FAILURE becomes VisitFailure.
     */
    public <T> T visit(T any, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
      tom.library.sl.AbstractStrategy.init(this,new tom.library.sl.Environment());
      this.getEnvironment().setRoot(any);
      int status = visit(i);
      if(status == tom.library.sl.Environment.SUCCESS) {
        return (T)this.getEnvironment().getRoot();
      } else {
        throw new tom.library.sl.VisitFailure();
      }
    }public Make_BQVariableStar(tom.library.sl.Strategy _Options,tom.library.sl.Strategy _AstName,tom.library.sl.Strategy _AstType) {
        // Parameters map to child indices 0, 1 and 2 in this order.
        this._Options = _Options;
        this._AstName = _AstName;
        this._AstType = _AstType;
      }
    /**
     * Mirrors visit(Introspector) without an environment: each child gets the same v, and a
     * VisitFailure thrown by a child propagates unchanged. If _Options returns a value that is not
     * an OptionList, the method throws before _AstName or _AstType run.
     */
    public <T> T visitLight(T v, tom.library.sl.Introspector i) throws tom.library.sl.VisitFailure {
      
          Object tmp_Options = (Object)this._Options.visitLight(v,i);
          if(!(tmp_Options instanceof tom.engine.adt.tomoption.types.OptionList)) {
            throw new tom.library.sl.VisitFailure();
          }
          tom.engine.adt.tomoption.types.OptionList new_Options = (tom.engine.adt.tomoption.types.OptionList)tmp_Options;

          Object tmp_AstName = (Object)this._AstName.visitLight(v,i);
          if(!(tmp_AstName instanceof tom.engine.adt.tomname.types.TomName)) {
            throw new tom.library.sl.VisitFailure();
          }
          tom.engine.adt.tomname.types.TomName new_AstName = (tom.engine.adt.tomname.types.TomName)tmp_AstName;

          Object tmp_AstType = (Object)this._AstType.visitLight(v,i);
          if(!(tmp_AstType instanceof tom.engine.adt.tomtype.types.TomType)) {
            throw new tom.library.sl.VisitFailure();
          }
          tom.engine.adt.tomtype.types.TomType new_AstType = (tom.engine.adt.tomtype.types.TomType)tmp_AstType;

          return (T)tom.engine.adt.code.types.bqterm.BQVariableStar.make(new_Options, new_AstName, new_AstType);
        
    }
    public int visit(tom.library.sl.Introspector i) {
      
          // Saved because each child overwrites the subject; resetting it before the name and type
          // children makes all three start from this same input.
          tom.library.sl.Visitable any = this.getEnvironment().getSubject();
          if(_Options.visit(i) != tom.library.sl.Environment.SUCCESS) {
            return tom.library.sl.Environment.FAILURE;
          }
          // A child that succeeds but leaves a value of the wrong type still counts as failure.
          if(!(this.getEnvironment().getSubject() instanceof tom.engine.adt.tomoption.types.OptionList)) {
            return tom.library.sl.Environment.FAILURE;
          }
          tom.engine.adt.tomoption.types.OptionList new_Options = (tom.engine.adt.tomoption.types.OptionList)this.getEnvironment().getSubject();

          this.getEnvironment().setSubject(any);
          if(_AstName.visit(i) != tom.library.sl.Environment.SUCCESS) {
            return tom.library.sl.Environment.FAILURE;
          }
          if(!(this.getEnvironment().getSubject() instanceof tom.engine.adt.tomname.types.TomName)) {
            return tom.library.sl.Environment.FAILURE;
          }
          tom.engine.adt.tomname.types.TomName new_AstName = (tom.engine.adt.tomname.types.TomName)this.getEnvironment().getSubject();

          this.getEnvironment().setSubject(any);
          if(_AstType.visit(i) != tom.library.sl.Environment.SUCCESS) {
            return tom.library.sl.Environment.FAILURE;
          }
          if(!(this.getEnvironment().getSubject() instanceof tom.engine.adt.tomtype.types.TomType)) {
            return tom.library.sl.Environment.FAILURE;
          }
          tom.engine.adt.tomtype.types.TomType new_AstType = (tom.engine.adt.tomtype.types.TomType)this.getEnvironment().getSubject();

          // Reached only after all three results pass their type checks.
          this.getEnvironment().setSubject(tom.engine.adt.code.types.bqterm.BQVariableStar.make(new_Options, new_AstName, new_AstType));
          return tom.library.sl.Environment.SUCCESS;
        
    }
    }
