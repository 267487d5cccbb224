/*
 * Creates a new conversation for a consumer and brand, reports telemetry for the attempt and its
 * outcome, and on failure puts the pending conversation and its messages into an error state.
 * getData builds the message from the current campaign info and records campaignParams, which the
 * response path later logs. A conversation response is logged as success or failure by its status
 * code. A string response with code 400 or above triggers the error state, and so does a closed
 * socket if the conversation is already stored.
 */
package messaging.requests;

import android.text.TextUtils;

import brand.BrandInfo;

import com.evdedex.infra.a_2;
import com.evdedex.infra.Infra;

import app.conversation2.ConversationUpdate;
import app.conversation2.MessageModel;
import app.conversation.Priority;
import app.errors.codes.ErrorCode;

import evdedex.logging.Logger;

import messaging.BaseRequest;
import messaging.NewConversationMessage;
import messaging.NewConversationResponse;
import messaging.StringResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.ResponseParser;
import session.AppSession;
import telemetry.Telemetry;
import types.ConversationType;
import app.util2.AmsSession;

public class NewConversationRequest extends BaseRequest<NewConversationResponse.Response, NewConversationRequest> {

    private final String brandId;
    private final String consumerId;
    private final AppSession session;
    private String dialogId;
    /**
     * Private defaults that nothing in this class changes, so every message goes out with an empty
     * visitor name and NORMAL priority.
     */
    private String visitorName = "";
    private Priority mode = Priority.NORMAL;
    private String queueId;
    /**
     * Filled by getData and read later by logConversationEvent, so outcome logging before getData
     * runs passes null.
     */
    private String campaignParams;

    public NewConversationRequest(AppSession campaignTracker, String consumerId, String brandId, String conversationId, String dialogId) {
        super(campaignTracker.brands.getUrl(brandId));
        this.session = campaignTracker;
        this.brandId = brandId;
        this.consumerId = consumerId;
        // The constructor's conversationId parameter is stored as queueId. That value also keys
        // the stored-conversation check and the error record.
        this.queueId = conversationId;
        this.dialogId = dialogId;
    }

    /**
     * Builds a minimal conversation record from this request's ids, saves it, marks it as failed
     * in the agent store, then posts an ERROR message state for the dialog.
     */
    private void setMessagesError() {
        ConversationUpdate conversation = new ConversationUpdate();
        conversation.requestId = getRequestId();
        conversation.queueId = queueId;
        conversation.brandId = brandId;
        conversation.consumerId = consumerId;
        session.conversations.saveConversation(conversation, false).execute();
        session.agentStore.setErrorState(conversation, false).execute();
        session.eventBus.postDialogState(dialogId, MessageModel.MessageState.ERROR);
    }

    private boolean isConversationCreated()
    {
        // True only when the consumer has a stored conversation whose id equals queueId. If no
        // conversation is stored, the first test stops the check before getId is called.
        return session.conversations.getConversation(consumerId) != null
                && session.conversations.getConversation(consumerId).getId().equals(queueId);
    }

    private void logConversationEvent(String conversationId, boolean isSent, Integer responseCode, String responseMessage)
    {
        // The whole logging step is wrapped, so any failure here only writes an info log and does
        // not interrupt response handling.
        try {
            // A null code stays null instead of becoming the string "null".
            String responseCodeString = (null != responseCode) ? String.valueOf(responseCode) : null;
            Infra.instance.getEventManager().getAuthParams(conversationId).logNewConversation(brandId, campaignParams, isSent, ConversationType.CONVERSATION, responseCodeString, responseMessage, session.getSdkInfo());
            BrandInfo brand = session.brands.getBrand(brandId);

            // Creation telemetry needs the brand's account id, so an unknown brand only writes a
            // log line.
            if (null != brand) {
                Telemetry.ConversationTelemetry.instance.trackConversationCreated(brand.getAccountId(), AmsSession.getInstance().getSessionId(), isSent, conversationId, campaignParams, responseMessage);
            } else {
                String logMessage = "getLPAuthenticationParams: getLPAuthenticationParams returns null for brand with id: " + brandId;
                Logger.INSTANCE.info("NewConversationRequest", logMessage);
            }
        }
        catch (Exception e)
        {
            Logger.INSTANCE.info("NewConversationRequest", "Failed to log new conversation event: " + e);
        }
    }

    @Override
    protected String getData() {
        // Campaign info is read from the session's tracker at send time, so each send picks up its
        // current value.
        a_2 info = session.getCampaignTracker().getCampaignInfo();
        Logger.INSTANCE.debug("NewConversationRequest", "getData: campaignInfo = " + info);
        NewConversationMessage message = new NewConversationMessage(visitorName, mode, brandId, "",  info);
        String data = message.build(getRequestId());

        BrandInfo brand = session.brands.getBrand(brandId);
        // Saved for the later outcome logging. The start telemetry below uses the message's own
        // mode and queueId.
        campaignParams = message.campaignParams;
        if (null != brand) {
            Telemetry.ConversationTelemetry.instance.trackConversationStart(brand.getAccountId(), AmsSession.getInstance().getSessionId(), message.mode, message.queueId, campaignParams);
        }
        else {
            String logMessage = "getLPAuthenticationParams: getLPAuthenticationParams returns null for brand with id: " + brandId;
            Logger.INSTANCE.debug("NewConversationRequest", logMessage);
        }

        return data;
    }

    @Override
    protected ResponseParser<NewConversationResponse.Response, NewConversationRequest> createParser() {
        return new ResponseParser<NewConversationResponse.Response, NewConversationRequest>() {

            @Override
            public ResponseParser withTag(String tag) {
                final ResponseParser fallback = createFallback(tag);
                return (fallback != null) ? fallback : this;
            }

            @Override
            protected ResponseParser createFallback(String type) {
                // String replies get their own parser. A code of 400 or above sets the error state
                // and is marked handled. A lower code, such as 200, returns false, so this parser
                // does not treat it as handled.
                if(TextUtils.equals(type, "StringResponse")) return new ResponseParser<StringResponse, NewConversationRequest>() {
                    @Override
                    protected boolean isValid(StringResponse obj) {
                        final Logger logger = Logger.INSTANCE;
                        logger.info("NewConversationRequest", "Received String response ("+obj.code+").");
                        if(obj.code >= 400) {
                            logger.error("NewConversationRequest", ErrorCode.ERR_000000AD,"Bad response (" + obj.code + ") " +
                                                                                          "for newConversationRequest, Changing all messages of this conversation to error state" +
                                                                                          "\nString response: " + logger.maskPii(obj));
                            setMessagesError();
                            return true;
                        }
                        return false;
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
                super.onSocketClosed();
                // On socket close, the error state is set only if the consumer's stored
                // conversation already has this queueId. Otherwise nothing beyond the base
                // handling happens.
                if(isConversationCreated())
                {
                    Logger.INSTANCE.error("NewConversationRequest", ErrorCode.ERR_000000AC,getRequestId() + ": Request lost (socket closed) for newConversationRequest, " +
                                                                                            "Changing all messages of this conversation to error state");
                    setMessagesError();
                }
            }

            @Override
            protected boolean isValid(NewConversationResponse.Response obj) {
                // The conversation id is read before the status check, so failures are logged with
                // it too.
                String conId = obj.getConversation().id;
                // Codes 200 to 299 log success with no code or message. Any other code, for
                // example 500, logs failure with that code and the conversation's text. Both
                // branches return true, and neither sets the error state.
                if (obj.code >= 200 && obj.code < 300) {
                    Logger.INSTANCE.debug("NewConversationRequest", "Succeeded, create conversation response code: " + obj.code);
                    logConversationEvent(conId, true, null, null);
                } else {
                    Logger.INSTANCE.error("NewConversationRequest", ErrorCode.ERR_000000AB, "Error, create conversation response code: " + obj.code);
                    logConversationEvent(conId, false, obj.code, obj.getConversation().toString());
                }
                return true;
            }

            @Override
            protected NewConversationResponse.Response parse(JSONObject obj) throws JSONException {
                return new NewConversationResponse.Response(obj);
            }

            @Override
            public String getType() {
                return "cm.RequestConversationResponse";
            }
        };
    }

    @Override
    protected String getName() {
        return "NewConversationRequest";
    }
}
