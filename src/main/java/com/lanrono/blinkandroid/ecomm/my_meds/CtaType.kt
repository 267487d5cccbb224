/*
 * Lists the kinds of call-to-action a medication status can offer.
 */
package com.lanrono.blinkandroid.ecomm.my_meds

enum class CtaType {
    TRACKING,
    CONTACT,
    BLINK_CARD,
    MANAGE_AUTO_REFILL
}
