// Stand-in for the chat SDK's brand account (renamed vendor SDK, no registry serves it).
package brand;

public class BrandInfo {
    private final String accountId;

    public BrandInfo(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }

    /** The brand as the SDK's logs name it. */
    public String toDetails() {
        return "accountId=" + accountId;
    }
}
