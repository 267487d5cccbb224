/*
 * Agent chat bubble that shows an avatar, binds message text with optional clickable links, and
 * builds a spoken accessibility description. The constructor finds the avatar, sets the default
 * circle icon and routes text taps and long presses to the action handler. Those gestures do
 * nothing until setActionHandler supplies a handler. bindText records in accessibleImportant
 * whether links were found. onExtrasApplied later reads that flag and agentName to compose the
 * description, so name and text should be bound before extras are applied. applyExtras swaps in a
 * remote avatar when the bundle carries one.
 */
package ams.agent.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import config.FeatureFlags;
import imaging.CircleTransform;
import app.widget.links.LinkMovementHandler;
import model.consumer.ActionContext;
import res.ColorRes;
import res.DimenRes;
import res.DrawableRes;
import res.FeatureRes;
import res.IdRes;
import res.StringRes;
import ui.selection.ActionHandler;
import styling.TextStyler;
import app.util2.ImageLoader;
import app.viewholder.SystemMessageHolder;
import util.ViewUtils;

public class BaseViewHolder extends SystemMessageHolder {
    protected ActionHandler actionHandler;
    protected ImageView avatarView;
    protected String agentName;
    protected boolean accessibleImportant;

    public BaseViewHolder(View view) {
        super(view);
        avatarView = view.findViewById(IdRes.lp_avatar);
        avatarView.setImageResource(DrawableRes.lp_default_agent_circle_icon);
        attachListeners();
    }

    /**
     * A plain tap runs an action only while the handler is in selection mode; runClickAction
     * checks this.
     */
    private void onClickAction(View v) {
        runClickAction();
    }

    /**
     * Calls clearSelection first, then returns whether the long press was consumed. The result is
     * false when no action handler is set.
     */
    private boolean onLongClickAction(View v) {
        clearSelection();
        return runLongPressAction();
    }

    /**
     * A null or empty URL shows the default circle icon tinted with the default agent colour using
     * MULTIPLY. Otherwise the tint is removed first, so the loaded photo keeps its own colours.
     * The default icon then stays as a placeholder while the loader fetches the URL, center-crops
     * it and clips it to a circle.
     */
    private void loadAvatar(String avatarUrl) {
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarView.setImageResource(DrawableRes.lp_default_agent_circle_icon);
            avatarView.setColorFilter(ContextCompat.getColor(itemView.getContext(), ColorRes.lp_default_agent_icon_color), PorterDuff.Mode.MULTIPLY);
        } else {
            avatarView.setColorFilter(null);
            avatarView.setImageResource(DrawableRes.lp_default_agent_circle_icon);
            ImageLoader.with(avatarView.getContext())
                    .load(avatarUrl)
                    .centerCrop()
                    .transform(new CircleTransform())
                    .into(avatarView);
        }
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        applyAccessibility();
    }

    /**
     * With agent name A and text T the result reads "prefix A: T, important, status description".
     * When bindText found links, messageText also gets its own description, so it is announced by
     * itself. Without links, important stays empty and the string becomes "prefix A: T, , status
     * description". With no context nothing is set.
     */
    @Override
    public void onExtrasApplied() {
        Context context = getContext();
        if (context != null) {
            String prefix = context.getResources().getString(StringRes.lp_a11y_message__from);
            String status = getStatusLabel();
            String important = "";
            if(accessibleImportant) {
                important = context.getResources().getString(StringRes.lp_a11y_message_important);
                messageText.setContentDescription(getText() + ", " + important + ", " + status
                        + " " + description);
            }
            setContentDescriptionText(prefix + " "
                    + (!TextUtils.isEmpty(agentName) ? agentName : "") + ": "
                    + messageText.getText().toString() + ", "
                    + important + ", "
                    + status + " "
                    + description);
        }
    }

    /**
     * Applies the agent bubble's stroke, background, text, timestamp and link colours.
     * onViewAttached calls it on every attach, so a recycled view gets these styles again.
     */
    public void applyAccessibility() {
        TextStyler.applyStroke(messageText, ColorRes.agent_bubble_stroke_color, DimenRes.agent_bubble_stroke_width);
        TextStyler.applyBackgroundColor(messageText, ColorRes.agent_bubble_background_color);
        TextStyler.applyTextColor(messageText, ColorRes.agent_bubble_message_text_color);
        TextStyler.applyTextColor(timeText, ColorRes.agent_bubble_timestamp_color);
        TextStyler.applyLinkColor(messageText, ColorRes.agent_bubble_link_color);
    }

    /**
     * Returns an empty label when there is no context or when isFeatureEnabled() is true;
     * otherwise returns the "sent" accessibility string.
     */
    protected String getStatusLabel() {
        Context context = getContext();
        if (context == null) return "";
        return isFeatureEnabled() ? "" : context.getResources().getString(StringRes.lp_a11y_message__sent);
    }

    /**
     * Builds a new listener from getAdapterPosition() on each press, so the position matches the
     * holder's current binding.
     */
    public boolean runLongPressAction() {
        if (actionHandler == null) return false;

        return performLongClick(actionHandler.createLongClickListener(getAdapterPosition(), this, null));
    }

    protected void runClickAction() {
        if (actionHandler != null && actionHandler.isSelectionMode()) {
            performClick(actionHandler.createClickListener(getAdapterPosition(), this, null));
        }
    }

    public void setAvatarUrl(String url) {
        loadAvatar(url);
    }

    /**
     * Uses the square default icon rather than the circle one, and leaves any colour filter set by
     * loadAvatar in place.
     */
    public void showDefaultAvatar() {
        avatarView.setImageResource(DrawableRes.lp_default_agent_icon);
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setActionHandler(ActionHandler handler) {
        actionHandler = handler;
    }

    /**
     * The auto-link mask is cleared so that only linkify decides which spans become links. In
     * clickable mode the link movement handler sends link taps through actionHandler. Old links
     * are cleared before linkify runs.
     */
    public void bindText(String text, boolean clickable) {
        messageText.setAutoLinkMask(0);
        messageText.setLinksClickable(clickable);
        if (clickable) {
            messageText.setMovementMethod(new LinkMovementHandler(actionHandler));
            setHtmlOrText(text);
            clearLinks();
            if (linkify(messageText)) {
                ViewCompat.enableAccessibleClickableSpanSupport(messageText);
                accessibleImportant = true;
            } else {
                accessibleImportant = false;
            }
            // The message text is exposed to accessibility services only when it contains links.
            messageText.setImportantForAccessibility(accessibleImportant ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        } else {
            setHtmlOrText(text);
        }

        // Type 1 from getTextSizeType selects the large size, type 2 the medium size, and any
        // other value the default size. getDimension returns pixels, and the cast drops the
        // fraction, for example 18.6 becomes 18. The size is applied with COMPLEX_UNIT_PX so it is
        // not scaled again.
        if(FeatureFlags.isEnabled(FeatureRes.lp_enable_message_font_size)) {
            // the text content decides which of the configured font sizes is used
            int applyFontStyle = ViewUtils.getTextSizeType(text);

            int fontSize;

            switch(applyFontStyle) {
                case 1:
                    fontSize = (int) messageText.getContext().getResources().getDimension(DimenRes.message_text_size_large);
                    break;
                case 2:
                    fontSize = (int) messageText.getContext().getResources().getDimension(DimenRes.message_text_size_medium);
                    break;
                default:
                    fontSize = (int)messageText.getContext().getResources().getDimension(DimenRes.message_text_size);
                    break;
            }

            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        }
    }

    /**
     * When the layout has no message text view, no listeners are attached.
     */
    protected void attachListeners() {
        if (messageText == null) return;

        setTextClickListener(this::onClickAction);
        setTextLongClickListener(this::onLongClickAction);
    }

    /**
     * Only a non-null avatar string replaces the current image. An empty string passes the check,
     * and loadAvatar then shows the tinted default icon.
     */
    @Override
    public void applyExtras(Bundle bundle, ActionContext context) {
        super.applyExtras(bundle, context);
        String avatar = bundle.getString("EXTRA_AGENT_AVATAR", null);
        if (avatar != null) {
            setAvatarUrl(avatar);
        }
    }
}
