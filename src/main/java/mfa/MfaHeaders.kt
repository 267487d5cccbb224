package mfa

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import com.lanrono.blinkandroid.shared.mfa.confirmation.MfaContactMethod

/**
 * The rows of the MFA method list: a header naming a contact, the choice of a method, and a
 * divider between groups. Rows are observable so that a bound row follows its item.
 */
sealed class MfaHeaders : BaseObservable() {
    object MfaDivider : MfaHeaders()

    data class MfaHeaderItem(val value: String?, @DrawableRes val icon: Int) : MfaHeaders()

    /** A method the user can pick; onSelected gets the row's id and contact method. */
    data class MfaItem(
        val id: String,
        val contactMethod: MfaContactMethod,
        @StringRes val label: Int,
        val onSelected: (String, MfaContactMethod) -> Unit
    ) : MfaHeaders() {
        var isChecked: Boolean = false
            set(value) {
                field = value
                notifyChange()
            }
    }
}
