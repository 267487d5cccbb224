package app.gallelin

import app.pharmacy.model.Pharmacy
import java.time.LocalDateTime

/**
 * The signed-in user as stored in the `users` table (UserDaoImpl binds and reads the columns in
 * this order; the pharmacy is embedded with its address).
 */
data class Account(
    val id: String,
    val dateOfBirth: LocalDateTime?,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val gender: String?,
    @get:JvmName("isHasPatientProfile") val hasPatientProfile: Boolean,
    @get:JvmName("isHasPurchasedMeds") val hasPurchasedMeds: Boolean,
    val isMagicUser: Boolean,
    val isOtpUser: Boolean,
    val isPhantom: Boolean,
    val isReverieUser: Boolean,
    @get:JvmName("isMedInfoOptIn") val medInfoOptIn: Boolean,
    val mobileNumber: String?,
    @get:JvmName("isSmsOptIn") val smsOptIn: Boolean,
    val type: PlanType,
    val zipCode: String?,
    val hasMagicCoupon: Boolean?,
    val magicPharmacyNetwork: String?,
    val pharmacy: Pharmacy?,
    @get:JvmName("isPhoneVerified") val phoneVerified: Boolean,
    @get:JvmName("isEmailVerified") val emailVerified: Boolean,
    @get:JvmName("isShouldChallengeMfa") val shouldChallengeMfa: Boolean
)
