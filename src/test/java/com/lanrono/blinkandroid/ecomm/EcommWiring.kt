package com.lanrono.blinkandroid.ecomm

import app.converters2.PharmacySearchConverter
import app.pharmacy.convert.NetworkPharmacyConverter
import app.pharmacy.convert.PharmacyLogoConverter
import app.pharmacy.convert.V2NetworkAddressConverter
import app.repository.MdvRepository
import app.testing.StandInApp

/**
 * The discount experience's repositories joined as the app joins them, against the stand-in server:
 * the app's data layer (StandInApp) and the MDV repository on its HTTP client.
 */
internal class EcommWiring {
    private val app = StandInApp()
    val context = app.context
    val accounts = app.accounts
    val mdv = MdvRepository(
        app.api(), app.api(), app.api(),
        PharmacySearchConverter(NetworkPharmacyConverter(V2NetworkAddressConverter(), PharmacyLogoConverter()))
    )

    fun signIn() = accounts.verifyAndLogin("", "pat@example.com", "Blink-2024", "", true).blockingGet()

    fun close() = app.close()
}
