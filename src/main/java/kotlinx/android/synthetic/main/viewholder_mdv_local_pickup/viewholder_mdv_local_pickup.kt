/*
 * Reaches the local pickup row's views under the holder's container view. These are the title logo
 * and text, the MdvListing, the cash price and whySoPricy texts, and the pharmacy brand images.
 * They also include the selected pharmacy with its logo, name and address, and the buttons and
 * texts around them. Each read repeats the search and needs a non-null container.
 */
package kotlinx.android.synthetic.main.viewholder_mdv_local_pickup

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.locationprompt.MdvListing
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.titleLogoImage: ImageView
    get() = containerView!!.findViewById(R.id.titleLogoImage)

val LayoutContainer.titleText: TextView
    get() = containerView!!.findViewById(R.id.titleText)

/**
 * Typed as the app's MdvListing. The home delivery package reads the same class under another id,
 * withWithoutInsuranceListing, and the view with this id must be that class or a subclass.
 */
val LayoutContainer.mdvListingView: MdvListing
    get() = containerView!!.findViewById(R.id.mdvListingView)

val LayoutContainer.cashPriceText: TextView
    get() = containerView!!.findViewById(R.id.cashPriceText)

val LayoutContainer.whySoPricyText: TextView
    get() = containerView!!.findViewById(R.id.whySoPricyText)

/**
 * A LinearLayout, so callers can add or remove child views in it.
 */
val LayoutContainer.pharmacyBrandsImages: LinearLayout
    get() = containerView!!.findViewById(R.id.pharmacyBrandsImages)

val LayoutContainer.edlpLogoView: ImageView
    get() = containerView!!.findViewById(R.id.edlpLogoView)

val LayoutContainer.quickSaveAtSelectedText: TextView
    get() = containerView!!.findViewById(R.id.quickSaveAtSelectedText)

val LayoutContainer.selectedPharmacy: LinearLayout
    get() = containerView!!.findViewById(R.id.selectedPharmacy)

val LayoutContainer.selectedPharmacyLogo: ImageView
    get() = containerView!!.findViewById(R.id.selectedPharmacyLogo)

val LayoutContainer.pharmacyNameText: TextView
    get() = containerView!!.findViewById(R.id.pharmacyNameText)

val LayoutContainer.addressText: TextView
    get() = containerView!!.findViewById(R.id.addressText)

val LayoutContainer.seeAllPharmaciesText: TextView
    get() = containerView!!.findViewById(R.id.seeAllPharmaciesText)

val LayoutContainer.enrollToQuickSaveContainer: LinearLayout
    get() = containerView!!.findViewById(R.id.enrollToQuickSaveContainer)

val LayoutContainer.needToLogInToSeeAvailabilityText: TextView
    get() = containerView!!.findViewById(R.id.needToLogInToSeeAvailabilityText)

val LayoutContainer.addToCartButton: Button
    get() = containerView!!.findViewById(R.id.addToCartButton)
