/*
 * Shows the pharmacist help screen. It resolves one phone number at creation, displays it and
 * dials it on tap, and offers a button back to MainActivity's pharmacy tab. The number comes from
 * the account's card when that card has a non-empty help number, otherwise from a string resource.
 */
package com.lanrono.blinkandroid.ui.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.models.v2.V2BlinkCard;
import com.lanrono.blinkandroid.util.KeyboardUtils;
import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.ui.main.MainActivity;

public class PharmacistInstructionsActivity extends BaseActivity {
    /**
     * Resolved once in onCreate and read later by the click listener, so a card change after
     * creation is not seen until the activity is created again.
     */
    private String pharmacistPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.createWithLayout(savedInstanceState, R.layout.activity_pharmacist_instructions, false);

        pharmacistPhone = getString(R.string.phone_number_pharmacist);
        V2BlinkCard card = accountManager.getBlinkCard();
        // A missing card or a null or empty help number keeps the resource default.
        if ((card != null) && (!TextUtils.isEmpty(card.getPharmacyHelpNumber()))) {
            pharmacistPhone = card.getPharmacyHelpNumber();
        }

        setToolbarTitle(R.string.pharmacist_help);

        findViewById(R.id.payButton).setOnClickListener(view -> {
            BlinkApplication.getAnalytics().track("View Pharmacy Card Clicked", "Pharmacist Instructions");
            Intent mainIntent = new Intent(PharmacistInstructionsActivity.this, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainIntent.putExtra("current_page", R.id.nav_pharmacy);
            startActivity(mainIntent);
        });

        TextView phoneNumberTextView = findViewById(R.id.phoneNumber);
        // The shown text and the dialed number come from the same field, so the user dials exactly
        // what is displayed.
        phoneNumberTextView.setText(pharmacistPhone);
        phoneNumberTextView.setOnClickListener(view -> {
            BlinkApplication.getAnalytics().track("Pharmacist Instructions Phone Number Clicked");
            // The tap is logged before dialing.
            KeyboardUtils.dial(this, pharmacistPhone);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        BlinkApplication.getAnalytics().trackScreen("Pharmacist Instructions");
    }
}
