/*
 * Asks the server to close one dialog of a brand with a given reason. The reply is read as a
 * string response, and its status code decides between success and error on the optional callback
 * set through setCallback.
 */
package messaging.requests;

import com.evdedex.infra.f_2;

import app.conversation.ChatStatusLegacy;
import app.errors.codes.ErrorCode;

import evdedex.logging.Logger;

import messaging.BaseRequest;
import messaging.ConversationChangeMessage;
import messaging.StringResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.ResponseParser;

public class CloseDialogRequest extends BaseRequest<StringResponse, CloseDialogRequest> {

    private final String dialogId;
    private final String brandId;
    private final String closeReason;
    /**
     * Optional. While it is null, the result is only logged.
     */
    private f_2<Integer, Exception> callback;

    public CloseDialogRequest(String dialogUrl, String brandId, String dialogId, String closeReason) {
        super(dialogUrl);
        this.dialogId = dialogId;
        this.brandId = brandId;
        this.closeReason = closeReason;
    }

    @Override
    protected String getData() {
        // The message carries the brand, the dialog, the "DialogChange" field, the close reason
        // and the legacy CLOSE status.
        return new ConversationChangeMessage(brandId, dialogId, "DialogChange", closeReason, ChatStatusLegacy.CLOSE).build(getRequestId());
    }

    @Override
    protected ResponseParser<StringResponse, CloseDialogRequest> createParser() {
        return new ResponseParser<StringResponse, CloseDialogRequest>() {
            @Override
            protected boolean isValid(StringResponse obj) {
                // Only codes 200 to 299 succeed. For example, 204 calls onSuccess(204), while 409
                // calls onError with an Exception whose message is "409". Either way the reply is
                // marked handled.
                if (obj.code >= 200 && obj.code < 300) {
                    Logger.INSTANCE.debug("CloseDialogRequest", "Succeeded, close dialog response code: " + obj.code);
                    if (callback != null) {
                        callback.onSuccess(obj.code);
                    }
                } else {
                    Logger.INSTANCE.error("CloseDialogRequest", ErrorCode.ERR_000000C2, "Error, close dialog response code: " + obj.code);
                    if (callback != null) {
                        callback.onError(new Exception(String.valueOf(obj.code)));
                    }
                }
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

    /**
     * Must be set before the response arrives, because isValid reads the field at that moment.
     */
    public void setCallback(f_2<Integer, Exception> callback) {
        this.callback = callback;
    }

    @Override
    protected String getName() {
        return "CloseDialogRequest";
    }
}
