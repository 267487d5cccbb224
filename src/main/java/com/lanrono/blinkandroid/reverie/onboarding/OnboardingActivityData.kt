/*
 * Observable holder for the onboarding progress indicator and footer visibility. Each setter
 * stores its value, then calls notifyPropertyChanged with a fixed numeric id so that bound views
 * refresh.
 */
package com.lanrono.blinkandroid.reverie.onboarding

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class OnboardingActivityData : BaseObservable() {

    @get:Bindable
    var showProgress: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(223)
        }

    @get:Bindable
    var progress: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(206)
        }

    @get:Bindable
    var showFooter: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(221)
        }
}
