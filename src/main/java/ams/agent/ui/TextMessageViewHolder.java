/*
 * Row coloured with the info-message text colour, whose accessibility description is the message
 * text alone.
 */
package ams.agent.ui;

import android.view.View;

import res.ColorRes;
import styling.TextStyler;
import app.viewholder.AgentMessageHolder;

public class TextMessageViewHolder extends AgentMessageHolder {

    public TextMessageViewHolder(View itemView) {
        super(itemView);
        applyStyles();
    }

    @Override
    public void onExtrasApplied() {
        setContentDescriptionText(messageText.getText().toString());
    }

    public void applyStyles() {
        TextStyler.applyTextColor(messageText, ColorRes.info_message_text_color);
    }
}
