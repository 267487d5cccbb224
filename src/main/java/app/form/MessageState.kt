package app.form

import androidx.annotation.StringRes

/**
 * What the profile form tells the user: an error (the server's text or a string resource), the
 * changed fields (string resources) that must be verified before the save, or a saved profile.
 */
sealed class MessageState {
    data class Error(val message: String? = null, @StringRes val messageRes: Int? = null) : MessageState()

    data class Options(val fields: ArrayList<Int>) : MessageState()

    data class Success(@StringRes val messageRes: Int) : MessageState()
}
