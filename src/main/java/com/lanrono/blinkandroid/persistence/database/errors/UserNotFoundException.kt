/*
 * Unchecked exception with no message, thrown when a user is missing.
 */
package com.lanrono.blinkandroid.persistence.database.errors

class UserNotFoundException : RuntimeException()
