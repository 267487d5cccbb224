// Stand-in for the chat SDK's request that publishes a consumer's message (renamed vendor SDK, no
// registry serves it; the tree's file and form requests extend it under this name). The reply
// gives the message its sequence; a refusal marks it failed.
package messaging.requests;

import android.text.TextUtils;

import com.evdedex.api.response.model.c_2;
import com.evdedex.api.response.model.h_2;

import org.json.JSONException;
import org.json.JSONObject;

import app.conversation2.MessageModel;
import app.publish.message.PublishMessage;
import app.request.ResponseParser;
import messaging.BaseRequest;
import messaging.PublishEventMessage;
import messaging.StringResponse;
import session.AppSession;

public class ButtonBindingBase extends BaseRequest<PublishEventMessage.PublishEventResponse, ButtonBindingBase> {
    protected final AppSession session;
    protected final String eventId;
    protected final String conversationId;
    protected final String conversationQueueId;
    protected final String consumerId;
    protected final String dialogId;
    protected PublishMessage message;
    protected h_2 metadata;
    private c_2 contentType = c_2.text_plain;

    public ButtonBindingBase(AppSession session, String requestId, String conversationId, String conversationQueueId,
                             String consumerId, String dialogId) {
        super(session.brands.getUrl(session.getBrandId()));
        this.session = session;
        this.eventId = requestId;
        this.conversationId = conversationId;
        this.conversationQueueId = conversationQueueId;
        this.consumerId = consumerId;
        this.dialogId = dialogId;
    }

    public void setMessage(PublishMessage message) {
        this.message = message;
    }

    public void setMetadata(h_2 metadata) {
        this.metadata = metadata;
    }

    public void setContentType(c_2 contentType) {
        this.contentType = contentType;
    }

    /** Called before a message is sent again; a text message has nothing to rebuild. */
    public void refreshPayload(String id) {
    }

    @Override
    protected String getData() {
        return new PublishEventMessage(conversationId, dialogId, message, PublishEventMessage.PublishEventType.ContentEvent,
                contentType, eventId, metadata).build(getRequestId());
    }

    @Override
    protected ResponseParser<PublishEventMessage.PublishEventResponse, ButtonBindingBase> createParser() {
        return new ResponseParser<PublishEventMessage.PublishEventResponse, ButtonBindingBase>() {
            @Override
            public ResponseParser withTag(String tag) {
                if (!TextUtils.equals(tag, "StringResponse")) {
                    return this;
                }
                return new ResponseParser<StringResponse, ButtonBindingBase>() {
                    @Override
                    protected boolean isValid(StringResponse response) {
                        session.onMessagePublished(eventId, MessageModel.MessageState.ERROR, -1);
                        return true;
                    }

                    @Override
                    protected StringResponse parse(JSONObject json) {
                        return new StringResponse(json);
                    }

                    @Override
                    public String getType() {
                        return "StringResponse";
                    }
                };
            }

            @Override
            protected boolean isValid(PublishEventMessage.PublishEventResponse response) {
                boolean accepted = response.code >= 200 && response.code < 300;
                session.onMessagePublished(eventId, accepted ? MessageModel.MessageState.SENT : MessageModel.MessageState.ERROR,
                        response.sequence);
                return true;
            }

            @Override
            protected PublishEventMessage.PublishEventResponse parse(JSONObject json) throws JSONException {
                return new PublishEventMessage.PublishEventResponse(json);
            }

            @Override
            public String getType() {
                return "ms.PublishEventResponse";
            }
        };
    }

    @Override
    protected String getName() {
        return "SendMessageRequest";
    }
}
