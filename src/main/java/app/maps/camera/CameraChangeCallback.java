/*
 * Adapts a GoogleMap.InfoWindowAdapter to the zzh callback type. Each call turns the raw marker
 * delegate into a Marker, asks the adapter for a view and hands that view back inside an
 * ObjectWrapper. The map passed to the constructor is not stored; only the adapter is kept.
 */
package app.maps.camera;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzh;
import com.google.android.gms.maps.model.Marker;

final class CameraChangeCallback extends zzh {
    final GoogleMap.InfoWindowAdapter callback;

    CameraChangeCallback(GoogleMap mapController, GoogleMap.InfoWindowAdapter mapInfoWindowAdapter) {
        this.callback = mapInfoWindowAdapter;
    }

    /**
     * Both views from the adapter are wrapped before return, so the caller gets an IObjectWrapper for each.
     */
    @Override
    public final IObjectWrapper zzb(zzx iMarkerDelegate) {
        return ObjectWrapper.wrap(this.callback.getInfoWindow(new Marker(iMarkerDelegate)));
    }

    /**
     * Same path as zzb, except that it asks the adapter for the info contents instead of the whole
     * info window.
     */
    @Override
    public final IObjectWrapper zzc(zzx iMarkerDelegate) {
        return ObjectWrapper.wrap(this.callback.getInfoContents(new Marker(iMarkerDelegate)));
    }
}
