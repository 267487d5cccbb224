/*
 * Checks how ErrorMapper turns throwables into UserMessage values. A server MessageError keeps its
 * title and text, passes its last flag through, and carries the generic fallback resource. An
 * UnknownHostException counts as a network error. A plain IOException's own text is dropped in
 * favour of the generic resource. TooManyAttemptsError keeps its message.
 */
package app.util3

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.core.error.BlinkError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ui.message.UserMessage
import java.io.IOException
import java.net.UnknownHostException

class ErrorMapperTest {

    @Test
    fun serverMessageErrorKeepsItsTextAndRecoverability() {
        val error = BlinkError.MessageError("Card declined", "Payment", 402, "payment", false)

        assertEquals(
            UserMessage("Payment", "Card declined", R.string.error_generic, false),
            ErrorMapper.fromThrowable(error)
        )
    }

    @Test
    fun lookupFailureIsANetworkErrorAndOtherExceptionTextIsHidden() {
        assertEquals(R.string.error_network, ErrorMapper.errorCategory(UnknownHostException("api")))

        val message = ErrorMapper.fromThrowable(IOException("stack detail"))
        assertNull(message.message)
        assertEquals(R.string.error_generic, message.messageResource)

        assertEquals("Too many", ErrorMapper.fromThrowable(BlinkError.TooManyAttemptsError("Too many", 429)).message)
    }
}
