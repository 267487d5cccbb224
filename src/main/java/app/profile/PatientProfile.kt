/*
 * Groups a patient's allergies, medications and conditions; each list may be null.
 */
package app.profile

data class PatientProfile(
  val allergies: List<ProfileAllergy>?,
  val medications: List<ProfileMedication>?,
  val medicalConditions: List<ProfileMedicalCondition>?
)
