package events

import androidx.annotation.StringRes

/** The outcome of asking for a password-reset e-mail, as the message to show. */
sealed class ForgotPasswordEvent(@StringRes val messageRes: Int) {
    class Success(@StringRes messageRes: Int) : ForgotPasswordEvent(messageRes)
    class Error(@StringRes messageRes: Int) : ForgotPasswordEvent(messageRes)
}
