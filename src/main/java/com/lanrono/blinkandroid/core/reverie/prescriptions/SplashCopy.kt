/*
 * Collects a title, title icon, price-availability flag, detail and medicine lists, call-to-action
 * copy and buttons. Only code and healthNetwork are nullable; the other seven properties are
 * declared non-null.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplashCopy(@Json(name = "code") val code: String?,
                      @Json(name = "title") val title: String,
                      @Json(name = "title_icon") val titleIcon: Icon,
                      @Json(name = "prices_available") val pricesAvailable: Boolean,
                      @Json(name = "details") val details: List<SplashDetail>,
                      @Json(name = "health_network") val healthNetwork: HealthNetwork?,
                      @Json(name = "meds") val meds: List<SplashMed>,
                      @Json(name = "ctas") val ctas: SplashCtas,
                      @Json(name = "buttons") val buttons: SplashButtons)
