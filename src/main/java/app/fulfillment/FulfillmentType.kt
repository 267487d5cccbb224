package app.fulfillment

import com.squareup.moshi.Json

/**
 * Each constant maps to the lowercase name given in its Json annotation.
 */
enum class FulfillmentType {
  @Json(name = "edlp")
  EDLP,

  @Json(name = "local")
  LOCAL,

  @Json(name = "retail")
  RETAIL,

  @Json(name = "delivery")
  DELIVERY,

  @Json(name = "magic")
  MAGIC,

}
