/*
 * Adapts a GoogleMap.OnMarkerClickListener to the zzas callback type: zzb wraps the delegate in a
 * Marker and returns the listener's boolean unchanged.
 */
package app.maps.camera;

import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzas;
import com.google.android.gms.maps.model.Marker;

final class CameraIdleCallback extends zzas {
    final GoogleMap.OnMarkerClickListener callback;

    CameraIdleCallback(GoogleMap mapController, GoogleMap.OnMarkerClickListener markerClickListener) {
        this.callback = markerClickListener;
    }

    @Override
    public final boolean zzb(zzx iMarkerDelegate) {
        return this.callback.onMarkerClick(new Marker(iMarkerDelegate));
    }
}
