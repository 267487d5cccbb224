package app.maps.camera;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Forwards UI setting toggles to the delegate. Every remote failure surfaces as
 * RuntimeRemoteException, which is unchecked, so callers must not expect a checked error.
 */
public final class MapSettingsDelegate {
    private final ca.e_2 delegate;

    public void setCompassEnabled(boolean enabled) {
        try {
            this.delegate.z0(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setMapToolbarEnabled(boolean enabled) {
        try {
            this.delegate.y0(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setZoomControlsEnabled(boolean enabled) {
        try {
            this.delegate.D(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    MapSettingsDelegate(ca.e_2 iUiSettingsDelegate) {
        this.delegate = iUiSettingsDelegate;
    }
}
