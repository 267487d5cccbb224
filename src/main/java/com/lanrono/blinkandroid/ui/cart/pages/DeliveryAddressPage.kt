/*
 * Shows the cart's delivery address, or a pickup header, as one step of the order wizard, and
 * checks that address before the wizard moves on. `updateView` reloads the address from
 * `CartManager` whenever the page is built or resumed. Remote validation hides the keyboard and
 * resets the address view. If the account has orders in flight, a confirm dialog comes first. A
 * listener is then installed on the address view, and its outcome reaches the wizard through the
 * callback.
 */
package com.lanrono.blinkandroid.ui.cart.pages

import android.content.Context
import android.widget.TextView
import butterknife.BindView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.network.location.NetworkAddress as AccountAddress
import com.lanrono.blinkandroid.cvo.network.location.VerifiedAddress
import com.lanrono.blinkandroid.managers.BlinkAccountManager
import com.lanrono.blinkandroid.util.DialogUtils
import com.lanrono.blinkandroid.util.KeyboardUtils
import app.util.setVisibility
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage
import com.lanrono.blinkandroid.widgets.views.useradress.UserAddressView

class DeliveryAddressPage : BaseOrderWizardPage() {


    @BindView(R.id.address_header)
    lateinit var mHeader: TextView

    @BindView(R.id.address_description)
    lateinit var mDescrption: TextView

    @BindView(R.id.delivery_address_view)
    lateinit var mAddressView: UserAddressView

    /**
     * Starts as the cart's delivery address and is replaced by the address the address view
     * returns on success.
     */
    private var currentAddress : AccountAddress? = null

    private var mVerifiedResult : VerifiedAddress? = null


    override fun getLayout(): Int = R.layout.order_page_delivery_address

    override fun getPageKey(): String = "Delivery Address"

    override fun getTrackingName(): String = "Delivery Address Page"

    override fun initViews() = updateView()

    /**
     * Runs both on `initViews` and on every `onResume`, so a cart changed elsewhere shows when the
     * page returns; it also clears `mVerifiedResult` each time.
     */
    private fun updateView() {
        mVerifiedResult = null
        currentAddress = mCartManager.deliveryAddress
        mAddressView.setCurrentAddress(currentAddress)

        val isDelivery = mCartManager.isDelivery
        mHeader.setText(if (isDelivery)
            R.string.order_page_header_delivery_address
        else
            R.string.order_page_header_pickup)
        // The description is visible only for delivery orders and hidden for pickup.
        mDescrption.setVisibility(isDelivery)

    }

    override fun validateDataRemote(callback: BaseWizardPage.WizardPageRemoteValidationResultCallback) {
        mAddressView.reset()
        KeyboardUtils.hideKeyboard(view)
        // Changing the address affects orders still in flight, so ask first
        val hasInFlightOrders = mPersistenceManager.countInFlightOrders(BlinkAccountManager.get().accountId)  > 0
        if(hasInFlightOrders){
            showWarningAndValidate(callback)
        }else{
            validateAndVerify(callback)
        }
    }


    private fun handleErrorLocal(e: Throwable, callback: BaseWizardPage.WizardPageRemoteValidationResultCallback) {
        callback.onValidationFailed(e)
    }

    /**
     * Confirming goes on to `validateAndVerify`; cancelling only hides progress and never calls
     * the callback, so the wizard neither succeeds nor fails.
     */
    private fun showWarningAndValidate(callback: BaseWizardPage.WizardPageRemoteValidationResultCallback) {
       DialogUtils.showConfirmDialog(activity!!,R.string.warning, R.string.update_all_in_flight_orders_warning, R.string.ok, R.string.cancel, object : DialogUtils.AlertDialogListener {
           override fun onConfirm() {
               validateAndVerify(callback)
           }

           override fun onCancel() {
               hideProgress()
           }
       })

    }

    /**
     * The result is stored before the wizard is told the page validated. An error goes to
     * `onValidationFailed`, and a cancel only hides progress.
     */
    private fun validateAndVerify(callback: BaseWizardPage.WizardPageRemoteValidationResultCallback) {
        mAddressView.setListener(object : UserAddressView.Listener {
            override fun onCancel() {
                hideProgress()
            }

            override fun onSuccess(result: AccountAddress) {
                currentAddress = result
                callback.onPageValidated(this@DeliveryAddressPage)
            }

            override fun onError(e: Throwable) {
                handleErrorLocal(e, callback)
            }
        })
    }



    /**
     * Shows the same generic message whatever the error, and only while the page is attached to an
     * activity.
     */
    override fun handleRemoteValidationError(e: Throwable) {
        hideProgress()
        activity?.let {
            val ctx: Context = it.applicationContext
            val something_went_wrong = ctx.getString(R.string.something_went_wrong)
            DialogUtils.showAlertDialog(it, something_went_wrong, R.string.ok)
        }

    }

    override fun isPageContentValid(): Boolean = mAddressView.isValid()

    /**
     * Passes if any one holds; for example, when the cart already has a delivery address, the page
     * passes even while the address view is invalid.
     */
    override fun validateDataLocal(): Boolean = mVerifiedResult != null || currentAddress != null || isPageContentValid()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        updateView()
    }

    companion object {

        @JvmStatic
        val instance: DeliveryAddressPage
            get() = DeliveryAddressPage()
    }


}
