package app.ids

import androidx.lifecycle.u_2

/**
 * Exposes a SavedStateRegistry; views carry one via setViewTreeOwner.
 */
interface SavedStateOwner : u_2 {
    val savedStateRegistry: SavedStateRegistry
}
