/*
 * Shows contact options: an email button that opens a chooser for a mailto intent, a phone button,
 * and the support hours. Accounts that are null or where isMagicAccount() is true dial one support
 * number directly. Other accounts get a prompt dialog offering two call choices. The pharmacy
 * choice prefers the phone number on the user's card over the string resources, and the hours text
 * replaces the layout's only when a stored value is non-empty.
 */
package com.lanrono.blinkandroid.ui.info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.local.model.Account;
import com.lanrono.blinkandroid.db.local.model.BlinkCard;
import com.lanrono.blinkandroid.managers.SessionManager;
import com.lanrono.blinkandroid.utils.CurrencyFormatter;
import com.lanrono.blinkandroid.util.KeyboardUtils;
import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.ui.misc.PromptDialogFragment;

public class ContactUsActivity extends BaseActivity {
  /**
   * Created on first use and kept, so later taps reuse the same fragment while its items, title
   * and callback are set again each time.
   */
  private PromptDialogFragment dialogFragment;

  private void showCallOptions() {
    if (dialogFragment == null) {
      dialogFragment = PromptDialogFragment.newInstance(130);
    }

    dialogFragment.setItems(
        new String[] { getString(R.string.call_blink_at_pharmacy), getString(R.string.call_blink_other_questions) });
    dialogFragment.setTitle(R.string.call_blink_title);
    dialogFragment.createDialog((dialog, id, which) -> {
      final boolean magic = SessionManager.getInstance().isMagicUser();
      String phoneNumber;
      // which is the tapped item's index: 0 is the pharmacy call and 1 is other questions; any
      // other index returns without dialing.
      switch (which) {
        case 0:
          BlinkApplication.getAnalytics().trackEvent("Contact Us Call At Pharmacy Clicked");
          // Precedence for the pharmacy number: the resource number, replaced by the magic contact
          // number when isMagicUser() is true, then by the card's phone when a card exists with a
          // non-empty number. A user with such a card always gets the card number.
          phoneNumber = getString(R.string.phone_number_call_at_pharmacy);
          if (magic) {
            phoneNumber = getString(R.string.magic_contact_number);
          }
          // use the number of their pharmacy if we have one
          BlinkCard blinkCard = cardProvider.getBlinkCard();
          if (blinkCard != null) {
            if (!TextUtils.isEmpty(blinkCard.getPhoneNumber())) {
              phoneNumber = blinkCard.getPhoneNumber();
            }
          }
          break;
        case 1:
          BlinkApplication.getAnalytics().trackEvent("Contact Us Call Other Questions Clicked");
          phoneNumber = getString(R.string.phone_number_other_questions);
          if (magic) {
            phoneNumber = getString(R.string.magic_contact_number);
          }
          break;
        default:
          return;
      }

      KeyboardUtils.dial(this, phoneNumber);
    });

    // Showing is skipped while this fragment is already added, since adding an added fragment
    // again fails.
    if (!dialogFragment.isAdded()) {
      dialogFragment.showPrompt(getSupportFragmentManager(), "contact");
    }
  }

  @Override
  @SuppressLint("MissingSuperCall")
  protected void onCreate(Bundle savedInstanceState) {
    // The layout is set through the base class's onCreateWithLayout rather than super.onCreate,
    // which is why the missing-super-call lint check is suppressed.
    super.onCreateWithLayout(savedInstanceState, R.layout.activity_contact_us, false);
    BlinkApplication.getAnalytics().trackScreen("Contact Us");

    setToolbarTitle(R.string.settings_contact_us);

    View emailButton = findViewById(R.id.email);
    TextView phoneButton = findViewById(R.id.phone);

    emailButton.setOnClickListener(view -> {
      BlinkApplication.getAnalytics().trackEvent("Contact Us Email Clicked");
      Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",
          getString(R.string.contact_us_email_address), null));
      startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email_intent_chooser)));
    });

    Account account = getAccount();
    // A null account takes the same path as one where isMagicAccount() is true: the support number
    // is shown and dialed directly, with no prompt.
    if (account == null || account.isMagicAccount()) {
      final String phantomPhoneNumber = getString(R.string.phone_number_support);
      phoneButton.setText(phantomPhoneNumber);
      phoneButton.setOnClickListener(view -> {
        BlinkApplication.getAnalytics().trackEvent("Contact Us Call Phantom Number Clicked");
        KeyboardUtils.dial(this, phantomPhoneNumber);
      });
    } else {
      phoneButton.setText(R.string.contact_us_call_support);
      phoneButton.setOnClickListener(view -> {
        BlinkApplication.getAnalytics().trackEvent("Contact Us Call PillHub Support Clicked");
        showCallOptions();
      });
    }

    // Only a non-empty stored value replaces the hours text from the layout.
    final String hours = CurrencyFormatter.getString("customer_service_hours");
    if (!TextUtils.isEmpty(hours)) {
      TextView contactHoursView = ((TextView) findViewById(R.id.hours));
      contactHoursView.setText(hours);
    }

  }

}
