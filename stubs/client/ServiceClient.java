// Stand-in for the payment service's client of Google Play services (its internal class, which no
// registry serves under a name the code can call): a pay service can't be had here, so the client
// binds to nothing and answers each call that the service is not connected.
package client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.model.ActionRequest;
import app.model.RequestParams;

public class ServiceClient extends GmsClient<IInterface> {
    private final int environment;
    private final int theme;
    private final int style;

    public ServiceClient(Context context, Looper looper, ClientSettings settings, GoogleApiClient.ConnectionCallbacks callbacks,
                         GoogleApiClient.OnConnectionFailedListener failedListener, int environment, int theme, int style) {
        super(context, looper, 4, settings, callbacks, failedListener);
        this.environment = environment;
        this.theme = theme;
        this.style = style;
    }

    public void submitParams(RequestParams params, TaskCompletionSource source) {
        source.setException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }

    public void submitRequest(ActionRequest request, TaskCompletionSource source) {
        source.setException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return null;
    }

    @Override
    protected String getServiceDescriptor() {
        return "";
    }

    @Override
    protected String getStartServiceAction() {
        return "";
    }
}
