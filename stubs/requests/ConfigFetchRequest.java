// Stand-in for the chat SDK's request of its remote configuration (renamed vendor SDK, no registry
// serves it): reads the SDK's Android configuration file from the brand's CDN host (the CSDS
// service "leCdnDomain") and hands on its text. The app's server setting (app.network.config.ServerUrl)
// applies to it (http.ChatSdkHostRequest).
package requests;

import com.evdedex.infra.f_2;

import java.io.IOException;
import java.util.List;

import http.ChatSdkHostRequest;

public class ConfigFetchRequest extends ChatSdkHostRequest<String> {

    public ConfigFetchRequest(String host, List<String> certificates, f_2<String, Exception> callback) {
        super(host, certificates, callback);
    }

    @Override
    public void execute() {
        if (host == null) {
            callback.onError(new IOException("no CDN host"));
            return;
        }
        super.execute();
    }

    @Override
    protected String path() {
        return "/sdk/config/android.json";
    }

    @Override
    protected String service() {
        return "the CDN";
    }

    @Override
    protected String read(String body) {
        return body;
    }
}
