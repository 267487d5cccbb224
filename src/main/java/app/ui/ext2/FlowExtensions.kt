/*
 * Observes LiveData from a lifecycle owner and passes only non-null values to the callback, either
 * continuously or just once through observeOnce.
 */
package app.ui.ext2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T, L : LiveData<T>> LifecycleOwner.observeNonNull(liveData: L, body: (T) -> Unit) {
    liveData.observe(this) { notifyNonNull(body, it) }
}

private fun <T> notifyNonNull(body: (T) -> Unit, it: T?) {
    it?.let { nonNull -> body(nonNull) }
}

fun <T, L : LiveData<T>> LifecycleOwner.observeNonNullOnce(liveData: L, body: (T) -> Unit) {
    // observeOnce unregisters after the first change even when that value is null, so a null first
    // value means body never runs.
    liveData.observeOnce(this) { notifyNonNullOnce(body, it) }
}

private fun <T> notifyNonNullOnce(body: (T) -> Unit, it: T?) {
    it?.let {
        body(it)
    }
}
