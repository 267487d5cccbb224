package events

import androidx.annotation.StringRes

/** Outcomes of asking for a one-time code and of verifying it. */
sealed class OtpEvent {
    object CodeSent : OtpEvent()
    object Verified : OtpEvent()

    /** A failed call names its title and message; a form that could not be sent gives the reason. */
    data class Error(
        @StringRes val titleRes: Int? = null,
        @StringRes val messageRes: Int? = null,
        val debugMessage: String? = null
    ) : OtpEvent()
}
