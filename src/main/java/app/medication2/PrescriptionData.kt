/*
 * Prescription details, all optional, with quantity defaulting to 0.
 */
package app.medication2

import java.time.LocalDateTime

data class PrescriptionData (
    val doctorName: String? = null,
    val lastFilled: LocalDateTime? = null,
    val rxExpiresOn: LocalDateTime? = null,
    val refillsRemaining: String? = null,
    val quantity : Int = 0
)
