/*
 * Binds the date field, gender radio group and gender label of ProfileGenderDobPage by id in
 * source, after the base class binds its own views. Each lookup is required and type-checked, so a
 * layout without one of these views fails at bind time with the field name in its message.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage_ViewBinding;

public class ProfileGenderDobPage_ViewBinding extends BaseWizardPage_ViewBinding {
    public ProfileGenderDobPage_ViewBinding(ProfileGenderDobPage target, View source) {
        super(target, source);

        target.mDateOfBirthValue = Utils.findRequiredViewAsType(source, R.id.date_of_birth_value, "field 'mDateOfBirthValue'", EditText.class);
        target.mGenderRadioGroup = Utils.findRequiredViewAsType(source, R.id.genderRadioGroup, "field 'mGenderRadioGroup'", RadioGroup.class);
        target.mGenderLabel = Utils.findRequiredViewAsType(source, R.id.gender_label, "field 'mGenderLabel'", TextView.class);
    }
}
