/*
 * Defines a fixed set of three tabs, whose ordinals follow declaration order.
 */
package app.deeplink

enum class Tab {
    MY_MEDS,
    SUPPORT,
    MORE
}
