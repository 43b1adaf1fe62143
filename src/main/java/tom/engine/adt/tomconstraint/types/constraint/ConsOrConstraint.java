/*
 * Represents one node of a right-nested disjunction list of Constraint values, holding a head and
 * a tail, and the static make is the public way to obtain one. make drops FalseConstraint and
 * empty-or parts and re-nests a cons found in head position; only then does realMake load the two
 * fields and their mixed hash into the shared prototype gomProto and pass it to factory.build. No
 * public method reassigns a node's head or tail: the set methods, setChildAt, setChildren,
 * fromTerm and the enumerator from funMake all produce new values through make or fromArray.
 * hashCode, equivalent and both comparisons rely on the cached hash and on reference identity of
 * the two fields. toATerm and fromTerm convert to and from a two-argument ATerm application named
 * ConsOrConstraint.
 */
package tom.engine.adt.tomconstraint.types.constraint;

import aterm.ATerm;
import aterm.ATermAppl;

import java.util.Arrays;

import shared.SharedObject;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.code.types.BQTermList;
import tom.engine.adt.code.types.Code;
import tom.engine.adt.code.types.CodeList;
import tom.engine.adt.code.types.CompositeMember;
import tom.engine.adt.code.types.TargetLanguage;
import tom.engine.adt.cst.types.CstBQTerm;
import tom.engine.adt.cst.types.CstBQTermList;
import tom.engine.adt.cst.types.CstBlock;
import tom.engine.adt.cst.types.CstBlockList;
import tom.engine.adt.cst.types.CstConstraint;
import tom.engine.adt.cst.types.CstConstraintAction;
import tom.engine.adt.cst.types.CstConstraintActionList;
import tom.engine.adt.cst.types.CstConstraintList;
import tom.engine.adt.cst.types.CstName;
import tom.engine.adt.cst.types.CstNameList;
import tom.engine.adt.cst.types.CstOperator;
import tom.engine.adt.cst.types.CstOperatorList;
import tom.engine.adt.cst.types.CstOption;
import tom.engine.adt.cst.types.CstOptionList;
import tom.engine.adt.cst.types.CstPairPattern;
import tom.engine.adt.cst.types.CstPairPatternList;
import tom.engine.adt.cst.types.CstPairSlotBQTerm;
import tom.engine.adt.cst.types.CstPairSlotBQTermList;
import tom.engine.adt.cst.types.CstPattern;
import tom.engine.adt.cst.types.CstPatternList;
import tom.engine.adt.cst.types.CstProgram;
import tom.engine.adt.cst.types.CstSlot;
import tom.engine.adt.cst.types.CstSlotList;
import tom.engine.adt.cst.types.CstSymbol;
import tom.engine.adt.cst.types.CstSymbolList;
import tom.engine.adt.cst.types.CstTerm;
import tom.engine.adt.cst.types.CstTermList;
import tom.engine.adt.cst.types.CstTheory;
import tom.engine.adt.cst.types.CstType;
import tom.engine.adt.cst.types.CstVisit;
import tom.engine.adt.cst.types.CstVisitList;
import tom.engine.adt.cst.types.NodeInt;
import tom.engine.adt.cst.types.NodeString;
import tom.engine.adt.theory.types.ElementaryTheory;
import tom.engine.adt.theory.types.Theory;
import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.engine.adt.tomconstraint.types.NumericConstraintType;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomdeclaration.types.DeclarationList;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tominstruction.types.ConstraintInstruction;
import tom.engine.adt.tominstruction.types.ConstraintInstructionList;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tominstruction.types.InstructionList;
import tom.engine.adt.tominstruction.types.RefClassTracelinkInstruction;
import tom.engine.adt.tominstruction.types.RefClassTracelinkInstructionList;
import tom.engine.adt.tominstruction.types.RuleInstruction;
import tom.engine.adt.tominstruction.types.RuleInstructionList;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomname.types.TomNameList;
import tom.engine.adt.tomname.types.TomNumber;
import tom.engine.adt.tomname.types.TomNumberList;
import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomsignature.types.ElementaryTransformation;
import tom.engine.adt.tomsignature.types.ElementaryTransformationList;
import tom.engine.adt.tomsignature.types.KeyEntry;
import tom.engine.adt.tomsignature.types.ResolveStratBlock;
import tom.engine.adt.tomsignature.types.ResolveStratBlockList;
import tom.engine.adt.tomsignature.types.ResolveStratElement;
import tom.engine.adt.tomsignature.types.ResolveStratElementList;
import tom.engine.adt.tomsignature.types.TextPosition;
import tom.engine.adt.tomsignature.types.TomEntry;
import tom.engine.adt.tomsignature.types.TomEntryList;
import tom.engine.adt.tomsignature.types.TomStructureTable;
import tom.engine.adt.tomsignature.types.TomSymbol;
import tom.engine.adt.tomsignature.types.TomSymbolList;
import tom.engine.adt.tomsignature.types.TomSymbolTable;
import tom.engine.adt.tomsignature.types.TomVisit;
import tom.engine.adt.tomsignature.types.TomVisitList;
import tom.engine.adt.tomsignature.types.TransfoStratInfo;
import tom.engine.adt.tomslot.types.BQSlot;
import tom.engine.adt.tomslot.types.BQSlotList;
import tom.engine.adt.tomslot.types.PairNameDecl;
import tom.engine.adt.tomslot.types.PairNameDeclList;
import tom.engine.adt.tomslot.types.Slot;
import tom.engine.adt.tomslot.types.SlotList;
import tom.engine.adt.tomterm.types.TomList;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomtype.types.TargetLanguageType;
import tom.engine.adt.tomtype.types.TomType;
import tom.engine.adt.tomtype.types.TomTypeList;
import tom.engine.adt.tomtype.types.TypeOption;
import tom.engine.adt.tomtype.types.TypeOptionList;
import tom.engine.adt.typeconstraints.types.Info;
import tom.engine.adt.typeconstraints.types.TypeConstraint;
import tom.engine.adt.typeconstraints.types.TypeConstraintList;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/**
 * One cons cell of an or-list of constraints; because make normalizes first, a cell built through
 * make never has a FalseConstraint, an empty or-list or another cons cell in head position, nor a
 * FalseConstraint or empty or-list as tail.
 */
public final class ConsOrConstraint extends OrConstraint implements Visitable {

  /**
   * Matched against the function name of an ATerm application in fromTerm; it must stay equal to
   * the string returned by symbolName(), or a term written by toATerm would not be read back.
   */
  private static String symbolName = "ConsOrConstraint";
  
  /**
   * Cached hash, set once by init or initHashCode and returned unchanged by hashCode(), so it is
   * only correct while head and tail stay as they were when it was computed.
   */
  private int hashCode;
  /**
   * Single reusable instance that realMake overwrites on every call before handing it to
   * factory.build.
   */
  private static ConsOrConstraint gomProto = new ConsOrConstraint();
  /**
   * Lazily filled by getChildren on first use and null until then; duplicate does not copy it, so
   * a clone rebuilds it on demand.
   */
  private Constraint[] children;

  private Constraint _HeadOrConstraint;
  private Constraint _TailOrConstraint;
  /**
   * Private so instances come only from duplicate and from the prototype path in realMake, never
   * from outside code.
   */
  private ConsOrConstraint() {}
  /**
   * Copies a hash that is already known instead of recomputing it; duplicate uses this because the
   * source node's hash already matches the same two fields.
   */
  private void init(Constraint _HeadOrConstraint, Constraint _TailOrConstraint, int hashCode) {
    this._HeadOrConstraint = _HeadOrConstraint;
    this._TailOrConstraint = _TailOrConstraint;
      this.hashCode = hashCode;
  }
  /**
   * The fields must be assigned before hashFunction runs, since it reads their hash codes;
   * swapping these steps would hash the previous contents of the prototype.
   */
  private void initHashCode(Constraint _HeadOrConstraint, Constraint _TailOrConstraint) {
    this._HeadOrConstraint = _HeadOrConstraint;
    this._TailOrConstraint = _TailOrConstraint;
    this.hashCode = hashFunction();
  }

  /**
   * Same text as the static symbolName field; compareTo and compareToLPO order different
   * constructors by this string.
   */
  public String symbolName() {
    return "ConsOrConstraint";
  }

  /**
   * Fixed at two for head and tail; it seeds the hash in hashFunction and sets the arity of the
   * ATerm function in toATerm, even though getChildCount may report a different number.
   */
  private int getArity() { return 2; }

  /**
   * The clone receives the same head, tail and hash by reference, so it is equivalent to this node
   * and hashes the same, while its children cache starts empty.
   */
  public SharedObject duplicate() {
    ConsOrConstraint clone = new ConsOrConstraint();
    clone.init(_HeadOrConstraint, _TailOrConstraint, hashCode);
    return clone;
  }

  /**
   * Orders first by constructor name, then head, then tail, each part compared recursively with
   * compareToLPO, and the first nonzero result wins. For example, with equal names and heads the
   * sign comes from comparing the tails.
   */
  public int compareToLPO(Object o) {
    TomConstraintAbstractType ao = (TomConstraintAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    // Reached only when the constructor names are equal, so the other object is taken to be a
    // ConsOrConstraint and its fields are read directly.
    ConsOrConstraint tco = (ConsOrConstraint) ao;
   int _HeadOrConstraintCmp = _HeadOrConstraint.compareToLPO(tco._HeadOrConstraint);
   if(_HeadOrConstraintCmp != 0) { return _HeadOrConstraintCmp; } 
   int _TailOrConstraintCmp = _TailOrConstraint.compareToLPO(tco._TailOrConstraint);
   if(_TailOrConstraintCmp != 0) { return _TailOrConstraintCmp; } 
    // Reached when both fields compare as zero but ao is a different object from this; the method
    // then throws rather than returning zero.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Unlike compareToLPO this orders by cached hash before anything else, so the result is a fixed
   * total order that does not follow term structure. For example, hash 5 against hash 9 gives -1
   * at once, whatever the fields hold.
   */
  public int compareTo(Object o) {
    TomConstraintAbstractType ao = (TomConstraintAbstractType) o;
    if(ao == this) { return 0; }
      // Fields are compared only on a hash tie, which keeps most comparisons to one integer test.
      if(hashCode != ao.hashCode()) {
        return  (hashCode < ao.hashCode()) ? -1 : 1;
      }
    // With equal hashes, different constructors are still told apart by name before any cast is
    // attempted.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }
    ConsOrConstraint tco = (ConsOrConstraint) ao;
   int _HeadOrConstraintCmp = _HeadOrConstraint.compareTo(tco._HeadOrConstraint);
   if(_HeadOrConstraintCmp != 0) { return _HeadOrConstraintCmp; } 
   int _TailOrConstraintCmp = _TailOrConstraint.compareTo(tco._TailOrConstraint);
   if(_TailOrConstraintCmp != 0) { return _TailOrConstraintCmp; } 
    // As in compareToLPO, equal hashes, equal names and equal fields on two distinct objects end
    // in an exception instead of zero.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Final and constant time; returns the value cached at construction, never a fresh hashFunction
   * result.
   */
  public final int hashCode() {
    return hashCode;
  }


  /**
   * Shallow test: head and tail must be the very same objects as the peer's, so two cells whose
   * parts are structurally equal but distinct objects are not equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsOrConstraint) {
      ConsOrConstraint peer = (ConsOrConstraint) obj;
      return
        _HeadOrConstraint == peer._HeadOrConstraint && _TailOrConstraint == peer._TailOrConstraint;
    }
    return false;
  }

  /**
   * make reads this flag on its head argument to decide whether to re-nest, so a cons head is
   * never stored as it is.
   */
  public boolean isConsOrConstraint() {
    return true;
  }

  
      /**
       * Returns the first disjunct; after make's normalization it is never itself a cons cell.
       */
      public Constraint getHeadOrConstraint() {
        return  _HeadOrConstraint;
      }
  
      /**
       * Does not change this node; the result goes through make, so it may not be a
       * ConsOrConstraint. For example, passing FalseConstraint.make() returns the current tail
       * unchanged.
       */
      public Constraint setHeadOrConstraint(Constraint set_arg) {
          return  make(set_arg,_TailOrConstraint);
      }

  
      /**
       * Returns the rest of the list, which may be another ConsOrConstraint or a single final
       * constraint.
       */
      public Constraint getTailOrConstraint() {
        return  _TailOrConstraint;
      }
  
      /**
       * Builds a new value through make; passing an empty or-list returns the current head alone
       * instead of a cell.
       */
      public Constraint setTailOrConstraint(Constraint set_arg) {
          return  make(_HeadOrConstraint,set_arg);
      }

  /**
   * Gives the superclass conversion first say; only a null from it leads to the generic encoding
   * below.
   */
  public ATerm toATerm() {
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }
    // Encodes the node as an unquoted application of this symbol with arity two, converting head
    // and tail recursively; fromTerm reverses this form.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(),getArity(),false),
      new ATerm[] {getHeadOrConstraint().toATerm(), getTailOrConstraint().toATerm()});
  }

  /**
   * Returns null when the term is not this constructor, so a caller can try other constructors in
   * turn.
   */
  public static Constraint fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter is applied before matching, so the test below sees its output rather than the
    // raw term.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Both the name and the unquoted flag must match; a quoted function with the same name is
      // rejected.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()) {
        // Rebuilds through make, so the result is normalized and can differ from the term's shape;
        // a term whose first argument reads back as the same object FalseConstraint.make() returns
        // yields only the second argument.
        return make(Constraint.fromTerm(appl.getArgument(0),atConv),
          Constraint.fromTerm(appl.getArgument(1),atConv));
      }
    }
    return null;
  }

  /**
   * Counts the array from getChildren rather than using getArity, so the number follows whatever
   * toArray produces and need not be two.
   */
  public int getChildCount() {
    return getChildren().length;
  }

  /**
   * Each call copies the whole child array; an index outside it throws
   * ArrayIndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    return getChildren()[index];
  }

  /**
   * Leaves this node untouched and builds a new value from a modified copy through fromArray; a
   * Visitable that is not a Constraint fails the cast with ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    Visitable[] children = getChildren();
    Constraint[] new_children = new Constraint[children.length];
    for(int i = 0; i < children.length; i++) {
      new_children[i] = (Constraint) children[i];
    }
    new_children[index] = (Constraint) v;
    return fromArray(new_children);
  }

  /**
   * Accepts only an array of the current child count, otherwise throws IndexOutOfBoundsException;
   * each element must be a Constraint or the cast fails.
   */
  public Visitable setChildren(Visitable[] children) {
    if(children.length == getChildCount()) {
      Constraint[] typed_children = new Constraint[children.length];
      for(int i = 0; i < children.length; i++) {
        typed_children[i] = (Constraint) children[i];
      }
      return fromArray(typed_children);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    // the flattened list is cached; callers get a copy
    if(children == null) {
      // Built on the first call and reused on later calls of this node.
      children = toArray(new Constraint[0]);
    }
    // Returning a copy keeps callers from writing into the cache that later calls read.
    return Arrays.copyOf(children, children.length);
  }

  // mixes the arity and the hash codes of both fields
  protected int hashFunction() {
    // Starts a and b from fixed seeds and c from the arity, folds the two field hashes into a,
    // then runs nine subtract and xor-shift rounds so each input bit affects the result.
    int a, b, c;
    a = -1640531527;
    b = 1525657088;
    c = getArity();
    // Shifting the head by eight bits makes order matter: head hash 1 and tail hash 2 add 256 + 2
    // = 258 to a, while the swapped pair adds 512 + 1 = 513.
    a += (_HeadOrConstraint.hashCode() << 8);
    a += (_TailOrConstraint.hashCode());

    // Overflow wraps silently in int arithmetic and is part of the mixing; the right shifts are
    // arithmetic, so they carry the sign bit down.
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    // Only c is returned, after the last round has mixed a and b into it.
    return c;
  }

  
      /**
      * Builds a normalized or-list: false and empty parts are dropped
      * and a cons in head position is flattened into the tail.
      *
      * @param _HeadOrConstraint first element
      * @param _TailOrConstraint rest of the list
      * @return the shared constraint
      */
      public static Constraint make(Constraint _HeadOrConstraint, Constraint _TailOrConstraint) {
         // FalseConstraint is the neutral element of a disjunction, so make(False, X) is just X.
         // The test is by reference, so only a head that is the same object as the one
         // FalseConstraint.make() returns is dropped.
         if (tom_equal_term_Constraint(_HeadOrConstraint, tom_make_FalseConstraint())) {
           return _TailOrConstraint;
         }
         
         // Checked after the head test, so make(False, False) returns the tail, which is the same
         // object here.
         if (tom_equal_term_Constraint(_TailOrConstraint, tom_make_FalseConstraint())) {
           return _HeadOrConstraint;
         }
         
         // An empty or-list in head position contributes nothing and the tail is returned
         // unchanged, even when the tail is itself empty.
         if (_HeadOrConstraint.isEmptyOrConstraint()) {
           return _TailOrConstraint;
         }
         
         // With a nonempty, non-false head and an empty tail, the single head is returned instead
         // of a one-element cell.
         if (_TailOrConstraint.isEmptyOrConstraint()) {
           return _HeadOrConstraint;
         }
         
         // A cons head (h, t) is rewritten as make(h, make(t, tail)), keeping the list
         // right-nested. For example, make(Cons(A, B), C) becomes make(A, make(B, C)), giving
         // Cons(A, Cons(B, C)) when A, B and C are plain constraints. Recursion depth grows with
         // the length of the head list.
         if (_HeadOrConstraint.isConsOrConstraint()) {
           return make(_HeadOrConstraint.getHeadOrConstraint(),make(_HeadOrConstraint.getTailOrConstraint(),_TailOrConstraint));
         }
         
          // Reached only when the head is neither false, nor empty, nor a cons, and the tail is
          // neither false nor empty.
          return realMake(_HeadOrConstraint,_TailOrConstraint);
      }
      /**
       * Loads the fields and a freshly computed hash into gomProto, then returns whatever
       * factory.build gives back, cast to ConsOrConstraint; it applies no normalization of its
       * own, so callers go through make.
       */
      private static  ConsOrConstraint realMake(Constraint _HeadOrConstraint, Constraint _TailOrConstraint) {
        gomProto.initHashCode( _HeadOrConstraint, _TailOrConstraint);
        return  (ConsOrConstraint) factory.build(gomProto);      
      }
  
      /**
       * The tom_equal_term helpers that follow compare with ==, except the String one, and the
       * tom_is_sort helpers test the type; within this class only tom_equal_term_Constraint is
       * called, from make.
       */
      private static boolean tom_equal_term_char(char t1, char t2) {
        return t1==t2;
      }
      private static boolean tom_is_sort_char(char t) {
        return true;
      }
      
      /**
       * Uses equals, so t1 must not be null or a NullPointerException is thrown; a null t2 simply
       * gives false.
       */
      private static boolean tom_equal_term_String(String t1, String t2) {
        return t1.equals(t2);
      }
      /**
       * False for null, as instanceof always is, and true for every non-null String.
       */
      private static boolean tom_is_sort_String(String t) {
        return t instanceof String;
      }
      
      private static boolean tom_equal_term_int(int t1, int t2) {
        return t1==t2;
      }
      private static boolean tom_is_sort_int(int t) {
        return true;
      }
      
      private static boolean tom_equal_term_TomSymbolTable(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_TomSymbolTable(Object t) {return t instanceof TomSymbolTable ;}
      
      private static boolean tom_equal_term_TomSymbol(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_TomSymbol(Object t) {return t instanceof TomSymbol ;}
      
      private static boolean tom_equal_term_ElementaryTransformation(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_ElementaryTransformation(Object t) {return t instanceof ElementaryTransformation ;}
      
      private static boolean tom_equal_term_TomStructureTable(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_TomStructureTable(Object t) {return t instanceof TomStructureTable ;}
      
      private static boolean tom_equal_term_TextPosition(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_TextPosition(Object t) {return t instanceof TextPosition ;}
      
      private static boolean tom_equal_term_ResolveStratBlockList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_ResolveStratBlockList(Object t) {return t instanceof ResolveStratBlockList ;}
      
      private static boolean tom_equal_term_ElementaryTransformationList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_ElementaryTransformationList(Object t) {return t instanceof ElementaryTransformationList ;}
      
      private static boolean tom_equal_term_ResolveStratElement(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_ResolveStratElement(Object t) {return t instanceof ResolveStratElement ;}
      
      private static boolean tom_equal_term_TransfoStratInfo(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_TransfoStratInfo(Object t) {return t instanceof TransfoStratInfo ;}
      
      private static boolean tom_equal_term_TomEntryList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_TomEntryList(Object t) {return t instanceof TomEntryList ;}
      
      private static boolean tom_equal_term_TomVisitList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_TomVisitList(Object t) {return t instanceof TomVisitList ;}
      
      private static boolean tom_equal_term_TomEntry(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_TomEntry(Object t) {return t instanceof TomEntry ;}
      
      private static boolean tom_equal_term_TomSymbolList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_TomSymbolList(Object t) {return t instanceof TomSymbolList ;}
      
      private static boolean tom_equal_term_ResolveStratElementList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_ResolveStratElementList(Object t) {return t instanceof ResolveStratElementList ;}
      
      private static boolean tom_equal_term_TomVisit(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_TomVisit(Object t) {return t instanceof TomVisit ;}
      
      private static boolean tom_equal_term_ResolveStratBlock(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_ResolveStratBlock(Object t) {return t instanceof ResolveStratBlock ;}
      
      private static boolean tom_equal_term_KeyEntry(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_KeyEntry(Object t) {return t instanceof KeyEntry ;}
      
      private static boolean tom_equal_term_TypeConstraint(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_TypeConstraint(Object t) {return t instanceof TypeConstraint ;}
      
      private static boolean tom_equal_term_TypeConstraintList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_TypeConstraintList(Object t) {return t instanceof TypeConstraintList ;}
      
      private static boolean tom_equal_term_Info(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_Info(Object t) {return t instanceof Info ;}
      
      private static boolean tom_equal_term_Expression(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_Expression(Object t) {return t instanceof Expression ;}
      
      private static boolean tom_equal_term_TomList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_TomList(Object t) {return t instanceof TomList ;}
      
      private static boolean tom_equal_term_TomTerm(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_TomTerm(Object t) {return t instanceof TomTerm ;}
      
      private static boolean tom_equal_term_Declaration(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_Declaration(Object t) {return t instanceof Declaration ;}
      
      private static boolean tom_equal_term_DeclarationList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_DeclarationList(Object t) {return t instanceof DeclarationList ;}
      
      private static boolean tom_equal_term_CodeList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CodeList(Object t) {return t instanceof CodeList ;}
      
      private static boolean tom_equal_term_CompositeMember(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CompositeMember(Object t) {return t instanceof CompositeMember ;}
      
      private static boolean tom_equal_term_BQTermList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_BQTermList(Object t) {return t instanceof BQTermList ;}
      
      private static boolean tom_equal_term_BQTerm(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_BQTerm(Object t) {return t instanceof BQTerm ;}
      
      private static boolean tom_equal_term_TargetLanguage(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_TargetLanguage(Object t) {return t instanceof TargetLanguage ;}
      
      private static boolean tom_equal_term_Code(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_Code(Object t) {return t instanceof Code ;}
      
      private static boolean tom_equal_term_TypeOption(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_TypeOption(Object t) {return t instanceof TypeOption ;}
      
      private static boolean tom_equal_term_TomType(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_TomType(Object t) {return t instanceof TomType ;}
      
      private static boolean tom_equal_term_TomTypeList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_TomTypeList(Object t) {return t instanceof TomTypeList ;}
      
      private static boolean tom_equal_term_TypeOptionList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_TypeOptionList(Object t) {return t instanceof TypeOptionList ;}
      
      private static boolean tom_equal_term_TargetLanguageType(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_TargetLanguageType(Object t) {return t instanceof TargetLanguageType ;}
      
      private static boolean tom_equal_term_RuleInstruction(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_RuleInstruction(Object t) {return t instanceof RuleInstruction ;}
      
      private static boolean tom_equal_term_ConstraintInstruction(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_ConstraintInstruction(Object t) {return t instanceof ConstraintInstruction ;}
      
      private static boolean tom_equal_term_RefClassTracelinkInstruction(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_RefClassTracelinkInstruction(Object t) {return t instanceof RefClassTracelinkInstruction ;}
      
      private static boolean tom_equal_term_RefClassTracelinkInstructionList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_RefClassTracelinkInstructionList(Object t) {return t instanceof RefClassTracelinkInstructionList ;}
      
      private static boolean tom_equal_term_RuleInstructionList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_RuleInstructionList(Object t) {return t instanceof RuleInstructionList ;}
      
      private static boolean tom_equal_term_Instruction(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_Instruction(Object t) {return t instanceof Instruction ;}
      
      private static boolean tom_equal_term_InstructionList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_InstructionList(Object t) {return t instanceof InstructionList ;}
      
      private static boolean tom_equal_term_ConstraintInstructionList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_ConstraintInstructionList(Object t) {return t instanceof ConstraintInstructionList ;}
      
      private static boolean tom_equal_term_CstBQTerm(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstBQTerm(Object t) {return t instanceof CstBQTerm ;}
      
      private static boolean tom_equal_term_CstConstraint(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstConstraint(Object t) {return t instanceof CstConstraint ;}
      
      private static boolean tom_equal_term_CstSlotList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstSlotList(Object t) {return t instanceof CstSlotList ;}
      
      private static boolean tom_equal_term_CstName(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstName(Object t) {return t instanceof CstName ;}
      
      private static boolean tom_equal_term_CstBlockList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstBlockList(Object t) {return t instanceof CstBlockList ;}
      
      private static boolean tom_equal_term_NodeInt(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_NodeInt(Object t) {return t instanceof NodeInt ;}
      
      private static boolean tom_equal_term_CstOperator(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstOperator(Object t) {return t instanceof CstOperator ;}
      
      private static boolean tom_equal_term_CstVisit(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstVisit(Object t) {return t instanceof CstVisit ;}
      
      private static boolean tom_equal_term_CstPairSlotBQTerm(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstPairSlotBQTerm(Object t) {return t instanceof CstPairSlotBQTerm ;}
      
      private static boolean tom_equal_term_CstType(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstType(Object t) {return t instanceof CstType ;}
      
      private static boolean tom_equal_term_CstProgram(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstProgram(Object t) {return t instanceof CstProgram ;}
      
      private static boolean tom_equal_term_CstPairSlotBQTermList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstPairSlotBQTermList(Object t) {return t instanceof CstPairSlotBQTermList ;}
      
      private static boolean tom_equal_term_CstOptionList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstOptionList(Object t) {return t instanceof CstOptionList ;}
      
      private static boolean tom_equal_term_CstPatternList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstPatternList(Object t) {return t instanceof CstPatternList ;}
      
      private static boolean tom_equal_term_CstNameList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstNameList(Object t) {return t instanceof CstNameList ;}
      
      private static boolean tom_equal_term_CstOperatorList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstOperatorList(Object t) {return t instanceof CstOperatorList ;}
      
      private static boolean tom_equal_term_CstTermList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstTermList(Object t) {return t instanceof CstTermList ;}
      
      private static boolean tom_equal_term_CstBQTermList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstBQTermList(Object t) {return t instanceof CstBQTermList ;}
      
      private static boolean tom_equal_term_CstPattern(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstPattern(Object t) {return t instanceof CstPattern ;}
      
      private static boolean tom_equal_term_CstConstraintActionList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstConstraintActionList(Object t) {return t instanceof CstConstraintActionList ;}
      
      private static boolean tom_equal_term_CstVisitList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstVisitList(Object t) {return t instanceof CstVisitList ;}
      
      private static boolean tom_equal_term_NodeString(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_NodeString(Object t) {return t instanceof NodeString ;}
      
      private static boolean tom_equal_term_CstOption(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstOption(Object t) {return t instanceof CstOption ;}
      
      private static boolean tom_equal_term_CstConstraintAction(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstConstraintAction(Object t) {return t instanceof CstConstraintAction ;}
      
      private static boolean tom_equal_term_CstConstraintList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstConstraintList(Object t) {return t instanceof CstConstraintList ;}
      
      private static boolean tom_equal_term_CstTerm(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstTerm(Object t) {return t instanceof CstTerm ;}
      
      private static boolean tom_equal_term_CstPairPatternList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstPairPatternList(Object t) {return t instanceof CstPairPatternList ;}
      
      private static boolean tom_equal_term_CstPairPattern(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstPairPattern(Object t) {return t instanceof CstPairPattern ;}
      
      private static boolean tom_equal_term_CstBlock(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstBlock(Object t) {return t instanceof CstBlock ;}
      
      private static boolean tom_equal_term_CstSlot(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstSlot(Object t) {return t instanceof CstSlot ;}
      
      private static boolean tom_equal_term_CstSymbolList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstSymbolList(Object t) {return t instanceof CstSymbolList ;}
      
      private static boolean tom_equal_term_CstTheory(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstTheory(Object t) {return t instanceof CstTheory ;}
      
      private static boolean tom_equal_term_CstSymbol(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_CstSymbol(Object t) {return t instanceof CstSymbol ;}
      
      private static boolean tom_equal_term_TomNumber(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_TomNumber(Object t) {return t instanceof TomNumber ;}
      
      private static boolean tom_equal_term_TomNameList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_TomNameList(Object t) {return t instanceof TomNameList ;}
      
      private static boolean tom_equal_term_TomNumberList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_TomNumberList(Object t) {return t instanceof TomNumberList ;}
      
      private static boolean tom_equal_term_TomName(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_TomName(Object t) {return t instanceof TomName ;}
      
      private static boolean tom_equal_term_Slot(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_Slot(Object t) {return t instanceof Slot ;}
      
      private static boolean tom_equal_term_BQSlotList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_BQSlotList(Object t) {return t instanceof BQSlotList ;}
      
      private static boolean tom_equal_term_SlotList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_SlotList(Object t) {return t instanceof SlotList ;}
      
      private static boolean tom_equal_term_BQSlot(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_BQSlot(Object t) {return t instanceof BQSlot ;}
      
      private static boolean tom_equal_term_PairNameDecl(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_PairNameDecl(Object t) {return t instanceof PairNameDecl ;}
      
      private static boolean tom_equal_term_PairNameDeclList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_PairNameDeclList(Object t) {return t instanceof PairNameDeclList ;}
      
      private static boolean tom_equal_term_OptionList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_OptionList(Object t) {return t instanceof OptionList ;}
      
      private static boolean tom_equal_term_Option(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_Option(Object t) {return t instanceof Option ;}
      
      private static boolean tom_equal_term_NumericConstraintType(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_NumericConstraintType(Object t) {return t instanceof NumericConstraintType ;}
      
      /**
       * Reference equality, so two structurally equal constraints that are different objects count
       * as different here; this is the test make applies against FalseConstraint.
       */
      private static boolean tom_equal_term_Constraint(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_Constraint(Object t) {return t instanceof Constraint ;}
      
      private static boolean tom_equal_term_ConstraintList(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_ConstraintList(Object t) {return t instanceof ConstraintList ;}
      
      private static boolean tom_equal_term_Theory(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_Theory(Object t) {return t instanceof Theory ;}
      
      private static boolean tom_equal_term_ElementaryTheory(Object t1, Object t2) {
        return t1==t2;
      }
      
      private static boolean tom_is_sort_ElementaryTheory(Object t) {return t instanceof ElementaryTheory ;}
      /**
       * Calls FalseConstraint.make() on each use; make compares its argument against this result
       * by reference.
       */
      private static  Constraint tom_make_FalseConstraint() {    return  FalseConstraint.make() ;}
  
      /**
       * Curried constructor for the enumerator library: given an enumeration of heads, then one of
       * tails, it yields an enumeration of make(head, tail) values. The constructor is wrapped as
       * a singleton enumeration and applied to each argument enumeration in turn, and pay() is
       * called on the combined result.
       */
      public static F<Enumeration<Constraint>,F<Enumeration<Constraint>,Enumeration<Constraint>>> funMake()  {
        return  new F<Enumeration<Constraint>,F<Enumeration<Constraint>,Enumeration<Constraint>>>() {
          public F<Enumeration<Constraint>,Enumeration<Constraint>> apply(final Enumeration<Constraint> t1) {
            return  new F<Enumeration<Constraint>,Enumeration<Constraint>>() {
              public Enumeration<Constraint> apply(final Enumeration<Constraint> t2) {
                return  Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Constraint,F<Constraint,Constraint>>() {
                  // These inner parameters named t1 and t2 are single Constraint values and hide
                  // the enumeration parameters of the same names in the outer functions.
                  public F<Constraint,Constraint> apply(final Constraint t1) {
                    return  new F<Constraint,Constraint>() {
                      public Constraint apply(final Constraint t2) {
                        // Goes through make, so enumerated values are normalized: pairing
                        // FalseConstraint.make() with X, in either order, yields X itself rather
                        // than a cons cell, so such pairs produce the same value twice.
                        return  make(t1, t2);
                      }
                    };
                  }
                }),t1),t2).pay();
              }
            };
          }
        };
      }
  }
