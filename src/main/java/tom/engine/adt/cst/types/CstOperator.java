/*
 * Represents a CST operator as an abstract base over sixteen variants, and parses ATerms into
 * whichever variant accepts them. The variants differ in their slots: names (argName, argName1,
 * argName2), a name list (nameList) and a block list (block). At this level every slot accessor
 * throws, and the sixteen predicates all return false, so a caller tests the right predicate
 * before touching a slot. fromTerm(ATerm, ATermConverter) is the common path for all readers, and
 * the order in which it tries variants decides ties. getEnumeration lazily combines the variant
 * constructors over the placeholders of CstName, CstNameList and CstBlockList, then builds those
 * sorts so their placeholders are bound.
 */
package tom.engine.adt.cst.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.cst.types.cstoperator.Cst_Equals;
import tom.engine.adt.cst.types.cstoperator.Cst_GetDefault;
import tom.engine.adt.cst.types.cstoperator.Cst_GetElement;
import tom.engine.adt.cst.types.cstoperator.Cst_GetHead;
import tom.engine.adt.cst.types.cstoperator.Cst_GetSize;
import tom.engine.adt.cst.types.cstoperator.Cst_GetSlot;
import tom.engine.adt.cst.types.cstoperator.Cst_GetTail;
import tom.engine.adt.cst.types.cstoperator.Cst_Implement;
import tom.engine.adt.cst.types.cstoperator.Cst_IsEmpty;
import tom.engine.adt.cst.types.cstoperator.Cst_IsFsym;
import tom.engine.adt.cst.types.cstoperator.Cst_IsSort;
import tom.engine.adt.cst.types.cstoperator.Cst_Make;
import tom.engine.adt.cst.types.cstoperator.Cst_MakeAppend;
import tom.engine.adt.cst.types.cstoperator.Cst_MakeEmptyArray;
import tom.engine.adt.cst.types.cstoperator.Cst_MakeEmptyList;
import tom.engine.adt.cst.types.cstoperator.Cst_MakeInsert;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.enumerator.Finite;
import tom.library.enumerator.LazyList;
import tom.library.enumerator.P1;
import tom.library.utils.ATermConverter;
import tom.library.utils.IdConverter;

public abstract class CstOperator extends tom.engine.adt.cst.CSTAbstractType {

  protected CstOperator() {}

  /*predicates*/
  /** Is this term an instance of Cst_IsFsym */
  public boolean isCst_IsFsym() {return false;}
  /** Is this term an instance of Cst_GetHead */
  public boolean isCst_GetHead() {return false;}
  /** Is this term an instance of Cst_IsEmpty */
  public boolean isCst_IsEmpty() {return false;}
  /** Is this term an instance of Cst_MakeEmptyArray */
  public boolean isCst_MakeEmptyArray() {return false;}
  /** Is this term an instance of Cst_GetSize */
  public boolean isCst_GetSize() {return false;}
  /** Is this term an instance of Cst_GetTail */
  public boolean isCst_GetTail() {return false;}
  /** Is this term an instance of Cst_GetDefault */
  public boolean isCst_GetDefault() {return false;}
  /** Is this term an instance of Cst_GetSlot */
  public boolean isCst_GetSlot() {return false;}
  /** Is this term an instance of Cst_MakeInsert */
  public boolean isCst_MakeInsert() {return false;}
  /** Is this term an instance of Cst_GetElement */
  public boolean isCst_GetElement() {return false;}
  /** Is this term an instance of Cst_MakeAppend */
  public boolean isCst_MakeAppend() {return false;}
  /** Is this term an instance of Cst_Make */
  public boolean isCst_Make() {return false;}
  /** Is this term an instance of Cst_MakeEmptyList */
  public boolean isCst_MakeEmptyList() {return false;}
  /** Is this term an instance of Cst_Implement */
  public boolean isCst_Implement() {return false;}
  /** Is this term an instance of Cst_IsSort */
  public boolean isCst_IsSort() {return false;}
  /** Is this term an instance of Cst_Equals */
  public boolean isCst_Equals() {return false;}

  /** get the slot argName */
  public CstName getargName() {
    // Slot accessors fail at this level. Each slot exists only on the variants that override its
    // getter and setter, so test the variant predicate first.
    throw new UnsupportedOperationException("This CstOperator has no argName");
  }
  /** Set the slot argName */
  public CstOperator setargName(CstName _arg) {
    throw new UnsupportedOperationException("This CstOperator has no argName");
  }

  /** get the slot argName1 */
  public CstName getargName1() {
    // argName1 and argName2 are separate slots from argName; a variant can carry a different
    // combination of them.
    throw new UnsupportedOperationException("This CstOperator has no argName1");
  }
  /** Set the slot argName1 */
  public CstOperator setargName1(CstName _arg) {
    throw new UnsupportedOperationException("This CstOperator has no argName1");
  }

  /** get the slot block */
  public CstBlockList getblock() {
    // block is typed CstBlockList, and every variant in the enumeration below takes a block list
    // as its last argument.
    throw new UnsupportedOperationException("This CstOperator has no block");
  }
  /** Set the slot block */
  public CstOperator setblock(CstBlockList _arg) {
    throw new UnsupportedOperationException("This CstOperator has no block");
  }

  /** get the slot argName2 */
  public CstName getargName2() {
    throw new UnsupportedOperationException("This CstOperator has no argName2");
  }
  /** Set the slot argName2 */
  public CstOperator setargName2(CstName _arg) {
    throw new UnsupportedOperationException("This CstOperator has no argName2");
  }

  /** get the slot nameList */
  public CstNameList getnameList() {
    // nameList holds a CstNameList rather than a single CstName; in the enumeration below only the
    // Cst_Make variant is built from a name list.
    throw new UnsupportedOperationException("This CstOperator has no nameList");
  }
  /** Set the slot nameList */
  public CstOperator setnameList(CstNameList _arg) {
    throw new UnsupportedOperationException("This CstOperator has no nameList");
  }

  /**
   * Converter shared by the one-argument fromTerm, fromString and fromStream; set during class
   * initialisation.
   */
  protected static IdConverter idConv;
  static {
    idConv = new IdConverter();
  }

  public ATerm toATerm() {
    return null;
  }

  public static CstOperator fromTerm(ATerm trm) {
    return fromTerm(trm,idConv);
  }

  public static CstOperator fromString(String s) {
    return fromTerm(atermFactory.parse(s),idConv);
  }

  public static CstOperator fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),idConv);
  }

  public static CstOperator fromTerm(ATerm trm, ATermConverter atConv) {
    // Conversion is applied once before the sixteen trials, so all variant parsers see the same
    // converted term, while the failure message uses the original trm.
    ATerm convertedTerm = atConv.convert(trm);
    // try all the standard forms
    java.util.ArrayList<CstOperator> results = new java.util.ArrayList<CstOperator>();
    CstOperator tmp = null;
    // Each variant parser returns null when the term is not its form. The sixteen are tried in a
    // fixed order, Cst_IsFsym first and Cst_Equals last, and that order is the priority when
    // several accept.
    tmp = Cst_IsFsym.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_GetHead.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_IsEmpty.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_MakeEmptyArray.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_GetSize.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_GetTail.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_GetDefault.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_GetSlot.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_MakeInsert.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_GetElement.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_MakeAppend.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // Cst_Make is tried before Cst_MakeEmptyList. If both accepted a term, the Cst_Make result
    // would be returned.
    tmp = Cst_Make.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_MakeEmptyList.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_Implement.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_IsSort.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    tmp = Cst_Equals.fromTerm(convertedTerm,atConv); 
    if(tmp != null) {
      results.add(tmp);
    }
    // what to return ?
    switch(results.size()) {
      case 1:
        return results.get(0);
      case 0:
        // When none of the sixteen forms accepts the term, the caller gets an unchecked exception,
        // never null.
        throw new IllegalArgumentException(trm + " is not a CstOperator");
      default:
        // For ambiguous terms, every accepted result is logged at WARNING level together with the
        // chosen one, results.get(0), which is the earliest match in trial order.
        java.util.logging.Logger.getLogger("CstOperator").log(java.util.logging.Level.WARNING, 
          "There were many possibilities ({0}) in {1} but the first one was chosen: {2}",
          new Object[]{results.toString(), "tom.engine.adt.cst.types.CstOperator", results.get(0).toString()});
        return results.get(0);
    }
  }

  public static CstOperator fromString(String s, ATermConverter atConv) {
    return fromTerm(atermFactory.parse(s),atConv);
  }

  public static CstOperator fromStream(InputStream stream, ATermConverter atConv) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream),atConv);
  }

  public int length() {
    // length and reverse throw IllegalArgumentException, whereas the slot accessors throw
    // UnsupportedOperationException.
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  public CstOperator reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() +  " is not a list");
  }

  /**
   * Built on the first getEnumeration call and reused afterwards.
   */
  protected static Enumeration<CstOperator> enumCstOperator = null;
  /**
   * Public placeholder with no parts, available to other sorts before this enumeration exists; it
   * is bound at the end of getEnumeration.
   */
  public static final Enumeration<CstOperator> tmpenumCstOperator = new Enumeration((LazyList) null);
  public static Enumeration<CstOperator> getEnumeration() {
    if(enumCstOperator == null) {
      // The enumeration is the plus of sixteen variant enumerations, each made by applying a
      // constructor function to other sorts' placeholders one argument at a time. Eight variants
      // take a name and a block list; Cst_GetSlot, Cst_MakeInsert, Cst_GetElement, Cst_MakeAppend
      // and Cst_Equals take two names and a block list. Cst_Make takes a name list and a block
      // list, and Cst_MakeEmptyList and Cst_Implement take only a block list. tmpenumCstOperator
      // itself is not used here.
      enumCstOperator = 
      ((Enumeration)((F)Cst_IsFsym.funMake().apply(CstName.tmpenumCstName))
      .apply(CstBlockList.tmpenumCstBlockList))
      .plus((Enumeration)((F)Cst_GetHead.funMake().apply(CstName.tmpenumCstName))
      .apply(CstBlockList.tmpenumCstBlockList))
      .plus((Enumeration)((F)Cst_IsEmpty.funMake().apply(CstName.tmpenumCstName))
      .apply(CstBlockList.tmpenumCstBlockList))
      .plus((Enumeration)((F)Cst_MakeEmptyArray.funMake().apply(CstName.tmpenumCstName))
      .apply(CstBlockList.tmpenumCstBlockList))
      .plus((Enumeration)((F)Cst_GetSize.funMake().apply(CstName.tmpenumCstName))
      .apply(CstBlockList.tmpenumCstBlockList))
      .plus((Enumeration)((F)Cst_GetTail.funMake().apply(CstName.tmpenumCstName))
      .apply(CstBlockList.tmpenumCstBlockList))
      .plus((Enumeration)((F)Cst_GetDefault.funMake().apply(CstName.tmpenumCstName))
      .apply(CstBlockList.tmpenumCstBlockList))
      .plus((Enumeration)((F)((F)Cst_GetSlot.funMake().apply(CstName.tmpenumCstName))
      .apply(CstName.tmpenumCstName))
      .apply(CstBlockList.tmpenumCstBlockList))
      .plus((Enumeration)((F)((F)Cst_MakeInsert.funMake().apply(CstName.tmpenumCstName))
      .apply(CstName.tmpenumCstName))
      .apply(CstBlockList.tmpenumCstBlockList))
      .plus((Enumeration)((F)((F)Cst_GetElement.funMake().apply(CstName.tmpenumCstName))
      .apply(CstName.tmpenumCstName))
      .apply(CstBlockList.tmpenumCstBlockList))
      .plus((Enumeration)((F)((F)Cst_MakeAppend.funMake().apply(CstName.tmpenumCstName))
      .apply(CstName.tmpenumCstName))
      .apply(CstBlockList.tmpenumCstBlockList))
      .plus((Enumeration)((F)Cst_Make.funMake().apply(CstNameList.tmpenumCstNameList))
      .apply(CstBlockList.tmpenumCstBlockList))
      .plus((Enumeration)Cst_MakeEmptyList.funMake().apply(CstBlockList.tmpenumCstBlockList))
      .plus((Enumeration)Cst_Implement.funMake().apply(CstBlockList.tmpenumCstBlockList))
      .plus((Enumeration)((F)Cst_IsSort.funMake().apply(CstName.tmpenumCstName))
      .apply(CstBlockList.tmpenumCstBlockList))
      .plus((Enumeration)((F)((F)Cst_Equals.funMake().apply(CstName.tmpenumCstName))
      .apply(CstName.tmpenumCstName))
      .apply(CstBlockList.tmpenumCstBlockList));
      // These three calls build the enumerations whose placeholders fed the constructors above.
      // For CstNameList and CstName, shown in their classes, this binds those placeholders, so
      // operator arguments draw from populated parts.
      CstNameList.getEnumeration();
      CstName.getEnumeration();
      CstBlockList.getEnumeration();
      // Bound after enumCstOperator is assigned. The supplier reads that field when it is called,
      // so the placeholder exposes the finished enumeration's parts.
      tmpenumCstOperator.p1 = new P1<LazyList<Finite<CstOperator>>>() {
        public LazyList<Finite<CstOperator>> _1() { return enumCstOperator.parts(); }
      };
    }
    return enumCstOperator;
  }

}
