// Stand-in for the chat SDK's API generation (renamed vendor SDK, no registry serves it): which
// form of its facade the host app calls; this app calls the one with authentication params.
package tracking;

public enum ApiVersion {
    V2("2");

    public final String value;

    ApiVersion(String value) {
        this.value = value;
    }
}
