/*
 * Names the authentication screens that the navigator can move on from.
 */
package com.lanrono.blinkandroid.shared.authentication

enum class AuthFragment {
  LOGIN, CREATE_ACCOUNT, NAME, GENDER_DOB, MFA_METHOD
}
