/*
 * Agent bubble for a co-browse invitation that shows a status line, left and right action icons in
 * coloured cards, and a status icon that depends on isEpiserver. bindCobrowse sets colours, icons
 * and text from the metadata's accepted or pending state. It wires the left icon to join and the
 * right icon to decline or end. Both actions are sent as a "BROADCAST_COBROWSE_WEBVIEW" local
 * broadcast with the url, dialogId and a join flag. The class holds its own messageText, avatar
 * and name fields, while inherited methods keep working on the base-class fields.
 */
package ams.agent.ui;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.messaging2.CoBrowseManager;
import config.FeatureFlags;
import conversation.CoBrowseMetadata;
import imaging.CircleTransform;
import model.consumer.ActionContext;
import res.ColorRes;
import res.DrawableRes;
import res.FeatureRes;
import res.IdRes;
import res.IntegerRes;
import res.StringRes;
import app.util2.ImageLoader;
import util.LocalBroadcast;

public class CobrowseViewHolder extends BaseViewHolder {
    private ImageView rightIcon;
    /**
     * Hides the base messageText. setStatusText and updateContentDescription use this co-browse
     * text view, while inherited methods use the base field.
     */
    private TextView messageText;
    private ImageView leftIcon;
    private CardView rightCard;
    private CardView leftCard;
    private ImageView statusIcon;
    private CardView bottomCard;
    /**
     * Looks up the same view id as the base avatarView. setAvatarUrl and loadAvatar here act on
     * this field.
     */
    protected ImageView avatarView2;
    protected String agentName2;

    public CobrowseViewHolder(View itemView) {
        super(itemView);
        avatarView2 = itemView.findViewById(IdRes.lp_avatar);
        avatarView2.setImageResource(DrawableRes.lp_default_agent_circle_icon);
        leftIcon = itemView.findViewById(IdRes.lp_cobrowse_left_icon);
        rightIcon = itemView.findViewById(IdRes.lp_cobrowse_right_icon);
        leftCard = itemView.findViewById(IdRes.lp_left_icon_card);
        rightCard = itemView.findViewById(IdRes.lp_right_icon_card);
        messageText = itemView.findViewById(IdRes.lp_cobrowse_message_text);
        statusIcon = itemView.findViewById(IdRes.lp_cobrowse_status_icon);
        bottomCard = itemView.findViewById(IdRes.lp_bottom_icon_card);

        // applyAccessibility is empty in this class, so this call applies no styling.
        applyAccessibility();
    }

    /**
     * Same logic as the base loadAvatar, but it works on avatarView2: a tinted default for an
     * empty URL, otherwise a circle-cropped remote image over the default placeholder.
     */
    private void loadAvatar(String avatarUrl) {
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarView2.setImageResource(DrawableRes.lp_default_agent_circle_icon);
            avatarView2.setColorFilter(ContextCompat.getColor(itemView.getContext(), ColorRes.lp_default_agent_icon_color), PorterDuff.Mode.MULTIPLY);
        } else {
            avatarView2.setColorFilter(null);
            avatarView2.setImageResource(DrawableRes.lp_default_agent_circle_icon);
            ImageLoader.with(avatarView2.getContext())
                    .load(avatarUrl)
                    .centerCrop()
                    .transform(new CircleTransform())
                    .into(avatarView2);
        }
    }

    /**
     * Converts dp to pixels with the system display metrics and rounds the result. At density 2.0,
     * 200 dp becomes 400 px.
     */
    private int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    /**
     * Restores the pending look: the edit icon on the left and the initial or join-request text.
     * The end-call icon goes on the right only when the cancel-button integer is nonzero;
     * otherwise the right icon is left unchanged.
     */
    private void applyCobrowseStatus(CoBrowseMetadata cobrowseInfo) {
        leftIcon.setImageDrawable(itemView.getResources().getDrawable(DrawableRes.lp_cobrowse_wedit_icon));
        if(!FeatureFlags.isEnabled(FeatureRes.lp_disable_cobrowse_left_icon_tint)) {
            leftIcon.setColorFilter(ContextCompat.getColor(itemView.getContext(), ColorRes.lp_left_icon_color));
        }
        if (itemView.getResources().getInteger(IntegerRes.lp_show_cobrowse_cancel_button) != 0) {
            rightIcon.setImageDrawable(itemView.getResources().getDrawable(DrawableRes.lp_cobrowse_endcall_icon));
            if (!FeatureFlags.isEnabled(FeatureRes.lp_disable_cobrowse_right_icon_tint)) {
                rightIcon.setColorFilter(ContextCompat.getColor(itemView.getContext(), ColorRes.lp_right_icon_color));
            }
        }
        setStatusText(getContext().getResources().getString(cobrowseInfo.isEpiserver() ?
                StringRes.lp_cobrowse_join_request_message_episerver_text : StringRes.lp_cobrowse_visit_request_message_initial_text));
    }

    /**
     * Sends the join broadcast right away with join=true. One second later the card is reset to
     * the pending look. The delayed task is posted through leftIcon's handler.
     */
    private void onJoinClick(CoBrowseMetadata cobrowseInfo, View view) {
        leftIcon.postDelayed( () -> applyCobrowseStatus(cobrowseInfo), 1000L );
        Bundle params = new Bundle();
        params.putString("url", cobrowseInfo.url);
        params.putString("dialogId", cobrowseInfo.dialogId);
        params.putBoolean("join", true);
        LocalBroadcast.send("BROADCAST_COBROWSE_WEBVIEW", params);
    }

    /**
     * Reads the latest stored metadata for this conversation and dialog, and sends that record's
     * url and dialogId, not the bound ones. The action is "endCall" while a session is in progress
     * and "declineCall" otherwise. When nothing is stored, no broadcast is sent.
     */
    private static void onDeclineClick(
            String conversationId,
            CoBrowseMetadata cobrowseInfo,
            View view) {
        Bundle params = new Bundle();
        params.putBoolean("join", false);
        CoBrowseMetadata latest = CoBrowseManager.INSTANCE.loadMetadata(conversationId, cobrowseInfo.dialogId);
        if (latest != null) {
            params.putString("url", latest.url);
            if (latest.isInProgress()) {
                params.putString("action", "endCall");
            } else {
                params.putString("action", "declineCall");
            }
            params.putString("dialogId", latest.dialogId);
            LocalBroadcast.send("BROADCAST_COBROWSE_WEBVIEW", params);
        }
    }

    private void setStatusText(String text) {
        messageText.setText(text);
    }

    @Override
    public void refreshStyles() {
        super.refreshStyles();
        applyAccessibility();
    }

    /**
     * Builds "prefix name: text, status timestamp" from this class's text view and agentName2. An
     * empty name leaves only "prefix : ".
     */
    @Override
    public void updateContentDescription() {
        String prefix = itemView.getContext().getString(StringRes.lp_a11y_message__from);
        String status = getStatusLabel();
        setContentDescription(prefix + " "
                + (!TextUtils.isEmpty(agentName2) ? agentName2 : "") + ": "
                + messageText.getText() + ", "
                + status + " "
                + timestampText);
    }

    /**
     * The empty override means the base agent-bubble colours are never applied to this holder,
     * including on attach.
     */
    @Override
    public void applyAccessibility() {
    }

    @Override
    public void setAvatarUrl(String url) {
        loadAvatar(url);
    }

    /**
     * Only agentName2 is set, so the base agentName stays as it was and base code that reads it
     * does not see this name.
     */
    @Override
    public void setAgentName(String agentName) {
        this.agentName2 = agentName;
    }

    /**
     * The description is rebuilt only when an avatar arrives. Without one, the text and
     * description stay as they were.
     */
    @Override
    public void applyChanges(Bundle bundle, ActionContext actionContext) {
        super.applyChanges(bundle, actionContext);
        String avatar = bundle.getString("EXTRA_AGENT_AVATAR", null);
        if (avatar != null) {
            setAvatarUrl(avatar);
            updateContentDescription();
        }
    }


    /**
     * Accepted: a right arrow, a left box and the visit-request text. Pending: the initial or join
     * text, the edit icon, and a right arrow when the cancel-button integer is 0, otherwise the
     * end-call icon. In any other state the text and icons keep their earlier values. The status
     * icon and tints apply in every state unless their disable flags are set. Each bind replaces
     * both click listeners, which capture this metadata and conversation id.
     */
    public void bindCobrowse(CoBrowseMetadata cobrowseInfo, String conversationId) {
        rightCard.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), ColorRes.lp_cobrowse_card_right_color));
        leftCard.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), ColorRes.lp_cobrowse_card_left_color));
        bottomCard.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), ColorRes.lp_cobrowse_card_bottom_color));
        messageText.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorRes.lp_cobrowse_card_message_color));
        if (cobrowseInfo.isAccepted()) {
            rightIcon.setImageDrawable(itemView.getResources().getDrawable(DrawableRes.lp_cobrowse_visit_rightarrow_icon));
            leftIcon.setImageDrawable(itemView.getResources().getDrawable(DrawableRes.lp_cobrowse_leftbox_icon));
            setStatusText(cobrowseInfo.isEpiserver() ? getContext().getResources().getString(StringRes.lp_cobrowse_visit_request_message_episerver_text)
                    : getContext().getResources().getString(StringRes.lp_cobrowse_visit_request_message_text));
        } else if (cobrowseInfo.isPending()) {
            setStatusText(cobrowseInfo.isEpiserver() ? getContext().getResources().getString(StringRes.lp_cobrowse_join_request_message_episerver_text)
                    : getContext().getResources().getString(StringRes.lp_cobrowse_visit_request_message_initial_text));
            leftIcon.setImageDrawable(itemView.getResources().getDrawable(DrawableRes.lp_cobrowse_wedit_icon));
            if (itemView.getResources().getInteger(IntegerRes.lp_show_cobrowse_cancel_button) == 0) {
                rightIcon.setImageDrawable(itemView.getResources().getDrawable(DrawableRes.lp_cobrowse_visit_rightarrow_icon));
            } else {
                rightIcon.setImageDrawable(itemView.getResources().getDrawable(DrawableRes.lp_cobrowse_endcall_icon));
            }
        }
        statusIcon.setImageDrawable(cobrowseInfo.isEpiserver() ? (itemView.getResources().getDrawable(DrawableRes.lp_cobrowse_lightning_icon)) :
                itemView.getResources().getDrawable(DrawableRes.lp_cobrowse_globe_icon));
        if (!FeatureFlags.isEnabled(FeatureRes.lp_disable_cobrowse_status_icon_tint)) {
            statusIcon.setColorFilter(ContextCompat.getColor(itemView.getContext(), ColorRes.lp_cobrowse_status_message_icon_color));
        }
        if(!FeatureFlags.isEnabled(FeatureRes.lp_disable_cobrowse_left_icon_tint)) {
            leftIcon.setColorFilter(ContextCompat.getColor(itemView.getContext(), ColorRes.lp_left_icon_color));
        }
        if(!FeatureFlags.isEnabled(FeatureRes.lp_disable_cobrowse_right_icon_tint)) {
            rightIcon.setColorFilter(ContextCompat.getColor(itemView.getContext(), ColorRes.lp_right_icon_color));
        }
        leftIcon.setOnClickListener(view -> onJoinClick(cobrowseInfo, view));
        rightIcon.setOnClickListener(view -> onDeclineClick(conversationId, cobrowseInfo, view));
    }


    /**
     * false collapses the row to zero height; true sets it to 200 dp converted to pixels.
     */
    public void setExpanded(boolean changeHeight) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (!changeHeight) {
            layoutParams.height = 0;
        } else {
            layoutParams.height = dpToPx(200.0F);
        }
        itemView.setLayoutParams(layoutParams);
    }
}
