package app.gallelin

/**
 * The user's discount card as stored in the `blink_card` table (CardDaoImpl binds and reads the
 * columns in this order). A signed-out state is a phantom card with id "-1".
 */
data class BlinkCard(
    val cardholderId: String? = null,
    val company: String? = null,
    val displayName: String? = null,
    val id: String,
    val belriTroNumber: String? = null,
    val pharmacyHelpNumber: String? = null,
    val rxAmountOwed: String? = null,
    val rxBin: String? = null,
    val rxGroup: String? = null,
    val rxPcn: String? = null,
    @get:JvmName("getIsPhantom") val isPhantom: Boolean? = null
)
