// Stand-in for the chat SDK's facade (renamed vendor SDK, no registry serves it): initialize
// (with the SDK's monitoring module, monitoring.MonitoringSdk, when the host gives its params),
// set the host app's callback, set the consumer's profile, reconnect with a new JWT, show the
// conversation and log out. The messaging itself is done by the SDK's session (session.AppSession)
// and the SDK's classes in the tree.
package bg;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdedex.infra.Infra;
import com.evdedex.infra.c_2;
import com.evdedex.infra.i_2;

import app.conversation2.AgentData;
import auth.BrandInfo;
import database.ChatDatabase;
import core.AppContainer;
import core.ErrorTaskType;
import core.ErrorType;
import model.ConversationData;
import model.PermissionType;
import monitoring.MonitoringSdk;
import params.MonitoringInternalInitParams;
import session.AppSession;
import tracking.ApiVersion;
import chat.analytics.SdkAnalytics;

public class a_2 {
    /** The SDK's usage events, to its analytics service. */
    private static final SdkAnalytics analytics = new SdkAnalytics(Infra.instance.getEventManager());
    private static final String[] ACTIONS = {
            "LP_ON_AGENT_AVATAR_TAPPED_INTENT_ACTION", "LP_ON_AGENT_DETAILS_CHANGED_INTENT_ACTION",
            "LP_ON_AGENT_TYPING_INTENT_ACTION", "LP_ON_CONNECTION_CHANGED_INTENT_ACTION",
            "LP_ON_CONVERSATION_FRAGMENT_CLOSED_INTENT_ACTION", "LP_ON_CONVERSATION_MARKED_AS_NORMAL_INTENT_ACTION",
            "LP_ON_CONVERSATION_MARKED_AS_URGENT_INTENT_ACTION", "LP_ON_CONVERSATION_RESOLVED_INTENT_ACTION",
            "LP_ON_CONVERSATION_STARTED_INTENT_ACTION", "LP_ON_CSAT_DISMISSED_INTENT_ACTION",
            "LP_ON_CSAT_LAUNCHED_INTENT_ACTION", "LP_ON_CSAT_SKIPPED_INTENT_ACTION",
            "LP_ON_CSAT_SUBMITTED_INTENT_ACTION", "LP_ON_ERROR_TYPE_INTENT_ACTION", "LP_ON_ERROR_INTENT_ACTION",
            "LP_ON_OFFLINE_HOURS_CHANGES_INTENT_ACTION", "LP_ON_STRUCTURED_CONTENT_LINK_CLICKED",
            "LP_ON_TOKEN_EXPIRED_INTENT_ACTION", "LP_ON_USER_ACTION_ON_PREVENTED_PERMISSION",
            "LP_ON_USER_DENIED_PERMISSION", "LP_ON_UNAUTHENTICATED_USER_EXPIRED_INTENT_ACTION"};

    private static vb.a_2 callback;
    private static BroadcastReceiver receiver;
    private static AppSession session;
    private static c_2 viewParams;

    private a_2() {
    }

    /** Sets the host app's callback; the SDK's events reach it through ChatBroadcasts. */
    public static void k(vb.a_2 newCallback) {
        callback = newCallback;
        analytics.trackCallbackListener(null, newCallback != null, null, true);
        Context context = Infra.instance.getApplicationContext();
        if (context != null) {
            registerReceiver(context);
        }
    }

    /** Initializes the SDK for a brand. */
    public static void d(Context context, i_2 initParams) {
        long start = System.currentTimeMillis();
        if (initParams == null || TextUtils.isEmpty(initParams.getBrandId()) || TextUtils.isEmpty(initParams.getAppId())) {
            if (initParams != null && initParams.getInitCallback() != null) {
                initParams.getInitCallback().onInitFailed(new IllegalArgumentException("Brand id and app id are required"));
            }
            return;
        }
        Infra.instance.init(context);
        registerReceiver(context);
        if (session == null || !session.getBrandId().equals(initParams.getBrandId())) {
            if (session != null) {
                session.shutdown();
            }
            session = new AppSession(Infra.instance.getApplicationContext(), initParams.getBrandId(), initParams.getAppId());
            AppContainer.getInstance().setAppSession(session);
        }
        if (initParams.getMonitoringParams() != null) {
            // the host app's monitoring params start the SDK's monitoring module for the brand
            MonitoringSdk.INSTANCE.initialize(new MonitoringInternalInitParams(Infra.instance.getApplicationContext(),
                    initParams.getBrandId(), initParams.getMonitoringParams().getAppInstallId()));
        }
        analytics.trackInitialize(ApiVersion.V2, System.currentTimeMillis() - start, null);
        if (initParams.getInitCallback() != null) {
            initParams.getInitCallback().onInitSucceed();
        }
    }

    /** Reconnects with new authentication params, e.g. a fresh JWT after onTokenExpired. */
    public static void j(BrandInfo authParams) {
        if (session != null) {
            session.reconnect(authParams);
        }
        analytics.trackReconnect(ApiVersion.V2, session != null ? session.getConsumerId() : null,
                authParams != null ? authParams.getAuthType() : null, session == null ? "not initialized" : null);
    }

    /** Sets the consumer's profile. */
    public static void l(dg.a_2 profile) {
        if (session != null) {
            session.setProfile(profile);
        }
        analytics.trackUserProfileSet(ApiVersion.V2, session != null ? session.getConsumerId() : null, session != null,
                profile != null && !TextUtils.isEmpty(profile.getFirstName()), profile != null && !TextUtils.isEmpty(profile.getLastName()),
                profile != null && !TextUtils.isEmpty(profile.getPhone()), session == null ? "not initialized" : null);
    }

    /** Opens the conversation screen; false when the SDK isn't initialized. */
    public static boolean n(Activity activity, BrandInfo authParams, c_2 conversationViewParams) {
        if (session == null) {
            analytics.trackShowConversation(ApiVersion.V2, authParams != null ? authParams.getAuthType() : null, false, false, "not initialized");
            return false;
        }
        analytics.trackShowConversation(ApiVersion.V2, authParams != null ? authParams.getAuthType() : null, false, false, null);
        viewParams = conversationViewParams;
        session.connect(authParams);
        activity.startActivity(new Intent(activity, ConversationActivity.class));
        return true;
    }

    /** Logs the consumer out: closes the socket and clears the chat's stored data. */
    public static void h(Context context, String brandId, String appId, cg.a_2 logoutCallback) {
        long start = System.currentTimeMillis();
        AppSession current = session;
        if (current != null && !current.getBrandId().equals(brandId)) {
            analytics.trackLogout(ApiVersion.V2, current.getConsumerId(), System.currentTimeMillis() - start,
                    !TextUtils.isEmpty(appId), false, null, "another brand");
            if (logoutCallback != null) {
                logoutCallback.onLogoutFailed();
            }
            return;
        }
        if (current != null) {
            current.logout();
        } else {
            context.deleteDatabase(ChatDatabase.NAME);
        }
        session = null;
        AppContainer.getInstance().setAppSession(null);
        MonitoringSdk.INSTANCE.logout();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(receiver);
            receiver = null;
        }
        analytics.trackLogout(ApiVersion.V2, current != null ? current.getConsumerId() : null, System.currentTimeMillis() - start,
                !TextUtils.isEmpty(appId), false, null, null);
        Infra.instance.clear();
        if (logoutCallback != null) {
            logoutCallback.onLogoutSucceed();
        }
    }

    static AppSession session() {
        return session;
    }

    static c_2 viewParams() {
        return viewParams;
    }

    private static void registerReceiver(Context context) {
        if (receiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (String action : ACTIONS) {
            filter.addAction(action);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (callback != null) {
                    dispatch(callback, intent);
                }
            }
        };
        LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(receiver, filter);
    }

    private static void dispatch(vb.a_2 cb, Intent intent) {
        AgentData agent = intent.getParcelableExtra("LP_AGENT_DATA_INTENT_PARCELABLE_EXTRA");
        ConversationData conversation = intent.getParcelableExtra("LP_CONVERSATION_DATA_INTENT_PARCELABLE_EXTRA");
        String message = intent.getStringExtra("LP_ON_ERROR_MESSAGE_INTENT_STRING_EXTRA");
        switch (intent.getAction()) {
            case "LP_ON_AGENT_AVATAR_TAPPED_INTENT_ACTION":
                cb.onAgentAvatarTapped(agent);
                break;
            case "LP_ON_AGENT_DETAILS_CHANGED_INTENT_ACTION":
                cb.onAgentDetailsChanged(agent);
                break;
            case "LP_ON_AGENT_TYPING_INTENT_ACTION":
                cb.onAgentTyping(intent.getBooleanExtra("LP_AGENT_IS_TYPING_INTENT_BOOLEAN_EXTRA", false));
                break;
            case "LP_ON_CONNECTION_CHANGED_INTENT_ACTION":
                cb.onConnectionChanged(intent.getBooleanExtra("LP_IS_CONNECTED_INTENT_BOOLEAN_EXTRA", false));
                break;
            case "LP_ON_CONVERSATION_FRAGMENT_CLOSED_INTENT_ACTION":
                cb.onConversationFragmentClosed();
                break;
            case "LP_ON_CONVERSATION_MARKED_AS_NORMAL_INTENT_ACTION":
                cb.onConversationMarkedAsNormal();
                break;
            case "LP_ON_CONVERSATION_MARKED_AS_URGENT_INTENT_ACTION":
                cb.onConversationMarkedAsUrgent();
                break;
            case "LP_ON_CONVERSATION_RESOLVED_INTENT_ACTION":
                cb.onConversationResolved(conversation);
                break;
            case "LP_ON_CONVERSATION_STARTED_INTENT_ACTION":
                cb.onConversationStarted(conversation);
                break;
            case "LP_ON_CSAT_DISMISSED_INTENT_ACTION":
                cb.onCsatDismissed();
                break;
            case "LP_ON_CSAT_LAUNCHED_INTENT_ACTION":
                cb.onCsatLaunched();
                break;
            case "LP_ON_CSAT_SKIPPED_INTENT_ACTION":
                cb.onCsatSkipped();
                break;
            case "LP_ON_CSAT_SUBMITTED_INTENT_ACTION": {
                String conversationId = intent.getStringExtra("LP_CONVERSATION_ID_INTENT_STRING_EXTRA");
                if (intent.hasExtra("LP_CSAT_STAR_RATING_INTENT_INT_EXTRA")
                        && intent.getSerializableExtra("LP_CSAT_STAR_RATING_INTENT_INT_EXTRA") != null) {
                    cb.onCsatSubmitted(conversationId, intent.getIntExtra("LP_CSAT_STAR_RATING_INTENT_INT_EXTRA", 0));
                } else {
                    cb.onCsatSubmitted(conversationId);
                }
                break;
            }
            case "LP_ON_ERROR_TYPE_INTENT_ACTION":
                cb.onError(ErrorType.values()[intent.getIntExtra("LP_ON_ERROR_INTENT_INT_EXTRA", 0)], message);
                break;
            case "LP_ON_ERROR_INTENT_ACTION":
                cb.onError(ErrorTaskType.values()[intent.getIntExtra("LP_ON_ERROR_TASK_TYPE_INTENT_INT_EXTRA", 0)], message);
                break;
            case "LP_ON_OFFLINE_HOURS_CHANGES_INTENT_ACTION":
                cb.onOfflineHoursChanges(intent.getBooleanExtra("LP_IS_OFFLINE_HOURS_ON_INTENT_BOOLEAN_EXTRA", false));
                break;
            case "LP_ON_STRUCTURED_CONTENT_LINK_CLICKED":
                cb.onStructuredContentLinkClicked(intent.getStringExtra("LP_LINK_URI_EXTRA"));
                break;
            case "LP_ON_TOKEN_EXPIRED_INTENT_ACTION":
                cb.onTokenExpired();
                break;
            case "LP_ON_USER_ACTION_ON_PREVENTED_PERMISSION":
                cb.onUserActionOnPreventedPermission(PermissionType.values()[intent.getIntExtra("LP_PERMISSION_TYPE_EXTRA", 0)]);
                break;
            case "LP_ON_USER_DENIED_PERMISSION":
                cb.onUserDeniedPermission(PermissionType.values()[intent.getIntExtra("LP_PERMISSION_TYPE_EXTRA", 0)],
                        intent.getBooleanExtra("LP_PERMISSION_DO_NOT_SHOW_AGAIN_EXTRA", false));
                break;
            case "LP_ON_UNAUTHENTICATED_USER_EXPIRED_INTENT_ACTION":
                cb.onUnauthenticatedUserExpired();
                break;
        }
    }
}
