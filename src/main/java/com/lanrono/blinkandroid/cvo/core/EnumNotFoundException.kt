/*
 * Unchecked error thrown when a value matches no enum constant.
 */
package com.lanrono.blinkandroid.cvo.core

class EnumNotFoundException: RuntimeException()
