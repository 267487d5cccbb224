/*
 * Shows one saved medication's price, price category and action button, and lets the user pick
 * another category in a dialog. Setting itemId loads the medication into item, and that load, a
 * change to buttonSelected and a category chosen in the dialog all call updateState, which redraws
 * every view from item, buttonSelected and the account's restriction. Taps on the whole view open
 * the dialog only for unrestricted accounts. Taps on selectButton are forwarded to the listener
 * given to setButtonOnClickListener.
 */
package com.lanrono.blinkandroid.widgets.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.lanrono.blinkandroid.BlinkApplication
import com.lanrono.blinkandroid.R
import app.resources.ids.ViewIds
import com.lanrono.blinkandroid.common.PriceCategory
import com.lanrono.blinkandroid.db.models.v2.PriceOptions
import com.lanrono.blinkandroid.db.models.v2.V2MyMedication
import com.lanrono.blinkandroid.managers.BlinkAccountManager
import com.lanrono.blinkandroid.managers.CartManager
import com.lanrono.blinkandroid.managers.PersistenceManager
import com.lanrono.blinkandroid.util.ViewVisibility
import com.lanrono.blinkandroid.ui.main.PinMedicationJaldeRoDialog
import com.lanrono.blinkandroid.ui.mdv.MdvView
import n.c.g0.d
import y.a.a

class PriceCategoryChooser @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    var selectButton: CircularRevealButton
    /**
     * Read only when the view is tapped, so it must be assigned before then; as a lateinit
     * property it throws if read unassigned.
     */
    lateinit var fragmentManager: FragmentManager
    private val persistenceManager: PersistenceManager = PersistenceManager.get()
    private val accountManager: BlinkAccountManager = BlinkAccountManager.get()

    private var buttonOnClickListener: View.OnClickListener? = null

    var itemId: String? = null
        set(v) {
            // Assigning the id already held neither reloads nor redraws; assigning null stores
            // null but keeps the previously loaded item on screen.
            if (field != v) {
                field = v
                // Resolves the medication for the new id and refreshes the view once it is loaded
                v?.apply {
                    persistenceManager.getMyMedication(accountManager.getAccountId(), this)
                            .a(d<V2MyMedication> {
                                a.a("PriceCategoryChooser() called with: resolvedMyMed = [$it]")
                                item = it
                                updateState()
                            })
                }
            }
        }

    private var item: V2MyMedication? = null

    /**
     * Every assignment redraws, even when the value is unchanged.
     */
    var buttonSelected: Boolean = false
        set(v) {
            field = v
            updateState()
        }

    init {
        inflate(context, R.layout.view_price_category_chooser, this)
        selectButton = findViewById(ViewIds.payButton)

        val blinkAccountManager = BlinkAccountManager.get()
        // Restricted accounts get no click listener on this view, so tapping it does nothing for
        // them.
        when {
            blinkAccountManager.isRestricted() -> {
            }
            else -> {
                this.setOnClickListener { priceCategoryChooserClicked() }
            }
        }
        // The lambda reads buttonOnClickListener at tap time, so a listener set after init still
        // takes effect; while it is null, taps are ignored.
        selectButton.setOnClickListener{v -> buttonOnClickListener?.onClick(v) }
    }

    private fun priceCategoryChooserClicked() {

        // Before any medication has loaded, a tap does nothing.
        this.item?.let {
            val persistence = PersistenceManager.get()
            val cartManager = CartManager.get()
            val pricing = persistence.getDrugPricing(it.medNameId, it.medId, it.quantity)
            val dialog = PinMedicationJaldeRoDialog.newInstance("Pin Dialog My Meds", it, pricing, cartManager.getCurrentCart())
            BlinkApplication.getAnalytics()
                    .trackEvent("Clicked", "Pricing Options", "dropdown", "My Meds Tab", null, null, null, "has meds")
            // The listener changes this same medication object and then redraws the chooser.
            dialog.setSelectionCallback(PinMedicationSelectionListener(it, this))
            dialog.show(fragmentManager, "Pin Drug Saved Meds")
        }
    }

    /**
     * A nested class rather than inner, so it reaches the chooser only through the reference
     * passed in.
     */
    private class PinMedicationSelectionListener(private val medication: V2MyMedication,
                                                 private val chooser: PriceCategoryChooser) : MdvView.OnCategorySelectedListener {
        override fun onCategorySelected(options: PriceOptions?, selectedCategory: PriceCategory?) {
            // If options is null, null is passed to both price and priceId.
            medication.updatePrice(options?.price)
            medication.updatePriceId(options?.priceId)
            medication.updatePriceCategory(selectedCategory)
            chooser.updateState()
        }
    }

    val am: BlinkAccountManager
        get() = accountManager

    val pm: PersistenceManager
        get() = persistenceManager


    private fun updateState() {
        val res = context.resources

        // With no item loaded it counts as unavailable, so the button is disabled and the price
        // slot shows the unavailable text.
        val available = item?.isAvailable() ?: false

        selectButton.isEnabled = available

        if (available) {
            findViewById<TextView>(ViewIds.pinnedTypePrice).text = item?.displayedPrice
        } else {
            findViewById<TextView>(ViewIds.pinnedTypePrice).setText(R.string.unavailable)
        }

        val priceCategory = item?.priceCategory
        // Only delivery gets the delivery icon. For example, magic shows the pharmacy icon with
        // the quick save text, and null shows the pharmacy icon with the free pickup text.
        val categoryLogo = if (priceCategory == PriceCategory.delivery) R.drawable.ic_delivery else R.drawable.ic_pharmacy
        val categoryText = when(priceCategory){
            PriceCategory.delivery -> R.string.blink_free_delivery
            PriceCategory.magic -> R.string.quick_save
            else -> R.string.blink_free_pickup

        }

        findViewById<ImageView>(ViewIds.pinnedTypeLogo).setImageResource(categoryLogo)
        findViewById<TextView>(ViewIds.pinnedTypeText).setText(categoryText)


        // The button label and its selected look both follow the same buttonSelected flag.
        val buttonText =
                if (buttonSelected) R.string.my_medications_add_button
                else R.string.my_medications_pay_button
        selectButton.text = res.getString(buttonText)
        selectButton.applySelection(buttonSelected)

        val blinkAccountManager = BlinkAccountManager.get()


        val kebabImageView = findViewById<ImageView>(ViewIds.kebabImageView)
        // The restriction is checked again on every redraw, so the kebab icon follows the
        // account's current state.
        if (blinkAccountManager.isRestricted()) {
            ViewVisibility.hide(kebabImageView)
        } else {
            ViewVisibility.show(kebabImageView)
        }


    }

    /**
     * Passing null stops forwarding taps on selectButton.
     */
    fun setButtonOnClickListener(listener: View.OnClickListener?) {
        this.buttonOnClickListener = listener
    }
}
