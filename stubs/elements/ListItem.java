// Stand-in for the chat SDK's structured-content list item (renamed vendor SDK, no registry serves
// it): an element that can stand in a list.
package elements;

public interface ListItem {
}
