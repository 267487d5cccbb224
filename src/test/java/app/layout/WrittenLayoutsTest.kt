/*
 * Runs two checks over the app's layouts. The first inflates each listed layout in a Robolectric
 * activity and lays it out at 1080 by 1920 pixels. It then walks the view tree, comparing the
 * bounds of each pair of shown siblings under a ConstraintLayout and collecting intersecting pairs
 * not named in laidOver. The second parses every XML file in the layout resource folders without
 * inflating anything. It flags Buttons lacking android:text and EditText or TextInputEditText
 * lacking android:hint, then drops names in wordedByCode. Both tests gather all findings and
 * compare them with an empty list, so one failure reports every offending view.
 */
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
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.w3c.dom.Element

/**
 * The written layouts, laid out on a phone screen, show no two sibling views of a
 * ConstraintLayout on top of each other (a view left without a vertical constraint sits at the
 * top, over the one before it), but those laid over another on purpose; and no button of theirs
 * is without a word, nor text field without a hint, unless code gives it one.
 */
@RunWith(RobolectricTestRunner::class)
class WrittenLayoutsTest {

    /**
     * Only these layouts go through the overlap test; the text and hint test reads every layout
     * file on disk, listed here or not.
     */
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
        R.layout.viewholder_reverie_my_med_prices,
        R.layout.viewholder_rx_confirmation, R.layout.viewholder_shipping_address,
        R.layout.viewholder_summary_header, R.layout.viewholder_summary_medication,
        R.layout.viewholder_summary_total, R.layout.viewholder_transaction
    )

    @Test
    fun noTwoSiblingsOfAConstraintLayoutOverlapOnAPhoneScreen() {
        // One fully set-up FragmentActivity supplies the window for every layout; each
        // setContentView below replaces the previous layout.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Theme attributes referenced by the layouts resolve against AppTheme through this
        // wrapper.
        val context = ContextThemeWrapper(activity, R.style.AppTheme)
        val overlaps = mutableListOf<String>()
        for (layout in layouts) {
            // Attached, as on screen: a calendar lays out its month pages only in a window.
            val root = LayoutInflater.from(context).inflate(layout, FrameLayout(context), false)
            activity.setContentView(root)
            // EXACTLY forces the root to 1080 by 1920 whatever its own size attributes say, so
            // every layout is judged on the same screen size.
            root.measure(
                MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY)
            )
            // Only this layout pass sets the left, top, right and bottom values that
            // collectOverlaps reads.
            root.layout(0, 0, 1080, 1920)
            // The layout's entry name, such as fragment_login, prefixes each finding.
            collectOverlaps(root, context.resources.getResourceEntryName(layout), overlaps)
        }
        // Comparing with an empty list, not asserting emptiness, makes the failure message print
        // every overlap found.
        assertEquals(emptyList<String>(), overlaps)
    }

    /**
     * The written layouts' buttons and text fields that code words: layout/id, or layout/tag for a
     * view with no id (their binding or screen sets the text or hint; the cart button's label over it).
     */
    private val wordedByCode = setOf(
        "activity_onboarding/activity_onboarding_b6", "activity_onboarding/activity_onboarding_b7",
        "activity_medication_details_v2/pharmacy_search", "button_blink_primary/layout/button_blink_primary_0",
        "button_blink_secondary/layout/button_blink_secondary_0", "dialog_fragment_configurable_search/searchInput",
        "dialog_fragment_too_many_attempts/binding_4", "dialog_fragment_too_many_attempts/binding_5",
        "dialog_search_mdv/search_box", "fragment_authentication/fragment_authentication_b10",
        "fragment_landline_error/fragment_landline_error_b1", "fragment_mfa_confirmation/binding_11",
        "fragment_mfa_confirmation/binding_12", "fragment_mfa_method/resendButton",
        "fragment_mfa_method/fragmentMfaMethodCancelButton", "fragment_order_summary/orderSummaryCta",
        "fragment_reverie_splash/primaryButton", "fragment_reverie_splash/secondaryButton",
        "item_reverie_system_message/reverie_my_meds_message_primary_button", "view_cart_button/cartAddButton",
        "view_ecomm_medication_status/actionButton", "view_med_status/actionButton",
        "view_patient_info/patient_info_add_item", "view_reverie_auto_refill/actionButton",
        "viewholder_order_detail_item/viewholderOrderDetailItemButton", "viewholder_patient_profile/submitButton",
        "viewholder_question/addButton", "viewholder_survey_question_number/numberInput",
        "viewholder_survey_question_text/textInput"
    )

    @Test
    fun everyButtonHasAWordAndEveryTextFieldAHintUnlessCodeGivesIt() {
        // Attributes are matched by this namespace URI rather than the android: prefix, which is
        // why the parser below is made namespace-aware.
        val android = "http://schemas.android.com/apk/res/android"
        // Reads every folder under src/main/res whose name starts with "layout", so qualified
        // folders count too. The path is resolved against the directory the test runs in.
        // getElementsByTagName("*") returns every element of each file, nested ones included.
        val blank = File("src/main/res").listFiles { dir -> dir.name.startsWith("layout") }!!.flatMap { it.listFiles()!!.toList() }.flatMap { file ->
            val views = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }.newDocumentBuilder().parse(file).getElementsByTagName("*")
            (0 until views.length).map { views.item(it) as Element }.filter {
                // Taking the part after the last dot reduces a fully qualified tag such as
                // com.google.android.material.textfield.TextInputEditText to its simple name and
                // leaves a plain Button unchanged.
                when (it.tagName.substringAfterLast('.')) {
                    "Button" -> !it.hasAttributeNS(android, "text")
                    "EditText", "TextInputEditText" -> !it.hasAttributeNS(android, "hint")
                    else -> false
                }
            }.map { file.nameWithoutExtension + "/" + it.getAttributeNS(android, "id").substringAfter('/').ifEmpty { it.getAttributeNS(android, "tag") } }
        }
        // Each flagged view is named layout/id with the id's prefix up to the slash cut off, or
        // layout/tag when it has no id. Names in wordedByCode are removed, and the rest are sorted
        // so failures list in a stable order.
        assertEquals(emptyList<String>(), blank.filterNot { it in wordedByCode }.sorted())
    }

    /** Sibling views laid over another on purpose: the cart button's icon and label, on the button. */
    private val laidOver = setOf("cartAddButton / cartIcon", "cartAddButton / cartLabel")

    /**
     * Recurses through the whole tree but compares siblings only when their parent is a
     * ConstraintLayout; overlapping children of other containers are not reported.
     */
    private fun collectOverlaps(view: View, layout: String, overlaps: MutableList<String>) {
        // A plain View has no children to compare or descend into.
        if (view !is ViewGroup) return
        // Gone, invisible and zero-sized children are left out of both the comparison and the
        // descent, so nothing inside a hidden view is checked.
        val shown = (0 until view.childCount).map { view.getChildAt(it) }
            .filter { it.visibility == View.VISIBLE && it.width > 0 && it.height > 0 }
        if (view is ConstraintLayout) {
            // j starts after i, so each unordered pair is compared once: n shown children give
            // n(n-1)/2 checks, for example 3 for three children.
            for (i in shown.indices) for (j in i + 1 until shown.size) {
                val a = shown[i]
                val b = shown[j]
                // Rect.intersects needs an overlap of positive area, so views that only share an
                // edge, one's bottom equal to the next one's top, pass. The laidOver key is built
                // in child order, so an allowed pair must be listed with the earlier child first.
                if (Rect.intersects(Rect(a.left, a.top, a.right, a.bottom), Rect(b.left, b.top, b.right, b.bottom)) && "${name(a)} / ${name(b)}" !in laidOver) {
                    overlaps += "$layout: ${name(a)} / ${name(b)}"
                }
            }
        }
        // Descends into every shown child whatever its type, so a ConstraintLayout nested in any
        // container is checked too.
        shown.forEach { collectOverlaps(it, layout, overlaps) }
    }

    /**
     * Uses the id's entry name when the view has one, otherwise the class's simple name with its
     * tag, e.g. ImageView(null) for a view with neither.
     */
    private fun name(view: View): String =
        if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else "${view.javaClass.simpleName}(${view.tag})"
}
