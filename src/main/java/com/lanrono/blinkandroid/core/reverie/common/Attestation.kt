package com.lanrono.blinkandroid.core.reverie.common

import com.lanrono.blinkandroid.core.reverie.api.PatientAuthorizationFormResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Attestation(
	@Json(name = "id")
	val id: String,
	@Json(name = "title")
	val title: String?,
	@Json(name = "content")
	val content: String,
	@Json(name = "external_form_path")
	val externalFormPath: String?,
	@Json(name = "manufacturer")
	val manufacturer: String,
	@Json(name = "has_agreed")
	var hasAgreed: Boolean? = false,
	@Json(name = "required_for_purchase")
	val requiredForPurchase: Boolean? = false,

	var formResult: PatientAuthorizationFormResult? = null,
	@Json(name = "ndc")
	val ndc: String? = null,
	var medNames: String? = null
) : Serializable {
	// Checks whether a form result has been set on this attestation
	fun hasFormResult() = formResult != null

	// Checks to see if this attestation is not required for purchase
	fun isNotRequiredForPurchase() = requiredForPurchase == false

	// Checks to see if this attestation is formless (only applies to attestations not required for purchase)
	fun isFormless(): Boolean {
		// An attestation that is required for purchase, or whose requirement is null, is never
		// formless.
		return if (isNotRequiredForPurchase()) {
			// An empty or null form path or title is enough to count as formless; both need not be
			// missing.
			if (externalFormPath.isNullOrEmpty()) {
				return true
			}
			if (title.isNullOrEmpty()) {
				return true
			}
			false
		} else {
			false
		}
	}
}
