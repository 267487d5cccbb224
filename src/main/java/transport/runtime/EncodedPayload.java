/*
 * Pairs payload bytes with their encoding and refuses a null for either at construction. The array
 * is kept and returned as passed, so a change to it shows through the payload.
 */
package transport.runtime;

import app.transport.Encoding;

/**
 * An event's payload in bytes, with the encoding they are in.
 */
public final class EncodedPayload {
    private final Encoding encoding;
    private final byte[] bytes;

    public EncodedPayload(Encoding encoding, byte[] bytes) {
        if (encoding == null) {
            throw new NullPointerException("encoding is null");
        }
        if (bytes == null) {
            throw new NullPointerException("bytes is null");
        }
        this.encoding = encoding;
        this.bytes = bytes;
    }

    public Encoding getEncoding() {
        return encoding;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
