/*
 * Converts a patient profile to and from the account API. Allergies, medical conditions and other
 * medications are mapped list by list, and a null list stays null in both directions.
 */
package app.user.mapping

import app.profile.PatientProfile
import app.profile.ProfileAllergy
import app.profile.ProfileMedicalCondition
import app.profile.ProfileMedication
import com.lanrono.blinkandroid.cvo.network.account.Allergen
import com.lanrono.blinkandroid.cvo.network.account.MedicalCondition
import com.lanrono.blinkandroid.cvo.network.account.OtherMedication
import com.lanrono.blinkandroid.cvo.network.account.UserPatientProfile

/**
 * Converts the patient profile between the account API and the app.
 */
class CheckoutDataStore {
    fun convert(from: UserPatientProfile): PatientProfile = PatientProfile(
        allergies = from.allergens?.map { ProfileAllergy(it.id, it.typeCode, it.description) },
        medications = from.otherMedications?.map {
            // The numeric network id becomes a string. For example, 42 turns into "42" here and
            // back into 42 in toNetwork.
            ProfileMedication(it.id?.toString(), it.description, null, null)
        },
        medicalConditions = from.medicalConditions?.map { ProfileMedicalCondition(it.id, it.description) }
    )

    fun toNetwork(profile: PatientProfile): UserPatientProfile = UserPatientProfile(
        allergens = profile.allergies?.map { Allergen(it.id, it.typeCode, it.description) },
        medicalConditions = profile.medicalConditions?.map {
            // A null id or description goes out as an empty string, while allergens keep their
            // nulls.
            MedicalCondition(it.id.orEmpty(), it.description.orEmpty())
        },
        otherMedications = profile.medications?.map { OtherMedication(it.id?.toIntOrNull(), it.name) }
    )
}
