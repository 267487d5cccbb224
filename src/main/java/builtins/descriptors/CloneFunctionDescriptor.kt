/*
 * Supplies a member scope for a given class that declares exactly one function, a parameterless
 * clone returning Any that is open and protected. The base scope calls computeDeclaredFunctions to
 * obtain its declared functions, and the companion exposes the shared clone name so other code can
 * look the function up by name.
 */
package builtins.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class CloneFunctionDescriptor(storageManager: StorageManager, containingClass: ClassDescriptor) : GivenFunctionsMemberScope(storageManager, containingClass) {
    protected override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        // Annotations are empty and NO_SOURCE means the function is not tied to any source
        // declaration.
        val cloneFunction = SimpleFunctionDescriptorImpl.create(this.getContainingClass(), AnnotationsImpl(emptyList()), cloneName, CallableMemberDescriptor.Kind.DECLARATION, SourceElement.NO_SOURCE)
        // A null extension receiver plus the class's own this-receiver make clone a member called
        // on an instance, the empty lists leave it with no parameters, and Any comes from the
        // built-ins of the class's module.
        cloneFunction.initialize(null, this.getContainingClass().getThisAsReceiverParameter(), emptyList(), emptyList(), emptyList(), DescriptorUtilsKt.getBuiltIns(this.getContainingClass()).getAnyType(), Modality.OPEN, DescriptorVisibilities.PROTECTED)
        return listOf(cloneFunction)
    }

    companion object {
        private val cloneName = Name.identifier("clone")

        fun getCloneName(): Name {
            return cloneName
        }
    }
}
