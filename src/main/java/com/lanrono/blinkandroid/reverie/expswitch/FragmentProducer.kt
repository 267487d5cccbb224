/*
 * Zero-argument function that returns the fragment it was built with on every call.
 */
package com.lanrono.blinkandroid.reverie.expswitch

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProducer(
    private val thisViewModels: Fragment
) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = thisViewModels
}
