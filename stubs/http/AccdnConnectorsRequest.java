// Stand-in for the chat SDK's connectors client (renamed vendor SDK, no registry serves it): asks
// the brand's configuration host (CSDS "acCdnDomain") for the brand's authentication connectors
// and hands on the answer's body, a JSON array. The app's server setting
// (app.network.config.ServerUrl) applies to it.
package http;

import com.evdedex.infra.f_2;

import java.io.IOException;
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

public class AccdnConnectorsRequest {
    private final String host;
    private final String brandId;
    private final List<String> certificates;
    private final f_2<String, Exception> callback;

    public AccdnConnectorsRequest(String host, String brandId, List<String> certificates, f_2<String, Exception> callback) {
        this.host = host;
        this.brandId = brandId;
        this.certificates = certificates;
        this.callback = callback;
    }

    public void execute() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpClientConfig.configure(builder);
        if (certificates != null && !certificates.isEmpty()) {
            CertificatePinner.Builder pinner = new CertificatePinner.Builder();
            for (String pin : certificates) {
                if (PinValidator.isValidPin(pin)) {
                    pinner.add(host.split(":")[0], pin);
                }
            }
            builder.certificatePinner(pinner.build());
        }
        Request request = new Request.Builder()
                .url(ServerUrl.of("https://" + host + "/api/account/" + brandId + "/connectors"))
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
                        callback.onError(new IOException("The connectors service answered " + r.code()));
                        return;
                    }
                    callback.onSuccess(r.body().string());
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        });
    }
}
