package app.testing;

import static com.lanrono.blinkandroid.host.AppHost.waitWhile;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.activities.account.CouponActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The older coupon screen (CouponActivity), as a coupon row opens it for a result. */
public final class OlderCoupon {
    private OlderCoupon() {
    }

    /** The coupon screen the opener started: "firstfill" typed and applied, and its result handed back to the opener. */
    public static void applyFirstFill(Activity opener) throws InterruptedException {
        ShadowActivity.IntentForResult toCoupon = shadowOf(opener).getNextStartedActivityForResult();
        assertEquals(CouponActivity.class.getName(), toCoupon.intent.getComponent().getClassName());
        CouponActivity coupon = Robolectric.buildActivity(CouponActivity.class, toCoupon.intent).setup().get();
        ((EditText) coupon.findViewById(R.id.coupon_input)).setText("firstfill");
        coupon.findViewById(R.id.bottombar).performClick();
        waitWhile(() -> !coupon.isFinishing());
        shadowOf(opener).receiveResult(toCoupon.intent, shadowOf(coupon).getResultCode(), null);
    }
}
