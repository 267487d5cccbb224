/*
 * Stand-in for com.stripe.android.model.CardBrand (stripe-android 16): the card networks, each with
 * its icon (a plain placeholder of one colour a brand, res/drawable/stripe_ic_*.png).
 */
package com.stripe.android.model

import androidx.annotation.DrawableRes
import com.lanrono.blinkandroid.R

enum class CardBrand(val code: String, val displayName: String, @DrawableRes val icon: Int) {
    AmericanExpress("amex", "American Express", R.drawable.stripe_ic_amex),
    Discover("discover", "Discover", R.drawable.stripe_ic_discover),
    JCB("jcb", "JCB", R.drawable.stripe_ic_jcb),
    DinersClub("diners", "Diners Club", R.drawable.stripe_ic_diners),
    Visa("visa", "Visa", R.drawable.stripe_ic_visa),
    MasterCard("mastercard", "Mastercard", R.drawable.stripe_ic_mastercard),
    UnionPay("unionpay", "UnionPay", R.drawable.stripe_ic_unionpay),
    Unknown("unknown", "Unknown", R.drawable.stripe_ic_unknown)
}
