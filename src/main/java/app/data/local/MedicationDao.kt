/*
 * Declares per-user medication storage: observing a user's medications together with their prices,
 * clearing them, and saving either one medication or a list, with each write returned as a
 * Completable.
 */
package app.data.local

import app.medication2.Medication
import app.medication2.MedicationWithPrices
import io.reactivex.Completable
import io.reactivex.Observable

interface MedicationDao {

    fun getMedications(userId: String): Observable<List<MedicationWithPrices>>

    fun clearMedications(userId: String): Completable

    fun saveMedications(medications: List<Medication>): Completable

    fun saveMedication(medication: Medication): Completable
}
