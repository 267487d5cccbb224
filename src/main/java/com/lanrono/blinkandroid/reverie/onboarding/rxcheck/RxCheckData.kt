/*
 * Holds the yes/no answer of the Rx check and derives from it the stroke color and width resource
 * IDs of each option card for data binding. Setting noSelected reruns updateView, whose setters
 * each notify bound views, so the cards restyle with no other call needed.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxcheck

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.lanrono.blinkandroid.R

class RxCheckData: BaseObservable() {
    companion object {
        private val strokeColor = R.color.tertiary_v20
        private val selectedStrokeColor = R.color.link
        private val strokeWidth = R.dimen.small_spacing_size_1
        private val selectedStrokeWidth = R.dimen.small_spacing_1
    }

    /**
     * Null means no answer yet and leaves both cards plain; true marks the no card, false the yes
     * card.
     */
    @Bindable
    var noSelected: Boolean? = null
        set(value) {
            field = value
            notifyPropertyChanged(148)
            updateView()
        }

    @Bindable
    var noStrokeColor: Int = strokeColor
        set(value) {
            field = value
            notifyPropertyChanged(149)
        }

    @Bindable
    var yesStrokeColor: Int = strokeColor
        set(value) {
            field = value
            notifyPropertyChanged(262)
        }

    @Bindable
    var noStrokeWidth: Int = strokeWidth
        set(value) {
            field = value
            notifyPropertyChanged(150)
        }

    @Bindable
    var yesStrokeWidth: Int = strokeWidth
        set(value) {
            field = value
            notifyPropertyChanged(263)
        }

    /**
     * Resets all four values before highlighting one card, so switching the answer un-highlights
     * the old card. For example, false leaves no at tertiary_v20 and gives yes link and
     * small_spacing_1.
     */
    private fun updateView() {
        noStrokeColor = strokeColor
        noStrokeWidth = strokeWidth
        yesStrokeColor = strokeColor
        yesStrokeWidth = strokeWidth
        if (noSelected == true) {
            noStrokeColor = selectedStrokeColor
            noStrokeWidth = selectedStrokeWidth
        } else if (noSelected == false) {
            yesStrokeColor = selectedStrokeColor
            yesStrokeWidth = selectedStrokeWidth
        }
    }
}
