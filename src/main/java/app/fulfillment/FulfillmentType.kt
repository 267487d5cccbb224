package app.fulfillment

import com.squareup.moshi.Json as ApiName

/**
 * Each constant maps to the lowercase name given in its ApiName annotation.
 */
enum class FulfillmentType {
  @ApiName(name = "edlp")
  EDLP,

  @ApiName(name = "local")
  LOCAL,

  @ApiName(name = "retail")
  RETAIL,

  @ApiName(name = "delivery")
  DELIVERY,

  @ApiName(name = "magic")
  MAGIC,

}
