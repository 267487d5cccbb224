package app.maps.camera;

import com.google.android.gms.common.internal.Preconditions;

public final class CameraUpdateHolder {
    private final q9.b_2 cameraUpdate;

    /**
     * Rejects a null update at construction, so getCameraUpdate never returns null.
     */
    CameraUpdateHolder(q9.b_2 iObjectWrapper) {
        this.cameraUpdate = Preconditions.checkNotNull(iObjectWrapper);
    }

    public final q9.b_2 getCameraUpdate() {
        return this.cameraUpdate;
    }
}
