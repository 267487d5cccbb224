// Stand-in for the chat SDK's request to the brand's tag service (renamed vendor SDK, no registry
// serves it): asks, on the CSDS domain, for the brand's features, and hands on the answer. The
// app's server setting (app.network.config.ServerUrl) applies to it (http.ChatSdkHostRequest).
package requests;

import com.evdedex.infra.f_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import http.ChatSdkHostRequest;
import model.consumer.LptagResponse;

public class LptagRequest extends ChatSdkHostRequest<LptagResponse> {
    private final String brandId;

    public LptagRequest(String host, String brandId, List<String> certificates, f_2<LptagResponse, Exception> callback) {
        super(host, certificates, callback);
        this.brandId = brandId;
    }

    @Override
    protected String path() {
        return "/lptag/account/" + brandId + "/features";
    }

    @Override
    protected String service() {
        return "the tag service";
    }

    @Override
    protected LptagResponse read(String body) throws JSONException {
        return new LptagResponse(new JSONObject(body));
    }
}
