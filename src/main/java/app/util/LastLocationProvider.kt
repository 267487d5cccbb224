/*
 * Implements LocationProvider by asking the fused location client for the last known position on
 * each subscription, and keeps city, county and state as plain in-memory fields that callers set.
 * The Single never signals an error from the lookup: a missing location and a failed task both
 * emit OptionalLatLng.of(null). getDisplayName combines whichever text fields have been set.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.Single
import io.reactivex.SingleEmitter

class LastLocationProvider(private val context: Context) : LocationProvider {
    override fun getCity(): String? {
        return city
    }

    override fun setState(state: String?) {
        this.state = state
    }

    /**
     * Falls back to the city alone when county or state is missing; with county "A", state "B" and
     * city "C" it returns "A, B (C)".
     */
    override fun getDisplayName(): String? {
        val city = city
        when {
            city == null -> return city
            this.state == null || this.county == null -> return city
            else -> return "${this.county}, ${this.state} ($city)"
        }
    }

    private var city: String? = null

    override fun getZipCode(): String? {
        return zipCode
    }

    private var zipCode: String? = null

    override fun setCity(city: String?) {
        this.city = city
    }


    override fun setCounty(county: String?) {
        this.county = county
    }

    private var county: String? = null

    private var state: String? = null

    /**
     * Lint's permission check is suppressed, so callers must already hold location permission
     * before subscribing.
     */
    @SuppressLint("MissingPermission")
    override fun observeLastLocation() = Single.create<OptionalLatLng<LatLng>> { emitter ->
        requestLastLocation(this@LastLocationProvider,
            emitter
        )
    }

    override fun getState(): String? {
        return state
    }

    fun getCounty(): String? {
        return county
    }

    private fun requestLastLocation(provider: LastLocationProvider,
                                    emitter: SingleEmitter<OptionalLatLng<LatLng>>) {
        val onComplete = OnSuccessListener<Location> { task: Location? ->
                onLocationResult(emitter, task)
        }

        val onFailure = OnFailureListener { e ->
            onLocationError(emitter, e)
        }

        val fusionClient = LocationServices.getFusedLocationProviderClient(provider.context)
        // Each subscription starts its own lookup; the result arrives later on one of these
        // listeners and completes the Single.
        fusionClient.lastLocation.addOnSuccessListener(onComplete).addOnFailureListener(onFailure)
    }

    private fun onLocationResult(emitter: SingleEmitter<OptionalLatLng<LatLng>>, result: Location?) {
        if (result != null) {
            //  A `null` result means that the location isn't available.
            val latLng = LatLng(result.latitude, result.longitude)
            emitter.onSuccess(OptionalLatLng.of(latLng))
        } else {
            emitter.onSuccess(OptionalLatLng.of(null))
        }
    }

    private fun onLocationError(emitter: SingleEmitter<OptionalLatLng<LatLng>>, ex: Exception) {
        //  A failure is reported as an empty location.
        emitter.onSuccess(OptionalLatLng.of(null))
    }

}
