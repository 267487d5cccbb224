/*
 * Provides one shared KotlinBuiltIns instance with its own lock-based storage manager, creating
 * the built-ins module during construction and admitting all platform-dependent declarations
 * through its filter.
 */
package builtins.descriptors

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

internal class FallbackBuiltIns private constructor() : KotlinBuiltIns(LockBasedStorageManager("FallbackBuiltIns")) {
    protected override fun getPlatformDependentDeclarationFilter(): PlatformDependentDeclarationFilter.All {
        return PlatformDependentDeclarationFilter.All.INSTANCE
    }

    init {
        this.createBuiltInsModule(true)
    }

    companion object {
        /**
         * Built eagerly with the companion, so getInstance returns this same object on every call.
         */
        private val instance: KotlinBuiltIns = FallbackBuiltIns()

        fun getInstance(): KotlinBuiltIns {
            return instance
        }
    }
}
