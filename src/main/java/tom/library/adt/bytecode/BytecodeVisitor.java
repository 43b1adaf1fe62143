/*
 * Declares a visitor over the bytecode signature with 25 callbacks, one for each sort from TAccess
 * to TTryCatchBlockList. Each callback receives a node of one sort and returns a node of that same
 * sort, and it may throw VisitFailure to report that the visit does not apply to that node. List
 * sorts such as TInstructionList have callbacks separate from their element sorts, so handling
 * elements never covers lists by itself. Any concrete implementing class must provide all 25
 * methods.
 */
package tom.library.adt.bytecode;

import tom.library.adt.bytecode.types.TAccess;
import tom.library.adt.bytecode.types.TAccessList;
import tom.library.adt.bytecode.types.TClass;
import tom.library.adt.bytecode.types.TClassInfo;
import tom.library.adt.bytecode.types.TFieldDescriptor;
import tom.library.adt.bytecode.types.TFieldDescriptorList;
import tom.library.adt.bytecode.types.TFieldList;
import tom.library.adt.bytecode.types.THandler;
import tom.library.adt.bytecode.types.TInnerClassInfo;
import tom.library.adt.bytecode.types.TInnerClassInfoList;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.adt.bytecode.types.TInstructionList;
import tom.library.adt.bytecode.types.TLabel;
import tom.library.adt.bytecode.types.TLabelList;
import tom.library.adt.bytecode.types.TMethod;
import tom.library.adt.bytecode.types.TMethodDescriptor;
import tom.library.adt.bytecode.types.TMethodInfo;
import tom.library.adt.bytecode.types.TMethodList;
import tom.library.adt.bytecode.types.TOuterClassInfo;
import tom.library.adt.bytecode.types.TReturnDescriptor;
import tom.library.adt.bytecode.types.TSignature;
import tom.library.adt.bytecode.types.TStringList;
import tom.library.adt.bytecode.types.TTryCatchBlock;
import tom.library.adt.bytecode.types.TTryCatchBlockList;
import tom.library.adt.bytecode.types.TintList;
import tom.library.sl.VisitFailure;

/**
 * Has one callback per older-form sort of the bytecode signature. Each returns the same sort, so a
 * visit can replace a node only with one of its own kind.
 */
public interface BytecodeVisitor {
  public TAccess visit_TAccess(TAccess arg) throws VisitFailure;
  public TAccessList visit_TAccessList(TAccessList arg) throws VisitFailure;
  public TClass visit_TClass(TClass arg) throws VisitFailure;
  public TClassInfo visit_TClassInfo(TClassInfo arg) throws VisitFailure;
  public TFieldDescriptor visit_TFieldDescriptor(TFieldDescriptor arg) throws VisitFailure;
  public TFieldDescriptorList visit_TFieldDescriptorList(TFieldDescriptorList arg) throws VisitFailure;
  public TFieldList visit_TFieldList(TFieldList arg) throws VisitFailure;
  public THandler visit_THandler(THandler arg) throws VisitFailure;
  public TInnerClassInfo visit_TInnerClassInfo(TInnerClassInfo arg) throws VisitFailure;
  public TInnerClassInfoList visit_TInnerClassInfoList(TInnerClassInfoList arg) throws VisitFailure;
  /**
   * Single instructions and instruction lists use separate callbacks, so a visitor that rewrites
   * single instructions can return the list argument unchanged from visit_TInstructionList.
   */
  public TInstruction visit_TInstruction(TInstruction arg) throws VisitFailure;
  public TInstructionList visit_TInstructionList(TInstructionList arg) throws VisitFailure;
  /**
   * The sort and this method use the spelling TintList with lowercase int; an implementing method
   * must match that spelling exactly, or the class does not implement the interface and will not
   * compile.
   */
  public TintList visit_TintList(TintList arg) throws VisitFailure;
  public TLabel visit_TLabel(TLabel arg) throws VisitFailure;
  public TLabelList visit_TLabelList(TLabelList arg) throws VisitFailure;
  public TMethod visit_TMethod(TMethod arg) throws VisitFailure;
  public TMethodDescriptor visit_TMethodDescriptor(TMethodDescriptor arg) throws VisitFailure;
  public TMethodInfo visit_TMethodInfo(TMethodInfo arg) throws VisitFailure;
  public TMethodList visit_TMethodList(TMethodList arg) throws VisitFailure;
  public TOuterClassInfo visit_TOuterClassInfo(TOuterClassInfo arg) throws VisitFailure;
  public TReturnDescriptor visit_TReturnDescriptor(TReturnDescriptor arg) throws VisitFailure;
  public TSignature visit_TSignature(TSignature arg) throws VisitFailure;
  /**
   * TStringList is this package's own sort, distinct from the symbol-table StringList, so it gets
   * its own callback and argument type.
   */
  public TStringList visit_TStringList(TStringList arg) throws VisitFailure;
  public TTryCatchBlock visit_TTryCatchBlock(TTryCatchBlock arg) throws VisitFailure;
  /**
   * Last of the 25 callbacks; adding a sort to the signature means adding a method here and in
   * every implementing class.
   */
  public TTryCatchBlockList visit_TTryCatchBlockList(TTryCatchBlockList arg) throws VisitFailure;
}
