/*
 * Lists selectable reasons, each paired with a fixed string code.
 */
package com.lanrono.blinkandroid.reverie.taltazo

enum class SelectedReason(val code: String) {
    TOO_MANY("excess_qty"),
    NOT_ENOUGH("lack_qty"),
    AWAY("away_for_delivery"),
    OTHER("other");
}
