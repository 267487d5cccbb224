/*
 * Shows the terms-of-use and privacy-policy sentence in the order summary, with each of its two
 * phrases made tappable. bind stores the item and then builds the spanned text. A tap on either
 * phrase sends an OnTermsClick or OnPrivacyClick event to the listener, carrying the matching link
 * from the stored item.
 */
package app.checkout.viewholders

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryEvent
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem.SummaryTosPrivacyItem
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.viewholder_summary_tos_privacy.*

class SummaryTosPrivacyViewHolder(override val containerView: View, val listener: (OrderSummaryEvent) -> Unit) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    // Read only when a phrase is tapped, so clicks use the most recently bound item. Before any
    // bind, the events carry null links.
    private var item: SummaryTosPrivacyItem? = null

    fun bind(item: SummaryTosPrivacyItem) {
        this.item = item
        val context = containerView.context

        textViewLinkText.text = buildLinkText(context)
        // Without LinkMovementMethod, the TextView does not route taps to the clickable spans.
        textViewLinkText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun buildLinkText(context: Context): SpannableStringBuilder {
        val terms = context.getString(R.string.terms_of_use)
        val privacy = context.getString(R.string.privacy_policy)
        val linkText = context.getString(R.string.terms_of_use_and_privacy_policy, terms, privacy)
        // indexOf finds the first match, and each phrase must appear in the formatted string,
        // since a result of -1 would make setSpan throw. For example, "Terms and Privacy" with
        // terms "Terms" gives tosStart 0 and tosEnd 5.
        val tosStart = linkText.indexOf(terms)
        val tosEnd = tosStart + terms.length
        val privacyStart = linkText.indexOf(privacy)
        val privacyEnd = privacyStart + privacy.length

        val spannableBuilder = SpannableStringBuilder(linkText)
        // The inclusive flag only matters if the text is edited afterwards; here each span covers
        // exactly its phrase.
        spannableBuilder.setSpan(
            ListenerClickableSpan {
                listener(OrderSummaryEvent.OnPrivacyClick(item?.privacyLink))
            },
            privacyStart,
            privacyEnd,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableBuilder.setSpan(
            ListenerClickableSpan {
                listener(OrderSummaryEvent.OnTermsClick(item?.tosLink))
            },
            tosStart,
            tosEnd,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        return spannableBuilder
    }

    companion object {
        @LayoutRes
        fun getLayoutId() = R.layout.viewholder_summary_tos_privacy

        fun create(parent: ViewGroup, listener: (OrderSummaryEvent) -> Unit): SummaryTosPrivacyViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
            return SummaryTosPrivacyViewHolder(view, listener)
        }
    }
}
