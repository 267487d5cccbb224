package builtins.descriptors

import builtins.BuiltIns
import filters.VisibilityFilter
import storage.LockingStorageManager

internal class FallbackBuiltIns private constructor() : BuiltIns(LockingStorageManager("FallbackBuiltIns")) {
    protected override fun getVisibility(): VisibilityFilter.All {
        return VisibilityFilter.All
    }

    init {
        this.initialize(true)
    }

    companion object {
        /**
         * Built eagerly when the companion loads. The private constructor makes this the only
         * instance.
         */
        private val instance: BuiltIns = FallbackBuiltIns()

        fun getInstance(): BuiltIns {
            return instance
        }
    }
}
