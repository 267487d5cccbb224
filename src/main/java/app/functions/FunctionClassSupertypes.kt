package app.functions

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor as InvokeMember
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind as FunctionKind
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor as FunctionMember
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope as ClassMembersBase
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class FunctionClassSupertypes(
    storageManager: StorageManager,
    containingClass: FunctionClassDescriptor
) : ClassMembersBase(storageManager, containingClass) {

    /**
     * Only plain and suspend function kinds get an invoke member; the flag marks the suspend one,
     * and every other kind yields an empty list.
     */
    override fun computeDeclaredFunctions(): List<FunctionMember> {
        val functionKind = (getContainingClass() as FunctionClassDescriptor).functionTypeKind
        return when (functionKind) {
            FunctionKind.Function.INSTANCE -> listOf((InvokeMember.Factory).create(getContainingClass() as FunctionClassDescriptor, false))
            FunctionKind.SuspendFunction.INSTANCE -> listOf((InvokeMember.Factory).create(getContainingClass() as FunctionClassDescriptor, true))
            else -> emptyList()
        }
    }
}
