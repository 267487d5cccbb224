/*
 * Holds the upload credentials read from the signed_url, document_key and post_fields keys; each
 * property is null when its key is absent.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignatureUploadCredentialsResponse(
  @Json(name = "signed_url")
  val signedUrl: String? = null,
  @Json(name = "document_key")
  val documentKey: String? = null,
  @Json(name = "post_fields")
  val postFields: PostFields? = null
)
