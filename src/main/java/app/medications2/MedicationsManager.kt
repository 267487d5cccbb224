/*
 * Declares the contract for medication data: streams of the user's medications with prices and of
 * their bare medication records, drug search and eligibility checks, a locally kept list of
 * recently picked drugs, and calls that change a medication's price type or cancel a schedule or
 * an order item.
 */
package app.medications2

import app.medication2.FulfillmentType
import app.medication2.Medication
import app.medication2.MedicationWithPrices
import com.lanrono.blinkandroid.cvo.network.GenericApiResponse
import com.lanrono.blinkandroid.cvo.network.medication.DrugSummary
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

interface MedicationsManager {
  /**
   * Starts mirroring stored medications and refreshes them whenever the account changes
   */
  fun startObserving()

  fun observeMedications(): Observable<List<MedicationWithPrices>>

  fun searchMedications(name: String): Flowable<GenericApiResponse<List<DrugSummary>>>

  fun isStateSupported(medId: String, stateAbv: String): Completable

  fun fetchDrugSummaries(): Single<List<DrugSummary>>

  fun isEligible(medId: String): Completable

  /**
   * Unlike the other queries, this returns its list directly rather than as a stream.
   */
  fun getRecentMedications(): List<DrugSummary>

  /**
   * Returns the currently loaded medications, or null before any were loaded
   */
  fun getMedicationNames(): List<app.medication2.Medication>?

  fun addRecentMedication(med: DrugSummary)

  fun refreshMedications()

  fun observeMedicationNames(): Observable<List<Medication>>

  fun updatePriceType(medNameId: String, newSelectedPriceType: FulfillmentType): Completable

  fun cancelSchedule(scheduleId: String): Completable

  fun cancelMedication(medNameId: String): Completable
}
