/*
 * Represents one immutable declaration term with four children (a name, a size term, an
 * instruction and an origin option). Terms are built only through the static make, which loads the
 * values into one reusable prototype, computes its hash and passes it to the inherited factory.
 * Setters, setChildAt and setChildren never change the receiver; each calls make with one child
 * replaced. The child order name, size, instruction, option is shared by the text form, the ATerm
 * form, the child accessors, both comparisons and the hash, so reordering it in one place means
 * reordering it everywhere. funMake lifts make into a curried builder over enumerations of each
 * child.
 */
package tom.engine.adt.tomdeclaration.types.declaration;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomdeclaration.TomDeclarationAbstractType;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.Option;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class MakeEmptyArray extends Declaration implements Visitable
{
  /**
   * Matched by fromTerm against the ATerm application name, so it must stay equal to the string
   * returned by symbolName().
   */
  private static String symbolName = "MakeEmptyArray";

  /**
   * Private so that instances come only from make or duplicate.
   */
  private MakeEmptyArray() {}
  /**
   * Cached once per instance and returned by hashCode() without recomputation, so a child must not
   * change after the hash is taken.
   */
  private int hashCode;
  /**
   * Scratch object overwritten on every make call; after a call it holds the arguments of that
   * last request.
   */
  private static MakeEmptyArray gomProto = new MakeEmptyArray();
  private TomName _AstName;
  private BQTerm _VarSize;
  private Instruction _Instr;
  private Option _OrgTrack;

  /**
   * Returns a MakeEmptyArray typed result of factory.build on the refilled prototype; callers
   * should keep that result rather than the prototype, whose fields the next make call replaces.
   */
  public static MakeEmptyArray make(TomName _AstName, BQTerm _VarSize, Instruction _Instr, Option _OrgTrack) {
    gomProto.initHashCode( _AstName,  _VarSize,  _Instr,  _OrgTrack);
    return (MakeEmptyArray) factory.build(gomProto);
  }

  /**
   * Copies a hash already computed instead of calling hashFunction again; only duplicate uses it.
   */
  private void init(TomName _AstName, BQTerm _VarSize, Instruction _Instr, Option _OrgTrack, int hashCode) {
    this._AstName = _AstName;
    this._VarSize = _VarSize;
    this._Instr = _Instr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashCode;
  }
  /**
   * The fields must be assigned before hashFunction runs, because the hash is computed from them.
   */
  private void initHashCode(TomName _AstName, BQTerm _VarSize, Instruction _Instr, Option _OrgTrack) {
    this._AstName = _AstName;
    this._VarSize = _VarSize;
    this._Instr = _Instr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "MakeEmptyArray";
  }
  
  /**
   * Used both as the seed of c in hashFunction and as the arity of the ATerm function symbol, so
   * it must agree with getChildCount.
   */
  private int getArity() {
    return 4;
  }

  /**
   * Gives a fresh object with the same children and the cached hash, leaving the prototype free to
   * be overwritten.
   */
  public SharedObject duplicate() {
    MakeEmptyArray clone = new MakeEmptyArray();
    clone.init(_AstName, _VarSize, _Instr, _OrgTrack, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer)
  {
    buffer.append("MakeEmptyArray(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _VarSize.toStringBuilder(buffer);
    buffer.append(",");
    _Instr.toStringBuilder(buffer);
    buffer.append(",");
    _OrgTrack.toStringBuilder(buffer);
    buffer.append(")");
  }

    /**
     * Orders by symbol name first and then child by child, with no hash shortcut, so the result
     * depends only on structure.
     */
    public int compareToLPO(Object o) {
      TomDeclarationAbstractType ao = (TomDeclarationAbstractType)o;
      if  (ao == this) {
      	return 0;
      }
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) {
      	return symbCmp;
      }
      // Equal symbol names are taken to mean the other term is of this class; otherwise the cast
      // fails with ClassCastException.
      MakeEmptyArray tco = (MakeEmptyArray) ao;
      int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
      if (_AstNameCmp != 0) {
      	return _AstNameCmp;
      }
      int _VarSizeCmp = _VarSize.compareToLPO(tco._VarSize);
      if (_VarSizeCmp != 0) {
      	return _VarSizeCmp;
      }
      int _InstrCmp = _Instr.compareToLPO(tco._Instr);
      if (_InstrCmp != 0) {
      	return _InstrCmp;
      }
      int _OrgTrackCmp = _OrgTrack.compareToLPO(tco._OrgTrack);
      if (_OrgTrackCmp != 0) {
      	return _OrgTrackCmp;
      }
      // Reached only when two distinct objects have all four children comparing equal.
      throw new RuntimeException("Unable to compare");
    }
  /**
    * Comparison function
    * @param o the object to compare with
    * the current object is compared to the object given as an argument.
    * @return 0 if both terms are equal, a negative value if the current object
    * is strictly less than the given term, a positive value if the current
    * object is strictly greater than the given term
    */
  public int compareTo(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType)o;
    if  (ao == this) {
      return 0;
    }
    
    // Hash order comes first, so for hashes 5 and 9 the result is -1 whatever the children are;
    // the order is stable but not structural.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    
    MakeEmptyArray tco = (MakeEmptyArray) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if (_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    
    int _VarSizeCmp = _VarSize.compareTo(tco._VarSize);
    if (_VarSizeCmp != 0) {
      return _VarSizeCmp;
    }
    
    int _InstrCmp = _Instr.compareTo(tco._Instr);
    if (_InstrCmp != 0) {
      return _InstrCmp;
    }
    
    int _OrgTrackCmp = _OrgTrack.compareTo(tco._OrgTrack);
    if (_OrgTrackCmp != 0) {
      return _OrgTrackCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Equivalence test
   * @param obj the object to compare to
   * @return true if the current object is equivalent to the given term
   * This optimized version of "equivalent" exploits the fact that the normal form of subterms.
   * is ensured by the maximal sharing.
   */
  public final boolean equivalent(SharedObject obj) {
    // Children are compared with == rather than equals, which is correct only while every child is
    // a shared instance.
    if(obj instanceof MakeEmptyArray) {
      MakeEmptyArray peer = (MakeEmptyArray) obj;
      return  (  _AstName ==  peer._AstName )
          && (  _VarSize ==  peer._VarSize )
          && (  _Instr ==  peer._Instr )
          && (  _OrgTrack ==  peer._OrgTrack )
      ;
    }
    return false;
  }


  public boolean isMakeEmptyArray() {
    return true;
  }

  public TomName getAstName() {
    return _AstName;
  }

  /**
   * Returns a new term built through make; the receiver keeps its old name.
   */
  public Declaration setAstName(TomName set_arg) {
    return (Declaration) make( set_arg, _VarSize, _Instr, _OrgTrack);
  }

  public BQTerm getVarSize() {
    return _VarSize;
  }

  public Declaration setVarSize(BQTerm set_arg) {
    return (Declaration) make( _AstName, set_arg, _Instr, _OrgTrack);
  }

  public Instruction getInstr() {
    return _Instr;
  }

  public Declaration setInstr(Instruction set_arg) {
    return (Declaration) make( _AstName, _VarSize, set_arg, _OrgTrack);
  }

  public Option getOrgTrack() {
    return _OrgTrack;
  }

  public Declaration setOrgTrack(Option set_arg) {
    return (Declaration) make( _AstName, _VarSize, _Instr, set_arg);
  }


  public ATerm toATerm() {
    // A non-null result from the superclass is returned unchanged and takes priority over the
    // structural encoding below.
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }

    // Builds an unquoted function symbol of arity 4 and converts the children recursively in the
    // fixed child order.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {(ATerm) getAstName().toATerm(), (ATerm) getVarSize().toATerm(), (ATerm) getInstr().toATerm(), (ATerm) getOrgTrack().toATerm()});
  }
  
  public static Declaration fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter is applied before matching, so it may rewrite the input term first.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName())
          && !appl.getAFun().isQuoted()) {
        // Each argument is decoded by its child type's fromTerm with the same converter, in
        // positions 0 to 3.
        return make(
            (TomName) TomName.fromTerm(appl.getArgument(0), atConv),
            (BQTerm) BQTerm.fromTerm(appl.getArgument(1), atConv),
            (Instruction) Instruction.fromTerm(appl.getArgument(2), atConv),
            (Option) Option.fromTerm(appl.getArgument(3), atConv));
      }
    }
    // Returned for a non-application, a different name or a quoted symbol, so callers can try
    // another constructor.
    return null;
  }

  
public int getChildCount() {
  return 4;
}
/**
 * Indices follow the constructor order; anything outside 0 to 3 throws IndexOutOfBoundsException.
 */
public tom.library.sl.Visitable getChildAt(int index) {
  switch (index) {
    case 0: return this._AstName;
    case 1: return this._VarSize;
    case 2: return this._Instr;
    case 3: return this._OrgTrack;
    default: throw new IndexOutOfBoundsException();
  }
}

/**
 * Casts v to the child type for that position, so a value of the wrong type fails with
 * ClassCastException.
 */
public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
  switch (index) {
    case 0: return make((TomName) v, this._VarSize, this._Instr, this._OrgTrack);
    case 1: return make(this._AstName, (BQTerm) v, this._Instr, this._OrgTrack);
    case 2: return make(this._AstName, this._VarSize, (Instruction) v, this._OrgTrack);
    case 3: return make(this._AstName, this._VarSize, this._Instr, (Option) v);
    default: throw new IndexOutOfBoundsException();
  }
}

public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children)
{
  // A wrong length or a wrong child type both end in IndexOutOfBoundsException, not
  // ClassCastException.
  if (children.length == this.getChildCount() && children[0] instanceof tom.engine.adt.tomname.types.TomName && children[1] instanceof tom.engine.adt.code.types.BQTerm && children[2] instanceof tom.engine.adt.tominstruction.types.Instruction && children[3] instanceof tom.engine.adt.tomoption.types.Option) {
    return  make((TomName) children[0],(BQTerm) children[1],(Instruction) children[2],(Option) children[3]);
  } else {
    throw new IndexOutOfBoundsException();
  }
}

public tom.library.sl.Visitable[] getChildren() {
  // A new array is allocated on each call, so writing into it does not alter the term.
  tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[4];
  children[0] = this._AstName;
  children[1] = this._VarSize;
  children[2] = this._Instr;
  children[3] = this._OrgTrack;
  return children;
}
  protected int hashFunction() {
    int a, b, c;
    {
      // Child hashes are shifted by 24, 16, 8 and 0 bits and added with int wraparound; a name
      // hash of 0x100 shifted by 24 becomes 0, so only the low 8 bits of the name hash reach a.
      a = 0x9e3779b9 + (_AstName.hashCode()<<24);
      b = 96817664;
      c = getArity();
      a += (_VarSize.hashCode()<<16);
      a += (_Instr.hashCode()<<8);
      a += _OrgTrack.hashCode();
      /* 96 bit mix function */
      a -= b; a -= c; a ^= (c >> 13); 
      b -= c; b -= a; b ^= (a << 8); 
      c -= a; c -= b; c ^= (b >> 13); 
      a -= b; a -= c; a ^= (c >> 12);  
      b -= c; b -= a; b ^= (a << 16); 
      c -= a; c -= b; c ^= (b >> 5); 
      a -= b; a -= c; a ^= (c >> 3);  
      b -= c; b -= a; b ^= (a << 10); 
      c -= a; c -= b; c ^= (b >> 15); 
      // Only c is returned after the mixing rounds; a and b serve as intermediate state.
      return c;
    }
  }

  /**
   * Takes one enumeration per child in constructor order and returns an enumeration of every
   * combination built through make.
   */
  public static F<Enumeration<TomName>,F<Enumeration<BQTerm>,F<Enumeration<Instruction>,F<Enumeration<Option>,Enumeration<Declaration>>>>> funMake() {
    return new F<Enumeration<TomName>,F<Enumeration<BQTerm>,F<Enumeration<Instruction>,F<Enumeration<Option>,Enumeration<Declaration>>>>>(){public F<Enumeration<BQTerm>,F<Enumeration<Instruction>,F<Enumeration<Option>,Enumeration<Declaration>>>> apply(final Enumeration<TomName> astNameEnums) {
      return new F<Enumeration<BQTerm>,F<Enumeration<Instruction>,F<Enumeration<Option>,Enumeration<Declaration>>>>(){public F<Enumeration<Instruction>,F<Enumeration<Option>,Enumeration<Declaration>>> apply(final Enumeration<BQTerm> varSizeEnums) {
        return new F<Enumeration<Instruction>,F<Enumeration<Option>,Enumeration<Declaration>>>(){public F<Enumeration<Option>,Enumeration<Declaration>> apply(final Enumeration<Instruction> instrEnums) {
          return new F<Enumeration<Option>,Enumeration<Declaration>>(){public Enumeration<Declaration> apply(final Enumeration<Option> orgTrackEnums) {
            // Each apply feeds one child enumeration into the singleton curried constructor,
            // innermost first (name, then size, instruction and option), and pay() is called on
            // the combined enumeration.
            return Enumeration.apply(
                Enumeration.apply(
                  Enumeration.apply(
                    Enumeration.apply(
                      Enumeration.<F<TomName,F<BQTerm,F<Instruction,F<Option,Declaration>>>>>singleton(
                        new F<TomName,F<BQTerm,F<Instruction,F<Option,Declaration>>>>() {public F<BQTerm,F<Instruction,F<Option,Declaration>>> apply(final TomName astName) {
                          return new F<BQTerm,F<Instruction,F<Option,Declaration>>>() {public F<Instruction,F<Option,Declaration>> apply(final BQTerm varSize) {
                            return new F<Instruction,F<Option,Declaration>>() {public F<Option,Declaration> apply(final Instruction instr) {
                              return new F<Option,Declaration>() {public Declaration apply(final Option orgTrack) {
                                return (Declaration) MakeEmptyArray.make(astName, varSize, instr, orgTrack);
                              }};
                            }};
                          }};
                        }}
                      ),astNameEnums
                    ),varSizeEnums
                  ),instrEnums
                ),orgTrackEnums
              ).pay();
          }};
        }}; 
      }}; 
    }}; 
  }

}
