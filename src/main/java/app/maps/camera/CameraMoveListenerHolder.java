/*
 * Declares one method, setListener, which takes a GoogleMap.
 */
package app.maps.camera;

import com.google.android.gms.maps.GoogleMap;

public interface CameraMoveListenerHolder {
    void setListener(GoogleMap mapController);
}
