/*
 * Shows the help footer: a copy text, a call button with the help phone number, and an email
 * button. All text comes from string resources named in the Help item. Taps are reported to a
 * single listener as CallAction values.
 */
package app.mdv.homedelivery

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.locationprompt.CallAction
import com.lanrono.blinkandroid.ecomm.locationprompt.DrugSelectionItem
import kotlinx.android.extensions.LayoutContainer

class HelpFooterViewHolder(override val containerView: View, private val listener: (CallAction) -> Unit
) : RecyclerView.ViewHolder(
    containerView
), LayoutContainer {

    fun bind(helpSection: DrugSelectionItem.Help) {
        // The phone number is resolved once per bind. It is used both in the call label and in the
        // Call action, so the two always match.
        val phoneNumber = containerView.context.getString(helpSection.helpPhoneNumberRes)

        // Listeners are replaced on every bind, so the call action always carries the current
        // section's number.
        containerView.findViewById<Button>(R.id.helpCallButton).setOnClickListener { onCallClick(phoneNumber, it) }
        val helpEmailButton = containerView.findViewById<Button>(R.id.helpEmailButton)
        helpEmailButton.setOnClickListener { onEmailClick(it)}
        containerView.findViewById<TextView>(R.id.helpCopyTextView).setText(helpSection.helpCopyRes)
        // The three leading spaces reserve room for the icon. The ImageSpan over index 0 to 1
        // draws the icon in place of the first space, and the other two spaces keep a gap before
        // the label.
        val callText = SpannableString(
                "   " + containerView.context.getString(R.string.mdv_help_call_label, phoneNumber)
        )
        callText.setSpan(
            ImageSpan(containerView.context, R.drawable.ic_call), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val emailText = SpannableString(
                "   " + containerView.context.getString(R.string.mdv_help_email_label)
        )
        emailText.setSpan(
            ImageSpan(containerView.context, R.drawable.ic_email), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Pharma partner sections hide the email button. Other sections show it again, so a
        // recycled holder does not keep an earlier hidden state.
        if(helpSection.isPharmaPartner) {
            ViewUtils.setGone(helpEmailButton)
        } else {
            ViewUtils.setVisible(helpEmailButton)
        }

        containerView.findViewById<Button>(R.id.helpCallButton).text = callText
        helpEmailButton.text = emailText
    }

    private fun onCallClick(phoneNumber: String, v: View) {
        listener(CallAction.Call(phoneNumber))
    }

    /**
     * The email button sends NoAction rather than a distinct email action, so the listener gets no
     * email-specific value.
     */
    private fun onEmailClick(v: View) {
        listener(CallAction.NoAction)
    }

    companion object {
        fun getType(): Int = R.layout.viewholder_mdv_help_footer
        fun create(context: Context, root: ViewGroup, onHelpSelected: (CallAction) -> Unit): HelpFooterViewHolder {
            val containerView = LayoutInflater.from(context).inflate(getType(), root, false)
            return HelpFooterViewHolder(containerView, onHelpSelected)
        }
    }
}
