package app.ui.coupon

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import app.deeplink.LandingPage
import app.testing.StandInApp
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.MainEcommActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The promo code dialog as the discount experience's More screen opens it: injected by the root
 * component's fragment component, it applies a code the stand-in server knows and closes with the
 * coupon's name.
 */
@RunWith(RobolectricTestRunner::class)
class CouponFragmentTest {

    @Test
    fun aKnownCodeIsAppliedAndTheDialogCloses() {
        val app = StandInApp()
        app.visitor
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MainEcommActivity.start(host, LandingPage.Home)
        val activity = Robolectric.buildActivity(MainEcommActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()

        CouponFragment.show(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.supportFragmentManager.findFragmentByTag("CouponDialogFragment")!!.requireView()
        view.findViewById<EditText>(R.id.edittext_coupon_code).setText("firstfill")
        view.findViewById<TextView>(R.id.button_coupon_apply).performClick()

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
}
