package app.maps.camera;

/**
 * Adapts marker clicks to the listener; its boolean result is passed back unchanged.
 */
final class CameraIdleCallback extends ca.k_2 {
    final MapController.MarkerClickListener callback;

    CameraIdleCallback(MapController mapController, MapController.MarkerClickListener markerClickListener) {
        this.callback = markerClickListener;
    }

    @Override
    public final boolean h(w9.b_2 iMarkerDelegate) {
        return this.callback.onMarkerClick(new da.c_2(iMarkerDelegate));
    }
}
