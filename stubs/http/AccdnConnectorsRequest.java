// Stand-in for the chat SDK's connectors client (renamed vendor SDK, no registry serves it): asks
// the brand's configuration host (CSDS "acCdnDomain") for the brand's authentication connectors
// and hands on the answer's body, a JSON array. The app's server setting
// (app.network.config.ServerUrl) applies to it (http.ChatSdkHostRequest).
package http;

import com.evdedex.infra.f_2;

import java.util.List;

public class AccdnConnectorsRequest extends ChatSdkHostRequest<String> {
    private final String brandId;

    public AccdnConnectorsRequest(String host, String brandId, List<String> certificates, f_2<String, Exception> callback) {
        super(host, certificates, callback);
        this.brandId = brandId;
    }

    @Override
    protected String path() {
        return "/api/account/" + brandId + "/connectors";
    }

    @Override
    protected String service() {
        return "The connectors service";
    }

    @Override
    protected String read(String body) {
        return body;
    }
}
