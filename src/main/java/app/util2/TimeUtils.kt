/*
 * Reads wall-clock milliseconds now and the time elapsed since a start.
 */
package app.util2

object TimeUtils {
    fun elapsedSince(startTime: Long): Long = System.currentTimeMillis() - startTime

    fun currentTime(): Long = System.currentTimeMillis()
}
