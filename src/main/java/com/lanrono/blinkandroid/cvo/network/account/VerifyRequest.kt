package com.lanrono.blinkandroid.cvo.network.account

import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyRequest(val method: String?, val mask_id: String?, val contact: String?)
