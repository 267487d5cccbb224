// Stand-in for the chat SDK's request for a URL to download a shared file from (renamed vendor
// SDK, no registry serves it).
package messaging;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadUrlMessage extends GenerateUrlMessage {
    private final String relativePath;

    public DownloadUrlMessage(String relativePath) {
        this.relativePath = relativePath;
    }

    @Override
    public String getName() {
        return "ms.GenerateURLForDownloadFile";
    }

    @Override
    protected void putFields(JSONObject request) throws JSONException {
        body.put("relativePath", relativePath);
        super.putFields(request);
    }
}
