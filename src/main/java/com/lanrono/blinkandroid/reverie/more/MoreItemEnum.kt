/*
 * Lists every More-tab entry with a label string resource, a row type (HEADER, ITEM or FOOTER) and
 * an optional description resource. MoreFragment switches on these values to pick what a tap does,
 * and header rows take their title from labelResource.
 */
package com.lanrono.blinkandroid.reverie.more

import androidx.annotation.StringRes
import com.lanrono.blinkandroid.R

/**
 * description is null for every entry except SWITCH, so any code reading it must handle null.
 */
enum class MoreItemEnum(
    @StringRes val labelResource: Int,
    val type: MoreTypeEnum,
    @StringRes val description: Int? = null
) {
    INFO(R.string.more_info_header, MoreTypeEnum.HEADER),
    HOW_BPP_WORKS(R.string.more_how_bpp_works_label, MoreTypeEnum.ITEM),
    ACCOUNT(R.string.more_account_header, MoreTypeEnum.HEADER),
    TRANSACTIONS(R.string.more_transactions_label, MoreTypeEnum.ITEM),
    INSURANCE(R.string.more_insurance_label, MoreTypeEnum.ITEM),
    PAYMENT(R.string.more_payment_method_label, MoreTypeEnum.ITEM),
    PROFILE(R.string.more_profile_label, MoreTypeEnum.ITEM),
    ADDRESS(R.string.delivery_address, MoreTypeEnum.ITEM),
    PASSWORD(R.string.more_password_label, MoreTypeEnum.ITEM),
    PRIVACY_POLICY(R.string.privacy_policy, MoreTypeEnum.ITEM),
    BH(R.string.more_switch_header, MoreTypeEnum.HEADER),
    SWITCH(
        labelResource = R.string.more_switch_label,
        type = MoreTypeEnum.ITEM,
        description = R.string.more_tab_switch_you_are_in_blink_pharmacy_plus_go_to_blink_health
    ),
    /**
     * SIGN_OUT is the only FOOTER entry, and it passes 0 instead of a string resource as its
     * label.
     */
    SIGN_OUT(0, MoreTypeEnum.FOOTER)
}
