/*
 * Connects the two name fields of a ProfileNamePage to the views with matching ids, after the
 * parent binding has bound its own views; ButterKnife throws if either id is missing or is not an
 * EditText.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage_ViewBinding;

public class ProfileNamePage_ViewBinding extends BaseWizardPage_ViewBinding {

  public ProfileNamePage_ViewBinding(ProfileNamePage target, View source) {
    super(target, source);

    target.mFirstName = Utils.findRequiredViewAsType(source, R.id.first_name_value, "field 'mFirstName'", EditText.class);
    target.mLastName = Utils.findRequiredViewAsType(source, R.id.last_name_value, "field 'mLastName'", EditText.class);
  }
}
