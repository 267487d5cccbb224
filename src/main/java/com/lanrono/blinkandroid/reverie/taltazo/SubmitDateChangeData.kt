/*
 * Holds the bindable state of the reason form shown before a date change is submitted. Setting
 * selectedReason or userReason runs updateView, which derives textCount, showReason and canSubmit.
 * Every setter notifies data binding through a numeric property id, so the layout refreshes
 * without manual calls.
 */
package com.lanrono.blinkandroid.reverie.taltazo

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class SubmitDateChangeData(private val minCount: Int, val maxCount: Int) : BaseObservable() {

    @Bindable
    var showReason = false
        set(value) {
            field = value
            notifyPropertyChanged(224)
        }

    @Bindable
    var textCount: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(248)
        }

    @Bindable
    var canSubmit: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(43)
        }

    @Bindable
    var selectedReason: SelectedReason? = null
        set(value) {
            field = value
            notifyPropertyChanged(219)
            updateView()
        }
    @Bindable
    var userReason: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(254)
            updateView()
        }

    @Bindable
    var showLoading = false
        set(value) {
            field = value
            notifyPropertyChanged(222)
        }

    /**
     * For example, with minCount 10 and OTHER selected, a 9 character reason leaves canSubmit
     * false and a 10 character one sets it true, while any other non-null reason enables submit
     * whatever the text.
     */
    private fun updateView() {
        // A null userReason counts as length 0, so the count never breaks on an unset field.
        textCount = userReason?.length ?: 0
        showReason = selectedReason == SelectedReason.OTHER
        canSubmit = if (showReason) {
            textCount >= minCount
        } else {
            selectedReason != null
        }
    }
}
