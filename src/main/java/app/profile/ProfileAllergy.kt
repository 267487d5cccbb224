/*
 * One allergy entry; every field, including id and typeCode, is nullable.
 */
package app.profile

data class ProfileAllergy(
  val id: Int?,
  val typeCode: Int?,
  val description: String?
)
