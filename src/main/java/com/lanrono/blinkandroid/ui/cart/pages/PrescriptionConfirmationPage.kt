/*
 * Shows one confirmation row for each medication left in the cart and asks whether the user
 * already has a prescription for it. updateViews rebuilds the rows from the cart manager on every
 * resume, and closes the wizard when no items remain. Removing a row deletes the item remotely,
 * then refreshes the header, numbering and validation. The page counts as complete only when every
 * row is confirmed. Remote validation turns the answers into source-type patches and allows at
 * most one change per submit. Rows are read back by position from the wrapper, so each child of it
 * must be a PrescriptionConfirmationView.
 */
package com.lanrono.blinkandroid.ui.cart.pages

import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import butterknife.BindView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.RxSourceType
import com.lanrono.blinkandroid.exceptions.ValidationCancelledException
import com.lanrono.blinkandroid.models.Cart
import com.lanrono.blinkandroid.models.CartItem
import com.lanrono.blinkandroid.models.PatchCartItem
import com.lanrono.blinkandroid.managers.CartManager
import com.lanrono.blinkandroid.util.DialogUtils
import com.lanrono.blinkandroid.util.ApiUtils
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage
import com.lanrono.blinkandroid.widgets.checkout.PrescriptionConfirmationView
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.ArrayList

class PrescriptionConfirmationPage : BaseAddToCartPage() {

    @BindView(R.id.med_prescription_wrapper)
    lateinit var mMedWrapper: ViewGroup

    @BindView(R.id.page_header)
    lateinit var mHeaderText: TextView

    /**
     * Cart items in this list are left out of remainingItems; the list starts empty.
     */
    private var mRemovedItems: MutableList<CartItem> = ArrayList()

    override fun initViews() {
    }

    override fun getLayout(): Int {
        return R.layout.order_page_prescription_confirmation
    }

    override fun validateDataRemote(callback: BaseWizardPage.WizardPageRemoteValidationResultCallback) {
        val medCount = mMedWrapper.childCount
        val items = mutableListOf<PatchCartItem>()
        // Collect source type changes: clear the consultation where a prescription is confirmed,
        // request one where the drug is telemed eligible and no prescription exists
        for (i in 0 until medCount) {
            val view = mMedWrapper.getChildAt(i) as PrescriptionConfirmationView
            // Only the first matching branch applies, so an item answered yes whose source is
            // consultation gets its source cleared even if it is also telemed eligible.
            when {
                view.isYesPrescriptionChecked && view.cartItem.getSourceType() === RxSourceType.consultation -> {
                    val patch = PatchCartItem()
                    patch.itemId = view.cartItem.id
                    patch.sourceType = null
                    items.add(patch)
                }
                view.cartItem.isDrugTelemedEligible && view.isNoPrescriptionChecked -> {
                    val patch = PatchCartItem()
                    patch.itemId = view.cartItem.id
                    patch.sourceType = RxSourceType.consultation
                    items.add(patch)
                }
                else -> {
                }
            }
        }

        // For example, if two rows each produce a patch, the user sees an alert and validation
        // fails with ValidationCancelledException instead of sending both.
        if (items.size > 1) {
            val onlyOneRxErrorMessage = resources.getString(R.string.only_one_consultation)
            DialogUtils.showAlertDialog(activity, onlyOneRxErrorMessage, R.string.ok)
            callback.onValidationFailed(ValidationCancelledException())
        } else if (items.size > 0) {
            // The page is validated only after the patch request succeeds; any error goes to the
            // handler below.
            mCartManager.patchItems(items).subscribe(Consumer<Cart> { callback.onPageValidated(this@PrescriptionConfirmationPage) }, RemoteValidationErrorHandler(callback))
        } else {
            // No source type changed, so the page passes without a network call.
            callback.onPageValidated(this)
        }
    }

    /**
     * Hands the patch request's error unchanged to the wizard's failure callback.
     */
    private class RemoteValidationErrorHandler(private val callback: BaseWizardPage.WizardPageRemoteValidationResultCallback) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            callback.onValidationFailed(throwable)
        }
    }

    override fun handleRemoteValidationError(throwable: Throwable) {
        // The cancellation raised above has already shown an alert dialog, so no toast is added
        // for it.
        if (throwable !is ValidationCancelledException) {
            val errorMessage = ApiUtils.extractExceptionMessage(throwable)
            Toast.makeText(wizardActivity, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getTrackingName(): String {
        return "Confirm Prescription Page"
    }

    override fun getPageKey(): String {
        return "Confirm Prescription"
    }

    /**
     * Always passes; the real checks are isPageContentValid and the remote validation.
     */
    override fun validateDataLocal(): Boolean {
        return true
    }

    /**
     * Returns false at the first unconfirmed row; an empty wrapper yields true.
     */
    override fun isPageContentValid(): Boolean {
        val medCount = mMedWrapper.childCount

        for (i in 0 until medCount) {
            val view = mMedWrapper.getChildAt(i) as PrescriptionConfirmationView
            if (!view.isConfirmed) {
                return false
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding on each resume picks up any cart changes made while the page was hidden.
        updateViews()
    }

    /**
     * Once a single row is left, its header and remove option are hidden.
     */
    private fun disableRemoveIfOnlyOneMed() {
        if (mMedWrapper.childCount == 1) {
            val view = mMedWrapper.getChildAt(0) as PrescriptionConfirmationView
            view.setShouldShowRemoveItem(false)
            view.setShowHeader(false)
            view.hideRemoveItem()
        }
    }

    /**
     * Counts the remaining cart items, not the rows currently in the wrapper.
     */
    private val medCount: Int
        get() = remainingItems.size

    private val remainingItems: List<CartItem>
        get() = mCartManager.cartItems.filter { !mRemovedItems.contains(it) }

    private fun updateHeaderText() {
        val remainingItems = remainingItems
        // Reads remainingItems[0], so it needs at least one item. updateViews returns early when
        // the cart is empty, and removal is offered only while more than one row exists.
        if (remainingItems.size <= 1) {
            mHeaderText.text = resources.getString(R.string.med_prescribed_header_single_med, remainingItems[0].formattedName)
        } else {
            mHeaderText.setText(R.string.med_prescribed_header)
        }
    }

    private fun updateNumbering() {
        val count = mMedWrapper.childCount
        for (i in 0 until count) {
            val view = mMedWrapper.getChildAt(i) as PrescriptionConfirmationView
            // The index is 1-based; for example, after row 2 of 3 is removed, the old row 3
            // becomes 2.
            view.setIndex(i + 1)
        }
    }

    private fun updateViews() {
        timber.log.Timber.d("updateViews() called")
        val items = remainingItems

        if (items.isEmpty()) {
            // With nothing left to confirm, the wizard is closed.
            wizardActivity.finish()
        } else {
            // The old rows are cleared first so that repeated resumes do not duplicate them.
            mMedWrapper.removeAllViews()
            updateHeaderText()
            // Headers and remove options appear together, and only when more than one medication
            // remains.
            val shouldShowRemoveOption = medCount > 1
            val shouldShowHeaderText = shouldShowRemoveOption
            for ((i, item) in items.withIndex()) {
                addPrescriptionConfirmationView(i + 1, item, shouldShowHeaderText, shouldShowRemoveOption)
            }
            revalidate()
        }
    }

    private fun addPrescriptionConfirmationView(index: Int, item: CartItem, showHeader: Boolean, showRemoveOption: Boolean) {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.item_confirm_prescription, mMedWrapper, false) as PrescriptionConfirmationView
        view.setItem(item)
        view.setShowHeader(showHeader)
        view.setShouldShowRemoveItem(showRemoveOption)
        view.setIndex(index)
        // True only when the cart's delivery type is delivery.
        view.setDelivery(mCartManager.getDeliveryType() === CartManager.DeliveryType.delivery)
        view.setRemoveItemCallback(PrescriptionConfirmationView.RemoveItemCallback { cartItem ->
            showLoading()
            // doFinally reloads the cart whether or not the removal succeeds, but the row is
            // dropped only on success.
            mCartManager.removeItems(cartItem)
                    .doFinally(Action { this@PrescriptionConfirmationPage.reloadCart() })
                    .subscribe(Consumer<Cart> {
                        this@PrescriptionConfirmationPage.mMedWrapper.removeView(view)
                        updateHeaderText()
                        updateNumbering()
                        disableRemoveIfOnlyOneMed()
                        revalidate()
                    })
        })

        // Any answer or eligibility change re-runs validation, so the page's completeness stays
        // current.
        view.setCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId -> this@PrescriptionConfirmationPage.revalidate() })
        view.setEligibilityCallback(PrescriptionConfirmationView.EligibilityCallback { drugEligibility -> this@PrescriptionConfirmationPage.revalidate() })
        mMedWrapper.addView(view)
    }

    companion object {

        /**
         * JvmStatic lets Java callers write PrescriptionConfirmationPage.create().
         */
        @JvmStatic
        fun create(): PrescriptionConfirmationPage {
            return PrescriptionConfirmationPage()
        }
    }
}
