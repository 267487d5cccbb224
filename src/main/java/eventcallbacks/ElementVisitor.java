/*
 * Callback set with one method per event kind, each receiving its own element type; an
 * implementation handles all seven events, from conversation and message through presence and
 * error.
 */
package eventcallbacks;

import elements.ItemList;
import elements.MessageElement;
import elements.PresenceElement;
import ui.element.ActionElement;
import ui.element.ImageElement;
import ui.element.LocationElement;
import ui.element.TextElement;

public interface ElementVisitor {
    void onConversationEvent(ActionElement element);

    void onMessageEvent(MessageElement element);

    void onAgentEvent(ImageElement element);

    void onTypingEvent(ItemList element);

    void onStatusEvent(TextElement element);

    void onPresenceEvent(PresenceElement element);

    void onErrorEvent(LocationElement element);
}
