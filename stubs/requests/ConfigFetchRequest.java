// Stand-in for the chat SDK's request of its remote configuration (renamed vendor SDK, no registry
// serves it): reads the SDK's Android configuration file from the brand's CDN host (the CSDS
// service "leCdnDomain") and hands on its text. The app's server setting (app.network.config.ServerUrl)
// applies to it.
package requests;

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

public class ConfigFetchRequest {
    private final String host;
    private final List<String> certificates;
    private final f_2<String, Exception> callback;

    public ConfigFetchRequest(String host, List<String> certificates, f_2<String, Exception> callback) {
        this.host = host;
        this.certificates = certificates;
        this.callback = callback;
    }

    public void execute() {
        if (host == null) {
            callback.onError(new IOException("no CDN host"));
            return;
        }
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
        Request request = new Request.Builder().url(ServerUrl.of("https://" + host + "/sdk/config/android.json")).build();
        builder.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        callback.onError(new IOException("the CDN answered " + r.code()));
                        return;
                    }
                    callback.onSuccess(r.body().string());
                } catch (IOException e) {
                    callback.onError(e);
                }
            }
        });
    }
}
