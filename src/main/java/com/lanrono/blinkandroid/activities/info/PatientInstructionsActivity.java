/*
 * Shows patient help with a toolbar, a button that returns to the pharmacy card in
 * PagerMainActivity, and a tappable phone number. Tapping the number opens a two-choice dialog,
 * and each choice dials a different support line. One dialog fragment is created lazily and
 * reused, and its items, title and listener are set again before each show.
 */
package com.lanrono.blinkandroid.activities.info;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.PagerMainActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.util.CommonUtil;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.widgets.GoodToolBar;
import com.lanrono.blinkandroid.widgets.PromptDialogFragment;

/**
 * Show the patient instructions.
 */
public class PatientInstructionsActivity extends BaseActivity {

    static final String[] PHONE_DESCRIPTIONS = {"I'm at the pharmacy", "I have other questions"};
    private PromptDialogFragment mDialog;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_patient_instructions, false);
        // Configures the shared toolbar with a back icon, inverted colours and a left-aligned
        // title.
        GoodToolBar goodToolBar = getGoodToolBar();
        goodToolBar.setTitle(R.string.patient_help);
        goodToolBar.setBackIconEnabled(true);
        goodToolBar.setInvertColors(true);
        goodToolBar.setTitleLeft();

        View button = findViewById(R.id.payButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackingUtils.trackEventWithPage("View Pharmacy Card Clicked", "Patient Instructions");
                Intent intent = new Intent(PatientInstructionsActivity.this, PagerMainActivity.class);
                // If PagerMainActivity is already in the task, the activities above it, including
                // this one, are cleared, and it is brought forward instead of a new copy being
                // stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("current_page", 100);
                startActivity(intent);
            }
        });

        TextView phoneNumber = (TextView) findViewById(R.id.phoneNumber);
        phoneNumber.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               TrackingUtils.trackEvent("Patient Instructions Call Blink Support Clicked");
                                               showDialog();
                                           }
                                       }
        );
    }

    private void showDialog() {
        // Created once and kept, so repeated taps reuse the same fragment.
        if (mDialog == null) {
            mDialog = PromptDialogFragment.newInstance(131);
        }
        // Items are re-applied on every show; their order sets the which values handled below: 0
        // for the pharmacy line and 1 for other questions.
        mDialog.setItems(new String[]{getString(R.string.call_blink_at_pharmacy),
                                      getString(R.string.call_blink_other_questions)});
        mDialog.setTitle(R.string.call_blink_title);
        // Replaces any earlier listener, so only the latest one receives the choice.
        mDialog.setListener(new PromptDialogFragment.OnDialogDoneListener() {
            @Override
            public void onDialogDone(DialogInterface dialog, int id, final int which) {
                // Any index other than 0 or 1 is ignored, and nothing is dialed.
                switch (which) {
                    case 0:
                        TrackingUtils.trackEvent("Patient Instructions Call At Pharmacy Clicked");
                        CommonUtil.callNumber(PatientInstructionsActivity.this, "(555) 555-0100");
                        break;
                    case 1:
                        TrackingUtils.trackEvent("Patient Instructions Call Other Questions Clicked");
                        CommonUtil.callNumber(PatientInstructionsActivity.this, "(555) 555-0101");
                        break;
                }
            }
        });
        // Skips show while the fragment is still attached, for example after a quick second tap,
        // since adding the same fragment twice would fail.
        if (!mDialog.isAdded()) {
            mDialog.show(getFragmentManager());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so returning to this screen counts as another view.
        TrackingUtils.trackView("Patient Instructions");
    }
}
