/*
 * Drives the free-meds page under Robolectric: sign in, open the More tab, tap the free-meds row,
 * then wait until the invite link has loaded. Each test then checks one behaviour: the link, the
 * help dialog, screen-view tracking, earned credit, the gender picture, or the share buttons. Some
 * tests change server.State, which outlives a single test, so they undo those changes in finally
 * blocks.
 */
package app.share

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.testing.StandInApp
import app.testing.idleUntil
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.more.EcommMoreFragment
import com.lanrono.blinkandroid.ecomm.openEcommTab
import com.lanrono.blinkandroid.ecomm.tapMoreRow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import referral.HelpDialog
import server.OrderEndpoints
import server.State

/**
 * The discount experience's More tab opens the free-meds page, which shows the signed-in member's
 * invite link; its info icon explains the credit in a help dialog that closes by its button.
 */
@RunWith(RobolectricTestRunner::class)
class ShareFragmentTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own StandInApp, and
     * tearDown closes its database.
     */
    private val app = StandInApp()

    @After
    fun tearDown() = app.close()

    /** Pat's free-meds page, opened from the More tab, once her invite link shows. */
    private fun openPatsSharePage(): ShareFragment {
        // Signing in first makes the page show the member's own link and earnings, not the
        // visitor's.
        app.signInPat()
        val more = openEcommTab(R.id.ecommMoreFragment) as EcommMoreFragment
        // The menu's rows come once the account is loaded.
        tapMoreRow(more, more.getString(R.string.more_free_meds))
        // The page is found by its tag in the More fragment's child fragment manager.
        val share = more.childFragmentManager.findFragmentByTag("ShareFragment") as ShareFragment
        val link = share.requireView().findViewById<TextView>(R.id.invite_link_text)
        // The link text ends in "null" until the invite code arrives, so the helper waits until it
        // no longer does.
        idleUntil { !link.text.endsWith("null") }
        return share
    }

    @Test
    fun theFreeMedsRowSharesTheMembersInviteLinkAndExplainsTheCredit() {
        val share = openPatsSharePage()
        val link = share.requireView().findViewById<TextView>(R.id.invite_link_text)
        assertEquals("www.share-link.example/i/T-1001", link.text.toString())

        share.requireView().findViewById<View>(R.id.info_icon).performClick()
        // Idling runs the pending fragment transaction, so the help dialog can then be found by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val help = share.childFragmentManager.findFragmentByTag("ColosseumReferralCreditFragment") as HelpDialog
        help.requireView().findViewById<View>(R.id.iv_close_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the close button is tapped and the looper idles, the dialog is no longer attached
        // to its fragment manager.
        assertFalse(help.isAdded)
    }

    /** Opening the free-meds page is tracked as a view of its screen. */
    @Test
    fun theFreeMedsPageIsTrackedAsAScreenView() {
        openPatsSharePage()
        // Tracking is read back from the log lines under tag "Blink" that start with "analytics".
        // Passing the whole list as the failure message shows everything that was tracked.
        val tracked = ShadowLog.getLogsForTag("Blink").map { it.msg }.filter { it.startsWith("analytics") }
        assertTrue(tracked.toString(), "analytics screen Free Meds" in tracked)
    }

    /** What the member's invites earned: a friend who signed up with her code and ordered earns her $5.00. */
    @Test
    fun theFreeMedsPageTellsWhatTheMembersInvitesEarned() {
        // The friend is created in the server's state with Pat's invite code, so the friend's
        // order credits Pat.
        val friend = State.newAccount("ali@example.com", "Ali-2024")
        friend["invited_user_code"] = State.inviteCode(State.accounts.getValue("acct-1001"))
        // The friend's order is $4.00, yet the page is expected to show $5.00, so the credit does
        // not follow the order's amount.
        OrderEndpoints.placeOrder(friend, "$4.00", emptyList())
        try {
            val share = openPatsSharePage()
            assertEquals("$5.00", share.requireView().findViewById<TextView>(R.id.amount_earned_text).text.toString())
        } finally {
            // The friend is removed even if the assertion fails, so later tests see Pat's earnings
            // without this friend.
            State.accounts.remove(friend["id"])
        }
    }

    /** A member whose account gives his gender as the server writes it ("male") is shown the male picture. */
    @Test
    fun aMaleMembersFreeMedsPageShowsTheMalePicture() {
        val pat = State.accounts.getValue("acct-1001")
        pat["gender"] = "male"
        try {
            val image = openPatsSharePage().requireView().findViewById<ImageView>(R.id.share_image)
            // createdFromResId identifies which drawable resource the image was built from.
            assertEquals(R.drawable.share_image_male, shadowOf(image.drawable).createdFromResId)
        } finally {
            // The gender is set back in finally, so the shared account returns to "female" for
            // other tests.
            pat["gender"] = "female"
        }
    }

    @Test
    fun theWhatsAppButtonSharesTheInviteLinkThroughTheSystemShareSheet() {
        val share = openPatsSharePage()

        share.requireView().findViewById<View>(R.id.whatsapp_share_btn).performClick()
        // The started activity is the system chooser, and the send intent it wraps is in
        // EXTRA_INTENT.
        val chooser = shadowOf(share.requireActivity()).nextStartedActivity
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("www.share-link.example/i/T-1001", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aTapOnTheInviteLinkCopiesIt() {
        val share = openPatsSharePage()

        share.requireView().findViewById<View>(R.id.invite_link_container).performClick()
        val clipboard = share.requireContext().getSystemService(ClipboardManager::class.java)
        assertEquals("www.share-link.example/i/T-1001", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theOtherChannelButtonsHandTheInviteLinkToTheirApps() {
        val share = openPatsSharePage()
        val screen = shadowOf(share.requireActivity())
        fun tap(id: Int) = share.requireView().findViewById<View>(id).performClick()
        val link = "www.share-link.example/i/T-1001"

        tap(R.id.sms_share_btn)
        val sms = screen.nextStartedActivity
        // SMS starts directly on the "sms:" URI, with no chooser, and the link goes in the
        // "sms_body" extra.
        assertEquals("sms:", sms.dataString)
        assertEquals(link, sms.getStringExtra("sms_body"))

        tap(R.id.email_share_btn)
        // Email goes through a chooser, like WhatsApp, and its wrapped intent uses the mailto
        // scheme.
        val mail = screen.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals(link, mail.getStringExtra(Intent.EXTRA_TEXT))

        // Facebook isn't on the device, Twitter is
        tap(R.id.share_btn)
        // With no app resolving Facebook's share, the page shows this toast instead of starting an
        // activity.
        assertEquals("Facebook not installed", ShadowToast.getTextOfLatestToast())
        // Registering a text/plain send handler under com.twitter.android lets the Twitter button
        // find it, so its intent is addressed to that package.
        shadowOf(share.requireActivity().packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.twitter.android"; name = "Composer" } })
        tap(R.id.twitter_share_btn)
        val tweet = screen.nextStartedActivity
        assertEquals("com.twitter.android", tweet.`package`)
        assertEquals(link, tweet.getStringExtra(Intent.EXTRA_TEXT))
    }
}
