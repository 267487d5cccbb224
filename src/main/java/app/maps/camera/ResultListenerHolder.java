/*
 * Declares one callback, onResult, which takes a Play services Result.
 */
package app.maps.camera;

import com.google.android.gms.common.api.Result;

public interface ResultListenerHolder {
    void onResult(Result result);
}
