/*
 * Stores a path as an immutable chain of ConsPathLocalVariable cells ending in an
 * EmptyPathLocalVariable, each cell holding one int step, and exposes that chain as both a Path
 * and a read-only Collection<Integer>. The path operations add, inverse, sub and compare turn the
 * chain into a Position, let Position do the arithmetic, and rebuild a chain with make, which
 * canonicalizes first. Steps that cancel (i then -i) are removed by getCanonicalPath through the
 * static list helpers appendLists and sliceOf. Every mutating Collection method throws;
 * getCollection instead returns a wrapper that can grow by swapping in new chains. fromTerm and
 * toATerm move paths to and from ATerm lists.
 */
package tom.library.adt.bytecode.types.localvariable;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermList;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tom.library.adt.bytecode.types.Access;
import tom.library.adt.bytecode.types.AccessList;
import tom.library.adt.bytecode.types.ClassInfo;
import tom.library.adt.bytecode.types.ClassNode;
import tom.library.adt.bytecode.types.Field;
import tom.library.adt.bytecode.types.FieldDescriptor;
import tom.library.adt.bytecode.types.FieldDescriptorList;
import tom.library.adt.bytecode.types.FieldList;
import tom.library.adt.bytecode.types.Handler;
import tom.library.adt.bytecode.types.InnerClassInfo;
import tom.library.adt.bytecode.types.InnerClassInfoList;
import tom.library.adt.bytecode.types.Instruction;
import tom.library.adt.bytecode.types.InstructionList;
import tom.library.adt.bytecode.types.IntList;
import tom.library.adt.bytecode.types.LabelNode;
import tom.library.adt.bytecode.types.LabelNodeList;
import tom.library.adt.bytecode.types.LocalVariableList;
import tom.library.adt.bytecode.types.Method;
import tom.library.adt.bytecode.types.MethodCode;
import tom.library.adt.bytecode.types.MethodDescriptor;
import tom.library.adt.bytecode.types.MethodInfo;
import tom.library.adt.bytecode.types.MethodList;
import tom.library.adt.bytecode.types.OuterClassInfo;
import tom.library.adt.bytecode.types.ReturnDescriptor;
import tom.library.adt.bytecode.types.Signature;
import tom.library.adt.bytecode.types.StringList;
import tom.library.adt.bytecode.types.TryCatchBlock;
import tom.library.adt.bytecode.types.TryCatchBlockList;
import tom.library.adt.bytecode.types.TypeNode;
import tom.library.adt.bytecode.types.Value;
import tom.library.sl.Path;
import tom.library.sl.Position;
import tom.library.utils.ATermConverter;

  /** implementation of Path interface for a LocalVariable */

public abstract class PathLocalVariable extends tom.library.adt.bytecode.types.LocalVariable implements Collection<Integer>,Path  {
  /**
   * Builds the sum through Position and passes it to make, so the returned path is always
   * canonical even when this one is not.
   */
  public Path add(Path p) {
    Position pp = Position.makeFromPath(this);
    return make(pp.add(p));
  }
  /**
   * The inverse comes from Position and is rebuilt through make, so it is canonical too.
   */
  public Path inverse() {
    Position pp = Position.makeFromPath(this);
    return make(pp.inverse());
  }
  /**
   * Like add, the difference is computed by Position and rebuilt canonical by make.
   */
  public Path sub(Path p) {
    Position pp = Position.makeFromPath(this);
    return make(pp.sub(p));
  }
  /**
   * Head step of the first cons cell, read through the generated accessor.
   */
  public int getHead() {
    return this.getHeadPathLocalVariable();
  }
  /**
   * The tail term is cast to Path, so a tail that does not implement Path fails with
   * ClassCastException.
   */
  public Path getTail() {
    return (Path) this.getTailPathLocalVariable();
  }
  public Path getCanonicalPath() {
    // Only cons or empty chains are scanned; any other LocalVariable is returned unchanged.
    if(isSortLocalVariable(this) && isFunSymPathLocalVariable(this)) {
      // look for two consecutive steps that cancel each other (i followed by -i)
      tom.library.adt.bytecode.types.LocalVariable end = this;
      // end visits each cell of this in turn; reaching the empty tail resets it to this, and the
      // loop stops once end is the same object as this again, so each position is checked once per
      // pass.
      do {
        if(!isEmptyOf(end)) {
          tom.library.adt.bytecode.types.LocalVariable next = tailOf(end);
          // Because the test is headOf(end) == -headOf(next), two consecutive 0 steps also cancel,
          // since 0 == -0.
          if(!isEmptyOf(next) && headOf(end) == -headOf(next)) {
            // Keeps the cells before end, drops end and next, appends what follows next, then
            // recurses on the shorter path. For [1,2,-2,3], end is [2,-2,3], the prefix is [1],
            // the rest is [3], and the recursion gets [1,3], which has no pair left and is
            // returned.
            return ((Path) appendLists(sliceOf(this, end, emptyList()), appendLists(tailOf(next), emptyList()))).getCanonicalPath();
          }
        }
        if(isEmptyOf(end)) {
          end = this;
        } else {
          end = tailOf(end);
        }
      } while(!equalTermLocalVariable(end, this));
    }
    return this;
  }
  /**
   * Appends i after the last step. The result is not canonicalized, so conc(-h) on a path whose
   * last step is h keeps both steps.
   */
  public Path conc(int i) {
    // appendLists copies every cell of this onto the new one-step list, so this itself is left
    // unchanged.
    PathLocalVariable current = this;
    return (Path) appendLists(current,consList(i,emptyList()));
  }
  public int[] toIntArray() {
    // The array is sized from length(), and the loop walks the path through the Path interface,
    // calling getHead and then getTail once per step.
    int[] array = new int[this.length()];
    Path p = this;
    for (int i = 0; i < this.length(); i++) {
      array[i] = p.getHead();
      p = p.getTail(); 
    }
    return array;
  }
  /**
   * Copies any Path into a chain of this type after canonicalizing it; for example, a path 1,-1,2
   * becomes the single step 2. Each appendLists call copies the whole chain built so far, so an
   * n-step path costs on the order of n squared cell copies.
   */
  public static PathLocalVariable make(Path path) {
    tom.library.adt.bytecode.types.LocalVariable ref = emptyList();
    Path pp = path.getCanonicalPath();
    int size = pp.length();
    for(int i=0; i<size; i++) {
      ref = appendLists(ref,consList(pp.getHead(),emptyList()));
      pp = pp.getTail();
    }
    return (PathLocalVariable) ref;
  }

  /**
   * Both operands go through Position, so the ordering is Position's, and two paths that differ
   * only by cancelling steps can compare equal.
   */
  public int compare(Path p) {
    Position p1 = Position.makeFromPath(this);
    Position p2 = Position.makeFromPath(p);
    return p1.compare(p2);
  }
  @Override
  public int length() {
    // Counts cons cells recursively; the empty chain gives 0.
    if(this instanceof ConsPathLocalVariable) {
      tom.library.adt.bytecode.types.LocalVariable tl = this.getTailPathLocalVariable();
      if(tl instanceof PathLocalVariable) {
        return 1 + ((PathLocalVariable) tl).length();
      }
      // A tail that is not a PathLocalVariable is counted as one more element after the head,
      // which gives 2 here.
      return 2;
    }
    return 0;
  }
  public static tom.library.adt.bytecode.types.LocalVariable  fromArray(int[] array) {
    tom.library.adt.bytecode.types.LocalVariable  res = EmptyPathLocalVariable.make();
    // Fills from the last index back to the first so the order is kept: for {4,5}, 5 is consed
    // onto empty first, then 4, giving 4,5.
    for (int i = array.length; i > 0;) {
      res = ConsPathLocalVariable.make(array[--i],res);
    }
    return res;
  }
  @Override
  public tom.library.adt.bytecode.types.LocalVariable  reverse() {
    if(this instanceof ConsPathLocalVariable) {
      tom.library.adt.bytecode.types.LocalVariable  res = EmptyPathLocalVariable.make();
      // Pushes each cons head onto the new chain, which reverses the order; the loop stops at the
      // first tail that is not a cons cell.
      for(tom.library.adt.bytecode.types.LocalVariable  cur = this; cur instanceof ConsPathLocalVariable; cur = cur.getTailPathLocalVariable()) {
        res = ConsPathLocalVariable.make(cur.getHeadPathLocalVariable(),res);
      }
      return res;
    }
    return this;
  }
  /**
   * Rebuilds every cell down to the end, so appending costs time linear in the length and leaves
   * this unchanged.
   */
  public tom.library.adt.bytecode.types.LocalVariable  append(int element) {
    if(this instanceof ConsPathLocalVariable) {
      tom.library.adt.bytecode.types.LocalVariable  tl = this.getTailPathLocalVariable();
      if(tl instanceof PathLocalVariable) {
        return ConsPathLocalVariable.make(this.getHeadPathLocalVariable(), ((PathLocalVariable) tl).append(element));
      }
      // When the tail is not a PathLocalVariable, the new element is placed between the head and
      // that tail.
      return ConsPathLocalVariable.make(this.getHeadPathLocalVariable(), ConsPathLocalVariable.make(element, tl));
    }
    return ConsPathLocalVariable.make(element,this);
  }
  @Override
  public void toStringBuilder(StringBuilder buffer) {
    // Writes the steps comma-separated inside parentheses, so the empty path prints as
    // PathLocalVariable() and 1,2 prints as PathLocalVariable(1,2).
    buffer.append("PathLocalVariable(");
    if(this instanceof ConsPathLocalVariable) {
      tom.library.adt.bytecode.types.LocalVariable cur = this;
      while(cur instanceof ConsPathLocalVariable) {
        int elem = cur.getHeadPathLocalVariable();
        cur = cur.getTailPathLocalVariable();
        buffer.append(elem);
        if (cur instanceof ConsPathLocalVariable) { buffer.append(","); }
        else if (!(cur instanceof EmptyPathLocalVariable)) { buffer.append(","); cur.toStringBuilder(buffer); }
      }
    }
    buffer.append(")");
  }
  @Override
  public ATerm toATerm() {
    // The empty chain maps to the empty ATerm list.
    ATerm res = atermFactory.makeList();
    if(this instanceof ConsPathLocalVariable) {
      tom.library.adt.bytecode.types.LocalVariable  tail = this.getTailPathLocalVariable();
      // Recurses through the tail's toATerm and casts the result to ATermList, so every tail must
      // convert to a list term, or the cast fails.
      res = atermFactory.makeList(atermFactory.makeInt(this.getHeadPathLocalVariable()),(ATermList) tail.toATerm());
    }
    return res;
  }
  public static tom.library.adt.bytecode.types.LocalVariable  fromTerm(ATerm trm, ATermConverter atConv) {
    // The converter runs first, and the two accepted shapes are checked on its result; any other
    // shape returns null.
    trm=atConv.convert(trm);
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // The appl form takes its arguments as the steps; building from the last argument back keeps
      // their order, and a conversion error here is thrown to the caller.
      if ("PathLocalVariable".equals(appl.getName()) ) {
        tom.library.adt.bytecode.types.LocalVariable res=EmptyPathLocalVariable.make();
        ATerm[] array = appl.getArgumentArray();
        for (int i=array.length-1; i>=0; i--) {
          int elem=convertATermToInt(array[i], atConv);
          res=ConsPathLocalVariable.make(elem,res);
        }
        return res;
      }
    }
    if (trm instanceof ATermList) {
      ATermList list = (ATermList) trm;
      tom.library.adt.bytecode.types.LocalVariable res=EmptyPathLocalVariable.make();
      try {
        // The list form is read front to back, which builds the chain reversed, so it is reversed
        // once at the end.
        while (!list.isEmpty()) {
          int elem=convertATermToInt(list.getFirst(), atConv);
          res=ConsPathLocalVariable.make(elem,res);
          list=list.getNext();
        }
      } catch (IllegalArgumentException e) {
        return null;
      }
      return res.reverse();
    }
    return null;
  }

  public boolean containsAll(Collection c) {
    // Returns true for an empty argument, and stops at the first element not found.
    for(Iterator it=c.iterator() ; it.hasNext() ; ) {
      if(!contains(it.next())) {
        return false;
      }
    }
    return true;  
  }
  public boolean contains(Object o) {
    tom.library.adt.bytecode.types.LocalVariable cur = this;
    // null never matches, since every stored step is an int.
    if(o == null) {
      return false;
    }
    if(cur instanceof ConsPathLocalVariable) {
      while(cur instanceof ConsPathLocalVariable) {
        // detach the head value
        if(o.equals(cur.getHeadPathLocalVariable())) {
          return true;
        }
        // update cur to loop on the tail
        cur = cur.getTailPathLocalVariable();
      }
      // treat the last element of the list
      if(!(cur instanceof EmptyPathLocalVariable) && o.equals(cur)) {
        return true;
      }
    }
    return false;
  }
  public boolean isEmpty() {
    return isEmptyPathLocalVariable();
  }
  public Iterator<Integer> iterator() {
    return new Iterator<Integer>() {
      tom.library.adt.bytecode.types.LocalVariable list = PathLocalVariable.this;
      public boolean hasNext() {
        // The null check matters because next sets list to null after it has returned a final tail
        // that is not a cons cell.
        return list!=null && !list.isEmptyPathLocalVariable(); 
      }
      public Integer next() {
        // Throws NoSuchElementException once the walk has reached the empty chain.
        if(list.isEmptyPathLocalVariable()) {
          throw new NoSuchElementException();
        } else if (list.isConsPathLocalVariable()) {
          Integer head = list.getHeadPathLocalVariable();
          list = list.getTailPathLocalVariable();
          return head;
        } else {
          // A last tail that is neither empty nor cons is returned once, cast to Integer, and the
          // walk then ends.
          Object res = list;
          list = null;
          return (Integer)res;
        }
      }
      public  void remove() {
        throw new UnsupportedOperationException("Not yet implemented");
      }
    };
  }
  public boolean add(Integer o) {
    // Paths are values; to collect elements, use getCollection, whose wrapper accepts add and
    // clear.
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }
  public boolean addAll(Collection<? extends Integer> c) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }
  public boolean remove(Object o) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }
  public void clear() {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }
  public boolean removeAll(Collection c) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }
  public boolean retainAll(Collection c) {
    throw new UnsupportedOperationException("This object "+this.getClass().getName()+" is not mutable");
  }
  public int size() {
    // Size is the step count from length, so a chain with a non-empty final tail reports that tail
    // as one element.
    return this.length();
  }
  public Object[] toArray() {
    int size =this.length();
    // Array length follows length(), which counts the final non-empty tail, if there is one, as
    // the last slot.
    Object[] array = new Object[size];
    int i=0;
    if(this instanceof ConsPathLocalVariable) {
      tom.library.adt.bytecode.types.LocalVariable cur = this;
      while(cur instanceof ConsPathLocalVariable) {
        // detach the head value
        Integer elem = cur.getHeadPathLocalVariable();
        array[i] = elem;
        // update cur to loop on the tail
        cur = cur.getTailPathLocalVariable();
        i++;
      }
      // treat the last element of the list
      if(!(cur instanceof EmptyPathLocalVariable)) {
        array[i] = cur;
      }
    }
    return array;
  }
  @SuppressWarnings("unchecked")public <T> T[] toArray(T[] array) {
    int size=this.length();
    // Follows the Collection contract: a too-small array is replaced by a new one of the same
    // component type, and a larger one gets null right after the last element.
    if(array.length < size) {
      array = (T[]) Array.newInstance(array.getClass().getComponentType(),size);
    } else if(array.length > size) {
      array[size] = null;
    }
    int i=0;
    if(this instanceof ConsPathLocalVariable) {
      tom.library.adt.bytecode.types.LocalVariable cur = this;
      while(cur instanceof ConsPathLocalVariable) {
        // detach the head value
        Integer elem = cur.getHeadPathLocalVariable();
        array[i] = (T)elem;
        // update cur to loop on the tail
        cur = cur.getTailPathLocalVariable();
        i++;
      }
      // treat the last element of the list
      if(!(cur instanceof EmptyPathLocalVariable)) {
        // The unchecked cast means a final tail that is not a T shows up only when the caller
        // reads that slot.
        array[i] = (T)cur;
      }
    }    
    return array;
  }
  public Collection<Integer> getCollection() {
    // Each call returns a new wrapper around this path, so wrappers do not share changes with each
    // other.
    return new CollectionPathLocalVariable(this);
  }

  @Override
  public Collection<Integer> getCollectionPathLocalVariable() {
    // Same as getCollection: a new wrapper around this path on each call.
    return new CollectionPathLocalVariable(this);
  }
  /**
   * Each equalTerm helper compares primitives with == and objects by reference, and each isSort
   * helper is an instanceof test that is always true for primitives; getCanonicalPath relies on
   * isSortLocalVariable, isFunSymPathLocalVariable and equalTermLocalVariable.
   */
  private static  boolean equalTermChar( char t1,  char t2) { return t1 == t2;  }
  private static  boolean isSortChar( char t) { return true;  }
  private static  boolean equalTermString(String t1, String t2) { return t1.equals(t2);  }
  private static  boolean isSortString(String t) { return t instanceof String;  }
  private static  boolean equalTermInt( int t1,  int t2) { return t1 == t2;  }
  private static  boolean isSortInt( int t) { return true;  }
  private static  boolean equalTermDouble( double t1,  double t2) { return t1 == t2;  }
  private static  boolean isSortDouble( double t) { return true;  }
  private static  boolean equalTermLong( long t1,  long t2) { return t1 == t2;  }
  private static  boolean isSortLong( long t) { return true;  }
  private static  boolean equalTermFloat( float t1,  float t2) { return t1 == t2;  }
  private static  boolean isSortFloat( float t) { return true;  }
  private static  boolean equalTermLocalVariable(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortLocalVariable(Object t) { return t instanceof tom.library.adt.bytecode.types.LocalVariable;  }
  private static  boolean equalTermLabelNodeList(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortLabelNodeList(Object t) { return t instanceof LabelNodeList;  }
  private static  boolean equalTermStringList(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortStringList(Object t) { return t instanceof StringList;  }
  private static  boolean equalTermMethodList(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortMethodList(Object t) { return t instanceof MethodList;  }
  private static  boolean equalTermLabelNode(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortLabelNode(Object t) { return t instanceof LabelNode;  }
  private static  boolean equalTermMethodInfo(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortMethodInfo(Object t) { return t instanceof MethodInfo;  }
  private static  boolean equalTermLocalVariableList(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortLocalVariableList(Object t) { return t instanceof LocalVariableList;  }
  private static  boolean equalTermInstructionList(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortInstructionList(Object t) { return t instanceof InstructionList;  }
  private static  boolean equalTermAccessList(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortAccessList(Object t) { return t instanceof AccessList;  }
  private static  boolean equalTermInstruction(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortInstruction(Object t) { return t instanceof Instruction;  }
  private static  boolean equalTermAccess(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortAccess(Object t) { return t instanceof Access;  }
  private static  boolean equalTermTypeNode(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortTypeNode(Object t) { return t instanceof TypeNode;  }
  private static  boolean equalTermInnerClassInfoList(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortInnerClassInfoList(Object t) { return t instanceof InnerClassInfoList;  }
  private static  boolean equalTermMethod(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortMethod(Object t) { return t instanceof Method;  }
  private static  boolean equalTermHandler(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortHandler(Object t) { return t instanceof Handler;  }
  private static  boolean equalTermMethodCode(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortMethodCode(Object t) { return t instanceof MethodCode;  }
  private static  boolean equalTermValue(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortValue(Object t) { return t instanceof Value;  }
  private static  boolean equalTermReturnDescriptor(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortReturnDescriptor(Object t) { return t instanceof ReturnDescriptor;  }
  private static  boolean equalTermFieldList(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortFieldList(Object t) { return t instanceof FieldList;  }
  private static  boolean equalTermSignature(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortSignature(Object t) { return t instanceof Signature;  }
  private static  boolean equalTermClassInfo(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortClassInfo(Object t) { return t instanceof ClassInfo;  }
  private static  boolean equalTermFieldDescriptorList(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortFieldDescriptorList(Object t) { return t instanceof FieldDescriptorList;  }
  private static  boolean equalTermIntList(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortIntList(Object t) { return t instanceof IntList;  }
  private static  boolean equalTermField(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortField(Object t) { return t instanceof Field;  }
  private static  boolean equalTermTryCatchBlock(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortTryCatchBlock(Object t) { return t instanceof TryCatchBlock;  }
  private static  boolean equalTermClassNode(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortClassNode(Object t) { return t instanceof ClassNode;  }
  private static  boolean equalTermMethodDescriptor(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortMethodDescriptor(Object t) { return t instanceof MethodDescriptor;  }
  private static  boolean equalTermTryCatchBlockList(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortTryCatchBlockList(Object t) { return t instanceof TryCatchBlockList;  }
  private static  boolean equalTermOuterClassInfo(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortOuterClassInfo(Object t) { return t instanceof OuterClassInfo;  }
  private static  boolean equalTermFieldDescriptor(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortFieldDescriptor(Object t) { return t instanceof FieldDescriptor;  }
  private static  boolean equalTermInnerClassInfo(Object t1, Object t2) { return t1 == t2;  }
  private static  boolean isSortInnerClassInfo(Object t) { return t instanceof InnerClassInfo;  }
  /**
   * True for exactly the two forms this class handles, a cons cell or the empty chain.
   */
  private static  boolean isFunSymPathLocalVariable(tom.library.adt.bytecode.types.LocalVariable  t) { return  (( t instanceof ConsPathLocalVariable ||  t instanceof EmptyPathLocalVariable )) ;  }
  private static  tom.library.adt.bytecode.types.LocalVariable  emptyList() { return  EmptyPathLocalVariable.make()  ; }
  private static  tom.library.adt.bytecode.types.LocalVariable  consList( int e,  tom.library.adt.bytecode.types.LocalVariable  l) { return  ConsPathLocalVariable.make(e,l)  ; }
  private static  int headOf( tom.library.adt.bytecode.types.LocalVariable  l) { return  l.getHeadPathLocalVariable()  ; }
  private static  tom.library.adt.bytecode.types.LocalVariable  tailOf( tom.library.adt.bytecode.types.LocalVariable  l) { return  l.getTailPathLocalVariable()  ; }
  private static  boolean isEmptyOf( tom.library.adt.bytecode.types.LocalVariable  l) { return  l.isEmptyPathLocalVariable()  ; }
  /**
   * Copies l1 cell by cell onto l2; when either list is empty, the other is returned as is with
   * nothing copied.
   */
  private static  tom.library.adt.bytecode.types.LocalVariable  appendLists( tom.library.adt.bytecode.types.LocalVariable  l1,  tom.library.adt.bytecode.types.LocalVariable  l2) { if( l1.isEmptyPathLocalVariable()  ) {return l2;}
if( l2.isEmptyPathLocalVariable()  ) {return l1;}
// A one-cell l1 is joined to l2 directly, which ends the recursion.
if( l1.getTailPathLocalVariable().isEmptyPathLocalVariable()  ) {return ConsPathLocalVariable.make(l1.getHeadPathLocalVariable(),l2);}
return ConsPathLocalVariable.make(l1.getHeadPathLocalVariable(),appendLists(l1.getTailPathLocalVariable(),l2)); }
  /**
   * Copies the cells from begin up to but not including end, then ends the copy with tail; when
   * begin is end, only tail is returned. getCanonicalPath uses it with an empty tail to take the
   * prefix before a cancelling pair.
   */
  private static  tom.library.adt.bytecode.types.LocalVariable  sliceOf( tom.library.adt.bytecode.types.LocalVariable  begin,  tom.library.adt.bytecode.types.LocalVariable  end,  tom.library.adt.bytecode.types.LocalVariable  tail) { {if(  begin  !=  end ) { 
          // When end is the same object as tail and is empty, the rest of begin is returned
          // unchanged instead of being copied.
          if(  end  ==  tail ) { if( (  end .isEmptyPathLocalVariable() ) || (  end  ==  emptyList() )) {return begin;}}
          return ConsPathLocalVariable.make(begin.getHeadPathLocalVariable(),sliceOf(begin.getTailPathLocalVariable(),end,tail));
        } }
        return tail; }
  
  
    /**
     * Mutable Collection view of a path: add and clear swap in new chains in the field, so the
     * path given to the constructor is left as it was.
     */
    private static class CollectionPathLocalVariable implements Collection<Integer> {
      
      
      private PathLocalVariable list;
      public PathLocalVariable getLocalVariable() {
        return list;
      }
      
      public CollectionPathLocalVariable(PathLocalVariable list) {
        this.list = list;
      }
      public boolean addAll(Collection<? extends Integer> c) {
        boolean modified = false;
        for(Iterator<? extends Integer> it=c.iterator();
            it.hasNext();) {
          // add is called before the || so every element is added; with the operands swapped, the
          // short circuit would skip adds once modified became true.
          modified = add(it.next()) || modified;
        }
        return modified;  
      }
      public boolean contains(Object o) {
        return getLocalVariable().contains(o);
      }
      public boolean containsAll(Collection<?> c) {
        return getLocalVariable().containsAll(c);
      }
      @Override
      public boolean equals(Object o) {
        // Equality and hash are those of the wrapped chain, checked against the given object
        // directly.
        return getLocalVariable().equals(o);
      }
      @Override
      public int hashCode() {
        return getLocalVariable().hashCode();
      }
      public Iterator<Integer> iterator() {
        return getLocalVariable().iterator();
      }
      public int size() {
        return getLocalVariable().size();
      }
      public Object[] toArray() {
        return getLocalVariable().toArray();
      }
      public <T> T[] toArray(T[] array) {
        return getLocalVariable().toArray(array);
      }
      public boolean add(Integer o) {
        // Prepends, so adding 1 then 2 to an empty wrapper yields the chain 2,1; it always returns
        // true, duplicates included.
        list = ConsPathLocalVariable.make(o.intValue(), list);
        return true;
      }
      public void clear() {
        // Replaces the chain with the empty one; the old chain is not touched.
        list = EmptyPathLocalVariable.make();
      }
      public boolean isEmpty() {
        return list.isEmptyPathLocalVariable();
      }
      public boolean remove(Object o) {
        throw new UnsupportedOperationException("Not yet implemented");
      }
      public boolean removeAll(Collection<?> c) {
        throw new UnsupportedOperationException("Not yet implemented");
      }
      public boolean retainAll(Collection<?> c) {
        throw new UnsupportedOperationException("Not yet implemented");
      }
      
      
      
    }
}
