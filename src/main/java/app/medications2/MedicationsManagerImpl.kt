/*
 * Keeps an in-memory, replayed copy of the user's medications with prices, and refreshes that copy
 * from the network. startObserving subscribes to the repository's stored list and pushes each
 * emission into medicationsSubject. On every account change it resubscribes and starts a refresh.
 * A refresh zips three requests (my medications, schedules and subscription), records whether any
 * subscription is trialing or active, converts the result and replaces the stored list in
 * medicationData. Price-type changes write a single medication back to the repository, while
 * cancellations run a full refresh afterwards. Recently picked drugs are kept separately as a JSON
 * string in the same repository, newest first and capped at ten.
 */
package app.medications2

import app.account.AccountService
import app.api.MedicationApi
import app.api.OrderApi
import app.converters2.MedicationListConverter
import app.medication2.FulfillmentType
import app.medication2.Medication
import app.medication2.MedicationWithPrices
import app.network.result.unwrapOrThrow
import io.reactivex.disposables.Disposable
import com.lanrono.blinkandroid.cvo.core.MedicationNotFoundException
import com.lanrono.blinkandroid.cvo.network.GenericApiResponse
import com.lanrono.blinkandroid.cvo.network.account.SubscriptionResponse
import com.lanrono.blinkandroid.cvo.network.medication.DrugStatus
import com.lanrono.blinkandroid.cvo.network.medication.DrugSummary
import com.lanrono.blinkandroid.cvo.network.medication.SchedulesResponse
import user.repository.SessionRepository
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

class MedicationsManagerImpl(
  private val accountRepository: AccountService,
  private val medicationApiService: MedicationApi,
  private val orderApiService: OrderApi,
  private val medicationData: SessionRepository,
  private val medicationConverter: MedicationListConverter
) : MedicationsManager {

  /**
   * Handle of the current refresh; startRefresh checks it so that a second call does not start
   * another fetch while this one is still live.
   */
  private var refreshDisposable: Disposable? = null
  /**
   * Subscription to the repository's stored medications, replaced on each subscribeToPrices call.
   */
  private var pricesDisposable: Disposable? = null
  private var accountDisposable: Disposable? = null

  /**
   * Maximum number of entries addRecentMedication keeps.
   */
  private val recentLimit = 10

  /**
   * Holds the latest list and gives it to new subscribers at once; its value stays null until
   * subscribeToPrices delivers the first emission.
   */
  private val medicationsSubject: BehaviorSubject<List<app.medication2.MedicationWithPrices>> = BehaviorSubject.create()
  private val medicationNames: Observable<List<app.medication2.Medication>> = medicationsSubject.map { mapMedicationNames(it) }
  private val medications: Observable<List<MedicationWithPrices>> = medicationsSubject



  /**
   * The three requests are combined with zip, so if any of them fails, nothing is converted or
   * stored.
   */
  private fun loadMedicationsWithPrices(): Completable {
    val myMedications = medicationApiService.getMyMedications()
      .observeOn(Schedulers.io())
      .map { it.unwrapOrThrow() }

    val schedules = fetchSchedules()

    val subscription = accountRepository.getSubscription()

    return Single.zip(
      myMedications, schedules, subscription,
      Function3 { jaldeRo, schedules: SchedulesResponse, subscriptionResponse: SubscriptionResponse ->
        accountRepository.setHasActiveSubscription(false)
        subscriptionResponse.subscriptions?.forEach {
          if (it?.stripeStatus == "TRIALING" || it?.stripeStatus == "ACTIVE") {
            accountRepository.setHasActiveSubscription(true)
          }
        }
        // Only medications and schedules go on to the converter; the subscription response is used
        // only for the flag above.
        Pair(jaldeRo, schedules)
      }
    ).map { medicationConverter.convert(it) }
      .flatMapCompletable { medicationData.replaceMedicationsWithPrices(it) }
  }

  /**
   * Sends a network call to load my medications
   */
  fun fetchMedications(): Completable {
    return loadMedicationsWithPrices()
  }


  /**
   * Current value of the subject, or null before the first stored list has arrived.
   */
  fun getMedicationsSnapshot(): List<app.medication2.MedicationWithPrices>? {
    return medicationsSubject.value
  }

  /**
   * Users who are not opted in to SMS get an empty SchedulesResponse, so the zip still has its
   * three sources without making a schedules request.
   */
  private fun fetchSchedules(): Single<SchedulesResponse> = if (accountRepository.isSmsOptedIn()) {
    medicationApiService.getSchedules().observeOn(Schedulers.io())
  } else {
    Single.just(SchedulesResponse())
  }

  /**
   * Maps the stored price type to the enum that DrugStatus takes, constant by constant; because
   * the when is exhaustive, a new constant will not compile until it is mapped here.
   */
  private fun app.medication2.FulfillmentType.toDisplayPriceType(): app.fulfillment.FulfillmentType {
    return when (this) {
      app.medication2.FulfillmentType.RETAIL -> app.fulfillment.FulfillmentType.RETAIL
      app.medication2.FulfillmentType.LOCAL -> app.fulfillment.FulfillmentType.LOCAL
      app.medication2.FulfillmentType.EDLP -> app.fulfillment.FulfillmentType.EDLP
      app.medication2.FulfillmentType.DELIVERY -> app.fulfillment.FulfillmentType.DELIVERY
      app.medication2.FulfillmentType.MAGIC -> app.fulfillment.FulfillmentType.MAGIC
    }
  }

  /**
   * Subscribes to stored data before listening for account changes; each account change replaces
   * the repository subscription and triggers a network refresh.
   */
  override fun startObserving() {
    subscribeToPrices()
    accountDisposable = accountRepository.observeAccountChanges()
      .subscribeBy(
        onError = { Timber.e(it) },
        onNext = {
          subscribeToPrices()
          startRefresh()
        }
      )
  }

  override fun observeMedications(): Observable<List<MedicationWithPrices>> {
    return medications
  }

  override fun searchMedications(name: String): Flowable<GenericApiResponse<List<DrugSummary>>> {
    return medicationApiService.searchDrugsByName(name).observeOn(Schedulers.io())
  }

  private fun mapMedicationNames(list: List<app.medication2.MedicationWithPrices>): List<app.medication2.Medication> {
    return list.map { it.medication }
  }

  override fun isStateSupported(medId: String, stateAbv: String): Completable {
    return medicationApiService.checkTelemedEligibility(medId, stateAbv)
      .observeOn(Schedulers.io())
  }

  override fun fetchDrugSummaries(): Single<List<DrugSummary>> {
    return medicationApiService.getPopularDrugs().observeOn(Schedulers.io())
      .map { it.unwrapOrThrow() }
  }

  override fun isEligible(medId: String): Completable {
    return medicationApiService.checkTelemedEligibilityByMed(medId)
      .observeOn(Schedulers.io())
  }

  override fun getRecentMedications(): List<DrugSummary> {
    val adapter = createRecentsAdapter()
    val listString = medicationData.getRecentMeds()

    // An absent or empty stored string means there are no recents yet; otherwise the JSON array is
    // parsed into DrugSummary objects.
    return if (listString.isNullOrEmpty()) emptyList() else adapter.fromJson(listString) as List<DrugSummary>
  }

  /**
   * Returns the currently loaded medications, or null before any were loaded
   */
  override fun getMedicationNames(): List<Medication>? {
    return medicationsSubject.value?.let { mapMedicationNames(it) }
  }

  override fun addRecentMedication(med: DrugSummary) {
    val recentMeds = getRecentMedications().toMutableList()

    // Keeps the list newest first with no duplicates, matched by equals. With [A, B, C], adding B
    // gives [B, A, C]. With ten entries, adding a new X drops the tenth entry and puts X first, so
    // the size stays at ten.
    with(recentMeds) {
      if (contains(med)) {
        val currentMedPosition = indexOf(med)
        removeAt(currentMedPosition)
        add(0, med)
      } else {
        if (size == recentLimit) {
          removeAt(recentLimit - 1)
        }
        add(0, med)
      }
    }
    val newRvmString = createRecentsAdapter().toJson(recentMeds)
    medicationData.setRecentMeds(newRvmString)
  }

  override fun refreshMedications() {
    startRefresh()
  }

  override fun observeMedicationNames(): Observable<List<Medication>> {
    return medicationNames
  }

  /**
   * The lookup runs on the snapshot at call time, not at subscription; a missing medication or
   * price type yields an error Completable.
   */
  override fun updatePriceType(medNameId: String, newSelectedPriceType: FulfillmentType): Completable {
    val medName = getMedicationsSnapshot()
      ?.find { it.medication.medNameId == medNameId }

    // Pairs the medication with its price of the requested type; if there is no such price, the
    // chain falls through to the error below.
    return medName
      ?.run { medication to prices?.find { it.type == newSelectedPriceType } }
      ?.takeIf { (_, newPrice) -> newPrice != null }
      ?.let { (med, newPrice) ->
        medicationApiService.updateDrugStatus(
          med.slug,
          med.medId,
          med.quantity.toInt().toString(),
          DrugStatus(true, newSelectedPriceType.toDisplayPriceType())
        )
          .observeOn(Schedulers.io())
          .map { it.unwrapOrThrow() }
          .ignoreElement()
          .andThen(
            medicationData.updateMedication(med.copy(selectedPrice = newPrice!!))
          )
      } ?: Completable.error(RuntimeException("Unable to update medication"))
  }


  /**
   * Cancels on the server, then reloads all medications; an error in either step reaches the
   * subscriber.
   */
  override fun cancelSchedule(scheduleId: String): Completable {
    return medicationApiService.cancelSchedule(scheduleId)
      .observeOn(Schedulers.io())
      .andThen(fetchMedications())
  }

  override fun cancelMedication(medNameId: String): Completable {
    // Uses the current snapshot: a medication that is not loaded, or that has no order
    // information, fails with MedicationNotFoundException before any request is made.
    val medName = getMedicationNames()?.find { it.medNameId == medNameId }
    val orderInfo = medName?.orderInformation
    if (orderInfo == null){
      return Completable.error(MedicationNotFoundException())
    }

      // After the order item is cancelled, the full list is reloaded so the stored data reflects
      // the change.
      return orderApiService.cancelOrderItem(orderInfo.orderId, orderInfo.orderItemId)
        .observeOn(Schedulers.io())
        .flatMapCompletable { fetchMedications() }
  }

  private fun subscribeToPrices() {
    // Drops the previous repository subscription, so repeated calls do not leave two subscriptions
    // feeding the subject.
    pricesDisposable?.takeUnless { it.isDisposed }?.dispose()
    pricesDisposable = medicationData.getMedicationsWithPrices()
      .subscribeBy(
        onError = { Timber.e(it) },
        onNext = {
          medicationsSubject.onNext(it)
        }
      )
  }


  private fun startRefresh() {
    // Keeps the existing handle while it is not disposed; otherwise it subscribes to a new
    // fetchMedications and stores that handle.
    refreshDisposable = refreshDisposable?.takeUnless { it.isDisposed }
      ?: fetchMedications()
        .subscribeBy(onError = { it.printStackTrace() })
  }

  private fun createRecentsAdapter(): JsonAdapter<List<DrugSummary>> {
    // Builds a new Moshi instance and a List<DrugSummary> adapter on every call.
    return Moshi.Builder().build().adapter(Types.newParameterizedType(List::class.java, DrugSummary::class.java))
  }
}
