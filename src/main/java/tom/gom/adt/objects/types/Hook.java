/*
 * Defines the shared base for the Hook sort and its six concrete forms. The base holds the default
 * variant tests and accessors for the fields Code, HookArguments and HasTomCode. fromTerm decodes
 * an ATerm by trying each form's parser in a fixed order; the string and stream overloads parse
 * and then delegate. getEnumeration sums the six constructor enumerations, built from placeholders
 * of Code, SlotFieldList and Hook itself plus a boolean enumerator. It then fills in Hook's own
 * placeholder.
 */
package tom.gom.adt.objects.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tom.gom.adt.code.types.Code;
import tom.gom.adt.objects.ObjectsAbstractType;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

/**
 * Abstract sort Hook: BlockHook, ImportHook, InterfaceHook, MakeBeforeHook, MakeHook, MappingHook.
 * Every is* predicate here answers false and every get/set pair throws
 * UnsupportedOperationException.
 */
public abstract class Hook extends ObjectsAbstractType  {
  protected Hook() {}
  public boolean isBlockHook() {return false;}
  public boolean isImportHook() {return false;}
  public boolean isInterfaceHook() {return false;}
  public boolean isMakeBeforeHook() {return false;}
  public boolean isMakeHook() {return false;}
  public boolean isMappingHook() {return false;}
  /**
   * Accessors for every field found across the forms; a form without the field keeps this throwing
   * default.
   */
  public Code getCode() {throw new UnsupportedOperationException("This Hook has no Code");}
  public Hook setCode(Code _arg) {throw new UnsupportedOperationException("This Hook has no Code");}
  public SlotFieldList getHookArguments() {throw new UnsupportedOperationException("This Hook has no HookArguments");}
  public Hook setHookArguments(SlotFieldList _arg) {throw new UnsupportedOperationException("This Hook has no HookArguments");}
  /**
   * The only primitive field in this sort; its default getter throws instead of returning false.
   */
  public boolean getHasTomCode() {throw new UnsupportedOperationException("This Hook has no HasTomCode");}
  public Hook setHasTomCode(boolean _arg) {throw new UnsupportedOperationException("This Hook has no HasTomCode");}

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
  public static Hook fromTerm(ATerm trm) {
    return fromTerm(trm, idConv);
  }
  public static Hook fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }
  public static Hook fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  /**
   * Converts trm once, then tries BlockHook, ImportHook, InterfaceHook, MakeBeforeHook, MakeHook
   * and MappingHook in that order. All six run, and each non-null result is kept.
   */
  public static Hook fromTerm(ATerm trm, ATermConverter atConv) {
    ATerm convertedTerm = atConv.convert(trm);
    ArrayList<Hook> results = new ArrayList<Hook>();
    Hook tmp;
    tmp = tom.gom.adt.objects.types.hook.BlockHook.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.gom.adt.objects.types.hook.ImportHook.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.gom.adt.objects.types.hook.InterfaceHook.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.gom.adt.objects.types.hook.MakeBeforeHook.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.gom.adt.objects.types.hook.MakeHook.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = tom.gom.adt.objects.types.hook.MappingHook.fromTerm(convertedTerm, atConv);
    if(tmp != null) {
      results.add(tmp);
    }
    // No match throws, quoting the unconverted trm. One match is returned. Several matches are
    // logged as a warning and the earliest wins; for example, MakeBeforeHook beats MakeHook if
    // both accept the term.
    switch(results.size()) {
      case 0:
        throw new IllegalArgumentException(trm +" is not a Hook");
      case 1:
        return results.get(0);
      default:
        Logger.getLogger("Hook").log(Level.WARNING, "There were many possibilities ({0}) in {1} but the first one was chosen: {2}", new Object[]{results.toString(), "tom.gom.adt.objects.types.Hook" , results.get(0).toString()});
        return results.get(0);
    }
  }
  /**
   * Parses with atermFactory, then decodes with the given converter.
   */
  public static Hook fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }
  public static Hook fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  /**
   * Base answer for any form that does not override it: throws, naming the runtime class.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  public Hook reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  protected static Enumeration<Hook> enumHook = null;
  /**
   * Placeholder with null parts; MappingHook and HookList's cons constructor refer to it before
   * getEnumeration sets its p1.
   */
  public static final Enumeration<Hook> tmpenumHook = new Enumeration<Hook>((LazyList<Finite<Hook>>)null);
  /**
   * Builds and caches on the first call; later calls return the cache.
   */
  public static Enumeration<Hook> getEnumeration() {
    if (enumHook == null) {
      // The three Code-only forms take one argument each. MakeBeforeHook and MakeHook take three:
      // SlotFieldList, Code and a boolean enumerator from Combinators.makeboolean. MappingHook
      // takes a Hook through this sort's own placeholder, which is its only self-reference.
      enumHook = tom.gom.adt.objects.types.hook.BlockHook.funMake().apply(tom.gom.adt.code.types.Code.tmpenumCode)
        .plus(tom.gom.adt.objects.types.hook.ImportHook.funMake().apply(tom.gom.adt.code.types.Code.tmpenumCode))
        .plus(tom.gom.adt.objects.types.hook.InterfaceHook.funMake().apply(tom.gom.adt.code.types.Code.tmpenumCode))
        .plus(tom.gom.adt.objects.types.hook.MakeBeforeHook.funMake().apply(tom.gom.adt.objects.types.SlotFieldList.tmpenumSlotFieldList).apply(tom.gom.adt.code.types.Code.tmpenumCode).apply(tom.library.enumerator.Combinators.makeboolean()))
        .plus(tom.gom.adt.objects.types.hook.MakeHook.funMake().apply(tom.gom.adt.objects.types.SlotFieldList.tmpenumSlotFieldList).apply(tom.gom.adt.code.types.Code.tmpenumCode).apply(tom.library.enumerator.Combinators.makeboolean()))
        .plus(tom.gom.adt.objects.types.hook.MappingHook.funMake().apply(tom.gom.adt.objects.types.Hook.tmpenumHook));
      // Ensures the placeholders used above are filled. The boolean enumerator needs no such call
      // because it is built directly.
      tom.gom.adt.code.types.Code.getEnumeration();
      tom.gom.adt.objects.types.SlotFieldList.getEnumeration();
      // Deferred read of the finished enumeration's parts, so MappingHook's nested Hook resolves
      // to the full enumeration when forced.
      tmpenumHook.p1 = new P1<LazyList<Finite<Hook>>>() {
        public LazyList<Finite<Hook>> _1() {
          return enumHook.parts();
        }
      };
    }
    return enumHook;
  }

}
