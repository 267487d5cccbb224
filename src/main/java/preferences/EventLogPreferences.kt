package preferences

import android.content.Context

/**
 * Preference class for saving and read event logs from shared preferences
 */
internal open class EventLogPreferences : LogPreferences() {

    /**
     * In-memory copy for a single brand; the set is reloaded when a different brand ID is passed.
     */
    private var events = HashSet<String>()

    private var eventsBrandId: String? = null

    companion object {
        private const val LOG_TYPE_SERVICE_EVENT_MANAGER = "log_service_type_event_manager"
    }

    /**
     * clear events from preferences for a specified brand id
     *
     * @param brandId the given brand id
     */
    open fun clearEvents(brandId: String) {
        // The cache is cleared too, or the next logEvent would write old events back.
        events.clear()
        super.clearLogs(buildKey(brandId, LOG_TYPE_SERVICE_EVENT_MANAGER))
    }

    /**
     * get all events from preferences
     *
     * @param brandId the given brand id
     * @return the events from the preferences
     */
    open fun getEvents(brandId: String): Set<String>? {
        return super.getLogs(buildKey(brandId, LOG_TYPE_SERVICE_EVENT_MANAGER))
    }

    /**
     * store event from the event Manager in set for reliable storing
     *
     * @param event   the given event
     * @param brandId the given brand id
     */
    fun logEvent(event: String, brandId: String) {
        // An empty cache is refilled from storage so earlier events are not overwritten; a
        // different brand also refills it.
        if (events.isEmpty() || brandId != eventsBrandId) {
            events = HashSet()
            eventsBrandId = brandId
            val eventsSet: Set<String>? = getLogs(buildKey(brandId, LOG_TYPE_SERVICE_EVENT_MANAGER))

            if (eventsSet != null && eventsSet.isNotEmpty()) {
                // Copy: the set returned by SharedPreferences must not be modified
                events = HashSet(eventsSet)
            }
        }

        events.add(event)
        // The whole set is rewritten on every event, so writes grow with the number of events.
        storeLogs(buildKey(brandId, LOG_TYPE_SERVICE_EVENT_MANAGER), events)
    }

    /**
     * initialize shared preferences
     *
     * @param applicationContext the application context
     */
    fun initialize(applicationContext: Context) {
        init(applicationContext)
    }
}
