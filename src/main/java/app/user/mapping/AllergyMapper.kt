package app.user.mapping

import app.profile.ProfileAllergy
import com.lanrono.blinkandroid.cvo.network.account.AllergenSearchResult

/**
 * Converts allergen search results for the patient profile.
 */
class AllergyMapper {
    fun convert(from: AllergenSearchResult): List<ProfileAllergy> =
        from.results.orEmpty().map { ProfileAllergy(it.id, it.typeCode, it.description) }
}
