/*
 * Makes the senders for one destination. create() checks the requested encoding against the
 * destination's set once, then returns an anonymous Sender. For each event, that Sender turns the
 * payload into bytes and hands the runtime a SendRequest carrying this factory's shared transport
 * context.
 */
package transport.runtime;

import java.util.Set;

import app.transport.Encoding;
import app.transport.Event;
import app.transport.FailureCallback;
import app.transport.Sender;
import app.transport.SenderFactory;
import app.transport.Transformer;

/**
 * The sender factory of one destination: its senders turn each payload into bytes and hand it to
 * the runtime in the destination's transport context.
 */
final class LinkType implements SenderFactory {
    private final Set<Encoding> supportedEncodings;
    private final EventMetadata transportContext;
    private final TransportApi runtime;

    LinkType(Set<Encoding> supportedEncodings, EventMetadata transportContext, TransportApi runtime) {
        this.supportedEncodings = supportedEncodings;
        this.transportContext = transportContext;
        this.runtime = runtime;
    }

    @Override
    public <T> Sender<T> create(String transportName, Class<T> payloadType, Encoding encoding, Transformer<T, byte[]> payloadParser) {
        // An encoding outside the set fails here, when the sender is made, not later on each send.
        if (!supportedEncodings.contains(encoding)) {
            throw new IllegalArgumentException(String.format("%s is not supported by this factory. Supported encodings are: %s.", encoding, supportedEncodings));
        }
        return new Sender<T>() {
            @Override
            public void send(Event<T> event) {
                // Passes an empty callback, so a failure the runtime reports for a plain send
                // reaches no caller.
                sendWithFailure(event, e -> { });
            }

            @Override
            public void sendWithFailure(Event<T> event, FailureCallback failureCallback) {
                // The payload is transformed before runtime.send is called, so an exception thrown
                // by the transformer goes to the sender's caller and never reaches
                // failureCallback.
                runtime.send(new SendRequest(transportContext, transportName, event, encoding, payloadParser.apply(event.getPayload())), failureCallback);
            }
        };
    }
}
