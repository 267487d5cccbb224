/*
 * Turns a no-argument lambda into a text span that runs it when tapped, ignoring the tapped view.
 */
package app.checkout.viewholders

import android.text.style.ClickableSpan
import android.view.View

internal class ListenerClickableSpan(private val listener: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener.invoke()
    }
}
