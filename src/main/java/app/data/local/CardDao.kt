package app.data.local

import app.gallelin.BlinkCard2
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Storage for blink cards. Saving completes without a value; reads are looked up by id.
 */
interface CardDao {

    fun saveBlinkCard(blinkCard: BlinkCard2): Completable

    fun getBlinkCard(id: String): Observable<BlinkCard2>
}
