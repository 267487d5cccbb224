// Stand-in for the chat SDK's plain reply (renamed vendor SDK, no registry serves it): a code and
// a text body, sent when a request fails.
package messaging;

import org.json.JSONObject;

import app.response.BaseResponse;

public class StringResponse extends BaseResponse<String> {
    public final String body;

    public StringResponse(JSONObject json) {
        super(json);
        body = json.optString("body");
    }

    public String getMessage() {
        return body;
    }

    @Override
    public String toString() {
        return code + " " + body;
    }
}
