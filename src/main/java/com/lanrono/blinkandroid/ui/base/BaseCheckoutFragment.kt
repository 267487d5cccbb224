/*
 * Keeps a local map of medications chosen for checkout and turns it into cart items when the user
 * asks to pay. attemptPay copies those items into the shared CartManager. For a verified account
 * with full profile info, it then picks the cart pharmacy and opens the order wizard. Any other
 * account is sent to the authentication wizard in checkout mode. When that wizard returns with
 * request code 1 or 2, onActivityResult retries attemptPay on success and clears mStartPayment
 * otherwise.
 */
package com.lanrono.blinkandroid.ui.base

import android.app.Activity
import android.content.Intent
import com.lanrono.blinkandroid.common.SavedMedItem
import com.lanrono.blinkandroid.models.ClientCartItem
import com.lanrono.blinkandroid.managers.CartManager
import com.lanrono.blinkandroid.managers.BlinkAccountManager
import com.lanrono.blinkandroid.managers.InFlightOrderStore
import com.lanrono.blinkandroid.util.AccountUtils
import com.lanrono.blinkandroid.ui.auth.AuthenticationWizardActivity
import com.lanrono.blinkandroid.ui.base.mvp.BaseMvpFragment
import com.lanrono.blinkandroid.ui.base.mvp.MvpPresenter
import com.lanrono.blinkandroid.ui.base.mvp.MvpView
import com.lanrono.blinkandroid.ui.cart.OrderWizardActivity
import timber.log.Timber

abstract class BaseCheckoutFragment<V : MvpView, P : MvpPresenter<V>> : BaseMvpFragment<V, P>(){

    /** Medication added to cart to be checked out **/
    @JvmField
    protected var mAddedToCart = LinkedHashMap<String, SavedMedItem>()
    /**
     * Taken from CartManager.get() when the fragment is built; attemptPay writes the cart items
     * and pharmacy into it before starting either wizard.
     */
    @JvmField
    protected var mCartManager: CartManager = CartManager.get()
    /**
     * This class only ever resets it to false, after the authentication wizard returns anything
     * other than RESULT_OK.
     */
    var mStartPayment = false

    open fun addToLocalCart(medication: SavedMedItem) {
        Tracker.trackAdded(medication)
        // Keyed by medNameId, so adding the same medication again replaces the stored item but
        // keeps its first position in the LinkedHashMap.
        mAddedToCart[medication.medNameId] = medication
    }

    private val cartItemsList: List<ClientCartItem>
        get() {
            // Builds a fresh list on each read, with one ClientCartItem per stored medication in
            // insertion order; it is empty when nothing was added.
            val items = ArrayList<ClientCartItem>()
            for (medItem in mAddedToCart.values) {
                items.add(ClientCartItem(medItem))
            }
            return items
        }

    private val listOfCartItems: List<ClientCartItem>
        get() = cartItemsList

    private fun trackStartedCheckout(items: List<ClientCartItem>) {
        // Only the medNameId of each item is reported, in list order.
        val medications = ArrayList<String>()
        for (cartItem in items) {
            medications.add(cartItem.medNameId)
        }
        Tracker.trackStarted(medications)
    }

    /**
     * Go to checkout flow
     */
    open fun attemptPay() {

        val accountManager = BlinkAccountManager.get()
        val mAccount = accountManager.account
        val isLoggedOut = mAccount == null
        val isPendingVerification = !isLoggedOut && mAccount!!.isPendingVerification
        // The flags are checked in turn: logged out, then pending verification, then referral
        // eligible, meaning a verified account without full profile info. The !! calls are reached
        // only once the account is known to be non-null.
        val isReferralEligible = !isLoggedOut && !isPendingVerification && !AccountUtils.hasFullProfileInfo(mAccount!!)
        val items = listOfCartItems
        // The items are stored before the branch, so they reach CartManager even when the user is
        // first sent to sign in.
        mCartManager.setClientCartItems(items)

        if (!isLoggedOut && !isPendingVerification && !isReferralEligible) {

            // Local delivery falls back to the default pharmacy when none is set or it can't deliver
            if (mCartManager.deliveryType == CartManager.DeliveryType.local) {

                // Example: a set cart pharmacy whose isDelivery is false is replaced by
                // accountManager.accountPharmacy, while one that delivers is kept.
                if (mCartManager.cartPharmacy!= null) {
                    val cartPharmacy = mCartManager.cartPharmacy!!
                    if (!cartPharmacy.isDelivery)
                        mCartManager.setCartPharmacy(accountManager.accountPharmacy)
                } else {
                    mCartManager.setCartPharmacy(accountManager.accountPharmacy)
                }
            }
            // Checked after the local-delivery step, so a magic card pharmacy replaces any
            // pharmacy chosen above, whatever the delivery type.
            if (accountManager.hasMagicCard()) {

                val magicPharmacy = InFlightOrderStore.get().findPharmacy(accountManager.getMagicCardId())
                Timber.d("attemptPay: Magic Card Pharmacy = %s", magicPharmacy.name)
                mCartManager.setCartPharmacy(magicPharmacy)
            }

            trackStartedCheckout(items)
            val intent = Intent(activity, OrderWizardActivity::class.java)
            // Started through the activity, whose onActivityResult takes the wizard's result (230).
            requireActivity().startActivityForResult(intent, 230)
        } else {
            val intent = Intent(activity, AuthenticationWizardActivity::class.java)
            intent.putExtra(
                "auth_mode",
                if (isReferralEligible) AuthenticationWizardActivity.AuthMode.MODE_INCOMPLETE_ACCOUNT else AuthenticationWizardActivity.AuthMode.MODE_UNDETERMINED
            )
            intent.putExtra("flow_type", AuthenticationWizardActivity.FlowType.FLOW_TYPE_CHECKOUT)
            // Started from the fragment with request code 1, so the result comes back to
            // onActivityResult below.
            startActivityForResult(intent, 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d(
            "onActivityResult() called  with: requestCode = [%s], resultCode = [%s], data = [%s]",
            requestCode,
            resultCode,
            data
        )
        when (requestCode) {
            // On success, attemptPay is run again and re-reads the account, so a now complete
            // login goes on to the order wizard; other request codes, including 230, go to the
            // superclass.
            1, 2 -> if (resultCode == Activity.RESULT_OK) {
                attemptPay()
            } else {
                mStartPayment = false
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun removeFromLocalCart(medication: SavedMedItem) {
        // Removing a medication that is not in the map leaves it unchanged.
        mAddedToCart.remove(medication.medNameId)
    }
}
