package app.util3

import com.lanrono.blinkandroid.cvo.core.error.BlinkError
import errors.ErrorCodes
import ui.message.UserMessage
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object ErrorMapper {

    /**
     * Only lookup and timeout failures count as network errors; every other throwable maps to the
     * generic code.
     */
    fun errorCategory(throwable: Throwable) = when (throwable) {
        is UnknownHostException,
        is SocketTimeoutException -> ErrorCodes.NETWORK
        else -> ErrorCodes.GENERIC
    }

    fun defaultError() = UserMessage(errorCode = ErrorCodes.GENERIC, recoverable = true)

    /**
     * The server-supplied title and text are shown as given, and the error's own recoverable flag
     * is kept.
     */
    fun fromMessageError(messageError: BlinkError.MessageError) =
        UserMessage(
            messageError.userTitle,
            messageError.userMessage,
            errorCode = ErrorCodes.GENERIC,
            recoverable = messageError.recoverable
        )

    /**
     * Only a BlinkError passes its message through; other throwables give a null user message, so
     * internal exception text never reaches the user.
     */
    fun fromThrowable(throwable: Throwable) = when (throwable) {
        is BlinkError.MessageError -> fromMessageError(throwable)
        else -> UserMessage(
            userMessage = (throwable as? BlinkError)?.message,
            errorCode = errorCategory(throwable),
            recoverable = true
        )
    }
}
