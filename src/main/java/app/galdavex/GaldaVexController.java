/*
 * Shows one conversation's time-to-reply snack bar or off-hours message in response to app
 * broadcasts. The constructor reads feature flags and builds both handlers from views found in the
 * given layout. start sets up one receiver per enabled feature and then requests a conversation
 * refresh. Each receiver callback checks that the broadcast's target id matches this conversation,
 * then releases the other handler before showing its own, so a match leaves at most one of the two
 * visible. unregisterReceivers and hide undo registration and display separately.
 */
package app.galdavex;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import chat.ConversationInfo;

import com.evdedex.infra.IntentReceiver;

import config.FeatureFlags;

import core.AppContainer;

import evdedex.logging.Logger;

import res.FeatureRes;
import res.IdRes;

public class GaldaVexController {

    protected IntentReceiver ttrReceiver;
    private IntentReceiver offHoursReceiver;

    private BroadcastHandler ttrSnackBar;
    private BroadcastHandler offHoursView;
    private final ConversationInfo conversation;
    private boolean offHoursEnabled;
    private boolean ttrEnabled;
    private Context context;

    public GaldaVexController(Context context, Resources resources, View view, ConversationInfo conversation) {
        this.conversation = conversation;
        // Off hours is opt-in through its flag, whereas TTR is on unless its hide flag is set.
        offHoursEnabled = FeatureFlags.getBoolean(FeatureRes.showOffHours);
        ttrEnabled = !FeatureFlags.getBoolean(FeatureRes.hideTtr);
        ttrSnackBar = new TtrSnackBar(resources, view.findViewById(IdRes.ttrSnackbarAnchor));
        offHoursView = new OffHoursView(resources, view.findViewById(IdRes.offHoursMessage));
        this.context = context;
    }

    private boolean isTargetConversation(Intent intent) {
        // A missing extra yields null, which equals rejects, so such broadcasts are ignored.
        String conversationTargetId = intent.getStringExtra("CONVERSATION_TARGET_ID");
        return conversation.getTargetId().equals(conversationTargetId);
    }

    private void onOffHoursBroadcast(Context context, Intent intent) {
        Logger.INSTANCE.debug("GaldaVexController", "Off hours broadcast");
        if (isTargetConversation(intent)) {
            showOffHours(context, intent);
        }
    }

    private void onTtrBroadcast(Context context, Intent intent) {
        Logger.INSTANCE.debug("GaldaVexController", "TTR broadcast");
        if (isTargetConversation(intent)) {
            // The Context stored at construction is passed on here, not the one the receiver
            // delivers.
            showTtr(this.context, intent);
        }
    }

    private void registerOffHoursReceiver() {
        if (!offHoursEnabled) return;

        // Built once. Later calls go through register() on the existing receiver instead of building a
        // second one.
        if (offHoursReceiver == null) {
            offHoursReceiver = new IntentReceiver.Builder()
                    .addAction("BROADCAST_UPDATE_CONVERSATION_OFF_HOURS")
                    .build((context, intent) -> onOffHoursBroadcast(context, intent));
        } else {
            offHoursReceiver.register();
        }
    }

    private void showOffHours(Context context, Intent intent) {
        // Dismissing the snack bar first keeps the two indicators from showing together; showTtr
        // mirrors this.
        ttrSnackBar.release();
        offHoursView.onReceive(context, intent);
    }

    private void showTtr(Context context, Intent intent) {
        offHoursView.release();
        ttrSnackBar.onReceive(context, intent);
    }

    public void hide() {
        offHoursView.release();
        ttrSnackBar.release();
    }

    public void hideTtr() {
        ttrSnackBar.release();
    }

    public void start(String conversationId) {
        // Receivers are set up before the refresh request is made.
        registerTtrReceiver();
        registerOffHoursReceiver();
        AppContainer.getInstance().getController().conversations.refreshConversation(conversationId);
    }

    protected void registerTtrReceiver() {
        if (!ttrEnabled) return;

        if (ttrReceiver == null) {
            ttrReceiver = new IntentReceiver.Builder()
                    .addAction("BROADCAST_UPDATE_CONVERSATION_TTR")
                    .build((context, intent) -> onTtrBroadcast(context, intent));
        } else {
            ttrReceiver.register();
        }
    }

    public void unregisterReceivers() {
        // Each receiver stays null until its feature is enabled and start has run, hence the
        // checks.
        if (offHoursReceiver != null) {
            offHoursReceiver.unregister();
        }
        if (ttrReceiver != null) {
            ttrReceiver.unregister();
        }
    }
}
