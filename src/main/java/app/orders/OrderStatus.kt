package app.orders

/**
 * Where an order item's fill stands; anything the API does not mark filled, canceled or refunded is
 * active.
 */
enum class OrderStatus {
    ACTIVE, FILLED, CANCELED, REFUNDED
}
