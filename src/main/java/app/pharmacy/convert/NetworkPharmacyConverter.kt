/*
 * Turns a possibly-null network pharmacy record into the app's Pharmacy model, delegating the
 * address and the brand logo to the two injected converters.
 */
package app.pharmacy.convert

import app.mapper.Mapper
import app.pharmacy.model.Pharmacy
import com.lanrono.blinkandroid.cvo.core.pharmacy.NetworkPharmacy

class NetworkPharmacyConverter(private val v2NetworkAddressConverter: V2NetworkAddressConverter, private val pharmacyLogoConverter: PharmacyLogoConverter) : Mapper<NetworkPharmacy?, Pharmacy?>() {
    override fun convert(from: NetworkPharmacy?): Pharmacy? {
        // A null input yields null. Otherwise NPI and name are copied as they are, and each
        // optional part ends up null when its source is missing.
        return from?.let { networkPharmacy ->
            val npi = networkPharmacy.npi
            val name = networkPharmacy.name
            val brandName = networkPharmacy.brand?.formattedName
            val networkAddress = networkPharmacy.location?.addressV2
            // The address is converted only when both the location and its `addressV2` are
            // present.
            val address = if (networkPharmacy.location != null && networkAddress != null) {
                v2NetworkAddressConverter.convert(networkAddress)
            } else {
                null
            }
            // With no brand, both `brandName` and `imageRes` stay null.
            val imageRes = networkPharmacy.brand?.let { pharmacyLogoConverter.convert(it) }
            Pharmacy(npi, name, brandName, address, imageRes)
        }
    }
}
