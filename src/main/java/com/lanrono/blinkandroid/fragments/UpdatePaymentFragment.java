/*
 * Collects credit card details, checks them locally with Stripe's Card validators, turns them into
 * a Stripe token and hands the token to the account component. The path runs onSave, then
 * onConfirm, then validation, a waiting dialog and createToken. StripTokenCallback.onSuccess then
 * calls addStripeToken, and AddStripeTokenCompleteEvent shows success or an error before
 * refreshing the account. RefreshAccountCompleteEvent closes the waiting dialog. A card.io camera
 * scan can fill in the number and expiry. mIsSaving, shared by the callback and the event handler,
 * keeps a second addStripeToken from starting while one is pending.
 */
package com.lanrono.blinkandroid.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.activities.account.UpdateProfileInformationActivity;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.AddStripeTokenServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.PatchAccountServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.RefreshAccountServiceAction;
import com.lanrono.blinkandroid.util.TrackingTextWatcher;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.util.log.SLog;
import com.lanrono.blinkandroid.widgets.ProgressDialogFragment;
import com.lanrono.blinkandroid.widgets.PromptDialogFragment;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.exception.AuthenticationException;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

public class UpdatePaymentFragment extends UpdateFragment {

    /**
     * Identifies the card.io scan result in onActivityResult.
     */
    public static final int CARD_SCAN_REQUEST_CODE = 456;
    private final String TRACKING_PREFIX_PAYMENT_CAPTURE = "payment_capture_";
    private final String TRACKING_PREFIX_UPDATE_PAYMENT = "update_payment_";
    public EditText mCardNumberValue;
    /**
     * Set when the token is sent to the account component, and cleared when that call completes or
     * Stripe reports an error.
     */
    boolean mIsSaving = false;
    private EditText mExpirationValue;
    private EditText mCvcValue;
    private EditText mZipCodeValue;
    private View mCameraButton;

    public UpdatePaymentFragment() {

    }

    /**
     * @see UpdateFragment#setAccountCapture(boolean)
     */
    @Override
    public void setAccountCapture(boolean capture) {
        this.mAccountCapture = capture;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate so the add-token and refresh events reach this fragment.
        mAppSessionListener.register(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_update_payment, container, false);

        mCardNumberValue = (EditText) view.findViewById(R.id.card);
        mExpirationValue = (EditText) view.findViewById(R.id.expiration);
        // This watcher inserts the slash that getExpMonth and getExpYear rely on.
        mExpirationValue.addTextChangedListener(new ExpirationDateTextWatcher());
        mCvcValue = (EditText) view.findViewById(R.id.cvc);
        mZipCodeValue = (EditText) view.findViewById(R.id.zip);

        mBottomButton = view.findViewById(R.id.full_width_button);
        mBottomButtonText = (TextView) mBottomButton.findViewById(R.id.button_text);
        // The listener and label come from the base-class setters, which must run before this
        // point.
        mBottomButton.setOnClickListener(mBottomButtonListener);
        mBottomButtonText.setText(mBottomButtonString);

        // The mode must be set before view creation; in capture mode, for example, the card field
        // reports "payment_capture_enter_card_number".
        String trackingPrefix = mAccountCapture ? TRACKING_PREFIX_PAYMENT_CAPTURE : TRACKING_PREFIX_UPDATE_PAYMENT;
        mCardNumberValue.addTextChangedListener(new TrackingTextWatcher(trackingPrefix + "enter_card_number"));
        mExpirationValue.addTextChangedListener(new TrackingTextWatcher(trackingPrefix + "enter_expiration"));
        mCvcValue.addTextChangedListener(new TrackingTextWatcher(trackingPrefix + "enter_cvc"));
        mZipCodeValue.addTextChangedListener(new TrackingTextWatcher(trackingPrefix + "enter_zip"));

        mCameraButton = view.findViewById(R.id.camera_button);
        mCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.trackEvent("Add Payment Camera Clicked");
                Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);
                // The scan must include an expiry, while CVV and postal code are not requested, so
                // the user always types those.
                scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
                scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
                scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
                startActivityForResult(scanIntent, CARD_SCAN_REQUEST_CODE);
            }
        });

        if (mHideBreadCrumb) {
            view.findViewById(R.id.step_tracker).setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Updates the fields based on the credit card fetched via camera
     * @param card the credit card
     */
    public void updateInformation(CreditCard card) {
        // A scan may return no number, in which case the field keeps its current text.
        if (card.cardNumber != null) {
            mCardNumberValue.setText(card.cardNumber);
        }

        // The month is padded to two digits: month 3 becomes "03/" followed by the year as the
        // scanner reports it.
        if (card.isExpiryValid()) {
            String expireString = "" + card.expiryMonth;
            if (expireString.length() == 1) {
                expireString = "0" + expireString;
            }
            expireString += "/";
            expireString += card.expiryYear;
            mExpirationValue.setText(expireString);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from other requests, or with no scan extra, are ignored.
        if ((requestCode == CARD_SCAN_REQUEST_CODE) && (data != null) && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            updateInformation(scanResult);
        }
    }

    private void onConfirm() {
        // If the expiry text is too short or not numeric, parsing throws and the month and year
        // stay -1, which validateExpiryDate then rejects.
        int expMonth = -1, expYear = -1;
        try {
            expMonth = getExpMonth();
            expYear = getExpYear();
        } catch (Exception e) {
            // ignore
        }

        // Spaces are removed so a number typed or scanned in groups validates as one digit string.
        Card.Builder builder = new Card.Builder(mCardNumberValue
                .getText().toString().replaceAll(" ", ""), expMonth, expYear,
                mCvcValue.getText().toString());
        builder.addressZip(mZipCodeValue.getText().toString());
        Card card = builder.build();
        // Every field is checked even after a failure, so all errors show at once, and valid
        // fields have their old errors cleared.
        boolean passedValidation = true;
        if (!card.validateNumber()) {
            mCardNumberValue.setError(getActivity().getString(
                    R.string.invalid_card));
            passedValidation = false;
        } else {
            mCardNumberValue.setError(null);
        }
        if (!card.validateCVC()) {
            mCvcValue
                    .setError(getActivity().getString(R.string.invalid_cvc));
            passedValidation = false;
        } else {
            mCvcValue.setError(null);
        }
        if (!card.validateExpiryDate()) {
            mExpirationValue.setError(getActivity().getString(
                    R.string.invalid_exp_date));
            passedValidation = false;
        } else {
            mExpirationValue.setError(null);
        }
        // The zip code is only checked for being non-empty.
        if (TextUtils.isEmpty(mZipCodeValue.getText().toString())) {
            mZipCodeValue.setError(getActivity().getString(
                    R.string.invalid_zip_code));
            passedValidation = false;
        } else {
            mZipCodeValue.setError(null);
        }

        if (passedValidation) {
            // The waiting dialog stays up until a Stripe error, onTokenAdded or the refresh event
            // dismisses it.
            showWaitingDialog();
            try {
                Stripe stripe = new Stripe("YOUR_STRIPE_PUBLISHABLE_KEY");
                // Tokenizing is asynchronous and its result arrives in StripTokenCallback; only an
                // AuthenticationException thrown here goes straight to the error dialog.
                stripe.createToken(card, new StripTokenCallback());
            } catch (AuthenticationException e) {
                showErrorDialog(e.getMessage());
            }
        }
    }

    private void showWaitingDialog() {
        // Built once and not cancelable, so the user cannot dismiss it mid-request; the isAdded
        // check stops it being shown twice.
        if (mWaitDialog == null) {
            mWaitDialog = ProgressDialogFragment.newInstance(UpdateFragment.DIALOG_WAITING);
            mWaitDialog.setMessage(R.string.please_wait);
            mWaitDialog.setCancelable(false);
        }
        if (!mWaitDialog.isAdded()) {
            mWaitDialog.show(getActivity().getFragmentManager());
        }
    }

    private void showErrorDialog(String localizedMessage) {
        // The dialog is reused and only its message changes between calls.
        if (mErrorDialog == null) {
            mErrorDialog = PromptDialogFragment.newInstance(UpdateFragment.DIALOG_ERROR);
            mErrorDialog.setPositiveButton(R.string.confirm);
        }
        mErrorDialog.setMessageString(localizedMessage);
        if (!mErrorDialog.isAdded()) {
            mErrorDialog.show(getActivity().getFragmentManager());
        }
    }

    /**
     * Assumes "MM/..." text from ExpirationDateTextWatcher, with the month in the first two
     * characters. Shorter text throws, and onConfirm catches it.
     */
    private Integer getExpMonth() {
        return Integer.parseInt(mExpirationValue.getText().toString().substring(0, 2));
    }

    /**
     * Everything after the slash at index 2 is the year as typed, so "05/" followed by two digits
     * yields those two digits.
     */
    private Integer getExpYear() {
        return Integer.parseInt(mExpirationValue.getText().toString().substring(3,
                mExpirationValue.length()));
    }

    @Override
    public void onSavingStarted() {
    }

    @Override
    public void onSave() {
        TrackingUtils.trackEvent("Add Payment Save Clicked");
        onConfirm();
    }

    @Override
    public void onSavingComplete(PatchAccountServiceAction.PatchAccountCompleteEvent event) {
    }

    @Override
    public void bindAccount(Account account) {
    }

    /**
     * Handles the reply to addStripeToken. A non-null account means success; otherwise the
     * error_message argument is shown if present, else the reason phrase. Either way the account
     * is then refreshed, and that refresh event closes the waiting dialog.
     */
    public void onEventMainThread(AddStripeTokenServiceAction.AddStripeTokenCompleteEvent event) {
        mIsSaving = false;
        if (event.account != null) {
            onTokenAdded();
        } else if (event.sn.args.getString("error_message") != null) {
            showErrorDialog(event.sn.args.getString("error_message"));
        } else {
            showErrorDialog(event.sn.reasonPhrase);
        }

        // refresh the account so it picks up the payment information.
        ManageAccountComponent.PROFILE.refreshAccount(AppController.getInstance(getActivity()));

    }

    @Override
    public void onCancelOnConfirm() {
        // RESULT_CANCELED tells the calling activity that the payment information did not change.
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    /**
     * On add stripe account is successful
     */
    private void onTokenAdded() {

        // The wait dialog may never have been created, hence the null check.
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
        }
        // lets the calling activity know that the payment info has changed
        getActivity().setResult(Activity.RESULT_OK);

        // The success toast follows the RESULT_OK set just above, and a PaymentSavedEvent is then
        // posted for the next screen.
        Toast.makeText(getActivity(), R.string.payment_capture_success, Toast.LENGTH_SHORT)
                .show();

        // the following screen can listen to this and do its own stuff
        mAppController.postEvent(new UpdateProfileInformationActivity.PaymentSavedEvent());

    }

    /**
     * Also dismisses the waiting dialog after a failed add, because the refresh runs on both
     * outcomes.
     */
    public void onEventMainThread(RefreshAccountServiceAction.RefreshAccountCompleteEvent event) {
        // this is called after payment is saved.
        SLog.i("RefreshAccountCompleteEvent: {}", event.account);
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * Formats expiry input as MM/YY-style text by adding or removing the slash after two
     * characters.
     */
    public static class ExpirationDateTextWatcher implements TextWatcher {

        private int mPrevLength = 0;
        private boolean mSelfChange;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Growth in length compared with the previous call tells typing apart from deleting.
            boolean added = s.length() - mPrevLength > 0;
            // Typing "1" then "2" gives "12" with added true, so "/" is appended. The append calls
            // afterTextChanged again at length 3, where neither branch applies.
            if (s.length() == 2 && added) {
                s.append('/');
            }

            // Backspacing "12/" to "12" gives added false, so the "2" is removed too, leaving "1".
            // Deleting the slash therefore also deletes the digit before it.
            if (s.length() == 2 && !added) {
                s.replace(s.length() - 1, s.length(), "");
            }

            // Recorded after this method's own edits so the next call compares against the text
            // the user actually sees.
            mPrevLength = s.length();
        }
    }

    private class StripTokenCallback extends TokenCallback {

        @Override
        public void onSuccess(Token token) {

            // Only the first success starts addStripeToken; further successes are dropped until
            // the completion event clears mIsSaving.
            if (!mIsSaving) {
                mIsSaving = true;
                ManageAccountComponent.PROFILE.addStripeToken(AppController.getInstance(getActivity()),
                        token.getId());
            }
        }

        @Override
        public void onError(Exception error) {
            // Clearing the flag and closing the waiting dialog lets the user correct the card and
            // try again.
            mIsSaving = false;

            if (mWaitDialog != null) {
                mWaitDialog.dismiss();
            }
            showErrorDialog(error.getLocalizedMessage());
        }
    }

}
