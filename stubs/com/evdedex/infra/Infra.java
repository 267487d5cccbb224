// Stand-in for the chat SDK's infrastructure singleton (renamed vendor SDK, no registry serves it):
// holds the application context once the SDK is initialized, the host app's settings, the remote-log service ("loggos")
// and the analytics event service, which are servers that can't be had, so they only keep their
// configuration.
package com.evdedex.infra;

import android.content.Context;

import java.util.List;

public class Infra {
    public static final Infra instance = new Infra();

    private Context applicationContext;
    private final Loggos loggos = new Loggos();
    private final EventManager eventManager = new EventManager();

    /**
     * The prefix of the SDK's file provider's authority, before the host app's package name. The
     * SDK's camera capture, which would declare that provider and take photos through
     * AndroidUtils.getImageUri, stands nowhere in the tree.
     */
    public static String m() {
        return "evdedex.fileprovider.";
    }

    public void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public void clear() {
        applicationContext = null;
    }

    public boolean isInitialized() {
        return applicationContext != null;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /** The SDK's settings of the host app. */
    public Settings r() {
        return new Settings();
    }

    public Loggos getLoggos() {
        return loggos;
    }

    /** The analytics event service, which can't be had: it keeps its URL and records nothing. */
    public EventManager getEventManager() {
        return eventManager;
    }

    /** The SDK's settings of the host app, read from its resources. */
    public class Settings {
        /** The host of the brands' domain service (CSDS). */
        public String getCsdsDomain() {
            return applicationContext.getString(com.lanrono.blinkandroid.R.string.csds_url);
        }
    }

    /** The analytics event service, a server that can't be had: events are only logged. */
    public static class EventManager implements tracking.AnalyticsService {
        private String serviceUrl;
        private String userId;

        @Override
        public void track(tracking.AnalyticsEvent event) {
            evdedex.logging.Logger.INSTANCE.debug("EventManager", "analytics event for " + userId + ": " + event);
        }

        @Override
        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setServiceUrl(String serviceUrl) {
            this.serviceUrl = serviceUrl;
        }

        public ConversationEvents getAuthParams(String conversationId) {
            return new ConversationEvents();
        }
    }

    public static class ConversationEvents {
        public void logNewConversation(String brandId, String campaignParams, boolean isSent, types.ConversationType type,
                                       String responseCode, String responseMessage, String sdkInfo) {
        }
    }

    public static class Loggos {
        private String brandId;
        private String url;
        private List<String> certificates;

        public void configure(String brandId, String url, List<String> certificates) {
            this.brandId = brandId;
            this.url = url;
            this.certificates = certificates;
        }

        /** Called after an error was logged; without a loggos server nothing is sent. */
        public void reportError() {
        }
    }
}
