// Stand-in for the chat SDK's structured-content element (renamed vendor SDK, no registry serves
// it): an element read from the content's JSON, which a visitor builds a view of; its label is the
// content's tooltip (empty when it has none).
package ui.model;

import org.json.JSONObject;

import ui.visitor.ElementVisitor;

public abstract class Element {
    private final String label;

    protected Element(JSONObject json) {
        label = json.optString("tooltip");
    }

    public String getLabel() {
        return label;
    }

    public abstract void accept(ElementVisitor visitor);
}
