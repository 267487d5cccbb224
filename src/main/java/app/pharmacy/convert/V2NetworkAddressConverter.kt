/*
 * Copies a network pharmacy address field by field into the app's Address type.
 */
package app.pharmacy.convert

import app.address.Address as Address2
import com.lanrono.blinkandroid.cvo.core.pharmacy.V2NetworkAddress

class V2NetworkAddressConverter {

    /**
     * A direct one-to-one field copy: street1 and street2 become address1 and address2.
     */
    fun convert(networkAddress: V2NetworkAddress): Address2 {
        return Address2(
            address1 = networkAddress.street1,
            address2 = networkAddress.street2,
            city = networkAddress.city,
            state = networkAddress.state,
            zipCode = networkAddress.zipCode
        )
    }
}
