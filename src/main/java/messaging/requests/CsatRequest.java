/*
 * Submits a satisfaction rating for one conversation and derives a CsatStatus from the rating and
 * its scale. The string reply is logged and not reported further.
 */
package messaging.requests;

import app.conversation.CsatStatus;

import evdedex.logging.Logger;

import messaging.BaseRequest;
import messaging.ConversationChangeMessage;
import messaging.StringResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.ResponseParser;

public class CsatRequest extends BaseRequest<StringResponse, CsatRequest> {

    private String conversationId;
    private int rateValue;
    private int maxRate;
    private CsatStatus rateState;

    public CsatRequest(String url, String conversationId, int rateValue, int maxRate) {
        super(url);
        this.conversationId = conversationId;
        this.rateValue = rateValue;
        this.maxRate = maxRate;

        // Both values positive gives FILLED (for example 4 of 5). Both equal to -1 gives SKIPPED.
        // Any other mix, such as 0 of 5 or 3 with -1, gives PARTIALLY_FILLED.
        if(rateValue > 0 && maxRate > 0) {
            rateState = CsatStatus.FILLED;
        } else if(rateValue == -1 && maxRate == -1) {
            rateState = CsatStatus.SKIPPED;
        } else {
            rateState = CsatStatus.PARTIALLY_FILLED;
        }
    }

    @Override
    protected String getData() {
        // The rating, the scale and the derived status go out under the "CSATRate" field name,
        // built at send time with the current request id.
        return new ConversationChangeMessage(conversationId, "CSATRate", rateValue, maxRate, rateState).build(getRequestId());
    }

    @Override
    protected ResponseParser<StringResponse, CsatRequest> createParser() {
        return new ResponseParser<StringResponse, CsatRequest>() {
            @Override
            protected boolean isValid(StringResponse obj) {
                Logger.INSTANCE.debug("CsatRequest", "Got resolve response: "+obj.getMessage());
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
        return "CsatRequest";
    }
}
