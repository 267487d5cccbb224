/*
 * An unchecked exception whose optional message defaults to null.
 */
package com.lanrono.blinkandroid.account_repository.exceptions

class UserParseException(message: String? = null) : RuntimeException(message)
