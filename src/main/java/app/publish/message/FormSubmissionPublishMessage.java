/*
 * Represents a form-submission message identified by an invitation id and a submission id. One
 * constructor builds the JSON from the two ids, the other adopts a received object; either way
 * toJson returns that stored object and getContent its cleaned text.
 */
package app.publish.message;

import app.errors.codes.ErrorCode;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import evdedex.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class FormSubmissionPublishMessage extends PublishMessage {

    private String invitationId;
    private String submissionId;
    private JSONObject json;

    /**
     * If a put fails, the error is logged with its code and the object keeps whatever keys were
     * added.
     */
    public FormSubmissionPublishMessage(String invitationId, String formSubmissionId) {
        this.invitationId = invitationId;
        this.submissionId = formSubmissionId;
        this.json = new JSONObject();
        try {
            this.json.put("invitationId", this.invitationId);
            this.json.put("submissionId", this.submissionId);
        } catch (JSONException ex) {
            Logger.INSTANCE.error("FormSubmissionPublishMessage", ErrorCode.ERR_0000005C, "JSONException while building JSON Object.", ex);
        }
    }

    @Override
    public String getContent() {
        return stripInvisibleChars(json instanceof JSONObject ? JSONObjectInstrumentation.toString(json) : json.toString());
    }

    @Override
    public MessageType getType() {
        return MessageType.FORM_SUBMISSION;
    }

    public String getInvitationId() {
        return invitationId;
    }

    @Override
    public JSONObject toJson() {
        return json;
    }

    public String getSubmissionId() {
        return submissionId;
    }

    /**
     * Ids come from optString, so absent keys give empty strings; a null argument leaves every
     * field, including json, null.
     */
    public FormSubmissionPublishMessage(JSONObject jsonObject) {
        if (jsonObject != null) {
            invitationId = jsonObject.optString("invitationId");
            submissionId = jsonObject.optString("submissionId");
            json = jsonObject;
        }
    }
}
