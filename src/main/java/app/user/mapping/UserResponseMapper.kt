/*
 * Turns a network user response into a UserResult that pairs an account with a card record.
 * convert builds the account first. It uses the date parser for the birth date, the pharmacy
 * converter for the chosen pharmacy, and private helpers for the plan type and the magic network
 * id. It then builds the card from the same response. A missing account id throws
 * UserParseException, so no partial result is returned.
 */
package app.user.mapping

import app.gallelin.Account
import app.gallelin.BlinkCard
import app.gallelin.PlanType
import app.pharmacy.model.Pharmacy
import com.lanrono.blinkandroid.account_repository.exceptions.UserParseException
import com.lanrono.blinkandroid.cvo.network.account.PricingTier
import com.lanrono.blinkandroid.cvo.network.account.UserResponse
import app.pharmacy.convert.NetworkPharmacyConverter
import app.converters.LocalDateTimeConverter as DateParser
import app.mapper.Mapper

class UserResponseMapper(
    private val dateParser: DateParser,
    private val pharmacyConverter: NetworkPharmacyConverter
) : Mapper<UserResponse, UserResult>() {

    override fun convert(from: UserResponse): UserResult {
        // hasPurchasedMeds is true only for a positive order count, so a null stats block or null
        // count gives false. hasMagicCoupon requires an explicit true. isOtpUser holds only when
        // the account type is exactly sms_otp.
        val account = Account(
            id = from.account.id ?: throw UserParseException("Could not find account_id"),
            dateOfBirth = dateParser.parseDateTime(from.account.dob),
            email = from.account.email,
            firstName = from.account.firstName,
            lastName = from.account.lastName,
            gender = from.account.gender,
            hasPatientProfile = from.account.hasPatientProfile,
            hasPurchasedMeds = from.stats?.orderCount?.let { it > 0 } ?: false,
            isMagicUser = from.isMagicUser,
            isOtpUser = from.account.type == "sms_otp",
            isPhantom = from.account.isPhantom,
            isReverieUser = from.isReverieUser,
            medInfoOptIn = from.account.medInfoOptIn,
            mobileNumber = from.account.mobileNumber,
            smsOptIn = from.account.smsOptIn,
            type = accountTypeOf(from),
            zipCode = from.account.zipCode,
            hasMagicCoupon = from.stats?.hasMagicCoupon == true,
            magicPharmacyNetwork = magicTierPrice(from.pricingTiers),
            pharmacy = from.toPharmacy(),
            phoneVerified = from.account.phoneVerified,
            emailVerified = from.account.emailVerified,
            shouldChallengeMfa = from.account.shouldMfaChallenge
        )

        // Card fields come out null when the response has no card block. A null first or last name
        // appears as the text null inside displayName. The id check repeats the account's, so both
        // records carry the same id.
        val blinkCard = BlinkCard(
            cardholderId = from.blinkCard?.cardholderId,
            company = from.blinkCard?.company,
            displayName = "${from.account.firstName} ${from.account.lastName}",
            id = from.account.id ?: throw UserParseException("Could not find account_id"),
            belriTroNumber = from.blinkCard?.belriTroNumber,
            pharmacyHelpNumber = from.blinkCard?.pharmacistHelpNumber,
            rxAmountOwed = from.blinkCard?.rxAmountOwed,
            rxBin = from.blinkCard?.rxBin,
            rxGroup = from.blinkCard?.rxGroup,
            rxPcn = from.blinkCard?.rxPcn,
            isPhantom = from.account.isPhantom
        )

        return UserResult(
            account = account,
            blinkCard = blinkCard
        )
    }

    /**
     * Picks the first tier whose type is magic and returns its network id as text, or null when
     * the list is null or has no such tier. With tiers of type base and magic, where the magic one
     * has network id 42, the result is "42".
     */
    private fun magicTierPrice(pricingTiers: List<PricingTier>?): String? {
        return pricingTiers?.find { it.tierType == "magic" }?.let { it.pharmacyNetworkId.toString() }
    }

    /**
     * Reverie is tested before magic, so a response flagged as both maps to REVERIE. Neither flag
     * gives VANILLA.
     */
    private fun accountTypeOf(from: UserResponse): PlanType {
        return when {
            from.isReverieUser -> PlanType.REVERIE
            from.isMagicUser -> PlanType.MAGIC_CARD
            else -> PlanType.VANILLA
        }
    }

    // The magic pharmacy takes precedence over the regular one when present.
    private fun UserResponse.toPharmacy(): Pharmacy? {
        return pharmacyConverter.convert(magicPharmacy ?: pharmacy)
    }
}
