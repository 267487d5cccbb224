/*
 * Shows a full-screen dialog where the user types a promo code and submits it to CouponViewModel,
 * either with the apply button or the Enter key. The view model's couponState drives the UI.
 * Loading shows a progress bar. Error hides it, re-enables the button and shows the message.
 * Success shows a centered custom toast with the coupon name, notifies the parent fragment if it
 * implements PaymentCloseListener, and closes the dialog.
 */
package app.ui.coupon

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.ui.ext2.observeNonNull
import app.ui.ext2.showDialogIfAllowed
import app.util.PhoneDialer
import app.util.ViewUtils
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.coupon.CouponViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.dialog_fragment_coupon_entry.view.*

@AndroidEntryPoint
class CouponFragment : CouponBaseFragment() {

    // viewModels() scopes the view model to this fragment, so couponState keeps its value across
    // configuration changes of this dialog.
    private val viewModel: CouponViewModel by viewModels()

    // Resolved on first access and cached. If there is no parent fragment or it doesn't implement
    // the interface, this stays null and success only dismisses.
    private val parentListener: PaymentCloseListener? by lazy {
        parentFragment as? PaymentCloseListener
    }

    @Inject
    lateinit var helper: CouponHelper

    companion object {
        /**
         * Creates a new instance with a full-screen fade style and shows it under the tag
         * "CouponDialogFragment".
         */
        fun show(fragmentManager: FragmentManager) {
            val dialogFragment = CouponFragment().apply {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
            }
            dialogFragment.showDialogIfAllowed(fragmentManager, "CouponDialogFragment")
        }
    }

    private fun observeState() {
        // Registers onStateChanged as the callback for every couponState update.
        observeNonNull(viewModel.couponState, ::onStateChanged)
    }

    // The progress bar is hidden again only in onError, because Success dismisses the whole
    // dialog.
    private fun onStateChanged(state: CouponViewState) {
        when (state) {
            is CouponViewState.Loading -> ViewUtils.visible(requireView().progressBar)
            is CouponViewState.Error -> onError(state.error)
            is CouponViewState.Success -> onCouponSuccess(state.couponName)
        }
    }

    private fun onCouponSuccess(couponName: String) {
        // The toast lives outside the dialog window, so it stays visible after dismiss() below.
        showToast(this, couponName)
        requireView().text_coupon_error.text = ""
        parentListener?.onCouponApplied()
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onApplyClicked(view: View) {
        // Disabled to block repeat submissions while a request is pending; onError is what enables
        // it again. An empty code sends nothing, so the button stays enabled.
        view.button_coupon_apply.isEnabled = requireView().edittext_coupon_code.text.isEmpty()
        submitCode()
    }

    private fun onEditorKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-down of Enter submits and is consumed. Key-up and all other keys return
        // false, so the EditText handles them normally. This path leaves the apply button's state
        // unchanged.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            submitCode()
            return true
        }
        return false
    }

    private fun submitCode() {
        val couponCode = requireView().edittext_coupon_code.text.toString()
        // Empty input sends nothing, so no Loading state follows. Whitespace counts as input: " "
        // has length 1 and is sent.
        if (couponCode.length > 0) {
            viewModel.applyCoupon(couponCode)
        }
    }

    // Builds a toast with a custom layout, centered on screen; the coupon name is the format
    // argument of R.string.coupon_apply_text.
    private fun showToast(dialogFragment: DialogFragment, couponName: String) {
        val context = dialogFragment.requireContext()
        val toast = Toast(context)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        val view = LayoutInflater.from(context).inflate(R.layout.widget_coupon_toast, null)
        view.findViewById<TextView>(R.id.text)
            .text = context.getString(R.string.coupon_apply_text, couponName)
        toast.view = view
        toast.show()
    }

    // Undoes the Loading state and the disabled button so the user can edit the code and retry. A
    // null message leaves the error text blank.
    private fun onError(e: Throwable) {
        ViewUtils.gone(requireView().progressBar)
        requireView().button_coupon_apply.isEnabled = true
        requireView().text_coupon_error.text = e.message
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_coupon_entry, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the dialog pauses, using the code field, which takes
        // focus on open.
        PhoneDialer.hideKeyboard(requireView().edittext_coupon_code)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.textview_ec_page_title.setText(R.string.enter_promo_code)
        view.button_coupon_icon_close.setOnClickListener { onCloseClicked(it) }
        observeState()
        view.button_coupon_apply.setOnClickListener { onApplyClicked(it) }
        view.edittext_coupon_code.setOnKeyListener { v, keyCode, event ->
            onEditorKey(v, keyCode, event)
        }
        view.edittext_coupon_code.requestFocus()

        // Runs on every view creation, so a recreated view logs the screen again.
        helper.trackPromoEntry()
    }
}
