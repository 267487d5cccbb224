/*
 * Requests a temporary download URL for a stored file's relative path. The base class resolves the
 * endpoint and delivers the URL or an error to the listener; this class only builds the body and
 * the name.
 */
package messaging.requests;

import messaging.DownloadUrlMessage;

import app.response.TempUrlCallback;
import session.AppSession;

public class GetUrlForDownloadRequest extends BaseGetUrlRequest {

    private String relativePath;

    public GetUrlForDownloadRequest(AppSession campaignTracker, String msgBindingUrl, String relativePath, TempUrlCallback listener) {
        super(campaignTracker, msgBindingUrl, listener);
        this.relativePath = relativePath;
    }

    @Override
    protected String getData() {
        return new DownloadUrlMessage(relativePath).build(getRequestId());
    }

    @Override
    protected String getName() {
        return "GetUrlForDownloadRequest";
    }
}
