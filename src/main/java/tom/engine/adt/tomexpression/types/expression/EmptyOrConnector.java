package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.types.Expression;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * Empty list; exactly one shared instance exists.
 */
public final class EmptyOrConnector extends OrConnector implements Visitable
{
  /**
   * fromTerm matches this against the ATerm name, so keep it equal to the string that symbolName
   * returns.
   */
  private static String symbolName = "EmptyOrConnector";

  /**
   * Private, so no other class can create a second instance; make is the only way in.
   */
  private EmptyOrConnector() {}
  /**
   * Must be initialised before gomProto, because building the proto through the factory reads
   * hashCode.
   */
  private static int hashCode = hashFunction();
  /**
   * Built once when the class loads; make always returns this same object.
   */
  private static EmptyOrConnector gomProto = (EmptyOrConnector) EmptyOrConnector.factory.build(new EmptyOrConnector());
  /**
   * Constructor that builds a term rooted by EmptyOrConnector
   */

  public static EmptyOrConnector make() {
    return gomProto;
  }

  /*Name mapping for symbolName*/

  public String symbolName() {
    return "EmptyOrConnector";
  }



/*getting the arity*/
  private static int getArity() {
    return 0;
  }

      /*Cloning*/
  public SharedObject duplicate() {
    // Returning itself keeps the single shared empty instance.
    return this;
  }

/*compare to lpo*/
  public int compareToLPO(Object o) {
    // An argument that is not a TomExpressionAbstractType fails here with ClassCastException.
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
       if (ao == this) {return 0;}
       int symbCmp = symbolName().compareTo(ao.symbolName());
       if(symbCmp != 0) {return symbCmp;}
    // Another term with the same symbol name is an EmptyOrConnector, which is always the same
    // shared object already caught above.
    throw new RuntimeException("Unable to compare");
  }
  public int compareTo(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
       if (ao == this) {return 0;}
       // Hash codes decide first, so this order differs from the structural one of compareToLPO.
       if (hashCode != ao.hashCode()) {return (hashCode < ao.hashCode()) ? -1 : 1;}
       int symCmp = symbolName().compareTo(ao.symbolName());
       if(symCmp != 0) {return symCmp;}
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }

  /**
   * Returns true if the term is equivalent to the object o
   */
  public final boolean equivalent(SharedObject obj) {
    // Also false for null, since instanceof is false for it.
    if (obj instanceof EmptyOrConnector) {
      // Every empty list is equivalent, as it has no fields.
      return true;
    }
    return false;
  }
  /**
   * the test function
   * @return true since it is a EmptyOrConnector
   */
  public  boolean isEmptyOrConnector() {
    return true;
  }

  /**
   * Returns the term as an ATerm
   */

  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if (res != null) {
      return res;
    }
    // Not reached: the superclass gives the application OrConnector with no arguments, never
    // null.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { });
  }
  /**
  * Returns the corresponding Expression from an ATerm
  */

  public static  Expression fromTerm(ATerm trm, ATermConverter atConv) {

    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl){
      ATermAppl appl = (ATermAppl) trm;
      // Only the name and the quoted flag are checked; the arguments of the application are not
      // looked at.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        return  make();
      }
    }
    // null means the term is not an EmptyOrConnector.
    return null;
  }

    /*getting slots and children*/
  public int getChildCount() {
    return getChildren().length;
  }


  public Visitable getChildAt(int index) {
    // Always throws ArrayIndexOutOfBoundsException, as the child array is empty.
    return getChildren()[index];
  }

  public Visitable setChildAt(int index, Visitable v) {
    // An empty list has no child to replace at any index.
    throw new IndexOutOfBoundsException();
  }

  public Visitable setChildren(Visitable[] children) {
    // A null array throws NullPointerException here.
    if (children.length != getChildCount() ) {
      throw new IndexOutOfBoundsException();
    }
    // Only an empty array passes the length check, so the empty list is returned unchanged.
    return this;
  }

  public Visitable[] getChildren() {
    // A fresh array each call, so callers cannot alter shared state through it.
    return new Visitable[0];
  }
   /**
* HashFunction
*/
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    // Constant distinct from the cons constructor, so empty and cons cells hash differently.
    b = 1325022464;
    // The result depends only on constants and the arity 0, so it is the same on every run.
    c = getArity();
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    return c;
  }


    /**
     *  Builds the enumeration holding the single EmptyOrConnector term
     */
  public static F<Enumeration<Expression>, Enumeration<Expression>> funMake() {
     return new F<Enumeration<Expression>, Enumeration<Expression>>() {
          public Enumeration<Expression> apply(Enumeration<Expression> e) {
            // The argument is ignored; the enumeration always holds exactly one element.
            return Enumeration.singleton(EmptyOrConnector.make());
          }
        };
  }



}
