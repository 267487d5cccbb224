/*
 * Maps an AccountResponse onto the stored Account. Server fields come from the response; the
 * app-side flags, plan type and pharmacy are kept from the current account when one is given.
 */
package app.user.mapping

import app.gallelin.Account
import app.gallelin.PlanType
import com.lanrono.blinkandroid.cvo.network.account.AccountResponse
import app.converters.LocalDateTimeConverter

/**
 * Builds the stored Account from an account response. When the response is for the current user,
 * the fields that the response does not carry are kept from it.
 */
class UserAccountMapper(private val dateParser: LocalDateTimeConverter) {
    /**
     * Throws IllegalArgumentException when the response has no id. With current null,
     * hasPurchasedMeds, isMagicUser, isOtpUser and isReverieUser become false, type becomes
     * PlanType.VANILLA, and hasMagicCoupon, magicPharmacyNetwork and pharmacy become null. A
     * current account with isOtpUser true keeps it true whatever the response holds.
     */
    fun convert(from: AccountResponse, current: Account?): Account = Account(
        id = from.id ?: throw IllegalArgumentException("Could not find account id"),
        dateOfBirth = dateParser.parseDateTime(from.dob),
        email = from.email,
        firstName = from.firstName,
        lastName = from.lastName,
        gender = from.gender,
        hasPatientProfile = from.hasPatientProfile,
        hasPurchasedMeds = current?.hasPurchasedMeds ?: false,
        isMagicUser = current?.isMagicUser ?: false,
        isOtpUser = current?.isOtpUser ?: false,
        isPhantom = from.isPhantom,
        isReverieUser = current?.isReverieUser ?: false,
        medInfoOptIn = from.medInfoOptIn,
        mobileNumber = from.mobileNumber,
        smsOptIn = from.smsOptIn,
        type = current?.type ?: PlanType.VANILLA,
        zipCode = from.zipCode,
        hasMagicCoupon = current?.hasMagicCoupon,
        magicPharmacyNetwork = current?.magicPharmacyNetwork,
        pharmacy = current?.pharmacy,
        phoneVerified = from.phoneVerified,
        emailVerified = from.emailVerified,
        shouldChallengeMfa = from.shouldMfaChallenge
    )
}
