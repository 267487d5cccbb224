package app.messaging;

/**
 * A message handed to a dispatcher to be sent out.
 */
public interface OutboundMessage {
}
