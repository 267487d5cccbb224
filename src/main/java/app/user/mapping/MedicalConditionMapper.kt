package app.user.mapping

import app.profile.ProfileMedicalCondition
import com.lanrono.blinkandroid.cvo.network.account.MedicalConditionSearchResult

/**
 * Converts medical condition search results for the patient profile.
 */
class MedicalConditionMapper {
    fun convert(from: MedicalConditionSearchResult): List<ProfileMedicalCondition> =
        from.medicalConditions.orEmpty().map { ProfileMedicalCondition(it.id, it.description) }
}
