/*
 * Gives the TypeConstraintList sort its base: defaults for the Cons and Empty list cells, readers
 * from text, streams and ATerms, and a lazily built enumeration of lists. fromTerm(ATerm,
 * ATermConverter) converts the term once and offers it to ConsconcTypeConstraint,
 * EmptyconcTypeConstraint and concTypeConstraint in that order, keeping every non-null match. The
 * enumeration is recursive: a list is either the empty list or a Cons of a TypeConstraint and
 * another list. That other list is drawn from this sort's own placeholder, whose parts are read
 * from the finished enumeration once p1 is set.
 */
package tom.engine.adt.typeconstraints.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.engine.adt.typeconstraints.TypeConstraintsAbstractType;
import tom.engine.adt.typeconstraints.types.typeconstraintlist.ConsconcTypeConstraint;
import tom.engine.adt.typeconstraints.types.typeconstraintlist.EmptyconcTypeConstraint;
import tom.engine.adt.typeconstraints.types.typeconstraintlist.concTypeConstraint;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort TypeConstraintList: every is* predicate answers false and every accessor throws
 * UnsupportedOperationException; each operator overrides its own.
 */
public abstract class TypeConstraintList extends TypeConstraintsAbstractType  {
  protected TypeConstraintList() {}

  public boolean isConsconcTypeConstraint() {return false;}
  public boolean isEmptyconcTypeConstraint() {return false;}
  /**
   * Check isConsconcTypeConstraint() before using head or tail; on a Cons cell the setters build a
   * new cell with make and leave the receiver unchanged.
   */
  public TypeConstraint getHeadconcTypeConstraint() {throw new UnsupportedOperationException("This TypeConstraintList has no HeadconcTypeConstraint");}
  public TypeConstraintList setHeadconcTypeConstraint(TypeConstraint _arg) {throw new UnsupportedOperationException("This TypeConstraintList has no HeadconcTypeConstraint");}
  public TypeConstraintList getTailconcTypeConstraint() {throw new UnsupportedOperationException("This TypeConstraintList has no TailconcTypeConstraint");}
  public TypeConstraintList setTailconcTypeConstraint(TypeConstraintList _arg) {throw new UnsupportedOperationException("This TypeConstraintList has no TailconcTypeConstraint");}

  protected static IdConverter idConv = new IdConverter();
  public ATerm toATerm() {
    return null;
  }

  /**
   * One-argument readers use the shared default converter idConv.
   */
  public static TypeConstraintList fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static TypeConstraintList fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static TypeConstraintList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Each operator is tried in turn on the converted term; null means no match. No match throws
   * IllegalArgumentException, several log a warning and the first is returned.
   */
  public static TypeConstraintList fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<TypeConstraintList> results = new ArrayList<TypeConstraintList>();
    TypeConstraintList tmp;
    // The order of these calls sets priority: Cons first, then Empty, then the concTypeConstraint
    // reader.
    tmp = ConsconcTypeConstraint.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = EmptyconcTypeConstraint.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = concTypeConstraint.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // Example: if both EmptyconcTypeConstraint and concTypeConstraint accept a term, results has
    // two entries, a warning lists both, and the Empty instance, added first, is returned.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a TypeConstraintList");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("TypeConstraintList").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.engine.adt.typeconstraints.types.TypeConstraintList" , results.get(0).toString()});
        return results.get(0);
    }
  }
  public static TypeConstraintList fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static TypeConstraintList fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * These defaults throw IllegalArgumentException naming the runtime class.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public TypeConstraintList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  /**
   * The default refuses conversion to a Java Collection with UnsupportedOperationException.
   */
  public Collection<TypeConstraint> getCollectionconcTypeConstraint() {
    throw new UnsupportedOperationException("This TypeConstraintList cannot be converted into a Collection");
  }

  protected static Enumeration<TypeConstraintList> enumTypeConstraintList = null;
  /**
   * Placeholder used inside the definition of enumTypeConstraintList itself, for the tails of Cons
   * and as the argument that Empty's funMake ignores; its parts come from the thunk set below.
   */
  public static final Enumeration<TypeConstraintList> tmpenumTypeConstraintList = new Enumeration<TypeConstraintList>((LazyList<Finite<TypeConstraintList>>)null);
  public static Enumeration<TypeConstraintList> getEnumeration() {
    if (enumTypeConstraintList == null) {
      // Empty comes first in plus, then Cons over TypeConstraint heads and list tails; both are
      // taken from placeholders because neither enumeration exists yet.
      enumTypeConstraintList = ((Enumeration)EmptyconcTypeConstraint.funMake().apply(tmpenumTypeConstraintList))
        .plus((Enumeration)((F)ConsconcTypeConstraint.funMake().apply(TypeConstraint.tmpenumTypeConstraint)).apply(tmpenumTypeConstraintList));
      // Fills the TypeConstraint placeholder used for heads; enumTypeConstraintList is already
      // non-null, so any call chain that comes back here stops at the null check.
      tom.engine.adt.typeconstraints.types.TypeConstraint.getEnumeration();
      tmpenumTypeConstraintList.p1 = new P1<LazyList<Finite<TypeConstraintList>>>() {
        public LazyList<Finite<TypeConstraintList>> _1() {
          return enumTypeConstraintList.parts();
        }
      };
    }
    return enumTypeConstraintList;
  }

}
