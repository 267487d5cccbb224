package com.lanrono.blinkandroid.reverie.evdedex

import app.gallelin.b_2

/**
 * Actions a EvdeDexListener receives; only GetNewToken is dispatched from the controller
 * itself.
 */
sealed class EvdeDexAction {
    object StartImplicitFlow : EvdeDexAction()
    data class Initialize(val jwt: String, val user: b_2?) : EvdeDexAction()
    object GetNewToken : EvdeDexAction()
    data class SetUser(val user: b_2) : EvdeDexAction()
    object ShowConversation : EvdeDexAction()
    object Reset : EvdeDexAction()
}
