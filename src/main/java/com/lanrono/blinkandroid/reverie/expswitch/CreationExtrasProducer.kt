/*
 * Supplies the CreationExtras for building a view model as a zero-argument function. An explicit
 * extras producer wins; otherwise the lazily resolved store owner's defaults are used, or empty
 * extras.
 */
package com.lanrono.blinkandroid.reverie.expswitch

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // A null producer and a producer that returns null both fall through to the owner lookup,
        // which resolves the lazy owner only then.
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        } else {
            val owner = ownerDelegate.value
            return if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
