/*
 * Outcome of an attestation request: either the loaded patient attestations or an optional error
 * message.
 */
package app.form

import com.lanrono.blinkandroid.core.reverie.api.PatientAttestations

sealed class AttestationResult {
  data class Success(val patientAttestations: PatientAttestations) : AttestationResult()
  data class Error(val message: String? = null) : AttestationResult()
}
