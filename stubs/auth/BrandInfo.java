// Stand-in for the chat SDK's authentication params (renamed vendor SDK, no registry serves it):
// the authentication type and, for AUTH, the host app's JWT.
package auth;

import java.util.ArrayList;
import java.util.List;

public class BrandInfo {
    private final AuthType authType;
    private String hostAppJWT;
    private String authKey;
    private String hostAppRedirectUri;
    private final List<String> pinningKeys = new ArrayList<>();
    /** The host app's identity domain and the types of its authentication connectors, when it names them. */
    private String domain;
    private String primaryConnectorType;
    private String secondaryConnectorType;

    public BrandInfo(AuthType authType) {
        this.authType = authType;
    }

    public BrandInfo setHostAppJWT(String jwt) {
        this.hostAppJWT = jwt;
        return this;
    }

    public AuthType getAuthType() {
        return authType;
    }

    public String getHostAppJWT() {
        return hostAppJWT;
    }

    /** The token the consumer authenticates with: the host app's JWT. */
    public String getToken() {
        return hostAppJWT;
    }

    public String getDomain() {
        return domain;
    }

    public String getPrimaryConnectorType() {
        return primaryConnectorType;
    }

    public String getSecondaryConnectorType() {
        return secondaryConnectorType;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public String getHostAppRedirectUri() {
        return hostAppRedirectUri;
    }

    public void setHostAppRedirectUri(String hostAppRedirectUri) {
        this.hostAppRedirectUri = hostAppRedirectUri;
    }

    /** The certificate pins of the host app's identity service. */
    public List<String> getPinningKeys() {
        return pinningKeys;
    }

    public void addPinningKey(String key) {
        pinningKeys.add(key);
    }
}
