/*
 * A task API call that, when executed, forwards its ActionRequest and the task completion source
 * to ServiceClient.submitRequest.
 */
package app.model;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;

import client.ServiceClient;
import com.google.android.gms.tasks.TaskCompletionSource;

final class ClientExecuteCall extends TaskApiCall {
    private final ActionRequest request;

    ClientExecuteCall(ClientContext welcomeScreenContext, ActionRequest wishCameTrueRequest) {
        super();
        request = wishCameTrueRequest;
    }

    /**
     * The client passed in must be a ServiceClient, otherwise the cast throws a
     * ClassCastException.
     */
    @Override
    protected final void doExecute(Api.AnyClient apiClient, TaskCompletionSource taskCompletionSource) throws RemoteException {
        ((ServiceClient) apiClient).submitRequest(request, taskCompletionSource);
    }
}
