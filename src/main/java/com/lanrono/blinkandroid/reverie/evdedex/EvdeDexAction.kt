package com.lanrono.blinkandroid.reverie.evdedex

import app.gallelin.Account

/**
 * Actions a EvdeDexListener receives; only GetNewToken is dispatched from the controller
 * itself.
 */
sealed class EvdeDexAction {
    object StartImplicitFlow : EvdeDexAction()
    data class Initialize(val jwt: String, val user: Account?) : EvdeDexAction()
    object GetNewToken : EvdeDexAction()
    data class SetUser(val user: Account) : EvdeDexAction()
    object ShowConversation : EvdeDexAction()
    object Reset : EvdeDexAction()
}
