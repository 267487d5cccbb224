// Stand-in for the chat SDK's request for a temporary file URL (renamed vendor SDK, no registry
// serves it), and its reply {"reqId":..,"code":..,"body":{"relativePath":..,"queryParams":{..}}}.
package messaging;

import org.json.JSONException;
import org.json.JSONObject;

import app.response.BaseResponse;
import app.response.TempUrl;

public abstract class GenerateUrlMessage extends MessagingRequest {

    public static class Response extends BaseResponse<TempUrl> {
        private final TempUrl result;

        public Response(JSONObject json) throws JSONException {
            super(json);
            result = new TempUrl(json.getJSONObject("body"));
        }

        public TempUrl getResult() {
            return result;
        }
    }

    @Override
    protected void putFields(JSONObject request) throws JSONException {
        request.put("body", body);
    }
}
