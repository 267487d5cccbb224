/*
 * Binds a local-pharmacy-pickup listing row in a RecyclerView and forwards its clicks to callbacks
 * given at construction. The companion inflates the row layout and builds the holder. bind then
 * fills the views and stores the price, fulfillment type and ZIP code that the click listeners
 * read later. bindListing picks one of two branches from quickSaveEligible, and each branch shows
 * or hides its own group of views and sets the label passed to the more-info callback. Holders are
 * reused for different rows, so every bind rewrites this shared state.
 */
package app.mdv.homedelivery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.core.pricing.NetworkBasePrice
import com.lanrono.blinkandroid.ecomm.locationprompt.DrugSelectionItem
import app.fulfillment.FulfillmentType
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.viewholder_mdv_local_pickup.*
import app.util.AddressFormatter
import app.util.setGone
import app.util.setVisible

class LocalPickupViewHolder(
    override val containerView: View,
    onAddToCartClicked: (NetworkBasePrice, FulfillmentType) -> Unit,
    onSignInClicked: () -> Unit,
    onSeeAllPharmaciesClicked: () -> Unit,
    onSelectedPharmacyClicked: (String) -> Unit,
    onWhySoPriceyClicked: () -> Unit,
    val onMoreInfoClicked: (String) -> Unit,
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Listeners are attached once and read the mutable fields only when tapped, so they send
     * whatever the latest bind stored; bind must therefore run before any tap reaches the lateinit
     * fields.
     */
    init {
        addToCartButton.setOnClickListener {
            onAddToCartClicked(price, priceCategory)
        }
        whySoPricyText.setOnClickListener {
            onWhySoPriceyClicked()
        }
        selectedPharmacy.setOnClickListener {
            onSelectedPharmacyClicked(zipCode)
        }
        seeAllPharmaciesText.setOnClickListener {
            onSeeAllPharmaciesClicked()
        }
        needToLogInToSeeAvailabilityText.setOnClickListener {
            onSignInClicked()
        }
    }

    private lateinit var price: NetworkBasePrice
    /**
     * Label handed to onMoreInfoClicked; the magic-card branch overwrites it and the other branch
     * restores this default.
     */
    private var pickupLabel = "local pharmacy pickup"
    private var isMagicCard: Boolean = false
    /**
     * Decided by bindListing on every bind, as MAGIC when the section is quick-save eligible and
     * EDLP otherwise.
     */
    private lateinit var priceCategory: FulfillmentType
    /**
     * Assigned only in the magic-card branch when the section carries a pharmacy, and empty when
     * that pharmacy has no address or ZIP.
     */
    private lateinit var zipCode: String

    private fun bindListing(section: DrugSelectionItem.LocalPickup) {
        titleText.text = section.title
        titleLogoImage.setImageResource(R.drawable.ic_reverie_pharmacy)
        // The more-info lambda reads pickupLabel at tap time, not here, so it picks up the label
        // set by the branch below.
        mdvListingView.bindListing(
            section.propositionsCta,
            section.howItWorks,
            section.howItWorksTitleRes,
            { onMoreInfoClicked.invoke(pickupLabel) },
        )
        // Example: quickSaveEligible true gives MAGIC and the magic-card label; false gives EDLP,
        // resets the label and copies isTelemed into isMagicCard.
        priceCategory = if (section.quickSaveEligible) {
            isMagicCard = false
            bindMagicCardDetails(section)
            FulfillmentType.MAGIC
        } else {
            // The reset is needed because a recycled holder may still carry the magic-card label
            // from an earlier row.
            pickupLabel = "local pharmacy pickup"
            isMagicCard = section.isTelemed
            bindEdlpDetails(section)
            FulfillmentType.EDLP
        }
    }
    
    private fun bindEdlpDetails(section: DrugSelectionItem.LocalPickup) {
        pharmacyBrandsImages.setVisible()
        if (section.isOpioid) {
            edlpLogoView.setImageResource(R.drawable.logo_costco)
        }
        // Both visibility states are set explicitly so a recycled row does not keep the previous
        // row's container state.
        if (!section.userIsAuthenticated) {
            enrollToQuickSaveContainer.setVisible()
        } else {
            enrollToQuickSaveContainer.setGone()
        }
    }

    /**
     * Hides the EDLP-only views and shows the selected-pharmacy block; when magicCardPharmacy is
     * null, that block's views keep whatever they held before.
     */
    private fun bindMagicCardDetails(section: DrugSelectionItem.LocalPickup) {
        enrollToQuickSaveContainer.setGone()
        pharmacyBrandsImages.setGone()
        pickupLabel = "local pharmacy pickup with magic card"
        quickSaveAtSelectedText.setVisible()
        section.magicCardPharmacy?.let { magicCardPharmacy ->
            zipCode = magicCardPharmacy.address?.zipCode ?: ""
            selectedPharmacy.setVisible()
            pharmacyNameText.text = magicCardPharmacy.name
            addressText.text = AddressFormatter.formatAddressRecord(magicCardPharmacy.address)
            // Uses the pharmacy's own image when it has one, otherwise the default pharmacy
            // drawable.
            selectedPharmacyLogo.setImageResource(magicCardPharmacy.imageRes ?: R.drawable.ic_reverie_pharmacy)
        }
    }

    /**
     * bindListing runs first and sets priceCategory, and price is stored next, so both are in
     * place before any tap can read them.
     */
    fun bind(section: DrugSelectionItem.LocalPickup) {
        bindListing(section)
        price = section.price
        cashPriceText.text = section.price.displayValue
        if (section.showHighPriceText) {
            whySoPricyText.setVisible()
        } else {
            whySoPricyText.setGone()
        }
    }

    companion object {
        /**
         * Inflates with attachToRoot false so that RecyclerView adds the view to the parent
         * itself.
         */
        fun create(
            context: Context,
            root: ViewGroup,
            onAddToCartClicked: (NetworkBasePrice, FulfillmentType) -> Unit,
            onSignInClicked: () -> Unit,
            onSeeAllPharmaciesClicked: () -> Unit,
            onSelectedPharmacyClicked: (String) -> Unit,
            onWhySoPriceyClicked: () -> Unit,
            onMoreInfoClicked: (String) -> Unit,
        ): LocalPickupViewHolder {
            val view = LayoutInflater.from(context).inflate(getType(), root, false)
            return LocalPickupViewHolder(
                view,
                onAddToCartClicked,
                onSignInClicked,
                onSeeAllPharmaciesClicked,
                onSelectedPharmacyClicked,
                onWhySoPriceyClicked,
                onMoreInfoClicked,
            )
        }

        /**
         * The same layout id that create inflates.
         */
        fun getType(): Int = R.layout.viewholder_mdv_local_pickup
    }
}
