/*
 * Holds the patient form's address, pharmacy, phone and UI flag values as observable data-binding
 * properties. Each setter stores the value first and then notifies listeners under a fixed
 * property id, so bound views refresh whenever any field is assigned.
 */
package app.form

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

// The numbers passed to notifyPropertyChanged are generated binding property ids.
class PatientFormState : BaseObservable() {
    @get:Bindable var address1: String? = null
        set (value) {
        field = value
        notifyPropertyChanged(196)
    }

    @get:Bindable var address2: String? = null
        set (value) {
        field = value
        notifyPropertyChanged(201)
    }

    @get:Bindable var city: String? = null
        set (value) {
        field = value
        notifyPropertyChanged(195)
    }

    @get:Bindable var zipCode: String? = null
        set (value) {
        field = value
        notifyPropertyChanged(203)
    }

    @get:Bindable var state: String? = null
        set (value) {
        field = value
        notifyPropertyChanged(205)
    }

    @get:Bindable var pharmacyName: String? = null
        set (value) {
        field = value
        notifyPropertyChanged(194)
    }

    @get:Bindable var phone: String? = null
        set (value) {
        field = value
        notifyPropertyChanged(197)
    }


    /**
     * isBusy, isValid and isLoading are plain flags set by callers; nothing in this class derives
     * them from the other fields.
     */
    @get:Bindable var isBusy = false
        set (value) {
        field = value
        notifyPropertyChanged(204)
    }

    @get:Bindable var isValid = false
        set (value) {
        field = value
        notifyPropertyChanged(202)
    }

    @get:Bindable var isLoading = false
        set (value) {
        field = value
        notifyPropertyChanged(199)
    }

    /**
     * Nullable, so bound views must handle null as well as true and false, though it starts as
     * false.
     */
    @get:Bindable var hasInsurance: Boolean? = false
        set (value) {
            field = value
            notifyPropertyChanged(193)
        }

    @get:Bindable var isVisible = false
        set (value) {
            field = value
            notifyPropertyChanged(198)
        }

  /**
   * Unlike the fields above, isPrimary and isDefault carry no Bindable getter annotation, yet
   * their setters still send change notifications.
   */
  var isPrimary: Boolean? = false
    set (value) {
      field = value
      notifyPropertyChanged(186)
    }

  var isDefault: Boolean? = false
    set (value) {
      field = value
      notifyPropertyChanged(76)
    }

  @get:Bindable var isEnabled: Boolean? = false
    set (value) {
      field = value
      notifyPropertyChanged(142)
    }
}
