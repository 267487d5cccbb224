/*
 * Fetches a participant profile for a dialog and spreads the result through the session. The
 * parsed participant becomes a UserProfile, which is posted on the event bus and stored in the
 * profile store. For agent lookups it then loads the conversation's agent. When that agent matches
 * the requested id and its chat is open, it passes the profile and name to the session. setAgent
 * must run before sending, since getData sends the stored agent id.
 */
package messaging.requests;

import android.text.TextUtils;

import com.evdedex.api.response.model.q_2;

import app.conversation2.Agent;
import entities.UserProfile;
import app.conversation.ChatStatusLegacy;

import evdedex.logging.Logger;

import messaging.BaseRequest;
import messaging.UserProfileMessage;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.ResponseParser;
import session.AppSession;

public class GetUserProfileRequest extends BaseRequest<UserProfileMessage.Response, GetUserProfileRequest> {

    private final AppSession session;
    /**
     * Defaults to empty, so a request sent without setAgent carries an empty agent id.
     */
    private String agentId = "";
    private String conversationId = "";
    private final String dialogId;
    private q_2.b_2 userType;

    public GetUserProfileRequest(AppSession session, String dialogId, q_2.b_2 userType) {
        super(session.brands.getUrl(dialogId));
        this.session = session;
        this.dialogId = dialogId;
        this.userType = userType;
    }

    /** Whose profile to ask for, and the conversation they are assigned to. */
    public GetUserProfileRequest setAgent(String agentId, String conversationId) {
        this.agentId = agentId;
        this.conversationId = conversationId;
        return this;
    }

    @Override
    protected String getData() {
        return new UserProfileMessage(agentId).build(getRequestId());
    }

    @Override
    protected ResponseParser<UserProfileMessage.Response, GetUserProfileRequest> createParser() {
        return new ResponseParser<UserProfileMessage.Response, GetUserProfileRequest>() {

            private void onAgentLoaded(UserProfile profile, Agent agent) {
                // Agent info is pushed only for the requested agent in an OPEN chat. The
                // agent-details event below is posted in every case.
                if(TextUtils.equals(agent.getId(), agentId)
                    && agent.getChatStatus() == ChatStatusLegacy.OPEN) {
                    Logger.INSTANCE.debug("GetUserProfile", "onResult: Calling agent details callback");
                    session.notifyAgentInfo(profile, agent.getName());
                }
                final Logger logger = Logger.INSTANCE;
                logger.debug("GetUserProfile", "got user details ("+logger.maskPii(agentId)+") related to conversation: "+conversationId);
                session.eventBus.postAgentDetails(conversationId);
            }

            @Override
            protected boolean isValid(UserProfileMessage.Response response) {
                // The requested user type is applied to the participant before the profile is
                // built from it.
                response.getParticipant().B(userType);
                final UserProfile profile = new UserProfile(response.getParticipant());
                profile.setDialogId(dialogId);
                session.eventBus.postProfile(profile);
                session.profileStore.add(profile);
                // Only agent lookups fetch the conversation's agent. The onResult callback runs
                // whenever that lookup delivers a result.
                if (userType == q_2.b_2.AGENT) {
                    session.agentStore.getAgentsByConversation(conversationId)
                            .onResult(agent -> onAgentLoaded(profile, agent))
                            .execute();
                }
                // Every response is accepted as handled.
                return true;
            }

            @Override
            protected UserProfileMessage.Response parse(JSONObject obj) throws JSONException {
                return new UserProfileMessage.Response(obj);
            }

            @Override
            public String getType() {
                return "userprofile.GetUserProfileResponse";
            }
        };
    }

    @Override
    protected String getName() {
        return "GetUserProfile";
    }
}
