/*
 * Declares the error for invalid calendar attributes, an IllegalArgumentException that requires a
 * message.
 */
package com.evdedex.lpdatepicker.calendar.models

class InvalidCalendarAttributeException(override val message: String) :
  IllegalArgumentException(message)
