// Stand-in for the chat SDK's socket configuration (renamed vendor SDK, no registry serves it):
// the URL, the connect timeout, the pinning keys and the headers of the upgrade request.
package model.consumer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SocketConfig {
    private final String url;
    private final int timeout;
    private final List<String> pinningKeys;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public SocketConfig(String url, int timeout, List<String> pinningKeys) {
        this.url = url;
        this.timeout = timeout;
        this.pinningKeys = pinningKeys;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public String getUrl() {
        return url;
    }

    public int getTimeout() {
        return timeout;
    }

    public List<String> getPinningKeys() {
        return pinningKeys;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
