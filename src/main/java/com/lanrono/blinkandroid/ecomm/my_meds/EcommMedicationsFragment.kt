/*
 * Shows the user's medications in a swipeable list fed by EcommMedicationsViewModel and turns the
 * adapter's MedicationAction events into navigation, dialogs, phone calls, links or view model
 * calls. Swiping an eligible row records it in selectedItem and opens a RemoveMedicationDialog;
 * when this fragment's RemovalListener callback fires, that recorded row goes to the view model to
 * be saved. The error and unpin-result streams are observed once in onCreate, while the medication
 * list is observed again for each new view. A bottom sheet under the list pads the list as it
 * slides and clears the cart when it collapses.
 */
package com.lanrono.blinkandroid.ecomm.my_meds

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import taltazo.dialog.ManageTaltaZoDialog
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.EcommNavigator
import com.lanrono.blinkandroid.ecomm.locationprompt.RemoveMedicationDialog
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.EcommMedicationsBinding
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.roundToInt
import app.util.PhoneDialer
import app.ui.ext2.openUrl
import app.ui.ext2.showDialog
import app.ui.ext2.showDialogIfAllowed
import com.lanrono.blinkandroid.common.observe
import jaldero.MyMedViewHolder
import unpin.UnpinDialog
import com.lanrono.blinkandroid.ecomm.my_meds.MedicationAction as JaldeRoEvent

@AndroidEntryPoint
class EcommMedicationsFragment : Hilt_EcommMedicationsFragment(), RemoveMedicationDialog.RemovalListener {

    /**
     * Assigned in onCreateView; anything touching it earlier, including bottomSheetBehavior,
     * throws because the property is still uninitialised.
     */
    lateinit var binding: EcommMedicationsBinding

    @Inject
    lateinit var navigator: EcommNavigator

    @Inject lateinit var tracker: JaldeRoTracker

    private val viewModel: EcommMedicationsViewModel by viewModels()

    private val adapter: MedicationsAdapter by lazy { MedicationsAdapter(::onEvent) }

    /**
     * Set by onSwiped and read by onReasonSelected; it is never reset, so it keeps the last swiped
     * row.
     */
    var selectedItem: MedicationListItem.Medication? = null

    /**
     * No drag directions are given, only left and right swipes, so onMove is never reached by a
     * drag.
     */
    private val swipeCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

        override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Returning 0 disables swiping for any row that is not a MyMedViewHolder and for any
            // medication that already has a medStatus.
            if (viewHolder !is MyMedViewHolder || viewHolder.medication?.medStatus != null) return 0
            return super.getSwipeDirs(recyclerView, viewHolder)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            return true
        }

        override fun onChildDraw(
            c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
            dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
        ) {
            val itemView = viewHolder.itemView
            val backgroundPaint = Paint().apply {
                color = ContextCompat.getColor(requireContext(), R.color.primary_v100)
                // Alpha grows with swipe distance: a 400 px swipe gives 400 / 4 = 100.
                alpha = (abs(dX) / 4).roundToInt()
            }
            // The tinted rectangle fills the area uncovered on the side the row is swiped toward;
            // for dX = -400 it spans from right - 400 to right, while the row itself only moves
            // 100 px.
            if (dX > 0) {
                c.drawRect(itemView.left.toFloat(), itemView.top.toFloat(), dX, itemView.bottom.toFloat(), backgroundPaint)
            } else {
                c.drawRect(
                    itemView.right + dX,
                    itemView.top.toFloat(),
                    itemView.right.toFloat(),
                    itemView.bottom.toFloat(),
                    backgroundPaint
                )
            }
            // Reduce the offset, so that it moves slower
            super.onChildDraw(c, recyclerView, viewHolder, dX / 4, dY, actionState, isCurrentlyActive)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // The list item is read at the holder's layout position and cast to a Medication
            // before the list is redrawn.
            selectedItem = adapter.items[viewHolder.layoutPosition] as MedicationListItem.Medication
            // need to re-render the list to restore the item after it has been swiped
            adapter.notifyDataSetChanged()
            // Despite its name, this shows the removal confirmation dialog; the swiped row stays
            // recorded in selectedItem until a reason is picked.
            dismissRemoveConfirmation()
        }
    }

    /**
     * Looked up again from the toolbar include on every access rather than cached, so it is only
     * usable while binding holds a view.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<View>
        get() = BottomSheetBehavior.from(binding.toolbarInclude.root)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EcommMedicationsBinding.inflate(inflater, container, false).apply {
            // Binding to the view's lifecycle lets the layout's data-binding expressions on
            // viewModel update only while this view exists.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@EcommMedicationsFragment.viewModel
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, before the list is reloaded, so returning from another screen
        // always triggers a fresh load.
        viewModel.onAddedToCart()
        viewModel.reloadMedications()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initRecyclerView()
        // The checkout button is found through the view hierarchy instead of through binding.
        requireView().findViewById<Button>(R.id.checkout_button).setOnClickListener {
            viewModel.checkout(requireActivity())
        }
        // With a peek height of 0, the collapsed sheet is not visible at all.
        bottomSheetBehavior.peekHeight = 0
        // Pull-to-refresh reloads, and onMedications turns the spinner off once the new list
        // arrives.
        binding.refreshLayout.setOnRefreshListener { viewModel.reloadMedications() }
        tracker.trackPageVisit()
        tracker.trackJaldeRoTabVisit()
    }

    override fun onReasonSelected() {
        // Does nothing if no row has been swiped yet.
        selectedItem?.let { viewModel.saveMedication(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun callHelp() {
        PhoneDialer.dial(requireContext(), getString(R.string.phone_number_support))
    }

    private fun onEvent(event: JaldeRoEvent) {
        // Events that carry data are matched with is; the object events below are matched by
        // identity.
        when (event) {
            is JaldeRoEvent.MedicationClicked -> navigator.navigateToSolviTra(event.medNameId)
            is JaldeRoEvent.AddToCartClicked -> viewModel.addToCart(event.medNameId)
            is JaldeRoEvent.CallCustomerSupport -> PhoneDialer.dial(requireContext(), event.phoneNumber)
            is JaldeRoEvent.ManageTaltaZo -> ManageTaltaZoDialog.show(childFragmentManager, event.medNameId)
            is JaldeRoEvent.OpenTrackingUrl -> context?.openUrl(event.trackingUrl)
            JaldeRoEvent.OpenSearch -> navigator.navigateToSearch()
            JaldeRoEvent.CallHelp -> callHelp()
            JaldeRoEvent.OpenPharmacy -> navigator.navigateToPharmacy()
            JaldeRoEvent.ShowInfo -> showInfoDialog()
            JaldeRoEvent.OpenHomeDelivery -> openHomeDelivery()
            JaldeRoEvent.ManageSubscriptions -> showManageSubscriptionsDialog()
            JaldeRoEvent.OpenPharmacySearch -> openPharmacySearch()
        }
    }

    /**
     * Stops the refresh spinner for both pull-to-refresh and the retry path in handleError.
     */
    private fun onMedications(medications: List<MedicationListItem>) {
        adapter.items = medications
        binding.refreshLayout.isRefreshing = false
    }

    private fun handleError(@StringRes errorMessage: Int) {
        // Retry shows the spinner before reloading, so the next list delivery hides it again;
        // cancel only dismisses the dialog.
        requireContext().showDialog(
            messageResource = errorMessage,
            positiveButtonLabel = R.string.retry,
            positiveListener = {
                binding.refreshLayout.isRefreshing = true
                viewModel.reloadMedications()
            },
            negativeButtonLabel = R.string.cancel
        )
    }

    private fun showUnpinMedDialog(success: Boolean) {
        // The boolean emitted by the view model's loading stream picks the success or the error
        // message.
        val message = if (success) R.string.my_meds_unpin_med_success else R.string.my_meds_unpin_med_error
        requireContext().showDialog(
            messageResource = message,
            positiveButtonLabel = R.string.cancel // should only have cancel
        )
    }

    private fun initRecyclerView() {
        binding.medicationsList.adapter = adapter
        (binding.medicationsList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        ItemTouchHelper(swipeCallback).attachToRecyclerView(binding.medicationsList)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Bottom padding tracks the visible part of the sheet, e.g. a 600 px sheet at
                // slideOffset 0.5 gives 300 px, so the last rows can scroll above it.
                binding.medicationsList.setPadding(
                    0, 0, 0, (bottomSheet.height * slideOffset).toInt()
                )
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Collapsing the sheet, which hides it fully because the peek height is 0, empties
                // the cart.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    viewModel.clearCart()
                }
            }
        })
    }

    private fun initViewModel() {
        // Registered for each new view; results go to onMedications, which writes into the current
        // binding.
        observe(viewModel.getMedications(), ::onMedications)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed once per fragment: an observer added with each view told the last result again.
        observe(viewModel.error, ::handleError)
        observe(viewModel.getLoading(), ::showUnpinMedDialog)
    }

    /**
     * The info action opens the unpin dialog.
     */
    private fun showInfoDialog() = UnpinDialog.show(childFragmentManager)

    private fun openPharmacySearch() {
        tracker.trackParticipatingPharmaciesSearch()
        startActivity(Intent(activity, PharmacySearchMapActivity::class.java))
    }

    private fun openHomeDelivery() {
        // context?. skips the call when the fragment is detached; the same applies to the dialog's
        // positive action below.
        context?.openUrl("https://www.shop.example/home-delivery")
    }

    private fun showManageSubscriptionsDialog() {
        requireContext().showDialog(
            messageResource = R.string.my_meds_manage_subscriptions_dialog_body,
            titleResource = R.string.my_meds_manage_subscriptions_dialog_title,
            positiveButtonLabel = R.string.my_meds_manage_subscriptions_dialog_cta,
            positiveListener = { context?.openUrl("https://www.shop.example/account/orders") },
            negativeButtonLabel = R.string.cancel
        )
    }

    private fun dismissRemoveConfirmation() {

        // A new dialog instance is created for each swipe and shown under a fixed tag through
        // showDialogIfAllowed.
        val dialog = RemoveMedicationDialog.newInstance()
        dialog.showDialogIfAllowed(
            childFragmentManager,
            "removeMedicationConfirmationDialog"
        )
    }
}
