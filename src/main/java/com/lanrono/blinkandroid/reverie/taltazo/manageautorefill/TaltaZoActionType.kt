/*
 * Identifies which action a row's click reports.
 */
package com.lanrono.blinkandroid.reverie.taltazo.manageautorefill

enum class TaltaZoActionType {
    DELAY,
    CHANGE,
    PROCESS
}
