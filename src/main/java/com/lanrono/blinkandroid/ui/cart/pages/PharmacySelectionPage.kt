/*
 * Lets the user choose the pharmacy for an order as one step of the cart wizard. The page prefills
 * a pharmacy from the cart or, failing that, from the account, and a search dialog can replace it.
 * Every choice goes through updateSelectedPharmacy, which stores and shows it and notifies the
 * wizard. The page is complete only while a pharmacy is chosen, and remote validation writes that
 * choice to the cart.
 */
package com.lanrono.blinkandroid.ui.cart.pages

import android.widget.TextView
import butterknife.BindView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy
import com.lanrono.blinkandroid.managers.BlinkAccountManager
import com.lanrono.blinkandroid.managers.CartManager
import com.lanrono.blinkandroid.util.DialogUtils
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage
import com.lanrono.blinkandroid.ui.search.base.BaseSelectableItemSearchDialog
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacyResultItem
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchDialog
import com.lanrono.blinkandroid.widgets.views.PharmacyDetailView
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class PharmacySelectionPage : BaseOrderWizardPage() {

    val accountManager = BlinkAccountManager.get()

    @BindView(R.id.choose_diff_pharmacy)
    lateinit var chooseDiffPharmacy: TextView

    @BindView(R.id.pharmacy_details)
    lateinit var pharmacyDetail: PharmacyDetailView

    // Can be null
    private var selectedPharmacy: V2Pharmacy? = null

    companion object {
        /**
         * Built lazily on first access of instance and reused after that.
         */
        private val sInstance by lazy { PharmacySelectionPage() }

        val instance: PharmacySelectionPage
            @JvmStatic get() = sInstance
    }

    override fun getLayout() = R.layout.order_page_select_pharmacy

    override fun getPageKey() = "Pharmacy Selection"

    override fun getTrackingName(): String {
        return "Select Pharmacy Page"
    }

    override fun initViews() {
        updateSelectedPharmacy(pharmacyToPrefill)

        chooseDiffPharmacy.setOnClickListener {
            // Picking a result in the dialog replaces the current selection.
            PharmacySearchDialog.newInstance(mCartManager.deliveryType, true, false)
                    .show(fragmentManager, "choose_pharmacy",
                      object: BaseSelectableItemSearchDialog.SelectionListener<PharmacyResultItem> {
                          override fun onItemSelected(item: PharmacyResultItem) {
                              updateSelectedPharmacy(item.pharmacy)
                          }
                      }
                    )
        }
    }

    /**
     * Prefers the cart's pharmacy and falls back to the account's pharmacy only if it is in
     * network and suits the delivery type.
     */
    private val pharmacyToPrefill: V2Pharmacy?
        get() {
            var pharmacy: V2Pharmacy? = mCartManager.pharmacy
            val deliveryType = mCartManager.deliveryType

            //Pharmacy from Cart is null (new cart) so pick up the pharmacy on file
            if (pharmacy == null) {
                pharmacy = accountManager.accountPharmacy
                pharmacy?.let {
                    if (!it.isInNetwork)
                        pharmacy = null
                    else {
                        // Keeps only a super saver pharmacy with local delivery or a non super
                        // saver one with edlp delivery; a super saver pharmacy with edlp delivery
                        // is dropped, leaving nothing prefilled.
                        if (!(it.isSuperSaver && deliveryType == CartManager.DeliveryType.local)
                                && !(!it.isSuperSaver && deliveryType == CartManager.DeliveryType.edlp)) {
                            pharmacy = null
                        }
                    }
                }
            }
            return pharmacy
        }

    private fun updateSelectedPharmacy(pharmacy: V2Pharmacy?) {
        Timber.d("updateSelectedPharmacy() called  with: pharmacy = [$pharmacy]")
        selectedPharmacy = pharmacy
        pharmacyDetail.setPharmacy(pharmacy)
        // A null pharmacy clears the selection, which makes the page invalid.
        onPageContentChanged()
    }

    override fun handleRemoteValidationError(e: Throwable) {
        // Shows the same alert whatever the error.
        DialogUtils.showAlertDialog(activity, getString(R.string.cannot_pick_up_at_selected_pharmacy), R.string.ok)
    }

    override fun isPageContentValid() = selectedPharmacy != null

    /**
     * The remote cart update is the only check.
     */
    override fun validateDataLocal(): Boolean {
        return true
    }

    override fun validateDataRemote(callback: BaseWizardPage.WizardPageRemoteValidationResultCallback?) {
        // An error reports validation failure to the callback, and success reports this page as
        // validated.
        mCartManager.updateCartPharmacy(selectedPharmacy).subscribeBy(onError = {
            callback!!.onValidationFailed(it)
        }) {
            callback!!.onPageValidated(this)
        }
    }

}
