package ams.agent.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.o0_2;

import app.widget.links.LinkMovementHandler;
import res.ColorRes;
import res.DimenRes;
import res.DrawableRes;
import res.IdRes;
import res.StringRes;
import ui.selection.ActionHandler;
import styling.TextStyler;
import app.viewholder.SystemMessageHolder;

/**
 * Link bubble that takes its ActionHandler at construction.
 */
public class LinkMessageViewHolder extends SystemMessageHolder {
    protected ActionHandler actionHandler;
    private ImageView avatarView;

    public LinkMessageViewHolder(View view, ActionHandler handler) {
        super(view);
        actionHandler = handler;
        avatarView = (ImageView) view.findViewById(IdRes.lp_agent_icon);
        applyStyles();
    }

    /**
     * Status is always read as "sent" here, unlike BaseViewHolder, which can hide it.
     */
    @Override
    public void updateContentDescription() {
        Context context = getContext();
        if (context != null) {
            String prefix = context.getResources().getString(StringRes.lp_a11y_message__from);
            String status = context.getResources().getString(StringRes.lp_a11y_message__sent);
            setContentDescription(prefix + ": " + messageTextView.getText().toString() + ", " + status + " "
                    + timestampText);
        }
    }

    public void applyStyles() {
        TextStyler.applyStroke(messageTextView, ColorRes.link_bubble_stroke_color, DimenRes.link_bubble_stroke_width);
        TextStyler.applyBackgroundColor(messageTextView, ColorRes.link_bubble_background_color);
        TextStyler.applyTextColor(messageTextView, ColorRes.link_bubble_message_text_color);
        TextStyler.applyTextColor(timestampTextView, ColorRes.link_bubble_timestamp_color);
        TextStyler.applyLinkColor(messageTextView, ColorRes.link_bubble_link_color);
        // Resets the avatar to the default icon every time styles are applied.
        avatarView.setImageResource(DrawableRes.lp_default_agent_icon);
    }

    public void bindText(String text, boolean clickable) {
        // Unlike BaseViewHolder, this leaves the auto-link mask alone and does not change the
        // accessibility importance.
        messageTextView.setLinksClickable(clickable);
        if(clickable) {
            messageTextView.setMovementMethod(new LinkMovementHandler(actionHandler));
            setMessageText(text);
            if (containsA11yMarker(messageTextView)) {
                o0_2.l(messageTextView);
            }
        } else {
            setMessageText(text);
        }
    }
}
