/*
 * Represents one immutable declaration term with three children (a name, an instruction and an
 * origin option), created only through the static make, which refills one shared prototype and
 * asks the inherited factory to build it. Changing a child always produces a new term through
 * make, while the instance keeps its children and its cached hash. The same child order is used by
 * printing, ATerm conversion, child access, comparison and hashing, and funMake offers make as a
 * curried builder over enumerations.
 */
package tom.engine.adt.tomdeclaration.types.declaration;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomdeclaration.TomDeclarationAbstractType;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.Option;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class MakeEmptyList extends Declaration implements Visitable
{
  /**
   * Compared by fromTerm with the ATerm name, so it must match symbolName().
   */
  private static String symbolName = "MakeEmptyList";

  private MakeEmptyList() {}
  private int hashCode;
  /**
   * Single scratch instance reused by every make call; its fields always reflect the most recent
   * request.
   */
  private static MakeEmptyList gomProto = new MakeEmptyList();
  private TomName _AstName;
  private Instruction _Instr;
  private Option _OrgTrack;

  /**
   * Callers must use the object returned by factory.build, since the prototype is overwritten by
   * the next call.
   */
  public static MakeEmptyList make(TomName _AstName, Instruction _Instr, Option _OrgTrack) {
    gomProto.initHashCode( _AstName,  _Instr,  _OrgTrack);
    return (MakeEmptyList) factory.build(gomProto);
  }

  /**
   * Takes a precomputed hash; duplicate uses it to copy a term without rehashing.
   */
  private void init(TomName _AstName, Instruction _Instr, Option _OrgTrack, int hashCode) {
    this._AstName = _AstName;
    this._Instr = _Instr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashCode;
  }
  /**
   * Fields are assigned first because hashFunction reads them.
   */
  private void initHashCode(TomName _AstName, Instruction _Instr, Option _OrgTrack) {
    this._AstName = _AstName;
    this._Instr = _Instr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "MakeEmptyList";
  }
  
  /**
   * Seeds the hash and sets the ATerm symbol arity; keep it equal to getChildCount.
   */
  private int getArity() {
    return 3;
  }

  /**
   * Creates a separate instance carrying the same children and hash.
   */
  public SharedObject duplicate() {
    MakeEmptyList clone = new MakeEmptyList();
    clone.init(_AstName, _Instr, _OrgTrack, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer)
  {
    buffer.append("MakeEmptyList(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _Instr.toStringBuilder(buffer);
    buffer.append(",");
    _OrgTrack.toStringBuilder(buffer);
    buffer.append(")");
  }

    /**
     * Structural order: symbol name, then name, instruction and option in turn, without looking at
     * hashes.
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
      // Reached only when symbol names match, and relies on that to cast to this class.
      MakeEmptyList tco = (MakeEmptyList) ao;
      int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
      if (_AstNameCmp != 0) {
      	return _AstNameCmp;
      }
      int _InstrCmp = _Instr.compareToLPO(tco._Instr);
      if (_InstrCmp != 0) {
      	return _InstrCmp;
      }
      int _OrgTrackCmp = _OrgTrack.compareToLPO(tco._OrgTrack);
      if (_OrgTrackCmp != 0) {
      	return _OrgTrackCmp;
      }
      // Thrown when two distinct objects have children that all compare equal.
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
    
    // Compares cached hashes first; with hashes 12 and 3 the result is 1 before any child is
    // examined.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    
    MakeEmptyList tco = (MakeEmptyList) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if (_AstNameCmp != 0) {
      return _AstNameCmp;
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
    // Reference equality on children holds only while every child is a shared instance.
    if(obj instanceof MakeEmptyList) {
      MakeEmptyList peer = (MakeEmptyList) obj;
      return  (  _AstName ==  peer._AstName )
          && (  _Instr ==  peer._Instr )
          && (  _OrgTrack ==  peer._OrgTrack )
      ;
    }
    return false;
  }


  public boolean isMakeEmptyList() {
    return true;
  }

  public TomName getAstName() {
    return _AstName;
  }

  /**
   * Returns a fresh term through make; this term is unchanged.
   */
  public Declaration setAstName(TomName set_arg) {
    return (Declaration) make( set_arg, _Instr, _OrgTrack);
  }

  public Instruction getInstr() {
    return _Instr;
  }

  public Declaration setInstr(Instruction set_arg) {
    return (Declaration) make( _AstName, set_arg, _OrgTrack);
  }

  public Option getOrgTrack() {
    return _OrgTrack;
  }

  public Declaration setOrgTrack(Option set_arg) {
    return (Declaration) make( _AstName, _Instr, set_arg);
  }


  public ATerm toATerm() {
    // A non-null superclass encoding wins over the three-argument application built below.
    ATerm res = super.toATerm();
    if(res != null) {
      return res;
    }

    // Produces an unquoted arity-3 application with children converted in constructor order.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {(ATerm) getAstName().toATerm(), (ATerm) getInstr().toATerm(), (ATerm) getOrgTrack().toATerm()});
  }
  
  public static Declaration fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter rewrites the term before its name is checked.
    trm = atConv.convert(trm);
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName())
          && !appl.getAFun().isQuoted()) {
        // Arguments 0, 1 and 2 are decoded by the fromTerm of the matching child type.
        return make(
            (TomName) TomName.fromTerm(appl.getArgument(0), atConv),
            (Instruction) Instruction.fromTerm(appl.getArgument(1), atConv),
            (Option) Option.fromTerm(appl.getArgument(2), atConv));
      }
    }
    // Returned when the term is not an application of this unquoted name.
    return null;
  }

  
public int getChildCount() {
  return 3;
}
/**
 * Indices 0 to 2 follow the constructor order; other indices throw IndexOutOfBoundsException.
 */
public tom.library.sl.Visitable getChildAt(int index) {
  switch (index) {
    case 0: return this._AstName;
    case 1: return this._Instr;
    case 2: return this._OrgTrack;
    default: throw new IndexOutOfBoundsException();
  }
}

/**
 * The cast of v must match the child type at that index or a ClassCastException results.
 */
public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
  switch (index) {
    case 0: return make((TomName) v, this._Instr, this._OrgTrack);
    case 1: return make(this._AstName, (Instruction) v, this._OrgTrack);
    case 2: return make(this._AstName, this._Instr, (Option) v);
    default: throw new IndexOutOfBoundsException();
  }
}

public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children)
{
  // A length other than 3 or a mistyped child both throw IndexOutOfBoundsException.
  if (children.length == this.getChildCount() && children[0] instanceof tom.engine.adt.tomname.types.TomName && children[1] instanceof tom.engine.adt.tominstruction.types.Instruction && children[2] instanceof tom.engine.adt.tomoption.types.Option) {
    return  make((TomName) children[0],(Instruction) children[1],(Option) children[2]);
  } else {
    throw new IndexOutOfBoundsException();
  }
}

public tom.library.sl.Visitable[] getChildren() {
  // A new array is built per call, so changes to it leave the term untouched.
  tom.library.sl.Visitable[] children = new tom.library.sl.Visitable[3];
  children[0] = this._AstName;
  children[1] = this._Instr;
  children[2] = this._OrgTrack;
  return children;
}
  protected int hashFunction() {
    int a, b, c;
    {
      // Unlike the four-child version, the name hash is shifted by 16, so a name hash of 0x10000
      // contributes 0 after the shift and only its low 16 bits reach a.
      a = 0x9e3779b9 + (_AstName.hashCode()<<16);
      b = -1911479296;
      c = getArity();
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
      // The final value of c after the mixing rounds is the term's hash.
      return c;
    }
  }

  /**
   * Curried over three enumerations, given in constructor order, yielding every term that make can
   * build from their combinations.
   */
  public static F<Enumeration<TomName>,F<Enumeration<Instruction>,F<Enumeration<Option>,Enumeration<Declaration>>>> funMake() {
    return new F<Enumeration<TomName>,F<Enumeration<Instruction>,F<Enumeration<Option>,Enumeration<Declaration>>>>(){public F<Enumeration<Instruction>,F<Enumeration<Option>,Enumeration<Declaration>>> apply(final Enumeration<TomName> astNameEnums) {
      return new F<Enumeration<Instruction>,F<Enumeration<Option>,Enumeration<Declaration>>>(){public F<Enumeration<Option>,Enumeration<Declaration>> apply(final Enumeration<Instruction> instrEnums) {
        return new F<Enumeration<Option>,Enumeration<Declaration>>(){public Enumeration<Declaration> apply(final Enumeration<Option> orgTrackEnums) {
          // The innermost apply supplies names, then instructions, then options, to the singleton
          // curried constructor before pay() is called on the result.
          return Enumeration.apply(
              Enumeration.apply(
                Enumeration.apply(
                  Enumeration.<F<TomName,F<Instruction,F<Option,Declaration>>>>singleton(
                    new F<TomName,F<Instruction,F<Option,Declaration>>>() {public F<Instruction,F<Option,Declaration>> apply(final TomName astName) {
                      return new F<Instruction,F<Option,Declaration>>() {public F<Option,Declaration> apply(final Instruction instr) {
                        return new F<Option,Declaration>() {public Declaration apply(final Option orgTrack) {
                          return (Declaration) MakeEmptyList.make(astName, instr, orgTrack);
                        }};
                      }};
                    }}
                  ),astNameEnums
                ),instrEnums
              ),orgTrackEnums
            ).pay();
        }};
      }}; 
    }}; 
  }

}
