// Stand-in for the chat SDK's structured-content list (renamed vendor SDK, no registry serves it):
// the items it holds, in order.
package elements;

import java.util.List;

public class ItemList {
    private final List<ListItem> elements;

    public ItemList(List<ListItem> elements) {
        this.elements = elements;
    }

    public List<ListItem> getElements() {
        return elements;
    }
}
