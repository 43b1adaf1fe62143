/*
 * Tests whether the current subject is a TypeDefinition term: visitLight returns it unchanged or
 * throws VisitFailure with msg, while visit reads the subject from the environment and reports 0
 * on a match and 1 otherwise.
 */
package tom.engine.adt.tomtype.strategy.tomtypedefinition;

public class Is_TypeDefinition extends tom.library.sl.AbstractStrategy {
  

  private final static String msg = "Not an TypeDefinition";

  public Is_TypeDefinition() {
    super();
    initSubterm();
    
  }

  public tom.library.sl.Visitable visitLight(tom.library.sl.Visitable any) throws tom.library.sl.VisitFailure {
     if(any instanceof tom.engine.adt.tomtype.types.tomtypedefinition.TypeDefinition) { 
      return any;
    } else { throw new tom.library.sl.VisitFailure(msg); }

  }
  public int visit(){
    tom.library.sl.Visitable any=environment.getSubject();
  
     if(any instanceof tom.engine.adt.tomtype.types.tomtypedefinition.TypeDefinition) {  
      return 0;
    } else { return 1; }
  }

}
