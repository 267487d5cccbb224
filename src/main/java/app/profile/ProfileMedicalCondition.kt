/*
 * One medical condition entry with a string id; both fields nullable.
 */
package app.profile

data class ProfileMedicalCondition(
  val id: String?,
  val description: String?
)
