package transport.runtime;

import java.util.Set;

import app.transport.Encoding;

/**
 * A destination that names the encodings it takes.
 */
public interface SupportedEncodingsProvider {
    Set<Encoding> getSupportedEncodings();
}
