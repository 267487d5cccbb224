// Stand-in for what the chat SDK's requests to its hosts share (renamed vendor SDK, no registry
// serves it): a GET on the host, the client pinned to the host's certificates (the valid pins of
// the list), the app's server setting (app.network.config.ServerUrl) applied to the URL, the
// answer's body read by the request and handed on; a failure, an unsuccessful answer or a body
// that can't be read goes to the callback's onError.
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

public abstract class ChatSdkHostRequest<T> {
    protected final String host;
    private final List<String> certificates;
    protected final f_2<T, Exception> callback;

    protected ChatSdkHostRequest(String host, List<String> certificates, f_2<T, Exception> callback) {
        this.host = host;
        this.certificates = certificates;
        this.callback = callback;
    }

    /** The path asked for on the host. */
    protected abstract String path();

    /** Who answers, for the error of an unsuccessful answer ("CSDS answered 500"). */
    protected abstract String service();

    /** What the callback is handed, read from the answer's body. */
    protected abstract T read(String body) throws Exception;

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
                .url(ServerUrl.of("https://" + host + path()))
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
                        callback.onError(new IOException(service() + " answered " + r.code()));
                        return;
                    }
                    callback.onSuccess(read(r.body().string()));
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        });
    }
}
