// Stand-in for the chat SDK's structured-content visitor (renamed vendor SDK, no registry serves
// it): one call per element type.
package ui.visitor;

import ui.element.ActionElement;
import ui.element.ImageElement;
import ui.element.LocationElement;
import ui.element.TextElement;

public interface ElementVisitor {
    void visitAction(ActionElement element);

    void visitImage(ImageElement element);

    void visitText(TextElement element);

    void visitLocation(LocationElement element);
}
