/*
 * Runs the shared sort and operator checks on Declaration, then confirms that the term list
 * SortCheck.terms returns for that sort holds a GetImplementationDecl.
 */
package tom.engine.adt.tomdeclaration;

import static org.junit.Assert.*;

import org.junit.Test;
import tom.SortCheck;
import tom.engine.adt.code.OpCheck;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomdeclaration.types.declaration.GetImplementationDecl;

public class TomDeclarationTest {
  @Test
  public void sorts() throws Exception {
    SortCheck.checkSort(Declaration.class, 48);
    OpCheck.checkOps(Declaration.class, 8);
  }

  /** GetImplementationDecl, of the older form, is enumerated with the other operators. */
  @Test
  public void enumerationHasEveryOperator() throws Exception {
    // anyMatch fails both when no produced term is a GetImplementationDecl and when the list is
    // empty, so the enumeration must actually reach this operator.
    assertTrue(SortCheck.terms(Declaration.class, 48).stream().anyMatch(t -> t instanceof GetImplementationDecl));
  }
}
