/*
 * A remote call that hands its stored RequestParams to a ServiceClient together with the task
 * completion source.
 */
package app.model;

import com.google.android.gms.common.api.internal.RemoteCall;

import client.ServiceClient;
import com.google.android.gms.tasks.TaskCompletionSource;

final class ClientAcceptCall implements RemoteCall {
    private final RequestParams params;

    /**
     * Both arguments are cast. apiClient must be a ServiceClient and the second argument a
     * TaskCompletionSource, or a ClassCastException is thrown.
     */
    @Override
    public final void accept(Object apiClient, Object taskCompletionSource) {
        RequestParams wishCameTrueParams = this.params;
        ((ServiceClient) apiClient).submitParams(wishCameTrueParams, (TaskCompletionSource) taskCompletionSource);
    }

    ClientAcceptCall(RequestParams wishCameTrueParams) {
        params = wishCameTrueParams;
    }
}
