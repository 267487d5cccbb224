package com.lanrono.blinkandroid.ecomm.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.network.medication.DrugSummary
import app.mdv.InsuranceLocationUseCase
import app.medications2.MedicationsManager
import app.promo.PromoBanner
import app.promo.PromoBannerFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Holds the search screen state as LiveData: an empty query shows recent and popular meds, and a
 * query of 2 or more characters shows search results in the same searchResults list.
 */
class SearchViewModel(
    private val medicationRepository: MedicationsManager,
    private val promoBannerUseCase: PromoBannerFactory,
    private val getInsuranceLocationInfoUseCase: InsuranceLocationUseCase
) : ViewModel() {
    /**
     * Every subscription goes in here so that onCleared can dispose of all of them at once.
     */
    private val disposables = CompositeDisposable()
    private val recentMeds = mutableListOf<MedSearchState.SearchMed>()
    private val popularMeds = mutableListOf<MedSearchState.SearchMed>()
    val searchResults = MutableLiveData<ArrayList<MedSearchState>>()

    /**
     * Current search query
     */
    val queryText = MutableLiveData<String>()
    val queryHint = MutableLiveData<String>()

    /**
     * Title of the current promo, if available
     */
    val promoTitle = MutableLiveData<String>()

    /**
     * Description of the current promo, if available
     */
    val promoDescription = MutableLiveData<String>()

    /**
     * Background of the promo
     */
    val promoBackgroundColor = MutableLiveData<Int>()

    /**
     * Text/Link color of the promo
     */
    val promoTextColor = MutableLiveData<Int>()

    /**
     * Is the 'saving banner' visible
     */
    val promoVisible = MutableLiveData<Boolean>()

    /**
     * Is the 'loading spinner' visible
     */
    val loading = MutableLiveData<Boolean>()

    /**
     * Search has returned no results
     */
    val noResults = MutableLiveData<Boolean>()

    /**
     * Returned results are currently hidden
     */
    val resultsHidden = MutableLiveData<Boolean>()

    /**
     * Is the 'saving banner' title visible
     */
    val promoTitleVisible = MutableLiveData<Boolean>()

    /**
     * Is the 'saving description' visible
     */
    val promoDescriptionVisible = MutableLiveData<Boolean>()

    /**
     * True when the promo has loaded and data is available
     */
    val promoLoaded = MutableLiveData<Boolean>()

    /**
     * Load the promo banner, first with defaults, then with the insurance location info
     */
    private fun loadPromo() {
        // Show the default banner until the location info arrives
        val promoBanner = promoBannerUseCase.createBanner()
        // createBanner may return null, and then the banner LiveData keep their earlier values.
        promoBanner?.apply {
            applyPromo(promoBanner)
        }

        // The second banner, built with the location info, replaces the default one. On error only
        // promoLoaded turns false, and the visibility flags keep their last values.
        disposables.add(
            getInsuranceLocationInfoUseCase.fetchInsuranceLocation(null).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                {
                    // There was an error getting data, hide the promo banner
                    hideBanner()
                },
                {
                    val promoBanner = promoBannerUseCase.createBanner(locationInfo = it)
                    promoBanner?.apply {
                        applyPromo(promoBanner)
                    }
                }
            )
        )
    }

    /**
     * Mark the banner as not loaded after an error
     */
    private fun hideBanner() {
        promoLoaded.postValue(false)
    }

    /**
     * Send the banner to the view layer
     */
    private fun applyPromo(banner: PromoBanner) {
        // Each visibility flag follows whether its text is present, so a missing title hides the
        // title view and does not leave stale text showing.
        banner.title?.apply {
            promoTitle.postValue(this)
            promoTitleVisible.postValue(true)
        } ?: promoTitleVisible.postValue(false)
        banner.subtitle?.apply {
            promoDescription.postValue(this)
            promoDescriptionVisible.postValue(true)
        } ?: promoDescriptionVisible.postValue(false)
        // These fields are only posted when non-null, so a null leaves the earlier color or
        // visibility in place.
        banner.titleRes?.apply { promoBackgroundColor.postValue(this) }
        banner.subtitleRes?.apply { promoTextColor.postValue(this) }
        banner.resMsg?.apply { promoVisible.postValue(this) }
        promoLoaded.postValue(true)
    }

    /**
     * Fetch popular meds from the medication repository
     */
    private fun loadPopularMeds() {
        // Popular meds are fetched off the main thread. The callbacks set loading.value directly,
        // so the result must be observed on the main thread.
        loading.value = true
        disposables.add(
            medicationRepository
                .fetchDrugSummaries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    ::onPopularError,
                    ::onPopularLoaded
                )
        )
    }

    private fun onPopularLoaded(data: List<DrugSummary>) {
        // The list is cleared first, so a repeated load replaces the popular meds and does not add
        // a second copy.
        popularMeds.clear()
        data.forEach {
            popularMeds.add(MedSearchState.SearchMed(it.formattedAlternateName,
                it.slug,
                it.medNameId,
                it.formattedName))
        }
        // rebuildResults turns loading off again.
        rebuildResults()
    }

    private fun onPopularError(@Suppress("UNUSED_PARAMETER") e: Throwable) {
        loading.value = false
    }

    /**
     * Get stored values of drugs previously selected by the user
     */
    private fun loadRecentMeds() {
        // This is a synchronous read and runs before loadPopularMeds, so recentMeds is filled
        // before rebuildResults is called.
        val data = medicationRepository.getRecentMedications()
        recentMeds.clear()
        data.forEach {
            recentMeds.add(MedSearchState.SearchMed(it.formattedAlternateName,
                it.slug,
                it.medNameId,
                it.formattedName))
        }
    }

    /**
     * Fire off a search request
     */
    fun search() {
        // A null value becomes the string "null", which has 4 characters and so passes the length
        // check.
        val query = queryText.value.toString()

        // Reset UI
        resultsHidden.value = true
        noResults.value = true
        // The old list is cleared in place, so the adapter sees an empty list at once, even though
        // no new value is posted.
        searchResults.value?.clear()

        // Fire off the search request at 2 or more characters
        if (query.length >= 2) {
            noResults.value = false
            loading.value = true

            disposables.add(
                medicationRepository
                    .searchMedications(query)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(::onSearchError) {
                        // A null result gives an empty list, and noResults turns true.
                        onSearchLoaded(it.result)
                    }
            )
        }
    }

    /**
     * The search has been populated and you can hide/show relevant UI
     */
    private fun onSearchLoaded(result: List<DrugSummary>?) {
        val searchResults = arrayListOf<MedSearchState>()
        result?.forEach {
            searchResults.add(MedSearchState.SearchMed(it.formattedAlternateName,
                it.slug,
                it.medNameId,
                it.formattedName))
        }
        // The new list is assigned as a fresh ArrayList, so later clears do not touch the list a
        // caller built earlier.
        this.searchResults.value?.clear()
        this.searchResults.value = searchResults
        noResults.value = searchResults.isEmpty()
        resultsHidden.value = false
        loading.value = false
    }

    private fun onSearchError(error: Throwable) {
        loading.value = false
    }

    /**
     * Build the list of recent and popular meds to display
     */
    fun rebuildResults() {
        val finalResults = mutableListOf<MedSearchState>()
        // The popular meds are copied so that removing the recent ones leaves popularMeds itself
        // unchanged.
        val filteredPopular: MutableList<MedSearchState> = mutableListOf()

        resultsHidden.value = false
        noResults.value = false
        filteredPopular.addAll(popularMeds)

        // Display the recent meds first
        if (recentMeds.size > 0) {
            finalResults.add(MedSearchState.SearchHeader(R.string.recently_viewed_medications))
            finalResults.addAll(recentMeds)
        }
        // The popular header is always added, even when every popular med is also a recent one.
        finalResults.add(MedSearchState.SearchHeader(R.string.popular_medications))
        // Filter out the recent meds from the popular meds, for uniqueness
        filteredPopular.removeAll(recentMeds)
        finalResults.addAll(filteredPopular)

        // Pass the list of items to the recycler view
        searchResults.value = ArrayList(finalResults)
        loading.value = false
    }

    /**
     * Store the med at the position as recently viewed and return it
     */
    fun selectMed(position: Int): MedSearchState.SearchMed? {
        val results = searchResults.value
        if (results != null && position < results.size) {
            // The cast throws if position points at a header row, so callers must pass the
            // position of a med row only.
            val item = results[position] as MedSearchState.SearchMed
            medicationRepository.addRecentMedication(DrugSummary().apply {
                medNameId = item.medNameId
                slug = item.slug
                formattedName = item.formattedName
                formattedAlternateName = item.altName
            })
            return item
        }
        return null
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun loadInitialData() {
        // Initial data is skipped while a query is present, which keeps the search results from
        // being replaced by the default lists.
        if (queryText.value.isNullOrEmpty()) {
            loadRecentMeds()
            loadPopularMeds()
            loadPromo()
        }
    }

    /**
     * Sets the flags before any observer attaches, so bindings never see null Booleans.
     */
    init {
        resultsHidden.value = false
        noResults.value = false
        loading.value = false
        promoVisible.value = false
        promoTitleVisible.value = false
        promoDescriptionVisible.value = false
        promoLoaded.value = false
    }

    companion object
}
