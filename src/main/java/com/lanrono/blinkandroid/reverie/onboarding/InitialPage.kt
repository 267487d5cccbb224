package com.lanrono.blinkandroid.reverie.onboarding

import androidx.annotation.IdRes
import com.lanrono.blinkandroid.R

/**
 * Start page of the onboarding flow graph.
 */
enum class InitialPage(@IdRes val pageId: Int) {
    /**
     * pageId must be a destination in onboarding_graph, since it becomes the graph's start
     * destination.
     */
    RX_CHECK(R.id.rxCheckFragment),
    RX_LOOKUP(R.id.rxLookupFragment),
}
