// Stand-in for the chat SDK's CSDS client (renamed vendor SDK, no registry serves it): asks the
// domain service of a brand for the hosts of its services, e.g. "asyncMessagingEnt" for the
// messaging socket. The app's server setting (app.network.config.ServerUrl) applies to it
// (http.ChatSdkHostRequest).
package http;

import com.evdedex.infra.f_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CsdsRequest extends ChatSdkHostRequest<HashMap<String, String>> {
    private final String brandId;

    public CsdsRequest(String host, String brandId, List<String> certificates, f_2<HashMap<String, String>, Exception> callback) {
        super(host, certificates, callback);
        this.brandId = brandId;
    }

    @Override
    protected String path() {
        return "/csds/account/" + brandId + "/services";
    }

    @Override
    protected String service() {
        return "CSDS";
    }

    @Override
    protected HashMap<String, String> read(String body) throws JSONException {
        JSONObject services = new JSONObject(body).getJSONObject("services");
        HashMap<String, String> map = new HashMap<>();
        for (Iterator<String> keys = services.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, services.getString(key));
        }
        return map;
    }
}
