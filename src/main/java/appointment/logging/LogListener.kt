/*
 * Callback that AppLogger invokes with the level and text of each message.
 */
package appointment.logging

interface LogListener
{
    fun onLog(level: LogLevel, message: String)
}
