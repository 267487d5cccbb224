/*
 * Displays a consumer message bubble with a delivery status shown as text, as an icon, or not at
 * all. The constructor reads the display preference and the status label and description arrays
 * into static fields shared by all instances, then picks the DisplayMode. applyExtras hands the
 * state ordinal to updateState. updateState sets the status text or icon, delays the status for
 * queued or pending messages and shows a retry icon for ERROR. Both methods finish by rebuilding
 * the accessibility description in onExtrasApplied, while bindMessage sets text and links.
 */
package ams.agent.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ui.selection.ActionHandler;

import androidx.core.view.ViewCompat;

import config.FeatureFlags;

import core.AppContainer;

import app.viewholder.ConsumerMessageHolder;

import model.consumer.ActionContext;

import app.widget.links.LinkMovementHandler;

import app.conversation2.MessageModel;

import res.ArrayRes;
import res.ColorRes;
import res.DimenRes;
import res.DrawableRes;
import res.FeatureRes;
import res.IdRes;
import res.IntegerRes;
import res.StringRes;

import styling.TextStyler;

import util.ViewUtils;

public class MessageViewHolder extends ConsumerMessageHolder {

    protected ActionHandler actionHandler;
    protected ImageView errorIcon;
    protected MessageModel.SenderType senderType;
    protected DisplayMode displayMode;
    protected ImageView statusIcon;
    protected TextView statusTextView;

    private boolean isLinked;
    private String statusDescription;
    private final Runnable showStatusRunnable = this::showStatus;

    /**
     * Static, so each new holder overwrites these values for every holder; they are read from the
     * same resource ids each time.
     */
    protected static int displayPref;
    protected static String[] statusLabels;
    protected static String[] statusDescriptions;

    public MessageViewHolder(View view, MessageModel.SenderType senderType) {
        super(view);
        this.senderType = senderType;
        statusTextView = view.findViewById(IdRes.message_status_text);
        statusIcon = view.findViewById(IdRes.message_status_icon);
        errorIcon = view.findViewById(IdRes.message_error_icon);
        displayPref = FeatureFlags.getInteger(IntegerRes.message_status_display);

        // isFeatureEnabled wins over the preference. displayPref 0 gives TEXT and any other value
        // gives ICON, but either becomes NONE when the feature is enabled.
        if (isFeatureEnabled()) {
            displayMode = DisplayMode.NONE;
        } else if (displayPref == 0) {
            displayMode = DisplayMode.TEXT;
        } else {
            displayMode = DisplayMode.ICON;
        }

        Resources res = statusTextView.getContext().getApplicationContext().getResources();
        statusLabels = res.getStringArray(ArrayRes.message_status_labels);
        statusDescriptions = res.getStringArray(ArrayRes.message_status_descriptions);

        setupClickListeners();
    }

    /**
     * Indexes 0 to 4 follow SENT, RECEIVED, READ and ERROR, with QUEUED and PENDING sharing 4. A
     * shorter array yields an empty string instead of throwing, and so does any unlisted state.
     */
    private String getStateDescription(MessageModel.MessageState state) {
        try {
            return switch (state) {
                case SENT -> statusDescriptions[0];
                case RECEIVED -> statusDescriptions[1];
                case READ -> statusDescriptions[2];
                case ERROR -> statusDescriptions[3];
                case QUEUED, PENDING -> statusDescriptions[4];
                default -> "";
            };
        } catch (IndexOutOfBoundsException e) {
            return "";
        }
    }

    // The higher the display preference, the more delivery stages get their own icon
    private int getStateIcon(MessageModel.MessageState state) {
        // With displayPref 2, SENT shows the sent icon, while RECEIVED and READ both show the
        // received icon. With 0 or below, every state is transparent, and ERROR or any unlisted
        // state is always transparent.
        return switch (state) {
            case SENT -> (displayPref >= 1) ? DrawableRes.ic_status_sent : android.R.color.transparent;
            case RECEIVED -> (displayPref >= 2) ? DrawableRes.ic_status_received :
                    (displayPref == 1) ? DrawableRes.ic_status_sent : android.R.color.transparent;
            case READ -> (displayPref >= 3) ? DrawableRes.ic_status_read :
                    (displayPref == 2) ? DrawableRes.ic_status_received :
                            (displayPref == 1) ? DrawableRes.ic_status_sent : android.R.color.transparent;
            case QUEUED, PENDING -> (displayPref >= 1) ? DrawableRes.ic_status_pending : android.R.color.transparent;
            default -> android.R.color.transparent;
        };
    }

    /**
     * Uses the same index order as getStateDescription but has no bounds guard, so the labels
     * array must hold at least five entries.
     */
    private String getStateLabel(MessageModel.MessageState state) {
        return switch (state) {
            case SENT -> statusLabels[0];
            case RECEIVED -> statusLabels[1];
            case READ -> statusLabels[2];
            case ERROR -> statusLabels[3];
            case QUEUED, PENDING -> statusLabels[4];
            default -> "";
        };
    }

    private void onTextClick(View v) {
        fireAction();
    }

    /**
     * Clears any selection before handing the long press to performAction, which returns false
     * when no ActionHandler is set.
     */
    private boolean onTextLongClick(View v) {
        clearSelection();
        return performAction();
    }

    private void showStatus() {
        setStatusVisibility(View.VISIBLE);
    }

    /**
     * getErrorMessageRes gets a string resource from the session's retryMessage; -1 means no toast
     * is shown.
     */
    private void onErrorClick(ActionContext context, MessageModel.SenderType senderType, View v) {
        int resId = getErrorMessageRes(context, senderType);
        if (resId != -1) {
            Toast.makeText(errorIcon.getContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends a state-changed event and moves accessibility focus to the error icon, so a screen
     * reader reports the failure.
     */
    private void announceError() {
        if (errorIcon != null) {
            errorIcon.sendAccessibilityEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
            errorIcon.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        }
    }

    private void setupClickListeners() {
        if (messageText == null) {
            return;
        }
        setTextClickListener(this::onTextClick);
        setTextLongClickListener(this::onTextLongClick);
    }


    /**
     * In NONE mode the text is hidden whatever visibility is passed. In ICON mode only the icon
     * changes, and the status text keeps its visibility.
     */
    private void setStatusVisibility(int visibility) {
        switch (displayMode) {
            case NONE -> {
                statusTextView.setVisibility(View.GONE);
            }
            case TEXT -> {
                statusTextView.setVisibility(visibility);
            }
            case ICON -> {
                statusIcon.setVisibility(visibility);
            }
        }
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        applyStatusStyles();
    }

    /**
     * Does nothing when getContext returns null. The description joins the consumer label, message
     * text, link hint, timestamp and the status from getVisibleStatus. When links were found,
     * messageText also gets its own description with the link hint.
     */
    @Override
    public void onExtrasApplied() {
        Context context = getContext();
        if (context != null) {
            String brandName = context.getResources().getString(StringRes.consumer_label);
            String time = getVisibleStatus();
            String errorIconDescription = context.getResources().getString(StringRes.message_failed) + " " + context.getResources().getString(StringRes.tap_to_retry);
            String link = "";
            if (isLinked) {
                link = context.getResources().getString(StringRes.contains_link);
                messageText.setContentDescription(getText() + ", " + link + ", " + " " + timestamp);
            }
            errorIcon.setContentDescription(errorIconDescription);
            setContentDescriptionText(brandName + ": " + messageText.getText().toString() + ", " + link + ", " + timestamp + " " + time);
        }
    }

    public void applyStatusStyles() {
        TextStyler.applyStroke(messageText, ColorRes.consumer_bubble_stroke, DimenRes.consumer_bubble_stroke_width);
        TextStyler.applyBackgroundColor(messageText, ColorRes.consumer_bubble_background);
        TextStyler.applyTextColor(messageText, ColorRes.consumer_bubble_text);
        TextStyler.applyLinkColor(messageText, ColorRes.consumer_bubble_link);
        TextStyler.applyTextColor(timeText, ColorRes.consumer_time_text);
        TextStyler.applyTextColor(statusTextView, ColorRes.consumer_status_text);
    }

    protected String getStatusDescription() {
        return (statusDescription == null) ? "" : statusDescription;
    }

    /**
     * Empty when isFeatureEnabled is true, the same condition that selects NONE mode.
     */
    protected String getVisibleStatus() {
        return isFeatureEnabled() ? "" : getStatusDescription();
    }

    /**
     * Asks the handler for a long-click listener tied to the current adapter position.
     */
    public boolean performAction() {
        if (actionHandler == null) return false;

        return performLongClick(actionHandler.createLongClickListener(getAdapterPosition(), this, null));
    }

    protected void fireAction() {
        if (actionHandler != null && actionHandler.isSelectionMode()) {
            performClick(actionHandler.createClickListener(getAdapterPosition(), this, null));
        }
    }

    protected int getErrorMessageRes(ActionContext actionContext, MessageModel.SenderType senderType) {
        return AppContainer.getInstance().getAppSession().retryMessage(actionContext.getConversationId(), actionContext.getEventId(), senderType);
    }

    /**
     * base must not be null, because getInt is called on it directly. -1 means no state was
     * supplied, and then only the description is rebuilt.
     * SenderType.values()[senderType.ordinal()] resolves to this holder's own senderType.
     */
    @Override
    public void applyExtras(Bundle base, ActionContext context) {
        super.applyExtras(base, context);
        int index = base.getInt("EXTRA_MESSAGE_STATE", -1);
        if (index > -1) {
            updateState(MessageModel.MessageState.values()[index], MessageModel.SenderType.values()[senderType.ordinal()], context);
        }
        onExtrasApplied();
    }

    public void setActionHandler(ActionHandler handler) {
        actionHandler = handler;
    }

    /**
     * Auto-link is turned off, so links come only from linkify. With handleLinks, the text is set
     * as HTML or plain text, old links are cleared and linkify runs. Finding a link sets isLinked
     * and marks the text important for accessibility; otherwise it is marked not important.
     */
    public void bindMessage(String text, boolean handleLinks) {
        messageText.setAutoLinkMask(0);
        messageText.setLinksClickable(handleLinks);
        int accessibilityValue;
        if (handleLinks) {
            messageText.setMovementMethod(new LinkMovementHandler(actionHandler));
            setHtmlOrText(text);
            clearLinks();
            if (linkify(messageText)) {
                ViewCompat.enableAccessibleClickableSpanSupport(messageText);
                isLinked = true;
                accessibilityValue = View.IMPORTANT_FOR_ACCESSIBILITY_YES;
            } else {
                isLinked = false;
                accessibilityValue = View.IMPORTANT_FOR_ACCESSIBILITY_NO;
            }
            messageText.setImportantForAccessibility(accessibilityValue);
        } else {
            isLinked = false;
            messageText.setText(text);
        }

        // getTextSizeType 1 and 2 pick the single and double sizes, and anything else picks the
        // regular size. The pixel size is truncated to an int first, so 42.7 becomes 42.
        if (FeatureFlags.getBoolean(FeatureRes.enable_text_scaling)) {
            float textSize = 0;
            switch (ViewUtils.getTextSizeType(text)) {
                case 1:
                    textSize = messageText.getContext().getResources().getDimension(DimenRes.text_size_single);
                    break;
                case 2:
                    textSize = messageText.getContext().getResources().getDimension(DimenRes.text_size_double);
                    break;
                default:
                    textSize = messageText.getContext().getResources().getDimension(DimenRes.text_size_regular);
            }
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) textSize);
        }
    }

    /**
     * Ends with onExtrasApplied, so the description matches the new status even when this is
     * called outside applyExtras.
     */
    public void updateState(MessageModel.MessageState state, MessageModel.SenderType senderType, ActionContext context) {
        // Queued and pending messages show their status only after a short delay
        statusTextView.removeCallbacks(showStatusRunnable);
        if (state == MessageModel.MessageState.QUEUED || state == MessageModel.MessageState.PENDING) {
            setStatusVisibility(View.GONE);
            // Any earlier delayed callback is cancelled above, so only the latest state shows
            // its status 2000 ms afterwards.
            statusTextView.postDelayed(showStatusRunnable, 2000);
        } else {
            setStatusVisibility(View.VISIBLE);
        }
        statusDescription = getStateDescription(state);
        switch (displayMode) {
            case NONE -> {
                statusTextView.setVisibility(View.GONE);
                statusIcon.setVisibility(View.GONE);
            }
            case TEXT -> statusTextView.setText(getStateLabel(state));
            // ICON mode still fills in the label text, although setStatusVisibility only toggles
            // the icon.
            case ICON -> {
                statusIcon.setImageResource(getStateIcon(state));
                statusTextView.setText(getStateLabel(state));
            }
        }

        // Each ERROR update replaces the click listener with one capturing the latest context and
        // sender type. It also posts a new announcement 50 ms later, after the icon has been made
        // visible.
        if (state == MessageModel.MessageState.ERROR) {
            errorIcon.setVisibility(View.VISIBLE);
            errorIcon.setOnClickListener(v -> onErrorClick(context, senderType, v));
            errorIcon.postDelayed(this::announceError, 50);
        } else {
            errorIcon.setVisibility(View.GONE);
        }
        onExtrasApplied();
    }

    private enum DisplayMode {
        ICON, TEXT, NONE
    }
}
