/*
 * Unchecked exception whose message comes from the overridden property, not the superclass
 * constructor.
 */
package com.lanrono.blinkandroid.cvo.network

class GenericApiError(override val message: String?) : RuntimeException()
