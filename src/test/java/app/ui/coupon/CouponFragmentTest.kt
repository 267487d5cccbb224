package app.ui.coupon

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.deeplink.LandingPage
import app.testing.StandInApp
import app.testing.idleUntil
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.MainEcommActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * The promo code dialog as the discount experience's More screen opens it: injected by the root
 * component's fragment component, it applies a code the stand-in server knows and closes with the
 * coupon's name.
 */
@RunWith(RobolectricTestRunner::class)
class CouponFragmentTest {

    /** The promo dialog as the More screen's promo row opens it over the discount experience, with [code] applied. */
    private fun applyInPromoDialog(app: StandInApp, code: String): MainEcommActivity {
        app.visitor
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MainEcommActivity.start(host, LandingPage.Home)
        val activity = Robolectric.buildActivity(MainEcommActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()

        CouponFragment.show(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.supportFragmentManager.findFragmentByTag("CouponDialogFragment")!!.requireView()
        // Apply tapped before any code is typed sends nothing and leaves the button usable.
        view.findViewById<TextView>(R.id.button_coupon_apply).performClick()
        assertTrue(view.findViewById<TextView>(R.id.button_coupon_apply).isEnabled)
        view.findViewById<EditText>(R.id.edittext_coupon_code).setText(code)
        view.findViewById<TextView>(R.id.button_coupon_apply).performClick()
        return activity
    }

    @Test
    fun aKnownCodeIsAppliedAndTheDialogCloses() {
        val app = StandInApp()
        val activity = applyInPromoDialog(app, "firstfill")

        var waits = 0
        while (activity.supportFragmentManager.findFragmentByTag("CouponDialogFragment") != null && waits++ < 400) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        assertNull(activity.supportFragmentManager.findFragmentByTag("CouponDialogFragment"))
        assertEquals(activity.getString(R.string.coupon_apply_text, "First fill"),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.text).text.toString())
        app.close()
    }

    /** A code the server doesn't know is refused with the server's words; the dialog stays open, its apply button back. */
    @Test
    fun anUnknownCodeIsToldAndTheDialogStaysOpen() {
        val app = StandInApp()
        try {
            val activity = applyInPromoDialog(app, "nosuchcode")
            val view = activity.supportFragmentManager.findFragmentByTag("CouponDialogFragment")!!.requireView()
            val error = view.findViewById<TextView>(R.id.text_coupon_error)

            idleUntil { error.text.isNotEmpty() }
            assertEquals("This coupon code is not valid.", error.text.toString())
            assertEquals(View.VISIBLE, error.visibility)
            assertTrue(view.findViewById<TextView>(R.id.button_coupon_apply).isEnabled)
            assertNotNull(activity.supportFragmentManager.findFragmentByTag("CouponDialogFragment"))
        } finally {
            app.close()
        }
    }

    /** Opening the promo dialog is tracked as a view of its screen. */
    @Test
    fun thePromoDialogIsTrackedAsAScreenView() {
        val app = StandInApp()
        try {
            applyInPromoDialog(app, "nosuchcode")
            val tracked = ShadowLog.getLogsForTag("Blink").map { it.msg }.filter { it.startsWith("analytics") }
            assertTrue(tracked.toString(), "analytics screen Enter Promo Code" in tracked)
        } finally {
            app.close()
        }
    }
}
