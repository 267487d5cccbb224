/*
 * Contact channels for MFA codes, each with the identifier string it carries.
 */
package com.lanrono.blinkandroid.shared.mfa.confirmation

enum class MfaContactMethod(val identifier: String) {
    SMS(identifier = "sms"),
    EMAIL(identifier = "email"),
}
