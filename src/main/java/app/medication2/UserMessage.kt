/*
 * User message fields, all optional; only the title is reassignable.
 */
package app.medication2

data class UserMessage(
    var userMessageTitle: String? = null,
    val userMessageContent: String? = null,
    val userMessageUrl: String? = null,
    val userMessageLevel: String? = null
)
