/*
 * Lazily created singleton that exposes the current account's default payment card. paymentMethods
 * reloads the list from persistence on every access, keyed by the account id at that moment, so
 * nothing is cached between calls.
 */
package com.lanrono.blinkandroid.managers

import com.lanrono.blinkandroid.db.models.v1.PaymentCard

import kotlin.jvm.JvmStatic

class PaymentManager private constructor() {

    private val mPersistenceManager: PersistenceManager = PersistenceManager.get()
    private val mAccountManager: BlinkAccountManager = BlinkAccountManager.get()

    companion object {
        private val sInstance: PaymentManager by lazy { PaymentManager() }

        @JvmStatic
        @Synchronized
        fun get(): PaymentManager = sInstance
    }

    private val paymentMethods: List<PaymentCard>
        get() = mPersistenceManager.getPaymentMethods(mAccountManager.accountId)

    // The first card marked as default, otherwise the first card
    val defaultPaymentMethod: PaymentCard?
        get() {
            var card: PaymentCard? = null
            // Example: cards A, B (default), C gives B. A and C with no default gives A. An empty
            // list gives null.
            for (paymentCard in paymentMethods) {
                if (card == null)
                    card = paymentCard
                if (paymentCard.isDefault) {
                    card = paymentCard
                    break
                }
            }
            return card
        }

}
