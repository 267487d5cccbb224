package searchmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

/**
 * The configurable search dialog's form: the typed text, the source's hint and the loading and
 * empty-result flags its binding shows. The numbers are the binding's property ids.
 */
class ConfigurableSearchState(@get:Bindable val inputHint: Int?) : BaseObservable() {

    @get:Bindable var inputText: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(216)
        }

    @get:Bindable var showLoading: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(222)
        }

    /** Shows the empty-result text (the binding's emptyText is visible while this is true). */
    @get:Bindable var hasItems: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(147)
        }
}
