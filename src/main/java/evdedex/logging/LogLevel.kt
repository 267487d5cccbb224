package evdedex.logging

/**
 * Log levels of the EvdeDex logger, each with its API name and a one-letter abbreviation.
 * Lower ordinals are more severe.
 */
enum class LogLevel(val apiName: String, val abbreviation: Char) {
    /**
     * Declaration order sets severity, because filtering compares ordinals; reordering changes
     * which entries pass.
     */
    NONE("NONE", 'N'),
    ERROR("ERROR", 'E'),
    WARNING("WARN", 'W'),
    INFO("INFO", 'I'),
    DEBUG("DEBUG", 'D'),
    VERBOSE("VERBOSE", 'V')
}
