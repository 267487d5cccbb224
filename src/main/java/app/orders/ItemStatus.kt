package app.orders

/**
 * Where an order item's telehealth consultation stands.
 */
enum class ItemStatus {
    ACTIVE, CANCELLED, REFUNDED
}
