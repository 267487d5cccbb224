package app.events.base;

/**
 * The session that a logout event ends; the event only carries it.
 */
public class SessionDetails {
}
