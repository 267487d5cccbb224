/*
 * Sends the user to checkout when the account profile is complete, and to sign-in when it is not.
 * startCheckout adds one cart item and opens CheckoutActivity when the profile is ready. Otherwise
 * it stores the requested med, price and quantity in fields and opens AuthenticationActivity. A
 * later call on the same instance with null arguments then reuses those stored values.
 * checkoutMedications works differently: it replaces the cart before checking readiness and stores
 * nothing.
 */
package com.lanrono.blinkandroid.ecomm

import android.app.Activity
import app.account.AccountService
import app.medication2.Medication
import app.pharmacy.model.Pharmacy
import cart.CartRepository
import com.lanrono.blinkandroid.ecomm.checkout.CheckoutActivity
import com.lanrono.blinkandroid.shared.authentication.AuthenticationActivity

class CheckoutFlow(private val checkoutRepository: CartRepository, private val accountRepository: AccountService) {

    /**
     * Values saved by a startCheckout call made while the profile was incomplete, used as
     * fallbacks for null arguments on the next ready call.
     */
    private var pendingMedId: String? = null
    private var pendingPriceId: String? = null
    private var pendingQuantity: Float? = null

    /**
     * True only when a profile exists and id, first and last name, date of birth, mobile number,
     * zip code and email are all non-null; a null profile makes it false.
     */
    private fun isCheckoutReady(): Boolean {
        return accountRepository.getProfile()?.id != null &&
            accountRepository.getProfile()?.firstName != null &&
            accountRepository.getProfile()?.lastName != null &&
            accountRepository.getProfile()?.dateOfBirth != null &&
            accountRepository.getProfile()?.mobileNumber != null &&
            accountRepository.getProfile()?.zipCode != null &&
            accountRepository.getProfile()?.email != null
    }

    fun startCheckout(
        activity: Activity,
        medId: String?,
        priceId: String?,
        quantity: Float?,
        pharmacy: Pharmacy?
    ) {
        if (isCheckoutReady()) {
            // Explicit arguments win; for example, a call with all nulls after sign-in uses the
            // stored med, price and quantity.
            val medId = medId ?: pendingMedId
            val priceId = priceId ?: pendingPriceId
            val quantity = quantity ?: pendingQuantity
            // Falls back to the NPI of the pharmacy on the profile when no pharmacy is passed.
            val pharmacyNpi = pharmacy?.npi ?: accountRepository.getProfile()?.pharmacy?.npi
            checkoutRepository.addCartItem(medId = medId, priceId = priceId, quantity = quantity, pharmacyId = pharmacyNpi)
            // Clearing after the add means stored values serve at most one later checkout.
            pendingMedId = null
            pendingPriceId = null
            pendingQuantity = null
            CheckoutActivity.launch(activity)
        } else {
            // Overwritten on every not-ready call, nulls included.
            pendingMedId = medId
            pendingPriceId = priceId
            pendingQuantity = quantity
            // request code for the authentication result
            AuthenticationActivity.launch(
                activity,
                770002,
                if (accountRepository.isSmsOptedIn()) "create_account" else null
            )
        }
    }

    /**
     * checkoutMedications creates a new checkout cart based on the selected meds.
     */
    fun checkoutMedications(
        activity: Activity,
        medications: List<Medication>
    ) {
        val pharmacyNpi = accountRepository.getProfile()?.pharmacy?.npi
        // The cart is set before the readiness check, so it already holds these medications when
        // the user returns from authentication.
        checkoutRepository.setMedications(medications, pharmacyNpi)
        if (isCheckoutReady()) {
            CheckoutActivity.launch(activity)
        } else {
            AuthenticationActivity.launch(
                activity,
                770002,
                if (accountRepository.isSmsOptedIn()) "create_account" else null
            )
        }
    }

    /**
     * Wraps a single medication in a one-element list and takes the same path.
     */
    fun checkoutMedication(
        activity: Activity,
        medication: Medication
    ) = checkoutMedications(activity, listOf(medication))
}
