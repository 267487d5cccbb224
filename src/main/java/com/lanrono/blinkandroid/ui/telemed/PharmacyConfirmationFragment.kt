/*
 * Confirmation screen for moving a medication to a different pharmacy. Its presenter supplies the
 * medication, the current pharmacy and the new pharmacy. The presenter then picks pick-up or
 * mail-order mode, may raise a warning and enables or disables confirm, while a tap on confirm
 * goes back to the presenter. newInstance stores the order item and both pharmacies in the
 * fragment arguments under private keys.
 */
package com.lanrono.blinkandroid.ui.telemed

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import butterknife.BindView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.db.models.v2.CancelPurchaseResponse
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy
import com.lanrono.blinkandroid.db.models.v2.V2MyMedication
import com.lanrono.blinkandroid.util.ViewVisibility
import com.lanrono.blinkandroid.widgets.views.PharmacyDetailView

class PharmacyConfirmationFragment : BaseTelemedMvpFragment<ConfirmationView, PharmacyConfirmationPresenter>(),
        ConfirmationView {

    /**
     * One group serves both warnings, and only the text in warningTextView changes between them.
     * No method here hides this group again.
     */
    @BindView(R.id.pharmacy_not_in_network_warning2)
    lateinit var pharmacyNotInNetworkWarningWrapper: Group

    @BindView(R.id.tv_warning)
    lateinit var warningTextView: TextView

    @BindView(R.id.original_home_delivery_wrapper)
    lateinit var originalHomeDeliveryWrapper: Group

    @BindView(R.id.original_home_delivery)
    lateinit var originalDeliveryPharmacy: TextView

    @BindView(R.id.confirm_button)
    lateinit var confirmButton: Button

    @BindView(R.id.medication_name)
    lateinit var medName: TextView

    @BindView(R.id.medication_dosage)
    lateinit var medDosage: TextView

    @BindView(R.id.pharmacy_confirmation_original_pharmacy)
    lateinit var originalPharmacyView: PharmacyDetailView

    @BindView(R.id.pharmacy_confirmation_original_hd_selection)
    lateinit var originalHomeDeliverySelectionTextView: TextView

    @BindView(R.id.pharmacy_confirmation_new_hd_selection)
    lateinit var newSelectionTextView: TextView

    @BindView(R.id.pharmacy_confirmation_original_selection)
    lateinit var originalSelectionTextView: TextView

    @BindView(R.id.pharmacy_confirmation_new_pharmacy)
    lateinit var newPharmacyView: PharmacyDetailView

    @BindView(R.id.pharmacy_confirmation_original_pharmacy_wrapper)
    lateinit var originalPharmacyWrapper: Group

    @BindView(R.id.pharmacy_confirmation_new_wrapper)
    lateinit var newPharmacyWrapper: Group

    /**
     * The !! throws if the presenter is null when the button is tapped.
     */
    override fun bindViewInteractions() {
        confirmButton.setOnClickListener { getPresenter()!!.onConfirmClicked() }
    }

    /**
     * Mail-order mode shows the original home-delivery choice in place of the original pharmacy
     * card. The new pharmacy stays visible in both modes.
     */
    override fun showMailOrderScreen() {
        ViewVisibility.show(originalHomeDeliveryWrapper)
        ViewVisibility.show(newPharmacyWrapper)
        ViewVisibility.hide(originalPharmacyWrapper)
    }

    override fun createPresenter(): PharmacyConfirmationPresenter {
        return PharmacyConfirmationPresenterImpl(this, appSessionListener)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_pharamcy_confirmation
    }

    override fun setMed(med: V2MyMedication) {
        medName.text = med.name
        medDosage.text = med.dosage
    }

    override fun setCurrentPharmacy(pharmacy: V2Pharmacy) {
        originalPharmacyView.setPharmacy(pharmacy)
    }

    /**
     * The presenter decides when confirming is allowed, so this class only applies that choice.
     */
    override fun setConfirmButtonEnabled(shouldEnable: Boolean) {
        confirmButton.isEnabled = shouldEnable
    }

    override fun setNewPharmacy(pharmacy: V2Pharmacy) {
        newPharmacyView.setPharmacy(pharmacy)
    }

    /**
     * Mirror of showMailOrderScreen: this mode shows the original pharmacy card and hides the
     * home-delivery group.
     */
    override fun showPickUpScreen() {
        ViewVisibility.show(originalPharmacyWrapper)
        ViewVisibility.show(newPharmacyWrapper)
        ViewVisibility.hide(originalHomeDeliveryWrapper)
    }

    override fun showNonEligibleWarning() {
            timber.log.Timber.d("showNonEligibleWarning() called ")
            ViewVisibility.show(pharmacyNotInNetworkWarningWrapper)
            warningTextView.text = getString(R.string.ineligible_pharmacy)
    }

    /**
     * Uses the same group and text view as showNonEligibleWarning. Whichever warning is called
     * last sets the text that shows.
     */
    override fun showUpdateOrderWarning() {
        timber.log.Timber.d("showUpdateOrderWarning() called ")
        ViewVisibility.show(pharmacyNotInNetworkWarningWrapper)
        warningTextView.text = getString(R.string.update_order_customer_service)
    }

    companion object {
        // String constants
        private const val NEW_PHARMACY = "NEW_PHARMACY"
        private const val CURRENT_PHARMACY = "CURRENT_PHARMACY"
        private const val ORDER_ITEM = "ORDER_ITEM"

        /**
         * The two pharmacies may be null, and putSerializable stores those nulls as they are. All
         * three objects must be Serializable types for these calls to compile.
         */
        fun newInstance(orderItem: CancelPurchaseResponse, currentPharmacy: V2Pharmacy?, newPharmacy: V2Pharmacy?): PharmacyConfirmationFragment {
            val fragment = PharmacyConfirmationFragment()
            val args = Bundle()
            args.putSerializable(NEW_PHARMACY, newPharmacy)
            args.putSerializable(CURRENT_PHARMACY, currentPharmacy)
            args.putSerializable(ORDER_ITEM, orderItem)
            fragment.arguments = args
            return fragment
        }
    }

}
