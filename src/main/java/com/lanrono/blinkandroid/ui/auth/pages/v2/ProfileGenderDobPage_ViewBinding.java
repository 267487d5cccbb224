package com.lanrono.blinkandroid.ui.auth.pages.v2;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.b.c;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage_ViewBinding;

public class ProfileGenderDobPage_ViewBinding extends BaseWizardPage_ViewBinding {
    public ProfileGenderDobPage_ViewBinding(ProfileGenderDobPage target, View source) {
        super(target, source);

        // Binds the date field, gender group and gender label that canSubmit uses to show errors.
        target.mDateOfBirthValue = c.c(source, R.id.date_of_birth_value, "field 'mDateOfBirthValue'", EditText.class);
        target.mGenderRadioGroup = c.c(source, R.id.genderRadioGroup, "field 'mGenderRadioGroup'", RadioGroup.class);
        target.mGenderLabel = c.c(source, R.id.gender_label, "field 'mGenderLabel'", TextView.class);
    }
}
