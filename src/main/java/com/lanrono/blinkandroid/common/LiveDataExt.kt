/*
 * Passes only the first value delivered to the observer, which may be the current value, then
 * detaches the wrapper.
 */
package com.lanrono.blinkandroid.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

fun <T : Any?> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T) {
            observer.onChanged(t)
            // `this` is the wrapper, so only it is removed.
            removeObserver(this)
        }
    })
}
