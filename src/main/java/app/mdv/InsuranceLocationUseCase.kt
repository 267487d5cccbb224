/*
 * Resolves a location from one of four repository lookups and stores its city and state code in
 * the location provider. It then reduces the result to insurance flags and a zip code. A failed
 * lookup yields an all-false result with no zip instead of an error.
 */
package app.mdv

import app.account.AccountService
import app.repository.MdvRepository
import app.util.LocationProvider
import com.lanrono.blinkandroid.cvo.core.mdv.MdvLocationInfo
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single

class InsuranceLocationUseCase(
    private val mdvRepository: MdvRepository,
    private val accountRepository: AccountService,
    private val locationManager: LocationProvider,
) {
    fun fetchInsuranceLocation(location: LatLng?): Single<InsuranceLocationInfo> {
        val cachedCity = locationManager.getCity()

        // Sources are tried in order: a non-blank cached value searched as text, then the given
        // coordinates, then the city lookup for a profile whose isPhantom is false. Otherwise the
        // generic lookup is used, which is also the case for a null profile.
        val locationInfo: Single<MdvLocationInfo> = when {
            cachedCity != null && !cachedCity.isBlank() -> mdvRepository.searchLocations(locationManager.getCity()!!)
            location != null -> mdvRepository.getLocationByCoordinates(location.latitude, location.longitude)
            accountRepository.getProfile()?.isPhantom == false -> mdvRepository.getCityLocationInfo()
            else -> mdvRepository.getLocationInfo()
        }

        return locationInfo
            .map { pricedLocation ->
                locationManager.setCounty(pricedLocation.city)
                locationManager.setState(pricedLocation.stateCode)
                InsuranceLocationInfo(
                    isShowInsuranceHomeDelivery = isTexasLocation(pricedLocation),
                    isPaymentAvailable = isPriviaLocation(pricedLocation),
                    zipCode = pricedLocation.zipCode
                )
            }
            .onErrorReturnItem(InsuranceLocationInfo(isShowInsuranceHomeDelivery = false, isPaymentAvailable = false))
    }

    /**
     * Both flags need exact, case-sensitive matches: a health-system entry equal to "privia", or a
     * state code equal to "TX".
     */
    private fun isPriviaLocation(info: MdvLocationInfo) = info.healthSystems.contains("privia")

    private fun isTexasLocation(info: MdvLocationInfo) = info.stateCode == "TX"
}
