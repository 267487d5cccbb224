package com.lanrono.blinkandroid.cvo.network.account

import hh.JsonClass

@JsonClass(generateAdapter = true)
data class ShareTextResponse(
    val body: String? = null,
    val link: String? = null,
    val subject: String? = null,
)
