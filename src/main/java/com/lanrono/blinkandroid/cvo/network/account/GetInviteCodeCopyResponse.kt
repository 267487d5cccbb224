/*
 * Carries the invite-code response: the code, two incentive amounts kept as strings, a list of
 * segment entries, and share texts for facebook, mailto, sms, twitter and native share.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so any subset of these keys parses, and absent ones stay null.
 */
@JsonClass(generateAdapter = true)
data class GetInviteCodeCopyResponse(
  @Json(name = "code") val code: String? = null,
  @Json(name = "sender_incentive_amount") val senderIncentiveAmount: String? = null,
  @Json(name = "new_user_incentive_amount") val newUserIncentiveAmount: String? = null,
  @Json(name = "segment") val segment: List<SegmentEventResponse>? = null,
  @Json(name = "facebook") val facebook: ShareTextResponse? = null,
  @Json(name = "mailto") val mailto: ShareTextResponse? = null,
  @Json(name = "sms") val sms: ShareTextResponse? = null,
  @Json(name = "twitter") val twitter: ShareTextResponse? = null,
  @Json(name = "native_share") val nativeShare: ShareTextResponse? = null
)
