/*
 * Agent bubble with link-bubble colours and the default agent icon. Clickable text sends link taps
 * through the handler given to the constructor. onExtrasApplied composes "prefix: text, sent
 * description" without an agent name, and always uses the sent label.
 */
package ams.agent.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import app.widget.links.LinkMovementHandler;
import res.ColorRes;
import res.DimenRes;
import res.DrawableRes;
import res.IdRes;
import res.StringRes;
import ui.selection.ActionHandler;
import styling.TextStyler;
import app.viewholder.SystemMessageHolder;

public class LinkMessageViewHolder extends SystemMessageHolder {
    protected ActionHandler actionHandler;
    private ImageView avatarView;

    public LinkMessageViewHolder(View view, ActionHandler handler) {
        super(view);
        actionHandler = handler;
        avatarView = (ImageView) view.findViewById(IdRes.lp_agent_icon);
        applyStyles();
    }

    @Override
    public void onExtrasApplied() {
        Context context = getContext();
        if (context != null) {
            String prefix = context.getResources().getString(StringRes.lp_a11y_message__from);
            String status = context.getResources().getString(StringRes.lp_a11y_message__sent);
            setContentDescriptionText(prefix + ": " + messageText.getText().toString() + ", " + status + " "
                    + description);
        }
    }

    public void applyStyles() {
        TextStyler.applyStroke(messageText, ColorRes.link_bubble_stroke_color, DimenRes.link_bubble_stroke_width);
        TextStyler.applyBackgroundColor(messageText, ColorRes.link_bubble_background_color);
        TextStyler.applyTextColor(messageText, ColorRes.link_bubble_message_text_color);
        TextStyler.applyTextColor(timeText, ColorRes.link_bubble_timestamp_color);
        TextStyler.applyLinkColor(messageText, ColorRes.link_bubble_link_color);
        avatarView.setImageResource(DrawableRes.lp_default_agent_icon);
    }

    /**
     * Unlike BaseViewHolder.bindText, this leaves the auto-link mask and old links untouched and
     * sets no accessibility importance or font size. Clickable-span accessibility support is
     * enabled only when linkify finds links.
     */
    public void bindText(String text, boolean clickable) {
        messageText.setLinksClickable(clickable);
        if(clickable) {
            messageText.setMovementMethod(new LinkMovementHandler(actionHandler));
            setHtmlOrText(text);
            if (linkify(messageText)) {
                ViewCompat.enableAccessibleClickableSpanSupport(messageText);
            }
        } else {
            setHtmlOrText(text);
        }
    }
}
