package com.lanrono.blinkandroid.shared.authentication.createaccount

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * The gender and date-of-birth step (the numbers are the property ids that
 * fragment_account_gender_dob observes). The date is typed as MM/dd/yyyy and must lie in the past.
 */
class AccountGenderDobState : BaseObservable() {
    @get:Bindable
    var gender: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(12)
            notifyPropertyChanged(11)
        }

    @get:Bindable
    var dob: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(9)
            notifyPropertyChanged(13)
            notifyPropertyChanged(14)
            notifyPropertyChanged(11)
        }

    @get:Bindable
    var isLoading: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(10)
        }

    /** The typed date, or null while it is not a past date in MM/dd/yyyy. */
    val dateOfBirth: LocalDate?
        get() = try {
            LocalDate.parse(dob.orEmpty(), TYPED).takeIf { it.isBefore(LocalDate.now()) }
        } catch (e: DateTimeParseException) {
            null
        }

    @get:Bindable
    val isDobError: Boolean get() = !dob.isNullOrEmpty() && dateOfBirth == null

    /** The labels turn to the warning colour along with a wrong date. */
    @get:Bindable
    val isWarning: Boolean get() = isDobError

    @get:Bindable
    val isValid: Boolean get() = gender != null && dateOfBirth != null

    companion object {
        val TYPED: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/uuuu")
    }
}
