/*
 * Publishes a secure form submission as a content event, with the form info JSON and form id as
 * its payload. The message is built at send time from the stored ids.
 */
package messaging.requests;

import com.evdedex.api.response.model.c_2;

import messaging.PublishEventMessage;
import messaging.PublishEventMessage.PublishEventType;

import app.publish.message.FormSubmissionPublishMessage;
import app.publish.message.Publishable;

import session.AppSession;

public class SendFormSubmissionMessageRequest extends ButtonBindingBase {

    private PublishEventType contentEventType = PublishEventType.ContentEvent;
    private String conversationId;
    private String senderId;
    protected Publishable payload;
    private c_2 submissionType = c_2.forms_secure_submission;
    private String payloadA;
    private String payloadB;
    private final String messageId;

    public SendFormSubmissionMessageRequest(AppSession session, String requestId, String conversationId, String conversationQueueId, String consumerId, String dialogId, String formInfoJson, String formId) {
        super(session, requestId, conversationId, conversationQueueId, consumerId, dialogId);
        this.conversationId = conversationId;
        // The dialog id also serves as the sender id in the published event.
        this.senderId = dialogId;
        this.messageId = requestId;
        this.payloadA = formInfoJson;
        this.payloadB = formId;
        this.payload = new FormSubmissionPublishMessage(formInfoJson, formId);
    }

    @Override
    protected String getData() {
        // The constructor's requestId becomes the message id, separate from the getRequestId value
        // passed to build.
        return new PublishEventMessage(conversationId, senderId, payload, contentEventType, submissionType, messageId, null).build(getRequestId());
    }

    @Override
    public void refreshPayload(String id2) {
        this.payload = new FormSubmissionPublishMessage(payloadA, payloadB);
    }

    @Override
    protected String getName() {
        return "SendFormSubmissionMessageRequest";
    }
}
