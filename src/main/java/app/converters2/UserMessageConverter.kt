package app.converters2

import app.medication2.UserMessage
import com.lanrono.blinkandroid.cvo.network.medication.NetworkUserMessage

/**
 * Converts the API's user message on a medication into the stored UserMessage; no message gives
 * null.
 */
class UserMessageConverter {

  fun convert(from: NetworkUserMessage?): UserMessage? = from?.let {
    UserMessage(
      userMessageTitle = it.title,
      userMessageContent = it.message,
      userMessageUrl = it.url,
      userMessageLevel = it.level?.name
    )
  }
}
