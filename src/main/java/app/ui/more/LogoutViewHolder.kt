/*
 * A RecyclerView footer row with a logout button, an optional email line and the app's version
 * label. The logout callback is wired once at construction, so rebinding to another
 * MoreItem.Footer only changes visibility and text. bind hides the button when the item is not
 * authenticated and hides the email line when no email is given.
 */
package app.ui.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.promo.AppVersionProvider
import app.util.setGone
import app.util.setVisible
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.more.MoreItem
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.viewholder_more_footer.*

class LogoutViewHolder(
    override val containerView: View,
    logoutClickListener: () -> Unit
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    init {
        logoutButton.setOnClickListener {
            logoutClickListener()
        }
    }

    fun bind(item: MoreItem.Footer) {
        item.apply {
            logoutButton.run {
                // Both branches set visibility explicitly because a recycled holder still carries
                // the previous item's state.
                if (isAuth) setVisible() else setGone()
            }
            emailText.run {
                if (email != null) {
                    setVisible()
                    text = email
                } else {
                    setGone()
                }
            }

            versionText.run {
                // The version label is read from the view's context on every bind rather than
                // carried on the item.
                text = AppVersionProvider.getVersionLabel(itemView.context)
            }
        }
    }

    companion object Factory {
        fun create(
            context: Context,
            root: ViewGroup,
            logoutClickListener: () -> Unit
        ): LogoutViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.viewholder_more_footer, root, false)
            return LogoutViewHolder(view, logoutClickListener)
        }
    }
}
