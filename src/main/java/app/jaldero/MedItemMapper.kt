/*
 * Builds the status block for an active medication: an icon, a background, a status text and an
 * optional extra row. Each part is derived separately from the selected price's fulfillment type
 * and the order's delivery info. A failed delivery on a DELIVERY order switches all four parts to
 * their problem variants, while the background turns to warning on any failed delivery, whatever
 * the type. toJaldeRoItem returns null for inactive medications.
 */
package app.jaldero

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.my_meds.CtaType
import com.lanrono.blinkandroid.ecomm.my_meds.MedicationStatus
import com.lanrono.blinkandroid.ecomm.my_meds.MedicationStatusAdditionalInfo

import app.medication2.FulfillmentType
import app.medication2.Medication
import app.ui.text.UiText

import java.util.Locale

class MedItemMapper {
    /**
     * The when is used as an expression and must be exhaustive, so any new CtaType constant needs
     * a label here or the code will not compile.
     */
    private fun getActionLabel(ctaType: CtaType): Int = when (ctaType) {
        CtaType.TRACKING -> R.string.track
        CtaType.CONTACT -> R.string.contact_title
        CtaType.BLINK_CARD -> R.string.blink_card
        CtaType.MANAGE_AUTO_REFILL -> R.string.manage
    }

    /**
     * Returns null when no label was chosen. That happens for a DELIVERY order with no order, no
     * delivery info, or neither a failure nor a tracking number, and for any fulfillment type not
     * listed. Failure is tested before the tracking number, so a failed delivery that has a
     * tracking number still shows the error label, with no CTA.
     */
    private fun buildShippingRow(med: Medication): MedicationStatusAdditionalInfo? {
        var labelRes: Int? = null
        var orderTitle: String? = null
        var secondaryText: String? = null
        var trackingUrl: String? = null
        var ctaType: CtaType? = null

        when (med.selectedPrice?.type) {
            FulfillmentType.DELIVERY -> {
                val order = med.orderInformation
                val deliveryInfo = order?.deliveryInfo

                when {
                    order != null && deliveryInfo != null && deliveryInfo.isFailed() -> {
                        labelRes = R.string.something_went_wrong_lets_get_this_fixed_click_for_details
                    }

                    order != null && deliveryInfo != null && deliveryInfo.trackingNumber != null -> {
                        // The Locale.US uppercasing keeps the shipper name independent of the
                        // device locale. When a shipper is present it replaces the label as the
                        // row's info text.
                        orderTitle = deliveryInfo.shipper?.uppercase(Locale.US)
                        labelRes = R.string.shipping
                        secondaryText = deliveryInfo.trackingNumber
                        trackingUrl = deliveryInfo.trackingUrl
                        ctaType = CtaType.TRACKING
                    }
                }
            }

            FulfillmentType.MAGIC -> {
                labelRes = R.string.show_your_blink_card_at_your_quick_save_pharmacy
                ctaType = CtaType.BLINK_CARD
            }

            FulfillmentType.EDLP -> {
                labelRes = R.string.show_your_blink_card_at_your_local_pharmacy
                ctaType = CtaType.BLINK_CARD
            }

            else -> {
                // noop
            }
        }

        return labelRes?.let { label ->
            MedicationStatusAdditionalInfo(
                info = orderTitle?.let { UiText.TextString(it) } ?: UiText.TextRes(
                    label
                ),
                trackingNumber = secondaryText,
                trackingUrl = trackingUrl,
                ctaTextRes = ctaType?.let { getActionLabel(it) },
                ctaType = ctaType
            )
        }
    }

    /**
     * Icon choices: no order gives the error outline; a DELIVERY order gives the triangle if it
     * failed and the truck otherwise; a null type keeps the error outline; any other type gives
     * the pharmacy icon.
     */
    private fun getStatusIcon(med: Medication): Int {
        var iconId = R.drawable.ic_error_outline

        if (med.orderInformation != null) {
            when (med.selectedPrice?.type) {
                FulfillmentType.DELIVERY -> {
                    val status = med.orderInformation!!.deliveryInfo
                    iconId =
                        if (status != null && status.isFailed()) R.drawable.ic_triangle_exclamation_point else R.drawable.ic_delivery_truck
                }

                null -> {
                    // without a fulfillment type the error icon stays
                }

                else -> {
                    iconId = R.drawable.ic_pharmacy
                }
            }
        }

        return iconId
    }

    /**
     * Unlike the icon and the text, this ignores the fulfillment type; only a failed delivery
     * selects the warning background.
     */
    private fun getStatusBackground(med: Medication): Int {
        val deliveryStatus = med.orderInformation?.deliveryInfo
        return if (med.orderInformation != null && deliveryStatus != null && deliveryStatus.isFailed()) {
            R.drawable.bg_rounded_corners_warning_v10
        } else {
            R.drawable.bg_rounded_corners_tertiary_v10
        }
    }

    /**
     * For DELIVERY, a failure gives the problem text, then any display status is shown verbatim,
     * and otherwise the inner when yields null, which the elvis turns into error_fetching_status.
     * Every other type, including a null type, shows "order received".
     */
    private fun getStatusText(med: Medication): UiText {
        return when (med.selectedPrice?.type) {
            FulfillmentType.DELIVERY -> {
                val status = med.orderInformation
                when {
                    status != null && status.deliveryInfo != null && status.deliveryInfo!!.isFailed() -> UiText.TextRes(
                        R.string.status_order_problem
                    )

                    status?.deliveryInfo?.orderDisplayStatus != null -> UiText.TextString(
                        status!!.deliveryInfo!!.orderDisplayStatus!!
                    )

                    else -> null
                } ?: UiText.TextRes(R.string.error_fetching_status)
            }

            else -> UiText.TextRes(R.string.status_order_received)
        }
    }

    fun toJaldeRoItem(med: Medication): MedicationStatus? {
        if (!med.isActive) return null

        return MedicationStatus(
            iconRes = getStatusIcon(med),
            backgroundRes = getStatusBackground(med),
            status = getStatusText(med),
            additionalInfo = buildShippingRow(med)
        )
    }
}
