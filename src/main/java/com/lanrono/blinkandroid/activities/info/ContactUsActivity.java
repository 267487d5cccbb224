/*
 * Contact screen with an email link and a phone row, which opens a chooser of mail apps to an
 * address from a string resource. A signed-in account that is not phantom gets a support dialog
 * offering two choices, each of which dials its own number. With no account, or a phantom one, the
 * row dials a single number directly. Support hours come from shared preferences when stored;
 * otherwise the layout's text stays.
 */
package com.lanrono.blinkandroid.activities.info;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.util.CommonUtil;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.widgets.GoodToolBar;
import com.lanrono.blinkandroid.widgets.PromptDialogFragment;

public class ContactUsActivity extends BaseActivity {

    private PromptDialogFragment mDialog;

    @SuppressLint("MissingSuperCall")
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_contact_us, false);
        GoodToolBar goodToolBar = getGoodToolBar();
        goodToolBar.setTitle(R.string.settings_contact_us);
        goodToolBar.setBackIconEnabled(true);
        goodToolBar.setInvertColors(true);
        goodToolBar.setTitleLeft();
        View email = findViewById(R.id.email);
        TextView phone = (TextView) findViewById(R.id.phone);

        email.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                TrackingUtils.trackEvent("Contact Us Email Clicked");
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", getString(R.string.contact_us_email_address), null));
                startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email_intent_chooser)));
            }
        });

        Account account = getBlinkAccount();
        // A null account and a phantom account both take the else branch and dial the number
        // directly.
        if (account != null && !account.isPhantom) {
            phone.setText(R.string.contact_us_call_support);
            phone.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    TrackingUtils.trackEvent("Contact Us Call Blink Support Clicked");
                    showDialog();
                }
            });
        } else {
            phone.setText("1 (555) 010 - 0100");
            phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackingUtils.trackEvent("Contact Us Call Phantom Number Clicked");
                    CommonUtil.callNumber(ContactUsActivity.this, "(555) 010-0100");
                }
            });
        }

        // A missing or empty value leaves the hours text from the layout in place.
        String hours = SharedPreferencesUtils.getString("customer_service_hours");
        if (!TextUtils.isEmpty(hours)) {
            TextView custServ = (TextView) findViewById(R.id.hours);
            custServ.setText(hours);
        }
    }

    /**
     * The dialog is created once and reused, but its items, title and listener are set again on
     * every tap; the isAdded check stops a second show while it is already on screen.
     */
    private void showDialog() {
        if (mDialog == null) {
            mDialog = PromptDialogFragment.newInstance(130);
        }
        mDialog.setItems(new String[]{
                getString(R.string.call_blink_at_pharmacy),
                getString(R.string.call_blink_other_questions)
        });
        mDialog.setTitle(R.string.call_blink_title);
        mDialog.setListener(new PromptDialogFragment.OnDialogDoneListener() {
            @Override public void onDialogDone(DialogInterface dialog, int id, int which) {
                // which is the index of the tapped item in the order given to setItems: 0 is the
                // pharmacy call and 1 is other questions.
                switch (which) {
                    case 0:
                        TrackingUtils.trackEvent("Contact Us Call At Pharmacy Clicked");
                        CommonUtil.callNumber(ContactUsActivity.this, "(555) 010-0101");
                        break;
                    case 1:
                        TrackingUtils.trackEvent("Contact Us Call Other Questions Clicked");
                        CommonUtil.callNumber(ContactUsActivity.this, "(555) 010-0102");
                        break;
                }
            }
        });
        if (!mDialog.isAdded()) {
            mDialog.show(getFragmentManager());
        }
    }

}
