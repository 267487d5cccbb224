/*
 * Builds display text for medications and orders, and sorts saved medication lists. The price
 * helpers put the discount prefix before a struck-through retail price; when there is no retail
 * price they return or set empty text. Every title helper, whatever the medication model, goes
 * through medicationTitleStringWithName. Subtitles are the model's own description, except for
 * ordered medications, whose subtitle is built from strength, form and formatted dose.
 * FAILED_STATUSES is used only by the sort.
 */
package com.lanrono.blinkandroid.util

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.widget.TextView
import com.lanrono.blinkandroid.BlinkApplication
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.SavedMedItem
import com.lanrono.blinkandroid.db.models.AccountMedication
import com.lanrono.blinkandroid.db.models.AccountOrderMedication
import com.lanrono.blinkandroid.db.models.AccountPurchase
import com.lanrono.blinkandroid.db.models.AutoPay
import com.lanrono.blinkandroid.json.QuantitiesMapResponse
import com.lanrono.blinkandroid.json.responses.CartMedicationResponse
import app.ui.ext2.DoseFormatter
import com.lanrono.blinkandroid.models.DeliveryStatus
import com.lanrono.blinkandroid.models.DrugQuantity
import com.lanrono.blinkandroid.models.Order

object MedicationUtil {

    /** Drops the stored autopay once the server has cancelled it. */
    @JvmStatic
    fun cancelAutoPay(autoPay: AutoPay) {
        autoPay.delete()
    }

    /**
     * Delivery statuses that sortMedicationList treats as failed.
     */
    val FAILED_STATUSES = arrayOf(DeliveryStatus.dispensing_failed, DeliveryStatus.shipping_failed, DeliveryStatus.transfer_failed)

    @JvmStatic
    fun getDiscountString(quantity: DrugQuantity?): CharSequence {
        if (quantity != null) {
            val price = quantity.price
            // A null quantity, or one without a retail price, falls through to the empty string.
            if (price.retail != null) {
                val retailPrice = price.retail
                val blinkPrice = price.edlp
                val discountText = BlinkApplication.get().getString(R.string.discount_prefix)
                val retailText = SpannableString(retailPrice.displayValue)
                retailText.setSpan(StrikethroughSpan(), 0, retailText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // concat keeps the span, so the result is the plain prefix followed by the
                // struck-through retail price.
                return TextUtils.concat(discountText, retailText)
            }
        }
        return ""
    }

    /**
     * The details screen's discount line for a chosen quantity: the retail price struck through
     * after the prefix, or nothing when the quantity has no retail price.
     */
    @JvmStatic
    fun setDiscountText(view: TextView, quantity: QuantitiesMapResponse?) {
        val retailPrice = quantity?.original_price
        // isEmpty covers a null quantity as well as a null or empty original price, and it clears
        // any text the view already had.
        if (TextUtils.isEmpty(retailPrice)) {
            view.text = ""
            return
        }
        val retailText = SpannableString(retailPrice)
        retailText.setSpan(StrikethroughSpan(), 0, retailText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = TextUtils.concat(view.context.getString(R.string.discount_prefix), retailText)
    }

    /** A medication's title: its name, then its other (brand or generic) name in parentheses. */
    @JvmStatic
    fun medicationTitleStringWithName(name: String?, alternateName: String?, type: String?): String =
            if (TextUtils.isEmpty(alternateName)) name ?: "" else "${name ?: ""} ($alternateName)"

    /**
     * For example, name "Lipitor" with alternateName "atorvastatin" gives "Lipitor
     * (atorvastatin)"; an empty alternateName gives just "Lipitor", and a null name becomes an
     * empty string.
     */
    @JvmStatic
    fun getMedicationTitle(medication: AccountOrderMedication): String =
            medicationTitleStringWithName(medication.name, medication.alternateName, medication.type)

    /** An ordered medication's strength, form and quantity, those it has, joined by commas. */
    @JvmStatic
    fun getMedicationSubtitleString(medication: AccountOrderMedication): String {
        // Strength and its unit are joined with no separator, so 10 and mg give "10mg". A null
        // part is left out, and if both are null the strength is empty.
        val strength = listOfNotNull(medication.strength, medication.strengthUom).joinToString("")
        // Empty entries are filtered out before joining, so "10mg", "" and a dose give "10mg,
        // <dose>" with no stray comma.
        return listOf(strength, medication.dosageForm ?: "", DoseFormatter.formatDose(medication.quantity))
                .filter { it.isNotEmpty() }
                .joinToString(", ")
    }

    /** A saved, purchased or cart medication's title and subtitle (its own description). */
    @JvmStatic
    fun getMedicationTitle(medication: AccountMedication): String =
            medicationTitleStringWithName(medication.name, medication.alternateName, medication.type)

    @JvmStatic
    fun getMedicationSubtitleString(medication: AccountMedication): String = medication.description

    @JvmStatic
    fun getMedicationTitle(purchase: AccountPurchase): String =
            medicationTitleStringWithName(purchase.name, purchase.alternateName, purchase.type)

    @JvmStatic
    fun getMedicationSubtitleString(purchase: AccountPurchase): String = purchase.description

    @JvmStatic
    fun getMedicationTitle(medication: CartMedicationResponse): String =
            medicationTitleStringWithName(medication.name, medication.alternate_name, medication.type)

    @JvmStatic
    fun getMedicationSubtitleString(medication: CartMedicationResponse): String = medication.description

    @JvmStatic
    fun getDrugListString(order: Order): String {
        val builder = StringBuilder()
        // The items list is asserted non-null, so an order without one throws here.
        val items = order.items!!
        // Adds a separator before every name except the first; an empty list gives an empty
        // string.
        for (i in items.indices) {
            if (i != 0) {
                builder.append(", ")
            }
            builder.append(items[i].formattedName)
        }
        return builder.toString()
    }

    /**
     * A stable sort on three ascending keys, where false comes before true. Medications with no
     * active purchase come first, then those whose delivery failed, then the rest by displayed
     * name. A medication with no delivery info has a null status, which is not in FAILED_STATUSES,
     * so it sorts as not failed.
     */
    @JvmStatic
    fun <T: SavedMedItem> sortMedicationList(medications: List<T>): List<T> = medications.sortedWith(
            compareBy(
                    { it.hasActivePurchase() },
                    { it.deliveryInfo?.deliveryStatus !in FAILED_STATUSES },
                    { it.displayedName }
            )
    )

}
