// Stand-in for the chat SDK's analytics parameter (renamed vendor SDK, no registry serves it).
package tracking;

public class AnalyticsParam {
    public final String key;
    public final Object value;

    public AnalyticsParam(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
