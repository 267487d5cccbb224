/*
 * A card that shows one medication price for a pharmacy, laid out by the price category. Callers
 * pass pharmacy, price and category to bind, which stores them and runs updateView. updateView
 * resets the shared labels and buttons, then hands off to one display method per category, and
 * each of those calls updateHeaderDisplay for the icon, title, detail line and price visibility.
 * Setting the pharmacy property alone also reruns updateView with whatever price and category are
 * already stored. The add-to-cart tap reports the current price, category and pharmacy to the
 * callback given by setInteractionCallback.
 */
package com.lanrono.blinkandroid.widgets.views

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.PriceCategory
import com.lanrono.blinkandroid.common.Span
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy
import com.lanrono.blinkandroid.models.BasePrice
import com.lanrono.blinkandroid.util.AddressFormatUtil
import com.lanrono.blinkandroid.util.LogoResolver
import com.lanrono.blinkandroid.util.ViewUtils
import com.lanrono.blinkandroid.ui.mdv.MdvView
import com.lanrono.blinkandroid.ui.misc.WebViewActivity
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapActivity

/**
 * The JvmOverloads constructor gives the two-argument form that XML layout inflation calls.
 */
class BlinkMedicationPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.price)
    lateinit var mPriceView: TextView

    @BindView(R.id.pharmacy_detail)
    lateinit var mDetailView: TextView

    @BindView(R.id.pharmacy_header)
    lateinit var mHeaderView: TextView

    @BindView(R.id.est_cash_price)
    lateinit var mEstCashPriceView: TextView

    @BindView(R.id.show_details)
    lateinit var mShowDetails: Button

    @BindView(R.id.close_details)
    lateinit var mCloseDetails: View

    @BindView(R.id.transfer_details)
    lateinit var mTransferDetails: ViewGroup

    @BindView(R.id.add_to_cart)
    lateinit var mAddToCart: Button

    @BindView(R.id.price_match_guarantee)
    lateinit var mPricematchGuaranteeView: TextView

    @BindView(R.id.pharmacy_icon)
    lateinit var mPharmacyIcon: ImageView

    @BindView(R.id.participating_pharmacies)
    lateinit var mParticipatingPharmacies: TextView

    @BindView(R.id.home_delivery_unavailable)
    lateinit var mHomeDeliveryUnavailable: TextView

    @BindView(R.id.home_delivery_disclaimer)
    lateinit var mDeliveryDisclaimer: TextView

    @BindView(R.id.smart_deal_banner)
    lateinit var mSmartDealBanner: TextView

    @BindView(R.id.divider)
    lateinit var mDivider: View

    /**
     * Stays null until setInteractionCallback is called, and until then add-to-cart taps do
     * nothing.
     */
    private var mInteractionCallback: MdvView.InteractionCallback? = null

    /**
     * Only bind assigns this; a null price is rendered only for the categories in
     * priceNullableCategories.
     */
    private var price: BasePrice? = null

    var medNameId: String? = null

    /**
     * Read during updateView, so a change shows only on the next bind or pharmacy assignment; true
     * hides add-to-cart, and in the edlp case without a pharmacy it shows the
     * participating-pharmacies link.
     */
    var isPurchased: Boolean = false

    var pharmacy: V2Pharmacy? = null
        set(newPharmacy) {
            // Because bind assigns pharmacy first, this call runs updateView with the previous
            // price and category, and bind then runs it again with the new ones.
            field = newPharmacy
            updateView()
        }

    /**
     * Starts as edlp and changes only through bind.
     */
    var priceCategory: PriceCategory? = PriceCategory.edlp
        private set

    var showDivider = true

    /**
     * Categories that still render when price is null; the others make updateView return early.
     */
    private val priceNullableCategories = listOf(PriceCategory.delivery, PriceCategory.retail)

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // The layout must be inflated into this view before ButterKnife.bind, which looks the
        // bound ids up among the inflated children; in the other order the lateinit fields would
        // stay unset.
        View.inflate(context, R.layout.card_medication_price_v2, this)
        // Animates the visibility changes made by toggleDetailViews and updateView.
        layoutTransition = LayoutTransition()
        ButterKnife.bind(this)

        // The lambda reads the fields at tap time, so it always sends the latest bound values.
        mAddToCart.setOnClickListener {
            mInteractionCallback?.onAddToCart(price, priceCategory, pharmacy)
        }

        val infoIcon = ViewUtils.tintDrawable(context, R.drawable.ic_info_outline, R.color.bk_blue)

        mPricematchGuaranteeView.setCompoundDrawablesWithIntrinsicBounds(null, null, infoIcon, null)
        mPricematchGuaranteeView.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                WebViewActivity.start(context, "https://m.medsapp.example/mobile/price-match-guarantee", context.getString(R.string.price_match_guarantee))
            }
        })

        mParticipatingPharmacies.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                PharmacySearchMapActivity.start(context)
            }
        })
    }

    fun setInteractionCallback(interactionCallback: MdvView.InteractionCallback) {
        mInteractionCallback = interactionCallback
    }

    /**
     * Resets the retail details toggle to its closed state; updateView then sets add-to-cart
     * visibility again from isPurchased and price.
     */
    private fun bindDefaultButtonInteraction() {
        mAddToCart.visibility = View.VISIBLE
        mTransferDetails.visibility = View.GONE
        mShowDetails.visibility = View.GONE
        mCloseDetails.visibility = View.GONE
    }

    private fun showPriceMatchGuaranteeLabel(show: Boolean) {
        mPricematchGuaranteeView.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showSmartDealBanner(show: Boolean) {
        mSmartDealBanner.visibility = if (show) View.VISIBLE else View.GONE
    }


    private fun showEstimatedPriceLabel(show: Boolean) {
        mEstCashPriceView.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun displaySmart() {
        updateHeaderDisplay()

        showSmartDealBanner(true)
        // Overrides the black price colour that updateView set just before this method runs.
        mPriceView.setTextColor(ContextCompat.getColor(context, R.color.bk_blue))

        showPriceMatchGuaranteeLabel(true)
    }

    private fun displayDelivery() {
        updateHeaderDisplay()

        // The disclaimer is shown only when a delivery price exists.
        price?.let {
            val firstDisclaimer = resources.getString(R.string.home_delivery_disclaimer_1)
            val ssb = Span.create(Span.Node.text(firstDisclaimer)).build()

            mDeliveryDisclaimer.text = ssb
            mDeliveryDisclaimer.visibility = View.VISIBLE
        }

        showEstimatedPriceLabel(false)
        showPriceMatchGuaranteeLabel(false)
        showSmartDealBanner(false)
    }

    private fun displayRetail() {
        updateHeaderDisplay()
        // For retail, the show-details toggle takes the place of add-to-cart.
        bindDetailsButtonInteraction()
        showEstimatedPriceLabel(price != null)
    }


    private fun displayEdlp() {
        updateHeaderDisplay()
        // With no pharmacy chosen, a purchased edlp item links to the map of participating
        // pharmacies.
        if(isPurchased && pharmacy == null){
            mParticipatingPharmacies.visibility = View.VISIBLE
        }
    }

    private fun bindDetailsButtonInteraction() {
        mAddToCart.visibility = View.GONE
        mShowDetails.visibility = View.VISIBLE

        // Each call replaces any earlier listeners, so binding repeatedly does not stack handlers.
        mShowDetails.setOnClickListener { toggleDetailViews() }
        mCloseDetails.setOnClickListener { toggleDetailViews() }
    }

    /**
     * Flips between two states: details open with the close control, or details closed with the
     * show button.
     */
    private fun toggleDetailViews() {
        if (mTransferDetails.visibility == View.VISIBLE) {
            mTransferDetails.visibility = View.GONE
            mCloseDetails.visibility = View.GONE
            mShowDetails.visibility = View.VISIBLE
        } else {
            mTransferDetails.visibility = View.VISIBLE
            mCloseDetails.visibility = View.VISIBLE
            mShowDetails.visibility = View.GONE
        }
        mShowDetails.requestLayout()
    }

    private fun updateHeaderDisplay() {

        // ic_pharmacy is the fallback when no logo resolves for the brand short name, and the
        // check below depends on that.
        val resId = LogoResolver.resolve(context, pharmacy?.brand?.shortName, R.drawable.ic_pharmacy)

        // a color of -1 means the icon is shown untinted
        val (modResId, modColor) = if (priceCategory == PriceCategory.delivery) {
            // Delivery always uses the delivery icon, blue when priced and gray when no price
            // exists.
            Pair(R.drawable.ic_delivery, if (price != null) R.color.bk_blue else R.color.bk_gray)
        } else {
            // Example: no brand logo resolves, so resId equals ic_pharmacy and the generic icon is
            // tinted red; a resolved logo keeps its own colours.
            val defaultColor = if (resId == R.drawable.ic_pharmacy) R.color.bk_red else -1
            Pair(resId, defaultColor)
        }

        val drawable = if (modColor != -1) ViewUtils.tintDrawable(context, modResId, modColor) else resources.getDrawable(modResId)
        mPharmacyIcon.setImageDrawable(drawable)

        // Example: edlp with a null pharmacy gets the every-day-low-price string, while retail
        // with a null pharmacy gets null and shows empty text.
        val titleText = when (priceCategory) {
            PriceCategory.retail -> pharmacy?.name
            PriceCategory.edlp -> pharmacy?.name
                ?: context.getString(R.string.every_day_low_price)
            PriceCategory.local -> pharmacy?.name
                ?: context.getString(R.string.blink_smart_deal)
            PriceCategory.delivery -> context.getString(R.string.blink_home_delivery)
            else -> context.getString(R.string.blink_home_delivery)
        }
        mHeaderView.text = titleText

        val detailText = when (priceCategory) {
            // Without a pharmacy, edlp says any participating pharmacy and local shows no text;
            // retail and other categories fall through to out of network.
            PriceCategory.edlp -> if (pharmacy != null) AddressFormatUtil.getPharmacyLocationString(pharmacy?.location?.address) else context.getString(R.string.any_participating_pharmacy)
            PriceCategory.local -> if (pharmacy != null) AddressFormatUtil.getPharmacyLocationString(pharmacy?.location?.address) else null
            PriceCategory.delivery -> context.getString(R.string.fast_free_shipping)
            else -> context.getString(R.string.out_of_network)
        }
        mDetailView.text = detailText

        // Visibility is restored first, then views are hidden for a missing price or an unpriced
        // delivery.
        mPriceView.visibility = View.VISIBLE
        mHeaderView.visibility = View.VISIBLE
        mDetailView.visibility = View.VISIBLE
        mHomeDeliveryUnavailable.visibility = View.GONE
        // Example: delivery with a null price hides price, header and detail and shows the
        // unavailable notice, while retail with a null price hides only the price.
        if (price == null) {
            mPriceView.visibility = View.GONE
            if (priceCategory == PriceCategory.delivery) {
                mHeaderView.visibility = View.GONE
                mDetailView.visibility = View.GONE
                mHomeDeliveryUnavailable.visibility = View.VISIBLE
            }
        }
    }

    private fun updateView() {
        // Example: local or edlp with a null price returns here and leaves the previous binding on
        // screen, as does a null category.
        if ((price == null && priceCategory !in priceNullableCategories) ||
            priceCategory == null ) {
            return
        }

        mPriceView.text = price?.displayValue
        mPriceView.setTextColor(ContextCompat.getColor(context, R.color.bk_black))
        bindDefaultButtonInteraction()
        showSmartDealBanner(false)
        showEstimatedPriceLabel(false)
        showPriceMatchGuaranteeLabel(false)
        mParticipatingPharmacies.visibility = View.GONE
        // Final say on add-to-cart after bindDefaultButtonInteraction made it visible; retail
        // hides it again in bindDetailsButtonInteraction.
        mAddToCart.visibility = if (isPurchased || price == null) View.GONE else View.VISIBLE
        mDivider.visibility = if (showDivider) View.VISIBLE else View.GONE

        // The guard above rules out null, so the else branch handles only categories not listed
        // here and renders them like edlp.
        when (priceCategory) {
            PriceCategory.local -> displaySmart()
            PriceCategory.edlp -> displayEdlp()
            PriceCategory.retail -> displayRetail()
            PriceCategory.delivery -> displayDelivery()
            else -> displayEdlp()
        }
    }

    /**
     * Price and category must be stored before the final updateView, since the pharmacy setter has
     * already rendered once with the older values.
     */
    fun bind(newPharmacy: V2Pharmacy?, newPrice: BasePrice?, newPriceCategory: PriceCategory) {
        pharmacy = newPharmacy
        price = newPrice
        priceCategory = newPriceCategory
        updateView()
    }
}
