/*
 * Sends a conversation change that sets one conversation's time-to-response to the given Priority
 * type and value, and reads the reply as a plain string response. The body is built at send time
 * from the stored fields and the current request id.
 */
package messaging.requests;

import app.conversation.Priority;

import evdedex.logging.Logger;

import messaging.BaseRequest;
import messaging.ConversationChangeMessage;
import messaging.StringResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.ResponseParser;

public class ChangeConversationTTRRequest extends BaseRequest<StringResponse, ChangeConversationTTRRequest> {

    private String conversationId;
    private Priority ttrType;
    private int ttrValue;

    public ChangeConversationTTRRequest(String url, String conversationId, Priority ttrType, int ttrValue) {
        super(url);
        this.conversationId = conversationId;
        this.ttrType = ttrType;
        this.ttrValue = ttrValue;
    }

    @Override
    protected String getData() {
        // The literal "TTRField" is passed as the change's field name, together with the type and
        // value.
        return new ConversationChangeMessage(conversationId, "TTRField",ttrType, ttrValue).build(getRequestId());
    }

    @Override
    protected ResponseParser<StringResponse, ChangeConversationTTRRequest> createParser() {
        return new ResponseParser<StringResponse, ChangeConversationTTRRequest>() {
            @Override
            protected boolean isValid(StringResponse obj) {
                // Any string reply is only logged and accepted as handled. No caller is told the
                // outcome.
                Logger.INSTANCE.debug("ChangeConversationTTRRequest", "Got change ttr response: "+obj.getMessage());
                return true;
            }

            @Override
            protected StringResponse parse(JSONObject obj) throws JSONException {
                return new StringResponse(obj);
            }

            @Override
            public String getType() {
                return "StringResponse";
            }
        };
    }

    @Override
    protected String getName() {
        return "ChangeConversationTTRRequest";
    }
}
