/*
 * A RecyclerView adapter that draws a checkout list of mixed rows: medications, headers, a payment
 * summary, a reminder, a totals block, card entry fields, a promotional block, a refund message
 * and a terms checkbox. Each list item's type field picks both the holder that is built and the
 * bind method that fills it. Most shared state lives on the bridge (wallet choice, price strings,
 * card field text, autopay enrollment, terms consent): binds read it and listeners write it back.
 * Payment checks build a Stripe card from the bridge's card text, store the results, and re-bind
 * the entry row so the errors are drawn. A purchase checks the card, shows progress, requests a
 * token and hands its id to the profile component.
 */
package com.lanrono.blinkandroid.adapters;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.activities.account.CouponActivity;
import com.lanrono.blinkandroid.activities.account.UpdateMultiplePaymentActivity;
import com.lanrono.blinkandroid.activities.info.AutoPayInfoActivity;
import com.lanrono.blinkandroid.activities.medication.CartOrderActivity;
import com.lanrono.blinkandroid.bridges.CartOrderAdapterBridge;
import com.lanrono.blinkandroid.db.models.AutoPay;
import com.lanrono.blinkandroid.fragments.SavedMedicationShoppingCartFragment;
import com.lanrono.blinkandroid.json.responses.CartMedicationResponse;
import com.lanrono.blinkandroid.json.responses.CouponResponse;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.util.AfterTextChangedWatcher;
import com.lanrono.blinkandroid.util.CardType;
import com.lanrono.blinkandroid.util.CommonUtil;
import com.lanrono.blinkandroid.fragments.UpdatePaymentFragment.ExpirationDateTextWatcher;
import com.lanrono.blinkandroid.util.MedicationUtil;
import com.lanrono.blinkandroid.util.NumberUtil;
import com.lanrono.blinkandroid.util.TrackingFocusChangeListener;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.util.log.SLog;
import com.lanrono.blinkandroid.widgets.CouponView;
import com.lanrono.blinkandroid.widgets.PromptDialogFragment;
import com.lanrono.blinkandroid.widgets.account.CreditCardEditText;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.exception.AuthenticationException;

import io.card.payment.CardIOActivity;

import java.util.ArrayList;
import java.util.List;

public class CartOrderAdapter extends RecyclerView.Adapter<CartOrderAdapter.ViewHolder> {

    /**
     * View-type codes, compared against each CartOrderItemWrapper's type; a value outside these
     * makes onCreateViewHolder return null.
     */
    public static final int TYPE_MEDICATION = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_PAYMENT_BLOCK = 2;
    public static final int TYPE_REMINDER = 3;
    public static final int TYPE_TOTAL_BLOCK = 4;
    public static final int TYPE_PAYMENT_ENTRY = 5;
    public static final int TYPE_PROMOTIONAL_BLOCK = 6;
    public static final int TYPE_REFUND_MESSAGE = 7;
    public static final int TYPE_AGREEMENTS_CHECKBOX = 8;

    /**
     * Row list supplied through swapCursor; while it is null the adapter reports zero rows.
     */
    private List<CartOrderActivity.CartOrderItemWrapper> mData;
    private CartOrderAdapterBridge mBridge;

    /**
     * Adapter position of the totals row, recorded each time that row is bound. The wallet
     * switches use it to re-bind only the totals row. It starts at 0, so a toggle made before the
     * totals row was ever bound refreshes position 0 instead.
     */
    private int mTotalPosition = 0;

    // card values in the card fields are valid
    private boolean cardNumberValid;
    /**
     * These three flags are a snapshot written by showPaymentEntryErrors and read only while
     * updatePaymentEntryError is set.
     */
    private boolean cvcValid;
    private boolean expDateValid;

    /**
     * One-shot request to draw card field errors: showPaymentEntryErrors sets it, and the next
     * bind of the payment entry row applies the errors and clears it, so later re-binds such as
     * scrolling do not apply the stored flags again.
     */
    private boolean updatePaymentEntryError;

    public CartOrderAdapter(CartOrderAdapterBridge bridge) {
        mBridge = bridge;
    }

    /**
     * Keeps the given list reference as it is and redraws every row. A stored position such as
     * mTotalPosition stays stale until the totals row is bound again.
     */
    public void swapCursor(List<CartOrderActivity.CartOrderItemWrapper> wrapper) {
        mData = wrapper;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each layout is inflated without attaching to the parent, because RecyclerView attaches
        // the row view itself.
        switch (viewType) {
            case TYPE_MEDICATION:
                View medView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.row_cart_order_medication, parent, false);
                return new MedicationRowViewHolder(medView);
            case TYPE_HEADER:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.row_cart_header, parent, false);
                return new HeaderViewHolder(headerView);
            case TYPE_PAYMENT_BLOCK:
                View paymentView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.row_cart_order_payment_block, parent, false);
                return new PaymentBlockViewHolder(paymentView);
            case TYPE_REMINDER:
                View reminderView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.row_cart_reminder, parent, false);
                return new ReminderRowViewHolder(reminderView);
            case TYPE_TOTAL_BLOCK:
                View totalView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.row_cart_order_subtotal_block, parent, false);
                return new TotalBlockViewHolder(totalView);
            case TYPE_PAYMENT_ENTRY:
                View paymentEntryView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.row_cart_payment_entry, parent, false);
                return new PaymentEntryBlockViewHolder(paymentEntryView);
            case TYPE_PROMOTIONAL_BLOCK:
                View promotionalView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.row_cart_promotional_block, parent, false);
                return new PromotionalBlockViewHolder(promotionalView);
            case TYPE_REFUND_MESSAGE:
                View refundMessageView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.row_cart_refund_message, parent, false);
                return new RefundMessageViewHolder(refundMessageView);
            case TYPE_AGREEMENTS_CHECKBOX:
                View agreementCheckboxView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.row_cart_agreements_checkbox, parent, false);
                return new AgreementsCheckboxViewHolder(agreementCheckboxView);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int type;
        // The type comes from the holder, which RecyclerView created for this position's type
        // through getItemViewType, so each cast below matches the holder onCreateViewHolder built.
        type = holder.getItemViewType();
        switch (type) {
            case TYPE_MEDICATION:
                MedicationRowViewHolder medVh = (MedicationRowViewHolder) holder;
                bindTypeMedication(medVh, position);
                break;
            case TYPE_HEADER:
                HeaderViewHolder headerVh = (HeaderViewHolder) holder;
                bindTypeHeader(headerVh, position);
                break;
            case TYPE_PAYMENT_BLOCK:
                PaymentBlockViewHolder paymentVh = (PaymentBlockViewHolder) holder;
                bindTypePaymentBlock(paymentVh, position);
                break;
            case TYPE_REMINDER:
                ReminderRowViewHolder reminderVh = (ReminderRowViewHolder) holder;
                bindTypeReminder(reminderVh, position);
                break;
            case TYPE_TOTAL_BLOCK:
                TotalBlockViewHolder totalVh = (TotalBlockViewHolder) holder;
                bindTypeTotalBlock(totalVh, position);
                break;
            case TYPE_PAYMENT_ENTRY:
                PaymentEntryBlockViewHolder paymentEntryVh = (PaymentEntryBlockViewHolder) holder;
                bindTypePaymentEntry(paymentEntryVh, position);
                break;
            case TYPE_PROMOTIONAL_BLOCK:
                PromotionalBlockViewHolder promotionalVh = (PromotionalBlockViewHolder) holder;
                bindTypePromotionalBlock(promotionalVh, position);
                break;
            case TYPE_REFUND_MESSAGE:
                RefundMessageViewHolder refundMessageVh = (RefundMessageViewHolder) holder;
                bindTypeRefundMessage(refundMessageVh, position);
                break;
            case TYPE_AGREEMENTS_CHECKBOX:
                AgreementsCheckboxViewHolder agreementsCheckboxVh = (AgreementsCheckboxViewHolder) holder;
                bindTypeAgreementsCheckbox(agreementsCheckboxVh, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The null branch is normally not reached, because getItemCount reports zero rows while
        // mData is null.
        return mData == null ? TYPE_MEDICATION : mData.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    private void bindTypeMedication(final MedicationRowViewHolder vh, int position) {
        final CartMedicationResponse item = mData.get(position).accountMedication;
        vh.medName.setText(MedicationUtil.getMedicationTitle(item));
        vh.medDosage.setText(MedicationUtil.getMedicationSubtitleString(item));
        vh.price.setText(item.price);
        vh.couponView.setCouponResponses(item.coupons, 0);

        // Scans the whole list on every bind to find the last medication row, whose divider is
        // hidden. Example: types [header, medication, medication, total] give lastMedIndex 2, so
        // row 2 hides its divider and row 1 shows it.
        int lastMedIndex = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).type == TYPE_MEDICATION) {
                lastMedIndex = i;
            }
        }
        // Three autopay states: eligible with a matching entry that is not enrolled shows the
        // opt-in; eligible with a matching enrolled entry shows the enrolled indicator; any other
        // case hides both views.
        if (item.autopay.is_eligible) {
            SLog.dWithTag("autopay", item.alternate_name + " is eligible for autopay");
            AutoPay autoPay = getAutoPay(item.med_id, item.med_name_id);
            if (autoPay != null && !autoPay.getIsEnrolled()) {
                vh.autoPayView.setVisibility(View.VISIBLE);
                vh.autoPayEnrolled.setVisibility(View.GONE);
                // The listener is removed before the checked state is restored. Otherwise a reused
                // holder would fire the previous row's listener, write that medication's
                // enrollment and send a false click event.
                vh.autoPayOptInCheckBox.setOnCheckedChangeListener(null);
                // Restores the choice from the bridge; a missing entry or a null flag shows the
                // box unchecked.
                vh.autoPayOptInCheckBox.setChecked(isEnrollAutoPay(item.med_id, item.med_name_id));
                vh.autoPayOptInCheckBox.setOnCheckedChangeListener(
                        new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Stores the choice on the bridge's cart items, which is where
                                // isEnrollAutoPay reads it on the next bind.
                                setEnrollAutoPay(item.med_id, item.med_name_id, isChecked);

                                TrackingUtils.trackEvent("Clicked Auto-Pay Button",
                                        "medId", item.med_id, "autopay", String.valueOf(isChecked));
                            }
                        }
                );

                vh.learnMoreLink.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TrackingUtils.trackEvent("Clicked Auto-Pay Open Details",
                                        "medId", item.med_id, "autopay", String.valueOf(vh.autoPayOptInCheckBox.isChecked()));
                                // The learn-more link opens the autopay info screen and records
                                // whether the box was ticked at that moment.
                                mBridge.activity.startActivity(new Intent(mBridge.activity, AutoPayInfoActivity.class));
                            }
                        }
                );
            } else if (autoPay != null && autoPay.getIsEnrolled()) {
                vh.autoPayView.setVisibility(View.GONE);
                vh.autoPayEnrolled.setVisibility(View.VISIBLE);
                // Removing the listener here keeps a hidden checkbox on a reused holder from
                // writing enrollment for this row.
                vh.autoPayOptInCheckBox.setOnCheckedChangeListener(null);
            } else {
                vh.autoPayView.setVisibility(View.GONE);
                vh.autoPayEnrolled.setVisibility(View.GONE);
                vh.autoPayOptInCheckBox.setOnCheckedChangeListener(null);
            }
        } else {
            SLog.dWithTag("autopay", item.alternate_name + " is not eligible for autopay");
            vh.autoPayView.setVisibility(View.GONE);
            vh.autoPayEnrolled.setVisibility(View.GONE);
            vh.autoPayOptInCheckBox.setOnCheckedChangeListener(null);
        }

        // Only the last medication row drops its divider; every other medication row shows it.
        vh.bottomDivider.setVisibility(lastMedIndex == position ? View.GONE : View.VISIBLE);
    }

    private void bindTypeHeader(HeaderViewHolder vh, int position) {
        vh.headerText.setText(mData.get(position).headerText);
    }

    private void bindTypePaymentBlock(final PaymentBlockViewHolder vh, int position) {
        // Binding this block sets the bottom bar to the total for the current value of useWallet.
        mBridge.activity.setBottomBarText(mBridge.activity.getString(
                R.string.cart_bottombar_price_confirm, mBridge.useWallet ? mBridge.totalPriceWithWallet : mBridge.totalPrice));

        // The balance is shown as the bridge's string, placed inside the label's brackets.
        vh.walletBalanceCheckBoxText.setText("Use wallet balance (" + mBridge.walletBalance + ")");
        vh.cardText.setText("•••• " + mBridge.lastFour);
        // The brand string is compared exactly. A brand not listed, or a null cardType, clears the
        // image, because equals is called on the literal.
        if ("Visa".equals(mBridge.cardType)) {
            vh.cardImage.setImageDrawable(
                    ContextCompat.getDrawable(mBridge.activity, R.drawable.credit_visa));
        } else if ("American Express".equals(mBridge.cardType)) {
            vh.cardImage.setImageDrawable(
                    ContextCompat.getDrawable(mBridge.activity, R.drawable.credit_americanexpress));
        } else if ("Discover".equals(mBridge.cardType)) {
            vh.cardImage.setImageDrawable(
                    ContextCompat.getDrawable(mBridge.activity, R.drawable.credit_discover));
        } else if ("MasterCard".equals(mBridge.cardType)) {
            vh.cardImage.setImageDrawable(
                    ContextCompat.getDrawable(mBridge.activity, R.drawable.credit_mastercard));
        } else if ("JCB".equals(mBridge.cardType)) {
            vh.cardImage.setImageDrawable(
                    ContextCompat.getDrawable(mBridge.activity, R.drawable.credit_jcb));
        } else if ("Diners Club".equals(mBridge.cardType)) {
            vh.cardImage.setImageDrawable(
                    ContextCompat.getDrawable(mBridge.activity, R.drawable.credit_dinersclub));
        } else {
            vh.cardImage.setImageDrawable(null);
        }

        // The switch is restored before the click listener is attached. Using a click listener,
        // not a checked-change listener, means this setChecked does not run the toggle logic.
        vh.walletSwitch.setChecked(mBridge.useWallet);
        vh.walletSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the inverse of the bridge value, not the switch's own state,
                // and the switch is then set to match.
                boolean isChecked = !mBridge.useWallet;

                vh.walletSwitch.setChecked(isChecked);
                // The bottom bar is updated from the new value; the bridge is written next, and
                // then the totals row is re-bound so it reads the updated useWallet.
                mBridge.activity.setBottomBarText(mBridge.activity.getString(
                        R.string.cart_bottombar_price_confirm, (isChecked) ? mBridge.totalPriceWithWallet : mBridge.totalPrice));
                mBridge.useWallet = isChecked;
                notifyItemChanged(mTotalPosition);
            }
        });

        vh.paymentRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent paymentIntent = new Intent(mBridge.activity, UpdateMultiplePaymentActivity.class);
                mBridge.activity.startActivity(paymentIntent);
            }
        });

        vh.couponRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.trackEvent(
                        "Checkout Apply Promo Clicked",
                        "State", "Repeat");

                Intent couponIntent = new Intent(mBridge.activity, CouponActivity.class);
                // The coupon screen's result comes back to the activity's onActivityResult under
                // this request code.
                mBridge.activity.startActivityForResult(couponIntent, 834);
            }
        });

        // Both wallet views are set on every bind, so a reused holder does not keep the visibility
        // it had for an earlier bind.
        if (mBridge.walletIsEmpty) {
            vh.walletRow.setVisibility(View.GONE);
            vh.walletDivider.setVisibility(View.GONE);
        }else {
            vh.walletRow.setVisibility(View.VISIBLE);
            vh.walletDivider.setVisibility(View.VISIBLE);
        }
    }

    private void bindTypeReminder(ReminderRowViewHolder vh, int position) {
        // The background colour spans the whole reminder string, from index 0 to its length.
        Spannable wordToSpan = new SpannableString(mBridge.activity.getString(R.string.cart_reminder));
        wordToSpan.setSpan(new BackgroundColorSpan(ContextCompat.getColor(mBridge.activity, R.color.bk_yellow)),
                0, wordToSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        vh.reminderText.setText(wordToSpan);
    }

    private void bindTypeTotalBlock(final TotalBlockViewHolder vh, final int position) {
        // Records where the totals row is, for the wallet switch listeners.
        this.mTotalPosition = position;
        vh.priceText.setText(mBridge.useWallet ? mBridge.totalPriceWithWallet : mBridge.totalPrice);
        // The coupon view is handed the cart's coupon list even when it is null; the next line
        // hides the holder in that case or when the list is empty.
        vh.couponView.setCouponResponses(mBridge.mobileCartResponse.coupons, 0);
        vh.couponHolder.setVisibility((mBridge.mobileCartResponse.coupons == null || mBridge.mobileCartResponse.coupons.size() == 0) ? View.GONE : View.VISIBLE);
        vh.roundingSubtotalContribution.setText(mBridge.useWallet ? mBridge.roundDownAmountWithWallet : mBridge.roundDownAmount);
        vh.roundingInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new prompt dialog is built on each tap, with a rounding title, message and a
                // done button.
                PromptDialogFragment fragment = PromptDialogFragment.newInstance(539);
                fragment.setTitle(R.string.rounding_down);
                fragment.setMessage(R.string.rounding_down_dialog_text);
                fragment.setPositiveButton(R.string.done);

                if(!fragment.isAdded()) {
                    fragment.show(mBridge.activity.getFragmentManager());
                }
            }
        });

        // Each of these blocks is hidden or shown on every bind, so a reused holder does not keep
        // the visibility it had from an earlier bind.
        if (mBridge.walletIsEmpty) {
            vh.walletBlock.setVisibility(View.GONE);
        } else {
            vh.walletBlock.setVisibility(View.VISIBLE);
        }
        // The rounding block is hidden only when both amounts are exactly the string "$0.00". For
        // example, "$0.00" without wallet and "$0.03" with wallet keeps it visible.
        if ("$0.00".equals(mBridge.roundDownAmount) && "$0.00".equals(mBridge.roundDownAmountWithWallet)) {
            vh.roundingBlock.setVisibility(View.GONE);
        } else {
            vh.roundingBlock.setVisibility(View.VISIBLE);
        }

        // With the wallet on, both amounts get a "- " prefix and the wallet label turns green;
        // with it off, the wallet amount is blanked and the rounding amount is shown without a
        // prefix.
        if (mBridge.useWallet) {
            vh.walletSubtotalContribution.setText("- " + mBridge.walletContribution);
            vh.roundingSubtotalContribution.setText("- " + mBridge.roundDownAmountWithWallet);
            vh.walletText.setTextColor(ContextCompat.getColor(mBridge.activity, R.color.bk_green));
        } else {
            vh.walletSubtotalContribution.setText("");
            vh.roundingSubtotalContribution.setText(mBridge.roundDownAmount);
            vh.walletText.setTextColor(ContextCompat.getColor(mBridge.activity, R.color.BKCOLOR_AV_200));
        }
    }

    private void bindTypePaymentEntry(final PaymentEntryBlockViewHolder vh, int position) {
        // setOnFocusChangeListener replaces any earlier listener, so these do not build up across
        // binds the way text watchers would.
        vh.cardText.setOnFocusChangeListener(new TrackingFocusChangeListener(
                "Checkout Card Number Field Entered"));
        vh.cvcText.setOnFocusChangeListener(new TrackingFocusChangeListener(
                "Checkout Card CVC Field Entered"));
        vh.expDateText.setOnFocusChangeListener(new TrackingFocusChangeListener(
                "Checkout Card Expiration Field Entered"));
        vh.cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.trackEvent("Checkout Camera Payment Capture Clicked");
                Intent scanIntent = new Intent(mBridge.activity, CardIOActivity.class);
                // The card scanner is asked to require an expiry date but not a CVV or postal
                // code; its result returns to the activity under this request code.
                scanIntent.putExtra("io.card.payment.requireExpiry", true);
                scanIntent.putExtra("io.card.payment.requireCVV", false);
                scanIntent.putExtra("io.card.payment.requirePostalCode", false);
                mBridge.activity.startActivityForResult(scanIntent, 456);
            }
        });

        // A TextView keeps every watcher added to it, so the previous bind's watchers are removed
        // first. Without this, each re-bind would stack another copy, and the setText calls below
        // would run them. Each watcher is removed from all three fields because the list does not
        // record which field it was on; removing a watcher a field does not hold has no effect.
        for (TextWatcher watcher : vh.textWatchers) {
            vh.cardText.removeTextChangedListener(watcher);
            vh.cvcText.removeTextChangedListener(watcher);
            vh.expDateText.removeTextChangedListener(watcher);
        }
        vh.textWatchers.clear();

        // Restore state from the bridge
        vh.cardText.setText(mBridge.cardNumber);
        // Watchers are added only after setText, so restoring the saved text does not run them.
        addWatcher(vh, vh.cardText, new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is copied into the bridge, which is what localCardFromTextFields and
                // the next bind read.
                mBridge.cardNumber = vh.cardText.getText().toString();
            }
        });
        vh.cvcText.setText(mBridge.cvc);
        addWatcher(vh, vh.cvcText, new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The CVC is copied to the bridge, then the keyboard is hidden once the code is
                // long enough: 4 characters when the card number is detected as AMEX, 3 otherwise.
                // For example, typing "123" on a non-AMEX card hides it. The check is ">=", so it
                // also runs on later edits while the length stays at or above the limit.
                mBridge.cvc = vh.cvcText.getText().toString();

                // check length requirements and hide the keyboard automatically
                if (CardType.AMEX == vh.cardText.getCardType()) {
                    if (s.length() >= 4) {
                        CommonUtil.hideKeyboard(mBridge.activity);
                    }
                } else {
                    if (s.length() >= 3) {
                        CommonUtil.hideKeyboard(mBridge.activity);
                    }
                }
            }
        });

        vh.expDateText.setText(mBridge.expDate);
        // TextView calls watchers in the order they were added, so the expiration watcher runs
        // before the watcher that copies the field into the bridge.
        addWatcher(vh, vh.expDateText, new ExpirationDateTextWatcher());
        addWatcher(vh, vh.expDateText, new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mBridge.expDate = vh.expDateText.getText().toString();
            }
        });

        // All text fields need to be checked to see if all fields are valid.
        // The activity enables or disables the purchase button accordingly.
        AfterTextChangedWatcher validateWatcher = new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mBridge.activity.activateButtonIfFieldsValid();
            }
        };
        // One validation watcher is shared by all three fields, so any edit makes the activity
        // re-check the purchase button. The holder list holds it three times, and the removal loop
        // above clears each copy.
        addWatcher(vh, vh.cardText, validateWatcher);
        addWatcher(vh, vh.expDateText, validateWatcher);
        addWatcher(vh, vh.cvcText, validateWatcher);

        // Errors are drawn only when a validation run asked for them; each field gets its message
        // when invalid and has it cleared when valid.
        if (updatePaymentEntryError) {
            if (!cardNumberValid) {
                vh.cardText.setError(mBridge.activity.getString(R.string.invalid_card));
            } else {
                vh.cardText.setError(null);
            }

            if (!cvcValid) {
                vh.cvcText.setError(mBridge.activity.getString(R.string.invalid_cvc));
            } else {
                vh.cvcText.setError(null);
            }

            if (!expDateValid) {
                vh.expDateText.setError(mBridge.activity.getString(R.string.invalid_exp_date));
            } else {
                vh.expDateText.setError(null);
            }

            // Cleared so that later re-binds leave the fields without drawing these errors again.
            updatePaymentEntryError = false;
        }
    }

    /**
     * Adds the watcher to the field and records it on the holder, so the next bind of this holder
     * can remove it.
     */
    private void addWatcher(PaymentEntryBlockViewHolder vh, TextView field, TextWatcher watcher) {
        field.addTextChangedListener(watcher);
        vh.textWatchers.add(watcher);
    }

    private void bindTypePromotionalBlock(final PromotionalBlockViewHolder vh, int position) {
        vh.walletBalanceCheckBoxText.setText("Wallet balance (" + mBridge.walletBalance + ")");

        vh.walletSwitch.setChecked(mBridge.useWallet);
        // Same toggle as the payment block: invert the bridge value, update the bottom bar, store
        // it, then re-bind the totals row.
        vh.walletSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = !mBridge.useWallet;

                vh.walletSwitch.setChecked(isChecked);
                mBridge.activity.setBottomBarText(mBridge.activity.getString(
                        R.string.cart_bottombar_price_confirm, (isChecked) ? mBridge.totalPriceWithWallet : mBridge.totalPrice));

                mBridge.useWallet = isChecked;
                notifyItemChanged(mTotalPosition);
            }
        });

        vh.couponRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the coupon row from this block is tracked with State "First", where the
                // payment block uses "Repeat"; both open the same coupon screen.
                TrackingUtils.trackEvent(
                        "Checkout Apply Promo Clicked",
                        "State", "First");

                Intent couponIntent = new Intent(mBridge.activity, CouponActivity.class);
                mBridge.activity.startActivityForResult(couponIntent, 834);
            }
        });

        // The wallet row visibility is set on every bind, so a reused holder does not keep an old
        // state.
        if (mBridge.walletIsEmpty) {
            vh.walletRow.setVisibility(View.GONE);
        }else {
            vh.walletRow.setVisibility(View.VISIBLE);
        }
    }

    private void bindTypeRefundMessage(RefundMessageViewHolder vh, int position) {
        // Nothing to bind here
    }

    private void bindTypeAgreementsCheckbox(AgreementsCheckboxViewHolder vh, int position) {
        // Each toggle stores consent on the bridge and asks the activity to re-check whether
        // purchase can be enabled.
        vh.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBridge.agreedToTerms = isChecked;
                mBridge.activity.activateButtonIfFieldsValid();

                TrackingUtils.trackEvent("reimbursement_consent_checked",
                        "Checked after clicked", String.valueOf(isChecked));
            }
        });

        // The error shown follows the bridge flag on each bind. setCheckBoxError changes only the
        // view currently on screen, so the next bind returns to whatever this flag says.
        if (mBridge.showAgreementsError) {
            vh.checkbox.setError(mBridge.activity.getString(R.string.reimbursement_consent_error));
        } else {
            vh.checkbox.setError(null);
        }
    }

    /**
     * Builds a list of three default-constructed coupon responses.
     */
    private List<CouponResponse> getMockCoupons() {
        ArrayList<CouponResponse> list = new ArrayList<>();
        list.add(new CouponResponse());
        list.add(new CouponResponse());
        list.add(new CouponResponse());
        return list;
    }

    /**
     * Returns the autopay record of the first cart item whose medId and medNameId both match, or
     * null when none does. medId and medNameId must not be null, since equals is called on them.
     */
    private AutoPay getAutoPay(String medId, String medNameId) {
        for (SavedMedicationShoppingCartFragment.AccountMedicationCartItem accountMedicationCartItem : mBridge.accountMedsArray) {
            if (medId.equals(accountMedicationCartItem.medId) && medNameId.equals(accountMedicationCartItem.medNameId)) {
                return accountMedicationCartItem.autoPay;
            }
        }

        return null;
    }

    /**
     * Same match rule as getAutoPay. The first match decides; a null enrollAutoPay counts as
     * false, and no match returns false.
     */
    private boolean isEnrollAutoPay(String medId, String medNameId) {
        for (SavedMedicationShoppingCartFragment.AccountMedicationCartItem accountMedicationCartItem : mBridge.accountMedsArray) {
            if (medId.equals(accountMedicationCartItem.medId) && medNameId.equals(accountMedicationCartItem.medNameId)) {
                return Boolean.TRUE.equals(accountMedicationCartItem.enrollAutoPay);
            }
        }
        return false;
    }

    /**
     * Unlike the lookups, this writes the flag to every matching item, not just the first.
     */
    private void setEnrollAutoPay(String medId, String medNameId, boolean enrollAutoPay) {
        for (SavedMedicationShoppingCartFragment.AccountMedicationCartItem accountMedicationCartItem : mBridge.accountMedsArray) {
            if (medId.equals(accountMedicationCartItem.medId) && medNameId.equals(accountMedicationCartItem.medNameId)) {
                accountMedicationCartItem.enrollAutoPay = enrollAutoPay;
            }
        }
    }

    /**
     * Builds a Stripe card from the bridge's text. Month and year stay -1 when parsing fails.
     * Spaces are removed from the number, so "4000 1234" becomes "40001234". The bridge's
     * cardNumber must not be null.
     */
    private Card localCardFromTextFields() {
        int expMonth = -1;
        int expYear = -1;

        try {
            expMonth = NumberUtil.getExpMonth(mBridge.expDate);
            expYear = NumberUtil.getExpYear(mBridge.expDate);
        } catch (Exception e) {
            // failed to get month or year from the date format
            // this will be picked up later during card validation
        }

        Card.Builder builder = new Card.Builder(
                mBridge.cardNumber.replaceAll(" ", ""), expMonth, expYear, mBridge.cvc);
        return builder.build();
    }

    /**
     * Validate whatever card is being input, based on the fields given.
     */
    public boolean localValidatePaymentTextFields(boolean showErrors) {
        // The card is rebuilt from the bridge text on each call, so it reflects the latest edits
        // that the watchers copied over.
        Card card = localCardFromTextFields();
        boolean isValid = localValidatePayment(card, showErrors);

        // scroll to the top of the list so the errors are visible
        if (!isValid && showErrors) {
            // Scrolling to position 0 happens only on failure with errors requested.
            mBridge.recyclerView.smoothScrollToPosition(0);
        }

        return isValid;
    }

    private boolean localValidatePayment(Card card, boolean showErrors) {
        // check validity of text etc
        boolean cardNumberValid = card.validateNumber();
        boolean cvcValid = card.validateCVC();
        boolean expDateValid = card.validateExpiryDate();

        boolean okToGo = true;
        if (!cardNumberValid || !cvcValid || !expDateValid) {
            // local CC validation failed
            okToGo = false;

            if (showErrors) {
                // Errors go through the bridge's adapter, whose showPaymentEntryErrors stores the
                // flags and re-binds the entry row.
                mBridge.adapter.showPaymentEntryErrors(cardNumberValid, cvcValid, expDateValid);
            }
        }

        return okToGo;
    }

    /**
     * Create a Stripe token from the entered credit card information and add it to the profile
     */
    public void attemptPurchaseFromEnteredPayment() {
        final Card card = localCardFromTextFields();
        // An invalid card shows field errors and returns before any progress dialog or network
        // request.
        if (!localValidatePayment(card, true)) {
            return;
        }

        // The progress dialog is shown before the token request. In this method it is dismissed
        // only in the error callback; on success the token id is passed to the profile component.
        mBridge.activity.showProgressDialog();
        try {
            Stripe stripe = new Stripe("YOUR_STRIPE_PUBLISHABLE_KEY");
            stripe.createToken(card, new TokenCallback() {
                @Override
                public void onSuccess(Token token) {
                    // Only the token id, not the card, is handed to the profile component.
                    ManageAccountComponent.PROFILE.addStripeToken(AppController.getInstance(mBridge.activity), token.getId());
                }

                @Override
                public void onError(Exception error) {
                    // Show localized error message
                    mBridge.activity.mProgressDialog.dismiss();
                    // The Stripe error's localized message is shown in a new dialog.
                    showErrorDialog(error.getLocalizedMessage());
                }
            });
        }
        catch (AuthenticationException e) {
            // stripe API key is bad, we aren't talking to stripe at all
        }
    }

    public void showPaymentEntryErrors(boolean cardNumberValid, boolean cvcValid, boolean expDateValid) {
        // The flags are stored and the entry row is re-bound; bindTypePaymentEntry then draws the
        // errors once and clears the request.
        updatePaymentEntryError = true;
        // save the validation state
        this.cardNumberValid = cardNumberValid;
        this.cvcValid = cvcValid;
        this.expDateValid = expDateValid;

        int paymentEntryIndex = getPaymentEntryIndex();

        notifyItemChanged(paymentEntryIndex);

        // One tracking event is sent for each invalid field.
        if (!cardNumberValid) {
            TrackingUtils.trackEvent("Checkout Card Number Field Validation Error");
        }
        if (!cvcValid) {
            TrackingUtils.trackEvent("Checkout Card CVC Field Validation Error");
        }
        if (!expDateValid) {
            TrackingUtils.trackEvent("Checkout Card Expiration Field Validation Error");
        }
    }

    /**
     * Returns the first row whose type is payment entry, or -1 when there is none or no data is
     * set.
     */
    public int getPaymentEntryIndex() {
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).type == TYPE_PAYMENT_ENTRY) {
                    return i;
                }
            }
        } else {
            return -1;
        }
        return -1;
    }

    private void showErrorDialog(String message) {
        // A new dialog with a confirm button is created on each call, and the given message is
        // shown in it.
        PromptDialogFragment mErrorDialog = null;
        if (mErrorDialog == null) {
            mErrorDialog = PromptDialogFragment.newInstance(0);
            mErrorDialog.setPositiveButton(R.string.confirm);
        }
        mErrorDialog.setMessageString(message);
        if(!mErrorDialog.isAdded()) {
            mErrorDialog.show(mBridge.activity.getFragmentManager());
        }
    }

    /**
     * Sets the error directly on the first terms checkbox row, without a re-bind. If that row is
     * not on screen, findViewHolderForAdapterPosition returns null and nothing is changed.
     */
    public void setCheckBoxError(String error) {
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).type == TYPE_AGREEMENTS_CHECKBOX) {
                    AgreementsCheckboxViewHolder vh = (AgreementsCheckboxViewHolder) mBridge.recyclerView
                            .findViewHolderForAdapterPosition(i);
                    if (vh != null) {
                        vh.checkbox.setError(error);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Common base holder, so one adapter type can return every row holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Views are looked up once when the holder is built and reused across binds.
     */
    public class MedicationRowViewHolder extends ViewHolder {

        final TextView medName;
        final TextView medDosage;
        final TextView price;
        final CouponView couponView;
        final View bottomDivider;
        final View autoPayView;
        final View autoPayEnrolled;
        final View learnMoreLink;
        final CheckBox autoPayOptInCheckBox;

        public MedicationRowViewHolder(View view) {
            super(view);

            medName = (TextView) view.findViewById(R.id.title);
            medDosage = (TextView) view.findViewById(R.id.description);
            price = (TextView) view.findViewById(R.id.price);
            couponView = (CouponView) view.findViewById(R.id.coupon_view);
            bottomDivider = view.findViewById(R.id.medication_divider);
            autoPayView = view.findViewById(R.id.auto_pay_holder);
            autoPayEnrolled = view.findViewById(R.id.autopay_enrolled_view);
            // The learn-more link and opt-in checkbox are looked up inside the autopay view, not
            // the whole row.
            learnMoreLink = autoPayView.findViewById(R.id.learn_more_link);
            autoPayOptInCheckBox = (CheckBox) autoPayView.findViewById(R.id.autopay_optin_checkbox);
        }
    }

    public class HeaderViewHolder extends ViewHolder {

        final TextView headerText;

        public HeaderViewHolder(View view) {
            super(view);

            headerText = (TextView) view.findViewById(R.id.header);
        }
    }

    /**
     * Holder for the payment summary, with the wallet switch, card brand and last four digits, and
     * the coupon and payment-method rows.
     */
    public class PaymentBlockViewHolder extends ViewHolder {

        final TextView walletBalanceCheckBoxText;
        final TextView cardText;
        final Switch walletSwitch;
        final ImageView cardImage;
        final View roundingInfoButton;
        final View walletDivider;
        final View walletRow;
        final View couponRow;
        final View paymentRow;

        public PaymentBlockViewHolder(View view) {
            super(view);

            walletBalanceCheckBoxText = (TextView) view.findViewById(R.id.wallet_amount);
            cardText = (TextView) view.findViewById(R.id.card_info);
            walletSwitch = (Switch) view.findViewById(R.id.wallet_enabled);
            cardImage = (ImageView) view.findViewById(R.id.credit_card_image);
            roundingInfoButton = view.findViewById(R.id.rounding_info_button);
            paymentRow = view.findViewById(R.id.payment_method_row);
            walletRow = view.findViewById(R.id.wallet_row);
            couponRow = view.findViewById(R.id.coupon_row);
            walletDivider = view.findViewById(R.id.wallet_divider);
        }
    }

    public class ReminderRowViewHolder extends ViewHolder {

        final TextView reminderText;

        public ReminderRowViewHolder(View view) {
            super(view);

            reminderText = (TextView) view.findViewById(R.id.reminder_text);
        }
    }

    /**
     * Holder for the totals block, with its price, coupons, wallet contribution and rounding
     * contribution.
     */
    public class TotalBlockViewHolder extends ViewHolder {

        final TextView priceText;
        final CouponView couponView;
        final View couponHolder;
        final View walletBlock;
        final TextView walletSubtotalContribution;
        final View roundingBlock;
        final TextView roundingSubtotalContribution;
        final View roundingInfoButton;
        final TextView walletText;
        final TextView roundingText;

        public TotalBlockViewHolder(View view) {
            super(view);

            priceText = (TextView) view.findViewById(R.id.total_cost);
            couponView = (CouponView) view.findViewById(R.id.coupon_view);
            couponHolder = view.findViewById(R.id.coupon_holder);
            walletBlock = view.findViewById(R.id.wallet_subtotal_holder);
            walletSubtotalContribution = (TextView) view.findViewById(R.id.wallet_subtotal_price);
            roundingBlock = view.findViewById(R.id.rounding_subtotal_holder);
            roundingSubtotalContribution = (TextView) view.findViewById(R.id.rounding_subtotal_price);
            roundingInfoButton = view.findViewById(R.id.rounding_info_button);
            walletText = (TextView) view.findViewById(R.id.wallet_text);
            roundingText = (TextView) view.findViewById(R.id.rounding_text);
        }
    }

    /**
     * Holder for the promotional block, which has only the wallet row and the coupon row.
     */
    public class PromotionalBlockViewHolder extends ViewHolder {

        final View walletRow;
        final View couponRow;
        final TextView walletBalanceCheckBoxText;
        final Switch walletSwitch;

        public PromotionalBlockViewHolder(View view) {
            super(view);

            walletRow = view.findViewById(R.id.wallet_row);
            couponRow = view.findViewById(R.id.coupon_row);
            walletBalanceCheckBoxText = (TextView) view.findViewById(R.id.wallet_amount);
            walletSwitch = (Switch) view.findViewById(R.id.wallet_enabled);
        }
    }

    public class PaymentEntryBlockViewHolder extends ViewHolder {

        final CreditCardEditText cardText;
        final EditText expDateText;
        final EditText cvcText;
        final View cameraButton;
        /**
         * Watchers this holder's fields currently carry; it stays with the holder across binds so
         * they can be removed before new ones are added.
         */
        final List<TextWatcher> textWatchers = new ArrayList<>();

        public PaymentEntryBlockViewHolder(View view) {
            super(view);

            cardText = (CreditCardEditText) view.findViewById(R.id.card_number);
            expDateText = (EditText) view.findViewById(R.id.exp_date);
            cvcText = (EditText) view.findViewById(R.id.cvc);
            cameraButton = view.findViewById(R.id.camera_button);
        }
    }

    /**
     * The refund message row shows only its layout, so nothing is looked up.
     */
    public class RefundMessageViewHolder extends ViewHolder {

        public RefundMessageViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for the terms consent row; its checkbox carries both the consent listener and the
     * error text.
     */
    public class AgreementsCheckboxViewHolder extends ViewHolder {

        final CheckBox checkbox;

        public AgreementsCheckboxViewHolder(View view) {
            super(view);
            checkbox = (CheckBox) view.findViewById(R.id.checkbox);
        }
    }
}
