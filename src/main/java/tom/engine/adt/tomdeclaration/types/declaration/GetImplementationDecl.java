/*
 * Term node of sort Declaration that holds a variable, an instruction and an option. Nodes are
 * built through make, which fills a static prototype with the fields and their hash code and
 * passes it to factory.build; the object returned from there is the node callers get. Every
 * setter, setChildAt and setChildren returns a new node through make, so no public method changes
 * a node's fields. The class also converts nodes to and from ATerms and offers a curried builder
 * over enumerations.
 */
package tom.engine.adt.tomdeclaration.types.declaration;

import shared.SharedObject;

import tom.engine.adt.tomdeclaration.TomDeclarationAbstractType;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.code.types.BQTerm;
import tom.library.sl.Visitable;

public final class GetImplementationDecl extends Declaration implements Visitable
{
  private GetImplementationDecl() {}
  /**
   * proto is one static scratch instance; every make call overwrites its fields before passing it
   * to the factory.
   */
  private int hashCode;private static GetImplementationDecl proto = new GetImplementationDecl();
  private BQTerm _Variable;
  private Instruction _Instr;
  private Option _OrgTrack;
   
  public static GetImplementationDecl make(BQTerm _Variable, Instruction _Instr, Option _OrgTrack) {
    
    // initHashCode must run before factory.build, because the factory receives proto with its
    // fields and hash already set.
    proto.initHashCode( _Variable, _Instr, _OrgTrack);
    return (GetImplementationDecl) factory.build(proto);
  }

  private void init(BQTerm _Variable, Instruction _Instr, Option _OrgTrack, int hashCode) {    
    this._Variable = _Variable;
    this._Instr = _Instr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashCode;
  }
  private void initHashCode(BQTerm _Variable, Instruction _Instr, Option _OrgTrack) {    
    this._Variable = _Variable;
    this._Instr = _Instr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashFunction();
  }
  public String symbolName() {
    return "GetImplementationDecl";
  }

  private int getArity() {
    return 3;
  }
  
  /**
   * The copy reuses the stored hash code instead of recomputing it, and it shares the child
   * objects with this node.
   */
  public shared.SharedObject duplicate() {
    GetImplementationDecl clone = new GetImplementationDecl();
    clone.init(_Variable, _Instr, _OrgTrack, hashCode);
    return clone;
  }
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("GetImplementationDecl(");
    _Variable.toStringBuilder(buffer); buffer.append(",");
    _Instr.toStringBuilder(buffer); buffer.append(",");
    _OrgTrack.toStringBuilder(buffer); buffer.append(")");
  }

  /**
   * Orders by symbol name first, then compares the children left to right and returns the first
   * non-zero result; if the symbol and all children compare equal, a RuntimeException is thrown
   * instead of returning 0. The cast to GetImplementationDecl is reached only when the symbol
   * names match.
   */
  public int compareToLPO(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
    if (ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    } else {
      GetImplementationDecl tco = (GetImplementationDecl) ao;
      int _VariableCmp =  _Variable.compareToLPO(tco._Variable);
      if (_VariableCmp != 0) {
      return _VariableCmp;
      }
      int _InstrCmp =  _Instr.compareToLPO(tco._Instr);
      if (_InstrCmp != 0) {
      return _InstrCmp;
      }
      int _OrgTrackCmp =  _OrgTrack.compareToLPO(tco._OrgTrack);
      if (_OrgTrackCmp != 0) {
      return _OrgTrackCmp;
      }
      throw new RuntimeException("Unable to compare");
 
    }
  }
  public int compareTo(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
    if (ao == this) {
      return 0;
    }
    // Hash codes decide first, so the order is not structural: a node with hash 5 sorts before one
    // with hash 9 (-1) whatever its children are. The symbol name and then the children decide
    // only when the hashes are equal.
    if (this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ? -1 : 1;
    } else {
      int symbCmp = symbolName().compareTo(ao.symbolName());
      if (symbCmp != 0) {
        return symbCmp;
      } else {
        GetImplementationDecl tco = (GetImplementationDecl) ao;
        int _VariableCmp =  _Variable.compareTo(tco._Variable);
        if (_VariableCmp != 0) {
          return _VariableCmp;
        }
        int _InstrCmp =  _Instr.compareTo(tco._Instr);
        if (_InstrCmp != 0) {
          return _InstrCmp;
        }
        int _OrgTrackCmp =  _OrgTrack.compareTo(tco._OrgTrack);
        if (_OrgTrackCmp != 0) {
          return _OrgTrackCmp;
        }
        throw new RuntimeException("Unable to compare");
 
      }
    }
  }
    
  public final int hashCode() {
    return hashCode;
  }
  
  /**
   * Children are compared with ==, so two nodes are equivalent only when each child is the very
   * same object, not merely an equal one.
   */
  public final boolean equivalent(SharedObject peer) {
    if(peer instanceof GetImplementationDecl) {
      GetImplementationDecl peerConcret = (GetImplementationDecl) peer;
      return  
      _Variable == peerConcret._Variable && 
      _Instr == peerConcret._Instr && 
      _OrgTrack == peerConcret._OrgTrack;
    } else {
      return false;
    }
  } 
  public boolean isGetImplementationDecl() {
    return true;
  }
  
  public BQTerm getVariable() {
    return _Variable;
  }
  
  /**
   * Returns a new node with the variable replaced and leaves this node unchanged.
   */
  public Declaration setVariable(BQTerm set_arg) {
     return make(set_arg, _Instr, _OrgTrack);
  }
  
  public Instruction getInstr() {
    return _Instr;
  }
  
  public Declaration setInstr(Instruction set_arg) {
     return make(_Variable, set_arg, _OrgTrack);
  }
  
  public Option getOrgTrack() {
    return _OrgTrack;
  }
  
  public Declaration setOrgTrack(Option set_arg) {
     return make(_Variable, _Instr, set_arg);
  }
  
  /**
   * The ATerm function symbol carries the name GetImplementationDecl and arity 3, with the
   * children converted in slot order.
   */
  public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
      new aterm.ATerm[] { getVariable().toATerm(), getInstr().toATerm(), getOrgTrack().toATerm() });
  }

  public static Declaration fromTerm(aterm.ATerm trm, tom.library.utils.ATermConverter atConv) {
    // The converter runs before matching; the result is null when the converted term is not an
    // application named GetImplementationDecl, and each argument is read back through the fromTerm
    // of its sort.
    trm = atConv.convert(trm);
    if (trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        return make(BQTerm.fromTerm(appl.getArgument(0), atConv), Instruction.fromTerm(appl.getArgument(1), atConv), Option.fromTerm(appl.getArgument(2), atConv));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return this._Variable;
      case 1: return this._Instr;
      case 2: return this._OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }

  }

  /**
   * Returns a new node with one child replaced and leaves this one intact; a child of the wrong
   * sort fails the cast with ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      case 0: return GetImplementationDecl.make((BQTerm) v, _Instr, _OrgTrack);
      case 1: return GetImplementationDecl.make(_Variable, (Instruction) v, _OrgTrack);
      case 2: return GetImplementationDecl.make(_Variable, _Instr, (Option) v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  public Visitable setChildren(Visitable[] childs) {
    // Exactly three children are accepted; any other length throws IndexOutOfBoundsException.
    if(childs.length == 3) {
      return GetImplementationDecl.make((BQTerm) childs[0], (Instruction) childs[1], (Option) childs[2]);
    } else {
      throw new IndexOutOfBoundsException();
    } 
  }
  
  public Visitable[] getChildren() {
    
    // A new array is filled on each call, so a caller can change it without touching the node.
    Visitable[] children = new Visitable[getArity()];

    children[0] = _Variable;
    children[1] = _Instr;
    children[2] = _OrgTrack;
  
    return children;
  }
  
  protected int hashFunction() {
  int a, b, c;
  a = -1640531527;
  b = -1369054720;
  // The arity 3 seeds c, and the child hashes are packed into a, the variable shifted left by 16
  // bits and the instruction by 8, before the mixing rounds below scramble a, b and c; c is the
  // result.
  c = getArity();
  a += (_Variable.hashCode() << 16);
  a += (_Instr.hashCode() << 8);
  a += (_OrgTrack.hashCode());
  { a -=b; a -=c; a ^=(c >> 13); b -=c; b -=a; b ^=(a << 8); c -=a; c -=b; c ^=(b >> 13); a -=b; a -=c; a ^=(c >> 12); b -=c; b -=a; b ^=(a << 16); c -=a; c -=b; c ^=(b >> 5); a -=b; a -=c; a ^=(c >> 3); b -=c; b -=a; b ^=(a << 10); c -=a; c -=b; c ^=(b >> 15); };
  return c;
  }
  

  /**
   * Curried builder over enumerations of variables, instructions and options. pay() adds one
   * size unit for this constructor.
   */
  public static tom.library.enumerator.F< tom.library.enumerator.Enumeration<BQTerm> ,  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Instruction> ,  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Option> ,  tom.library.enumerator.Enumeration<Declaration>>>> funMake() {return 
    new tom.library.enumerator.F< tom.library.enumerator.Enumeration<BQTerm> ,  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Instruction> ,  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Option> ,  tom.library.enumerator.Enumeration<Declaration>>>>() {public  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Instruction> ,  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Option> ,  tom.library.enumerator.Enumeration<Declaration>>> apply(tom.library.enumerator.Enumeration<BQTerm> variables) {
    return new tom.library.enumerator.F< tom.library.enumerator.Enumeration<Instruction> ,  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Option> ,  tom.library.enumerator.Enumeration<Declaration>>>() {public  tom.library.enumerator.F< tom.library.enumerator.Enumeration<Option> ,  tom.library.enumerator.Enumeration<Declaration>> apply(tom.library.enumerator.Enumeration<Instruction> instrs) {
    return new tom.library.enumerator.F< tom.library.enumerator.Enumeration<Option> ,  tom.library.enumerator.Enumeration<Declaration>>() {public  tom.library.enumerator.Enumeration<Declaration> apply(tom.library.enumerator.Enumeration<Option> orgTracks) {
    // Enumeration.singleton holds the curried constructor, and each Enumeration.apply feeds it one
    // argument enumeration in slot order: variables, then instrs, then orgTracks.
    return tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.apply(tom.library.enumerator.Enumeration.singleton(new tom.library.enumerator.F< BQTerm ,  tom.library.enumerator.F< Instruction ,  tom.library.enumerator.F< Option , Declaration>>>() {public  tom.library.enumerator.F< Instruction ,  tom.library.enumerator.F< Option , Declaration>> apply(final BQTerm variable) {
    return new tom.library.enumerator.F< Instruction ,  tom.library.enumerator.F< Option , Declaration>>() {public  tom.library.enumerator.F< Option , Declaration> apply(final Instruction instr) {
    return new tom.library.enumerator.F< Option , Declaration>() {public Declaration apply(Option orgTrack) {
    // Each combination of a variable, an instruction and an option yields one node, built through
    // make.
    return GetImplementationDecl.make(variable, instr, orgTrack);
  }};  }};  }}), variables), instrs), orgTracks).pay();  }};  }};  }};}

}
