/*
 * Declares storage that saves a list of MedPrice entries as one Completable.
 */
package app.data.local

import app.medication2.MedPrice
import io.reactivex.Completable

interface MedPriceDao {

    fun savePrices(medPrices: List<MedPrice>): Completable
}
