/*
 * A closed set of one-off outcomes, which the fragment handles with an exhaustive when.
 */
package com.lanrono.blinkandroid.reverie.taltazo.manageautorefill

sealed class ManageTaltaZoState {
    object DataError : ManageTaltaZoState()
    object CancelError : ManageTaltaZoState()
    object CancelSuccess : ManageTaltaZoState()
}
