/*
 * Holds a wrapped camera update object. The constructor rejects null, so getCameraUpdate never
 * returns null.
 */
package app.maps.camera;

import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.common.internal.Preconditions;

public final class CameraUpdateHolder {
    private final IObjectWrapper cameraUpdate;

    CameraUpdateHolder(IObjectWrapper iObjectWrapper) {
        this.cameraUpdate = Preconditions.checkNotNull(iObjectWrapper);
    }

    public final IObjectWrapper getCameraUpdate() {
        return this.cameraUpdate;
    }
}
