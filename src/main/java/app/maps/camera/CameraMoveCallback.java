/*
 * Adapts a GoogleMap.OnInfoWindowClickListener to the zzac callback type: zzb wraps the delegate
 * in a Marker and passes it to the listener.
 */
package app.maps.camera;

import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzac;
import com.google.android.gms.maps.model.Marker;

final class CameraMoveCallback extends zzac {
    final GoogleMap.OnInfoWindowClickListener callback;

    CameraMoveCallback(GoogleMap mapController, GoogleMap.OnInfoWindowClickListener infoWindowClickListener) {
        this.callback = infoWindowClickListener;
    }

    @Override
    public final void zzb(zzx iMarkerDelegate) {
        this.callback.onInfoWindowClick(new Marker(iMarkerDelegate));
    }
}
