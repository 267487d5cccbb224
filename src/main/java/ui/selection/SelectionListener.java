/*
 * Notified when the contextual action mode starts and when it ends.
 */
package ui.selection;

public interface SelectionListener
{
    void onSelectionStarted();

    void onSelectionEnded();
}
