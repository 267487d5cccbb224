package com.lanrono.blinkandroid.reverie.checkout

import android.os.Bundle

import androidx.core.os.bundleOf

import androidx.navigation.NavDirections

/**
 * A marker direction that the activity intercepts to finish itself; it is never passed to the
 * NavController.
 */
class FinishCheckoutNavDirection : NavDirections {
    override val actionId: Int
        get() = -1
    override val arguments: Bundle
        get() = bundleOf()
}
