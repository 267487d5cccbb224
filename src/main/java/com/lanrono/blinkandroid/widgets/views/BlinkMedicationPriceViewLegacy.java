/*
 * Card that shows one medication price in one of four styles chosen by PriceCategory: edlp, local,
 * quick-save (magic) and delivery. Callers set the fragment manager, callback and flags, then call
 * bind, which stores the prices and runs refreshPrice. refreshPrice writes the price text and
 * passes control to the show method for the category, which toggles the three price wrappers and
 * the ribbon. The local and quick-save styles also show the chosen pharmacy through
 * updatePharmacyInfo, and each points the change-zip area at its own search dialog. That dialog's
 * result is saved in CartManager and redrawn in place through applyPharmacy.
 */
package com.lanrono.blinkandroid.widgets.views;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.common.Span;
import com.lanrono.blinkandroid.db.models.v2.Address;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.models.BasePrice;
import com.lanrono.blinkandroid.managers.CartManager;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;
import com.lanrono.blinkandroid.util.AddressFormatUtil;
import com.lanrono.blinkandroid.util.CurrencyUtils;
import com.lanrono.blinkandroid.util.InlineImageText;
import com.lanrono.blinkandroid.ui.mdv.MdvView;
import com.lanrono.blinkandroid.ui.search.pharmacy.MagicPharmacySearchDialog;
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapActivity;
import com.lanrono.blinkandroid.ui.search.pharmacy.SmartDealPharmacySearchDialog;

public class BlinkMedicationPriceViewLegacy extends CardView {

    /**
     * Both search dialogs need this, so setFragmentManager must run before the change-zip area is
     * tapped.
     */
    private FragmentManager fragmentManager;
    /**
     * Starts as edlp so the card has a style before bind runs. bind can replace it with null, and
     * then refreshPrice does nothing.
     */
    private PriceCategory priceCategory = PriceCategory.edlp;
    /**
     * The price shown and added to the cart; refreshPrice draws nothing while it is null.
     */
    private BasePrice currentPrice;
    /**
     * Optional higher price; when it is set, the edlp style shows the difference as savings.
     */
    private BasePrice originalPrice;
    /**
     * Pharmacy shown in the local and quick-save styles; null hides the pharmacy block and the
     * add-to-cart button in those styles.
     */
    private V2Pharmacy pharmacy;
    @BindView(R.id.ribbon_smart_deal)
    ImageView mRibbon;
    @BindView(R.id.price)
    TextView mPriceView;
    @BindView(R.id.price_type)
    TextView mPriceType;
    @BindView(R.id.price_save_up_to)
    TextView mSaveUpTo;
    @BindView(R.id.participating_pharmacies)
    TextView mParticipatingPharmacies;
    @BindView(R.id.change_zip_wrapper)
    View mChangeZipWrapper;
    @BindView(R.id.not_in_zip)
    TextView mNotInZip;
    @BindView(R.id.wrapper_pharmacy)
    View mPharmacyWrapper;
    @BindView(R.id.pharmacy_name)
    TextView mPharmacyName;
    @BindView(R.id.pharmacy_address)
    TextView mPharmacyAddress;
    @BindView(R.id.price_wrapper_edlp)
    View mPriceWrapperEdlp;
    @BindView(R.id.price_wrapper_smart)
    View mPriceWrapperLocal;
    @BindView(R.id.price_wrapper_delivery)
    View mPriceWrapperDelivery;
    @BindView(R.id.delivery_pharmacy_info)
    TextView mDeliveryPharmacyInfo;
    @BindView(R.id.delivery_pharmacy_team_will_transfer)
    TextView mTeamWillTransfer;
    @BindView(R.id.add_to_cart)
    Button mAddToCart;
    /**
     * Receives add-to-cart taps. The click handler calls it without a null check, so it must be
     * set before the button can be tapped.
     */
    private MdvView.Listener interactionCallback;
    private String medNameId;
    private String zipCode;
    /**
     * Read only when the delivery style is drawn, so set it before bind.
     */
    private boolean telemedEligible;
    /**
     * Hides add-to-cart and change-zip. Like telemedEligible, it only takes effect on the next
     * refreshPrice.
     */
    private boolean purchased;

    public BlinkMedicationPriceViewLegacy(Context context) {
        this(context, null);
    }

    public BlinkMedicationPriceViewLegacy(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlinkMedicationPriceViewLegacy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflates the card layout into this view. Binding must follow at once so the annotated
        // fields point at the inflated children before any listener or setter uses them.
        FrameLayout.inflate(context, R.layout.card_medication_price, this);
        ButterKnife.bind(this);

        mParticipatingPharmacies.setOnClickListener(v -> PharmacySearchMapActivity.start(getContext()));
        // The lambda reads the fields when tapped, so it passes the price, category and pharmacy
        // current at that moment.
        mAddToCart.setOnClickListener(v -> interactionCallback.onAddToCart(currentPrice, priceCategory, pharmacy));

        // With the cart enabled the button gets a new label; otherwise it keeps the layout's text.
        if (BlinkAccountManager.get().isCartEnabled()) {
            mAddToCart.setText(R.string.add_to_cart);
        }

        // This default listener opens the smart deal search. showQuickSavePrice replaces it with
        // the magic search and showLocalPrice switches it back to the smart deal search.
        mChangeZipWrapper.setOnClickListener(v -> showSmartDealPharmacySearch());

        // Inserts the flag image into the delivery info text once, at setup.
        Spannable formatted = InlineImageText.addImage(context, mDeliveryPharmacyInfo.getText(), R.drawable.flag_united_states);
        mDeliveryPharmacyInfo.setText(formatted);
    }

    /**
     * Used by the search dialogs. It only redraws the pharmacy block and leaves the price, style
     * and listener as they are, unlike setPharmacy, which reruns refreshPrice.
     */
    private void applyPharmacy(V2Pharmacy pharmacy) {
        this.pharmacy = pharmacy;
        updatePharmacyInfo();
    }

    private void showDeliveryPrice() {
        // INVISIBLE rather than GONE keeps the ribbon's space in the layout.
        mRibbon.setVisibility(INVISIBLE);

        mPriceWrapperEdlp.setVisibility(GONE);
        mPriceWrapperLocal.setVisibility(GONE);
        mPriceWrapperDelivery.setVisibility(VISIBLE);

        mPriceType.setText(R.string.price_type_delivery);

        if (telemedEligible) {
            // Telemedicine-eligible: append the consultation suffix
            Resources res = getResources();
            String l1 = res.getString(R.string.pharmacy_team_will_transfer);
            String l2 = res.getString(R.string.pharmacy_team_will_transfer_consultation_suffix_1);
            String l3 = res.getString(R.string.pharmacy_team_will_transfer_consultation_suffix_2,
                    5.0F);

            // Joins the three strings with single spaces and bolds only the last; the 5.0F
            // argument is formatted into that last string.
            Span span = Span.create(Span.Node.text(l1), " ", Span.Node.text(l2), " ", Span.Node.bold(l3));

            mTeamWillTransfer.setText(span.build());
        } else {
            // Without telemedicine eligibility only the first sentence is shown, as plain text.
            mTeamWillTransfer.setText(R.string.pharmacy_team_will_transfer);
        }
    }

    private void showEdlpPrice() {
        if (originalPrice != null) {
            // Savings is the raw difference, so raw values 30 and 12 give 18, which CurrencyUtils
            // formats. currentPrice is non-null here because refreshPrice returns early otherwise.
            Double savings = (double) (originalPrice.getRawValue() - currentPrice.getRawValue());

            String saveUpTo = getResources().getString(R.string.price_save_up_to, CurrencyUtils.formatPrice(savings));
            mSaveUpTo.setText(saveUpTo);
            mSaveUpTo.setVisibility(VISIBLE);
        } else {
            mSaveUpTo.setVisibility(GONE);
        }

        // The edlp style never touches the pharmacy block or the change-zip listener, so those
        // keep whatever an earlier style left.
        mRibbon.setVisibility(INVISIBLE);
        mPriceWrapperEdlp.setVisibility(VISIBLE);
        mPriceWrapperLocal.setVisibility(GONE);
        mPriceWrapperDelivery.setVisibility(GONE);

        mPriceType.setText(R.string.price_type_edlp);
    }

    /**
     * Same layout as showLocalPrice; it differs only in the price-type text and in pointing
     * change-zip at the magic search.
     */
    private void showQuickSavePrice() {
        mRibbon.setVisibility(VISIBLE);

        mPriceWrapperEdlp.setVisibility(GONE);
        mPriceWrapperLocal.setVisibility(VISIBLE);
        mPriceWrapperDelivery.setVisibility(GONE);

        mPriceType.setText(R.string.quick_save_price);

        mChangeZipWrapper.setOnClickListener(v -> showMagicPharmacySearch());
        updatePharmacyInfo();
    }

    private void showLocalPrice() {
        mRibbon.setVisibility(VISIBLE);

        mPriceWrapperEdlp.setVisibility(GONE);
        mPriceWrapperLocal.setVisibility(VISIBLE);
        mPriceWrapperDelivery.setVisibility(GONE);

        mPriceType.setText(R.string.price_type_local);
        mChangeZipWrapper.setOnClickListener(v -> showSmartDealPharmacySearch());
        updatePharmacyInfo();
    }

    private void showMagicPharmacySearch() {
        // Opens the magic search from the shown pharmacy's zip. The chosen pharmacy is stored as
        // the cart's magic pharmacy and then redrawn here.
        MagicPharmacySearchDialog.newInstance(zipOf(pharmacy)).show(fragmentManager, "magic_pharmacy_search", result -> {
            V2Pharmacy p = result.getPharmacy();
            CartManager.getInstance().setMagicPharmacy(p);

            applyPharmacy(p);
        });
    }

    /** The zip code the pharmacy searches start from: the shown pharmacy's, if it has one. */
    private static String zipOf(V2Pharmacy pharmacy) {
        return pharmacy == null || pharmacy.getLocation() == null || pharmacy.getLocation().address == null
                ? null : pharmacy.getLocation().address.zipCode;
    }

    private void showSmartDealPharmacySearch() {
        // Same flow as showMagicPharmacySearch, but the choice is stored as the cart's smart-deal
        // pharmacy.
        SmartDealPharmacySearchDialog.newInstance(zipOf(pharmacy)).show(fragmentManager, "bsd_pharmacy_search", result -> {
            V2Pharmacy p = result.getPharmacy();
            CartManager.getInstance().setSmartDealPharmacy(p);

            applyPharmacy(p);
        });
    }

    private void updatePharmacyInfo() {
        // Add-to-cart needs both a pharmacy and an unpurchased item. A pharmacy with purchased
        // false shows it; no pharmacy or purchased true hides it.
        boolean available = pharmacy != null;

        mPharmacyWrapper.setVisibility(available ? VISIBLE : GONE);
        mAddToCart.setVisibility(!available || purchased ? GONE : VISIBLE);
        // With no pharmacy, the change-zip area and its text keep their previous state; only the
        // wrapper and the button are hidden.
        if (available) {
            mPharmacyName.setText(pharmacy.getName());
            // Unlike zipOf, this branch reads the location and address without checks, so a shown
            // pharmacy must have both.
            Address address2 = pharmacy.getLocation().address;
            mPharmacyAddress.setText(AddressFormatUtil.getPharmacyLocationString(address2));

            mChangeZipWrapper.setVisibility(!purchased ? VISIBLE : GONE);
            // The not-near-zip line uses the pharmacy's own zip, not the zipCode field.
            mNotInZip.setText(getContext().getString(R.string.not_near_zip, address2.zipCode));
        }
    }

    private void refreshPrice() {
        // Nothing is drawn until bind supplies both a price and a category.
        if (currentPrice == null || priceCategory == null) {
            return;
        }
        mPriceView.setText(currentPrice.getDisplayValue());
        // This first pass only checks purchased. The local and quick-save styles then recompute it
        // through updatePharmacyInfo and hide it when no pharmacy is set.
        mAddToCart.setVisibility(purchased ? GONE : VISIBLE);

        // Any category without its own case, including edlp, gets the edlp style.
        switch (priceCategory) {
            case local:
                showLocalPrice();
                break;
            case delivery:
                showDeliveryPrice();
                break;
            case magic:
                showQuickSavePrice();
                break;
            case edlp:
            default:
                showEdlpPrice();
        }
    }

    public String getMedNameId() {
        return medNameId;
    }

    public V2Pharmacy getPharmacy() {
        return pharmacy;
    }

    /**
     * Unlike applyPharmacy, this redraws the whole card, which also resets the change-zip listener
     * in the local and quick-save styles.
     */
    public void setPharmacy(V2Pharmacy pharmacy) {
        this.pharmacy = pharmacy;
        refreshPrice();
    }

    public PriceCategory getPriceCategory() {
        return priceCategory;
    }

    /**
     * Does not redraw the card; call it before bind or setPharmacy for it to show.
     */
    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setInteractionCallback(MdvView.Listener interactionCallback) {
        this.interactionCallback = interactionCallback;
    }

    public void setMedNameId(String medNameId) {
        this.medNameId = medNameId;
    }

    /**
     * The fields are set first because refreshPrice and every show method read them. A null price
     * or category leaves the card as it was.
     */
    public void bind(BasePrice currentPrice, BasePrice originalPrice, PriceCategory priceCategory) {
        this.originalPrice = originalPrice;
        this.priceCategory = priceCategory;
        this.currentPrice = currentPrice;

        refreshPrice();
    }

    public void setTelemedEligible(boolean telemedEligible) {
        this.telemedEligible = telemedEligible;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
