/*
 * Builds the ServiceClient for an API. It takes environment, theme and style from the
 * ClientOptions.Settings passed in as options.
 */
package app.model;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import client.ServiceClient;

final class ClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object webContext, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        ClientOptions.Settings webContext2 = (ClientOptions.Settings) webContext;
        // When no options are given, a fresh ClientOptions.Settings supplies its own values, so a
        // null argument does not fail.
        if (webContext2 == null) {
            webContext2 = new ClientOptions.Settings();
        }

        return new ServiceClient(context, looper, clientSettings, callbacks, onConnectionFailedListener, webContext2.environment, webContext2.theme, webContext2.style);
    }
}
