// Stand-in for the chat SDK's request to open a conversation (renamed vendor SDK, no registry
// serves it).
package messaging;

import com.evdedex.infra.a_2;

import org.json.JSONException;
import org.json.JSONObject;

import app.conversation.Priority;

public class NewConversationMessage extends MessagingRequest {
    public final String visitorName;
    public final Priority mode;
    public final String brandId;
    public final String queueId;
    public final String campaignParams;

    public NewConversationMessage(String visitorName, Priority mode, String brandId, String queueId, a_2 campaignInfo) {
        this.visitorName = visitorName;
        this.mode = mode;
        this.brandId = brandId;
        this.queueId = queueId;
        this.campaignParams = campaignInfo == null ? null : campaignInfo.toJson().toString();
    }

    @Override
    public String getName() {
        return "cm.RequestConversation";
    }

    @Override
    protected void putFields(JSONObject request) throws JSONException {
        body.put("brandId", brandId);
        body.put("ttrDefName", mode.name());
        if (queueId != null && !queueId.isEmpty()) {
            body.put("queueId", queueId);
        }
        body.put("conversationContext", new JSONObject().put("visitorName", visitorName));
        if (campaignParams != null) {
            body.put("campaignInfo", new JSONObject(campaignParams));
        }
        request.put("body", body);
    }
}
