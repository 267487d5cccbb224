package app.id

import androidx.compose.ui.platform.s_2
import java.util.concurrent.atomic.AtomicInteger
import v.a_2

class IdGenerator : s_2(), a_2 {

    companion object {
        private var counter = AtomicInteger(0)

        /**
         * Starts at 1; the atomic increment gives concurrent callers distinct values.
         */
        fun nextId(): Int = counter.addAndGet(1)
    }
}
