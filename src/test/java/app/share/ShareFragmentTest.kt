package app.share

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.LandingPage
import app.testing.StandInApp
import app.testing.idleUntil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.MainEcommActivity
import com.lanrono.blinkandroid.ecomm.more.EcommMoreFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import referral.HelpDialog

/**
 * The discount experience's More tab opens the free-meds page, which shows the signed-in member's
 * invite link; its info icon explains the credit in a help dialog that closes by its button.
 */
@RunWith(RobolectricTestRunner::class)
class ShareFragmentTest {
    private val app = StandInApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun theFreeMedsRowSharesTheMembersInviteLinkAndExplainsTheCredit() {
        app.signInPat()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MainEcommActivity.start(host, LandingPage.Home)
        val activity = Robolectric.buildActivity(MainEcommActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.ecommMoreFragment
        shadowOf(Looper.getMainLooper()).idle()
        val nav = activity.supportFragmentManager.findFragmentById(R.id.fragmentNav) as NavHostFragment
        val more = nav.childFragmentManager.primaryNavigationFragment as EcommMoreFragment
        val menu = more.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The menu's rows come once the account is loaded: laid out by hand until the row is there.
        var row: View? = null
        idleUntil {
            menu.measure(0, 0)
            menu.layout(0, 0, 1080, 4000)
            row = (0 until menu.childCount).map { menu.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.itemTitle)?.text?.toString() == activity.getString(R.string.more_free_meds) }
            row != null
        }
        row!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val share = more.childFragmentManager.findFragmentByTag("ShareFragment") as ShareFragment
        val link = share.requireView().findViewById<TextView>(R.id.invite_link_text)
        idleUntil { !link.text.endsWith("null") }
        assertEquals("www.share-link.example/i/T-1001", link.text.toString())

        share.requireView().findViewById<View>(R.id.info_icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val help = share.childFragmentManager.findFragmentByTag("ColosseumReferralCreditFragment") as HelpDialog
        help.requireView().findViewById<View>(R.id.iv_close_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(help.isAdded)
    }
}
