/*
 * Sends one medication to a patient's mobile number. The medication ids and quantity are read from
 * the launching intent, and the number is typed into a field that formats itself. A tap fires the
 * send request, shows a toast and closes the screen without waiting; the completion event is only
 * logged.
 */
package com.lanrono.blinkandroid.activities.medication;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.service.components.medication.MedicationComponent;
import com.lanrono.blinkandroid.service.components.medication.account.SendMedicationToPatientServiceAction;
import com.lanrono.blinkandroid.util.log.SLog;
import com.lanrono.blinkandroid.widgets.GoodToolBar;

public class SendToPatientActivity extends BaseActivity {

    /**
     * These intent keys must be filled by whoever starts this screen; EXTRA_QUANTITY is read as a
     * double.
     */
    public static final String EXTRA_MED_NAME_ID = "med_name_id";
    public static final String EXTRA_MED_ID = "med_id";
    public static final String EXTRA_QUANTITY = "quantity";

    EditText mMobilePhoneValue;
    View mSendButton;


    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_send_to_patient, false);
        mAppSessionListener.register(this);


        GoodToolBar tb = getGoodToolBar();
        if (tb != null) {
            tb.setTitle(R.string.send_to_patient);
            tb.setBackIconEnabled(true);
            tb.setInvertColors(true);
            tb.setTitleLeft();
        }

        mMobilePhoneValue = (EditText) findViewById(R.id.phoneNumber);
        // The watcher inserts separators while typing, so the text sent includes that formatting.
        mMobilePhoneValue.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        final String medNameId = getIntent().getStringExtra(EXTRA_MED_NAME_ID);
        final String medId = getIntent().getStringExtra(EXTRA_MED_ID);
        // A missing quantity becomes -1, which is sent as "-1.0"; a quantity of 30 is sent as
        // "30.0".
        final String quantity = Double.toString(getIntent().getDoubleExtra(EXTRA_QUANTITY, -1));

        mSendButton = findViewById(R.id.sendButton);
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the medication id and the phone number must be non-empty; medNameId is not
                // checked. When the check fails, the tap does nothing and shows no message.
                if (!TextUtils.isEmpty(medId) && !TextUtils.isEmpty(mMobilePhoneValue.getText())) {
                    MedicationComponent.ACCOUNT_MEDICATIONS.sendMedicationToPatient(mAppController, medNameId, medId, quantity, mMobilePhoneValue.getText().toString());
                    Toast.makeText(getApplicationContext(), "Medication being sent to patient", Toast.LENGTH_SHORT).show();
                    // The screen closes right after the request is fired, and the application
                    // context keeps the toast visible after it closes.
                    finish();
                }
            }
        });
    }

    /**
     * Logs completion without reading any field of the event.
     */
    public void onEventMainThread(SendMedicationToPatientServiceAction.SendMedicationToPatientEvent event) {
        SLog.i("SendMedicationToPatientEvent success");
    }
}
