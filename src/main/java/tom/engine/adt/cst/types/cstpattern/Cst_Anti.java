/*
 * Holds an anti-pattern node that wraps exactly one CstPattern as an immutable, shared term. make
 * loads a single static prototype with the child and its hash, then hands it to the shared
 * factory, whose stored node is a duplicate of that prototype. For this reason the setter and
 * setChildAt return nodes built by make and never change this one. The node also converts to and
 * from ATerm form, exposes its child to strategy traversal and can be produced by enumeration
 * through funMake.
 */
package tom.engine.adt.cst.types.cstpattern;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.cst.CSTAbstractType;
import tom.engine.adt.cst.types.CstPattern;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

//------------------------------------------------------------
//---------------------- AntiPattern -------------------------
//------------------------------------------------------------

public final class Cst_Anti extends CstPattern  implements Visitable
 {
  /**
   * Compared against incoming term names in fromTerm, so it must match the literal returned by
   * symbolName().
   */
  private static String symbolName = "Cst_Anti";

  private Cst_Anti() {}
  private int hashCode;
  /**
   * Scratch instance reused by every make call, so its fields are overwritten each time; duplicate
   * gives the factory a separate copy.
   */
  private static Cst_Anti gomProto = new Cst_Anti();

  //use factory to make us
	public static Cst_Anti make( CstPattern _pattern) {
      // The hash is set before build, so the factory receives a prototype whose hashCode and
      // fields already agree.
      gomProto.initHashCode( _pattern );
      return (Cst_Anti) factory.build(gomProto);

  }

  // initialize the fields and the hashcode for "Cst_Anti"
	private void init( CstPattern _pattern, int hashCode) {  
				this._pattern = _pattern;
    
    this.hashCode = hashCode;
  }
  
  // initialize the fields for "Cst_Anti" and compute its hashcode
	private void initHashCode( CstPattern _pattern) {
    this._pattern = _pattern;
    hashCode = hashFunction();
  }

  		// declaration of the standard fields for constructor "Cst_Anti"
		private CstPattern _pattern;

  // name of the constructor
  public String symbolName() {
    return "Cst_Anti";
  }

  //return the arity of "Cst_Anti"
	private int getArity() { return 1; }  public SharedObject duplicate() {
    // Copies the child reference and the cached hash without recomputing it.
    Cst_Anti clone = new Cst_Anti();
    clone.init( _pattern, hashCode);
    return clone;
  }
  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Cst_Anti(");
				_pattern.toStringBuilder(buffer);
    buffer.append(")");
  }

  public final boolean equivalent(SharedObject peer) {
    if(peer instanceof Cst_Anti) {

      Cst_Anti peerConcrete = (Cst_Anti) peer;

						// Reference equality on the child means structural equality only when that
						// child is itself a shared instance built through its factory.
						return (_pattern==peerConcrete._pattern);
    } else {
      return false;
    }
  }
  public int compareToLPO(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;

    if (ao == this) return 0;

    // Orders by constructor name first, then by the child; distinct references with equal names
    // and children fall through to the exception.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      Cst_Anti tco = (Cst_Anti) ao;
						int _patternCmp = _pattern.compareToLPO(tco._pattern);
      if(_patternCmp != 0) {
        return _patternCmp;
      }
      else { throw new RuntimeException("Unable to compare"); }
    }
  }
  public int compareTo(Object o) {
    CSTAbstractType ao = (CSTAbstractType) o;

    if (ao == this) return 0;
    // Cached hashes decide first, so the order follows hash values and not structure: hashes 5 and
    // 9 give -1 before names are read.
    if (this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode() ? -1 : 1);
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    } else {
      Cst_Anti tco = (Cst_Anti) ao;
						int _patternCmp = _pattern.compareTo(tco._pattern);
      if(_patternCmp != 0) {
        return _patternCmp;
      }
      else { throw new RuntimeException("Unable to compare"); }
    }
  }
  public final int hashCode() {
    return this.hashCode;
  }

  public boolean isCst_Anti() {return true;}

		public CstPattern getpattern() {
				                  return (CstPattern) _pattern;
		}

		public CstPattern setpattern(CstPattern set_arg) {
				// Builds another node through make; this node keeps its old child.
				Cst_Anti res =  (Cst_Anti) make( set_arg);
				return res;
		}
	

  public ATerm toATerm() {
    // A non-null term from the superclass is returned unchanged; otherwise an application is built
    // with this name, arity 1 and an unquoted function symbol.
    ATerm res = super.toATerm();
    if (res!=null) {
      return res;
    }
    return atermFactory.makeAppl(atermFactory.makeAFun(
					symbolName(),	getArity(), false),
																			new ATerm[] { 
				   (ATerm) getpattern().toATerm()
    });
  }

  public static CstPattern fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs before matching; only an unquoted application named Cst_Anti matches, and
    // null means no match.
    trm = atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(symbolName.equals(appl.getName()) && !appl.getAFun().isQuoted()  ) {
						return Cst_Anti.make( 
						   CstPattern.fromTerm(appl.getArgument(0),atConv) );
      }
    }
    return null;
  }
  
  // Visitable
  
  public int getChildCount() {
    return 1;
  }
  
  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
							case 0: return (tom.library.sl.Visitable) _pattern;
      default: throw new IndexOutOfBoundsException();
    }
  }
  
  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    switch (index) {
							// The cast is unchecked, so a child of the wrong type fails with
							// ClassCastException, while setChildren tests the type first.
							case 0: return Cst_Anti.make( (CstPattern) v);
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    if (children.length == getChildCount() && children[0] instanceof CstPattern) {
      return Cst_Anti.make( (CstPattern) children[0]);
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable[] getChildren() {
    // A fresh array on each call, so writing into it leaves this node unchanged.
    tom.library.sl.Visitable[] stratChildren = new tom.library.sl.Visitable[getChildCount()];
    stratChildren[0] = (tom.library.sl.Visitable) _pattern;
    return stratChildren;
  }

  //Hook used to generate the hashcode of this constructor
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xFB6FD600;
    c = getArity();

		// Only the child's hash is mixed, with c seeded by the arity, so equal children always
		// give equal hashes.
		a += _pattern.hashCode() << 0; 
    a -= b; a -= c; a ^= (c>>13);
    b -= c; b -= a; b ^= (a<<8);
    c -= a; c -= b; c ^= (b>>13);
    a -= b; a -= c; a ^= (c>>12);
    b -= c; b -= a; b ^= (a<<16);
    c -= a; c -= b; c ^= (b>>5);
    a -= b; a -= c; a ^= (c>>3);
    b -= c; b -= a; b ^= (a<<10);
    c -= a; c -= b; c ^= (b>>15);
    return c;
  }

  public static F<Enumeration<CstPattern>,Enumeration<CstPattern>> funMake() {
    return new F<Enumeration<CstPattern>,Enumeration<CstPattern>>() {
      public Enumeration<CstPattern> apply(Enumeration<CstPattern> pattern) {
        // Applies a singleton enumeration holding the constructor to the child enumeration, then
        // calls pay once on the combined result.
        return Enumeration.<CstPattern,CstPattern>apply(Enumeration.<F<CstPattern,CstPattern>>singleton(new F<CstPattern,CstPattern>() {
          public CstPattern apply(CstPattern pattern) {
 								        return Cst_Anti.make(pattern);
          }
        }), pattern).pay();
      }
    };
  }

}
