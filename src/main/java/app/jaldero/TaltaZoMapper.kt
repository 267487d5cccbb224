/*
 * Builds the auto-refill status for medications that have a schedule and returns null for those
 * without one. The extra row's message depends on whether a next execution date exists; that date
 * is formatted and passed along, or left null. The row always offers the Manage CTA with
 * MANAGE_AUTO_REFILL.
 */
package app.jaldero

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.my_meds.CtaType
import com.lanrono.blinkandroid.ecomm.my_meds.MedicationStatus
import com.lanrono.blinkandroid.ecomm.my_meds.MedicationStatusAdditionalInfo

import app.medication2.Medication
import app.medication2.Schedule
import app.ui.text.UiText
import dates.DateFormatter

class TaltaZoMapper() {
    private fun buildTaltaZoRow(schedule: Schedule): MedicationStatusAdditionalInfo {
        val nextExecutionOn = schedule.nextExecutionOn
        val primaryText = if (nextExecutionOn != null) {
            UiText.TextRes(R.string.auto_refill_schedule_message)
        } else {
            UiText.TextRes(R.string.auto_refill_my_meds_no_schedule_text)
        }

        return MedicationStatusAdditionalInfo(
            info = primaryText,
            trackingNumber = null,
            trackingUrl = null,
            ctaTextRes = R.string.manage,
            ctaType = CtaType.MANAGE_AUTO_REFILL,
            nextExecutionOn = nextExecutionOn?.let { DateFormatter.format(it) },
        )
    }

    fun toTaltaZoItem(med: Medication): MedicationStatus? {
        return med.schedule?.let { schedule ->
            MedicationStatus(
                iconRes = R.drawable.ic_large_loop,
                backgroundRes = R.drawable.bg_rounded_corners_tertiary_v10,
                status = UiText.TextRes(R.string.auto_refill),
                additionalInfo = buildTaltaZoRow(schedule)
            )
        }
    }
}
