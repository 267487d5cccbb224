package app.events.base;

/**
 * The session that an init event starts; the event only carries it.
 */
public class Session {
}
