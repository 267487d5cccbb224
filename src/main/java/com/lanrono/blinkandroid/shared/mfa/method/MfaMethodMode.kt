/*
 * Names the three modes an MFA method screen can run in.
 */
package com.lanrono.blinkandroid.shared.mfa.method

enum class MfaMethodMode {
    VERIFY, NO_MATCH, EDIT
}
