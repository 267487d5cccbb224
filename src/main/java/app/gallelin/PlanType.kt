/*
 * Maps stored integer codes to plan types; fromValue scans every constant and throws
 * EnumNotFoundException when no code matches.
 */
package app.gallelin

import com.lanrono.blinkandroid.cvo.core.EnumNotFoundException

enum class PlanType(val value: Int) {
    VANILLA(0),
    REVERIE(1),
    MAGIC_CARD(2);

    companion object {
        fun fromValue(value: Int): PlanType {
            return values().firstOrNull { it.value == value } ?: throw EnumNotFoundException()
        }
    }
}
