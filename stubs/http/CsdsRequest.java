// Stand-in for the chat SDK's CSDS client (renamed vendor SDK, no registry serves it): asks the
// domain service of a brand for the hosts of its services, e.g. "asyncMessagingEnt" for the
// messaging socket. The app's server setting (app.network.config.ServerUrl) applies to it.
package http;

import com.evdedex.infra.f_2;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.network.config.ServerUrl;
import app.util2.HttpClientConfig;
import app.util2.PinValidator;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CsdsRequest {
    private final String host;
    private final String brandId;
    private final List<String> certificates;
    private final f_2<HashMap<String, String>, Exception> callback;

    public CsdsRequest(String host, String brandId, List<String> certificates, f_2<HashMap<String, String>, Exception> callback) {
        this.host = host;
        this.brandId = brandId;
        this.certificates = certificates;
        this.callback = callback;
    }

    public void execute() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpClientConfig.configure(builder);
        String hostName = host.split(":")[0];
        if (certificates != null && !certificates.isEmpty()) {
            CertificatePinner.Builder pinner = new CertificatePinner.Builder();
            for (String pin : certificates) {
                if (PinValidator.isValidPin(pin)) {
                    pinner.add(hostName, pin);
                }
            }
            builder.certificatePinner(pinner.build());
        }
        Request request = new Request.Builder()
                .url(ServerUrl.of("https://" + host + "/csds/account/" + brandId + "/services"))
                .build();
        builder.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        callback.onError(new IOException("CSDS answered " + r.code()));
                        return;
                    }
                    JSONObject services = new JSONObject(r.body().string()).getJSONObject("services");
                    HashMap<String, String> map = new HashMap<>();
                    for (Iterator<String> keys = services.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        map.put(key, services.getString(key));
                    }
                    callback.onSuccess(map);
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        });
    }
}
