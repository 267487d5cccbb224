/*
 * Builds the status banner for a medication. A delivery exception becomes a warning status showing
 * its message and subtitle, with a call action when a phone number is present; otherwise the
 * status comes from MedItemMapper.
 */
package app.solvitra

import app.medication2.Medication
import app.jaldero.MedItemMapper
import app.ui.text.UiText
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.core.medication.DeliveryException
import com.lanrono.blinkandroid.ecomm.my_meds.CtaType
import com.lanrono.blinkandroid.ecomm.my_meds.MedicationStatus
import com.lanrono.blinkandroid.ecomm.my_meds.MedicationStatusAdditionalInfo

class MedicationDisplayMapper(
    private val getMedicationStatusUseCase: MedItemMapper
) {

    private fun buildDeliveryError(exception: DeliveryException): MedicationStatusAdditionalInfo {
        // A phone number adds a call button (R.string.call, CtaType.CONTACT) that carries the
        // number; without one only the subtitle is shown, and a null subtitle becomes empty text.
        return if (exception.phoneNumber != null) {
            MedicationStatusAdditionalInfo(
                UiText.TextString(exception.subtitle ?: ""),
                null,
                null,
                R.string.call,
                CtaType.CONTACT,
                exception.phoneNumber
            )
        } else {
            MedicationStatusAdditionalInfo(
                UiText.TextString(exception.subtitle ?: ""),
                null,
                null,
                null,
                null
            )
        }
    }

    /**
     * A delivery exception takes priority over the normal status from MedItemMapper, which gives
     * none for an inactive medication.
     */
    fun toDisplay(med: Medication): MedicationStatus? {
        // Each safe call in the chain yields null when a link is missing, and that null falls
        // through to the normal status.
        return med.orderInformation?.deliveryInfo?.deliveryException?.let {
            MedicationStatus(
                iconRes = R.drawable.ic_triangle_exclamation_point,
                backgroundRes = R.drawable.bg_rounded_corners_warning_v10,
                status = UiText.TextString(it.message),
                additionalInfo = buildDeliveryError(it)
            )
        } ?: getMedicationStatusUseCase.toJaldeRoItem(med)
    }
}
