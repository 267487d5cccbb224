/*
 * Sends a hosted file into a conversation through the inherited button-binding publish flow. The
 * constructor sets the content type.
 */
package messaging.requests;

import com.evdedex.api.response.model.c_2;

import app.publish.message.FilePublishMessage;

import session.AppSession;

public class SendFileRequest extends ButtonBindingBase {

    public SendFileRequest(AppSession session, String requestId, String conversationId, String conversationQueueId, String consumerId, String dialogId) {
        super(session, requestId, conversationId, conversationQueueId, consumerId, dialogId);
        setContentType(c_2.hosted_file);
    }

    public void setFileMetadata(String text, String url, String mimeType, String preview) {
        // Replaces the inherited message with the file's text, URL, MIME type and preview. Call it
        // before the request is sent.
        message = new FilePublishMessage(text, url, mimeType, preview);
    }

    @Override
    protected String getName() {
          return "SendFileRequest";
    }
}
