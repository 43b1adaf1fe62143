/*
 * Defines the shared base for the GomClass sort and its seven concrete forms. The base supplies
 * default answers for every variant test and field accessor, so each form needs only its own
 * fields. fromTerm decodes an ATerm by trying each form's parser in a fixed order and picking the
 * first match; the string and stream entry points parse first and then delegate. getEnumeration
 * combines the seven constructor enumerations into one. It refers to GomClass itself and to
 * related sorts through their static placeholders, then fills in its own placeholder so that
 * recursive references work.
 */
package tom.gom.adt.objects.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.gom.adt.objects.ObjectsAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort GomClass: FwdClass, OperatorClass, SortClass, TomMapping, VariadicOperatorClass,
 * VisitableFwdClass, VisitorClass. Every is* predicate here answers false and every get/set pair
 * throws UnsupportedOperationException.
 */
public abstract class GomClass extends ObjectsAbstractType  {
  protected GomClass() {}
  public boolean isFwdClass() {return false;}
  public boolean isOperatorClass() {return false;}
  public boolean isSortClass() {return false;}
  public boolean isTomMapping() {return false;}
  public boolean isVariadicOperatorClass() {return false;}
  public boolean isVisitableFwdClass() {return false;}
  public boolean isVisitorClass() {return false;}
  /**
   * Accessors below cover the fields of all seven forms together, so a form that lacks a field
   * falls through to this throwing default. Each setter returns a GomClass rather than changing
   * the receiver in place.
   */
  public ClassName getClassName() {throw new UnsupportedOperationException("This GomClass has no ClassName");}
  public GomClass setClassName(ClassName _arg) {throw new UnsupportedOperationException("This GomClass has no ClassName");}
  public ClassName getVisitor() {throw new UnsupportedOperationException("This GomClass has no Visitor");}
  public GomClass setVisitor(ClassName _arg) {throw new UnsupportedOperationException("This GomClass has no Visitor");}
  public ClassNameList getImportedVisitors() {throw new UnsupportedOperationException("This GomClass has no ImportedVisitors");}
  public GomClass setImportedVisitors(ClassNameList _arg) {throw new UnsupportedOperationException("This GomClass has no ImportedVisitors");}
  public ClassName getAbstractType() {throw new UnsupportedOperationException("This GomClass has no AbstractType");}
  public GomClass setAbstractType(ClassName _arg) {throw new UnsupportedOperationException("This GomClass has no AbstractType");}
  public ClassNameList getImportedAbstractTypes() {throw new UnsupportedOperationException("This GomClass has no ImportedAbstractTypes");}
  public GomClass setImportedAbstractTypes(ClassNameList _arg) {throw new UnsupportedOperationException("This GomClass has no ImportedAbstractTypes");}
  public GomClassList getSortClasses() {throw new UnsupportedOperationException("This GomClass has no SortClasses");}
  public GomClass setSortClasses(GomClassList _arg) {throw new UnsupportedOperationException("This GomClass has no SortClasses");}
  public GomClassList getOperatorClasses() {throw new UnsupportedOperationException("This GomClass has no OperatorClasses");}
  public GomClass setOperatorClasses(GomClassList _arg) {throw new UnsupportedOperationException("This GomClass has no OperatorClasses");}
  public ClassName getExtendsType() {throw new UnsupportedOperationException("This GomClass has no ExtendsType");}
  public GomClass setExtendsType(ClassName _arg) {throw new UnsupportedOperationException("This GomClass has no ExtendsType");}
  public ClassName getMapping() {throw new UnsupportedOperationException("This GomClass has no Mapping");}
  public GomClass setMapping(ClassName _arg) {throw new UnsupportedOperationException("This GomClass has no Mapping");}
  public ClassName getSortName() {throw new UnsupportedOperationException("This GomClass has no SortName");}
  public GomClass setSortName(ClassName _arg) {throw new UnsupportedOperationException("This GomClass has no SortName");}
  public SlotFieldList getSlots() {throw new UnsupportedOperationException("This GomClass has no Slots");}
  public GomClass setSlots(SlotFieldList _arg) {throw new UnsupportedOperationException("This GomClass has no Slots");}
  public HookList getHooks() {throw new UnsupportedOperationException("This GomClass has no Hooks");}
  public GomClass setHooks(HookList _arg) {throw new UnsupportedOperationException("This GomClass has no Hooks");}
  public ClassName getForward() {throw new UnsupportedOperationException("This GomClass has no Forward");}
  public GomClass setForward(ClassName _arg) {throw new UnsupportedOperationException("This GomClass has no Forward");}
  public ClassNameList getOperators() {throw new UnsupportedOperationException("This GomClass has no Operators");}
  public GomClass setOperators(ClassNameList _arg) {throw new UnsupportedOperationException("This GomClass has no Operators");}
  public ClassNameList getVariadicOperators() {throw new UnsupportedOperationException("This GomClass has no VariadicOperators");}
  public GomClass setVariadicOperators(ClassNameList _arg) {throw new UnsupportedOperationException("This GomClass has no VariadicOperators");}
  /**
   * Empty, Cons and Fwd hold nested GomClass values; the enumeration below shows two such forms,
   * VariadicOperatorClass with two GomClass arguments and VisitableFwdClass with one.
   */
  public GomClass getEmpty() {throw new UnsupportedOperationException("This GomClass has no Empty");}
  public GomClass setEmpty(GomClass _arg) {throw new UnsupportedOperationException("This GomClass has no Empty");}
  public GomClass getCons() {throw new UnsupportedOperationException("This GomClass has no Cons");}
  public GomClass setCons(GomClass _arg) {throw new UnsupportedOperationException("This GomClass has no Cons");}
  public GomClass getFwd() {throw new UnsupportedOperationException("This GomClass has no Fwd");}
  public GomClass setFwd(GomClass _arg) {throw new UnsupportedOperationException("This GomClass has no Fwd");}

  /**
   * Default converter, used by the overloads that take no ATermConverter.
   */
  protected static IdConverter idConv = new IdConverter();
  /**
   * Base answer when a form does not override it: null.
   */
  public ATerm toATerm() {
    return null;
  }
  /**
   * Same as the two-argument form, using idConv.
   */
  public static GomClass fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static GomClass fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static GomClass fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Converts trm once and offers the converted term to all seven candidates in declaration order:
   * FwdClass, OperatorClass, SortClass, TomMapping, VariadicOperatorClass, VisitableFwdClass,
   * VisitorClass. A candidate returning null is skipped. Every candidate is tried even after a
   * match, because the count of matches drives the choice below.
   */
  public static GomClass fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<GomClass> results = new ArrayList<GomClass>();
    GomClass tmp;
    tmp = tom.gom.adt.objects.types.gomclass.FwdClass.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.gom.adt.objects.types.gomclass.OperatorClass.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.gom.adt.objects.types.gomclass.SortClass.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.gom.adt.objects.types.gomclass.TomMapping.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.gom.adt.objects.types.gomclass.VariadicOperatorClass.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.gom.adt.objects.types.gomclass.VisitableFwdClass.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.gom.adt.objects.types.gomclass.VisitorClass.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // With zero matches it throws, quoting the unconverted trm. With one it returns that match.
    // With two or more it logs a warning that lists all matches and returns the earliest in try
    // order. For example, if TomMapping and VisitorClass both accept the term, TomMapping is
    // returned.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a GomClass");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("GomClass").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.gom.adt.objects.types.GomClass" , results.get(0).toString()});
        return results.get(0);
    }
  }
  /**
   * Parses with the shared atermFactory, then decodes with the given converter.
   */
  public static GomClass fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  /**
   * IOException from reading the stream propagates to the caller unchanged.
   */
  public static GomClass fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Base answer for a non-list form: throws, naming the runtime class.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public GomClass reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  /**
   * Cache for the built enumeration; null means it has not been built yet.
   */
  protected static Enumeration<GomClass> enumGomClass = null;
  /**
   * Placeholder with null parts, passed to constructors whose fields are GomClass. It is not
   * usable until getEnumeration assigns its p1.
   */
  public static final Enumeration<GomClass> tmpenumGomClass = new Enumeration<GomClass>((LazyList<Finite<GomClass>>)null);
  /**
   * Builds and caches the enumeration on the first call; later calls return it directly.
   */
  public static Enumeration<GomClass> getEnumeration() {
    if (enumGomClass == null) {
      // Sums seven constructor enumerations. Each is applied to argument placeholders in field
      // order, and its arity shows in the apply count: FwdClass 7, OperatorClass 8, SortClass 9,
      // TomMapping 3, VariadicOperatorClass 7, VisitableFwdClass 2, VisitorClass 3. Only
      // placeholders are passed here, so the other sorts need not be built yet.
      enumGomClass = tom.gom.adt.objects.types.gomclass.FwdClass.funMake().apply(tom.gom.adt.objects.types.ClassName.tmpenumClassName).apply(tom.gom.adt.objects.types.ClassName.tmpenumClassName).apply(tom.gom.adt.objects.types.ClassNameList.tmpenumClassNameList).apply(tom.gom.adt.objects.types.ClassName.tmpenumClassName).apply(tom.gom.adt.objects.types.ClassNameList.tmpenumClassNameList).apply(tom.gom.adt.objects.types.GomClassList.tmpenumGomClassList).apply(tom.gom.adt.objects.types.GomClassList.tmpenumGomClassList)
        .plus(tom.gom.adt.objects.types.gomclass.OperatorClass.funMake().apply(tom.gom.adt.objects.types.ClassName.tmpenumClassName).apply(tom.gom.adt.objects.types.ClassName.tmpenumClassName).apply(tom.gom.adt.objects.types.ClassName.tmpenumClassName).apply(tom.gom.adt.objects.types.ClassName.tmpenumClassName).apply(tom.gom.adt.objects.types.ClassName.tmpenumClassName).apply(tom.gom.adt.objects.types.ClassName.tmpenumClassName).apply(tom.gom.adt.objects.types.SlotFieldList.tmpenumSlotFieldList).apply(tom.gom.adt.objects.types.HookList.tmpenumHookList))
        .plus(tom.gom.adt.objects.types.gomclass.SortClass.funMake().apply(tom.gom.adt.objects.types.ClassName.tmpenumClassName).apply(tom.gom.adt.objects.types.ClassName.tmpenumClassName).apply(tom.gom.adt.objects.types.ClassName.tmpenumClassName).apply(tom.gom.adt.objects.types.ClassName.tmpenumClassName).apply(tom.gom.adt.objects.types.ClassName.tmpenumClassName).apply(tom.gom.adt.objects.types.ClassNameList.tmpenumClassNameList).apply(tom.gom.adt.objects.types.ClassNameList.tmpenumClassNameList).apply(tom.gom.adt.objects.types.SlotFieldList.tmpenumSlotFieldList).apply(tom.gom.adt.objects.types.HookList.tmpenumHookList))
        .plus(tom.gom.adt.objects.types.gomclass.TomMapping.funMake().apply(tom.gom.adt.objects.types.ClassName.tmpenumClassName).apply(tom.gom.adt.objects.types.GomClassList.tmpenumGomClassList).apply(tom.gom.adt.objects.types.GomClassList.tmpenumGomClassList))
        .plus(tom.gom.adt.objects.types.gomclass.VariadicOperatorClass.funMake().apply(tom.gom.adt.objects.types.ClassName.tmpenumClassName).apply(tom.gom.adt.objects.types.ClassName.tmpenumClassName).apply(tom.gom.adt.objects.types.ClassName.tmpenumClassName).apply(tom.gom.adt.objects.types.ClassName.tmpenumClassName).apply(tom.gom.adt.objects.types.GomClass.tmpenumGomClass).apply(tom.gom.adt.objects.types.GomClass.tmpenumGomClass).apply(tom.gom.adt.objects.types.HookList.tmpenumHookList))
        .plus(tom.gom.adt.objects.types.gomclass.VisitableFwdClass.funMake().apply(tom.gom.adt.objects.types.ClassName.tmpenumClassName).apply(tom.gom.adt.objects.types.GomClass.tmpenumGomClass))
        .plus(tom.gom.adt.objects.types.gomclass.VisitorClass.funMake().apply(tom.gom.adt.objects.types.ClassName.tmpenumClassName).apply(tom.gom.adt.objects.types.GomClassList.tmpenumGomClassList).apply(tom.gom.adt.objects.types.GomClassList.tmpenumGomClassList));
      // These calls run after enumGomClass is assigned. When GomClassList's getEnumeration in turn
      // calls GomClass.getEnumeration, it sees a non-null cache and returns at once instead of
      // recursing without end.
      tom.gom.adt.objects.types.ClassName.getEnumeration();
      tom.gom.adt.objects.types.ClassNameList.getEnumeration();
      tom.gom.adt.objects.types.GomClassList.getEnumeration();
      tom.gom.adt.objects.types.SlotFieldList.getEnumeration();
      tom.gom.adt.objects.types.HookList.getEnumeration();
      // The thunk defers reading enumGomClass.parts() until the parts are needed, tying the
      // self-references in VariadicOperatorClass and VisitableFwdClass to the finished
      // enumeration.
      tmpenumGomClass.p1 = new P1<LazyList<Finite<GomClass>>>() {
        public LazyList<Finite<GomClass>> _1() {
          return enumGomClass.parts();
        }
      };
    }
    return enumGomClass;
  }

}
