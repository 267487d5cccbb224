/*
 * Callbacks a row raises to its host for Rx confirmation actions.
 */
package com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation

interface RxConfirmationActionListener {
    fun onRxNoSelected(medId: String)
    fun onInfoClicked(medId: String)
    fun onRemoveClicked(itemId: String?)
    fun onSearchPharmacy()
}
