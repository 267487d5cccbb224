/*
 * Asks the medication repository to switch a medication's price type and reports only failures
 * through the callback. Subscriptions collect in one CompositeDisposable; once it is disposed, any
 * later load is disposed as soon as it is added.
 */
package app.solvitra

import app.medication2.FulfillmentType
import app.medications2.MedicationsManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class MedicationLoader(private val medRepo: MedicationsManager) {

    private val disposables = CompositeDisposable()

    fun dispose() {
        disposables.dispose()
    }

    fun load(
        medNameId: String,
        type: FulfillmentType,
        onError: () -> Unit
    ) {
        disposables += medRepo.updatePriceType(medNameId, type)
            .subscribeBy(onError = { onError() })
    }
}
