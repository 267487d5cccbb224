/*
 * Carries one event from a sender to the TransportApi: the destination's context, the transport
 * name, the event, its encoding and the bytes the sender's transformer made from the payload. Each
 * field is set once in the constructor, and each getter returns the stored reference, so
 * getPayload hands out the same byte array every time.
 */
package transport.runtime;

import app.transport.Encoding;
import app.transport.Event;

/**
 * An event a sender hands to the runtime, with its payload already transformed to bytes.
 */
public final class SendRequest {
    private final EventMetadataBuilder transportContext;
    private final String transportName;
    private final Event<?> event;
    private final Encoding encoding;
    private final byte[] payload;

    public SendRequest(EventMetadataBuilder transportContext, String transportName, Event<?> event, Encoding encoding, byte[] payload) {
        this.transportContext = transportContext;
        this.transportName = transportName;
        this.event = event;
        this.encoding = encoding;
        this.payload = payload;
    }

    public EventMetadataBuilder getTransportContext() {
        return transportContext;
    }

    public String getTransportName() {
        return transportName;
    }

    public Event<?> getEvent() {
        return event;
    }

    public Encoding getEncoding() {
        return encoding;
    }

    public byte[] getPayload() {
        return payload;
    }
}
