package app.user.mapping

import app.gallelin.Account
import app.gallelin.BlinkCard2
import app.gallelin.PlanType
import app.pharmacy.model.Pharmacy2
import com.lanrono.blinkandroid.account_repository.exceptions.UserParseException
import com.lanrono.blinkandroid.cvo.network.account.PricingTier
import com.lanrono.blinkandroid.cvo.network.account.UserResponse
import app.pharmacy.convert.NetworkPharmacyConverter
import dates.DateParser
import mappers.Mapper

class UserResponseMapper(
    private val dateParser: DateParser,
    private val pharmacyConverter: NetworkPharmacyConverter
) : Mapper<UserResponse, UserResult>() {

    override fun convert(from: UserResponse): UserResult {
        // Throws UserParseException when accountId is null, so no result is built without an
        // account id. A zero or absent order count leaves hasOrders false.
        val account = Account(
            id = from.account.accountId ?: throw UserParseException("Could not find account_id"),
            createdAt = dateParser.parseDateTime(from.account.createdAt),
            email = from.account.email,
            firstName = from.account.firstName,
            lastName = from.account.lastName,
            phone = from.account.phone,
            isActive = from.account.isActive,
            hasOrders = from.stats?.orderCount?.let { it > 0 } ?: false,
            isMagicUser = from.isMagicUser,
            smsOtp = from.account.otpType == "sms_otp",
            isVerified = from.account.isVerified,
            isReverieUser = from.isReverieUser,
            isPhoneVerified = from.account.isPhoneVerified,
            timezone = from.account.timezone,
            isMarketingOptIn = from.account.isMarketingOptIn,
            planType = accountTypeOf(from),
            referralCode = from.account.referralCode,
            hasMagicCoupon = from.stats?.hasMagicCoupon == true,
            magicTierPrice = magicTierPrice(from.pricingTiers),
            pharmacy = from.toPharmacy(),
            isTermsAccepted = from.account.isTermsAccepted,
            isGuest = from.account.isGuest,
            isDeleted = from.account.isDeleted
        )

        // The card is always built, even with no blinkCard in the response; its card fields are
        // then null. A missing first or last name prints as "null" in the holder name.
        val blinkCard = BlinkCard2(
            blinkCardId = from.blinkCard?.cardholderId,
            company = from.blinkCard?.company,
            cardHolderName = "${from.account.firstName} ${from.account.lastName}",
            accountId = from.account.accountId ?: throw UserParseException("Could not find account_id"),
            belriTroNumber = from.blinkCard?.belriTroNumber,
            pharmacistHelpNumber = from.blinkCard?.pharmacistHelpNumber,
            rxAmountOwed = from.blinkCard?.rxAmountOwed,
            rxBin = from.blinkCard?.rxBin,
            rxGroup = from.blinkCard?.rxGroup,
            rxPcn = from.blinkCard?.rxPcn,
            isVerified = from.account.isVerified
        )

        return UserResult(
            account = account,
            card = blinkCard
        )
    }

    /**
     * Returns the first tier whose type is "magic", as the text of its pharmacyNetworkId, or null
     * when the list is null or has no such tier.
     */
    private fun magicTierPrice(pricingTiers: List<PricingTier>?): String? {
        return pricingTiers?.find { it.tierType == "magic" }?.let { it.pharmacyNetworkId.toString() }
    }

    private fun accountTypeOf(from: UserResponse): PlanType {
        // Order matters: a user flagged both Reverie and magic gets REVERIE.
        return when {
            from.isReverieUser -> PlanType.REVERIE
            from.isMagicUser -> PlanType.MAGIC_CARD
            else -> PlanType.VANILLA
        }
    }

    // The magic pharmacy takes precedence over the regular one when present.
    private fun UserResponse.toPharmacy(): Pharmacy2 {
        // magicPharmacy is used whenever it is non-null, otherwise pharmacy is passed as is.
        return pharmacyConverter.convert(magicPharmacy ?: pharmacy)
    }
}
