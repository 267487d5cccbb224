// Stand-in for the chat SDK's socket message builder (renamed vendor SDK, no registry serves it):
// {"kind":"req","id":requestId,"type":name,"body":{...}}.
package messaging;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessagingRequest {
    protected JSONObject body = new JSONObject();

    public abstract String getName();

    protected abstract void putFields(JSONObject request) throws JSONException;

    public String toJsonString(long requestId) {
        JSONObject request = new JSONObject();
        try {
            request.put("kind", "req");
            request.put("id", requestId);
            request.put("type", getName());
            putFields(request);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return request.toString();
    }

    public String build(long requestId) {
        return toJsonString(requestId);
    }
}
