/*
 * Represents an unconditional rewrite rule that pairs a left-hand and a right-hand term, built
 * through the shared-object factory. make writes the arguments into one reusable prototype,
 * computes its hash from both children, and hands the prototype to factory.build, returning its
 * result. Setters, visitor child replacement and fromTerm all call make again, while duplicate
 * produces an independent copy of the prototype's current fields and hash. Two orderings, ATerm
 * conversion and a curried enumerator complete the type.
 */
package tom.gom.adt.rule.types.rule;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Term;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

/* Term classes */
public final class Rule extends tom.gom.adt.rule.types.Rule implements Visitable
{
  
  private static String symbolName = "Rule";
  
  /**
   * Hash of the two children, fixed when the term is built and returned by hashCode().
   */
  private int hashCode;
  
  private Rule()
  {
  }
  
  /**
   * Shared by all make calls and overwritten by each one.
   */
  private static Rule gomProto = new Rule();
  private Term _lhs;
  private Term _rhs;
  
  
  /**
   * Constructor that builds a term and initializes all fields
   */
  
  public static Rule make(Term _lhs, Term _rhs)
  { 
    // The hash is set from the new children before the build, so the object the factory receives
    // is consistent with its fields.
    gomProto.initHashCode( _lhs, _rhs);
    return (Rule) factory.build(gomProto);
  }
  
  
  private void init(Term _lhs, Term _rhs, int hashCode)
  {
    this._lhs = _lhs;
    this._rhs = _rhs;
    this.hashCode = hashCode;
  }
  
  private void initHashCode(Term _lhs, Term _rhs)
  {
    this._lhs = _lhs;
    this._rhs = _rhs;
    this.hashCode = this.hashFunction();
  }
  
  /**
  * Returns the symbol name
  * @return the symbol name.
  */
  @Override
  public String symbolName()
  {
    return "Rule";
  }
  
  private int getArity()
  {
    return 2;
  }
  
  @Override
  public SharedObject duplicate()
  {
    Rule clone = new Rule();
    // Copies the cached hash along with the children; no rehashing is needed because the children
    // are unchanged.
    clone.init( _lhs, _rhs, hashCode);
    return clone;
  }
  
  public void toStringBuilder(StringBuilder buffer)
  {
    buffer.append("Rule(");
    _lhs.toStringBuilder(buffer);
    buffer.append(",");
    _rhs.toStringBuilder(buffer);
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

    // Against a ConditionalRule, "Rule".compareTo("ConditionalRule") is 82 − 67 = 15, so a plain
    // rule sorts after it. Equal names fall through to lhs, then rhs.
    int symbCmp =  symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    
    Rule tco = (Rule) ao;
    int _lhsCmp =_lhs.compareToLPO(tco._lhs);
    if(_lhsCmp != 0) { return _lhsCmp; }
    int _rhsCmp =_rhs.compareToLPO(tco._rhs);
    if(_rhsCmp != 0) { return _rhsCmp; }
    
    // Reached only for a distinct object with the same symbol whose lhs and rhs comparisons both
    // return 0.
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
    
    // Hash decides first; the symbol name, then lhs and rhs, only settle ties between equal
    // hashes.
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode<ao.hashCode() ? -1 : 1;
    }
    int symbCmp =  symbolName().compareTo(ao.symbolName());
    if (symbCmp != 0) {
      return symbCmp;
    }
    
    Rule tco = (Rule) ao;
    int _lhsCmp =_lhs.compareTo(tco._lhs);
    if(_lhsCmp != 0) { return _lhsCmp; }
    int _rhsCmp =_rhs.compareTo(tco._rhs);
    if(_rhsCmp != 0) { return _rhsCmp; }
    
    throw new RuntimeException("Unable to compare");
  }
  
  
  @Override
  public final int hashCode()
  {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj)
  {
    if(obj instanceof Rule) {
      Rule peer = (Rule) obj;
      // Identity comparison of children: children that look alike but are different objects make
      // the rules non-equivalent.
      return _lhs==peer._lhs &&  _rhs==peer._rhs;
    }
    return false;
  }

  /**
  * Returns true if the term is rooted by the symbol Rule
  * @return true if the root symbol is Rule 
  */
  @Override
      public
  boolean isRule()
  {
    return true;
  }
  
  public Term getlhs()
  {
    return _lhs;
  }

  public  tom.gom.adt.rule.types.Rule setlhs(Term set_arg)
  {
    // Builds a new rule through make with lhs replaced; this instance is not changed.
    return Rule.make(set_arg, _rhs);
  }
 
  public Term getrhs()
  {
    return _rhs;
  }

  public  tom.gom.adt.rule.types.Rule setrhs(Term set_arg)
  {
    return Rule.make(_lhs, set_arg);
  }
 
  /**
  * Returns a ATerm representation of this term.
  */

  public ATerm toATerm()
  {
    ATerm res = super.toATerm();
    if(res != null) { return res; }
    // The superclass conversion takes precedence when it returns non-null. Otherwise an unquoted
    // binary application named "Rule" is built from both children's ATerm forms.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {getlhs().toATerm()
     ,
     getrhs().toATerm()
     });
  }




  public static  tom.gom.adt.rule.types.Rule fromTerm(ATerm trm, ATermConverter atConv)
  {
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      
      // Only an unquoted application named "Rule" is decoded, with arguments 0 and 1 read as
      // terms. Every other input returns null.
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted() ) { return make(
Term.fromTerm(appl.getArgument(0), atConv),
Term.fromTerm(appl.getArgument(1), atConv)
); }
      
    }
    return null;
  }
  /**
   * Index 0 is lhs and 1 is rhs; any other index throws IndexOutOfBoundsException. setChildren
   * requires exactly two Term values and throws IndexOutOfBoundsException otherwise, including on
   * a type mismatch. setChildAt casts its argument, so a non-Term value raises ClassCastException.
   */
  public int getChildCount() { return 2; } public Visitable getChildAt(int index) { switch(index) { case 0: return _lhs; case 1: return _rhs; default: throw new IndexOutOfBoundsException(); } } public Visitable setChildAt(int index,Visitable v) { switch(index) { case 0: return make((Term) v,_rhs); case 1: return make(_lhs,(Term) v); default: throw new IndexOutOfBoundsException(); } } public Visitable setChildren(Visitable[] children) { if (children.length == getChildCount() && children[0] instanceof Term && children[1] instanceof Term) { return make((Term)children[0],(Term)children[1]); } throw new IndexOutOfBoundsException(); } public Visitable[] getChildren() {; return new Visitable[]{_lhs, _rhs}; } 
  /**
   * Hashfunction
   */
  protected int hashFunction()
  {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xc1d79100;
    // Arity 2 seeds c, beside a fixed seed in b that differs from the one used by ConditionalRule.
    c = getArity();
    // lhs is shifted by 8 and rhs by 0, so order matters. lhs hash 1 with rhs hash 2 adds 256 + 2
    // = 258, but swapped they add 512 + 1 = 513.
    a += (_lhs.hashCode() << 8);
a += (_rhs.hashCode() << 0);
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
   * Takes an enumeration for the left side, then one for the right side, and returns an
   * enumeration of rules made by Rule.make.
   */
  public static F<Enumeration<Term>,F<Enumeration<Term>,Enumeration<tom.gom.adt.rule.types.Rule>>> funMake()
  {
    return new F<Enumeration<Term>,F<Enumeration<Term>,Enumeration<tom.gom.adt.rule.types.Rule>>>()
    {
      public F<Enumeration<Term>,Enumeration<tom.gom.adt.rule.types.Rule>> apply(final Enumeration<Term> t1)
      {
        return new F<Enumeration<Term>,Enumeration<tom.gom.adt.rule.types.Rule>>()
        {
          public Enumeration<tom.gom.adt.rule.types.Rule> apply(final Enumeration<Term> t2)
          {
            // The singleton holds the curried constructor, which is applied to t1 and then t2.
            // Within the inner classes, t1 and t2 shadow the enumeration parameters and name
            // single terms.
            return Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F<Term,F<Term,tom.gom.adt.rule.types.Rule>>()
            {
              public F<Term,tom.gom.adt.rule.types.Rule> apply(final Term t1)
              {
                return new F<Term,tom.gom.adt.rule.types.Rule>()
                {
                  public tom.gom.adt.rule.types.Rule apply(final Term t2)
                  {
                    return Rule.make(t1, t2);
                  }
                };
              }
            }), t1), t2).pay();
          }
        };
      }
    };
  }

}
