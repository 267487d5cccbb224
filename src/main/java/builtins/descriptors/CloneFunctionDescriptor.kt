package builtins.descriptors

import annotations.Annotations
import collections.CollectionsKt
import descriptors.CallableMemberDescriptor
import descriptors.ClassDescriptor
import descriptors.FunctionDescriptor
import descriptors.Modality
import descriptors.SourceElement
import descriptors.Visibilities
import impl.FunctionDescriptorImpl
import names.Name
import scopes.DeclaredFunctionsScope
import storage.StorageManager
import utils.DescriptorUtils

class CloneFunctionDescriptor(storageManager: StorageManager, containingClass: ClassDescriptor) : DeclaredFunctionsScope(storageManager, containingClass) {
    /**
     * Declares one open, protected clone() with no type or value parameters. It returns Any and
     * uses the containing class as its dispatch receiver.
     */
    protected override fun computeFunctions(): List<FunctionDescriptor> {
        val cloneFunction = FunctionDescriptorImpl.create(this.getContainingClass(), Annotations.Companion.empty(), cloneName, CallableMemberDescriptor.Kind.DECLARATION, SourceElement.NONE)
        cloneFunction.initialize(null, this.getContainingClass().getThisReceiver(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), DescriptorUtils.getBuiltIns(this.getContainingClass()).getAnyType(), Modality.OPEN, Visibilities.PROTECTED)
        return CollectionsKt.listOf(cloneFunction)
    }

    companion object {
        /**
         * Built once and shared, so every instance names clone with the same Name.
         */
        private val cloneName = Name.identifier("clone")

        fun getCloneName(): Name {
            return cloneName
        }
    }
}
