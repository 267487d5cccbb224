package cancel

/**
 * Told when the user confirms a [CancelConfirmationDialog]; the screen that opened the dialog (its
 * parent fragment) implements it.
 */
interface CancelClickListener {
    fun onCancelClicked()
}
