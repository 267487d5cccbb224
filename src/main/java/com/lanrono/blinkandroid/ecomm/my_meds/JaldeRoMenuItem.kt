/*
 * Lists menu entries, each carrying the string resource id used as its label text.
 */
package com.lanrono.blinkandroid.ecomm.my_meds

import com.lanrono.blinkandroid.R

enum class JaldeRoMenuItem(val textRes: Int) {
    ADD_MEDICATION(R.string.add_medication),
    PHARMACIES(R.string.participating_pharmacies),
    LEARN_ABOUT_DELIVERY(R.string.learn_about_free_delivery),
    CALL_US(R.string.my_meds_call_us),
    MANAGE_SUBSCRIPTIONS(R.string.my_meds_manage_subscriptions),
}
