// Stand-in for the chat SDK's handler of messaging events (renamed vendor SDK, no registry serves
// it): parses "ms.MessagingEventNotification" and hands the events to the session.
package notifications;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.Request;
import app.request.ResponseParser;
import conversation.MessagingEventNotification;
import session.AppSession;

public class MessagingNotification extends ResponseParser<MessagingEventNotification, Request> {
    private final AppSession session;

    public MessagingNotification(AppSession session) {
        this.session = session;
    }

    @Override
    protected MessagingEventNotification parse(JSONObject message) throws JSONException {
        return new MessagingEventNotification(message);
    }

    @Override
    protected boolean isValid(MessagingEventNotification notification) {
        session.onMessagingEvents(notification.getChanges());
        return true;
    }

    @Override
    public String getType() {
        return MessagingEventNotification.Companion.getEventName();
    }
}
