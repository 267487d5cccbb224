/*
 * Declares a source that emits the last known position as an optional LatLng and carries city,
 * county, state and ZIP text.
 */
package app.util

import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single

interface LocationProvider {
    fun observeLastLocation(): Single<OptionalLatLng<LatLng>>
    fun getCity(): String?
    fun setCity(city : String?)
    fun getZipCode():String?
    fun getDisplayName(): String?
    fun setCounty(county: String?)
    fun setState(state: String?)
    fun getState():String?
}
