/*
 * Throwable subclass carrying an optional path string, null when none is given.
 */
package com.lanrono.blinkandroid.api.helpers

class IllegalApiResponseException(val path: String? = null) : Throwable()
