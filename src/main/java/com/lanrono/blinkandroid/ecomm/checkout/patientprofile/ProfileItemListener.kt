/*
 * Callbacks from a profile row: add to a section, or remove a labelled entry.
 */
package com.lanrono.blinkandroid.ecomm.checkout.patientprofile

interface ProfileItemListener {

    fun onAddRequested(type: ProfileItemType)
    fun onRemoveRequested(type: ProfileItemType, label: String)
}
