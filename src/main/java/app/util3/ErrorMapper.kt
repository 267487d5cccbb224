/*
 * Maps throwables to UserMessage values that carry text, a fallback string resource and a
 * recoverable flag.
 */
package app.util3

import com.lanrono.blinkandroid.cvo.core.error.BlinkError
import app.network.errors.ErrorMessages
import ui.message.UserMessage
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object ErrorMapper {

    /**
     * Only unknown-host and socket-timeout failures count as network errors; everything else is
     * generic.
     */
    fun errorCategory(throwable: Throwable) = when (throwable) {
        is UnknownHostException,
        is SocketTimeoutException -> ErrorMessages.NETWORK_ERROR
        else -> ErrorMessages.GENERIC_ERROR
    }

    fun defaultError() = UserMessage(null, null, messageResource = ErrorMessages.GENERIC_ERROR, isRecoverable = true)

    fun fromMessageError(messageError: BlinkError.MessageError) =
        UserMessage(
            messageError.userTitle,
            messageError.userMessage,
            messageResource = ErrorMessages.GENERIC_ERROR,
            isRecoverable = messageError.recoverable
        )

    /**
     * A MessageError keeps its own title, text and recoverable flag. Any other BlinkError
     * contributes only its message, while other throwables get no text and rely on the category
     * resource; both are marked recoverable.
     */
    fun fromThrowable(throwable: Throwable) = when (throwable) {
        is BlinkError.MessageError -> fromMessageError(throwable)
        else -> UserMessage(
            title = null,
            message = (throwable as? BlinkError)?.message,
            messageResource = errorCategory(throwable),
            isRecoverable = true
        )
    }
}
