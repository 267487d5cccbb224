package app.maps.camera;

/**
 * Takes the map controller a listener is attached to.
 */
public interface CameraMoveListenerHolder {
    void setListener(MapController mapController);
}
