/*
 * Zero-argument function that forwards to the wrapped owner producer and returns its result on
 * each call.
 */
package com.lanrono.blinkandroid.reverie.expswitch

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke() = ownerProducer()
}
