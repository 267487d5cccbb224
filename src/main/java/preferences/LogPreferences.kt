package preferences

import android.content.Context
import android.content.SharedPreferences
import evdedex.logging.Logger

/**
 * Super class for preferences that uses android shared preferences as storing source
 */
internal open class LogPreferences {
    /**
     * Null until init is called; before that every read returns null and every write is silently
     * skipped.
     */
    private var prefs: SharedPreferences? = null

    /**
     * initialize shared preferences if this is the first init
     *
     * @param applicationContext the application context
     */
    fun init(applicationContext: Context) {
        // Only the first context is used; later calls keep the existing preferences.
        if (prefs == null) {
            Logger.info(TAG, "Initializing log preferences....")
            prefs = applicationContext.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        }
    }

    /**
     * Build key
     * Generate a key of preferences based on the brand id and log type service as follows:
     * key = <log_type_service>::<brand_id>
     *
     *
     * @param brandId        the brand id
     * @param logServiceType the logging service type
     * @return the preferences key
     */
    fun buildKey(brandId: String, logServiceType: String): String {
        // Order is service type then brand, e.g. "log_service_type_event_manager::42".
        return logServiceType + "::" + brandId
    }

    /**
     * clears all data from preferences
     */
    fun clearAll() {
        Logger.debug(TAG, "Clear all logs from preferences")
        // Removes logs for every brand and service type at once.
        prefs?.edit()?.clear()?.apply()
    }

    /**
     * clears the log headers and values for the specified key String
     *
     * @param key of preferences
     */
    fun clearLogs(key: String) {
        Logger.debug(TAG, "Clear logs from preferences for a key: {$key}")
        prefs?.edit()?.remove(key)?.apply()
    }

    /**
     * gets the stored logs from preferences
     *
     * @param key of the preferences
     * @return a Set of log headers and values
     */
    fun getLogs(key: String): Set<String>? {
        Logger.debug(TAG, "Return logs from preferences")
        // Null means nothing stored or not initialized; the returned set must not be modified.
        return prefs?.getStringSet(key, null)
    }

    /**
     * stores the log headers and values
     *
     * @param key of preferences
     * @param logs a Set of log headers and values
     */
    fun storeLogs(key: String, logs: HashSet<String>) {
        Logger.debug(TAG, "Storing logs in preferences")
        // Stores a copy of the caller's set; apply writes in the background.
        prefs?.edit()?.putStringSet(key, HashSet(logs))?.apply()
    }

    companion object {
        private const val TAG = "LogPreferences"
        private const val SHARED_PREFERENCES_KEY = "lp_log_shared_pref"
    }
}
