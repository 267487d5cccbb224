/*
 * Builds camera updates through a static ICameraUpdateFactoryDelegate that initialize must set
 * first. Until it is set, requireFactory throws NullPointerException with a message. Each builder
 * checks its argument for null, asks the delegate for a wrapped update and stores it in a
 * CameraUpdateHolder. Any RemoteException is rethrown as the unchecked RuntimeRemoteException.
 */
package app.maps.camera;

import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class CameraUpdates {
    /**
     * Shared by every caller in the process; a later initialize call replaces it.
     */
    private static ICameraUpdateFactoryDelegate factory;

    /**
     * padding is handed to the delegate unchanged; the bounds null check runs before the factory
     * check.
     */
    public static CameraUpdateHolder newLatLngBounds(LatLngBounds bounds, int padding) {
        Preconditions.checkNotNull(bounds, "bounds must not be null");
        try {
            return new CameraUpdateHolder(requireFactory().newLatLngBounds(bounds, padding));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public static CameraUpdateHolder newLatLngZoom(LatLng latLng, float zoom) {
        Preconditions.checkNotNull(latLng, "latLng must not be null");
        try {
            return new CameraUpdateHolder(requireFactory().newLatLngZoom(latLng, zoom));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public static void initialize(ICameraUpdateFactoryDelegate delegate) {
        factory = Preconditions.checkNotNull(delegate);
    }

    private static ICameraUpdateFactoryDelegate requireFactory() {
        return Preconditions.checkNotNull(factory, "CameraUpdateFactory is not initialized");
    }
}
