/*
 * Looks up transport backends by name in a map copied at construction.
 */
package backend;

import java.util.HashMap;
import java.util.Map;

/**
 * The transport backends by name.
 */
public class TransportRegistry {
    private final Map<String, TransportBackend> backends;

    public TransportRegistry(Map<String, TransportBackend> backends) {
        this.backends = new HashMap<>(backends);
    }

    public TransportBackend get(String name) {
        // Returns null for a name with no backend.
        return backends.get(name);
    }
}
