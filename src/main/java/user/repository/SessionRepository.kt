package user.repository

import io.reactivex.Completable
import io.reactivex.Observable
import app.medication2.Medication
import app.medication2.MedicationWithPrices

/**
 * Stores recent medications and the medications with prices of the current user.
 */
interface SessionRepository {

    fun getRecentMeds(): String?
    fun setRecentMeds(recentMedsList: String)
    fun updateMedication(medication: Medication): Completable
    /**
     * Deletes the current user's stored medications before saving the given ones, so the list
     * replaces them.
     */
    fun replaceMedicationsWithPrices(medicationsWithPrices: List<MedicationWithPrices>): Completable
    fun getMedicationsWithPrices(): Observable<List<MedicationWithPrices>>
}
