// Stand-in for the chat SDK's authentication params (renamed vendor SDK, no registry serves it):
// the authentication type and, for AUTH, the host app's JWT.
package gc;

public class a_2 {
    private final b_2 type;
    private String jwt;

    public a_2(b_2 type) {
        this.type = type;
    }

    /** Sets the host app's JWT. */
    public a_2 k(String jwt) {
        this.jwt = jwt;
        return this;
    }

    public b_2 getType() {
        return type;
    }

    public String getJwt() {
        return jwt;
    }
}
