package app.maps.camera;

final class CameraChangeCallback extends ca.t_2 {
    final MapController.MapInfoWindowAdapter callback;

    CameraChangeCallback(MapController mapController, MapController.MapInfoWindowAdapter mapInfoWindowAdapter) {
        this.callback = mapInfoWindowAdapter;
    }

    /**
     * Both views from the adapter are wrapped before return, so the caller gets a q9.b_2 for each.
     */
    @Override
    public final q9.b_2 h(w9.b_2 iMarkerDelegate) {
        return q9.d_2.k1(this.callback.getInfoWindow(new da.c_2(iMarkerDelegate)));
    }

    @Override
    public final q9.b_2 j0(w9.b_2 iMarkerDelegate) {
        return q9.d_2.k1(this.callback.getInfoContents(new da.c_2(iMarkerDelegate)));
    }
}
