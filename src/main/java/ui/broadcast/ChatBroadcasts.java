/*
 * Publishes chat-screen events as in-process broadcasts through LocalBroadcastManager. Listeners
 * registered in the same app process can react to agent, connection, conversation, survey, error,
 * offline-hours, link, token and permission events. Each static method builds an Intent whose
 * action string names the event, attaches any payload under a fixed extra key, and sends it
 * through the manager obtained from the application context. Receivers must match these action and
 * extra-key strings exactly. The class keeps no state, so the senders can be called in any order
 * and from any caller that has a Context.
 */
package ui.broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.conversation2.AgentData;
import core.ErrorTaskType;
import core.ErrorType;
import model.ConversationData;
import model.PermissionType;

/**
 * Holds only static senders. LocalBroadcastManager queues each broadcast and delivers it later on
 * the main thread to receivers registered for the matching action. If no receiver is registered
 * for an action, nothing is delivered.
 */
public class ChatBroadcasts {

    public static void broadcastAgentAvatarTapped(@NonNull Context context, @NonNull AgentData agentData) {
        Intent intent = new Intent("LP_ON_AGENT_AVATAR_TAPPED_INTENT_ACTION");
        // The tap and details-changed events use the same extra key, so one reader can pull the
        // agent out of either action.
        intent.putExtra("LP_AGENT_DATA_INTENT_PARCELABLE_EXTRA", agentData);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static void broadcastAgentDetailsChanged(@NonNull Context context, @Nullable AgentData agentData) {
        Intent intent = new Intent("LP_ON_AGENT_DETAILS_CHANGED_INTENT_ACTION");
        // agentData may be null here. The extra is then present with a null value, so receivers
        // must null-check the value rather than rely on hasExtra.
        intent.putExtra("LP_AGENT_DATA_INTENT_PARCELABLE_EXTRA", agentData);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static void broadcastAgentTyping(@NonNull Context context, boolean isTyping) {
        Intent intent = new Intent("LP_ON_AGENT_TYPING_INTENT_ACTION");
        // The flag travels as a primitive boolean that is always set for this action. A receiver's
        // getBooleanExtra default therefore never applies to these intents.
        intent.putExtra("LP_AGENT_IS_TYPING_INTENT_BOOLEAN_EXTRA", isTyping);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static void broadcastConnectionChanged(@NonNull Context context, boolean isConnected) {
        Intent intent = new Intent("LP_ON_CONNECTION_CHANGED_INTENT_ACTION");
        intent.putExtra("LP_IS_CONNECTED_INTENT_BOOLEAN_EXTRA", isConnected);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static void broadcastConversationFragmentClosed(@NonNull Context context) {
        // Signal-only events like this one carry no extras. The action string alone tells
        // receivers what happened.
        Intent intent = new Intent("LP_ON_CONVERSATION_FRAGMENT_CLOSED_INTENT_ACTION");
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static void broadcastConversationMarkedAsNormal(@NonNull Context context) {
        Intent intent = new Intent("LP_ON_CONVERSATION_MARKED_AS_NORMAL_INTENT_ACTION");
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static void broadcastConversationMarkedAsUrgent(@NonNull Context context) {
        Intent intent = new Intent("LP_ON_CONVERSATION_MARKED_AS_URGENT_INTENT_ACTION");
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static void broadcastConversationResolved(@NonNull Context context,
                                                     @NonNull ConversationData conversationData) {
        Intent intent = new Intent("LP_ON_CONVERSATION_RESOLVED_INTENT_ACTION");
        // The resolved and started events share one payload key and differ only in their action.
        intent.putExtra("LP_CONVERSATION_DATA_INTENT_PARCELABLE_EXTRA", conversationData);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static void broadcastConversationStarted(@NonNull Context context,
                                                    @NonNull ConversationData conversationData) {
        Intent intent = new Intent("LP_ON_CONVERSATION_STARTED_INTENT_ACTION");
        intent.putExtra("LP_CONVERSATION_DATA_INTENT_PARCELABLE_EXTRA", conversationData);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static void broadcastCsatDismissed(@NonNull Context context) {
        Intent intent = new Intent("LP_ON_CSAT_DISMISSED_INTENT_ACTION");
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static void broadcastCsatLaunched(@NonNull Context context) {
        Intent intent = new Intent("LP_ON_CSAT_LAUNCHED_INTENT_ACTION");
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static void broadcastCsatSkipped(@NonNull Context context) {
        Intent intent = new Intent("LP_ON_CSAT_SKIPPED_INTENT_ACTION");
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static void broadcastCsatSubmitted(@NonNull Context context,
                                              @NonNull String conversationId,
                                              @Nullable Integer starRating) {
        Intent intent = new Intent("LP_ON_CSAT_SUBMITTED_INTENT_ACTION");
        intent.putExtra("LP_CONVERSATION_ID_INTENT_STRING_EXTRA", conversationId);
        // An Integer argument binds to the Serializable overload of putExtra, not the int one, so
        // nothing is unboxed. A null rating is stored as a null extra without throwing, while a
        // rating of 4 is stored as a boxed 4.
        intent.putExtra("LP_CSAT_STAR_RATING_INTENT_INT_EXTRA", starRating);

        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static void broadcastError(@NonNull Context context,
                                      @NonNull ErrorType errorType,
                                      @NonNull String errorMessage) {
        Intent intent = new Intent("LP_ON_ERROR_TYPE_INTENT_ACTION");
        intent.putExtra("LP_ON_ERROR_MESSAGE_INTENT_STRING_EXTRA", errorMessage);
        // The enum is sent as its ordinal, so the third ErrorType constant travels as 2. Receivers
        // rebuild the enum by index, which means reordering or inserting constants changes what
        // existing receivers decode.
        intent.putExtra("LP_ON_ERROR_INTENT_INT_EXTRA", errorType.ordinal());
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static void broadcastTaskError(@NonNull Context context,
                                          @NonNull ErrorTaskType errorType,
                                          @NonNull String errorMessage) {
        // This sender uses a different action and int key from broadcastError but the same message
        // key. Receivers can therefore tell the two kinds of error apart only by the action.
        Intent intent = new Intent("LP_ON_ERROR_INTENT_ACTION");
        intent.putExtra("LP_ON_ERROR_MESSAGE_INTENT_STRING_EXTRA", errorMessage);
        intent.putExtra("LP_ON_ERROR_TASK_TYPE_INTENT_INT_EXTRA", errorType.ordinal());
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static void broadcastOfflineHoursChanged(@NonNull Context context, boolean isOfflineHoursOn) {
        Intent intent = new Intent("LP_ON_OFFLINE_HOURS_CHANGES_INTENT_ACTION");
        // Sent with its own boolean key, so the flag's true or false value is what receivers act
        // on, not the mere arrival of the event.
        intent.putExtra("LP_IS_OFFLINE_HOURS_ON_INTENT_BOOLEAN_EXTRA", isOfflineHoursOn);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static void broadcastStructuredContentLinkClicked(@NonNull Context context, @NonNull String linkUri) {
        Intent intent = new Intent("LP_ON_STRUCTURED_CONTENT_LINK_CLICKED");
        // The link is passed as the raw string given by the caller, under a key that no other
        // sender here uses.
        intent.putExtra("LP_LINK_URI_EXTRA", linkUri);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static void broadcastTokenExpired(@NonNull Context context) {
        Intent intent = new Intent("LP_ON_TOKEN_EXPIRED_INTENT_ACTION");
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static void broadcastPermissionPrevented(@NonNull Context context, @NonNull PermissionType type) {
        Intent intent = new Intent("LP_ON_USER_ACTION_ON_PREVENTED_PERMISSION");
        // Sent as an ordinal like the error types. The prevented and denied events share this key,
        // so the same index-to-PermissionType mapping must hold for both.
        intent.putExtra("LP_PERMISSION_TYPE_EXTRA", type.ordinal());
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static void broadcastPermissionDenied(@NonNull Context context,
                                                 @NonNull PermissionType type,
                                                 boolean doNotShowAgain) {
        Intent intent = new Intent("LP_ON_USER_DENIED_PERMISSION");
        intent.putExtra("LP_PERMISSION_TYPE_EXTRA", type.ordinal());
        // A true value here tells receivers that the user chose not to be asked again for this
        // permission type.
        intent.putExtra("LP_PERMISSION_DO_NOT_SHOW_AGAIN_EXTRA", doNotShowAgain);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static void broadcastUnauthenticatedUserExpired(@NonNull Context context) {
        // Another signal-only action with no payload, distinct from the token-expired action
        // above.
        Intent intent = new Intent("LP_ON_UNAUTHENTICATED_USER_EXPIRED_INTENT_ACTION");
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }
}
