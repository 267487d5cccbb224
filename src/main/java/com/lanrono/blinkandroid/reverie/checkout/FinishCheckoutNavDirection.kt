/*
 * Marker direction with action id -1 and no arguments; the checkout activity finishes instead of
 * navigating when it sees this type.
 */
package com.lanrono.blinkandroid.reverie.checkout

import android.os.Bundle

import androidx.core.os.bundleOf

import androidx.navigation.NavDirections

class FinishCheckoutNavDirection : NavDirections {
    override fun getActionId(): Int = -1
    override fun getArguments(): Bundle = bundleOf()
}
