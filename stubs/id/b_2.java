// Stand-in for the chat SDK's welcome message (renamed vendor SDK, no registry serves it): the
// text the conversation screen shows before the consumer writes.
package id;

public class b_2 {
    private final String message;

    public b_2(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
