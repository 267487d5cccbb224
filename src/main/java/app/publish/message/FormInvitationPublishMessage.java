/*
 * Wraps a received form invitation, exposing its form id, invitation id and title while keeping
 * the whole JSON object as given.
 */
package app.publish.message;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

@Instrumented
public class FormInvitationPublishMessage extends PublishMessage {

    private String formId;
    private String invitationId;
    private String title;
    private JSONObject json;

    /**
     * Missing keys read as empty strings; the same object is kept, so toJson hands back the
     * caller's instance. A null argument leaves all fields null.
     */
    public FormInvitationPublishMessage(JSONObject data) {
        if (data != null) {
            formId = data.optString("formId");
            invitationId = data.optString("invitationId");
            title = data.optString("title");
            json = data;
        }
    }

    @Override
    public String getContent() {
        // Content is the serialized JSON text with leading whitespace and zero-width characters
        // removed.
        return stripInvisibleChars(json instanceof JSONObject ? JSONObjectInstrumentation.toString(json) : json.toString());
    }

    @Override
    public MessageType getType() {
        return MessageType.FORM_INVITATION;
    }

    public String getFormId() {
        return formId;
    }

    public String getTitle() {
        return title;
    }

    public String getInvitationId() {
        return invitationId;
    }

    @Override
    public JSONObject toJson() {
        return json;
    }
}
