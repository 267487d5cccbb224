/*
 * Asks the server to close one conversation by sending a conversation change with the default
 * field and CLOSE status. The string reply is reported to an optional callback set through
 * setCallback.
 */
package messaging.requests;

import com.evdedex.infra.f_2;

import app.conversation.ChatStatus;

import evdedex.logging.Logger;

import messaging.BaseRequest;
import messaging.ConversationChangeMessage;
import messaging.StringResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.ResponseParser;

public class ResolveConversationRequest extends BaseRequest<StringResponse, ResolveConversationRequest> {

    private String conversationId;
    private f_2<String, Throwable> callback;

    public ResolveConversationRequest(String url, String conversationId) {
        super(url);
        this.conversationId = conversationId;
    }

    @Override
    protected String getData() {
        // The field name comes from ConversationChangeMessage.defaultField() rather than a
        // literal, unlike the dialog-close and rating requests.
        return new ConversationChangeMessage(conversationId, ConversationChangeMessage.defaultField(), ChatStatus.CLOSE).build(getRequestId());
    }

    @Override
    protected ResponseParser<StringResponse, ResolveConversationRequest> createParser() {
        return new ResponseParser<StringResponse, ResolveConversationRequest>() {
            @Override
            protected boolean isValid(StringResponse obj) {
                // Codes above 201 go to onError with the whole reply in the message. 200, 201 and
                // any lower code go to onSuccess with the reply's message. For example, 202 counts
                // as a failure here.
                if(obj.code > 201) {
                    Logger.INSTANCE.warn("ResolveConversationRequest", "Received bad response ("+obj.code+").");
                    if(callback != null) callback.onError(new Exception("Failed to resolve conversation, response: "+obj));
                } else if(callback != null) callback.onSuccess(obj.getMessage());
                // The reply is logged and marked handled whether or not a callback is set.
                Logger.INSTANCE.debug("ResolveConversationRequest", "Got resolve conversation response: "+obj);
                return true;
            }

            @Override
            protected StringResponse parse(JSONObject obj) throws JSONException {
                return new StringResponse(obj);
            }

            @Override
            public String getType() {
                return null;
            }
        };
    }

    public void setCallback(f_2<String, Throwable> callback) {
        this.callback = callback;
    }

    @Override
    protected String getName() { return "ResolveConversationRequest"; }
}
