// Stand-in for the chat SDK's analytics event (renamed vendor SDK, no registry serves it): a named
// event and its parameters, in order.
package tracking;

import java.util.Arrays;
import java.util.List;

public class AnalyticsEvent {
    public final String name;
    public final List<AnalyticsParam> params;

    public AnalyticsEvent(AnalyticsEventName name, AnalyticsParam... params) {
        this(name.name(), params);
    }

    public AnalyticsEvent(AnalyticsEventType type, AnalyticsParam... params) {
        this(type.name(), params);
    }

    private AnalyticsEvent(String name, AnalyticsParam[] params) {
        this.name = name;
        this.params = Arrays.asList(params);
    }

    @Override
    public String toString() {
        return name + params;
    }
}
