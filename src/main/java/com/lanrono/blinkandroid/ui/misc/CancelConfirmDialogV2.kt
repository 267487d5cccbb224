/*
 * Wraps the cancel-confirmation dialog so that a confirmed choice calls the cancel-purchase API
 * before the caller is told. show makes this dialog the base dialog's callback and keeps the
 * caller's callback for later. onSuccess reads the order ids from the arguments set in create,
 * shows a spinner, and then forwards success, or reports a cancel on error. Build it only through
 * create, because onSuccess asserts that both ids are present.
 */
package com.lanrono.blinkandroid.ui.misc

import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.api.ApiManager
import com.lanrono.blinkandroid.managers.UserManager
import com.lanrono.blinkandroid.ui.base.DialogResultCallback
import io.reactivex.rxkotlin.subscribeBy

@Suppress("unused")
class CancelConfirmDialogV2 : CancelConfirmDialog(), DialogResultCallback<String> {

    private val api = ApiManager.get()
    protected var callBackToForwardTo: DialogResultCallback<String>? = null
    private var cancelMedProgressDlg: ProgressDialog? = null

    private fun hideCancelPurchaseProgress() {
        cancelMedProgressDlg?.dismiss()
    }

    private fun showCancelPurchaseProgress() {
        // The progress dialog is created once and then reused on later calls.
        if (cancelMedProgressDlg == null) {
            cancelMedProgressDlg = ProgressDialog(context)
        }
        cancelMedProgressDlg?.let {
            it.setMessage(getText(R.string.cancel_purchase_spinner))
            it.isIndeterminate = true
            it.show()
        }
    }

    override fun onCancelled() {
        callBackToForwardTo?.onCancelled()
    }

    override fun onSuccess(selection: String) {

        // Both ids come from the bundle filled in create, and !! throws a NullPointerException if
        // either one is absent.
        val orderId = arguments?.getString("order_id")!!
        val orderItemId = arguments?.getString("order_item_id")!!

        showCancelPurchaseProgress()

        val cancelApiCall = api.cancelPurchase(orderId, orderItemId)
        // For each emitted result, user data is refreshed before the caller's onSuccess receives
        // the original selection.
        cancelApiCall.subscribeBy(onNext = {
            UserManager.forceUserDataRefresh()

            callBackToForwardTo?.onSuccess(selection)
        }, onError = {
            timber.log.Timber.d("onSuccess: API CALL FAILED")

            // a failed call is reported to the caller as a cancel
            callBackToForwardTo?.onCancelled()

        }, onComplete = {
            hideCancelPurchaseProgress()
        })
    }

    override fun show(fm: FragmentManager?, callback: DialogResultCallback<String>) {
        // The caller's callback is stored before super.show, because the base dialog reports its
        // result to this object.
        this.callBackToForwardTo = callback
        super.show(fm, this)
        // this dialog handles the result first, then forwards it to the caller's callback
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun create(pageName: String,
                   orderId: String,
                   orderItemId: String
        ): CancelConfirmDialogV2 {

            val dlg = CancelConfirmDialogV2()
            val args = Bundle()

            args.putString("pageName", pageName)
            args.putString("order_id", orderId)
            args.putString("order_item_id", orderItemId)

            dlg.arguments = args

            return dlg
        }
    }
}
