/*
 * Formats a pharmacy as multi-line text; the address2 line appears only when it is present.
 */
package app.prescriptions.mapping

import com.lanrono.blinkandroid.core.reverie.prescriptions.Pharmacy

fun Pharmacy.formatAddress(): String =
    "${name}\n${address.address1}\n${
        address.address2?.let {
            "$it\n"
        } ?: ""
    }${address.city}, ${address.state} ${address.zipCode}"
