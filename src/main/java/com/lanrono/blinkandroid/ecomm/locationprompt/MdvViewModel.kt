/*
 * Backs a medication details screen. It mirrors MedDetailsUseCase view states into loadState,
 * turns pricing and pin actions into navigation events on dialogState, and reads account flags.
 * Construction subscribes to the view-state stream and to a zip code lookup that triggers a
 * location load. Loads set loadState to Idle, run on io and post only errors; results arrive
 * through viewStates. All subscriptions are disposed in onCleared.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountService
import app.analytics.MdvAnalytics
import app.fulfillment.FulfillmentType
import app.mdv.GenericNameMapper
import app.mdv.MdvDataStoreHolder
import app.mdv.MedDetailsUseCase
import app.mdv.MedicationPinUseCase
import app.mdv.ZipCodeResolver
import app.pharmacy.model.Pharmacy
import app.result.KnownMedNames
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import com.lanrono.blinkandroid.UpdateChecker
import com.lanrono.blinkandroid.UpdateState
import com.lanrono.blinkandroid.cvo.core.pricing.NetworkBasePrice
import com.lanrono.blinkandroid.ecomm.CheckoutFlow
import timber.log.Timber
import com.lanrono.blinkandroid.ecomm.locationprompt.MdvViewEvents as MedicationNavigation
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class MdvViewModel(
  private val accountRepository: AccountService,
  private val solviTraUseCase: MedDetailsUseCase,
  private val slugUseCase: GenericNameMapper,
  private val saveDrugUseCase: MedicationPinUseCase,
  private val handleAddToCart: MdvDataStoreHolder,
  private val startCheckoutUseCase: CheckoutFlow,
  private val sharedDataStore: DrugSelector,
  getZipCodeUseCase: ZipCodeResolver,
  private val updateUseCase: UpdateChecker,
  private val tracker: MdvAnalytics
) : ViewModel() {

  private val disposables = CompositeDisposable()
  private val mutableLoadState: MutableLiveData<MdvResult> = MutableLiveData()
  val loadState: LiveData<MdvResult> = mutableLoadState

  private val mutableDialogState: MutableLiveData<MedicationNavigation> = MutableLiveData()
  val dialogState: LiveData<MedicationNavigation> = mutableDialogState

  private val mutableUpdateState: MutableLiveData<UpdateState> = MutableLiveData()
  val updateState: LiveData<UpdateState> = mutableUpdateState

  /**
   * Read once at construction, so later account changes are not reflected; isMemberAccount comes
   * from isAccountLocked and isSignedIn from isSmsOptedIn.
   */
  val isMemberAccount: Boolean = accountRepository.isAccountLocked()
  val isSignedIn: Boolean = accountRepository.isSmsOptedIn()

  init {
    // postValue works from whatever thread the stream emits on.
    disposables += solviTraUseCase.viewStates().subscribe { mutableLoadState.postValue(it) }
    // The zip code feeds onZipCodeChanged; a failure is only logged, and no location is loaded.
    disposables += getZipCodeUseCase.getZipCode2().subscribeBy(
      onError = { Timber.e(it) },
      onSuccess = { zipCode -> onZipCodeChanged(zipCode) },
    )
  }

  fun updatePrice(
    price: NetworkBasePrice,
    priceCategory: FulfillmentType
  ) {
    // Records add-to-cart with a business-unit code and the formatted drug name before asking the
    // screen to open checkout.
    tracker.trackAddToCart(
      businessUnit = priceCodeFromFulfillType(priceCategory),
      listOf(sharedDataStore.drugDetails.formattedName),
      ""
    )
    // The checkout event carries the selected dosage's medId, the chosen price's priceId and the
    // raw quantity.
    val map = MedicationNavigation.OpenCheckout(
      sharedDataStore.drugDosage.medId,
      price.priceId,
      sharedDataStore.drugQuantity.rawQuantity
    )

    mutableDialogState.postValue(map)
  }

  private fun priceCodeFromFulfillType(priceCategory: FulfillmentType): String {
    // A profile with isMagicUser true gives qs for any category; otherwise EDLP gives edlp,
    // DELIVERY gives hd, and anything else gives undefined. For example, a non-magic user with
    // DELIVERY gives hd.
    return if (accountRepository.getProfile()?.isMagicUser == true) "qs"
    else if (priceCategory == FulfillmentType.EDLP) "edlp"
    else if (priceCategory == FulfillmentType.DELIVERY) "hd"
    else "undefined"
  }

  /**
   * When true, it pins without a price category and posts Dismiss or Close. When false, the
   * fulfillment summaries decide: several open a picker, exactly one is pinned directly, and none
   * does nothing.
   */
  fun resolveCartAction(isAppUpdateBlocking: Boolean) {
    when (isAppUpdateBlocking) {
      true -> disposables += saveDrugUseCase.pinMedication().subscribeBy(
        onError = { mutableDialogState.postValue(MedicationNavigation.Close) },
        onSuccess = { mutableDialogState.postValue(MedicationNavigation.Dismiss) },
      )
      false -> {
        val pharmacies = solviTraUseCase.fulfillmentOptionSummaries()
        // Set synchronously, so this path needs the main thread; a single-option pin posts an
        // event only on failure.
        if (pharmacies.size > 1) mutableDialogState.value =
          MedicationNavigation.OpenPinMedicationDialog(pharmacies)
        else if (pharmacies.size == 1) disposables += saveDrugUseCase.pinMedication(pharmacies[0].priceCategory)
          .subscribeBy(onError = { mutableDialogState.postValue(MedicationNavigation.Close) })
      }
    }
  }

  fun saveDrugPriceCategory(selectedPriceCategory: FulfillmentType) {
    disposables += saveDrugUseCase.pinMedication(priceCategory = selectedPriceCategory)
      .subscribeBy(onError = { mutableDialogState.postValue(MedicationNavigation.Close) })
  }
  fun generateSlug(slug: String): String = slugUseCase.resolveGenericName(slug)

  /**
   * A null category gives false; it is true only for EDLP with no payment config and no selected
   * magicCardPharmacy.
   */
  fun isEdlpAvailable(category: FulfillmentType?): Boolean =
    category == FulfillmentType.EDLP && accountRepository.getPaymentConfig() == null && sharedDataStore.magicCardPharmacy == null

  fun selectPharmacy(pharmacy: Pharmacy) {
    solviTraUseCase.selectPharmacy(pharmacy)
  }

  fun updateQuantity(f: Float) {
    mutableLoadState.value = MdvResult.Idle
    disposables += solviTraUseCase.updateCustomQuantity(f)
      .subscribeOn(Schedulers.io())
      .subscribeBy(onError = { mutableLoadState.postValue(MdvResult.Error(it)) })
  }

  fun onZipCodeChanged(zipCode: String?) {
    disposables += solviTraUseCase.loadLocation(zipCode).subscribe()
  }



  /**
   * Details are loaded for the slug whether the quantity update succeeds or fails; observing on
   * the main thread is needed because fetchSolviTra sets loadState synchronously.
   */
  fun loadSolviTra(slug: String, medId: String, quantity: Double) {
    mutableLoadState.value = MdvResult.Idle
    disposables += solviTraUseCase.updateDrugQuantity(slug, medId, quantity)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = { fetchSolviTra(slug) },
        onSuccess = { fetchSolviTra(slug) }
      )
  }

  fun fetchSolviTra(slug: String) {
    mutableLoadState.value = MdvResult.Idle
    disposables += solviTraUseCase.loadDrugDetails(slug)
      .subscribeOn(Schedulers.io())
      .subscribeBy(onError = { mutableLoadState.postValue(MdvResult.Error(it)) })
  }

  override fun onCleared() {
    disposables.dispose()
    super.onCleared()
  }

  val isLowPriceEligible: Boolean
    get() = KnownMedNames.isKnownMedNameId(sharedDataStore.drugDetails.medNameId)

  fun saveDosage(strength: Int, formCode: Int, drugId: Int) {
    solviTraUseCase.applySelection(strength, formCode, drugId)
  }

  val hasSubscription: Boolean
    get() = accountRepository.getProfile()?.isReverieUser ?: false

  fun hasQuickSave(): Boolean {
    return accountRepository.getProfile()?.isMagicUser ?: false
  }

  fun addToCart(
      activity: Activity,
      medId: String?,
      priceId: String?,
      quantity: Float?
  ) {
    // The shared selector's magicCardPharmacy is passed along with the caller's values, any of
    // which may be null.
    startCheckoutUseCase.startCheckout(
        activity,
        medId,
        priceId,
        quantity,
        sharedDataStore.magicCardPharmacy
    )
  }

  fun observeLocation() {
    // Loads the location without a zip code argument, unlike onZipCodeChanged.
    disposables += solviTraUseCase.loadLocation().subscribe()
  }
}
