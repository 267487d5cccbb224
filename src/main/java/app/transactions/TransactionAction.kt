/*
 * Events that list rows send to the hosting screen when tapped.
 */
package app.transactions

sealed class TransactionAction {
    object Dismiss : TransactionAction()
    data class OrderDetail(val orderId: String?) : TransactionAction()
}
