package com.lanrono.blinkandroid.reverie.onboarding

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Navigation directions for a single action, without arguments.
 *
 * @param directionId The id of the navigation action.
 */
class CustomNavDirections(
    private val directionId: Int
) : NavDirections {

    /**
     * The action id is passed through unchanged; navigating with it requires an action or
     * destination with this id in the current graph.
     */
    override fun getActionId(): Int {
        return this.directionId
    }

    /**
     * Always a new empty Bundle, so the target destination receives no arguments.
     */
    override fun getArguments(): Bundle {
        return Bundle()
    }
}
