package app.messaging.state;

/**
 * The messaging state a task failure happened in, carried by TaskFailedEvent.
 */
public class MessagingContext {
}
