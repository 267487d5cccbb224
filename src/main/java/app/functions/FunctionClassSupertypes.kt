/*
 * Supplies the declared members of a function class's member scope by overriding
 * computeDeclaredFunctions. It yields one invoke descriptor for plain and suspend function kinds,
 * and none for any other kind.
 */
package app.functions

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class FunctionClassSupertypes(
    storageManager: StorageManager,
    containingClass: FunctionClassDescriptor
) : GivenFunctionsMemberScope(storageManager, containingClass) {

    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        // The cast holds because the constructor only accepts a FunctionClassDescriptor.
        val functionKind = (getContainingClass() as FunctionClassDescriptor).functionTypeKind
        return when (functionKind) {
            FunctionTypeKind.Function.INSTANCE -> listOf((FunctionInvokeDescriptor.Factory).create(getContainingClass() as FunctionClassDescriptor, false))
            // The boolean passed to create marks invoke as suspending; it is true only for
            // SuspendFunction.
            FunctionTypeKind.SuspendFunction.INSTANCE -> listOf((FunctionInvokeDescriptor.Factory).create(getContainingClass() as FunctionClassDescriptor, true))
            else -> emptyList()
        }
    }
}
