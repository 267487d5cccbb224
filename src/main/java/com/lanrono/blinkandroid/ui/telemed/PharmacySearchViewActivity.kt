/*
 * Screen that switches the pharmacy search result view between three states: loaded from the API,
 * failed, and empty. Buttons pick the state, and item taps show a toast. Every resume starts a
 * fresh load. Pausing disposes the pending subscription, so results stop arriving while the screen
 * is paused. The load's error and item callbacks are the reporter and updater objects, each
 * wrapping the same view.
 */
package com.lanrono.blinkandroid.ui.telemed

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import butterknife.BindView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ui.base.BaseActivity
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacyResultItem
import com.lanrono.blinkandroid.widgets.views.PharmacySearchResultView
import com.lanrono.blinkandroid.widgets.views.SearchResultView
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class PharmacySearchViewActivity : BaseActivity() {

    @BindView(R.id.pharmacy_search_view)
    lateinit var pharmacySearchView: PharmacySearchResultView

    @BindView(R.id.btn_normal)
    lateinit var btnNormal: Button

    @BindView(R.id.btn_error)
    lateinit var btnError: Button

    @BindView(R.id.btn_no_result)
    lateinit var btnNoResult: Button

    /**
     * Holds the subscription for the current load. It is replaced on each load and cleared on
     * pause, so at most one load is subscribed at a time.
     */
    private var pharmaciesDisposable: Disposable? = null

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        createWithLayout(savedInstanceState, R.layout.activity_pharmacy_search_view, false)

        btnNormal.setOnClickListener { normalClicked() }
        btnError.setOnClickListener { errorClicked() }
        btnNoResult.setOnClickListener { noResultClicked() }

        pharmacySearchView.setItemSelectedListener(object : SearchResultView.ItemSelectedListener<PharmacyResultItem> {
            override fun onItemSelected(item: PharmacyResultItem) {
                Toast.makeText(
                    this@PharmacySearchViewActivity,
                    "Clicked ${item.pharmacy?.name} - ${item.pharmacy?.location?.address?.street1}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, because onPause disposed any earlier subscription.
        normalClicked()
    }

    override fun onPause() {
        pharmaciesDisposable?.dispose()
        pharmaciesDisposable = null
        super.onPause()
    }

    private fun errorClicked() {
        pharmacySearchView.showFailedState("Error was clicked!")
    }

    private fun noResultClicked() {
        pharmacySearchView.setItems(null)
    }

    private fun normalClicked() {
        pharmacySearchView.showProgress()

        val pharmaciesObservable = apiClient.loadNearbyPharmacies()
        // Disposes the previous load before subscribing, so a slower earlier response cannot
        // overwrite the state of the new one.
        pharmaciesDisposable?.dispose()
        pharmaciesDisposable = pharmaciesObservable.subscribeBy(
            onError = PharmacyErrorReporter(pharmacySearchView),
            onNext = PharmacyItemsUpdater(pharmacySearchView)
        )
    }
}
