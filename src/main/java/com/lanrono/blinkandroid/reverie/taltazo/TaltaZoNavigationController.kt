/*
 * Sends navigation between the refill screens through a single LiveData. taltaZoPage() swaps in a
 * new MutableLiveData, and each navigate method posts a NavDirections to the current instance.
 * Only observers of the most recently returned LiveData see later moves. postValue dispatches on
 * the main thread, and if several values are posted before dispatch, only the last is delivered.
 */
package com.lanrono.blinkandroid.reverie.taltazo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import com.lanrono.blinkandroid.reverie.taltazo.changerefilldate.ChangeRefillDateFragmentDirections
import com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow.ConfirmProcessNowFragmentDirections
import com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.ManageTaltaZoFragmentDirections
import com.lanrono.blinkandroid.reverie.taltazo.submitdatechange.SubmitDateChangeFragmentDirections

class TaltaZoNavigationController {
    /**
     * Every navigate method posts to this field, so it must be the instance last handed out by
     * taltaZoPage().
     */
    private var _taltaZoPage = MutableLiveData<NavDirections>()

    // Replaces the page LiveData with a fresh one and returns it
    fun taltaZoPage(): LiveData<NavDirections> {
        // A new instance has no stored value, so a new observer isn't replayed the last direction
        // and doesn't navigate again to a stale screen.
        _taltaZoPage = MutableLiveData()
        return _taltaZoPage
    }

    /**
     * These directions carry actions defined on the manage screen, so they resolve only while that
     * screen is the current destination.
     */
    fun navigateToConfirmProcessNow() {
        _taltaZoPage.postValue(
            ManageTaltaZoFragmentDirections.actionManageTaltaZoFragmentToConfirmProcessNowFragment()
        )
    }

    fun navigateToSelectDate() {
        _taltaZoPage.postValue(
            ManageTaltaZoFragmentDirections.actionManageTaltaZoFragmentToChangeRefillDateFragment()
        )
    }

    /**
     * Each From method uses the directions of its source screen, so it must be called while that
     * screen is shown.
     */
    fun navigateFromSubmitChangeToManageTaltaZo() {
        _taltaZoPage.postValue(
            SubmitDateChangeFragmentDirections.actionSubmitDateChangeFragmentToManageTaltaZoFragment()
        )
    }

    fun navigateFromConfirmToSubmitChange() {
        _taltaZoPage.postValue(
            ConfirmProcessNowFragmentDirections.actionConfirmProcessNowFragmentToSubmitDateChangeFragment()
        )
    }

    fun navigateFromSelectDateToSubmitChange() {
        _taltaZoPage.postValue(
            ChangeRefillDateFragmentDirections.actionChangeRefillDateFragmentToSubmitDateChangeFragment()
        )
    }

    fun navigateFromManageToSubmitChange() {
        _taltaZoPage.postValue(
            ManageTaltaZoFragmentDirections.actionManageTaltaZoFragmentToSubmitDateChangeFragment()
        )
    }
}
