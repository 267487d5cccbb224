/*
 * Renders a selectable card for one way to get a cart, namely local pickup, delivery or the edlp
 * category, with the cart's drugs and total listed beneath it. update stores the pharmacy, price
 * category and cart comparison entry, then redraws everything through updateViews. The header,
 * subheader and change-zip link depend on the category and on the pharmacy. A tap on the card or
 * its radio button reports the category, pharmacy and cart items to the selection callback. For
 * local pickup with a known address, the change-zip link asks the zip requester for a new
 * pharmacy, and PickupZipChangeListener swaps that pharmacy in and redraws.
 */
package com.lanrono.blinkandroid.widgets.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.db.models.v2.V2PharmacyLocation;
import com.lanrono.blinkandroid.models.CartComparisonEntry;
import com.lanrono.blinkandroid.models.CartItem;
import com.lanrono.blinkandroid.util.AddressFormatUtil;
import com.lanrono.blinkandroid.util.ViewUtils;
import com.lanrono.blinkandroid.ui.cart.MiraLorCallback;
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapActivity;

import timber.log.Timber;

public class SelectPickupTypeView extends FrameLayout {

    /**
     * Asked to change the pickup zip code; reports the outcome to the given listener.
     */
    public interface ZipChangeRequester {
        /**
         * Called from the change-zip link with a new listener on each tap. The implementation
         * reports back through that listener.
         */
        void requestChange(ZipChangeResultListener zipResultListener);
    }

    /**
     * onSuccess carries the pharmacy found for the new zip, and onFailure carries the error.
     */
    public interface ZipChangeResultListener {
        void onFailure(Throwable t);

        void onSuccess(V2Pharmacy newPharmacy);
    }

    @BindView(R.id.selected_option)
    RadioButton mSelectedOption;

    @BindView(R.id.title)
    TextView mHeader;

    @BindView(R.id.subtitle)
    TextView mSubHeader;

    @BindView(R.id.pickup_location_link)
    TextView mPickupLocation;

    @BindView(R.id.change_pickup_location_link)
    TextView mChangePickupLocation;

    @BindView(R.id.pickup_price_total)
    TextView mTotalPrice;

    @BindView(R.id.drug_wrapper)
    ViewGroup mDrugWrapper;

    @BindView(R.id.delivery_note)
    View mDeliveryNote;

    /**
     * Package-private so that PickupZipChangeListener can replace it after a zip change.
     */
    V2Pharmacy pharmacy;
    private PriceCategory priceCategory;
    private CartComparisonEntry cartEntry;
    /**
     * Read only by the change-zip link's click listener, so it must be set before that link can be
     * tapped.
     */
    private ZipChangeRequester zipChangeCallback;
    private MiraLorCallback selectionCallback;

    public SelectPickupTypeView(@NonNull Context context) {
        this(context, null);
    }

    public SelectPickupTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectPickupTypeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void notifySelection() {
        // Requires that setSelectionCallback and update have both run, because the callback and
        // the cart entry are read directly.
        selectionCallback.onOptionSelected(priceCategory, pharmacy, cartEntry.getItems());
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        inflate(context, R.layout.layout_pickup_option, this);
        ButterKnife.bind(this);
        // The card and its radio button report the same selection through one path.
        setOnClickListener(v -> {
            notifySelection();
        });
        mSelectedOption.setOnClickListener(v -> {
            notifySelection();
        });
    }

    private void addConflictItem(LayoutInflater inflater, ViewGroup wrapper, CartItem cartItem) {
        // Inflated without attaching, then filled and added to the wrapper last, so each kept cart
        // item adds exactly one row.
        ViewGroup conflictItem = (ViewGroup) inflater.inflate(R.layout.list_item_cart_conflict, wrapper, false);
        ((TextView) conflictItem.findViewById(R.id.drug_name)).setText(cartItem.getFormattedName());
        Context context = getContext();
        TextView priceWithout = conflictItem.findViewById(R.id.price_regular);
        TextView priceWith = conflictItem.findViewById(R.id.price_smart_deal);
        // A local price shows the smart deal view with its format. Any other category shows the
        // regular view with the edlp format. Only one of the two views is visible in each row.
        boolean bsdPrice = cartItem.getPrice().getPriceCategory() == PriceCategory.local;
        priceWithout.setVisibility(bsdPrice ? View.GONE : View.VISIBLE);
        priceWith.setVisibility(bsdPrice ? View.VISIBLE : View.GONE);
        TextView priceView = bsdPrice ? priceWith : priceWithout;
        int defaultStringResId = bsdPrice
                ? R.string.price_format_smart_deal
                : R.string.price_format_edlp;
        // The base price's display value is inserted into the chosen format string.
        priceView.setText(context.getString(defaultStringResId, cartItem.getPrice().getBasePrice().getDisplayValue()));
        wrapper.addView(conflictItem);
    }

    final void updateViews() {
        boolean isVisible = pharmacy != null;
        // checked means a pharmacy is set and the category is local. Only that case sets up the
        // change-zip link.
        boolean checked = isVisible && priceCategory == PriceCategory.local;
        boolean isDelivery = priceCategory == PriceCategory.delivery;
        boolean isEDLP = priceCategory == PriceCategory.edlp;

        String subheaderText = null;
        String headerText;
        if (isDelivery) {
            int medsToRemove = 0;
            // When any med was removed, the plural counts the items still in the cart, not the
            // removed ones. For example, 3 kept and 1 removed gives 3. With none removed, the
            // plain free-delivery header is used.
            if (cartEntry.getRemovedMeds().size() > 0) {
                medsToRemove = cartEntry.getItems().size();
            }
            headerText =
                    medsToRemove == 0
                    ? getResources().getString(R.string.blink_free_delivery)
                    : getResources().getQuantityString(R.plurals.blink_free_delivery_non_zero, medsToRemove, medsToRemove);
            subheaderText = getResources().getString(R.string.delivery_description);
        } else if (checked) {
            // Tints the location marker and places it at the start of the change-zip link.
            Drawable marker = ViewUtils.tintDrawable(getContext(), R.drawable.ic_loc_filled, R.color.bk_blue);
            mChangePickupLocation.setCompoundDrawablesWithIntrinsicBounds(marker, null, null, null);
            headerText = getResources().getString(R.string.blink_free_pickup);
            V2PharmacyLocation location = pharmacy.getLocation();
            // Without a location or address, the subheader stays null and the change-zip link's
            // text, visibility and listener are not touched.
            if (location != null && location.address != null) {
                subheaderText =
                        getResources()
                                .getString(
                                        R.string.pickup_local,
                                        pharmacy.getName() ,
                                        AddressFormatUtil.getPharmacyLocationString(location.address));
                mChangePickupLocation.setText(
                        getResources()
                                .getString(R.string.cart_conflict_update_zip, location.address.zipCode)
                );
                mChangePickupLocation.setVisibility(View.VISIBLE);
                // Each redraw installs a new listener. The result goes to a
                // PickupZipChangeListener that holds this view.
                mChangePickupLocation.setOnClickListener(v -> {
                    zipChangeCallback.requestChange(new PickupZipChangeListener(this));
                });
            }
        } else {
            // Covers edlp and any other case that is neither delivery nor checked, including local
            // with a null pharmacy.
            headerText = getResources().getString(R.string.blink_free_pickup);
            subheaderText = getResources().getString(R.string.pickup_edlp_save);
        }
        mHeader.setText(headerText);
        mSubHeader.setText(subheaderText);
        // The color is set only for delivery and is not reset, so it remains after a later update
        // to another category.
        if (isDelivery) {
            @ColorInt
            int noteColor = getResources().getColor(R.color.bk_dark_gray);
            mSubHeader.setTextColor(noteColor);
        }

        // Cleared first so that repeated updates don't stack rows. Kept items are added first,
        // then removed items.
        mDrugWrapper.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (CartItem cartItem : cartEntry.getItems()) {
            addConflictItem(inflater, mDrugWrapper, cartItem);
        }

        for (CartItem cartItem : cartEntry.getRemovedMeds()) {
            addRemovedItem(inflater, mDrugWrapper, cartItem);
        }

        // The total is taken from the entry and is not summed from the rows.
        mTotalPrice.setText(cartEntry.getTotalPrice().getDisplayValue());

        if (isEDLP) {
            // Opens the pharmacy map search. It is set only for edlp and is not removed for other
            // categories.
            mPickupLocation.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), PharmacySearchMapActivity.class)));
        }

        // The note is shown only for delivery with at least one removed med.
        boolean showDeliveryNote = isDelivery
                && cartEntry.getRemovedMeds() != null
                && cartEntry.getRemovedMeds().size() > 0;
        // The pickup location link is hidden and emptied on every redraw, whatever the category.
        mPickupLocation.setVisibility(GONE);
        mPickupLocation.setText(null);
        mDeliveryNote.setVisibility(showDeliveryNote ? View.VISIBLE : View.GONE);
    }

    private void addRemovedItem(LayoutInflater inflater, ViewGroup wrapper, CartItem cartItem) {
        ViewGroup removedItem = (ViewGroup) inflater.inflate(R.layout.list_item_cart_conflict_removed, wrapper, false);
        ((TextView) removedItem.findViewById(R.id.drug_name)).setText(cartItem.getFormattedName());
        TextView removed = removedItem.findViewById(R.id.med_unavailable);
        // Local shows the smart deal text, delivery shows its own text, and anything else, edlp
        // included, shows the generic one.
        removed.setText(priceCategory == PriceCategory.local ? R.string.med_unavailable_bsd
                : priceCategory == PriceCategory.delivery ? R.string.med_unavailable_delivery : R.string.med_unavailable);
        wrapper.addView(removedItem);
    }

    /**
     * All three values are replaced together before the redraw, so a partial state is never drawn.
     */
    public void update(V2Pharmacy pharmacy, PriceCategory priceCategory, CartComparisonEntry cartEntry) {
        this.pharmacy = pharmacy;
        this.cartEntry = cartEntry;
        this.priceCategory = priceCategory;
        updateViews();
    }

    public void setOptionChecked(boolean checked) {
        // Only sets the radio button. Calling setChecked does not go through the click listeners,
        // so the selection callback is not notified.
        mSelectedOption.setChecked(checked);
    }

    public PriceCategory getPriceCategory() {
        return priceCategory;
    }

    public void setChangeZipCallback(ZipChangeRequester callback) {
        zipChangeCallback = callback;
    }

    public void setHeader(@StringRes int resId) {
        // updateViews always sets mHeader, so this text is replaced on the next update or zip
        // change.
        mHeader.setText(resId);
    }

    public void setHeader(String header) {
        mHeader.setText(header);
    }

    public void setSelectionCallback(@NonNull MiraLorCallback selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    /**
     * The answer to this option's zip change: the pharmacy found for the new zip becomes the
     * option's pharmacy and the option is drawn again; a failed search leaves the option as it was.
     */
    static class PickupZipChangeListener implements ZipChangeResultListener {

        /**
         * Holds the view for as long as the requester keeps this listener.
         */
        private final SelectPickupTypeView view;

        PickupZipChangeListener(SelectPickupTypeView view) {
            this.view = view;
        }

        @Override
        public void onFailure(Throwable t) {
            Timber.w(t, "Pickup zip change failed");
        }

        @Override
        public void onSuccess(V2Pharmacy newPharmacy) {
            // Only the pharmacy changes. The category and cart entry are kept, so the same cart is
            // redrawn against the new pharmacy.
            view.pharmacy = newPharmacy;
            view.updateViews();
        }
    }

}
