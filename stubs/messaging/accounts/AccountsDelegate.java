// Stand-in for the chat SDK's owner of the accounts (renamed vendor SDK, no registry serves it).
package messaging.accounts;

public interface AccountsDelegate {
    /** The "Client-Properties" header the socket is opened with. */
    String getClientProperties(boolean unAuthMode);
}
