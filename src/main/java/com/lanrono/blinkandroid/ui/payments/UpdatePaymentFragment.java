/*
 * Collects card number, expiry, CVC and ZIP and checks them with Stripe's Card validators. If all
 * pass, it asks Stripe for a token and sends the token id to the payments API. submitPayment
 * drives this flow from onSave. TokenCallback receives Stripe's result and uses the shared
 * submitting flag to block a second submission. Success ends in onPaymentSuccess and failure in
 * showError, and both close the progress dialog. The camera button starts a card scan whose result
 * prefills the number and expiry.
 */
package com.lanrono.blinkandroid.ui.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.model.account.Account;
import com.lanrono.blinkandroid.api.ApiFactory;
import com.lanrono.blinkandroid.util.AnalyticsTextWatcher;
import com.lanrono.blinkandroid.util.CardExpiryFormatter;
import com.lanrono.blinkandroid.ui.base.BaseUpdateFragment;
import com.lanrono.blinkandroid.ui.misc.ProgressDialogFragment;
import com.lanrono.blinkandroid.ui.misc.PromptDialogFragment;
import com.lanrono.blinkandroid.ui.profile.UpdateProfileInformationActivity;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.ExpiryDateEditText;
import com.stripe.android.view.StripeEditText;

import g.h.j.a;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

public class UpdatePaymentFragment extends BaseUpdateFragment {

  public CardNumberEditText cardNumberField;
  private ExpiryDateEditText expiryField;
  private StripeEditText cvcField;

  private EditText zipField;

  private ApiFactory paymentRepository;
  private View cameraButton;
  /**
   * True while a token is being sent to the API; it blocks a second send.
   */
  boolean submitting = false;

  /**
   * Reads the first two characters, so "07/25" gives 7; it throws if the text is shorter than that
   * or not numeric.
   */
  private Integer getExpiryMonth() {
    return Integer.parseInt(expiryField.getText().toString().substring(0, 2));
  }

  /**
   * Reads everything from index 3 on, so "07/25" gives 25 and "07/2027" gives 2027.
   */
  private Integer getExpiryYear() {
    return Integer.parseInt(expiryField.getText().toString().substring(3, expiryField.length()));
  }


  private void dismissProgress() {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  private void showProgress() {
    // The dialog is created once and reused; the isAdded check keeps it from being shown twice.
    if (progressDialog == null) {
      progressDialog = ProgressDialogFragment.newInstance(1);
      progressDialog.setMessage(R.string.please_wait);
      progressDialog.g(false);
    }
    if (!progressDialog.isAdded()) {
      progressDialog.showSafely(getChildFragmentManager());
    }
  }

  private void submitPayment() {
    // Any value whose parse throws stays -1 and goes to the builder unchanged.
    int month = -1, year = -1;
    try {
      month = getExpiryMonth();
      year = getExpiryYear();
    } catch (Exception ex) {

    }
    // Spaces are stripped from the number, so "4242 4242 4242 4242" becomes sixteen digits.
    Card.Builder cardBuilder = new Card.Builder(
        cardNumberField.getText().toString().replaceAll(" ", ""),
        month,
        year,
        cvcField.getText().toString());
    cardBuilder.addressZip(zipField.getText().toString());
    // All four checks run, so every bad field is flagged at once, and each valid field has its
    // earlier error cleared.
    boolean valid = true;
    Card card = cardBuilder.build();
    if (!card.validateNumber()) {
      cardNumberField.setError(requireContext().getString(R.string.invalid_card));
      valid = false;
    } else {
      cardNumberField.setError(null);
    }

    if (!card.validateCVC()) {
      cvcField.setError(requireContext().getString(R.string.invalid_cvc));
      valid = false;
    } else {
      cvcField.setError(null);
    }

    if (!card.validateExpiryDate()) {
      expiryField.setError(requireContext().getString(R.string.invalid_exp_date));
      valid = false;
    } else {
      expiryField.setError(null);
    }

    // ZIP only has to be non-empty.
    if (TextUtils.isEmpty(zipField.getText().toString())) {
      zipField.setError(requireContext().getString(R.string.invalid_zip_code));
      valid = false;
    } else {
      zipField.setError(null);
    }

    if (valid) {
      showProgress();
      try {
        // Errors thrown while creating the client or starting the request go to showError, which
        // also closes the progress dialog.
        Stripe stripe = new Stripe(BlinkApplication.getAppContext(),
            "YOUR_STRIPE_PUBLISHABLE_KEY");
        stripe.createToken(card, new TokenCallback());
      } catch (Exception e) {
        showError(e.getMessage());
      }
    }
  }

  private class TokenCallback implements ApiResultCallback<Token> {
    @Override public void onSuccess(Token result) {

      // Ignores a token that arrives while another is being submitted; the first lambda in the
      // chain clears the flag.
      if (!submitting) {
        submitting = true;
        paymentRepository.addPaymentToken(result.getId())
            .a(() -> submitting = false)
            .a(z -> onPaymentSuccess(), e -> {
              showError(e.getMessage());
            });
      }
    }

    /**
     * Clears the flag so the user can try again.
     */
    @Override public void onError(Exception error) {
      submitting = false;
      dismissProgress();
      showError(error.getLocalizedMessage());
    }
  }

  private void showError(String message) {
    dismissProgress();
    // The prompt is created once; later errors only change its message, and it is shown under the
    // tag paymentdialog when it is not already added.
    if (promptDialog == null) {
      promptDialog = PromptDialogFragment.newInstance(0);
      promptDialog.setPositiveButton(R.string.confirm);
    }
    promptDialog.setMessageString(message);
    if (!promptDialog.isAdded()) {
      promptDialog.showSafely(getChildFragmentManager(), "paymentdialog");
    }
  }

  private void onPaymentSuccess() {
    dismissProgress();
    // Reports OK to whoever started the host activity, and lets the profile screen continue when
    // it is the host.
    requireActivity().setResult(Activity.RESULT_OK);
    Toast.makeText(requireActivity(), R.string.payment_capture_success, Toast.LENGTH_SHORT).show();

    if (requireActivity() instanceof UpdateProfileInformationActivity) {
      UpdateProfileInformationActivity act = (UpdateProfileInformationActivity) requireActivity();
      act.onPaymentSaved();
    }
  }

  /**
   * Finishes with RESULT_CANCELED so the caller can tell a discard from a save.
   */
  @Override public void onDiscardChanges() {
    requireActivity().setResult(Activity.RESULT_CANCELED);
    requireActivity().finish();
  }

  @Override public void onSave() {
    BlinkApplication.getAnalytics().trackEvent("Add Payment Save Clicked");
    submitPayment();
  }

  @Override public void onDataChanged(Account account) {

  }

  /**
   * Only the number and expiry are filled; CVC and ZIP are left for the user.
   */
  public void fillFromScan(CreditCard card) {
    if (card.cardNumber != null) {
      cardNumberField.setText(card.cardNumber);
    }

    if (card.isExpiryValid()) {
      // Pads one-digit months, so month 7 and year 2027 give "07/2027".
      String out = "" + card.expiryMonth;
      if (out.length() == 1) {
        out = "0" + out;
      }
      out += "/";
      out += card.expiryYear;
      expiryField.setText(out);
    }
  }

  @Override public void setBusy(boolean saveInProgress) {
    this.saveInProgress = saveInProgress;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 456 is the request code the camera button uses; a result without scan data changes nothing.
    if (requestCode == 456) {
      if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
        CreditCard acceptedScan = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
        fillFromScan(acceptedScan);
      }
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FragmentBinder.bind(this);
    paymentRepository = ApiFactory.getInstance();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
    View v = inflater.inflate(R.layout.fragment_update_payment, container, false);
    // The same colour is given to the three Stripe fields as their error colour.
    int errorColor = a.a(BlinkApplication.getAppContext(), R.color.bk_red);
    cardNumberField = (CardNumberEditText) v.findViewById(R.id.card);
    expiryField = (ExpiryDateEditText) v.findViewById(R.id.expiration);
    expiryField.addTextChangedListener(new CardExpiryFormatter(expiryField));
    cvcField = (StripeEditText) v.findViewById(R.id.cvc);
    cardNumberField.setErrorColor(errorColor);
    expiryField.setErrorColor(errorColor);
    cvcField.setErrorColor(errorColor);

    zipField = (EditText) v.findViewById(R.id.zip);
    saveButton = (Button) v.findViewById(R.id.full_width_button);
    saveButton.setOnClickListener(saveClickListener);
    saveButton.setText(title);

    // The prefix depends on saveInProgress when the view is created: true gives events like
    // payment_capture_enter_cvc, and false gives update_payment_enter_cvc.
    String screen = (saveInProgress) ? "payment_capture_" : "update_payment_";
    // Analytics
    cardNumberField.addTextChangedListener(
        new AnalyticsTextWatcher(screen + "enter_card_number"));
    expiryField.addTextChangedListener(new AnalyticsTextWatcher(screen + "enter_expiration"));
    cvcField.addTextChangedListener(new AnalyticsTextWatcher(screen + "enter_cvc"));
    zipField.addTextChangedListener(new AnalyticsTextWatcher(screen + "enter_zip"));
    cameraButton = v.findViewById(R.id.camera_button);
    cameraButton.setOnClickListener(view -> {
      BlinkApplication.getAnalytics().trackEvent("Add Payment Camera Clicked");
      Intent intent = new Intent(requireContext(), CardIOActivity.class);
      // The scan must capture expiry but not CVV or postal code, matching what fillFromScan fills.
      intent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
      intent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
      intent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
      startActivityForResult(intent, 456);
    });
    return v;
  }
}
