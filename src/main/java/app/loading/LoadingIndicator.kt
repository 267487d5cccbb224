package app.loading

/**
 * The app-wide "work in progress" flag that long prescription-service calls raise and lower.
 */
object LoadingIndicator {
    @Volatile
    var isShowing: Boolean = false
        private set

    fun show() {
        isShowing = true
    }

    fun hide() {
        isShowing = false
    }
}
