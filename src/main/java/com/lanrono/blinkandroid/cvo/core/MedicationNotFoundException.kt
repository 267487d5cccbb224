/*
 * Unchecked error for a missing medication, with a fixed message.
 */
package com.lanrono.blinkandroid.cvo.core

class MedicationNotFoundException: RuntimeException("Mediction Not Found")
