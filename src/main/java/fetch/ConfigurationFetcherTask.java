/*
 * Fetches a remote configuration JSON for the brand and applies two settings from it. The
 * photo-sharing switch is stored in app-level preferences. A minimum SDK version is stored on the
 * brand's connection parameters and checked against the running build. Only two outcomes fail the
 * task: a build below that minimum and an unverified TLS peer. An empty body, malformed JSON, a
 * missing version key and any other request error all report success.
 */
package fetch;

import android.text.TextUtils;
import app.conversation2.TaskTrace;
import app.util2.VersionUtils;
import com.evdedex.infra.f_2;
import connection.ConnectionParams;
import core.ErrorTaskType;
import core.ErrorType;
import java.util.List;
import javax.net.ssl.SSLPeerUnverifiedException;
import evdedex.logging.Logger;
import messaging.accounts.AccountsController;
import org.json.JSONException;
import org.json.JSONObject;
import prefs.store.SharedPreferencesManager;
import requests.ConfigFetchRequest;

public class ConfigurationFetcherTask extends Task {

    private final AccountsController configStore;

    public ConfigurationFetcherTask(AccountsController configStore) {
        this.configStore = configStore;
    }

    /**
     * Defaults to true when the key is absent or not a boolean, since getBoolean then throws
     * JSONException. The resulting value is written to preferences on every call.
     */
    private void parsePhotoSharingConfig(JSONObject config) {
        boolean isEnabled = true;
        try {
            isEnabled = config.getBoolean("enablePhotoSharing");
            Logger.INSTANCE.debug("ConfigurationFetcherTask", "onSuccess: configuration enablePhotoSharing is: " + isEnabled);
        } catch (JSONException e) {
            Logger.INSTANCE.warn("ConfigurationFetcherTask", "getPhotoSharingEnabledConfiguration: photo sharing enabled parameter does not exist in configuration json", e);
        }

        SharedPreferencesManager.getInstance().putBoolean("kill_switch_photo_sharing_enabled_preference_key", "appLevelPreferences", isEnabled);
    }

    @Override
    public void execute() {
        Logger.INSTANCE.debug("ConfigurationFetcherTask", "Running configuration check task...");
        TaskTrace.startConfigurationFetcherTask();
        List<String> certificatePinningKeys = configStore.getCertificatePinningKeys(brandId);
        String leCdnDomain = configStore.getServiceUrl(brandId, "leCdnDomain");
        new ConfigFetchRequest(leCdnDomain, certificatePinningKeys, new f_2<String, Exception>() {

            @Override
            public void onSuccess(String result) {
                try {
                    if (!TextUtils.isEmpty(result)) {

                        // Malformed JSON throws here, before the photo-sharing flag is touched,
                        // and reaches the catch below as success.
                        JSONObject config = new JSONObject(result);

                        parsePhotoSharingConfig(config);

                        // getString throws when this key is missing, and by then the photo-sharing
                        // flag has already been stored.
                        String appMinVersion = config.getString("android_SDK_min_version");
                        Logger.INSTANCE.debug("ConfigurationFetcherTask", "onSuccess: Checking SDK version against version from lp-cdn");
                        ConnectionParams connectionParams = configStore.getConnectionParams(brandId);
                        if (connectionParams != null) {
                            connectionParams.setMinSdkVersion(appMinVersion);
                        }
                        // The minimum is stored on the connection parameters whether or not this
                        // check passes.
                        if (!VersionUtils.isSupportedVersion(appMinVersion)) {
                            String errorMessage =
                                    "Current SDK version is smaller than the one from the server (" + appMinVersion + "). SDK will not connect. Please upgrade SDK. ";

                            callback.onError(ErrorTaskType.VERSION, ErrorType.INVALID_SDK_VERSION, new Exception(errorMessage));
                        } else {
                            Logger.INSTANCE.debug("ConfigurationFetcherTask", "Build version is OK");
                            TaskTrace.endConfigurationFetcherTask();

                            callback.onSuccess();
                        }
                    } else {
                        callback.onSuccess();
                    }
                } catch (NullPointerException | JSONException ignored) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(Exception e) {
                // Certificate-pinning failures are the only request errors that fail the task. The
                // trace ends only on the path where the version check passes.
                if (e instanceof SSLPeerUnverifiedException) {
                    callback.onError(ErrorTaskType.INVALID_CERTIFICATE, ErrorType.INVALID_CERTIFICATE, e);
                } else {
                    callback.onSuccess();
                }
            }
        }).execute();

    }


    @Override
    public String getName() {
        return "ConfigurationFetcherTask";
    }


}
