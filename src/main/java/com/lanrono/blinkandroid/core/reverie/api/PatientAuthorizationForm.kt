package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PatientAuthorizationForm(
  @Json(name = "result") val result: PatientAuthorizationFormResult
)
