/*
 * Represents a rewrite rule with a left-hand term, a right-hand term and a condition, built
 * through the shared-object factory. make writes its arguments into one reusable prototype,
 * computes the hash from the children, and passes the prototype to factory.build, returning what
 * the factory gives back. duplicate supplies a separate object carrying the same children and
 * hash, since the prototype is overwritten by the next make call. The setters, setChildAt,
 * setChildren and fromTerm all route back through make, so every new rule they return goes through
 * the factory. ATerm conversion, two orderings and a curried enumerator in funMake complete the
 * type.
 */
package tom.gom.adt.rule.types.rule;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Condition;
import tom.gom.adt.rule.types.Term;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/* Term classes */
public final class ConditionalRule extends tom.gom.adt.rule.types.Rule implements Visitable
{
  
  private static String symbolName = "ConditionalRule";
  
  /**
   * Cached hash of the three children. initHashCode sets it for new terms and init copies it for
   * duplicates, so hashCode() returns it without recomputation.
   */
  private int hashCode;
  
  private ConditionalRule()
  {
  }
  
  /**
   * Single mutable prototype reused by every make call; its fields hold only the arguments of the
   * most recent call.
   */
  private static ConditionalRule gomProto = new ConditionalRule();
  private Term _lhs;
  private Term _rhs;
  private Condition _cond;
  
  
  /**
   * Constructor that builds a term and initializes all fields
   */
  
  public static ConditionalRule make(Term _lhs, Term _rhs, Condition _cond)
  { 
    // The hash must be computed from the new children before the build, so the prototype handed to
    // the factory carries a hash that matches its fields.
    gomProto.initHashCode( _lhs, _rhs, _cond);
    return (ConditionalRule) factory.build(gomProto);
  }
  
  
  /**
   * Used only by duplicate. It copies the children and the already known hash rather than
   * recomputing it.
   */
  private void init(Term _lhs, Term _rhs, Condition _cond, int hashCode)
  {
    this._lhs = _lhs;
    this._rhs = _rhs;
    this._cond = _cond;
    this.hashCode = hashCode;
  }
  
  private void initHashCode(Term _lhs, Term _rhs, Condition _cond)
  {
    this._lhs = _lhs;
    this._rhs = _rhs;
    this._cond = _cond;
    this.hashCode = this.hashFunction();
  }
  
  /**
  * Returns the symbol name
  * @return the symbol name.
  */
  @Override
  public String symbolName()
  {
    return "ConditionalRule";
  }
  
  private int getArity()
  {
    return 3;
  }
  
  @Override
  public SharedObject duplicate()
  {
    // A fresh object is needed because gomProto is rewritten on the next make call. The copy keeps
    // the prototype's children and cached hash as they are at this moment.
    ConditionalRule clone = new ConditionalRule();
    clone.init( _lhs, _rhs, _cond, hashCode);
    return clone;
  }
  
  public void toStringBuilder(StringBuilder buffer)
  {
    buffer.append("ConditionalRule(");
    // Each child renders itself into the same buffer, giving the form "ConditionalRule(l,r,c)",
    // where l, r and c are the children's own renderings.
    _lhs.toStringBuilder(buffer);
    buffer.append(",");
    _rhs.toStringBuilder(buffer);
    buffer.append(",");
    _cond.toStringBuilder(buffer);
    buffer.append(")");
  }
  
  
  
  /**
  * Compares this Term with a shared object
  */
  
  @Override
  public int compareToLPO(Object o)
  {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) { return 0; }

    // Symbol names decide first. Against a Rule, "ConditionalRule".compareTo("Rule") is 'C' minus
    // 'R', that is 67 − 82 = −15, so a conditional rule sorts before a plain rule.
    int symbCmp =  symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    
    // Reached only when o reports the same symbol name. Children are then compared in the order
    // lhs, rhs, cond, and the first nonzero result wins.
    ConditionalRule tco = (ConditionalRule) ao;
    int _lhsCmp =_lhs.compareToLPO(tco._lhs);
    if(_lhsCmp != 0) { return _lhsCmp; }
    int _rhsCmp =_rhs.compareToLPO(tco._rhs);
    if(_rhsCmp != 0) { return _rhsCmp; }
    int _condCmp =_cond.compareToLPO(tco._cond);
    if(_condCmp != 0) { return _condCmp; }
    
    // Reached only when o is a distinct object with the same symbol and three children that all
    // compare as 0.
    throw new RuntimeException("Unable to compare");
  }
  
  /**
  * Compares this Term with a shared object, ordering by hash code first
  */
  
  @Override
  public int compareTo(Object o)
  {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) { return 0; }
    
    // Hash comparison comes first, so this order follows the cached hashes rather than the symbol.
    // Symbol and children only break ties between equal hashes.
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode<ao.hashCode() ? -1 : 1;
    }
    int symbCmp =  symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    
    ConditionalRule tco = (ConditionalRule) ao;
    int _lhsCmp =_lhs.compareTo(tco._lhs);
    if(_lhsCmp != 0) { return _lhsCmp; }
    int _rhsCmp =_rhs.compareTo(tco._rhs);
    if(_rhsCmp != 0) { return _rhsCmp; }
    int _condCmp =_cond.compareTo(tco._cond);
    if(_condCmp != 0) { return _condCmp; }
    
    throw new RuntimeException("Unable to compare");
  }
  
  
  @Override
  public final int hashCode()
  {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj)
  {
    if(obj instanceof ConditionalRule) {
      ConditionalRule peer = (ConditionalRule) obj;
      // Children are compared by identity, not by equals. Two rules are equivalent only when they
      // hold the very same child objects.
      return _lhs==peer._lhs &&  _rhs==peer._rhs &&  _cond==peer._cond;
    }
    return false;
  }

  /**
  * Returns true if the term is rooted by the symbol ConditionalRule
  * @return true if the root symbol is ConditionalRule 
  */
  @Override
      public
  boolean isConditionalRule()
  {
    return true;
  }
  
  public Term getlhs()
  {
    return _lhs;
  }

  public  tom.gom.adt.rule.types.Rule setlhs(Term set_arg)
  {
    // Setters never mutate this rule; each calls make with one child replaced and returns the
    // result.
    return ConditionalRule.make(set_arg, _rhs, _cond);
  }
 
  public Term getrhs()
  {
    return _rhs;
  }

  public  tom.gom.adt.rule.types.Rule setrhs(Term set_arg)
  {
    return ConditionalRule.make(_lhs, set_arg, _cond);
  }
 
  public Condition getcond()
  {
    return _cond;
  }

  public  tom.gom.adt.rule.types.Rule setcond(Condition set_arg)
  {
    return ConditionalRule.make(_lhs, _rhs, set_arg);
  }
 
  /**
  * Returns a ATerm representation of this term.
  */

  public ATerm toATerm()
  {
    // A non-null result from the superclass conversion wins. Otherwise an unquoted three-argument
    // application named "ConditionalRule" is built from the children's own ATerm forms.
    ATerm res = super.toATerm();
    if(res != null) { return res; }
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {getlhs().toATerm()
     ,
     getrhs().toATerm()
     ,
     getcond().toATerm()
     });
  }




  public static  tom.gom.adt.rule.types.Rule fromTerm(ATerm trm, ATermConverter atConv)
  {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      
      // Accepts an unquoted application named "ConditionalRule" after conversion, decoding
      // arguments 0 and 1 as terms and argument 2 as a condition. Any other input yields null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted() ) { return make(
Term.fromTerm(appl.getArgument(0), atConv),
Term.fromTerm(appl.getArgument(1), atConv),
Condition.fromTerm(appl.getArgument(2), atConv)
); }
      
    }
    return null;
  }
  /**
   * Child index 0 is lhs, 1 is rhs and 2 is cond; other indices throw IndexOutOfBoundsException.
   * setChildAt casts the new value to the slot's type. setChildren throws
   * IndexOutOfBoundsException when the length is not 3 or when a slot holds the wrong type.
   * getChildren returns a fresh array each time.
   */
  public int getChildCount() { return 3; } public Visitable getChildAt(int index) { switch(index) { case 0: return _lhs; case 1: return _rhs; case 2: return _cond; default: throw new IndexOutOfBoundsException(); } } public Visitable setChildAt(int index,Visitable v) { switch(index) { case 0: return make((Term) v,_rhs,_cond); case 1: return make(_lhs,(Term) v,_cond); case 2: return make(_lhs,_rhs,(Condition) v); default: throw new IndexOutOfBoundsException(); } } public Visitable setChildren(Visitable[] children) { if (children.length == getChildCount() && children[0] instanceof Term && children[1] instanceof Term && children[2] instanceof Condition) { return make((Term)children[0],(Term)children[1],(Condition)children[2]); } throw new IndexOutOfBoundsException(); } public Visitable[] getChildren() {; return new Visitable[]{_lhs, _rhs, _cond}; } 
  /**
   * Hashfunction
   */
  protected int hashFunction()
  {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x20875c00;
    c = getArity();
    // Each child is shifted by a different amount, so position matters. With lhs hash 1 and rhs
    // hash 2, the amount added is 65536 + 512 = 66048; swapping them adds 131072 + 256 = 131328.
    // Overflow wraps in int arithmetic.
    a += (_lhs.hashCode() << 16);
a += (_rhs.hashCode() << 8);
a += (_cond.hashCode() << 0);
 // Fixed rounds of subtraction, XOR and shift spread the input bits across c. Changing any step
 // changes every hash and therefore the order produced by compareTo.
 a -= b; a -= c; a ^= c >> 13;
            b -= c; b -= a; b ^= a << 8;
            c -= a; c -= b; c ^= b >> 13;
            a -= b; a -= c; a ^= c >> 12;
            b -= c; b -= a; b ^= a << 16;
            c -= a; c -= b; c ^= b >> 5;
            a -= b; a -= c; a ^= c >> 3;
            b -= c; b -= a; b ^= a << 10;
            c -= a; c -= b; c ^= b >> 15;
    return c;
  }
  
  
  /**
   * Curried builder: given enumerations of left sides, right sides and conditions in that order,
   * it returns an enumeration of rules made by make.
   */
  public static F<Enumeration<Term>,F<Enumeration<Term>,F<Enumeration<Condition>,Enumeration<tom.gom.adt.rule.types.Rule>>>> funMake()
  {
    return new F<Enumeration<Term>,F<Enumeration<Term>,F<Enumeration<Condition>,Enumeration<tom.gom.adt.rule.types.Rule>>>>()
    {
      public F<Enumeration<Term>,F<Enumeration<Condition>,Enumeration<tom.gom.adt.rule.types.Rule>>> apply(final Enumeration<Term> t1)
      {
        return new F<Enumeration<Term>,F<Enumeration<Condition>,Enumeration<tom.gom.adt.rule.types.Rule>>>()
        {
          public F<Enumeration<Condition>,Enumeration<tom.gom.adt.rule.types.Rule>> apply(final Enumeration<Term> t2)
          {
            return new F<Enumeration<Condition>,Enumeration<tom.gom.adt.rule.types.Rule>>()
            {
              public Enumeration<tom.gom.adt.rule.types.Rule> apply(final Enumeration<Condition> t3)
              {
                // A singleton curried constructor is applied to t1, t2 and t3 in turn. Inside the
                // inner anonymous classes, the names t1, t2 and t3 shadow the outer parameters and
                // stand for single terms and a condition, not enumerations.
                return Enumeration.apply(Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Term,F<Term,F<Condition,tom.gom.adt.rule.types.Rule>>>()
                {
                  public F<Term,F<Condition,tom.gom.adt.rule.types.Rule>> apply(final Term t1)
                  {
                    return new F<Term,F<Condition,tom.gom.adt.rule.types.Rule>>()
                    {
                      public F<Condition,tom.gom.adt.rule.types.Rule> apply(final Term t2)
                      {
                        return new F<Condition,tom.gom.adt.rule.types.Rule>()
                        {
                          public tom.gom.adt.rule.types.Rule apply(final Condition t3)
                          {
                            return ConditionalRule.make(t1, t2, t3);
                          }
                        };
                      }
                    };
                  }
                }), t1), t2), t3).pay();
              }
            };
          }
        };
      }
    };
  }

}
