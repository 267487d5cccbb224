/*
 * Helpers that build RxMedicationItem objects from cart medications and then read or change their
 * answer state by medId. Each item built here carries the given property-changed callback. Setters
 * such as confirmed or rxAnswer can then tell that listener that submit state may have changed.
 */
package com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation

import androidx.databinding.Observable
import checkout.model.CartMedication
import com.lanrono.blinkandroid.R

object RxConfirmationUtils {
    private fun createItem(
        cartMedication: CartMedication,
        isDelivery: Boolean,
        validityCallback: Observable.OnPropertyChangedCallback
    ): RxMedicationItem {
        return RxMedicationItem(
            cartMedication.itemId,
            cartMedication.medication.medId,
            cartMedication.medication.formattedName,
            cartMedication.isTelemedEligible,
            isDelivery
        ).apply {
            addOnPropertyChangedCallback(validityCallback)
        }
    }

    /**
     * A null list gives false, but an empty list gives true, since all holds on no items. An item
     * counts as answered when confirmed is true, or when confirmed is false and both rxAnswer and
     * telemedAnswer are true.
     */
    fun allItemsAnswered(items: List<RxMedicationItem>?) = items?.all {
        it.confirmed == true || (
                it.confirmed == false
                        && it.rxAnswer == true
                        && it.telemedAnswer == true)
    } ?: false

    fun createItems(
        medications: List<CartMedication>,
        isDelivery: Boolean,
        validityCallback: Observable.OnPropertyChangedCallback
    ): List<RxMedicationItem> {
        return medications.map { createItem(it, isDelivery, validityCallback) }
    }

    /**
     * Counts the items marked not confirmed with rxAnswer true; two such items return true, and
     * one or none returns false.
     */
    fun hasMultipleTelemedItems(medications: List<RxMedicationItem>?) =
            (medications?.count { it.confirmed == false && it.rxAnswer == true } ?: 0) > 1

    /**
     * Every item with a matching medId is changed, not just the first.
     */
    fun setItemLoading(medications: List<RxMedicationItem>, medId: String) {
        medications.forEach {
            if (it.medId == medId) {
                it.showLoading = true
            }
        }
    }

    fun applyResult(medications: List<RxMedicationItem>, medId: String, success: Boolean, state: String) {
        medications.forEach {
            if (it.medId == medId) {
                it.showLoading = false
                // Setting rxAnswer raises its property change, so the callback attached in
                // createItem sees the result.
                it.iconRes = if (success) R.drawable.ic_check_green else R.drawable.ic_clear_red
                it.rxAnswer = success
                it.pharmacyNote = state
            }
        }
    }

    fun setTelemedAnswer(list: List<RxMedicationItem>?, medId: String, answer: Boolean) {
        list?.forEach {
            if (it.medId == medId) {
                it.telemedAnswer = answer
            }
        }
    }
}
