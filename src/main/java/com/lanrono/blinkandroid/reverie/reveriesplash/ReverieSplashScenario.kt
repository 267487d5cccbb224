package com.lanrono.blinkandroid.reverie.reveriesplash

/**
 * The outcomes the sign-in splash can tell a patient about, as [ReverieSplashContent] names them.
 */
enum class ReverieSplashScenario {
    NO_PRICE,
    INSURANCE,
    INSURANCE_NOT_FOUND,
    COUPON,
    REFILL_TOO_SOON,
    YOU_ARE_ALMOST_THERE
}
