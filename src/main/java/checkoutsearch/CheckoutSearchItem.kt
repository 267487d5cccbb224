package checkoutsearch

/**
 * The row model of viewholder_checkout_search; its binding holds it by type only.
 */
class CheckoutSearchItem
