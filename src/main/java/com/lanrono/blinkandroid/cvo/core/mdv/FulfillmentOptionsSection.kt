/*
 * Holds one fulfillment choice: its image, title, label, product description, how-it-works steps
 * and calls to action, each mapped to a snake_case JSON key.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-nullable, so its JSON key is required when read.
 */
@JsonClass(generateAdapter = true)
public data class FulfillmentOptionsSection(
    @Json(name = "image_name") public val imageName: String,
    @Json(name = "product_description") public val productDescription:
        ProductDescription,
    @Json(name = "how_it_works") public val howItWorks: List<HowItWorks>,
    @Json(name = "title") public val title: String,
    @Json(name = "label") public val label: String,
    @Json(name = "value_propositions_cta")
    public val valuePropositionsCta: List<ValuePropositionsCtum>
)
