/*
 * Handles co-browse session events for a conversation. cancelCoBrowse posts a JSON action to an
 * events endpoint and only logs the outcome. onCoBrowseInvitation finds the open main dialog,
 * fills a missing call link from metadata stored earlier, and stores the new metadata in
 * preferences. For a new invitation it adds a placeholder message to the main dialog. It may post
 * an agent notice after an asynchronous agent lookup, then sends BROADCAST_COBROWSE_RECEIVED
 * either from that lookup's callback or directly, never both. Metadata JSON in PreferenceManager
 * and the message store hold all state kept between calls; the class has no instance fields.
 */
package app.messaging2;

import android.os.Bundle;
import android.text.TextUtils;

import app.conversation.DialogType;
import app.conversation2.AgentProfile;
import app.conversation2.CoBrowseMetadata;
import app.conversation2.MessageModel;
import app.conversation2.MessageRepository;
import app.conversation2.StructuredPayload;
import app.core.AppContainer;
import app.core.AppSession;
import app.data.DataRequest;
import app.errors.codes.ErrorCode;
import evdedex.logging.Logger;
import app.prefs.PreferenceManager;
import app.util2.LocalBroadcast;
import app.util2.ProtocolVersion;
import app.util2.UniqueIdGenerator;

import com.evdedex.api.response.model.i_2;
import com.evdedex.infra.f_2;
import com.evdedex.infra.h_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import net.body.JsonBody;
import net.jalvovia.HttpHandler;
import net.request.HttpPostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CoBrowseManager {

    public static String VIDEO_CALL_TYPE = "VIDEO_CALL";
    public static String INVITED_STATE = "INVITED";
    public static String CLOSED_STATE = "CLOSED";
    public static String ACCEPTED_STATE = "ACCEPTED";
    public static String JOINED_EVENT = "joined";
    public static String ACCEPTED_EVENT = "accepted";
    public static String CONSUMER_LEFT_EVENT = "consumer_left";
    /**
     * Prefix of the preference key for stored metadata; the dialog id is appended with no
     * separator, e.g. dialog "d1" gives "cobrowse_metadatad1", scoped by the brandId argument of
     * loadMetadata and saveMetadata.
     */
    public static String COBROWSE_METADATA_KEY = "cobrowse_metadata";


    /**
     * Shared instance used by the static helpers below; since there are no instance fields, calls
     * through it carry no state of their own.
     */
    public static final CoBrowseManager INSTANCE = new CoBrowseManager();


    /**
     * Posts {"action": scope} as a JSON body to eventsEndPoint, authorized with the bearer token
     * of the brand's account. Nothing is returned to the caller; success and failure are only
     * logged from the callback.
     */
    public void cancelCoBrowse(String brandId, String eventsEndPoint, String scope) {

        String jwt = AppContainer.getInstance().getSession().accounts.getToken(brandId);
        try {
            JSONObject payloadObject = new JSONObject();
            payloadObject.put("action", scope);
            HttpPostRequest coBrowseRequest = new HttpPostRequest(eventsEndPoint);
            coBrowseRequest.setBody(new JsonBody(payloadObject));
            coBrowseRequest.addHeader("authorization", "bearer " + jwt);


            coBrowseRequest.setCallback(new f_2<String, Exception>(){

                @Override
                public void onSuccess(String data) {
                    // Only an empty body is logged; any non-empty response is accepted without
                    // being read.
                    if( TextUtils.isEmpty(data)) {
                        Logger.INSTANCE.error("CoBrowseManager", ErrorCode.ERR_00000158,
                                "Received empty response from server for cancel cobrowse");
                    }
                }

                @Override
                public void onError(Exception error) {
                    // A null error is ignored without logging.
                    if (error != null) {
                        Logger.INSTANCE.error("CoBrowseManager", ErrorCode.ERR_00000158, "Failed to send cancel CoBrowse request.", error);
                    }
                }
            });
            HttpHandler.execute(coBrowseRequest);

        } catch (JSONException e) {
            // If building the JSON fails, the stack trace is printed and no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Reacts to a co-browse dialog found in a conversation history. Stored metadata is keyed by
     * the history's c.n value and the co-browse dialog's d value, while the brandId parameter is
     * used only for the authentication check and the broadcast bundle.
     */
    public void onCoBrowseInvitation(String brandId, AppSession appSession, i_2 coBrowseDialog, com.evdedex.api.response.model.o_2 conversationHistoryResponse, String agentId) {

        i_2[] dialogs = conversationHistoryResponse.c.h;
        i_2 mainDialog = null;
        // There is no early break, so if several dialogs are MAIN, the last one is kept.
        for (i_2 dialog : dialogs) {
            if (dialog.h == DialogType.MAIN) {
                mainDialog = dialog;
            }
        }
        // When this check fails, nothing is saved, created or broadcast; only the error below is
        // logged.
        if (mainDialog != null && mainDialog.n) { //if  main dialog exists and is open

            // a missing call link is taken from the metadata stored earlier for this dialog
            CoBrowseMetadata oldMetaData = INSTANCE.loadMetadata(conversationHistoryResponse.c.n  , coBrowseDialog.d);
            // A call link already present on the new metadata is kept, and with no stored metadata
            // the dialog's value stays as it is.
            if(oldMetaData != null && coBrowseDialog.j != null){
                if(coBrowseDialog.j.callLink == null) {
                    coBrowseDialog.j.callLink = oldMetaData.callLink;
                }
            }

            CoBrowseMetadata metaData = coBrowseDialog.j;
            // The null check comes after the merge, so a dialog without metadata skips saving,
            // message creation and the broadcast.
            if (metaData == null) {
                Logger.INSTANCE.error("CoBrowseManager", ErrorCode.ERR_00000159, "metadata is missing");
                return;
            }
            // Saved before the invitation check, so every call that has metadata overwrites the
            // stored JSON, whatever the session state; the next call's loadMetadata reads this
            // copy.
            saveMetadata(conversationHistoryResponse.c.n, coBrowseDialog.d, metaData);
            // The flag is atomic because the agent callback below may set it later; when a notice
            // is requested, the broadcast is sent from that callback after the flag is set.
            AtomicBoolean newMessages = new AtomicBoolean(false);
            // Only an invitation can create the placeholder message; other states go straight to
            // the broadcast.
            if (coBrowseDialog.j.isInvitation()) {

                // Passing metaData.dialogId selects messages whose content equals that id; if it
                // is null, findCoBrowseMessages falls through and returns every message on the
                // main dialog.
                ArrayList<StructuredPayload> allMessagesOnMainDialog = INSTANCE.findCoBrowseMessages(appSession, mainDialog.d, metaData.dialogId, null, null);
                Logger.INSTANCE.debug("CoBrowseManager", "CoBrowse INVITATION intercepted!! callLink: " + metaData.callLink);
                Logger.INSTANCE.debug("CoBrowseManager", "CoBrowse found " + allMessagesOnMainDialog.size() + " messages on mainDialogId " + mainDialog.d + " with coBrowseDialog " + metaData.dialogId);
                if (allMessagesOnMainDialog.size() == 0) { //if we did not find the system message - we need to generate one since we only save metadata
                    Logger.INSTANCE.debug("CoBrowseManager", "CoBrowse INVITATION intercepted!! creating a message for dialogId: " + coBrowseDialog.d);
                    // The co-browse dialog id goes in the same argument position that
                    // postSystemMessage uses for its text, which is what the content lookup above
                    // compares on a repeat invitation.
                    INSTANCE.createCoBrowseMessage(appSession, coBrowseDialog.d, coBrowseDialog.l, mainDialog.d, agentId);
                    newMessages.set(true);
                    // Listeners are told about the co-browse dialog, not the main dialog.
                    appSession.dialogs.notifyDialogUpdated(coBrowseDialog.d);
                } else {
                    Logger.INSTANCE.debug("CoBrowseManager", "CoBrowse has already a message. Updated only the CoBrowse metadata");
                }
            }

            Logger.INSTANCE.debug("CoBrowseManager", "CoBrowse intercepted!! " + coBrowseDialog.j.sessionState + "  dialog.metaDataLastUpdateTs: " + coBrowseDialog.l + "   dialogId: " + metaData.dialogId + "  getAutomaticMessageKey: " + metaData.getAutomaticMessageKey());
            // The bundle's agentId is the first entry of the history's c.a.b array, the same value
            // used for the agent lookup below, not the agentId parameter.
            Bundle bundle = new Bundle();
            bundle.putString("dialogId", metaData.dialogId);
            bundle.putString("brandId", brandId);
            bundle.putString("agentId", conversationHistoryResponse.c.a.b[0]);
            bundle.putString("sessionState", metaData.sessionState);
            bundle.putString("automaticMessageKey", metaData.getAutomaticMessageKey());
            bundle.putString("mainDialogId", mainDialog.d);
            // Decides which of the two broadcast points runs, so the broadcast is sent once per
            // call at most.
            boolean noticeRequested = false;

            // The preference defaults to true, so when it was never set, notices are allowed even
            // for a brand that is not authenticated.
            boolean acceptTranscendent = PreferenceManager.getInstance().getBooleanValue("enable_transcendent_messages_preference_key", "appLevelPreferences", true);
            if (metaData.mode != null && (AppContainer.getInstance().getSession().accounts.isAuthenticated(brandId) || acceptTranscendent)) {
                // The notice template is looked up by name, e.g. an automatic message key k
                // resolves the string resource named cobrowse_k in the package.
                int id = h_2.instance.e().getResources().getIdentifier("cobrowse_" + metaData.getAutomaticMessageKey(), "string", h_2.instance.e().getPackageName());
                String automaticMessageStr = h_2.instance.e().getString(id);
                String accountId = conversationHistoryResponse.c.a.b[0];
                // mainDialog is reassigned in the loop and so cannot be captured by the lambda;
                // this final copy can.
                i_2 noticeMainDialog = mainDialog;
                //get agent name
                noticeRequested = true;
                // The bundle is read only after postAgentNotice returns, so newMessages includes
                // its change. With a null agent, the flag keeps whatever the placeholder step
                // left.
                AppContainer.getInstance().getSession().agents.getAgent(accountId).setCallback((DataRequest.Callback<AgentProfile>) agent1 -> {
                    postAgentNotice(automaticMessageStr, noticeMainDialog, coBrowseDialog, accountId, newMessages, agent1);
                    bundle.putBoolean("newMessages", newMessages.get());
                    LocalBroadcast.sendBroadcast("BROADCAST_COBROWSE_RECEIVED", bundle);
                }).execute();
            }

            if (!noticeRequested) {
                bundle.putBoolean("newMessages", newMessages.get());
                LocalBroadcast.sendBroadcast("BROADCAST_COBROWSE_RECEIVED", bundle);
            }

        } else {
            Logger.INSTANCE.error("CoBrowseManager", ErrorCode.ERR_00000159, "main dialog missing or closed");
        }

    }


    /**
     * Adds a COBROWSE placeholder message to the main dialog, stamped with the co-browse dialog's
     * metadata timestamp and given a fresh UUID.
     */
    public void createCoBrowseMessage(AppSession appSession, String cobrowseDialogId, long cobrowseDialogMetaDataLastUpdateTs, String mainDialogId, String agentId) {


        MessageModel systemValueMessage = new MessageModel(agentId, cobrowseDialogId,
                cobrowseDialogMetaDataLastUpdateTs, mainDialogId,
                UniqueIdGenerator.generateUuid(), MessageModel.SenderType.COBROWSE, MessageModel.MessageState.RECEIVED,
                ProtocolVersion.NONE);

        appSession.messages.addMessage(systemValueMessage, true).execute();


    }

    /**
     * Posts the notice only if no message with this timestamp exists on the main dialog yet.
     * Repeated invitations with the same metadata timestamp therefore add one notice.
     */
    public void postNotice(AppSession appSession, String mainDialogId, long metaDataLastUpdateTs, String accountAgentId, String automaticMessageStr) {


        appSession.messages.messageExists(mainDialogId, metaDataLastUpdateTs).setResultCallback((alreadyExists) -> postSystemMessage(accountAgentId, automaticMessageStr, metaDataLastUpdateTs, mainDialogId, appSession, alreadyExists)).execute();


    }


    /**
     * Fills the agent's display name into the template, e.g. a template containing %s gets the
     * name at that spot, then hands the text to postNotice.
     */
    private static void postAgentNotice(String automaticMessageStr, i_2 mainDialog, i_2 coBrowseDialog, String agentId, AtomicBoolean newMessages, AgentProfile agent1) {
        if ( agent1 != null ) {
            //agent is available
            String messageStr = String.format(automaticMessageStr, agent1.getDisplayName());
            INSTANCE.postNotice(AppContainer.getInstance().getSession(), mainDialog.d, coBrowseDialog.l, agentId, messageStr);
            // Set inside the async callback, before the broadcast reads it.
            newMessages.set(true);
        } else {
            Logger.INSTANCE.debug("CoBrowseManager", "CoBrowseLogic Agent NOT available, showing system message");
        }
    }

    /**
     * Adds a CONTROLLER_SYSTEM message with the formatted text at the metadata timestamp; when
     * alreadyExists is true nothing is added.
     */
    private static void postSystemMessage(String accountAgentId, String automaticMessageStr, long metaDataLastUpdateTs, String mainDialogId, AppSession appSession, Boolean alreadyExists) {
        if (!alreadyExists) {

            MessageModel systemValueMessage = new MessageModel(accountAgentId, automaticMessageStr,
                    metaDataLastUpdateTs, mainDialogId,
                    UniqueIdGenerator.generateUuid(), MessageModel.SenderType.CONTROLLER_SYSTEM, MessageModel.MessageState.RECEIVED,
                    -7,
                    com.evdedex.api.response.model.c_2.text_plain.b(),
                    ProtocolVersion.NONE
            );

            appSession.messages.addMessage(systemValueMessage, true).execute();
        }
    }


    /**
     * Loads every message on the main dialog and filters it in one of three ways. The dialog id is
     * tried first, then timestamp together with sender; with neither, every message is returned.
     * The result is never null; a null load gives an empty list.
     */
    public ArrayList<StructuredPayload> findCoBrowseMessages(AppSession appSession, String mainDialogId, String coBrowseDialogId, Long coBrowseDialogMetadataLastUpdateTs, String senderId) {
        ArrayList<StructuredPayload> allMessagesOnMainDialog = appSession.messages.loadMessages(MessageRepository.Filter.DialogId, mainDialogId, -1, -1L, -1L);
        ArrayList<StructuredPayload> systemValueOnMainDialog = new ArrayList<>();

        if (allMessagesOnMainDialog != null) {
            Logger.INSTANCE.debug("CoBrowseManager", "CoBrowse messages retrieved: " + allMessagesOnMainDialog.size() + "   for mainDialogId: " + mainDialogId);

            if (coBrowseDialogId != null) { //if got such coBrowseDialogId. look for it.
                for (StructuredPayload message : allMessagesOnMainDialog) {
                    if (message.getMessage().getContent().equals(coBrowseDialogId)) {
                        systemValueOnMainDialog.add(message);
                    }
                }
            } else if (coBrowseDialogMetadataLastUpdateTs != null && senderId != null) { //else look for it by updateTs and senderId
                for (StructuredPayload message : allMessagesOnMainDialog) {
                    // The Long argument is unboxed for this comparison, and the sender id is
                    // matched against the message content.
                    if (message.getMessage().getTimestamp() == coBrowseDialogMetadataLastUpdateTs && message.getMessage().getContent().equals(senderId)) {
                        systemValueOnMainDialog.add(message);
                    }
                }
            } else {
                //if got neither coBrowseDialogId nor coBrowseDialogMetadataLastUpdateTs. return all messages.
                systemValueOnMainDialog.addAll(allMessagesOnMainDialog);
            }
        }

        return systemValueOnMainDialog;
    }

    /**
     * Returns null when nothing is stored for this dialog or when the stored text is not valid
     * JSON.
     */
    public CoBrowseMetadata loadMetadata(String brandId, String dialogId) {
        CoBrowseMetadata metaData = null;
        String metadataJson = null;
        try {
            metadataJson = PreferenceManager.getInstance().getStringValue(COBROWSE_METADATA_KEY + dialogId, brandId, null);
            if (metadataJson != null) {
                Logger.INSTANCE.debug("CoBrowseManager", "CoBrowse manager metadataJson " + metadataJson);
                JSONObject json = new JSONObject(metadataJson);
                metaData = new CoBrowseMetadata(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return metaData;
    }

    /**
     * Overwrites any earlier entry for the dialog and returns the same object; a null metaData
     * throws NullPointerException from toJson.
     */
    public CoBrowseMetadata saveMetadata(String brandId, String dialogId, CoBrowseMetadata metaData) {

        PreferenceManager.getInstance().setStringValue(COBROWSE_METADATA_KEY + dialogId, brandId, metaData.toJson().toString());
        return metaData;
    }
}
