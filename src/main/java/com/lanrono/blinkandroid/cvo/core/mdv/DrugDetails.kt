/*
 * Describes a drug as it is read from JSON: an id and display names, a list of DrugForm entries,
 * three selected index values, a slug and several optional promotional or partner fields.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * medType, pinned, isTelemedEligible, promotionalCategory and pharmaPartnerDetails have default
 * values, so only these can be left out when the class is constructed in Kotlin.
 */
@JsonClass(generateAdapter = true)
data class DrugDetails(
  @Json(name = "med_name_id")
  val medNameId: String,

  @Json(name = "med_type")
  val medType: String? = null,

  @Json(name = "formatted_alternate_name")
  val formattedAlternateName: String?,

  @Json(name = "formatted_name")
  val formattedName: String,
  @Json(name = "forms")
  val forms: List<DrugForm>,
  @Json(name = "selected_dosage_index")
  val selectedDosageIndex: Int,
  @Json(name = "selected_form_index")
  val selectedFormIndex: Int,
  @Json(name = "selected_quantity_index")
  val selectedQuantityIndex: Int,
  @Json(name = "slug")
  val slug: String,
  @Json(name = "selected_quantity_pinned")
  val pinned: Boolean = false,
  @Json(name = "is_telemed_eligible")
  val isTelemedEligible: Boolean? = null,
  @Json(name = "promotional_category")
  val promotionalCategory: String? = null,
  @Json(name = "pharma_partner_details")
  val pharmaPartnerDetails: PharmaPartnerDetails? = null
)
