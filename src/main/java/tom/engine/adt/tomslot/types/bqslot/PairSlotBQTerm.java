/*
 * Represents one immutable pair of a TomName slot name and a BQTerm as a shared term node.
 * Instances come only from make, which loads the single static prototype and passes it to the
 * shared factory. The factory keeps a duplicate, so equivalent can compare children by reference.
 * The node also serves strategy traversal through the child accessors, converts to and from ATerm
 * form, and feeds an enumerator through funMake.
 */
package tom.engine.adt.tomslot.types.bqslot;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.code.types.BQTerm;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomslot.TomSlotAbstractType;
import tom.engine.adt.tomslot.types.BQSlot;
import tom.library.enumerator.Enumeration;
import tom.library.enumerator.F;
import tom.library.sl.Visitable;
import tom.library.utils.ATermConverter;

public final class PairSlotBQTerm extends tom.engine.adt.tomslot.types.BQSlot implements Visitable  {

  
    /**
     * Static copy of the constructor name for the static fromTerm, which cannot call the instance
     * method symbolName; both spellings must stay identical.
     */
    private static String symbolName = "PairSlotBQTerm";
  

  private PairSlotBQTerm() {}
  private int hashCode;
  /**
   * Single mutable prototype reused by every make call; its fields are overwritten each time, so a
   * kept term has to be a duplicate, not this object.
   */
  private static PairSlotBQTerm gomProto = new PairSlotBQTerm();
  private  TomName _SlotName ;
  private  BQTerm _Bqterm ;

  /**
   * Constructor
   * @param _SlotName child 1 of PairSlotBQTerm
   * @param _Bqterm child 2 of PairSlotBQTerm
   */
  public static  PairSlotBQTerm make( TomName _SlotName,  BQTerm _Bqterm) {
    
    // Children and hash are set before build because the factory looks the candidate up by
    // hashCode and equivalent.
    gomProto.initHashCode( _SlotName,  _Bqterm);
    return (PairSlotBQTerm) factory.build(gomProto);

  }

  /**
   * Used only by duplicate: the hash is copied as is rather than recomputed, so the copy's hash
   * matches the prototype's.
   */
  private void init(TomName _SlotName, BQTerm _Bqterm, int hashCode) {
    this._SlotName = _SlotName;
    this._Bqterm = _Bqterm;
    this.hashCode = hashCode;
  }
  private void initHashCode(TomName _SlotName, BQTerm _Bqterm) {
    this._SlotName = _SlotName;
    this._Bqterm = _Bqterm;
 
    // Children must already be assigned here, since hashFunction reads them through the getters.
    this.hashCode = hashFunction();
  }
  /**
   * Gives a fresh object with the same children and hash, so the instance the factory keeps is
   * independent of the prototype that make keeps overwriting.
   */
  public SharedObject duplicate() {
    PairSlotBQTerm clone = new PairSlotBQTerm();
    clone.init(_SlotName, _Bqterm,hashCode);
    return clone;
  }
   
  /**
   * Writes prefix form, for example PairSlotBQTerm(n,t), where n and t are the children's own
   * text.
   */
  public void  toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("PairSlotBQTerm(");
     _SlotName.toStringBuilder(buffer);
    buffer.append(",");
     _Bqterm.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by constructor name, then slot name, then BQTerm, each child compared recursively; no
   * hash shortcut is taken, so the order follows term structure.
   */
  public int compareToLPO(Object o) {
    TomSlotAbstractType ao = (TomSlotAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
     
    PairSlotBQTerm tco = (PairSlotBQTerm) ao;
    int _SlotNameCmp = _SlotName.compareToLPO(((tco)) . _SlotName);
    if(_SlotNameCmp != 0) {
      return _SlotNameCmp;
    }
     
    int _BqtermCmp = _Bqterm.compareToLPO(((tco)) . _Bqterm);
    if(_BqtermCmp != 0) {
      return _BqtermCmp;
    }
     
    // Reached only when every part compares equal yet the two objects differ by reference.
    throw new RuntimeException("Unable to compare");

  }

  public int compareTo(Object o) {
    TomSlotAbstractType ao = (TomSlotAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash codes decide first, so this order is cheap but unrelated to structure: hashes 5 and 9
    // give -1 without looking further, and names and children are checked only on a hash tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
     
    PairSlotBQTerm tco = (PairSlotBQTerm) ao;
    int _SlotNameCmp = _SlotName.compareTo(((tco)) . _SlotName);
    if(_SlotNameCmp != 0) {
      return _SlotNameCmp;
    }
     
    int _BqtermCmp = _Bqterm.compareTo(((tco)) . _Bqterm);
    if(_BqtermCmp != 0) {
      return _BqtermCmp;
    }
     
    throw new RuntimeException("Unable to compare");

  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared with == rather than equals, which relies on each child being a shared
   * instance.
   */
  public final boolean equivalent(final SharedObject obj) {
    if(obj instanceof PairSlotBQTerm) {
      PairSlotBQTerm peer = (PairSlotBQTerm) obj;
      return

            _SlotName == peer._SlotName &&
            _Bqterm == peer._Bqterm &&
          true;
    }
    return false;
  }

  public boolean isPairSlotBQTerm() {
    return true;
  }

  /**
   * getter for _SlotName
   */
  public  TomName getSlotName() {
    return _SlotName;
  }

  /**
   * getter for _Bqterm
   */
  public  BQTerm getBqterm() {
    return _Bqterm;
  }


  /**
   * setter for SlotName
   */
  public BQSlot setSlotName( TomName set_arg) {
    // Builds a new term through make; the receiver keeps its old children.
    return make( set_arg,  _Bqterm);
  }

  /**
   * setter for Bqterm
   */
  public BQSlot setBqterm( BQTerm set_arg) {
    return make( _SlotName,  set_arg);
  }


  public ATerm toATerm() {

    ATerm res;
    // A non-null term from the supertype takes precedence; otherwise a two-argument application is
    // built with an unquoted function symbol of arity 2.
    if((res = super.toATerm()) != null) {
      return res;
    } else {
      return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { (ATerm) ( getSlotName()).toATerm(), (ATerm) ( getBqterm()).toATerm() });
    }

  }

  static public  tom.engine.adt.tomslot.types.BQSlot fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter sees the term first and may rewrite it before matching.
    trm = atConv.convert(trm);
    ATermAppl appl;
    if(trm instanceof ATermAppl) {
      appl = (ATermAppl) trm;
      // Only an unquoted application with this exact name matches; any other input yields null.
      if(symbolName.equals(appl.getName())  && !(appl.getAFun().isQuoted())) {

        // Argument 0 is decoded as the slot name and argument 1 as the BQTerm, each by its own
        // type's fromTerm.
        return make( TomName.fromTerm(appl.getArgument(0), atConv),  BQTerm.fromTerm(appl.getArgument(1), atConv)) ;
      }

    }

    return null;
  }

  public int getChildCount() {
    int c = 0;
    c +=  1; //  _SlotName
    c +=  1; // _Bqterm
    return c;
  }

  public tom.library.sl.Visitable getChildAt(int index) {
    // Index 0 is the slot name and 1 the BQTerm; any other index throws.
    switch(index) {
      case 0:  return ( getSlotName());
      case 1:  return ( getBqterm());
      default:  throw new IndexOutOfBoundsException();}
  }

  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
    // Returns a rebuilt term instead of mutating this one; a value of the wrong type fails its
    // cast with ClassCastException.
    switch(index) {
      case 0:  return PairSlotBQTerm.make((TomName) v,  _Bqterm);
      case 1:  return PairSlotBQTerm.make( _SlotName, (BQTerm) v);
      default:  throw new IndexOutOfBoundsException();}
  }
  
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    // Needs exactly two children of the right types; a type mismatch is also reported as
    // IndexOutOfBoundsException.
    if (children.length==getChildCount() && children[0]  instanceof  TomName  && children[1]  instanceof  BQTerm ) {
      return PairSlotBQTerm.make((TomName) children[0], (BQTerm) children[1]);
    } else {
      throw new IndexOutOfBoundsException();
    } 
  }
    
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] stratChildren = new tom.library.sl.Visitable[getChildCount()];
    stratChildren[0] = ( getSlotName());
    stratChildren[1] = ( getBqterm());
    return stratChildren;
  }
  private int getArity() {
    // Fixed at two; used both for the ATerm function symbol and as the starting value of c in the
    // hash.
    int arity = 2;
    return arity;
  }

  // mixes the children's hash codes with a per-symbol seed
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x4598AA00;
    c = getArity();
    // Shifting the slot name's hash left 8 bits makes the order of children matter: child hashes 1
    // and 2 add 256+2=258, while 2 and 1 add 512+1=513.
    a += (this.getSlotName().hashCode() << 8);
    a += this.getBqterm().hashCode();
 
    // Nine subtract, shift and xor rounds spread every input bit into c; int overflow wraps
    // silently, which does no harm to a hash.
    a -= b; a -= c; a ^= (c >> 13); 
    b -= c; b -= a; b ^= (a << 8); 
    c -= a; c -= b; c ^= (b >> 13); 
    a -= b; a -= c; a ^= (c >> 12);  
    b -= c; b -= a; b ^= (a << 16); 
    c -= a; c -= b; c ^= (b >> 5); 
    a -= b; a -= c; a ^= (c >> 3);  
    b -= c; b -= a; b ^= (a << 10); 
    c -= a; c -= b; c ^= (b >> 15); 

    return c;
  }

 
    public String symbolName() {
    return "PairSlotBQTerm";
  }

/**
 * Curried builder: given an enumeration of slot names and then one of BQTerms, it yields the
 * enumeration of all pairs built by make, applying a singleton enumeration of the constructor to
 * each argument enumeration in turn, then pay() on the result.
 */
public static  F<Enumeration< TomName > ,F<Enumeration< BQTerm > ,Enumeration< BQSlot>>> funMake() {
    return new F<Enumeration< TomName > ,F<Enumeration< BQTerm > ,Enumeration< BQSlot>>>() {
      public F<Enumeration< BQTerm > ,Enumeration< tom.engine.adt.tomslot.types.BQSlot >> apply(final Enumeration< TomName > t1) {
        return new F<Enumeration< BQTerm > ,Enumeration< BQSlot>>() {

          public Enumeration<  BQSlot > apply(final Enumeration< BQTerm > t2) {
            return (Enumeration<  BQSlot >) Enumeration.apply(Enumeration.apply(Enumeration.singleton(new F< TomName ,F< BQTerm ,BQSlot>>() {
              public F< BQTerm ,tom.engine.adt.tomslot.types.BQSlot> apply(final TomName t1) {
                return new F< BQTerm ,BQSlot>() {
                  public BQSlot apply(final BQTerm t2) {
                    return PairSlotBQTerm.make(t1,t2);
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
