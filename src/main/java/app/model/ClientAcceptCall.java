package app.model;

import com.google.android.gms.common.api.internal.RemoteCall;

import client.ServiceClient;
import tasks.TaskResultSource;

/**
 * Remote call that passes the stored params and the completion source on to ServiceClient.
 */
final class ClientAcceptCall implements RemoteCall {
    private final RequestParams params;

    @Override
    public final void accept(Object apiClient, Object taskCompletionSource) {
        RequestParams wishCameTrueParams = this.params;
        ((ServiceClient) apiClient).submitParams(wishCameTrueParams, (TaskResultSource) taskCompletionSource);
    }

    ClientAcceptCall(RequestParams wishCameTrueParams) {
        params = wishCameTrueParams;
    }
}
