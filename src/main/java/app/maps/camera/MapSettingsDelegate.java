/*
 * Wraps an IUiSettingsDelegate so callers can switch the compass, the map toolbar and the zoom
 * controls on or off. Each setter passes the flag straight to the delegate. Any RemoteException is
 * rethrown as the unchecked RuntimeRemoteException, so callers need no try block.
 */
package app.maps.camera;

import com.google.android.gms.maps.internal.IUiSettingsDelegate;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class MapSettingsDelegate {
    private final IUiSettingsDelegate delegate;

    public void setCompassEnabled(boolean enabled) {
        try {
            this.delegate.setCompassEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setMapToolbarEnabled(boolean enabled) {
        try {
            this.delegate.setMapToolbarEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setZoomControlsEnabled(boolean enabled) {
        try {
            this.delegate.setZoomControlsEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Package-private, so only code in app.maps.camera can create one.
     */
    MapSettingsDelegate(IUiSettingsDelegate iUiSettingsDelegate) {
        this.delegate = iUiSettingsDelegate;
    }
}
