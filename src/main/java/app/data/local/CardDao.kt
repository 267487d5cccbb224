/*
 * Declares the storage contract for saving a BlinkCard and observing one by its id.
 */
package app.data.local

import app.gallelin.BlinkCard
import io.reactivex.Completable
import io.reactivex.Observable

interface CardDao {

    fun saveBlinkCard(blinkCard: BlinkCard): Completable

    fun getBlinkCard(id: String): Observable<BlinkCard>
}
