package app.user.mapping

import app.profile.ProfileMedication
import com.lanrono.blinkandroid.cvo.network.account.SimpleMedication

/**
 * Converts medication search results for the patient profile.
 */
class SelectionInvalidator {
    fun convert(from: List<SimpleMedication>): List<ProfileMedication> =
        from.map { ProfileMedication(it.id, it.name, it.alternateName, it.slug) }
}
