/*
 * A pharmacy search dialog whose filters come from fragment arguments that newInstance builds.
 * onViewCreated copies those arguments into the three fields. onActivityCreated runs after it in
 * the fragment lifecycle, so it can use loadNearbyResults to start an empty-query search. loadData
 * asks the API for results and unwraps them with ResultsExtractor. setResult then narrows the list
 * by network status and delivery type before the base class gets it.
 */
package com.lanrono.blinkandroid.ui.search.pharmacy

import android.os.Bundle
import android.view.View
import com.lanrono.blinkandroid.managers.CartManager
import com.lanrono.blinkandroid.models.Pharmacy
import com.lanrono.blinkandroid.models.PharmacySearchResult
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Class responsible for searching and selecting a pharmacy
 */
class PharmacySearchDialog : AbstractBasePharmacySearchDialog() {

    /**
     * Stays null when no cart state was passed, which turns off delivery-type filtering and the
     * local search flag.
     */
    private var cartState: CartManager.DeliveryType? = null
    private var loadNearbyResults: Boolean = false
    private var allowOutOfNetwork: Boolean = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (loadNearbyResults) {
            performSearch(null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            cartState = it.getSerializable(CART_STATE) as CartManager.DeliveryType?
            loadNearbyResults = it.getBoolean(LOAD_NEARBY)
            // A missing key defaults to true, matching the field's default, so out-of-network
            // pharmacies are kept unless turned off.
            allowOutOfNetwork = it.getBoolean(ALLOW_OUT_OF_NETWORK,true)
        }
    }

    /**
     * Keeps pharmacies that fit the delivery type: delivery keeps isDelivery ones, local keeps
     * supersavers and edlp keeps non-supersavers. Any other value removes every entry. A null list
     * gives null.
     */
    private fun filterByCartState(list: List<Pharmacy>?, cartState: CartManager.DeliveryType): MutableList<Pharmacy>? {
        return list?.filter {
            when (cartState) {
                CartManager.DeliveryType.delivery -> it.isDelivery
                CartManager.DeliveryType.local -> it.isSupersaver
                CartManager.DeliveryType.edlp -> !it.isSupersaver
                else -> false
            }
        }?.toMutableList()
    }

    /**
     * Filters in two passes: network first, then cart state. For example, with allowOutOfNetwork
     * false and cartState local, only in-network supersaver pharmacies reach the base class.
     */
    override fun setResult(requestTime: Long, list: List<Pharmacy>?) {

        var pharmacies = list?.filter{pharmacy->
            allowOutOfNetwork || pharmacy.isInNetwork
        }
        pharmacies = if (cartState != null) cartState?.let { filterByCartState(pharmacies, it) } else pharmacies
        super.setResult(requestTime, pharmacies)
    }

    override fun loadData(query: String?): Observable<List<Pharmacy>> {
        // The second argument is true only for the local delivery type.
        return mApiManager.searchPharmacy(query, cartState == CartManager.DeliveryType.local).map(ResultsExtractor)
    }

    private object ResultsExtractor : Function<PharmacySearchResult, List<Pharmacy>> {
        override fun apply(pharmacySearchResult: PharmacySearchResult): List<Pharmacy> {
            return pharmacySearchResult.results
        }
    }

    companion object {

        private const val CART_STATE = "cart_state"
        private const val LOAD_NEARBY = "load_nearby"
        private const val ALLOW_OUT_OF_NETWORK = "allow_out_of_network"

        @JvmStatic
        @JvmOverloads
        fun newInstance(cartState: CartManager.DeliveryType? = null, loadNearbyResults: Boolean = false,allowOutOfNetwork:Boolean=true): PharmacySearchDialog {
            // Without arguments the fields keep their defaults (null, false, true), so the result
            // is the same as passing those values.
            val dialog = PharmacySearchDialog()
            // Arguments are only attached when a cart state, nearby loading or an out-of-network restriction is requested
            if (cartState != null || loadNearbyResults || !allowOutOfNetwork) {
                val args = Bundle()
                if (cartState != null) {
                    args.putSerializable(CART_STATE, cartState)
                }
                args.putBoolean(LOAD_NEARBY, loadNearbyResults)
                args.putBoolean(ALLOW_OUT_OF_NETWORK,allowOutOfNetwork)
                dialog.arguments = args
            }
            return dialog
        }
    }
}
