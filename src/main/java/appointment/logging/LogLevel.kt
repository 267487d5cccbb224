/*
 * Severity levels, each carrying a name string and a one-character abbreviation.
 */
package appointment.logging

enum class LogLevel(private val apiName: String, private val abbreviation: Char) {
    ERROR("ERROR", 'E'),
    WARNING("WARN", 'W'),
    INFO("INFO", 'I'),
    DEBUG("DEBUG", 'D'),
    VERBOSE("VERBOSE", 'V');
}
