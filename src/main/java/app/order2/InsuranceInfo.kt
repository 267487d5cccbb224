/*
 * Holds one insurance record. memberId, binNumber and rxGRPNumber are required, while name,
 * pcnNumber and planType may be null.
 */
package app.order2

data class InsuranceInfo(
    val name: String?,
    val memberId: String,
    val isPrimary: Boolean,
    val binNumber: String,
    val rxGRPNumber: String,
    val pcnNumber: String?,
    val planType: String?
)
