/*
 * Shows the patient help screen with two actions: a button that returns to MainActivity on its
 * pharmacy tab, and a phone-number view that opens a two-choice call picker. The picker is one
 * PromptDialogFragment kept in a field and reused across taps. Choosing an entry logs an analytics
 * event, picks a number and hands it to KeyboardUtils.dial. The pharmacy entry prefers the number
 * stored on the account's card and falls back to a string resource.
 */
package com.lanrono.blinkandroid.ui.info;

import android.annotation.SuppressLint;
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
import com.lanrono.blinkandroid.ui.misc.PromptDialogFragment;

public class PatientInstructionsActivity extends BaseActivity {
    /**
     * Created on the first tap and reused for later taps; items, title and listener are reassigned
     * on every call to showCallOptions, so the latest listener is the one that runs.
     */
    private PromptDialogFragment dialogFragment;

    private void showCallOptions() {
        if (dialogFragment == null) {
            dialogFragment = PromptDialogFragment.newInstance(131);
        }

        dialogFragment.setItems(new String[]{getString(R.string.call_blink_at_pharmacy), getString(R.string.call_blink_other_questions)});
        dialogFragment.setTitle(R.string.call_blink_title);
        // which is the index into the items array set just above: 0 is the pharmacy entry and 1
        // the other-questions entry, while any other index returns without dialing.
        dialogFragment.setListener((dialog, id, which) -> {
            String number = null;
            switch (which) {
                case 0:
                    BlinkApplication.getAnalytics().track("Patient Instructions Call At Pharmacy Clicked");
                    number = getString(R.string.phone_number_call_at_pharmacy);
                    V2BlinkCard card = accountManager.getBlinkCard();
                    // A missing card or a null or empty card number leaves the resource number in
                    // place as the fallback.
                    if ((card != null) && (!TextUtils.isEmpty(card.getBelriTroNumber()))) {
                        number = card.getBelriTroNumber();
                    }
                    break;
                case 1:
                    BlinkApplication.getAnalytics().track("Patient Instructions Call Other Questions Clicked");
                    number = getString(R.string.phone_number_other_questions);
                    break;
                default:
                    return;
            }
            KeyboardUtils.dial(this, number);
        });

        // Showing a fragment that is already added would fail, so a second tap while the dialog is
        // open only updates its items, title and listener.
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getSupportFragmentManager(), "patientinstructions");
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No direct super.onCreate call appears here; setup is delegated to
        // BaseActivity.createWithLayout, which is why the MissingSuperCall lint check is
        // suppressed.
        super.createWithLayout(savedInstanceState, R.layout.activity_patient_instructions, false);

        setToolbarTitle(R.string.patient_help);

        findViewById(R.id.payButton).setOnClickListener(view -> {
            BlinkApplication.getAnalytics().track("View Pharmacy Card Clicked", "Patient Instructions");
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // MainActivity reads this extra in setupNavigation to choose the tab it opens on.
            mainIntent.putExtra("current_page", R.id.nav_pharmacy);
            startActivity(mainIntent);
        });

        TextView phoneNumberTextView = findViewById(R.id.phoneNumber);
        phoneNumberTextView.setOnClickListener(view -> {
            BlinkApplication.getAnalytics().track("Patient Instructions Call Blink Support Clicked");
            showCallOptions();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, not only on creation, so coming back to this screen counts as
        // another view.
        BlinkApplication.getAnalytics().trackScreen("Patient Instructions");
    }
}
