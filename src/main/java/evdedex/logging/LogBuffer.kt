package evdedex.logging

import java.util.concurrent.LinkedBlockingQueue

/**
 * [LogBuffer] is the in memory logging storage
 *
 * It holds at most maxSize entries; the oldest ones are dropped to make room.
 */
internal class LogBuffer(maxSize: Int) {
    /**
     * The queue is bounded, so offer fails instead of blocking once maxSize entries are held.
     */
    private val lines: LinkedBlockingQueue<LogEntry> = LinkedBlockingQueue(maxSize)

    /**
     * Adds a [LogEntry] to the buffer, removing the oldest entries while it is full.
     * Always returns true.
     */
    fun append(line: LogEntry): Boolean {
        // Drops the oldest entries until the new one fits; with maxSize 100, the 101st append
        // removes the first entry.
        while (!lines.offer(line)) {
            lines.remove()
        }
        return true
    }

    /**
     * Filters the lines in the buffer by the given or a more severe
     * [LogLevel]
     *
     * @param filter The least severe [LogLevel] to include
     * @return List<LogEntry> The matching lines of the buffer
     */
    fun filterByLevel(filter: LogLevel): List<LogEntry> {
        val filterResults = ArrayList<LogEntry>()
        for (line in lines) {
            // Lower ordinal means more severe, so filter WARNING keeps NONE, ERROR and WARNING
            // entries.
            if (line.level <= filter) {
                filterResults.add(line)
            }
        }
        return filterResults
    }
}
