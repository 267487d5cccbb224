package model.consumer

import auth.BrandInfo

/**
 * Two consumers with the same consumerId compare equal even when their tokens or brand data
 * differ.
 */
data class Consumer(
    val lpAuthenticationParams: BrandInfo?,
    val brandId: String?,
    val consumerId: String?,
    val originalConsumerId: String?,
    val lpToken: String?
) {
    // Consumers are considered equal when their consumer ids match
    override fun equals(other: Any?): Boolean = other is Consumer && consumerId == other.consumerId

    override fun hashCode(): Int = consumerId?.hashCode() ?: 0
}
