package app.util2;

import okhttp3.OkHttpClient;

public class HttpClientConfig {
    /**
     * Hook for customizing the HTTP client.
     */
    public static void configure(OkHttpClient.Builder builder) {
        // Leaves the builder unchanged.
    }
}
