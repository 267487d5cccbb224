/*
 * A full-screen dialog that invites the user to share a referral link. On view creation it reads
 * the account from the view model and renders once with default amounts. It then re-renders
 * whenever the invite stats or the invite copy arrive through LiveData. A non-phantom logged-in
 * account sees the invite link, earnings and share buttons, while anyone else sees a login prompt.
 * The share buttons do nothing until the invite copy has arrived.
 */
package app.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.gallelin.Account
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.network.account.GetInviteCodeCopyResponse
import com.lanrono.blinkandroid.cvo.network.account.InviteStatsResponse
import com.lanrono.blinkandroid.ecomm.share.ShareViewModel
import com.lanrono.blinkandroid.shared.authentication.AuthenticationActivity
import com.lanrono.blinkandroid.ui.base.BaseDialogFragment
import app.ui.ext2.showDialogIfAllowed
import com.lanrono.blinkandroid.common.observe
import referral.HelpDialog
import javax.inject.Inject

class ShareFragment : BaseDialogFragment() {

    /**
     * onViewCreated calls trackFreeMeds, so this must be injected before then, or reading the
     * lateinit throws.
     */
    @Inject
    lateinit var tracker: FreeMedsTracker

    /**
     * Stays null until onViewCreated copies it from the view model's shareHelper.
     */
    private var user: Account? = null

    private val shareViewModel by viewModels<ShareViewModel>()

    /**
     * Both responses stay null until their observers fire, and rendering falls back to defaults
     * meanwhile.
     */
    private var inviteCode: GetInviteCodeCopyResponse? = null

    private var inviteStats: InviteStatsResponse? = null

    /**
     * True only for a non-null, non-phantom account, and true selects the logged-in layout: a null
     * user gives false, and a phantom account gives false.
     */
    private val isNewUser: Boolean
        get() {
            val loggedInUser = user
            return loggedInUser != null && !loggedInUser.isPhantom
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_fragment_share, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.close_btn).setOnClickListener { dismiss() }
        // The user must be set before the first render, because isNewUser reads it. The observers
        // registered afterwards re-render as data arrives.
        user = shareViewModel.shareHelper
        refreshShareViews(isNewUser)
        setClickListeners()
        initViewModel()
        tracker.trackFreeMeds()
    }

    /**
     * Recomputes every text, image and visibility from the current fields, so each observer just
     * calls it again.
     */
    private fun refreshShareViews(isNewUser: Boolean) {
        // Both amounts fall back to the same default resource, so before the invite copy arrives,
        // steps 2 and 3 show identical amounts.
        val senderAmount = inviteCode?.senderIncentiveAmount ?: getString(R.string.default_new_user_amount)
        val newUserAmount = inviteCode?.newUserIncentiveAmount ?: getString(R.string.default_new_user_amount)

        requireView().findViewById<TextView>(R.id.subtitle).text = getString(R.string.share_body, senderAmount)

        // Step 2 describes the new user's reward, and step 3 describes the sender's.
        requireView().findViewById<TextView>(R.id.share_step_2_header).text = getString(
            R.string.share_step_2_header, newUserAmount
        )
        requireView().findViewById<TextView>(R.id.share_step_2_body).text = getString(
            R.string.share_step_2_body, newUserAmount
        )
        requireView().findViewById<TextView>(R.id.share_step_3_header).text = getString(
            R.string.share_step_3_header, senderAmount
        )
        requireView().findViewById<TextView>(R.id.share_step_3_body).text = getString(
            R.string.share_step_3_body, senderAmount
        )

        // Uses the same sender amount as the logged-in subtitle, so both layouts agree.
        requireView().findViewById<TextView>(R.id.non_logged_in_subtitle).text = getString(R.string.share_body, senderAmount)

        // Only a logged-in user whose gender is male, in any case ("male", "Male"), gets the male
        // image; guests, null users and other values get the female one.
        val imageToDisplay: Int = when {
            !isNewUser -> R.drawable.share_image_female
            user?.gender.equals("MALE", ignoreCase = true) -> R.drawable.share_image_male
            else -> R.drawable.share_image_female
        }
        requireView().findViewById<ImageView>(R.id.share_image).setImageResource(imageToDisplay)

        if (isNewUser) {
            requireView().findViewById<ScrollView>(R.id.logged_in_container).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.non_logged_in_container).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.invite_link_text).text = buildInviteLink()
            // Stats and the help-icon listener are bound only on the logged-in path, and the
            // listener is replaced on each render.
            bindInviteStats()
        } else {
            requireView().findViewById<ScrollView>(R.id.logged_in_container).visibility = View.GONE
            requireView().findViewById<View>(R.id.non_logged_in_container).visibility = View.VISIBLE
        }
    }

    private fun bindInviteStats() {
        // "$0" only while stats are not loaded; a loaded response without an amount shows empty text
        val stats = inviteStats
        requireView().findViewById<TextView>(R.id.amount_earned_text).text =
        if (stats != null) stats.senderIncentiveAmountAvailable ?: "" else "$0"

        requireView().findViewById<TextView>(R.id.info_icon).setOnClickListener {
            // The child fragment manager ties the help dialog to this fragment.
            HelpDialog.show(childFragmentManager)
        }
    }

    /**
     * Runs once. Every id must exist in the layout with a compatible view class, or the lookup
     * fails here. The WhatsApp row calls shareByMessage.
     */
    private fun setClickListeners() {
        requireView().findViewById<FrameLayout>(R.id.invite_link_container).setOnClickListener { copyReferralCode() }
        requireView().findViewById<Button>(R.id.share_btn).setOnClickListener { shareOnFacebook() }
        requireView().findViewById<Button>(R.id.log_in_btn).setOnClickListener { openLogin() }
        requireView().findViewById<LinearLayout>(R.id.sms_share_btn).setOnClickListener { shareBySms() }
        requireView().findViewById<LinearLayout>(R.id.whatsapp_share_btn).setOnClickListener { shareByMessage() }
        requireView().findViewById<LinearLayout>(R.id.twitter_share_btn).setOnClickListener { shareOnTwitter() }
        requireView().findViewById<LinearLayout>(R.id.email_share_btn).setOnClickListener { shareByEmail() }
    }

    /**
     * Each emission stores the latest value and triggers a full re-render.
     */
    private fun initViewModel() {
        observe(shareViewModel.inviteStatsLive) {
            inviteStats = it
            refreshShareViews(isNewUser)
        }
        observe(shareViewModel.codeCopyLive) {
            inviteCode = it
            refreshShareViews(isNewUser)
        }
    }

    private fun copyReferralCode() {
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the whole invite link rather than only the code, labelled with the referral-code
        // string.
        val clip = ClipData.newPlainText(getString(R.string.share_referral_code), buildInviteLink())

        clipboard.setPrimaryClip(clip)

        Toast.makeText(context, R.string.invite_code_copied_to_clipboard, Toast.LENGTH_SHORT).show()
    }

    /**
     * Like the other share handlers, this is a no-op while inviteCode is null; otherwise it passes
     * the activity and response to the two-argument overload.
     */
    private fun shareOnFacebook() {
        inviteCode?.let {
            shareOnFacebook(activity, it)
        }
    }

    private fun shareOnTwitter() {
        inviteCode?.let {
            shareOnTwitter(activity, it)
        }
    }

    private fun shareByEmail() {
        inviteCode?.let {
            shareByEmail(activity, it)
        }
    }

    private fun shareByMessage() {
        inviteCode?.let {
            // Unlike the other share handlers, this one also passes the current account.
            shareByMessage(activity, user, it)
        }
    }

    private fun shareBySms() {
        inviteCode?.let {
            shareBySms(activity, it)
        }
    }

    private fun buildInviteLink() = "www.share-link.example/i/${inviteCode?.code}"

    private fun openLogin() {
        // Starts authentication with the "login" destination key.
        AuthenticationActivity.Launcher.launch(requireActivity(), destinationKey = "login")
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            val fragment = ShareFragment()
            // The full-screen fade style is set before showing, so it applies when the dialog is
            // created. Showing goes through showDialogIfAllowed with the tag "ShareFragment".
            fragment.setStyle(
                STYLE_NORMAL,
                R.style.FullScreenDialogV2_Fade
            )
            fragment.showDialogIfAllowed(fragmentManager, "ShareFragment")
        }
    }
}
