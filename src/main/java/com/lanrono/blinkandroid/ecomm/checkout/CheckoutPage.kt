/*
 * Ties each checkout page the view model can show to its navigation destination id.
 */
package com.lanrono.blinkandroid.ecomm.checkout

import com.lanrono.blinkandroid.R

enum class CheckoutPage(val pageId: Int) {
    CONFLICT(R.id.miraLorFragment),
    CONFIRMATION(R.id.rxConfirmationFragment),
    SUMMARY(R.id.orderSummaryFragment)
}
