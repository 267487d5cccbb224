/*
 * Hands out increasing Int ids, starting at 1, from one atomic counter shared across the process.
 */
package app.id

import java.util.concurrent.atomic.AtomicInteger

class IdGenerator {

    companion object {
        private var counter = AtomicInteger(0)

        fun nextId(): Int = counter.addAndGet(1)
    }
}
