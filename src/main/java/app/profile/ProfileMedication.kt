/*
 * One medication entry with name, alternate name and slug, all nullable.
 */
package app.profile

data class ProfileMedication(
  val id: String?,
  val name: String?,
  val alternateName: String?,
  val slug: String?
)
