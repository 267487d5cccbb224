/*
 * Fills one home-delivery row of a RecyclerView list and sends its clicks to the callbacks given
 * to the constructor. bind picks a layout from which insurance contents the section holds. With
 * both, it shows two option buttons; with one, it shows that content alone. Without-insurance
 * content goes through showDeliveryOnly, which shows the buy button. With-insurance content goes
 * through bindAvailability, which hides the buy button and chooses between the get-started button
 * and the unavailable text. Two fields, selectedPrice and selectedLabel, are written while binding
 * or on option clicks and read later by the buy and more-info click handlers.
 */
package app.mdv.homedelivery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.fulfillment.FulfillmentType
import app.util.ViewUtils
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.core.pricing.NetworkBasePrice
import com.lanrono.blinkandroid.ecomm.locationprompt.DrugSelectionItem.HomeDelivery
import com.lanrono.blinkandroid.ecomm.locationprompt.DrugSelectionItem.HomeDelivery.HomeDeliveryContent
import com.lanrono.blinkandroid.ecomm.locationprompt.MdvListing
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.viewholder_mdv_home_delivery.*

class HomeDeliveryViewHolder(
    override val containerView: View,
    onAddToCartClicked: (NetworkBasePrice, FulfillmentType) -> Unit,
    onGetStartedClicked: () -> Unit,
    onWhySoPriceyClicked: () -> Unit,
    private val onWithWithoutInsuranceClicked: (withInsurance: Boolean) -> Unit,
    val onMoreInfoClicked: (String) -> Unit,
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    // Set only in showDeliveryOnly; while it is null, a buy click does nothing.
    private var selectedPrice: NetworkBasePrice? = null
    // The label passed to onMoreInfoClicked; every bind path and both option buttons overwrite it.
    private var selectedLabel = "home delivery without insurance"

    companion object {
        /**
         * The layout resource that create inflates for this holder.
         */
        fun getType() = R.layout.viewholder_mdv_home_delivery
        /**
         * Inflates with attachToRoot false because the RecyclerView attaches item views itself.
         */
        fun create(
            context: Context,
            root: ViewGroup,
            onAddToCartClicked: (NetworkBasePrice, FulfillmentType) -> Unit,
            onGetStartedClicked: () -> Unit,
            onWhySoPriceyClicked: () -> Unit,
            onWithWithoutInsuranceClicked: (isInsuranceChecked: Boolean) -> Unit,
            onMoreInfoClicked: (String) -> Unit,
        ) = HomeDeliveryViewHolder(
            LayoutInflater.from(context).inflate(getType(), root, false),
            onAddToCartClicked,
            onGetStartedClicked,
            onWhySoPriceyClicked,
            onWithWithoutInsuranceClicked,
            onMoreInfoClicked,
        )
    }

    init {
        whySoPricyText.setOnClickListener {
            onWhySoPriceyClicked()
        }

        buyButton.setOnClickListener {
            // selectedPrice is read at click time, so the buy button uses the price from the
            // latest showDeliveryOnly call, always with DELIVERY fulfilment.
            selectedPrice?.let { onAddToCartClicked(it, FulfillmentType.DELIVERY) }
        }

        getStartedButton.setOnClickListener { onGetStartedClicked() }
    }

    private fun bindSectionHeader(section: HomeDelivery) {
        deliveryLabelText.text = section.title
        deliveryChoiceImage.setImageResource(R.drawable.ic_reverie_delivery)
    }

    private fun bindPrice(content: HomeDeliveryContent) {
        withWithoutInsuranceListing.bindListing(
            content.propositionsCta,
            content.howItWorks,
            content.howItWorksTitleRes,
        ) {
            // selectedLabel is read when the more-info callback runs, not when it is bound, so it
            // reports whichever insurance option is currently selected.
            onMoreInfoClicked(selectedLabel)
        }

        // A null price shows the zero-price string instead of an empty field.
        priceText.text = content.price?.displayValue ?: priceText.context.getString(R.string.mdv_zero_price)
        if (content.showHighPriceText) {
            ViewUtils.setVisible(whySoPricyText)
        } else {
            ViewUtils.setGone(whySoPricyText)
        }
    }

    // TODO generalize labels, instead of in-zip/other-zip
    private fun bindAvailability(content: HomeDeliveryContent, whichZip: Boolean, zipCode: String?) {

        // aboveCashText is shown on every availability path; only showDeliveryOnly hides it.
        ViewUtils.setVisible(aboveCashText)

        // Branch order matters: a pharma partner shows get-started even when whichZip is false,
        // and its propositions never get the zip line.
        when {
            content.isPharmaPartner -> {
                ViewUtils.setVisible(getStartedButton)
                ViewUtils.setGone(unavailableText)
                bindPrice(content)
            }
            whichZip -> {
                ViewUtils.setVisible(getStartedButton)
                ViewUtils.setGone(unavailableText)
                // The available-in line is added only when zipCode is non-null; otherwise the
                // content is bound unchanged.
                val newContent = zipCode?.let { addAvailableInZip(content, zipCode) } ?: content
                bindPrice(newContent)
            }
            else -> {
                // Does price still get shown here?
                unavailableText.text = unavailableText.context.getString(R.string.mdv_unavailable_in, zipCode)
                // The unavailable path hides get-started but still binds the price.
                ViewUtils.setGone(getStartedButton)
                ViewUtils.setVisible(unavailableText)
                bindPrice(content)
            }
        }

        //bind button
        ViewUtils.setGone(buyButton)
    }

    private fun showDeliveryOnly(content: HomeDeliveryContent) {
        bindPrice(content)
        ViewUtils.setGone(aboveCashText)
        ViewUtils.setGone(getStartedButton)
        ViewUtils.setGone(unavailableText)
        ViewUtils.setVisible(buyButton)
        // If content.price is null, selectedPrice becomes null and the buy button that was just
        // shown does nothing.
        selectedPrice = content.price
    }

    // TODO move to view model
    private fun addAvailableInZip(content: HomeDeliveryContent, zipCode: String): HomeDeliveryContent {
        // The list is copied, and copy returns new content, so the section's own content is left
        // unchanged; two propositions become three.
        val propCtaText = ArrayList(content.propositionsCta)
        propCtaText.add(containerView.context.getString(R.string.mdv_available_in, zipCode))
        return content.copy(propositionsCta = propCtaText)
    }

    private fun bindInsuranceOptions(
        withInsurance: HomeDeliveryContent,
        withoutInsurance: HomeDeliveryContent,
        whichZip: Boolean,
        zipCode: String?,
    ) {
        // The option buttons are visible only when both contents exist; the single-content paths
        // hide them.
        ViewUtils.setVisible(optionButtonsGroup)
        // Listeners are replaced on each bind, so on a recycled holder they capture only the
        // current section's contents.
        withWithoutInsuranceButton.setOnClickListener {
            onWithWithoutInsuranceClicked(true)
            selectedLabel = "home delivery with insurance"
            bindAvailability(withInsurance, whichZip, zipCode)
            withWithoutInsuranceButton.setBackgroundResource(R.drawable.bg_round_blue_selector)
            withoutInsuranceButton.setBackgroundResource(R.drawable.bg_round_gray_light_selector)
        }

        withoutInsuranceButton.setOnClickListener {
            onWithWithoutInsuranceClicked(false)
            selectedLabel = "home delivery without insurance"
            // Switching to without-insurance rebinds through showDeliveryOnly, which shows the buy
            // button and sets selectedPrice.
            showDeliveryOnly(withoutInsurance)
            withWithoutInsuranceButton.setBackgroundResource(R.drawable.bg_round_gray_light_selector)
            withoutInsuranceButton.setBackgroundResource(R.drawable.bg_round_blue_selector)
        }

        // Set initial state
        selectedLabel = "home delivery with insurance"
        // Both backgrounds are set here, so a recycled holder does not keep the highlight from a
        // previous section.
        withWithoutInsuranceButton.setBackgroundResource(R.drawable.bg_round_blue_selector)
        withoutInsuranceButton.setBackgroundResource(R.drawable.bg_round_gray_light_selector)
        // The initial state always selects with-insurance and sets both buttons' backgrounds.
        bindAvailability(withInsurance, whichZip, zipCode)
    }

    fun bind(section: HomeDelivery) {
        // The header is bound on every bind, so a recycled holder shows the current section's
        // title and icon.
        bindSectionHeader(section)

        val withInsurance = section.withInsurance
        val withoutInsurance = section.withoutInsurance

        // If both contents are null, only the header is rebound, and the other views keep whatever
        // state they had before.
        if (withInsurance != null && withoutInsurance != null) {
            // case 1: both provided
            bindInsuranceOptions(withInsurance, withoutInsurance, section.isPaymentAvailable, section.zipCode)
        } else if (withoutInsurance != null) {
            // case 2: only the one w/o insurance
            ViewUtils.setGone(optionButtonsGroup)
            selectedLabel = "home delivery without insurance"
            showDeliveryOnly(withoutInsurance)
        } else if (withInsurance != null) {
            // case 3: only the one w/ insurance
            ViewUtils.setGone(optionButtonsGroup)
            // isPaymentAvailable is what bindAvailability receives as whichZip; selectedLabel is
            // not set on this path, so it keeps its earlier value.
            bindAvailability(withInsurance, section.isPaymentAvailable, section.zipCode)
        }
    }
}
