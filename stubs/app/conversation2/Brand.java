// Stand-in for the chat SDK's brand account state (renamed vendor SDK, no registry serves it):
// the service domains from CSDS, the authentication params, the socket token and whether a
// visitor's conversation waits to be handed to their account.
package app.conversation2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import auth.AuthType;
import auth.BrandInfo;
import connection.ConnectionParams;

public class Brand {
    private final String brandId;
    private final Map<String, String> csdsMap = new HashMap<>();
    private final List<String> certificatePinningKeys = new ArrayList<>();
    private final ConnectionParams connectionParams = new ConnectionParams();
    private BrandInfo lpAuthenticationParams;
    private String token;
    /** Whether a visitor's conversation waits to be handed to the account that signed in. */
    private boolean authEnabled;
    /** Whether the identity provider has authenticated the consumer since the connection began. */
    private boolean idpCompleted;

    public Brand(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandId() {
        return brandId;
    }

    public List<String> getCertificatePinningKeys() {
        return certificatePinningKeys;
    }

    public ConnectionParams getConnectionParams() {
        return connectionParams;
    }

    public String getServiceUrl(String serviceKey) {
        return csdsMap.get(serviceKey);
    }

    /** True when a value differs from the one stored before. */
    public boolean setCsdsMap(Map<String, String> services) {
        boolean changed = !csdsMap.isEmpty() && !csdsMap.equals(services);
        csdsMap.clear();
        if (services != null) {
            csdsMap.putAll(services);
        }
        return changed;
    }

    public boolean isCsdsDataMissing() {
        return csdsMap.isEmpty();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public BrandInfo getLpAuthenticationParams() {
        return lpAuthenticationParams;
    }

    public void setLpAuthenticationParams(BrandInfo lpAuthenticationParams) {
        this.lpAuthenticationParams = lpAuthenticationParams;
    }

    public boolean isInUnAuthMode() {
        return lpAuthenticationParams != null && lpAuthenticationParams.getAuthType() == AuthType.UN_AUTH;
    }

    public boolean isAuthEnabled() {
        return authEnabled;
    }

    public void setAuthEnabled(boolean authEnabled) {
        this.authEnabled = authEnabled;
    }

    public boolean isUnAuthMode() {
        return isInUnAuthMode();
    }

    /** The brand's key with the identity provider: its authentication params' key. */
    public String getAppKey() {
        return lpAuthenticationParams == null ? null : lpAuthenticationParams.getAuthKey();
    }

    /** The brand's OAuth client with the identity provider; the host app names none. */
    public String getClientId() {
        return null;
    }

    /** The brand's OAuth settings; the host app gives none. */
    public OAuthConfig getOAuthConfig() {
        return null;
    }

    public void markIdpCompleted() {
        idpCompleted = true;
    }

    /** Forgets the connection's authentication: the token and the identity provider's step. */
    public void resetConnectionState() {
        idpCompleted = false;
        token = null;
    }

    public static class OAuthConfig {
        private String secret;

        public String getSecret() {
            return secret;
        }
    }

    public boolean isAutoMessagesEnabled() {
        return connectionParams.isAutoMessagesFeature();
    }
}
