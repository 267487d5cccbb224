// Stand-in for the chat SDK's analytics service (renamed vendor SDK, no registry serves it): where
// the SDK's usage events go.
package tracking;

public interface AnalyticsService {
    void track(AnalyticsEvent event);

    void setUserId(String userId);
}
