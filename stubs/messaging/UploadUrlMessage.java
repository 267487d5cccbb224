// Stand-in for the chat SDK's request for a URL to upload a file to (renamed vendor SDK, no
// registry serves it).
package messaging;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadUrlMessage extends GenerateUrlMessage {
    private final String fileName;
    private final int fileSize;

    public UploadUrlMessage(String fileName, int fileSize) {
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    @Override
    public String getName() {
        return "ms.GenerateURLForUploadFile";
    }

    @Override
    protected void putFields(JSONObject request) throws JSONException {
        body.put("fileSize", fileSize);
        body.put("fileName", fileName);
        super.putFields(request);
    }
}
