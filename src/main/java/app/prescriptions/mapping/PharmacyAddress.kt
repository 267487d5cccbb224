package app.prescriptions.mapping

import com.lanrono.blinkandroid.core.reverie.prescriptions.Pharmacy

fun Pharmacy.formatAddress(): String =
    "${name}\n${address.street1}\n${
        address.street2?.let {
            "$it\n"
        } ?: ""
    }${address.city}, ${address.state} ${address.zip}"
