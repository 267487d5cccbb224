/*
 * Requests a temporary upload URL for a file of the given name and size. Endpoint lookup, response
 * parsing and listener calls all come from the base URL request; this class supplies only the
 * message body and the request name.
 */
package messaging.requests;

import messaging.UploadUrlMessage;

import app.response.TempUrlCallback;
import session.AppSession;

public class GetUrlForUploadRequest extends BaseGetUrlRequest {

    private int fileSize;
    private String fileName;

    public GetUrlForUploadRequest(AppSession campaignTracker, String msgBindingUrl, int fileSize, String fileName, TempUrlCallback listener) {
        super(campaignTracker, msgBindingUrl, listener);
        this.fileSize = fileSize;
        this.fileName = fileName;
    }

    @Override
    protected String getData() {
        return new UploadUrlMessage(fileName, fileSize).build(getRequestId());
    }

    @Override
    protected String getName() {
        return "GetUrlForUploadRequest";
    }
}
