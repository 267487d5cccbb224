/*
 * The single callback through which the controller passes EvdeDexAction values to a host.
 */
package com.lanrono.blinkandroid.reverie.evdedex

interface EvdeDexListener {
    fun handleEvdeDexAction(action: EvdeDexAction)
}
