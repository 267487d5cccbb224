/*
 * Names logging flows; the overloads in Logger join apiName to a tag as tag::apiName.
 */
package evdedex.logging

enum class LogFlow(val apiName: String) {
    DIALOGS("MULTI_DIALOG_FLOW"),
    LOGIN("LOGIN_FLOW"),
    DECRYPTION("DECRYPTION"),
    QUICK_REPLIES("QuickReplies")
}
