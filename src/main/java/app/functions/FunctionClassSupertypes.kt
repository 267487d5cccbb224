package app.functions

import descriptors.FunctionMember
import members.ClassMembersBase
import storage.StorageManager

class FunctionClassSupertypes(
    storageManager: StorageManager,
    containingClass: FunctionClassDescriptor
) : ClassMembersBase(storageManager, containingClass) {

    /**
     * Only plain and suspend function kinds get an invoke member; the flag marks the suspend one,
     * and every other kind yields an empty list.
     */
    override fun computeSupertypes(): List<FunctionMember> {
        val functionKind = (getContainingClass() as FunctionClassDescriptor).functionKind
        return when (functionKind) {
            FunctionKind.Function -> listOf(InvokeMember.Factory.create(getContainingClass() as FunctionClassDescriptor, false))
            FunctionKind.SuspendFunction -> listOf(InvokeMember.Factory.create(getContainingClass() as FunctionClassDescriptor, true))
            else -> emptyList()
        }
    }
}
