/*
 * Keeps a user's medication data in two places: a recent-medications string in the
 * PreferenceStore, and medication and price rows in the database, which are cleared and read by
 * the stored user id. Replacing the list first clears that user's medications, then saves the new
 * medications and their prices together.
 */
package user.repository

import com.lanrono.blinkandroid.persistence.database.BlinkDatabase
import app.data.local.MedPriceDao
import app.data.local.MedicationDao
import io.reactivex.Completable
import io.reactivex.Observable
import app.medication2.Medication
import app.medication2.MedicationWithPrices
import app.prefs.PreferenceStore
import io.reactivex.schedulers.Schedulers

/**
 * Handles recent medications and medications with prices of the current user
 */
class SessionRepositoryImpl(
    private val database: BlinkDatabase,
    private val sharedPreferences: PreferenceStore
) : SessionRepository {

    private val medicationDao: MedicationDao = database.tertiaryDao()
    private val priceDao: MedPriceDao = database.secondaryDao()

    override fun getRecentMeds() = sharedPreferences.recentMedsData

    override fun setRecentMeds(recentMedsList: String) {
        sharedPreferences.setRecentMedsData(recentMedsList)
    }

    override fun updateMedication(medication: Medication): Completable {
        // Only this method sets the io scheduler. The others leave scheduling to the caller or the
        // DAO.
        return medicationDao.saveMedication(medication)
            .subscribeOn(Schedulers.io())
    }

    override fun replaceMedicationsWithPrices(medicationsWithPrices: List<MedicationWithPrices>): Completable {
        // With no stored user id, the clear runs with an empty string. The save Completables are
        // built before the clear runs, but andThen subscribes to them only after the clear
        // completes.
        val clearMedications = medicationDao.clearMedications(sharedPreferences.keyUserId.orEmpty())
        val medicationsSave = medicationDao.saveMedications(medicationsWithPrices.map { it.medication })
        // Prices are flattened across all entries, and a null list adds none. For example, two
        // medications with 3 and null prices save 2 medications and 3 prices.
        val pricesSave = priceDao.savePrices(medicationsWithPrices.flatMap { it.prices.orEmpty() })
        return clearMedications
            .andThen(Completable.mergeArray(medicationsSave, pricesSave))
    }

    override fun getMedicationsWithPrices(): Observable<List<MedicationWithPrices>> {
        return medicationDao.getMedications(sharedPreferences.keyUserId.orEmpty())
    }
}
