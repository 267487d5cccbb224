// Stand-in for the chat SDK's structured-content element (renamed vendor SDK, no registry serves
// it): an element read from the content's JSON, which a visitor builds a view of.
package ui.model;

import org.json.JSONObject;

import ui.visitor.ElementVisitor;

public abstract class Element {
    protected Element(JSONObject json) {
    }

    public abstract void accept(ElementVisitor visitor);
}
