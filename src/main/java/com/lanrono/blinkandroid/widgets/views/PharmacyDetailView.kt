/*
 * Shows one selected pharmacy's name, formatted address and logo, or a "no pharmacy selected"
 * placeholder when there is none. Construction inflates the layout, binds the child views, and
 * reads the icon tint and the mail flag from styled attributes. In layout preview, that flag picks
 * sample data or the empty state. setPharmacy is the single entry point, and it switches between
 * the two states.
 */
package com.lanrono.blinkandroid.widgets.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import butterknife.BindView
import butterknife.ButterKnife

import app.util.ViewUtils as ViewVisibility
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.db.models.v2.Address as Address2
import com.lanrono.blinkandroid.db.models.v2.V2PharmacyLocation as PharmacyLocation2
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy
import com.lanrono.blinkandroid.util.AddressFormatUtil
import com.lanrono.blinkandroid.util.LogoResolver
import com.lanrono.blinkandroid.util.ViewUtils

class PharmacyDetailView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.pharmacy_icon) protected lateinit var pharmacyIcon: ImageView
    @BindView(R.id.pharmacy_name) protected lateinit var pharmacyName: TextView
    @BindView(R.id.pharmacy_address) protected lateinit var pharmacyAddress: TextView
    @BindView(R.id.pharmacy_info_group) protected lateinit var pharmacyInfo: Group
    @BindView(R.id.no_pharmacy_selected) protected lateinit var noPharmacySelected: View

    /**
     * Replaced in init by the styled attribute, and used only when the generic prescription
     * drawable is chosen as the logo.
     */
    private var iconTint: Int = R.color.bk_black

    init {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        inflate(context, R.layout.view_pharmacy_details, this)
        // Binding must follow inflate, because the bound views exist only once the layout is
        // inflated; the lateinit fields throw if read earlier.
        ButterKnife.bind(this)
        orientation = VERTICAL

        val ta = context.theme.obtainStyledAttributes(attrs,
                R.styleable.PharmacyDetailView, defStyleAttr, 0)
        // Index 0 is read as the icon tint resource and index 1 as the mail flag, so these
        // positions must match the attribute order in R.styleable.PharmacyDetailView.
        val pharmacyIsMail = try {
            iconTint = ta.getResourceId(0, R.color.bk_black)
            ta.getBoolean(1, false)
        } finally {
            ta.recycle()
        }

        // For viewing convenience in interactive layout preview.
        if (isInEditMode) {
            // A false mail flag shows a filled sample pharmacy in preview, and a true one shows
            // the empty placeholder.
            if (!pharmacyIsMail) {
                val address: Address2 = Address2("New York", "NY", "200 water st", "Apartment 303", "11038")
                val location: PharmacyLocation2 = PharmacyLocation2(address, null, null, null)
                setPharmacy(V2Pharmacy("1234", "2345", "Test Pharmacy", false, true, true, false, 12, null, location))
            } else {
                setPharmacy(null)
            }
        }
    }

    /**
     * The two state helpers toggle the info group and the placeholder in opposite directions, so
     * only one of them is visible.
     */
    private fun displayEmptyState() {
        hidePharmacyInfoFields()
        ViewVisibility.setVisible(noPharmacySelected)
    }

    private fun displayNonEmptyState() {
        showPharmacyInfoFields()
        ViewVisibility.setGone(noPharmacySelected)
    }

    private fun hidePharmacyInfoFields() {
        ViewVisibility.setGone(pharmacyInfo)
    }

    private fun showPharmacyInfoFields() {
        ViewVisibility.setVisible(pharmacyInfo)
    }

    /**
     * A null pharmacy shows the empty state. The elvis branch runs only then, because the let
     * block ends with a Unit call, which is never null.
     */
    fun setPharmacy(pharmacy: V2Pharmacy?) {

        pharmacy?.let {
            pharmacyName.text = pharmacy.name
            // When the location or its address is null, the address text is cleared, so no
            // value from an earlier pharmacy stays shown.
            pharmacyAddress.text = ""
            pharmacy.location?.let {
                it.address?.let {
                    val address = AddressFormatUtil.getPharmacyLocationString(it)
                    pharmacyAddress.text = address
                }
            }

            if (!isInEditMode) {
                val context = context
                // The brand short name may be null; getting the fallback ic_rx back is taken to
                // mean no brand logo applies.
                val logoRes = LogoResolver.resolve(context, pharmacy.brand?.shortName, R.drawable.ic_rx)

                // Only the fallback drawable is tinted with iconTint; brand logos are drawn with
                // their own colours.
                val iconDrawable = if (logoRes == R.drawable.ic_rx) {
                    ViewUtils.tintDrawable(context, logoRes, iconTint)
                } else {
                    context.resources.getDrawable(logoRes)
                }
                pharmacyIcon.setImageDrawable(iconDrawable)
            } else {
                pharmacyIcon.setImageResource(R.drawable.ic_pharmacy)
            }
            displayNonEmptyState()
        } ?: displayEmptyState()
    }
}
