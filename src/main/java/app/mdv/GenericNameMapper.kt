/*
 * Maps brand slugs to generic names and returns unknown slugs unchanged, so "glucophage-xr" gives
 * "metformin-er" and "aspirin" stays "aspirin".
 */
package app.mdv

class GenericNameMapper {
  private val slugToGenericName = hashMapOf(
    "glucophage" to "metformin",
    "glucophage-xr" to "metformin-er",
  )

  fun resolveGenericName(slug: String): String = slugToGenericName.getOrElse(slug) { slug }
}
