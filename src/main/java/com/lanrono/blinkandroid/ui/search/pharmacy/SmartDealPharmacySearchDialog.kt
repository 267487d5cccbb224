/*
 * A pharmacy search dialog for smart-deal pharmacies, searched by zip code or by name. It supplies
 * its own layout, hint and minimum-length strings to the base dialog. newInstance stores an
 * optional zip in the arguments. onActivityCreated reads that zip back, prefills the search box
 * and sets the title. loadData sends the query to searchSuperSmartDeal and unwraps the results.
 */
package com.lanrono.blinkandroid.ui.search.pharmacy

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.models.Pharmacy
import com.lanrono.blinkandroid.models.PharmacySearchResult
import io.reactivex.Observable
import io.reactivex.functions.Function

class SmartDealPharmacySearchDialog : AbstractBasePharmacySearchDialog() {

    /**
     * Holds the zip passed through the arguments, or null when none was given.
     */
    private var currentZip: String? = null

    override fun getSearchFieldHint(): Int {
        return R.string.zip_code_hint
    }

    override fun getLayoutResource(): Int {
        return R.layout.dialog_search_mdv
    }

    override fun loadData(query: String?): Observable<List<Pharmacy>> {
        // A digits-only query is sent as a zip code, anything else as a name
        return mApiManager.searchSuperSmartDeal(
            if (TextUtils.isDigitsOnly(query)) null else query,
            if (TextUtils.isDigitsOnly(query)) query else null
        ).map(ResultsExtractor)
    }

    /**
     * Five characters are required, paired with the min_amount_digits_message string returned
     * below.
     */
    override fun getMinimumCharsForSearch(): Int {
        return 5
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This literal matches CURRENT_ZIP, the key newInstance writes.
        currentZip = arguments?.getString("current_zip")
        if (currentZip != null) {
            // The focusEater view is shown only when a zip is prefilled.
            requireView().findViewById<View>(R.id.focusEater).visibility = View.VISIBLE
            searchBox.setText(currentZip)
        }
        requireView().findViewById<TextView>(R.id.pharmacyTitleTextView).setText(R.string.select_a_smart_deal_pharmacy_near_you)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getNotEnoughCharsStringResource(): Int {
        return R.string.min_amount_digits_message
    }

    private object ResultsExtractor : Function<PharmacySearchResult, List<Pharmacy>> {
        override fun apply(pharmacySearchResult: PharmacySearchResult): List<Pharmacy> {
            return pharmacySearchResult.results
        }
    }

    companion object {

        @JvmStatic
        fun create(currentZip: String?): SmartDealPharmacySearchDialog {
            return newInstance(currentZip)
        }

        @JvmStatic
        fun newInstance(currentZip: String?): SmartDealPharmacySearchDialog {
            val args = Bundle()
            // A null zip is stored too, so getString later returns null and nothing is prefilled.
            args.putString(SmartDealPharmacySearchDialog.CURRENT_ZIP, currentZip)
            val fragment = SmartDealPharmacySearchDialog()
            fragment.arguments = args
            return fragment
        }

        private const val CURRENT_ZIP = "current_zip"
    }
}
