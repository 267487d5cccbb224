// Stand-in for the chat SDK's answer of the brand's tag service (renamed vendor SDK, no registry
// serves it): whether the brand's automatic messages are on, or, while the service isn't ready,
// how often and after how long to ask again.
package model.consumer;

import org.json.JSONObject;

public class LptagResponse {
    private final int maxRetries;
    private final long retryTimeout;
    private final boolean autoMessagesFeature;

    public LptagResponse(JSONObject answer) {
        maxRetries = answer.optInt("maxRetries", 0);
        retryTimeout = answer.optLong("retryTimeout", 0);
        JSONObject features = answer.optJSONObject("features");
        autoMessagesFeature = features != null && features.optBoolean("autoMessages", false);
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public long getRetryTimeout() {
        return retryTimeout;
    }

    public boolean getAutoMessagesFeature() {
        return autoMessagesFeature;
    }
}
