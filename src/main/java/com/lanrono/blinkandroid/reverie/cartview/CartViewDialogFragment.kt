/*
 * Presents the cart as a full-screen dialog. The binding is built in onCreateView and must exist
 * before onViewCreated fills the header and starts observing the view model. Each item list the
 * view model emits rebuilds the list adapter, and that adapter sends remove events back to the
 * view model. Error states open a message dialog. When the dialog stops, a parent fragment that
 * implements CartCancelListener is asked to reload its cart.
 */
package com.lanrono.blinkandroid.reverie.cartview

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.databinding.CartViewBinding
import app.deeplink.Tab
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.MainReverieActivity
import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.lanrono.blinkandroid.common.observe
import app.ui.ext2.showDialog

@AndroidEntryPoint
class CartViewDialogFragment : Hilt_CartViewDialogFragment() {

    companion object {
        const val TAG = "CartViewDialogFragment"

        /**
         * Each call creates a new instance, sets the full-screen fade style before showing it and
         * tags it with TAG.
         */
        fun showOnce(fragmentManager: FragmentManager) {
            CartViewDialogFragment().apply {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
            }.show(fragmentManager, TAG)
        }
    }

    /**
     * Injected by Hilt before onViewCreated runs, which is where the page visit is logged.
     */
    @Inject
    lateinit var tracker: CartViewTracker

    private val viewModel: CartViewViewModel by viewModels()

    /**
     * Resolved on first use and then kept; null when there is no parent fragment or the parent
     * does not implement CartCancelListener.
     */
    private val listener: CartCancelListener? by lazy { parentFragment as? CartCancelListener }
    lateinit var binding: CartViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CartViewBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // The default action opens checkout; handleCartItems replaces it when the cart holds no
        // medications.
        binding.clickHandler = View.OnClickListener {
            startActivity(Intent(requireActivity(), ReverieCheckoutActivity::class.java))
        }

        return binding.root
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including when the app goes to the background, not only when the
        // dialog closes.
        listener?.reloadCart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the binding has no emptyIncludes view; the header icon is reused as a close
        // button that dismisses the dialog.
        binding.emptyIncludes!!.logoImage.setImageResource(R.drawable.close)
        binding.emptyIncludes!!.logoImage.setOnClickListener {
            dialog?.dismiss()
        }
        binding.emptyIncludes!!.titleText.setText(R.string.your_cart)

        initViewModel()
        tracker.trackPageVisitCart()
    }

    private fun handleCartItems(cartItems: List<CartItem>) {
        if (cartItems.contains(CartItem.CartNoMedicationsItem)) {
            // With no medications in the cart, the button leads to My Meds instead of checkout
            binding.checkoutButton.text = getString(R.string.cart_go_to_my_meds)
            // Prefers the running activity's navigator; otherwise it starts MainReverieActivity on
            // the My Meds tab.
            binding.clickHandler = View.OnClickListener {
                (activity as? MainReverieActivity)?.navigator?.goToJaldeRo()
                    ?: MainReverieActivity.start(requireActivity(), Tab.MY_MEDS)
            }
        }
        // Each emitted list gets a new adapter rather than an update to the old one.
        binding.itemsList.adapter = CartViewAdapter(cartItems) {
            when (it) {
                CartEvent.ContactSupport -> {
                    // Closes this dialog first, then opens support through the activity's
                    // navigator or by starting MainReverieActivity on the support tab.
                    dismiss()
                    (activity as? MainReverieActivity)?.navigator?.goToSupport()
                        ?: MainReverieActivity.start(requireActivity(), Tab.SUPPORT)
                }
                is CartEvent.Remove -> viewModel.removeItem(it.itemId, it.rxOsPrescriptionId)
            }
        }
    }

    private fun handleCartViewsState(cartItemsState: CartViewState) {
        // Only Error states have an effect, and Error is the only CartViewState subtype here.
        if (cartItemsState is CartViewState.Error) {
            showError(cartItemsState.messageRes)
        }
    }

    private fun initViewModel() {
        // Both are observed through the view's lifecycle, once the view exists.
        viewLifecycleOwner.observe(viewModel.cartItems, ::handleCartItems)
        viewLifecycleOwner.observe(viewModel.cartViewState, ::handleCartViewsState)
    }

    private fun showError(@StringRes messageRes: Int) {
        requireContext().showDialog(messageResource = messageRes)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
