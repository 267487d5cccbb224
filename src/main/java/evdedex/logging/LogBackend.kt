/*
 * Declares the five per-level output calls that Logger forwards entries to, each taking a tag, a
 * message and an optional throwable.
 */
package evdedex.logging

/**
 * Interface for current logging library used.
 *
 */
interface LogBackend {

    fun warn(tag: String, message: String, e: Throwable?)

    fun error(tag: String, message: String, e: Throwable?)

    fun verbose(tag: String, message: String, e: Throwable?)

    fun debug(tag: String, message: String, e: Throwable?)

    fun info(tag: String, message: String, e: Throwable?)
}
