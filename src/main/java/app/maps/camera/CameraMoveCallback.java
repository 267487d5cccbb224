package app.maps.camera;

/**
 * Adapts info window clicks to the listener, wrapping the raw marker delegate on every call.
 */
final class CameraMoveCallback extends ca.g_2 {
    final MapController.InfoWindowClickListener callback;

    CameraMoveCallback(MapController mapController, MapController.InfoWindowClickListener infoWindowClickListener) {
        this.callback = infoWindowClickListener;
    }

    @Override
    public final void h(w9.b_2 iMarkerDelegate) {
        this.callback.onInfoWindowClick(new da.c_2(iMarkerDelegate));
    }
}
