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
    public void updateContentDescription() {
        // The description is just the visible text.
        setContentDescription(messageTextView.getText().toString());
    }

    public void applyStyles() {
        TextStyler.applyTextColor(messageTextView, ColorRes.info_message_text_color);
    }
}
