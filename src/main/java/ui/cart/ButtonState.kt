/*
 * Lists the five states that a cart button can show.
 */
package ui.cart

enum class ButtonState {
    ADD,
    LOADING,
    CARTED,
    UPDATE_PRICE,
    DISABLED
}
