/*
 * Bundles title, message, message resource and recoverable flag; all four may be null.
 */
package ui.message

data class UserMessage(val title: String?, val message: String?, val messageResource: Int?, val isRecoverable: Boolean?)
