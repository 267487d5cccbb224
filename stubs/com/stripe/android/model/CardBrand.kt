/*
 * Stand-in for com.stripe.android.model.CardBrand (stripe-android 16): the card networks, each
 * with the icon the app shows for it (the app's own card images; a question mark where it has
 * none).
 */
package com.stripe.android.model

import com.lanrono.blinkandroid.R

enum class CardBrand(val code: String, val displayName: String, val icon: Int) {
    AmericanExpress("amex", "American Express", R.drawable.credit_americanexpress),
    Discover("discover", "Discover", R.drawable.credit_discover),
    JCB("jcb", "JCB", R.drawable.credit_jcb),
    DinersClub("diners", "Diners Club", R.drawable.credit_dinersclub),
    Visa("visa", "Visa", R.drawable.credit_visa),
    MasterCard("mastercard", "Mastercard", R.drawable.credit_mastercard),
    UnionPay("unionpay", "UnionPay", R.drawable.ic_question_mark),
    Unknown("unknown", "Unknown", R.drawable.ic_question_mark)
}
