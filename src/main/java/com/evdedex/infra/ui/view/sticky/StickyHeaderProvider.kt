package com.evdedex.infra.ui.view.sticky

import android.view.View

/**
 * Implemented by the adapter so the sticky header decoration can find out which positions act as
 * headers.
 */
interface StickyHeaderProvider {
    /**
     * Whether position is the position of an item that is a Sticky Header or not
     * @param position the position to query
     * @return whether position is a sticky header or not.
     */
    fun isStickyPosition(position: Int): Boolean

    interface StickyHeaderCallbacks {
        /**
         * Invoked after a header view is attached.
         * This can be used to bind the view to listeners.
         * @param headerView Header view that has been attached
         */
        fun onHeaderAttached(headerView: View)

        /**
         * Invoked after a sticky header view is bound to its respective header position.
         * This can be used to update the header view which might depend on the changed header position.
         * @param headerView header view that has been bound
         * @param position position of the sticky position header
         */
        fun onHeaderBound(headerView: View, position: Int)
    }
}
