// Stand-in for the chat SDK's message element type (renamed vendor SDK, no registry serves it),
// named by the SDK's element callbacks.
package elements;

public class MessageElement {
}
