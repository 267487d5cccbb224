/*
 * Row styled with the notice-message text and background colours. applyExtras can replace its text
 * from the bundle before the accessibility description is rebuilt from that text.
 */
package ams.agent.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import model.consumer.ActionContext;
import res.ColorRes;
import styling.TextStyler;
import app.viewholder.AgentMessageHolder;

public class MessageTextViewHolder extends AgentMessageHolder {

    public MessageTextViewHolder(View itemView) {
        super(itemView);
        applyStyles();
    }

    @Override
    public void onExtrasApplied() {
        setContentDescriptionText(messageText.getText().toString());
    }

    public void applyStyles() {
        TextStyler.applyTextColor(messageText, ColorRes.notice_message_text_color);
        TextStyler.applyBackgroundColor(messageText,ColorRes.notice_message_background_color);
    }

    /**
     * A null or empty EXTRA_MESSAGE_TEXT keeps the current text. The description is rebuilt either
     * way.
     */
    @Override
    public void applyExtras(Bundle bundle, ActionContext actionContext) {
        super.applyExtras(bundle, actionContext);
        String currentText = bundle.getString("EXTRA_MESSAGE_TEXT", null);
        if (!TextUtils.isEmpty(currentText)) {
            setHtmlOrText(currentText);
        }
        onExtrasApplied();
    }
}
