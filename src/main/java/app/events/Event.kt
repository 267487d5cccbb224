/*
 * Defines the event type posted through EventBus; Empty carries no data.
 */
package app.events

sealed class Event {
    object Empty : Event()
}
