// Stand-in for the chat SDK's handler of conversation changes (renamed vendor SDK, no registry
// serves it): parses "cqm.ExConversationChangeNotification" and hands the conversations to the
// session.
package parsers;

import com.evdedex.api.response.model.ConversationInfo;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.Request;
import app.request.ResponseParser;
import conversation.ConversationChangeNotification;
import session.AppSession;

public class ConversationChangeParser extends ResponseParser<ConversationChangeNotification, Request> {
    private final AppSession session;

    public ConversationChangeParser(AppSession session) {
        this.session = session;
    }

    @Override
    protected ConversationChangeNotification parse(JSONObject message) throws JSONException {
        return new ConversationChangeNotification(message);
    }

    @Override
    protected boolean isValid(ConversationChangeNotification notification) {
        for (ConversationInfo change : notification.body.getChanges()) {
            if (change != null) {
                session.onConversationChanged(change);
            }
        }
        return true;
    }

    @Override
    public String getType() {
        return "cqm.ExConversationChangeNotification";
    }
}
