/*
 * Stores a SavedStateOwner in a view tag; lookup checks this view, then each View ancestor,
 * returning the nearest owner or null.
 */
package app.ids

import android.view.View

fun View.findViewTreeOwner(): SavedStateOwner? =
    generateSequence<View>(this) { view -> view.parent as? View }
        .mapNotNull { view -> view.getTag(ResourceIds.savedStateOwnerTag) as? SavedStateOwner }
        .firstOrNull()


fun View.setViewTreeOwner(owner: SavedStateOwner) = setTag(ResourceIds.savedStateOwnerTag, owner)
