/*
 * Looks up the continue button, cancel text and body text by id in the source view and stores them
 * in the dialog's fields. Construction fails if any view is missing or has the wrong type, and
 * unbind leaves the fields set.
 */
package com.lanrono.blinkandroid.ui.cart;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public final class TooManyOpioidsDialog_ViewBinding implements Unbinder {
  public TooManyOpioidsDialog_ViewBinding(TooManyOpioidsDialog target, View source) {
    target.mContinueButton = Utils.findRequiredViewAsType(source, R.id.done, "field 'mContinueButton'", Button.class);
    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancelButton'", TextView.class);
    target.mBodtText = Utils.findRequiredViewAsType(source, R.id.body, "field 'mBodtText'", TextView.class);
  }

  @Override
  public void unbind() {}
}
