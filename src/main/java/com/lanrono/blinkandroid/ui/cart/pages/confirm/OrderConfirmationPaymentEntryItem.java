/*
 * Shows the card entry row of order confirmation, where a card number, expiry date and CVC are
 * typed. bind fills the three fields from the presenter and attaches text watchers that copy each
 * edit back to it, so the presenter, not the views, holds the entered values across rebinds.
 * updateCardInfo2 fills card number and expiry from given strings, and showFieldErrors marks
 * invalid fields; both act on the base item's mViewHolder rather than on a passed holder.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.exceptions.NonFatalException;
import com.lanrono.blinkandroid.fragments.UpdatePaymentFragment.ExpirationDateTextWatcher;
import com.lanrono.blinkandroid.util.AfterTextChangedWatcher;
import com.lanrono.blinkandroid.util.TrackingFocusChangeListener;
import com.lanrono.blinkandroid.util.KeyboardUtils;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter.BaseItemViewHolder;
import com.lanrono.blinkandroid.ui.cart.pages.CartPage;
import com.crashlytics.android.Crashlytics;
import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.ExpiryDateEditText;
import com.stripe.android.view.StripeEditText;

import androidx.core.content.ContextCompat;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

public class OrderConfirmationPaymentEntryItem extends BaseOrderConfirmationItem<OrderConfirmationPaymentEntryItem.PaymentEntryHolder> {
    private int errorColor = ContextCompat.getColor(BlinkApplication.get(), R.color.bk_red);

    public OrderConfirmationPaymentEntryItem(CartPage page) {
        super(page);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.row_cart_payment_entry;
    }

    @Override
    public PaymentEntryHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        // The colour is read when the item is built and again when the holder is created, so bind
        // always has it.
        this.errorColor = ContextCompat.getColor(BlinkApplication.get(), R.color.bk_red);
        return new PaymentEntryHolder(view, adapter);
    }

    /**
     * Writes a card number and expiry date into the bound fields. Needs mViewHolder and both of
     * its fields to be non-null; otherwise it shows payment_capture_error through the presenter,
     * logs which part was null to Timber and to Crashlytics as a non-fatal exception, and returns
     * without changing anything.
     */
    public void updateCardInfo2(String cardText, String expDateText) {
        if (mViewHolder == null || mViewHolder.mCardText == null || mViewHolder.mExpDateText == null) {
            mPresenter.showError(R.string.payment_capture_error);
            // report which of the views was missing
            String results;
            if (mViewHolder == null) {
                results = "Is viewHolder NULL? - true";
            } else if (mViewHolder.mCardText == null || mViewHolder.mExpDateText == null) {
                results = String.format("Is viewHolder.mCardText NULL? - %b\n" +
                        "Is viewHolder.mExpDateText NULL? - %b", mViewHolder.mCardText == null, mViewHolder.mExpDateText == null);
            } else {
                results = "Un-Captured Error";
            }

            timber.log.Timber.e("updateCardInfo(): %s", results);
            Crashlytics.logException(new NonFatalException(results));
            return;
        }
        // Once bind has attached its watchers, these setText calls run through them, so the
        // presenter is updated as if the values were typed; an invalid number reaches it as null.
        mViewHolder.mCardText.setText(cardText);
        mViewHolder.mExpDateText.setText(expDateText);
    }

    /**
     * Only passes to the base class; the overload with payloads does the field setup.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, final PaymentEntryHolder holder, int position) {
        super.bindViewHolder(adapter, holder, position);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, final PaymentEntryHolder holder, int position, List<Object> payloads) {
        super.bindViewHolder(adapter, holder, position, payloads);
        // Each field gets a new focus listener with its own event label on every bind.
        holder.mCardText.setOnFocusChangeListener(new TrackingFocusChangeListener("Checkout Card Number Field Entered"));
        holder.mCvcText.setOnFocusChangeListener(new TrackingFocusChangeListener("Checkout Card CVC Field Entered"));
        holder.mExpDateText.setOnFocusChangeListener(new TrackingFocusChangeListener("Checkout Card Expiration Field Entered"));

        holder.mCardText.setErrorColor(errorColor);
        holder.mCvcText.setErrorColor(errorColor);
        holder.mExpDateText.setErrorColor(errorColor);

        holder.mCameraButton.setOnClickListener(v -> mPresenter.onCameraButtonClicked());

        // Watchers from the previous bind are removed before setText and before new ones are
        // added; otherwise setText would fire the old ones, and each rebind would stack another
        // set, so after two binds one expiry keystroke would call setExpirationDate twice.
        holder.mCardText.removeTextChangedListener(holder.mCardWatcher);
        holder.mCvcText.removeTextChangedListener(holder.mCvcWatcher);
        holder.mExpDateText.removeTextChangedListener(holder.mExpFormatWatcher);
        holder.mExpDateText.removeTextChangedListener(holder.mExpWatcher);
        holder.mCardText.setText(mPresenter.getCardNumber());
        // Stores the number only while isCardNumberValid is true; a partial number such as 4242
        // sets the presenter's card number to null, so it never holds an incomplete number.
        holder.mCardWatcher = new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean valid = holder.mCardText.isCardNumberValid();
                mPresenter.setCardNumber(valid ? s.toString() : null);
            }
        };
        holder.mCardText.addTextChangedListener(holder.mCardWatcher);

        holder.mCvcText.setText(mPresenter.getCvc());
        holder.mCvcWatcher = new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mPresenter.setCvc(s.toString());

                if (mPresenter.isCvcComplete(holder.mCardText.getCardBrand(), s.toString())) {
                    // CVC is complete for this card brand
                    KeyboardUtils.hideKeyboard(holder.mCvcText);
                }
            }
        };
        holder.mCvcText.addTextChangedListener(holder.mCvcWatcher);

        holder.mExpDateText.setText(mPresenter.getExpirationDate());
        // The formatting watcher is added before mExpWatcher, so on each edit it runs first and
        // mExpWatcher then passes the field's text on to the presenter.
        holder.mExpFormatWatcher = new ExpirationDateTextWatcher();
        holder.mExpDateText.addTextChangedListener(holder.mExpFormatWatcher);
        holder.mExpWatcher = new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mPresenter.setExpirationDate(s.toString());
            }
        };
        holder.mExpDateText.addTextChangedListener(holder.mExpWatcher);

        // Each bind hands the three fields to the presenter again, so it gets the fields of
        // whichever holder was bound last.
        mPresenter.registerField(holder.mCardText);
        mPresenter.registerField(holder.mExpDateText);
        mPresenter.registerField(holder.mCvcText);
    }

    /**
     * Sets or clears the error on each field from its flag, e.g. (false, true, true) puts
     * invalid_card on the card field and clears the other two. mViewHolder must be bound, as it is
     * read without a null check.
     */
    public void showFieldErrors(boolean cardOk, boolean cvcOk, boolean expDateOk) {
        if (!cardOk) {
            mViewHolder.mCardText.setError(mContext.getString(R.string.invalid_card));
        } else {
            mViewHolder.mCardText.setError(null);
        }

        if (!cvcOk) {
            mViewHolder.mCvcText.setError(mContext.getString(R.string.invalid_cvc));
        } else {
            mViewHolder.mCvcText.setError(null);
        }

        if (!expDateOk) {
            mViewHolder.mExpDateText.setError(mContext.getString(R.string.invalid_exp_date));
        } else {
            mViewHolder.mExpDateText.setError(null);
        }
    }

    public class PaymentEntryHolder extends BaseItemViewHolder {
        @BindView(R.id.card_number)
        CardNumberEditText mCardText;

        @BindView(R.id.exp_date)
        ExpiryDateEditText mExpDateText;

        @BindView(R.id.cvc)
        StripeEditText mCvcText;

        @BindView(R.id.camera_button)
        View mCameraButton;

        /**
         * Watchers from the latest bind, kept so the next bind can remove exactly these before
         * adding new ones.
         */
        TextWatcher mCardWatcher;
        TextWatcher mCvcWatcher;
        TextWatcher mExpFormatWatcher;
        TextWatcher mExpWatcher;

        public PaymentEntryHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other == this;
    }
}
