/*
 * Shows a consumer form submission as a localized "choice selection" sentence filled with the
 * form's title. bindMessage parses the message text as JSON to get that title and overwrites the
 * text set in the constructor.
 */
package ams.agent.ui;

import android.view.View;

import app.conversation2.FormModel;
import app.conversation2.MessageModel;
import app.errors.codes.ErrorCode;

import core.AppContainer;

import evdedex.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import res.StringRes;

public class FormSubmissionViewHolder extends MessageViewHolder {
    private String formTitle;

    public FormSubmissionViewHolder(View rootView, MessageModel.SenderType read) {
        super(rootView, read);
        messageText.setText(String.format(rootView.getResources().getString(StringRes.ams_picker_choice_selection), formTitle));
    }

    @Override
    public void bindMessage(String text, boolean finalizedMessage) {
        try  {
            JSONObject object = new JSONObject(text);
            // A stored form found by this invitation id supplies the title; otherwise the title
            // embedded in the JSON is used.
            String formId = object.getString("invitationId");
            FormModel formModel = AppContainer.getInstance().getController().repositories.forms.findByInvitationId(formId);
            if (formModel != null) {
                formTitle = formModel.getTitle();
            } else {
                formTitle = object.getString("formTitle");
            }
        } catch (JSONException ex) {
            // The message text is masked before logging because it may contain personal data.
            Logger.INSTANCE.error("AmsConsumerFormSubmissionViewHolder", ErrorCode.ERR_0000010D, "Error parsing message JSON. Original text: " + Logger.INSTANCE.maskPii(text), ex);
        }
        messageText.setText(String.format(itemView.getResources().getString(StringRes.ams_picker_choice_selection), formTitle));
    }

    /**
     * Left empty so the base class status styling is not applied to this bubble.
     */
    @Override
    public void applyStatusStyles() {
        // Form submissions use no status styles.
    }
}
