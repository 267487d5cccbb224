/*
 * Base for requests that ask the server for a temporary file URL. Subclasses supply the request
 * body and name. This class resolves the endpoint through the session's brand lookup and reports
 * the outcome to a TempUrlCallback. Its parser handles three cases: the expected URL response, a
 * plain string response and a closed socket, and each reports to the listener.
 */
package messaging.requests;

import android.text.TextUtils;

import evdedex.logging.Logger;

import messaging.BaseRequest;
import messaging.GenerateUrlMessage;
import messaging.StringResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.ResponseParser;
import app.response.TempUrlCallback;
import session.AppSession;

public abstract class BaseGetUrlRequest extends BaseRequest<GenerateUrlMessage.Response, BaseGetUrlRequest> {

    private TempUrlCallback listener;

    public BaseGetUrlRequest(AppSession campaignTracker, String requestUrl, TempUrlCallback listener) {
        super(campaignTracker.brands.getUrl(requestUrl));
        this.listener = listener;
    }

    @Override
    protected ResponseParser<GenerateUrlMessage.Response, BaseGetUrlRequest> createParser() {
        return new ResponseParser<GenerateUrlMessage.Response, BaseGetUrlRequest>() {

            // Prefer the string-response parser when the tag matches it
            @Override
            public ResponseParser withTag(String tag) {
                // withTag switches to a fallback parser when createFallback recognises the tag;
                // otherwise it keeps this parser.
                final ResponseParser fallback = createFallback(tag);
                return (fallback != null) ? fallback : this;
            }

            @Override
            protected ResponseParser createFallback(String type) {
                if(TextUtils.equals(type, "StringResponse")) return new ResponseParser<StringResponse, NewConversationRequest>() {
                    @Override
                    protected boolean isValid(StringResponse obj) {
                        Logger.INSTANCE.debug("BaseGetUrlRequest", "Received String response ("+obj.code+").");
                        // Any string response here is treated as a failure and marked handled. For
                        // example, code 400 with message "bad" reaches the listener as "response
                        // code: 400 error: bad".
                        listener.onError("response code: "+obj.code+" error: "+obj.getMessage());
                        return true;
                    }

                    @Override
                    protected StringResponse parse(JSONObject obj) throws JSONException {
                        return new StringResponse(obj);
                    }

                    @Override
                    public String getType() { return "StringResponse"; }
                };
                return super.createFallback(type);
            }

            @Override
            protected void onSocketClosed() {
                // The base close handling runs first, then the listener learns that this request
                // will get no answer.
                super.onSocketClosed();
                final String msg = getRequestId()+": Request lost (socket closed) for get url.";
                listener.onError(msg);
                Logger.INSTANCE.info("BaseGetUrlRequest", msg);
            }

            @Override
            protected boolean isValid(GenerateUrlMessage.Response obj) {
                // A result without a relativePath goes to onError instead of onSuccess. Either way
                // the response counts as handled.
                if (obj.getResult().relativePath == null) {
                    listener.onError("No relative path returned!!");
                } else {
                    listener.onSuccess(obj.getResult());
                }
                return true;
            }

            @Override
            protected GenerateUrlMessage.Response parse(JSONObject obj) throws JSONException {
                return new GenerateUrlMessage.Response(obj);
            }

            @Override
            public String getType() {
                return ".ams.ms.BaseGenerateURL$Response";
            }
        };
    }
}
