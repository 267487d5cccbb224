package app.layout

import android.graphics.Rect
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.lanrono.blinkandroid.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The written layouts, laid out on a phone screen, show no two sibling views of a
 * ConstraintLayout on top of each other (a view left without a vertical constraint sits at the
 * top, over the one before it).
 */
@RunWith(RobolectricTestRunner::class)
class WrittenLayoutsTest {

    private val layouts = intArrayOf(
        R.layout.activity_main_ecomm, R.layout.activity_reverie_start,
        R.layout.dialog_fragment_address_capture, R.layout.dialog_fragment_address_confirmation,
        R.layout.dialog_fragment_cart_view, R.layout.dialog_fragment_change_password,
        R.layout.dialog_fragment_configurable_search, R.layout.dialog_fragment_deactivate_account,
        R.layout.dialog_fragment_forgot_password, R.layout.dialog_fragment_otp_verification,
        R.layout.dialog_fragment_reset_password, R.layout.dialog_fragment_update_profile,
        R.layout.fragment_account_create, R.layout.fragment_account_gender_dob,
        R.layout.fragment_account_name, R.layout.fragment_change_refill_date,
        R.layout.fragment_confirm_process_now, R.layout.fragment_ecomm_med_details,
        R.layout.fragment_ecomm_more, R.layout.fragment_login, R.layout.fragment_mfa_method,
        R.layout.fragment_my_med_detail, R.layout.fragment_patient_profile,
        R.layout.fragment_rx_confirmation, R.layout.fragment_search,
        R.layout.fragment_submit_date_change, R.layout.item_bindable_price_item,
        R.layout.item_pricing_option, R.layout.toolbar_blink_basic, R.layout.view_ecomm_cart,
        R.layout.viewholder_address_suggestion, R.layout.viewholder_auto_refill,
        R.layout.viewholder_auto_refill_action, R.layout.viewholder_cart_banner,
        R.layout.viewholder_cart_insurance, R.layout.viewholder_cart_medication,
        R.layout.viewholder_cart_no_insurance,
        R.layout.viewholder_cart_no_medications, R.layout.viewholder_cart_total,
        R.layout.viewholder_checkout_search, R.layout.viewholder_confirmation_delivery_address,
        R.layout.viewholder_confirmation_delivery_status, R.layout.viewholder_confirmation_header,
        R.layout.viewholder_confirmation_medication, R.layout.viewholder_mfa_item,
        R.layout.viewholder_order_detail_item, R.layout.viewholder_order_detail_total,
        R.layout.viewholder_order_option, R.layout.viewholder_patient_profile,
        R.layout.viewholder_payment, R.layout.viewholder_payment_entry,
        R.layout.viewholder_pickup_pharmacy, R.layout.viewholder_reimbursement_consent,
        R.layout.viewholder_rx_confirmation, R.layout.viewholder_shipping_address,
        R.layout.viewholder_summary_header, R.layout.viewholder_summary_medication,
        R.layout.viewholder_summary_total, R.layout.viewholder_transaction
    )

    @Test
    fun noTwoSiblingsOfAConstraintLayoutOverlapOnAPhoneScreen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val context = ContextThemeWrapper(activity, R.style.AppTheme)
        val overlaps = mutableListOf<String>()
        for (layout in layouts) {
            // Attached, as on screen: a calendar lays out its month pages only in a window.
            val root = LayoutInflater.from(context).inflate(layout, FrameLayout(context), false)
            activity.setContentView(root)
            root.measure(
                MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, 1080, 1920)
            collectOverlaps(root, context.resources.getResourceEntryName(layout), overlaps)
        }
        assertEquals(emptyList<String>(), overlaps)
    }

    private fun collectOverlaps(view: View, layout: String, overlaps: MutableList<String>) {
        if (view !is ViewGroup) return
        val shown = (0 until view.childCount).map { view.getChildAt(it) }
            .filter { it.visibility == View.VISIBLE && it.width > 0 && it.height > 0 }
        if (view is ConstraintLayout) {
            for (i in shown.indices) for (j in i + 1 until shown.size) {
                val a = shown[i]
                val b = shown[j]
                if (Rect.intersects(Rect(a.left, a.top, a.right, a.bottom), Rect(b.left, b.top, b.right, b.bottom))) {
                    overlaps += "$layout: ${name(a)} / ${name(b)}"
                }
            }
        }
        shown.forEach { collectOverlaps(it, layout, overlaps) }
    }

    private fun name(view: View): String =
        if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else "${view.javaClass.simpleName}(${view.tag})"
}
