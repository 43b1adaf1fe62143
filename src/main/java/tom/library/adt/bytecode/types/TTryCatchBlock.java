/*
 * Abstract base for the try-catch-block sort of bytecode terms, which has a handler and start and
 * end labels. Its single constructor class is tried by fromTerm, which fromString and fromStream
 * feed after parsing. Visitors enter through accept. All three field accessors throw unless a
 * subclass overrides them.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.BytecodeVisitor;
import tom.library.adt.bytecode.types.ttrycatchblock.TryCatchBlock;
import tom.library.sl.VisitFailure;

public abstract class TTryCatchBlock extends BytecodeAbstractType { 

  public BytecodeAbstractType accept(BytecodeVisitor v) throws VisitFailure {
    return v.visit_TTryCatchBlock(this);
  }
  public boolean isTryCatchBlock() { return  false; }

  /**
   * The handler is a THandler term, and reading it throws UnsupportedOperationException unless
   * isTryCatchBlock has been overridden to true by the concrete class.
   */
  public THandler gethandler() {
    throw new  UnsupportedOperationException("This TTryCatchBlock has no handler");
  }

  public TTryCatchBlock sethandler(THandler _arg) {
     throw new  UnsupportedOperationException("This TTryCatchBlock has no handler");
  }
  /**
   * The start and end labels are both of the TLabel sort, so they can only be told apart by which
   * accessor is called.
   */
  public TLabel getstart() {
    throw new  UnsupportedOperationException("This TTryCatchBlock has no start");
  }

  public TTryCatchBlock setstart(TLabel _arg) {
     throw new  UnsupportedOperationException("This TTryCatchBlock has no start");
  }
  /**
   * Throws unless overridden, with the same rule as getstart.
   */
  public TLabel getend() {
    throw new  UnsupportedOperationException("This TTryCatchBlock has no end");
  }

  public TTryCatchBlock setend(TLabel _arg) {
     throw new  UnsupportedOperationException("This TTryCatchBlock has no end");
  }

  /**
   * Only TryCatchBlock is tried. Its null result means no match, which becomes an
   * IllegalArgumentException carrying the term.
   */
  public static  TTryCatchBlock fromTerm(ATerm trm) {
    TTryCatchBlock tmp;
    tmp = TryCatchBlock.fromTerm(trm);
    if(tmp!=null) {
      return tmp;
    } 
    throw new IllegalArgumentException("This is not a TTryCatchBlock " + trm);  
  }

  public static TTryCatchBlock fromString(String s) {
    return TTryCatchBlock.fromTerm(atermFactory.parse(s));
  }

  public static TTryCatchBlock fromStream(InputStream stream) throws IOException {
    return TTryCatchBlock.fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Throws IllegalArgumentException because this sort is not a list, a different exception type
   * from the accessors.
   */
  public int length() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

  public TTryCatchBlock reverse() { throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list"); }

} // class TTryCatchBlock
