/*
 * Builds a Sender for a named transport, a payload type, an encoding and a payload-to-bytes
 * transformer.
 */
package app.transport;

public interface SenderFactory {
    <T> Sender<T> create(String transportName,
                         Class<T> payloadType,
                         Encoding encoding,
                         Transformer<T, byte[]> payloadParser);
}
