/*
 * Produces a zip code. It prefers the value cached in the location provider, then a coordinate
 * lookup from the last device location, then a generic repository lookup. Each successful lookup
 * writes city, state code and zip back into the provider, so later calls return the cached value.
 */
package app.mdv

import app.repository.MdvRepository
import app.util.LocationProvider
import com.lanrono.blinkandroid.cvo.core.mdv.MdvLocationInfo
import io.reactivex.Single

class ZipCodeResolver(
    private val mdvRepository: MdvRepository,
    private val locationManager: LocationProvider,
) {

    fun getZipCode2(): Single<String> {
        return if (getCachedZipCode() != null) {
            Single.just(getCachedZipCode())
        } else {
            // Any failure on the coordinate path, including a missing last location, falls back to
            // the generic lookup.
            fetchZipFromLatLng().onErrorResumeNext { fetchZipCodeFromLocation() }
        }
    }

    /**
     * The cached zip is read through the provider's city accessor, because saveLocation stores
     * zipCode with setCity.
     */
    fun getCachedZipCode(): String? = locationManager.getCity()

    /**
     * A null location inside the emitted wrapper becomes an error, which is what triggers the
     * fallback in getZipCode2.
     */
    fun fetchZipFromLatLng(): Single<String> = locationManager.observeLastLocation().flatMap {
        when (val location = it.value) {
            null -> Single.error(RuntimeException("Error getting location"))
            else -> mdvRepository.getLocationByCoordinates(location.latitude, location.longitude).map { locationInfo ->
                saveLocation(locationInfo)
                locationInfo.zipCode
            }
        }
    }

    /**
     * Unlike the zip lookups, this search does not save its result to the provider.
     */
    fun fetchLocationInfo(zipCode: String): Single<MdvLocationInfo> = mdvRepository.searchLocations(zipCode)

    private fun fetchZipCodeFromLocation(): Single<String> = mdvRepository.getLocationInfo().map { locationInfo ->
        saveLocation(locationInfo)
        locationInfo.zipCode
    }

    private fun saveLocation(locationInfo: MdvLocationInfo) {
        locationManager.setCounty(locationInfo.city)
        locationManager.setState(locationInfo.stateCode)
        locationManager.setCity(locationInfo.zipCode)
    }
}
