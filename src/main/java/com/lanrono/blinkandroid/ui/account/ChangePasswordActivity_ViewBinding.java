/*
 * Looks up the three password text views in the layout and assigns them to the activity's fields.
 * On unbind, it nulls those fields before letting the base class clear its bindings.
 */
package com.lanrono.blinkandroid.ui.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity_ViewBinding;

public class ChangePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePasswordActivity target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // The activity's decor view serves as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView. The quoted field name
    // is used in that error message.
    target.mOldPasswordEditView = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'mOldPasswordEditView'", TextView.class);
    target.mNewPasswordEditView = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mNewPasswordEditView'", TextView.class);
    target.mVerifyPasswordEditView = Utils.findRequiredViewAsType(source, R.id.verify_password, "field 'mVerifyPasswordEditView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPasswordEditView = null;
    target.mNewPasswordEditView = null;
    target.mVerifyPasswordEditView = null;

    // The base class runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
